/*
 * Swing applet that takes FASTA text from an input pane, runs site prediction at the chosen
 * threshold on a background thread, and fills a sortable results table. init builds the UI on the
 * event thread. Submit reads the radio buttons, disables itself and starts a PredictionThread,
 * whose finally block re-enables it. That thread empties the shared results and summaries lists
 * and asks a Predictor, built from three cluster matrices loaded once per applet, for each
 * sequence's sites. It then turns the results into table rows, where position -1 marks a sequence
 * header row that carries only a name.
 */
package gui.palm;

import gui.NumberCellRenderer;
import gui.PeptideCellRenderer;
import gui.ProgressDialog;
import gui.ProgressUtils;
import gui.SortableTable;
import gui.SortableTableModel;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import prediction.FastaReader;
import prediction.FastaSequence;
import prediction.PredictedSite;
import prediction.PredictionSummary;
import prediction.MatrixLoader;
import prediction.ScoringMatrix;

public class PredictionApplet extends javax.swing.JApplet {

	// 非 UI 组件变量
	private String[] columnNames = { "Position", "Peptide", "Score", "Cutoff",
			"Cluster" };
	/**
	 * Must equal the length of columnNames (5); every table built here sizes its rows with it.
	 */
	private final int columnCount = 5;
	/**
	 * Lower bound for row height: rows are stretched to a computed height only when it exceeds 16
	 * px.
	 */
	private final int minRowHeight = 16;
	private final int defaultRowHeight = 16;
	/**
	 * Starting table of 16 blank rows by 5 columns (defaultRowHeight is used as a row count here),
	 * shown until the first prediction or Clear.
	 */
	private String[][] tableData = new String[defaultRowHeight][columnCount];
	/**
	 * Flat list of PredictedSite rows from the last run, filled by PredictionThread and read back
	 * to build the table; for multi-sequence input a header row precedes each sequence's sites.
	 */
	private LinkedList results = new LinkedList();
	/**
	 * One PredictionSummary per sequence that produced at least one site.
	 */
	private LinkedList summaries = new LinkedList();
	/**
	 * "#.###" drops the leading zero and trailing zeros: 0.5 shows as ".5", 2.0 as "2", 1.23456 as
	 * "1.235".
	 */
	private DecimalFormat scoreFormat = new DecimalFormat("#.###");

	// 蛋白质数据库文件
	private final String peptideResource = "/gui/palm/peptide";

	// 加载计算矩阵
	private ScoringMatrix clusterMatrixA = new MatrixLoader()
			.load("/gui/palm/ClusterA.matrix");
	/**
	 * These loads run while the applet is constructed, so every Predictor created by a submit
	 * reuses the same three matrices.
	 */
	private ScoringMatrix clusterMatrixB = new MatrixLoader()
			.load("/gui/palm/ClusterB.matrix");
	private ScoringMatrix clusterMatrixC = new MatrixLoader()
			.load("/gui/palm/ClusterC.matrix");

	// UI 组件变量
	private javax.swing.JRadioButton allButton;
	/**
	 * Holds the four threshold buttons so that at most one is selected; submit maps the selected
	 * one to a threshold name.
	 */
	private javax.swing.ButtonGroup thresholdGroup;
	private javax.swing.JButton clearButton;
	private javax.swing.JPanel consolePanel;
	private javax.swing.JPanel controlPanel;
	private javax.swing.JButton exampleButton;
	private javax.swing.JRadioButton highButton;
	private javax.swing.JPanel inputPanel;
	private javax.swing.JScrollPane inputScroll;
	private javax.swing.JTextPane inputPane;
	private javax.swing.JRadioButton lowButton;
	private javax.swing.JPanel mainPanel;
	private javax.swing.JRadioButton mediumButton;
	private javax.swing.JScrollPane resultScroll;
	private javax.swing.JTable resultTable;
	private javax.swing.JSplitPane splitPane;
	private javax.swing.JButton submitButton;
	private javax.swing.JPanel thresholdPanel;

