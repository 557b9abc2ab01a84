/*
 * Holds one result row's values exactly as the constructor receives them and returns them through
 * getters. No field is changed after construction.
 */
package prediction;

/**
 * One result row: a predicted site, or a header row (position -1, label = the entry's name).
 */
public class PredictedSite {

	/**
	 * -1 marks a header row. For a site, the predictor test reads this as the 1-based index of the
	 * residue in the protein.
	 */
	private int position;

	private String code;

	private String label;

	private String peptide;

	private double score;

	private double cutoff;

	private int site;

	public PredictedSite(int position, String code, String label,
			String peptide, double score, double cutoff, int site) {
		this.position = position;
		this.code = code;
		this.label = label;
		this.peptide = peptide;
		this.score = score;
		this.cutoff = cutoff;
		this.site = site;
	}

	public int getPosition() {
		return position;
	}

	public String getLabel() {
		return label;
	}

	public String getPeptide() {
		return peptide;
	}

	public double getScore() {
		return score;
	}

	public double getCutoff() {
		return cutoff;
	}
}
