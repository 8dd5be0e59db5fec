package com.incors.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Vector font aware extension of DefaultTableCellRenderer (antialiasing)
 *
 */
public class AntialiasedTableCellRenderer
    extends DefaultTableCellRenderer {

    ToolkitWrapper toolkit;

    GraphicsWrapper graphics = new GraphicsWrapper();
    private boolean antialias = true;

    /**
     * Paints the component through the wrapping graphics.
     */
    public void paintComponent(Graphics g) {
        prepareGraphics(g);
        super.paintComponent(graphics);
    }

    public void paint(Graphics g) {
        prepareGraphics(g);
        super.paint(graphics);
    }

    public void print(Graphics g) {
        prepareGraphics(g);
        super.print(graphics);
    }

    public void printComponent(Graphics g) {
        prepareGraphics(g);
        super.printComponent(graphics);
    }

    public Graphics getGraphics() {
        Graphics g = super.getGraphics();
        if (g == null)
            return null;
        prepareGraphics(g);
        return new GraphicsWrapper((Graphics2D)g);
    }

    protected void prepareGraphics(Graphics g) {
        Graphics2D g2d;

        // Already wrapped: keep the wrapper
        if (g instanceof GraphicsWrapper) {
            graphics = (GraphicsWrapper)g;
            return;
        }

        g2d = (Graphics2D)g;

        if(antialias){
            // Enable anti-aliasing
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                 RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        } else {
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                 RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }

        // Hand the graphics to the wrapper
        graphics.setDelegate(g2d);
    }

    /** Measures a VectorFont with its own metrics; Swing does not ask the toolkit for them. */
    public FontMetrics getFontMetrics(Font font) {
        if (font instanceof VectorFont)
            return CustomFontMetrics.forFont((VectorFont) font);
        return super.getFontMetrics(font);
    }

    /**
     * Returns the wrapping Toolkit while a VectorFont is set,
     * else the default one.
     *
     * @return The Toolkit of this component
     */
    public Toolkit getToolkit() {
        if (!isDisplayable())
            return super.getToolkit();

        // If it's a Toolkit that refers to a VectorFont, make
        // use of our extended ToolkitWrapper class
        if (getFont() instanceof VectorFont) {
            if (toolkit == null)
                toolkit = new ToolkitWrapper(super.getToolkit());
            return toolkit;
        }
        else {
            return super.getToolkit();
        }
    }

    /** Enables or disables antialiasing. */
    public void setAntialias(boolean antialias){
        this.antialias= antialias;
    }

    /** Returns true if antialiasing is enabled. */
    public boolean isAntialias(){
        return antialias;
    }
}
