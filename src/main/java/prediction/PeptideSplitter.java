/*
 * Walks the sequence and, for each residue found in code, records its 1-based position with a
 * window of left + 1 + right letters centred on it. Indexes outside the sequence are filled with
 * "*".
 */
package prediction;

import java.util.LinkedList;

/**
 * Cuts a window around each residue of the code, padded with "*" beyond the protein's ends.
 */
public class PeptideSplitter {

	private String sequence;

	private String code;

	private int left;

	private int right;

	public PeptideSplitter(String sequence, String code, int left, int right) {
		this.sequence = sequence;
		this.code = code;
		this.left = left;
		this.right = right;
	}

	public LinkedList split() {
		LinkedList peptideList = new LinkedList();
		for (int i = 0; i < sequence.length(); i++) {
			if (code.indexOf(sequence.charAt(i)) < 0) {
				continue;
			}
			StringBuffer sb = new StringBuffer();
			// For "CAKCW" with left 2 and right 3, the C at index 0 reads j from -2 to 3 and gives
			// "**CAKC".
			for (int j = i - left; j <= i + right; j++) {
				sb.append((j < 0 || j >= sequence.length()) ? '*' : sequence.charAt(j));
			}
			peptideList.add(new Peptide(i + 1, sb.toString()));
		}
		return peptideList;
	}
}
