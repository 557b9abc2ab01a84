package prediction;

/**
 * Share of positions at which two windows of equal length hold the same letter.
 */
public class Similarity {

	public double calculate(String a, String b) {
		int same = 0;
		for (int i = 0; i < a.length(); i++) {
			if (a.charAt(i) == b.charAt(i)) {
				same++;
			}
		}
		return (double) same / a.length();
	}
}
