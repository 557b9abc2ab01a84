/*
 * Feeds text to FastaReader through a real JTextPane and checks the parsed entries.
 */
package prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import javax.swing.JTextPane;

import org.junit.Test;

public class FastaReaderTest {

	private LinkedList read(String text) {
		JTextPane pane = new JTextPane();
		pane.setText(text);
		return new FastaReader(pane).read();
	}

	@Test
	public void readsEachEntryInOrder() {
		// "mk c" comes before any header, so it becomes an unnamed entry "MKC". " first one " is
		// trimmed to "first one". "ac gt", the blank line and "CC" give "ACGTCC". ">second" has no
		// residues, so its sequence stays null.
		LinkedList entries = read("mk c\n> first one \nac gt\n\nCC\n>second\n");
		assertEquals(3, entries.size());
		FastaSequence untitled = (FastaSequence) entries.get(0);
		assertEquals("", untitled.getName());
		assertEquals("MKC", untitled.getSequence());
		FastaSequence first = (FastaSequence) entries.get(1);
		assertEquals("first one", first.getName());
		assertEquals("ACGTCC", first.getSequence());
		FastaSequence second = (FastaSequence) entries.get(2);
		assertEquals("second", second.getName());
		assertNull(second.getSequence());
	}

	@Test
	public void blankTextHasNoEntry() {
		assertTrue(read(" \n\n").isEmpty());
	}
}
