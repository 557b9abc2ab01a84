/*
 * Table cell renderer whose constructor centres the text horizontally, so every cell it draws
 * appears centred.
 */
package gui;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a cell's text centred.
 */
public class NumberCellRenderer extends DefaultTableCellRenderer {

	public NumberCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
