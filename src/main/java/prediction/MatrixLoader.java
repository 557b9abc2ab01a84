/*
 * Builds one ScoringMatrix from a classpath resource read as UTF-8. Blank and "#" lines are
 * skipped. Two-field lines before the header set the named settings. The first other line becomes
 * the header of column letters, and each later line fills one matrix row. An IOException is
 * printed, and the matrix filled so far is returned.
 */
package prediction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a matrix file: "key value" lines, then a header of residue letters and one row a letter.
 */
public class MatrixLoader {

	public ScoringMatrix load(String resource) {
		ScoringMatrix sm = new ScoringMatrix();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getClass().getResourceAsStream(resource), "UTF-8"));
			String[] header = null;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] fields = line.split("\\s+");
				// Once a header has been read, two-field lines count as matrix rows. Unknown keys
				// before the header are ignored.
				if (header == null && fields.length == 2) {
					String key = fields[0];
					String value = fields[1];
					if (key.equals("code")) {
						sm.code = value;
					} else if (key.equals("cluster")) {
						sm.clusterNumber = Integer.parseInt(value);
					} else if (key.equals("left")) {
						sm.leftLength = Integer.parseInt(value);
					} else if (key.equals("right")) {
						sm.rightLength = Integer.parseInt(value);
					} else if (key.equals("parameter")) {
						sm.scoringParameter = Double.parseDouble(value);
					} else if (key.equals("high")) {
						sm.highCutoff = Double.parseDouble(value);
					} else if (key.equals("medium")) {
						sm.mediumCutoff = Double.parseDouble(value);
					} else if (key.equals("low")) {
						sm.lowCutoff = Double.parseDouble(value);
					}
				} else if (header == null) {
					header = fields;
				} else {
					for (int j = 0; j < header.length; j++) {
						// fields[0] is the row letter, so column j reads fields[j + 1]. With
						// header "C E W", the row "C 9 -4 -2" sets matrix['C']['E'] to -4.
						sm.matrix[fields[0].charAt(0)][header[j].charAt(0)] = Integer
								.parseInt(fields[j + 1]);
					}
				}
			}
			reader.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return sm;
	}
}
