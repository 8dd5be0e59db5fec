/*
 * Gives a JLabel VectorFont support. Every paint and print entry point calls prepareGraphics
 * first; it sets the text antialiasing hint and, while the font is a VectorFont, keeps a single
 * GraphicsWrapper whose delegate becomes the Graphics just passed in, and the superclass then
 * paints through that wrapper. getFontMetrics returns CustomFontMetrics for a VectorFont, and
 * getToolkit a lazily built ToolkitWrapper once the label is displayable.
 */
package com.incors.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import javax.swing.JLabel;

public class VectorFontLabel extends JLabel {

    public static int state;
    
    /**
     * Shared by the paint, print and getGraphics paths; null whenever the current font is not a
     * VectorFont.
     */
    private GraphicsWrapper wrappedGraphics;
    private boolean antialias = true;
    private ToolkitWrapper toolkit;

    @Override
    public void paintComponent(Graphics g) {

    	prepareGraphics(g);

        // Ordering matters: prepareGraphics sets or clears wrappedGraphics for the current font
        // before this branch reads it.
        if (wrappedGraphics == null) {
            super.paintComponent(g);
        } else {
            super.paintComponent(wrappedGraphics);
        }
    }

    @Override
    public void paint(Graphics g) {

    	prepareGraphics(g);

        if (wrappedGraphics == null) {
            super.paint(g);
        } else {
            super.paint(wrappedGraphics);
        }
    }

    @Override
    public void print(Graphics g) {

    	prepareGraphics(g);

        if (wrappedGraphics == null) {
            super.print(g);
        } else {
            super.print(wrappedGraphics);
        }
    }

    @Override
    public void printComponent(Graphics g) {

    	prepareGraphics(g);

        if (wrappedGraphics == null) {
            super.printComponent(g);
        } else {
            super.printComponent(wrappedGraphics);
        }
    }

    @Override
    public Graphics getGraphics() {

        Graphics g = super.getGraphics();

        prepareGraphics(g);

        if (wrappedGraphics == null) {
            return g;
        } else {
            // This is the same cached wrapper the paint methods use, now delegating to g; the next
            // paint or print call points it at another Graphics.
            return wrappedGraphics;
        }
    }

    private void prepareGraphics(Graphics g) {
        // An incoming wrapper becomes the cached one directly, skipping the hint update and the
        // font check.
        if (g instanceof GraphicsWrapper) {
            // This is an instance of the GraphicsWrapper class
            wrappedGraphics = (GraphicsWrapper) g;
            return;
        }

        // Any non-wrapper Graphics is assumed to be a Graphics2D; another type makes this cast
        // throw ClassCastException.
        Graphics2D graphics2D = (Graphics2D) g;

        if (antialias) {
            graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        } else {
            graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }

        // Checked on every call, so changing the font away from VectorFont clears the wrapper at
        // the next paint.
        if (getFont() instanceof VectorFont) {
            // The selected font is a VectorFont class
            // We must ensure we have a valid wrapped graphics object
            if (wrappedGraphics == null) {
                // First time, create a new instance
                wrappedGraphics = new GraphicsWrapper((Graphics2D) g);
            }

            // Update the delegate graphics object
            wrappedGraphics.setDelegate((Graphics2D) g);
        } else {
            // The selected font is not a VectorFont
            // Reset the wrappedGraphics instance
            wrappedGraphics = null;
        }
    }

    /** Measures a VectorFont with its own metrics; Swing does not ask the toolkit for them. */
    @Override
    public FontMetrics getFontMetrics(Font font) {
        if (font instanceof VectorFont) {
            return CustomFontMetrics.forFont((VectorFont) font);
        }
        return super.getFontMetrics(font);
    }

    @Override
    public Toolkit getToolkit() {
        // For a VectorFont the toolkit wrapper is built on the first displayable call and reused
        // after that.
        if (!isDisplayable()) {
            return super.getToolkit();
        } else if (getFont() instanceof VectorFont) {
            if (toolkit == null) {
                toolkit = new ToolkitWrapper(super.getToolkit());
            }
            return toolkit;
        } else {
            return super.getToolkit();
        }
    }

    public void setAntialias(boolean aa) {
        // Takes effect the next time prepareGraphics runs.
        antialias = aa;
    }

    public boolean isAntialias() {
        return antialias;
    }
}
