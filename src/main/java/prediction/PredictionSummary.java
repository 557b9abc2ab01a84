package prediction;

/**
 * One entry's name, its comma-separated site positions and its sequence.
 */
public class PredictionSummary {

	private String name;

	private String positions;

	private String sequence;

	public PredictionSummary(String name, String positions, String sequence) {
		this.name = name;
		this.positions = positions;
		this.sequence = sequence;
	}
}
