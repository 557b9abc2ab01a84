/*
 * Runs the Predictor directly on the three cluster matrices and the peptide resource. It checks
 * how the threshold names narrow the result, and that a protein without C yields no site.
 */
package gui.palm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

import prediction.MatrixLoader;
import prediction.PredictedSite;

public class PredictorTest {

	// The applet's Example sequence.
	static final String EXAMPLE = "MGSACIKVTKYFLFLFNLIFFILGAVILGFGVWILADKSSFISVLQTSSSSLRMGAYVFIGVG"
			+ "AVTMLMGFLGCIGAVNEVRCLLGLYFAFLLLILIAQVTAGALFYFNMGKLKQEMGGIVTELIRD"
			+ "YNSSREDSLQDAWDYVQAQVKCCGWVSFYNWTDNAELMNRPEVTYPCSCEVKGEEDNSLSVRKG"
			+ "FCEAPGNRTQSGNHPEDWPVYQEGCMEKVQAWLQENLGIILGVGVGVAIIELLGMVLSICLCRH"
			+ "VHSEDYSKVPKY";

	private LinkedList predict(String threshold, String sequence) {
		MatrixLoader loader = new MatrixLoader();
		return new Predictor(loader.load("/gui/palm/ClusterA.matrix"),
				loader.load("/gui/palm/ClusterB.matrix"),
				loader.load("/gui/palm/ClusterC.matrix"), threshold,
				"/gui/palm/peptide").predict(sequence);
	}

	@Test
	public void eachLowerThresholdKeepsTheSitesOfTheHigherOnes() {
		// Ordered from strictest to loosest, so each pass must keep every position of the one
		// before.
		String[] thresholds = { "High", "Medium", "Low", "All" };
		List previous = new ArrayList();
		int highCount = 0;
		for (int i = 0; i < thresholds.length; i++) {
			List positions = new ArrayList();
			for (Iterator it = predict(thresholds[i], EXAMPLE).iterator(); it.hasNext();) {
				PredictedSite site = (PredictedSite) it.next();
				// Every reported site reaches its own cutoff and sits on a C at its 1-based
				// position.
				assertTrue(site.getScore() >= site.getCutoff());
				assertEquals('C', EXAMPLE.charAt(site.getPosition() - 1));
				positions.add(site.getPosition());
			}
			List sorted = new ArrayList(positions);
			Collections.sort(sorted);
			// Sites must come back in ascending position order.
			assertEquals(sorted, positions);
			assertTrue(positions.containsAll(previous));
			if (i == 0) {
				highCount = positions.size();
				assertTrue(highCount > 0);
			}
			previous = positions;
		}
		// All must report strictly more sites than High.
		assertTrue(previous.size() > highCount);
	}

	@Test
	public void aSequenceWithoutCysteineHasNoSite() {
		assertTrue(predict("All", "MKKLLSAGHWVY").isEmpty());
	}
}
