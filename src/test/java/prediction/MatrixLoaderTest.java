/*
 * Loads each of the three cluster matrices and checks their settings against each other and
 * against a few fixed matrix entries.
 */
package prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatrixLoaderTest {

	@Test
	public void eachClusterFileHoldsItsSettingsAndBlosum62() {
		String letters = "ARNDCQEGHILKMFPSTWYV";
		String[] clusters = { "A", "B", "C" };
		for (int i = 0; i < clusters.length; i++) {
			ScoringMatrix sm = new MatrixLoader().load("/gui/palm/Cluster"
					+ clusters[i] + ".matrix");
			assertEquals("C", sm.getCode());
			assertEquals(i + 1, sm.getClusterNumber());
			assertTrue(sm.getLeftLength() > 0 && sm.getLeftLength() <= 30);
			assertTrue(sm.getRightLength() > 0 && sm.getRightLength() <= 30);
			// The scoring parameter must be exactly 1.
			assertEquals(1, sm.getScoringParameter(), 0);
			assertTrue(sm.getHighCutoff() > sm.getMediumCutoff());
			assertTrue(sm.getMediumCutoff() > sm.getLowCutoff());
			assertTrue(sm.getLowCutoff() > 0);
			int[][] m = sm.getMatrix();
			assertEquals(9, m['C']['C']);
			assertEquals(11, m['W']['W']);
			assertEquals(-4, m['C']['E']);
			// The padding letter is not listed in the file, so its entries stay 0.
			assertEquals(0, m['*']['C']);
			// Over the twenty listed letters, the matrix must read the same both ways.
			for (int a = 0; a < letters.length(); a++) {
				for (int b = 0; b < letters.length(); b++) {
					assertEquals(m[letters.charAt(a)][letters.charAt(b)],
							m[letters.charAt(b)][letters.charAt(a)]);
				}
			}
		}
	}
}
