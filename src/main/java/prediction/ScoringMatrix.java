package prediction;

/**
 * One cluster's scoring settings, filled by MatrixLoader.
 */
public class ScoringMatrix {

	String code;

	int clusterNumber;

	int leftLength;

	int rightLength;

	double highCutoff;

	double mediumCutoff;

	double lowCutoff;

	double scoringParameter;

	// Indexed by residue letters; 0 for letters the file doesn't list.
	int[][] matrix = new int[128][128];

	public String getCode() {
		return code;
	}

	public int getClusterNumber() {
		return clusterNumber;
	}

	public int getLeftLength() {
		return leftLength;
	}

	public int getRightLength() {
		return rightLength;
	}

	public double getHighCutoff() {
		return highCutoff;
	}

	public double getMediumCutoff() {
		return mediumCutoff;
	}

	public double getLowCutoff() {
		return lowCutoff;
	}

	public double getScoringParameter() {
		return scoringParameter;
	}

	public int[][] getMatrix() {
		return matrix;
	}
}
