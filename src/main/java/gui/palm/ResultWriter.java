/*
 * Appends prediction rows to one file as tab-separated text with CRLF line endings, writing the
 * column header only when the file is empty when opened.
 */
package gui.palm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;

import prediction.PredictedSite;

public class ResultWriter {

	private File file;

	/**
	 * Unlike the applet's "#.###", this keeps a leading zero, so 0.5 is written as "0.5" rather
	 * than ".5".
	 */
	DecimalFormat scoreFormat = new DecimalFormat("#0.###");

	public ResultWriter(File file) {
		this.file = file;
	}

	public ResultWriter(String filePath) {
		this.file = new File(filePath);
	}

	// A file that cannot be opened or written is reported to the caller.
	public void write(LinkedList resultList) throws IOException {
		FileWriter fw = new FileWriter(file, true);
		// Append mode creates a missing file, so a new or empty file gets the header once and
		// later writes go below it.
		if (file.length() == 0) {
			fw.append("Position\tPeptide\tScore\tCutoff\tCluster\r\n");
		}
		if (resultList != null) {
			for (Iterator it = resultList.iterator(); it.hasNext();) {
				PredictedSite result = (PredictedSite) it.next();
				// Position -1 rows are sequence headers: the name alone on its line, or a blank
				// line when the label is empty.
				if (result.getPosition() == -1) {
					if (result.getLabel().equals("")) {
						fw.append("\r\n");
					} else {
						fw.append(result.getLabel() + "\r\n");
					}
				} else {
					fw.append(result.getPosition() + "\t" + result.getPeptide()
							+ "\t" + scoreFormat.format(result.getScore())
							+ "\t" + scoreFormat.format(result.getCutoff())
							+ "\t" + result.getLabel() + "\r\n");
				}
			}
		} else {
			fw.append("no site was predicted\r\n");
		}
		fw.flush();
		fw.close();
	}
}
