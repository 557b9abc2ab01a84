/*
 * Drives the real applet window through its buttons. Each test opens the frame, finds components
 * by a breadth-first walk of its tree, clicks buttons on the event thread, and polls for results
 * that the prediction thread fills in. Every submit follows one pattern: choose a threshold, click
 * Submit, then wait until the table is a SortableTable and Submit is enabled again. Each test
 * disposes the frame afterwards.
 */
package gui.palm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import gui.SortableTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PredictionAppletTest {

	private Frame frame;

	@Before
	public void start() {
		PredictionFrame.main(new String[0]);
		// Keeps the last showing frame that Frame.getFrames lists, taken to be the one main has
		// just opened.
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing()) {
				frame = f;
			}
		}
	}

	@After
	public void close() {
		frame.dispose();
	}

	// The first component of the type, and with the text for a button.
	private Component find(Class type, String text) {
		// The walk is breadth-first from the frame, so the component nearest the top of the tree
		// wins. When text is given, any component of the type is cast to AbstractButton, so text
		// suits only button types.
		LinkedList queue = new LinkedList(Arrays.asList(frame));
		while (!queue.isEmpty()) {
			Component c = (Component) queue.removeFirst();
			if (type.isInstance(c)
					&& (text == null || text.equals(((AbstractButton) c).getText()))) {
				return c;
			}
			if (c instanceof Container) {
				queue.addAll(Arrays.asList(((Container) c).getComponents()));
			}
		}
		return null;
	}

	private void click(String text) throws Exception {
		// invokeAndWait runs the click on the event thread and returns once its listeners have
		// run.
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(AbstractButton.class, text)).doClick());
	}

	private JTextPane input() {
		return (JTextPane) find(JTextPane.class, null);
	}

	private JTable table() {
		return (JTable) find(JTable.class, null);
	}

	// Submits with the threshold and waits until the prediction thread has filled the table.
	private JTable submit(String threshold) throws Exception {
		click(threshold);
		// Submit is disabled before a second click can reach it, even if the thread hasn't run yet.
		SwingUtilities.invokeAndWait(() -> {
			AbstractButton submit = (AbstractButton) find(AbstractButton.class, "Submit");
			submit.doClick();
			assertFalse(submit.isEnabled());
		});
		// Polls up to 400 times, 50 ms apart, which is about 20 seconds, before the test fails.
		for (int i = 0; i < 400; i++) {
			if (table() instanceof SortableTable && find(AbstractButton.class, "Submit").isEnabled()) {
				return table();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no result table");
	}

	private List column(JTable table, int column) {
		List values = new ArrayList();
		for (int row = 0; row < table.getRowCount(); row++) {
			values.add(table.getValueAt(row, column));
		}
		return values;
	}

	// The Position column as numbers, in the order shown.
	private List positions(JTable table) {
		List positions = new ArrayList();
		for (Object position : column(table, 0)) {
			positions.add(Integer.valueOf((String) position));
		}
		return positions;
	}

	@Test
	public void exampleThenSubmitListsItsCysteines() throws Exception {
		click("Example");
		String example = input().getText();
		// Drops everything up to the first newline, so index position - 1 of the rest is the
		// residue at a 1-based position.
		String sequence = example.substring(example.indexOf('\n') + 1);
		JTable table = submit("Medium");
		assertTrue(table.getRowCount() > 0);
		for (int row = 0; row < table.getRowCount(); row++) {
			int position = Integer.parseInt((String) table.getValueAt(row, 0));
			assertEquals('C', sequence.charAt(position - 1));
			// Index 7 of each peptide window must also be C.
			assertEquals('C', ((String) table.getValueAt(row, 1)).charAt(7));
			assertTrue(((String) table.getValueAt(row, 4)).startsWith("Cluster "));
		}
	}

	@Test
	public void eachEntryHasAHeaderRow() throws Exception {
		input().setText(">first\n" + PredictorTest.EXAMPLE + "\n>second\nMKKK\n");
		List positions = column(submit("High"), 0);
		// The test expects the entry names in column 0 of the first and last rows.
		assertEquals("first", positions.get(0));
		assertEquals("second", positions.get(positions.size() - 1));
		assertTrue(positions.size() > 2);
	}

	@Test
	public void anEntryWithoutResiduesHasNoSite() throws Exception {
		input().setText(">name\n");
		click("Submit");
		for (int i = 0; i < 400; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					// The message dialog's content pane is expected to hold the JOptionPane as its
					// first component.
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					assertEquals("no site was predicted. ", pane.getMessage());
					SwingUtilities.invokeAndWait(() -> window.dispose());
					return;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no message");
	}

	@Test
	public void clearEmptiesTheInputAndTheTable() throws Exception {
		click("Example");
		submit("All");
		click("Clear");
		assertEquals("", input().getText());
		// After Clear, the table is a plain JTable again, and every cell of its five columns is
		// null.
		assertFalse(table() instanceof SortableTable);
		for (int column = 0; column < 5; column++) {
			assertEquals(Collections.nCopies(table().getRowCount(), null), column(table(), column));
		}
	}

	@Test
	public void headerClicksSortPositionsAsNumbers() throws Exception {
		click("Example");
		JTable table = submit("All");
		List expected = positions(table);
		Collections.sort(expected);
		// The first header click must sort ascending and the second descending.
		for (int click = 0; click < 2; click++) {
			SwingUtilities.invokeAndWait(() -> {
				JTableHeader header = table.getTableHeader();
				Rectangle r = header.getHeaderRect(0);
				// Synthesises a left click five pixels inside the Position header.
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
			});
			assertEquals(expected, positions(table));
			Collections.reverse(expected);
		}
	}
}