	// UI 初始化
	public void init() {
		try {
			// invokeAndWait blocks init until buildUi has run on the event dispatch thread; any
			// exception from it is only printed.
			EventQueue.invokeAndWait(new Runnable() {

				public void run() {
					buildUi();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 建立预测位点的摘要
	private PredictionSummary buildSummary(FastaSequence fasta,
			LinkedList resultList) {
		// Joins site positions into a comma list: positions 12 and 40 build ",12,40", and
		// substring(1) drops the leading comma to give "12,40". Callers pass only non-empty lists;
		// an empty one leaves an empty buffer, and substring(1) on it throws.
		StringBuffer sb = new StringBuffer();
		Iterator it = resultList.iterator();
		while (it.hasNext()) {
			PredictedSite result = (PredictedSite) it.next();
			sb.append("," + result.getPosition());
		}
		return new PredictionSummary(fasta.getName(), sb.substring(1), fasta
				.getSequence());
	}

	// 运行预测并显示进度的线程
	class PredictionThread extends Thread {
		private Predictor predictor;
		/**
		 * Shown only for multi-sequence input, but disposed on every path through run.
		 */
		private ProgressDialog progressDialog = new ProgressDialog();

		// 构造函数
		public PredictionThread(String threshold) {
			// A new Predictor per submit fixes the cutoffs to the threshold chosen when Submit was
			// pressed, and re-extracts its positive peptides from peptideResource each time.
			predictor = new Predictor(clusterMatrixA, clusterMatrixB,
					clusterMatrixC, threshold, peptideResource);
		}

		// 计算预测结果
		private LinkedList predict(String seq) {
			LinkedList resultList = new LinkedList();
			// An entry whose header has no residue line has no sequence and so no site.
			if (seq != null) {
				resultList = predictor.predict(seq);
			}
			return resultList;
		}

		public void run() {
			try {
				// results and summaries are applet fields, so they are emptied first to keep an
				// earlier run's sites out of this table.
				results.clear();
				summaries.clear();
				// FastaReader parses the pane's text into FastaSequence entries; their count picks
				// one of the three branches below.
				LinkedList fastaList = new FastaReader(inputPane).read();
				if (fastaList.size() > 1) {
					ProgressUtils.showDialog(progressDialog);
					double progressPercent = 0;
					// Each sequence advances the bar by an equal share: 4 sequences give a step of
					// 25, so the bar reads 0, 25, 50, 75 before each one and 100 after the loop.
					double progressStep = 100.0 / fastaList.size();
					Iterator fastaIt = fastaList.iterator();
					while (fastaIt.hasNext()) {
						FastaSequence fasta = (FastaSequence) fastaIt.next();
						String seq = fasta.getSequence();
						progressDialog.setProgress(progressPercent);
						// Header row: position -1 marks it and the sequence name sits in the label
						// slot; it is added even when the sequence yields no site, so every
						// sequence is listed.
						results.add(new PredictedSite(-1, "", fasta.getName(),
								"", 0, 0, 0));
						if (seq != null) {
							LinkedList gpsList = predict(seq);
							if (gpsList.size() > 0) {
								results.addAll(gpsList);
								summaries.add(buildSummary(fasta, gpsList));
							}
						}
						progressPercent += progressStep;
					}
				} else if (fastaList.size() == 1) {
					// A single sequence gets neither a header row nor the progress dialog.
					FastaSequence fasta = (FastaSequence) fastaList.getFirst();
					LinkedList gpsList = predict(fasta.getSequence());
					if (gpsList.size() > 0) {
						results.addAll(gpsList);
						summaries.add(buildSummary(fasta, gpsList));
					}
				} else {
					// No FASTA entry was read, so results stays empty and the empty-table branch
					// below also runs.
					JOptionPane.showMessageDialog(null, "no site was predicted. ");
				}
				// Closes the dialog before the table is built; the finally block disposes it again
				// on every exit, including a HeadlessException.
				progressDialog.setProgress(100);
				progressDialog.dispose();

				if (results.size() != 0) {
					// One Object row per result; k advances in step with the iterator so row k
					// matches the k-th result.
					Object[][] cell = new Object[results.size()][columnCount];
					int k = 0;
					for (Iterator it = results.iterator(); it.hasNext(); k++) {
						PredictedSite result = (PredictedSite) it.next();
						// Header rows get blank cells except the sequence name, shown under
						// Position.
						if (result.getPosition() == -1) {
							cell[k][1] = "";
							cell[k][2] = "";
							cell[k][3] = "";
							cell[k][4] = "";
							if (result.getLabel().equals("")) {
								cell[k][0] = "";
							} else {
								cell[k][0] = result.getLabel();
							}
						} else {
							cell[k][0] = String.valueOf(result.getPosition());
							cell[k][1] = result.getPeptide();
							cell[k][2] = scoreFormat.format(result.getScore());
							cell[k][3] = scoreFormat.format(result.getCutoff());
							cell[k][4] = result.getLabel();
						}
					}
					SortableTableModel tableModel = new SortableTableModel(
							columnNames, cell);
					resultTable = new SortableTable(tableModel);

					// Rows are stretched only when 16 px rows would not fill the viewport: a 280
					// px viewport with 5 rows gives 80 < 280, so height = 280 / 5 = 56 px; with 20
					// rows, 320 ≥ 280 and rows keep the default height.
					if (results.size() * minRowHeight < resultScroll
							.getViewport().getHeight()) {
						int height = resultScroll.getViewport().getHeight()
								/ results.size();
						if (height > minRowHeight) {
							resultTable.setRowHeight(height);
						}
					}

					// Renderers are looked up by column name, so these strings must match
					// columnNames, since getColumn throws for an unknown name; the Object default
					// renderer set next covers the Cluster column.
					resultTable.getColumn("Position").setCellRenderer(
							new NumberCellRenderer());
					resultTable.getColumn("Cutoff").setCellRenderer(
							new NumberCellRenderer());
					resultTable.getColumn("Score").setCellRenderer(
							new NumberCellRenderer());
					resultTable.setDefaultRenderer(Object.class, new NumberCellRenderer());
					// The 7 is the same value Predictor passes as the last PredictedSite argument.
					resultTable.getColumn("Peptide").setCellRenderer(
							new PeptideCellRenderer(7));
					resultTable.setBorder(BorderFactory
							.createLineBorder(Color.black));
					// Adding to the viewport replaces its single view child, so the new table
					// takes the place of the old one.
					resultScroll.getViewport().add(resultTable);
				} else {
					// Either no sequence was read or none produced a row, so a blank table sized
					// to the viewport is shown.
					showEmptyTable();
					JOptionPane.showMessageDialog(null, "no site was predicted. ");
				}
			} catch (HeadlessException e) {
			} finally {
				progressDialog.dispose();
				// Runs on every exit from run, releasing the Submit lock taken in submit.
				submitButton.setEnabled(true);
			}
		}
	}

	private void showEmptyTable() {
		// Fills the viewport with blank 16 px rows: a 280 px viewport gives 280 / 16 = 17 rows,
		// and one under 16 px gives 0.
		int row = resultScroll.getViewport().getHeight() / defaultRowHeight;
		// Replaces resultTable, so the divider handler and later runs see this blank table.
		resultTable = new JTable(new String[row][columnCount], columnNames);
		resultTable.setBorder(BorderFactory.createLineBorder(Color.black));
		resultScroll.getViewport().add(resultTable);
	}

	// 构造用户界面
	private void buildUi() {

		// Every component is created before any is configured, so the listeners and layout calls
		// below can use all the fields.
		thresholdGroup = new javax.swing.ButtonGroup();

		mainPanel = new javax.swing.JPanel();
		controlPanel = new javax.swing.JPanel();
		thresholdPanel = new javax.swing.JPanel();
		highButton = new javax.swing.JRadioButton();
		mediumButton = new javax.swing.JRadioButton();
		lowButton = new javax.swing.JRadioButton();
		allButton = new javax.swing.JRadioButton();
		consolePanel = new javax.swing.JPanel();
		exampleButton = new javax.swing.JButton();
		clearButton = new javax.swing.JButton();
		submitButton = new javax.swing.JButton();
		splitPane = new javax.swing.JSplitPane();
		resultScroll = new javax.swing.JScrollPane();
		resultTable = new javax.swing.JTable();
		inputPanel = new javax.swing.JPanel();
		inputScroll = new javax.swing.JScrollPane();
		inputPane = new javax.swing.JTextPane();

		mainPanel.setBorder(javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		mainPanel.setPreferredSize(new java.awt.Dimension(800, 600));
		mainPanel.setLayout(new java.awt.BorderLayout());

		controlPanel
				.setLayout(new javax.swing.BoxLayout(controlPanel, javax.swing.BoxLayout.LINE_AXIS));

		thresholdPanel.setBorder(javax.swing.BorderFactory
				.createTitledBorder(null, "Threshold",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.DEFAULT_POSITION,
						new java.awt.Font("Arial", java.awt.Font.BOLD, 14), new java.awt.Color(0,
								0, 0)));
		thresholdPanel.setMaximumSize(new java.awt.Dimension(1000, 60));
		thresholdPanel.setMinimumSize(new java.awt.Dimension(300, 60));
		thresholdPanel.setPreferredSize(new java.awt.Dimension(300, 60));
		thresholdPanel
				.setLayout(new javax.swing.BoxLayout(thresholdPanel, javax.swing.BoxLayout.LINE_AXIS));

		thresholdGroup.add(highButton);
		highButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		highButton.setText("High");
		highButton
				.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		highButton.setMaximumSize(new java.awt.Dimension(250, 23));
		thresholdPanel.add(highButton);

		thresholdGroup.add(mediumButton);
		mediumButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		// Medium starts selected, so a submit without touching the buttons uses medium cutoffs.
		mediumButton.setSelected(true);
		mediumButton.setText("Medium");
		mediumButton
				.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		mediumButton.setMaximumSize(new java.awt.Dimension(250, 23));
		thresholdPanel.add(mediumButton);

		thresholdGroup.add(lowButton);
		lowButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		lowButton.setText("Low");
		lowButton.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lowButton.setMaximumSize(new java.awt.Dimension(250, 23));
		thresholdPanel.add(lowButton);

		thresholdGroup.add(allButton);
		allButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		// "All" reaches Predictor's zero-cutoff branch.
		allButton.setText("All");
		allButton.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		allButton.setMaximumSize(new java.awt.Dimension(250, 23));
		thresholdPanel.add(allButton);

		controlPanel.add(thresholdPanel);

		consolePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Console",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("Arial", java.awt.Font.BOLD, 14), new java.awt.Color(0, 0, 0)));
		consolePanel.setMaximumSize(new java.awt.Dimension(1000, 60));
		consolePanel.setMinimumSize(new java.awt.Dimension(300, 60));
		consolePanel.setPreferredSize(new java.awt.Dimension(300, 60));
		consolePanel.setLayout(new javax.swing.BoxLayout(consolePanel, javax.swing.BoxLayout.LINE_AXIS));

		exampleButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		exampleButton.setText("Example");
		exampleButton.setMaximumSize(new java.awt.Dimension(400, 23));
		exampleButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				loadExample(evt);
			}
		});
		consolePanel.add(exampleButton);

		clearButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		clearButton.setText("Clear");
		clearButton.setMaximumSize(new java.awt.Dimension(400, 23));
		clearButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				clearInput(evt);
			}
		});
		consolePanel.add(clearButton);

		submitButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		submitButton.setText("Submit");
		submitButton.setMaximumSize(new java.awt.Dimension(400, 23));
		submitButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				submit(evt);
			}
		});
		consolePanel.add(submitButton);

		controlPanel.add(consolePanel);
		// Threshold and console panels sit side by side along the bottom of the main panel.
		mainPanel.add(controlPanel, java.awt.BorderLayout.SOUTH);

		// In a vertical split the left component is drawn on top (results) and the right below
		// (input); the divider starts 302 px from the top.
		splitPane.setDividerLocation(302);
		splitPane.setDividerSize(4);
		splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
		// The listener receives every property change of the split pane; onDividerMoved acts only
		// on dividerLocation.
		splitPane.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				onDividerMoved(evt);
			}
		});

		resultScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Predicted Sites",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("Arial", java.awt.Font.BOLD, 14), new java.awt.Color(0, 0, 0)));
		resultScroll
				.setPreferredSize(new java.awt.Dimension(800, 300));

		resultTable.setBorder(javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		// Initial model from tableData, so the results area starts with blank rows rather than an
		// empty viewport.
		resultTable.setModel(new javax.swing.table.DefaultTableModel(
				tableData, columnNames));
		resultScroll.setViewportView(resultTable);

		splitPane.setLeftComponent(resultScroll);

		inputPanel.setLayout(new javax.swing.BoxLayout(inputPanel, javax.swing.BoxLayout.LINE_AXIS));

		inputScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Enter sequence(s) in FASTA format",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("Arial", java.awt.Font.BOLD, 14), new java.awt.Color(0, 0, 0)));
		inputScroll.setPreferredSize(new java.awt.Dimension(300, 200));

		inputPane.setBorder(javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		inputPane.setPreferredSize(new java.awt.Dimension(300, 200));
		inputScroll.setViewportView(inputPane);

		inputPanel.add(inputScroll);

		splitPane.setRightComponent(inputPanel);

		mainPanel.add(splitPane, java.awt.BorderLayout.CENTER);

		getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);
	}

	// 预制的CD82蛋白质序列
	private void loadExample(ActionEvent evt) {
		// Only the input text is replaced; the results and the table stay as they are until Submit
		// or Clear.
		inputPane
				.setText(">Example (Human CD82 protein)\n"
						+ "MGSACIKVTKYFLFLFNLIFFILGAVILGFGVWILADKSSFISVLQTSSSSLRMGAYVFIGVG"
						+ "AVTMLMGFLGCIGAVNEVRCLLGLYFAFLLLILIAQVTAGALFYFNMGKLKQEMGGIVTELIRD"
						+ "YNSSREDSLQDAWDYVQAQVKCCGWVSFYNWTDNAELMNRPEVTYPCSCEVKGEEDNSLSVRKG"
						+ "FCEAPGNRTQSGNHPEDWPVYQEGCMEKVQAWLQENLGIILGVGVGVAIIELLGMVLSICLCRH"
						+ "VHSEDYSKVPKY");
	}

	// 清空输入
	private void clearInput(ActionEvent evt) {
		// Empties the input, drops the result list and shows a blank table sized to the current
		// viewport.
		inputPane.setText("");
		results = new LinkedList();
		showEmptyTable();
	}

	// 提交预测
	private void submit(ActionEvent evt) {
		try {
			// Whitespace-only input counts as empty and only shows a warning, so no thread starts.
			if (inputPane.getText().trim().equals("")) {
				JOptionPane.showMessageDialog(null,
						"Please enter the sequence first ! ", "Warning",
						JOptionPane.WARNING_MESSAGE);
			} else {
				// These names must match the strings Predictor compares; the empty default, left
				// if no button is selected, falls into Predictor's zero-cutoff branch just as
				// "All" does.
				String threshold = "";
				if (highButton.isSelected()) {
					threshold = "High";
				} else if (mediumButton.isSelected()) {
					threshold = "Medium";
				} else if (lowButton.isSelected()) {
					threshold = "Low";
				} else if (allButton.isSelected()) {
					threshold = "All";
				}
				// Each submit runs prediction on its own thread to keep the UI responsive. Submit is
				// disabled here, on the event thread, so no second thread clears results while this
				// one fills them; the thread's finally block re-enables it.
				submitButton.setEnabled(false);
				new PredictionThread(threshold).start();
			}
		} catch (HeadlessException e) {
		}
	}

	private void onDividerMoved(PropertyChangeEvent evt) {
		// A table with no rows (a viewport under 16 px when cleared) has no height to spread.
		if (evt.getPropertyName().equals("dividerLocation") && resultTable.getRowCount() > 0) {
			// Rows share the space above the divider less 45 px: a divider at 302 with 10 rows
			// gives (302 − 45) / 10 = 25 px rows; a result of 16 or less leaves the height
			// unchanged.
			int height = (splitPane.getDividerLocation() - 45)
					/ resultTable.getRowCount();
			if (height > minRowHeight) {
				resultTable.setRowHeight(height);
			}
		}
	}

}
