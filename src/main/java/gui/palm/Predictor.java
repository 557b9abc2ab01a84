/*
 * Predicts sites in a protein sequence using three scoring clusters. The constructor picks each
 * cluster's cutoff from the threshold name and extracts positive peptides from the peptide
 * resource twice per cluster: once with that matrix's own flank lengths to build the cluster's
 * scorer, and once with flanks of 7 and 7 for cluster assignment. predict splits the sequence into
 * candidate peptides and assigns each one to the cluster whose positives it matches best on
 * average. It scores the peptide with that cluster's scorer, keeps it if the score reaches the
 * cutoff, and sorts the kept sites by position.
 */
package gui.palm;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

import prediction.ClusterScorer;
import prediction.PeptideExtractor;
import prediction.PeptideSplitter;
import prediction.PredictedSite;
import prediction.Peptide;
import prediction.ScoringMatrix;
import prediction.SequenceWindow;
import prediction.Similarity;

// 预测类
class Predictor {
	// 蛋白质编码
	private String code;

	// 各群组的计分器
	private ClusterScorer scorerA;

	private ClusterScorer scorerB;

	private ClusterScorer scorerC;

	/**
	 * Window length used for extracting and cutting; the splitter gets 30 (windowSize − 1) as both
	 * flank arguments.
	 */
	private final int windowSize = 31;

	private LinkedList[] clusterPeptides;

	// 门限值
	private double cutoffA;

	private double cutoffB;

	private double cutoffC;

	private ScoringMatrix matrixA;

	private ScoringMatrix matrixB;

	private ScoringMatrix matrixC;

	// 构造函数
	Predictor(ScoringMatrix matrixA, ScoringMatrix matrixB,
			ScoringMatrix matrixC, String threshold, String peptideFile) {
		// The residue code comes from matrix A alone and is used for splitting and for the
		// assignment peptides of all three clusters.
		this.code = matrixA.getCode();

		this.matrixA = matrixA;
		this.matrixB = matrixB;
		this.matrixC = matrixC;

		// Threshold names are compared exactly; "All" or any other string gives zero cutoffs,
		// which still drop negative scores because the test is score >= cutoff.
		if (threshold.equals("High")) {
			this.cutoffA = matrixA.getHighCutoff();
			this.cutoffB = matrixB.getHighCutoff();
			this.cutoffC = matrixC.getHighCutoff();
		} else if (threshold.equals("Medium")) {
			this.cutoffA = matrixA.getMediumCutoff();
			this.cutoffB = matrixB.getMediumCutoff();
			this.cutoffC = matrixC.getMediumCutoff();
		} else if (threshold.equals("Low")) {
			this.cutoffA = matrixA.getLowCutoff();
			this.cutoffB = matrixB.getLowCutoff();
			this.cutoffC = matrixC.getLowCutoff();
		} else {
			this.cutoffA = 0;
			this.cutoffB = 0;
			this.cutoffC = 0;
		}

		// 各群组的正样本
		LinkedList positiveListA = (new PeptideExtractor(matrixA.getCode(),
				windowSize, peptideFile)).extract(matrixA.getLeftLength(),
				matrixA.getRightLength(), matrixA.getClusterNumber());
		LinkedList positiveListB = (new PeptideExtractor(matrixB.getCode(),
				windowSize, peptideFile)).extract(matrixB.getLeftLength(),
				matrixB.getRightLength(), matrixB.getClusterNumber());
		LinkedList positiveListC = (new PeptideExtractor(matrixC.getCode(),
				windowSize, peptideFile)).extract(matrixC.getLeftLength(),
				matrixC.getRightLength(), matrixC.getClusterNumber());

		// 群组计分器
		scorerA = new ClusterScorer(positiveListA, matrixA.getMatrix());
		scorerB = new ClusterScorer(positiveListB, matrixB.getMatrix());
		scorerC = new ClusterScorer(positiveListC, matrixC.getMatrix());

		// 蛋白质分群聚类的正样本
		clusterPeptides = new LinkedList[3];
		// clusterPeptides[0..2] hold clusters 1..3, the same numbers predict uses for group.
		for (int i = 1; i <= 3; i++) {
			clusterPeptides[i - 1] = (new PeptideExtractor(this.code,
					windowSize, peptideFile)).extract(7, 7, i);
		}
	}

	// 预测主程序
	LinkedList predict(String unknownSeq) {
		LinkedList resultList = new LinkedList();

		LinkedList unknownPeptideList = new PeptideSplitter(
				unknownSeq, this.code, (windowSize - 1),
				(windowSize - 1)).split();

		Similarity sim = new Similarity();
		for (Iterator it = unknownPeptideList.iterator(); it.hasNext();) {
			Peptide unknownPeptide = (Peptide) it.next();
			String peptide = SequenceWindow.cut(unknownPeptide.getSequence(),
					windowSize, 7, 7);
			int group = -1;
			double averageMax = 0;
			// Strict > means a tie goes to the lower cluster number, and a peptide whose averages
			// are all 0 or less stays at group -1; an empty positive list gives 0/0 = NaN, which
			// never wins the comparison.
			for (int i = 1; i <= 3; i++) {
				double similaritySum = 0;
				LinkedList positiveList = clusterPeptides[i - 1];
				for (Iterator positiveIt = positiveList.iterator(); positiveIt.hasNext();) {
					Peptide positivePeptide = (Peptide) positiveIt.next();
					similaritySum += sim.calculate(peptide,
							positivePeptide.getSequence());
				}
				double average = similaritySum / positiveList.size();
				if (average > averageMax) {
					group = i;
					averageMax = average;
				}
			}
			if (group == 1) {
				String peptideA = SequenceWindow.cut(unknownPeptide.getSequence(),
						this.windowSize, matrixA.getLeftLength(), matrixA.getRightLength());
				// Scoring uses the cluster matrix's own flank lengths, but the peptide reported in
				// the site is the 7/7 window cut above.
				double score = scorerA.score(peptideA, matrixA.getScoringParameter());
				if (score >= cutoffA) {
					resultList.add(new PredictedSite(unknownPeptide
							.getPosition(), code, "Cluster A",
							peptide, score, cutoffA, 7));
				}
			} else if (group == 2) {
				String peptideB = SequenceWindow.cut(unknownPeptide.getSequence(),
						this.windowSize, matrixB.getLeftLength(), matrixB.getRightLength());
				double score = scorerB.score(peptideB, matrixB.getScoringParameter());
				if (score >= cutoffB) {
					resultList.add(new PredictedSite(unknownPeptide
							.getPosition(), code, "Cluster B",
							peptide, score, cutoffB, 7));
				}
			} else if (group == 3) {
				String peptideC = SequenceWindow.cut(unknownPeptide.getSequence(),
						this.windowSize, matrixC.getLeftLength(), matrixC.getRightLength());
				double score = scorerC.score(peptideC, matrixC.getScoringParameter());
				if (score >= cutoffC) {
					resultList.add(new PredictedSite(unknownPeptide
							.getPosition(), code, "Cluster C",
							peptide, score, cutoffC, 7));
				}
			} else {
				// A peptide left unassigned is skipped, with only a console message.
				System.out.println("Group Error!");
			}
		}

		// Sorts by ascending position; Collections.sort is stable, so equal positions keep their
		// insertion order.
		Collections.sort(resultList, new Comparator() {
			public int compare(Object first, Object second) {
				double difference = ((PredictedSite) first).getPosition()
						- ((PredictedSite) second).getPosition();
				if (difference < 0) {
					return -1;
				} else if (difference > 0) {
					return 1;
				} else {
					return 0;
				}
			}
		});
		return resultList;
	}
}
