package prediction;

/**
 * Cuts a shorter window out of one whose site stands at index windowSize - 1.
 */
public class SequenceWindow {

	public static String cut(String window, int windowSize, int left, int right) {
		return window.substring(windowSize - 1 - left, windowSize + right);
	}
}
