/*
 * Wraps a Graphics2D and hands calls on to it, changing only three things: String drawString,
 * getFontMetrics and create. When the delegate's current font is a VectorFont, a String is drawn
 * as a glyph vector built from that font and stroked on the delegate, and its metrics come from
 * CustomFontMetrics. The wrapper keeps no drawing state of its own: font, colour, clip and
 * transform all live in the delegate. As a result, setFont followed by drawString only works as
 * intended because both go through the same delegate.
 */
package com.incors.font;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * Graphics2D that hands every call on to the component's graphics,
 * except that text in a {@link VectorFont} is drawn as the glyph outlines
 * of that font.
 */
public class GraphicsWrapper extends Graphics2D {
    /**
     * Holds all drawing state; null until set by the second constructor or setDelegate.
     */
    private Graphics2D delegate;

    /**
     * Leaves the delegate null, and every method dereferences it, so setDelegate must be called
     * before the wrapper is used.
     */
    public GraphicsWrapper() {
    }

    public GraphicsWrapper(Graphics2D g) {
        delegate = g;
    }

    /**
     * Swaps the target outright; since the wrapper stores no font, colour or transform, the new
     * delegate's own settings apply from then on.
     */
    public void setDelegate(Graphics2D g) {
        delegate = g;
    }

    // draws the glyphs of the VectorFont with their origin at (x, y)
    private void drawVectorString(String str, float x, float y) {
        // The cast relies on a VectorFont returning a VectorGlyphVector; this method is reached
        // only after drawString has checked that the font is a VectorFont. The render context
        // comes from the delegate, so the glyphs are built for its current hints.
        VectorGlyphVector gv = (VectorGlyphVector)getFont().createGlyphVector(getFontRenderContext(), str);
        // The glyphs are laid out around the origin, so the delegate is shifted to (x, y), drawn
        // on and shifted back. For example, a string at (10, 20) is drawn under translate(10, 20),
        // then translate(-10, -20) returns the transform to where it was.
        delegate.translate(x, y);
        gv.draw(delegate);
        delegate.translate(-x, -y);
    }

    /**
     * The int position is widened to float for the vector path; the float overload below makes the
     * same font check.
     */
    public void drawString(String str, int x, int y) {
        if (getFont() instanceof VectorFont)
            drawVectorString(str, x, y);
        else
            delegate.drawString(str, x, y);
    }

    public void drawString(String str, float x, float y) {
        if (getFont() instanceof VectorFont)
            drawVectorString(str, x, y);
        else
            delegate.drawString(str, x, y);
    }

    /**
     * Vector fonts get metrics from their own ascent, descent and advances, shared through the
     * cache in CustomFontMetrics.forFont; any other font is measured by the delegate.
     */
    public FontMetrics getFontMetrics(Font f) {
        if (f instanceof VectorFont)
            return CustomFontMetrics.forFont((VectorFont)f);
        return delegate.getFontMetrics(f);
    }

    /** The copy is wrapped as well, so that it draws vector fonts too. */
    public Graphics create() {
        // The new wrapper owns the delegate's copy, so disposing that wrapper disposes the copy
        // and leaves this delegate alone.
        return new GraphicsWrapper((Graphics2D)delegate.create());
    }

    /**
     * These overloads and drawGlyphVector make no VectorFont check; the delegate draws whatever it
     * is given.
     */
    public void drawString(AttributedCharacterIterator iterator, int x, int y) {
        delegate.drawString(iterator, x, y);
    }

    public void drawString(AttributedCharacterIterator iterator, float x, float y) {
        delegate.drawString(iterator, x, y);
    }

    public void drawGlyphVector(GlyphVector g, float x, float y) {
        delegate.drawGlyphVector(g, x, y);
    }

    public void draw(Shape s) {
        delegate.draw(s);
    }

    public void fill(Shape s) {
        delegate.fill(s);
    }

