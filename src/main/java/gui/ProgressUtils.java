package gui;

/**
 * Shows a progress dialog in the centre of the screen.
 */
public class ProgressUtils {

	public static void showDialog(ProgressDialog dialog) {
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
}
