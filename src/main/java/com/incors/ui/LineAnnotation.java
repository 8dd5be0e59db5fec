/*
 * Draws a line annotation as anti-aliased, round-capped segments, each joining the last point to
 * the new one, and returns the rectangle each segment touched. draw starts a stroke by first
 * moving the last point to the start position, so its segment has zero length. paintBody and
 * redraw continue from the last point. The width set by setSize drives both the stroke and the
 * margin of the returned rectangle. Two icons with fixed offsets are offered for normal and hover
 * display.
 */
package com.incors.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class LineAnnotation implements Annotation, Serializable {
    private ImageIcon startIcon;
    private ImageIcon endIcon;
    private Point startOffset = new Point(-8,-76);
    private Point endOffset = new Point(-7,-79);
    /**
     * These fields are transient, and field initializers do not run on deserialization, so they
     * come back as 0, not -1; draw sets them before any segment is painted.
     */
    private transient int lastX = -1;
    private transient int lastY = -1;
    private double lineWidth = -1;
    private double halfWidth;
    /**
     * Transient and rebuilt by updateStroke whenever it is found null, which is the case after
     * deserialization.
     */
    private transient Stroke stroke;
    private Color color = Color.black;

    public LineAnnotation(double size) {
        try {
            // If loading throws, the stack trace is printed and the icon fields may stay null;
            // setSize still runs, so the stroke is always built.
            this.startIcon = new ImageIcon(getClass().getClassLoader().getResource(LineAnnotation.xorText("")));
            this.endIcon = new ImageIcon(getClass().getClassLoader().getResource(LineAnnotation.xorText("")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setSize(size);
    }

    public Rectangle draw(Graphics2D g2d, int x, int y) {
        // Rebuilds the stroke lazily, covering an instance restored by deserialization.
        if(stroke == null) updateStroke();
        lastX = x;
        lastY = y;
        return paintBody(g2d, x, y);
    }

    public Rectangle paintBody(Graphics2D g2d, int x, int y) {
        if(stroke == null) updateStroke();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor(color);
        g2d.setStroke(stroke);
        g2d.drawLine(lastX, lastY, x, y);
        // The rectangle is computed before the last point is moved, because it needs both the old
        // point and the new one.
        Rectangle dirtyRect = computeDirtyRect(x, y);
        lastX = x;
        lastY = y;
        return dirtyRect;
    }

    public Rectangle redraw(Graphics2D g2d, int x, int y) {
        return paintBody(g2d, x, y);
    }

    public void setSize(double dt) {
        lineWidth = dt;
        // halfWidth pads the rectangle's origin so that a round cap of that radius at either end
        // is covered.
        halfWidth = dt / 2;
        updateStroke();
    }

    private void updateStroke() {
        stroke = new BasicStroke((float)lineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    }

    public double getSize() {
        return lineWidth;
    }

    public void setColor(Color c) {
        this.color = c;
    }

    public Color getColor() {
        return color;
    }

    // area covered by the segment from the last point to (x, y), widened by the stroke
    private Rectangle computeDirtyRect(int x, int y) {
        // When ObservablePanel.flag is zero, each branch uses the smaller coordinates minus
        // halfWidth as the origin, and the absolute differences plus the full width as the size.
        // Example: width 4, last (10,10), new (20,15); both coordinates grow, giving Rectangle(8,
        // 8, 14, 9).
        int n = ObservablePanel.flag;
        Rectangle dirtyRect = new Rectangle();
        int current = x;
        int previous = lastX;
        if (n == 0) {
            if (current > previous) {
                if (y > lastY) {
                    dirtyRect = new Rectangle((int)Math.round(lastX - halfWidth),
                                              (int)Math.round(lastY - halfWidth),
                                              (int)Math.round(x - lastX + lineWidth),
                                              (int)Math.round(y - lastY + lineWidth));
                    if (n == 0) return dirtyRect;
                }
                dirtyRect = new Rectangle((int)Math.round(lastX - halfWidth),
                                          (int)Math.round(y - halfWidth),
                                          (int)Math.round(x - lastX + lineWidth),
                                          (int)Math.round(lastY - y + lineWidth));
                if (n == 0) return dirtyRect;
            }
            // When x did not grow, the choice falls to whether y grew relative to lastY.
            current = y;
            previous = lastY;
        }
        if (current > previous) {
            dirtyRect = new Rectangle((int)Math.round(x - halfWidth),
                                      (int)Math.round(lastY - halfWidth),
                                      (int)Math.round(lastX - x + lineWidth),
                                      (int)Math.round(y - lastY + lineWidth));
            if (n == 0) return dirtyRect;
        }
        dirtyRect = new Rectangle((int)Math.round(x - halfWidth),
                                  (int)Math.round(y - halfWidth),
                                  (int)Math.round(lastX - x + lineWidth),
                                  (int)Math.round(lastY - y + lineWidth));
        return dirtyRect;
    }

    public Icon getIcon() {
        return startIcon;
    }

    public Point getIconOffset() {
        return startOffset;
    }

    public Icon getHoverIcon() {
        return endIcon;
    }

    public Point getHoverOffset() {
        return endOffset;
    }

    /**
     * Uses the same position-modulo-5 XOR scheme as the other helpers, with its own five key
     * characters; applying it twice restores the input.
     */
    private static String xorText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int i = 0;
        for (; i < length; ++i) {
            chars[i] = (char)(chars[i]
            ^ ((i % 5 == 0) ? '^': (i % 5 == 1) ? '\b':
               (i % 5 == 2) ? 'o': (i % 5 == 3) ? '\u0019':
               't'
            ));
        }
        return new String(chars);
    }
}
