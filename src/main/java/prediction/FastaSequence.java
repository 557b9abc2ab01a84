package prediction;

/**
 * One FASTA entry; the sequence stays null until a residue line is added.
 */
public class FastaSequence {

	private String name;

	private String sequence;

	FastaSequence(String name) {
		this.name = name;
	}

	void append(String residues) {
		sequence = (sequence == null) ? residues : sequence + residues;
	}

	public String getName() {
		return name;
	}

	public String getSequence() {
		return sequence;
	}
}