    public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
        return delegate.hit(rect, s, onStroke);
    }

    public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
        return delegate.drawImage(img, xform, obs);
    }

    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
        delegate.drawImage(img, op, x, y);
    }

    public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
        delegate.drawRenderedImage(img, xform);
    }

    public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
        delegate.drawRenderableImage(img, xform);
    }

    public GraphicsConfiguration getDeviceConfiguration() {
        return delegate.getDeviceConfiguration();
    }

    public void setComposite(Composite comp) {
        delegate.setComposite(comp);
    }

    public Composite getComposite() {
        return delegate.getComposite();
    }

    public void setPaint(Paint paint) {
        delegate.setPaint(paint);
    }

    public Paint getPaint() {
        return delegate.getPaint();
    }

    public void setStroke(Stroke s) {
        delegate.setStroke(s);
    }

    public Stroke getStroke() {
        return delegate.getStroke();
    }

    public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
        delegate.setRenderingHint(hintKey, hintValue);
    }

    public Object getRenderingHint(RenderingHints.Key hintKey) {
        return delegate.getRenderingHint(hintKey);
    }

    public void setRenderingHints(Map hints) {
        delegate.setRenderingHints(hints);
    }

    public void addRenderingHints(Map hints) {
        delegate.addRenderingHints(hints);
    }

    public RenderingHints getRenderingHints() {
        return delegate.getRenderingHints();
    }

    public void translate(int x, int y) {
        delegate.translate(x, y);
    }

    public void translate(double tx, double ty) {
        delegate.translate(tx, ty);
    }

    public void rotate(double theta) {
        delegate.rotate(theta);
    }

    public void rotate(double theta, double x, double y) {
        delegate.rotate(theta, x, y);
    }

    public void scale(double sx, double sy) {
        delegate.scale(sx, sy);
    }

    public void shear(double shx, double shy) {
        delegate.shear(shx, shy);
    }

    public void transform(AffineTransform tx) {
        delegate.transform(tx);
    }

    public void setTransform(AffineTransform tx) {
        delegate.setTransform(tx);
    }

    public AffineTransform getTransform() {
        return delegate.getTransform();
    }

    public void setBackground(Color color) {
        delegate.setBackground(color);
    }

    public Color getBackground() {
        return delegate.getBackground();
    }

    public void clip(Shape s) {
        delegate.clip(s);
    }

    /**
     * Also used by drawVectorString to build glyph vectors, so changing hints on the delegate
     * changes how vector text is laid out.
     */
    public FontRenderContext getFontRenderContext() {
        return delegate.getFontRenderContext();
    }

    public Color getColor() {
        return delegate.getColor();
    }

    public void setColor(Color c) {
        delegate.setColor(c);
    }

    public void setPaintMode() {
        delegate.setPaintMode();
    }

    public void setXORMode(Color c1) {
        delegate.setXORMode(c1);
    }

    /**
     * Read back from the delegate, so the VectorFont check in drawString also sees a font set on
     * the delegate directly.
     */
    public Font getFont() {
        return delegate.getFont();
    }

    /**
     * Stored only on the delegate; there is no copy in the wrapper to keep in step.
     */
    public void setFont(Font font) {
        delegate.setFont(font);
    }

    public Rectangle getClipBounds() {
        return delegate.getClipBounds();
    }

    public void clipRect(int x, int y, int width, int height) {
        delegate.clipRect(x, y, width, height);
    }

    public void setClip(int x, int y, int width, int height) {
        delegate.setClip(x, y, width, height);
    }

    public Shape getClip() {
        return delegate.getClip();
    }

    public void setClip(Shape clip) {
        delegate.setClip(clip);
    }

    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
        delegate.copyArea(x, y, width, height, dx, dy);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        delegate.drawLine(x1, y1, x2, y2);
    }

    public void fillRect(int x, int y, int width, int height) {
        delegate.fillRect(x, y, width, height);
    }

    public void clearRect(int x, int y, int width, int height) {
        delegate.clearRect(x, y, width, height);
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        delegate.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        delegate.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public void drawOval(int x, int y, int width, int height) {
        delegate.drawOval(x, y, width, height);
    }

    public void fillOval(int x, int y, int width, int height) {
        delegate.fillOval(x, y, width, height);
    }

    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        delegate.drawArc(x, y, width, height, startAngle, arcAngle);
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        delegate.fillArc(x, y, width, height, startAngle, arcAngle);
    }

    public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        delegate.drawPolyline(xPoints, yPoints, nPoints);
    }

    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        delegate.drawPolygon(xPoints, yPoints, nPoints);
    }

    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        delegate.fillPolygon(xPoints, yPoints, nPoints);
    }

    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        return delegate.drawImage(img, x, y, observer);
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        return delegate.drawImage(img, x, y, width, height, observer);
    }

    public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        return delegate.drawImage(img, x, y, bgcolor, observer);
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        return delegate.drawImage(img, x, y, width, height, bgcolor, observer);
    }

    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
        return delegate.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
        return delegate.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
    }

    /**
     * Disposes the wrapped graphics itself, not just this wrapper.
     */
    public void dispose() {
        delegate.dispose();
    }
}
