/*
 * Runs PeptideSplitter on "CAKCW" with code C, left 2 and right 3. Both C's give six-letter
 * windows, with "*" for the two indexes before 0 and the two past 4.
 */
package prediction;

import static org.junit.Assert.assertEquals;

import java.util.LinkedList;

import org.junit.Test;

public class PeptideSplitterTest {

	@Test
	public void cutsAWindowAroundEachSitePaddedBeyondTheEnds() {
		LinkedList peptides = new PeptideSplitter("CAKCW", "C", 2, 3).split();
		assertEquals(2, peptides.size());
		Peptide first = (Peptide) peptides.get(0);
		assertEquals(1, first.getPosition());
		assertEquals("**CAKC", first.getSequence());
		Peptide second = (Peptide) peptides.get(1);
		assertEquals(4, second.getPosition());
		assertEquals("AKCW**", second.getSequence());
	}
}
