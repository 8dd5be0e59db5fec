/*
 * Keeps at most one single-character highlight, drawn either in a given color or in a gray made
 * from it. The public addHighlight is overridden to return null without drawing, so only
 * setHighlightAt and clearHighlight, which call the superclass directly, put highlights on the
 * text.
 */
package com.incors.ui;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * SelectionHighlighter works with custom colors for selection and non selection
 *
 */
public class SelectionHighlighter extends DefaultHighlighter {
  private Highlighter.HighlightPainter highlightPainter;
  private Highlighter.HighlightPainter grayPainter;
  private Object highlightTag = null;

  public SelectionHighlighter(Color selectionColor) {
    setHighlightColor(selectionColor);
  }

  public void setHighlightAt(int position, boolean gray) {
    // Any earlier highlight is removed first. A position outside the document makes the superclass
    // throw; that is swallowed, so no new highlight appears.
    if (highlightTag != null)
      super.removeHighlight(highlightTag);

    try {
      if (gray)
        highlightTag = super.addHighlight(position, position + 1,
                                          grayPainter);
      else
        highlightTag = super.addHighlight(position, position + 1,
                                          highlightPainter);
    }
    catch (BadLocationException e) {
    }
  }

  public void clearHighlight() {
    if (highlightTag != null) {
      super.removeHighlight(highlightTag);
      highlightTag = null;
    }

  }

  /**
   * addHighlight does nothing. Before adding new highlight call setHighlightAt method.
   *
   * @param start int
   * @param end int
   * @param parent HighlightPainter
   * @return Object
   */
  public Object addHighlight(int start, int end,
                             Highlighter.HighlightPainter parent) {
    return null;
  }

  public void setHighlightColor(Color c) {
    highlightPainter = new DefaultHighlighter.DefaultHighlightPainter(c);
    grayPainter = new DefaultHighlighter.DefaultHighlightPainter(
        toGrayscale(c));
  }

  /**
   * Averages the three channels with integer division and keeps alpha; red (255, 0, 0) becomes
   * gray (85, 85, 85).
   */
  private Color toGrayscale(Color c) {
    int avg = c.getRed() + c.getGreen() + c.getBlue();
    Color g = new Color(avg / 3, avg / 3, avg / 3, c.getAlpha());
    return g;
  }

}
