package gui;

import javax.swing.table.DefaultTableModel;

/**
 * Table model over the given cells; the column identifiers are the names.
 */
public class SortableTableModel extends DefaultTableModel {

	public SortableTableModel(String[] columnNames, Object[][] cells) {
		super(cells, columnNames);
	}
}
