package prediction;

/**
 * A site's 1-based position in its protein and the window around it.
 */
public class Peptide {

	private int position;

	private String sequence;

	Peptide(int position, String sequence) {
		this.position = position;
		this.sequence = sequence;
	}

	public int getPosition() {
		return position;
	}

	public String getSequence() {
		return sequence;
	}
}
