/*
 * Fits the outline of one character to a page's imageable area with its aspect ratio kept, shows
 * it on a scaled page preview with a bounding box and eight handles, and prints the same glyph as
 * a single page. updateLayout recomputes the outline, scaled size and offsets whenever the
 * character, font, render context or page format changes, and does nothing until both a font and a
 * page format are set. paintComponent maps those page-space values into panel coordinates and
 * keeps the result for findHandleAt. The mouse handlers created in the constructor can reach drag
 * state and glyph geometry through the static accessors at the end, so values changed there show
 * in both preview and printout.
 */
package com.incors.ui;

import com.incors.app.PagePreview;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * GlyphPreviewPanel fits a glyph to fill the
 * page and renders the page to a page preview
 * area or a printer
 *
 */
public class GlyphPreviewPanel
    extends PagePreview implements Printable {
  /**
   * Handle identifiers; activeHandle holds one and findHandleAt returns one, with HANDLE_NONE
   * meaning no handle.
   */
  static final int HANDLE_NONE = 0;
  static final int HANDLE_TOP_CENTER = 1;
  static final int HANDLE_TOP_LEFT = 2;
  static final int HANDLE_MIDDLE_LEFT = 3;
  static final int HANDLE_BOTTOM_LEFT = 4;
  static final int HANDLE_BOTTOM_CENTER = 5;
  static final int HANDLE_BOTTOM_RIGHT = 6;
  static final int HANDLE_MIDDLE_RIGHT = 7;
  static final int HANDLE_TOP_RIGHT = 8;

  private static final Color UNSELECTED_COLOR = Color.gray;
  private static final Color SELECTED_COLOR = Color.blue;
  /**
   * Side length of each square handle in panel pixels.
   */
  private static final double HANDLE_SIZE = 8;

  // handle interaction
  private Point lastMousePoint;
  private boolean dragging = false;
  private int activeHandle = HANDLE_NONE;
  /**
   * Glyph outline in panel coordinates from the last paint; it is null until the first paint, and
   * paintHandles and findHandleAt read it.
   */
  private Shape displayedShape;

  // content to draw
  private char character = '麗';
  private Font font;
  /**
   * Identity transform with antialiasing and fractional metrics on, used until
   * setFontRenderContext replaces it.
   */
  private FontRenderContext fontRenderContext = new FontRenderContext(null,
      true, true);
  private Color glyphColor = Color.black;

  // scaled glyph
  private Shape glyphOutline;
  /**
   * Glyph size and top-left position inside the imageable area, in page units; set by updateLayout
   * and by the static setters.
   */
  private double scaledWidth;
  private double scaledHeight;
  private double offsetX;
  private double offsetY;
  /**
   * Page-to-panel factor saved by the last paint.
   */
  private double scale;

  public GlyphPreviewPanel() {
    this.addMouseListener(new PreviewMousePressHandler(this));
    this.addMouseMotionListener(new PreviewMouseDragHandler(this));
  }

  public void setGlyphColor(Color color) {
    glyphColor = color;
    repaint();
  }

  public Color getGlyphColor() {
    return glyphColor;
  }

  public void setCharacter(char character) {
    this.character = character;
    updateLayout();
  }

  public void setFont(Font font) {
    this.font = font;
    updateLayout();
  }

  public void setFontRenderContext(FontRenderContext frc) {
    this.fontRenderContext = frc;
    updateLayout();
  }

  public void setPageFormat(PageFormat pageFormat) {
    super.setPageFormat(pageFormat);
    updateLayout();
  }

  private void updateLayout() {
    if (font == null) {
      return;
    }
    if (getPageFormat() == null) {
      return;
    }

    // The glyph is built at a fixed 128 points; only its proportions matter, since it is rescaled
    // to the page below.
    GlyphVector glyphVector =
        font.deriveFont(128F).createGlyphVector(
        fontRenderContext, "" + character);
    // The raw outline is next shifted so its bounding box starts at the origin, which lets the
    // later scale and offset place it exactly.
    glyphOutline = glyphVector.getOutline();

    // "normalize" the glyph
    glyphOutline = AffineTransform.getTranslateInstance( -glyphOutline.getBounds2D().
                                                        getX(),
                                                        -glyphOutline.
                                                        getBounds2D().getY()).
          createTransformedShape(glyphOutline);

    // Example: an imageable area of 400 by 600 gives a page ratio of 0.67, and a glyph 100 wide
    // and 200 high gives 0.5, so height limits: scaledHeight is 600, scaledWidth 300 and offsetX
    // (400 - 300) / 2 = 50, centering it across the page.
    double pageRatio = getPageFormat().getImageableWidth() /
        getPageFormat().getImageableHeight();
    double fontRatio = glyphOutline.getBounds().getWidth() /
        glyphOutline.getBounds().getHeight();

    // scale the glyph to fit it onto the page
    if (pageRatio > fontRatio) {
      // glyph height is limiting factor
      scaledHeight = getPageFormat().getImageableHeight();
      scaledWidth = scaledHeight * glyphOutline.getBounds2D().getWidth() /
          glyphOutline.getBounds2D().getHeight();

      offsetX = (getPageFormat().getImageableWidth() - scaledWidth) / 2;
      offsetY = 0;
    }
    else {
      // glyph width is limiting factor
      scaledWidth = getPageFormat().getImageableWidth();
      scaledHeight = scaledWidth * glyphOutline.getBounds2D().getHeight() /
          glyphOutline.getBounds2D().getWidth();

      offsetX = 0;
      offsetY = (getPageFormat().getImageableHeight() - scaledHeight) / 2;
    }
    // Only a repaint is needed, because paintComponent rebuilds the displayed shape from these
    // fields.
    repaint();
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;

    // Zoom fits the whole page into the panel with a 10 pixel margin per side. Example: a 520 by
    // 720 panel and a 600 by 800 page give fx 0.833 and fy 0.875, so zoom is 0.833 and the page
    // takes 500 by 667 pixels.
    double fx = ( (double) getWidth() - 20) / getPageFormat().getWidth();
    double fy = ( (double) getHeight() - 20) / getPageFormat().getHeight();
    double zoom = fx > fy ? fy : fx;

    // Clips drawing to that centered page rectangle, shrunk by one pixel per edge; in the example
    // the left edge is (520 - 500) / 2 + 1 = 11.
    g2.clipRect( (int) ( (getWidth() - getPageFormat().getWidth() * zoom) / 2) +
                1,
                (int) ( (getHeight() - getPageFormat().getHeight() * zoom) / 2)
                + 1, (int) (getPageFormat().getWidth() * zoom) -
                1, (int) (getPageFormat().getHeight() * zoom) - 1);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_ON);

    // This factor comes from the superclass page area rather than from zoom, and is kept in scale
    // for later reads.
    fx = getPageArea().getWidth() / getPageFormat().getWidth();
    fy = getPageArea().getHeight() / getPageFormat().getHeight();
    scale = fx > fy ? fy : fx;

    AffineTransform at = new AffineTransform();

    // scale glyph to fill available space
    at.setToScale(scaledWidth / glyphOutline.getBounds2D().getWidth(),
                  scaledHeight / glyphOutline.getBounds2D().getHeight());
    // Both factors are equal after updateLayout; they differ only when width and height were
    // changed separately through the setters.
    Shape shape = at.createTransformedShape(glyphOutline);

    // position glyph on the page
    at.setToTranslation(offsetX, offsetY);
    shape = at.createTransformedShape(shape);

    // proportionaly scale glyph to fit page in panel
    at.setToScale(scale, scale);
    shape = at.createTransformedShape(shape);

    // position at page boundaries
    at.setToTranslation(getPageArea().getX() +
                        (getPageArea().getWidth() -
                         getPageFormat().getWidth() * scale) / 2 +
                        scale * getPageFormat().getImageableX(),
                        getPageArea().getY() +
                        (getPageArea().getHeight() -
                         getPageFormat().getHeight() * scale) / 2 +
                        scale * getPageFormat().getImageableY());
    // The last translation centers the scaled page in the page area and moves to the scaled
    // imageable origin, so offsets measured inside the imageable area land in the right place.
    shape = at.createTransformedShape(shape);

    g2.setColor(glyphColor);
    g2.fill(shape);
    // Stored after the whole transform chain, so hit tests work in panel coordinates.
    displayedShape = shape;

    // Handles are painted last, over the glyph and inside the clip set above.
    paintHandles(g2);
  }

  /**
   * Draws the bounding box of the displayed shape and eight square handles just outside it: left
   * and top handles end at the box edge, right and bottom ones start there, and center handles are
   * centered on their edge. The box turns blue while dragging or while any handle is active.
   */
  public void paintHandles(Graphics2D g2) {
    // paint shape bounding box
    if (dragging || activeHandle != HANDLE_NONE) {
      g2.setColor(SELECTED_COLOR);
    }
    else {
      g2.setColor(UNSELECTED_COLOR);
    }
    RectangularShape rect = displayedShape.getBounds2D();
    g2.draw(rect);

    // paint handles
    paintHandle(g2, rect.getX() + rect.getWidth() / 2 - HANDLE_SIZE / 2, rect.getY() - HANDLE_SIZE,
                HANDLE_TOP_CENTER);
    paintHandle(g2, rect.getX() - HANDLE_SIZE, rect.getY() - HANDLE_SIZE,
                HANDLE_TOP_LEFT);
    paintHandle(g2, rect.getX() - HANDLE_SIZE,
                rect.getY() + rect.getHeight() / 2 - HANDLE_SIZE / 2,
                HANDLE_MIDDLE_LEFT);
    paintHandle(g2, rect.getX() - HANDLE_SIZE, rect.getY() + rect.getHeight(),
                HANDLE_BOTTOM_LEFT);
    paintHandle(g2, rect.getX() + rect.getWidth() / 2 - HANDLE_SIZE / 2,
                rect.getY() + rect.getHeight(),
                HANDLE_BOTTOM_CENTER);
    paintHandle(g2, rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight(),
                HANDLE_BOTTOM_RIGHT);
    paintHandle(g2, rect.getX() + rect.getWidth(),
                rect.getY() + rect.getHeight() / 2 - HANDLE_SIZE / 2,
                HANDLE_MIDDLE_RIGHT);
    paintHandle(g2, rect.getX() + rect.getWidth(), rect.getY() - HANDLE_SIZE,
                HANDLE_TOP_RIGHT);
  }

  private void paintHandle(Graphics2D g2, double x, double y,
                           int handleType) {
    Rectangle2D.Double handle = new Rectangle2D.Double(x, y, HANDLE_SIZE,
        HANDLE_SIZE);
    // A handle is highlighted on its own when it is the active one, and every handle is
    // highlighted during a drag.
    if (activeHandle == handleType || dragging) {
      g2.setColor(SELECTED_COLOR);
    }
    else {
      g2.setColor(UNSELECTED_COLOR);
    }
    g2.fill(handle);

  }

  /**
   * Returns the handle under the given point, or HANDLE_NONE.
   */
  int findHandleAt(Point point) {
    // Uses the same geometry as paintHandles, so the two must change together. Checks run in order
    // and the first hit wins; when the box is under 8 pixels wide or high, center and corner
    // handles overlap and the earlier check takes the point.
    Rectangle2D.Double handle = new Rectangle2D.Double(0, 0, 0, 0);
    // displayedShape must already have been set by a paint.
    RectangularShape rect = displayedShape.getBounds2D();

    // top center handle
    handle.setRect(rect.getX() + rect.getWidth() / 2 - HANDLE_SIZE / 2,
                   rect.getY() - HANDLE_SIZE, HANDLE_SIZE, HANDLE_SIZE);
    if (handle.contains(point)) {
      return HANDLE_TOP_CENTER;
    }

    // top left handle
    handle.setRect(rect.getX() - HANDLE_SIZE, rect.getY() - HANDLE_SIZE,
                   HANDLE_SIZE,
                   HANDLE_SIZE);
    if (handle.contains(point)) {
      return HANDLE_TOP_LEFT;
    }

    // middle left handle
    handle.setRect(rect.getX() - HANDLE_SIZE,
                   rect.getY() + rect.getHeight() / 2 - HANDLE_SIZE / 2,
                   HANDLE_SIZE, HANDLE_SIZE);
    if (handle.contains(point)) {
      return HANDLE_MIDDLE_LEFT;
    }

    // bottom left handle
    handle.setRect(rect.getX() - HANDLE_SIZE, rect.getY() + rect.getHeight(),
                   HANDLE_SIZE, HANDLE_SIZE);
    if (handle.contains(point)) {
      return HANDLE_BOTTOM_LEFT;
    }

    // bottom center handle
    handle.setRect(rect.getX() + rect.getWidth() / 2 - HANDLE_SIZE / 2,
                   rect.getY() + rect.getHeight(), HANDLE_SIZE, HANDLE_SIZE);
    if (handle.contains(point)) {
      return HANDLE_BOTTOM_CENTER;
    }

    // bottom right handle
    handle.setRect(rect.getX() + rect.getWidth(),
                   rect.getY() + rect.getHeight(), HANDLE_SIZE, HANDLE_SIZE);
    if (handle.contains(point)) {
      return HANDLE_BOTTOM_RIGHT;
    }

    // middle right handle
    handle.setRect(rect.getX() + rect.getWidth(),
                   rect.getY() + rect.getHeight() / 2 - HANDLE_SIZE / 2,
                   HANDLE_SIZE, HANDLE_SIZE);
    if (handle.contains(point)) {
      return HANDLE_MIDDLE_RIGHT;
    }

    // top right handle
    handle.setRect(rect.getX() + rect.getWidth(), rect.getY() - HANDLE_SIZE,
                   HANDLE_SIZE, HANDLE_SIZE);
    if (handle.contains(point)) {
      return HANDLE_TOP_RIGHT;
    }

    return HANDLE_NONE;
  }


  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
    // Only page 0 exists; any other index reports no such page.
    if (pageIndex != 0) {
      return Printable.NO_SUCH_PAGE;
    }

    Graphics2D g2 = (Graphics2D) graphics;
    // Moving to the imageable origin lets the offsets be used directly in page units, without the
    // preview's scale or page-area translation.
    g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

    AffineTransform at = new AffineTransform();

    // scale glyph to fill available space
    at.setToScale(scaledWidth / glyphOutline.getBounds2D().getWidth(),
                  scaledHeight / glyphOutline.getBounds2D().getHeight());
    Shape shape = at.createTransformedShape(glyphOutline);

    // position glyph on the page
    at.setToTranslation(offsetX, offsetY);
    shape = at.createTransformedShape(shape);

    g2.setColor(glyphColor);
    g2.fill(shape);

    return Printable.PAGE_EXISTS;
  }

  // accessors for the mouse handlers
  static int getActiveHandle(GlyphPreviewPanel panel) {
    return panel.activeHandle;
  }

  /**
   * The setters do not repaint; changes appear on the next paint.
   */
  static void setActiveHandle(GlyphPreviewPanel panel, int handle) {
    panel.activeHandle = handle;
  }

  static Shape getDisplayedShape(GlyphPreviewPanel panel) {
    return panel.displayedShape;
  }

  static boolean isDragging(GlyphPreviewPanel panel) {
    return panel.dragging;
  }

  static void setDragging(GlyphPreviewPanel panel, boolean dragging) {
    panel.dragging = dragging;
  }

  static Point getLastMousePoint(GlyphPreviewPanel panel) {
    return panel.lastMousePoint;
  }

  static void setLastMousePoint(GlyphPreviewPanel panel, Point point) {
    panel.lastMousePoint = point;
  }

  static Shape getGlyphOutline(GlyphPreviewPanel panel) {
    return panel.glyphOutline;
  }

  /**
   * Returns the value saved by the most recent paint; it is not recomputed here.
   */
  static double getScale(GlyphPreviewPanel panel) {
    return panel.scale;
  }

  static double getOffsetX(GlyphPreviewPanel panel) {
    return panel.offsetX;
  }

  static void setOffsetX(GlyphPreviewPanel panel, double offsetX) {
    panel.offsetX = offsetX;
  }

  static double getOffsetY(GlyphPreviewPanel panel) {
    return panel.offsetY;
  }

  static void setOffsetY(GlyphPreviewPanel panel, double offsetY) {
    panel.offsetY = offsetY;
  }

  static double getScaledWidth(GlyphPreviewPanel panel) {
    return panel.scaledWidth;
  }

  static void setScaledWidth(GlyphPreviewPanel panel, double scaledWidth) {
    panel.scaledWidth = scaledWidth;
  }

  static double getScaledHeight(GlyphPreviewPanel panel) {
    return panel.scaledHeight;
  }

  static void setScaledHeight(GlyphPreviewPanel panel, double scaledHeight) {
    panel.scaledHeight = scaledHeight;
  }
}
