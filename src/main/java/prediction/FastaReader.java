package prediction;

import java.util.LinkedList;

import javax.swing.JTextPane;

/**
 * Reads the FASTA entries typed into a text pane.
 */
public class FastaReader {

	private JTextPane pane;

	public FastaReader(JTextPane pane) {
		this.pane = pane;
	}

	// A ">" line opens an entry; residues before any header open one with an empty name.
	public LinkedList read() {
		LinkedList fastaList = new LinkedList();
		FastaSequence fasta = null;
		String[] lines = pane.getText().split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.startsWith(">")) {
				fasta = new FastaSequence(line.substring(1).trim());
				fastaList.add(fasta);
			} else if (line.length() > 0) {
				if (fasta == null) {
					fasta = new FastaSequence("");
					fastaList.add(fasta);
				}
				fasta.append(line.replaceAll("\\s", "").toUpperCase());
			}
		}
		return fastaList;
	}
}
