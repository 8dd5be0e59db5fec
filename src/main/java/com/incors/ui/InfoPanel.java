/*
 * Shows details of the editor's current character cell: a large preview glyph with a gauge, a
 * small grid of labelled rows, and a split summary list below. setModel registers the panel as a
 * state listener. After that, each onStateChanged pulls the cell from the model, rebuilds every
 * dynamic label and hands the cell to the summary list. Font changes arrive through apply and are
 * re-derived at fixed point sizes. setActive and setHighlighted also push their flag into the
 * model, so setModel must run before either is called.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.incors.font.VectorFontLabel;
import com.incors.swing.FontApplier;
import com.incors.drawing.TransportPanel;

public class InfoPanel extends JPanel implements StateListener, FontApplier, SettingsPanelHolder {
	/**
	 * Editor whose cell is displayed; null until setModel runs, and replaced on each later call.
	 */
	private Editor model;
	/**
	 * Settings panel, created lazily by getSettingsPanel and reused afterward.
	 */
	private ChoicePanel view;
	private JPanel topPanel = new JPanel();
	private AnimatedImagePanel valueLabel = new AnimatedImagePanel();
	/**
	 * The gauge receives the preview label when it is constructed, so both refer to the same
	 * component instance.
	 */
	private TransportPanel gauge = new TransportPanel(valueLabel);
	private JPanel detailsPanel = new JPanel();
	private JLabel captionLabel = new JLabel();
	private JLabel statusLabel = new JLabel();
	private JLabel headerLabel = new JLabel();
	private JLabel countLabel = new JLabel();
	private JLabel footerLabel = new JLabel();
	private JLabel extraLabel = new JLabel();
	private VectorFontLabel barPanel = new VectorFontLabel();
	private JLabel sizeLabel = new JLabel();
	/**
	 * Placed in BorderLayout.CENTER, so it takes all the height left below topPanel; its three
	 * filter flags and its divider location back the accessor pairs near the end of the class.
	 */
	private ListSplitPanel summaryPanel = new ListSplitPanel();

	/**
	 * Any exception while building is printed and swallowed, so the constructor always returns,
	 * even if the layout was only partly assembled.
	 */
	public InfoPanel() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		// Registers for font changes before applying the current font, so the preview and bar
		// labels start with sized fonts and later changes reach apply.
		FontManager.addFontListener(this);
		applyFont(FontManager.resolveFont());

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// topPanel is a single grid column: the preview in row 0, the gauge in row 1 and the
		// details grid in row 2.
		topPanel.setLayout(new GridBagLayout());
		topPanel.setOpaque(false);

		valueLabel.setBackground(Color.white);
		// The fixed 150x150 preferred size keeps the preview box steady while the 120-point glyph
		// set by applyFont is centered inside it.
		valueLabel.setPreferredSize(new Dimension(150, 150));
		valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
		valueLabel.setVerticalAlignment(SwingConstants.CENTER);
		valueLabel.setForeground(Color.black);

		countLabel.setHorizontalAlignment(SwingConstants.CENTER);

		topPanel.add(valueLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		topPanel.add(gauge, new GridBagConstraints(0, 1, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 0, 10, 0), 0, 0));
		detailsPanel.setLayout(new GridBagLayout());
		detailsPanel.setOpaque(false);

        // Each caption is a resource-bundle string plus a decoded suffix; a missing bundle or key
        // throws MissingResourceException, which the constructor's catch absorbs.
        captionLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")) + decodeString(""));
        headerLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")) + decodeString(""));
        footerLabel.setText(ResourceBundle.getBundle(decodeString("")).getString(decodeString("")) + decodeString(""));
        statusLabel.setForeground(Color.black);
		countLabel.setForeground(Color.black);
		barPanel.setForeground(Color.black);
		sizeLabel.setForeground(Color.black);
		// In the details grid, column 0 holds captions, column 1 the values and column 2 the line
		// number beside barPanel; the rows are status, column and attribute.
		detailsPanel.add(captionLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
		detailsPanel.add(statusLabel, new GridBagConstraints(1, 0, 2, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
		detailsPanel.add(headerLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
		detailsPanel.add(countLabel, new GridBagConstraints(1, 1, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		detailsPanel.add(footerLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// barPanel is the only cell with weighty 1 and fill BOTH, so it takes any extra vertical
		// space in the details grid.
		detailsPanel.add(barPanel, new GridBagConstraints(1, 2, 1, 1, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		detailsPanel.add(sizeLabel, new GridBagConstraints(2, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
		// extraLabel spans rows 0-1 at column 4 with weightx 1, absorbing spare width so the other
		// columns stay packed to the left.
		detailsPanel.add(extraLabel, new GridBagConstraints(4, 0, 1, 2, 1, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		// The details panel sits below the preview.
		topPanel.add(detailsPanel, new GridBagConstraints(0, 2, 1, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 0), 0, 0));

		// topPanel at NORTH keeps its preferred height, and the summary in CENTER gets the rest.
		this.add(topPanel, BorderLayout.NORTH);
		this.add(summaryPanel, BorderLayout.CENTER);
	}

	/**
	 * Detaches from the previous editor first, so changes from an old model no longer reach this
	 * panel; newModel must be non-null because addListener is called on it unconditionally.
	 */
	public void setModel(Editor newModel) {
		if (model != null) {
			model.removeListener(this);
		}

		model = newModel;

		model.addListener(this);
	}

	/**
	 * Reads the current cell once and rebuilds all dynamic labels from it, then hands the same
	 * cell to the summary list.
	 */
	public void onStateChanged() {
        CharCell cell = model.getCell();
		// getCode is cast to char, so only its low 16 bits reach the preview.
		valueLabel.showCharacter((char) model.getCode());

		// Disabled cells are drawn gray instead of black.
		if (cell.isEnabled()) {
			valueLabel.setForeground(Color.black);
		} else {
			valueLabel.setForeground(Color.gray);
		}

		// Kinds 1 and 3, hiragana and katakana each get their own status text; any other kind
		// clears the label.
		switch (cell.getKind()) {
			default:
				statusLabel.setText("");
				break;
			case 1:
				statusLabel.setText(decodeString(""));
				break;
			case 3:
				statusLabel.setText(decodeString(""));
				break;
			case CharCell.KIND_HIRAGANA:
				statusLabel.setText(decodeString(""));
				break;
			case CharCell.KIND_KATAKANA:
				statusLabel.setText(decodeString(""));
				break;
		}

		int idx = cell.getColumn();

		// A nonzero column is shown as its number, e.g. 12 becomes "12"; column 0 shows a single
		// space, which keeps the label's text height in the grid instead of collapsing the row.
		if (idx != 0) {
			countLabel.setText("" + String.valueOf(idx));
		} else {
            countLabel.setText(" ");
        }

		CursorPosition entry = cell.getAttributes();

        // Line info appears only when attributes exist and their line is positive; every other
        // path clears both barPanel and sizeLabel, so values from the previous cell are not left
        // behind.
        if (entry != null) {
			int number = entry.getLine();
			if (number > 0) {
				number = entry.getLine();
				barPanel.setText(entry.toString());
				sizeLabel.setText(new StringBuffer("").append(number).append("").toString());
			} else {
				barPanel.setText("");
				sizeLabel.setText("");
			}
		} else {
		    barPanel.setText("");
			sizeLabel.setText("");
		}

		// The summary is updated last, after the labels, and follows the same cell.
		summaryPanel.setDataSource(cell);
	}

	/**
	 * Refresh notifications do no work here; only state changes update this panel.
	 */
	public void onRefresh() {
	}

	/**
	 * Changes only the summary's primary filter; unlike the two setters below, it leaves the model
	 * alone.
	 */
	public void setPanelVisible(boolean flag) {
		summaryPanel.setPrimaryFilter(flag);
	}

	public boolean isSummaryVisible() {
		return summaryPanel.isPrimaryFilter();
	}

	/**
	 * Keeps the view filter and the model's extra-inclusion flag in step, and needs a model to be
	 * set first.
	 */
	public void setActive(boolean flag) {
		summaryPanel.setSecondaryFilter(flag);
		model.setExtraIncluded(flag);
	}

	/**
	 * Reads the flag back from the summary panel, not from the model.
	 */
	public boolean isActive() {
		return summaryPanel.isSecondaryFilter();
	}

	public void setHighlighted(boolean flag) {
		summaryPanel.setTertiaryFilter(flag);
		model.setVariantsIncluded(flag);
	}

	public boolean isHighlighted() {
		return summaryPanel.isTertiaryFilter();
	}

	/**
	 * Created on first request with this panel as its owner; later calls return the same
	 * ChoicePanel.
	 */
	public ObservablePanel getSettingsPanel() {
		if (view == null) {
			view = new ChoicePanel(this);
		}

		return view;
	}

	/**
	 * FontApplier callback: the string argument is ignored, and the font is re-derived at this
	 * panel's sizes.
	 */
	public void apply(String str, Font font) {
		applyFont(font);
	}

	/**
	 * Derives 120 points for the preview glyph and 24 for the bar, while the summary panel
	 * receives the base font unchanged.
	 */
	private void applyFont(Font font) {
		valueLabel.setFont(font.deriveFont(120.0F));
		barPanel.setFont(font.deriveFont(24.0F));
		summaryPanel.applyFont(font);
	}
	
	/**
	 * getLevel and setLevel read and write the summary's divider location directly.
	 */
	public int getLevel() {
		return summaryPanel.getDividerLocation();
	}
	
	public void setLevel(int n) {
		summaryPanel.setDividerLocation(n);
	}

    // Decodes an obfuscated string by XOR with a repeating five-value key.
    private static String decodeString(String s) {
        // Each char is XORed with the key entry at index i % 5; for a 7-char input, positions 0-4
        // use the five entries in order and positions 5 and 6 reuse the first two.
        char ac[] = s.toCharArray();
        int j = ac.length;
        int i = 0;
        // k starts at 0 only for a single character, so that char is transformed before any bounds
        // check; longer inputs check i against the length before each char.
        int k = j == 1 ? 0 : 1;
        while (true) {
            if (k != 0) {
                if (i >= j) {
                    return new String(ac);
                }
                k = 0;
                continue;
            }
            char c = ac[i];
            byte byte1;
            switch (i % 5) {
                case 0: // '\0'
                    byte1 = 123;
                    break;

                case 1: // '\001'
                    byte1 = 110;
                    break;

                case 2: // '\002'
                    byte1 = 113;
                    break;

                case 3: // '\003'
                    byte1 = 120;
                    break;

                default:
                    byte1 = 38;
                    break;
            }
            // XOR is its own inverse, so applying the same key twice restores the input.
            ac[i] = (char) (c ^ byte1);
            i++;
            k = 1;
        }
    }


}
