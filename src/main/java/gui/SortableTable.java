package gui;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableRowSorter;

/**
 * A table whose rows sort by a column when its header is clicked; a second click reverses.
 */
public class SortableTable extends JTable {

	public SortableTable(SortableTableModel model) {
		super(model);
		TableRowSorter sorter = new TableRowSorter(model);
		// Cells that read as numbers compare as numbers and come before text.
		Comparator comparator = new Comparator() {
			public int compare(Object first, Object second) {
				Double a = toNumber(first);
				Double b = toNumber(second);
				if (a != null && b != null) {
					return a.compareTo(b);
				} else if (a != null) {
					return -1;
				} else if (b != null) {
					return 1;
				}
				return String.valueOf(first).compareTo(String.valueOf(second));
			}
		};
		for (int i = 0; i < model.getColumnCount(); i++) {
			sorter.setComparator(i, comparator);
		}
		setRowSorter(sorter);
	}

	private static Double toNumber(Object value) {
		try {
			return Double.valueOf(String.valueOf(value));
		} catch (NumberFormatException ex) {
			return null;
		}
	}
}
