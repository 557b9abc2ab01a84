/*
 * Checks what ResultWriter puts in a file: a single column-name line, then one CRLF line per row,
 * appended on each write.
 */
package gui.palm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import prediction.PredictedSite;

public class ResultWriterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void appendsRowsUnderOneHeader() throws Exception {
		File file = folder.newFile("result.txt");
		LinkedList results = new LinkedList();
		results.add(new PredictedSite(-1, "", "first", "", 0, 0, 0));
		results.add(new PredictedSite(5, "C", "Cluster A", "***MGSACIKVTKYF", 26.5, 20, 7));
		ResultWriter writer = new ResultWriter(file);
		writer.write(results);
		// Writing the same list twice appends its rows again without a second header line.
		writer.write(results);
		// A header row prints only its label. A site row prints position, peptide, score, cutoff
		// and label separated by tabs, with the cutoff 20 shown as 20.
		String rows = "first\r\n5\t***MGSACIKVTKYF\t26.5\t20\tCluster A\r\n";
		assertEquals("Position\tPeptide\tScore\tCutoff\tCluster\r\n" + rows + rows,
				new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test(expected = IOException.class)
	public void reportsAFileItCannotOpen() throws Exception {
		// The parent folder does not exist, so opening the file must throw IOException.
		new ResultWriter(new File(folder.getRoot(), "missing/result.txt")).write(new LinkedList());
	}
}
