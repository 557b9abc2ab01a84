/*
 * Reads a UTF-8 resource of whitespace-separated "cluster position window" lines. It keeps, in
 * file order, those of the requested cluster whose window has one of the code's letters at index
 * windowSize - 1. SequenceWindow.cut trims each kept window to left letters before that site and
 * right letters after it.
 */
package prediction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;

/**
 * Reads the known sites of one cluster from a resource of "cluster position window" lines.
 */
public class PeptideExtractor {

	private String code;

	private int windowSize;

	private String peptideFile;

	public PeptideExtractor(String code, int windowSize, String peptideFile) {
		this.code = code;
		this.windowSize = windowSize;
		this.peptideFile = peptideFile;
	}

	public LinkedList extract(int left, int right, int clusterNumber) {
		LinkedList peptideList = new LinkedList();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getClass().getResourceAsStream(peptideFile), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.trim().split("\\s+");
				// Lines without exactly three fields are skipped before any number is parsed.
				if (fields.length == 3
						&& Integer.parseInt(fields[0]) == clusterNumber
						&& code.indexOf(fields[2].charAt(windowSize - 1)) >= 0) {
					peptideList.add(new Peptide(Integer.parseInt(fields[1]),
							SequenceWindow.cut(fields[2], windowSize, left, right)));
				}
			}
			reader.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return peptideList;
	}
}
