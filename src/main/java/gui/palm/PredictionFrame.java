package gui.palm;

import javax.swing.JFrame;

/**
 * Does an applet viewer's part: creates the applet, initialises and starts it, and shows it in a
 * window.
 */
public class PredictionFrame {

	public static void main(String[] args) {
		PredictionApplet applet = new PredictionApplet();
		// init() waits on the event thread, so it is called from the main thread.
		applet.init();
		applet.start();
		JFrame frame = new JFrame("Palmitoylation Site Prediction");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		frame.pack();
		frame.setVisible(true);
	}
}
