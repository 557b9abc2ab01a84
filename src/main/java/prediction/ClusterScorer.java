package prediction;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Scores a peptide against a cluster's known sites with its substitution matrix.
 */
public class ClusterScorer {

	private LinkedList positives;

	private int[][] matrix;

	public ClusterScorer(LinkedList positives, int[][] matrix) {
		this.positives = positives;
		this.matrix = matrix;
	}

	// parameter times the mean, over the known sites, of each site's matrix sum (0 when negative)
	public double score(String peptide, double parameter) {
		double total = 0;
		for (Iterator it = positives.iterator(); it.hasNext();) {
			String positive = ((Peptide) it.next()).getSequence();
			int sum = 0;
			for (int i = 0; i < peptide.length(); i++) {
				sum += matrix[peptide.charAt(i)][positive.charAt(i)];
			}
			if (sum > 0) {
				total += sum;
			}
		}
		return parameter * total / positives.size();
	}
}
