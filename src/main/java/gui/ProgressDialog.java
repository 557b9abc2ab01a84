package gui;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

/**
 * A non-modal dialog with a bar from 0 to 100 that shows its percentage.
 */
public class ProgressDialog extends JDialog {

	private JProgressBar progressBar = new JProgressBar(0, 100);

	public ProgressDialog() {
		setTitle("Predicting");
		progressBar.setStringPainted(true);
		getContentPane().add(progressBar);
	}

	public void setProgress(double progress) {
		progressBar.setValue((int) progress);
	}
}
