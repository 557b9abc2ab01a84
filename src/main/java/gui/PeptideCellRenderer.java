package gui;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a peptide with the residue at the site's index in bold red.
 */
public class PeptideCellRenderer extends DefaultTableCellRenderer {

	private int site;

	public PeptideCellRenderer(int site) {
		this.site = site;
	}

	protected void setValue(Object value) {
		super.setValue(value);
		String peptide = getText();
		// Shorter values, such as the blank cells of header rows, are shown as they are.
		if (peptide.length() > site) {
			setText("<html>" + peptide.substring(0, site) + "<font color=red><b>"
					+ peptide.charAt(site) + "</b></font>"
					+ peptide.substring(site + 1) + "</html>");
		}
	}
}
