package com.incors.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import javax.swing.JMenuItem;

/**
 * Vector font aware extension of JMenuItem (antialiasing)
 *
 */
public class AntialiasedMenuItem extends JMenuItem {
    private ToolkitWrapper toolkit;
    private GraphicsWrapper graphics;
    private boolean antialias = true;

    /**
     * Paints the menu item, through the wrapping graphics
     * while a VectorFont is set.
     */
    public void paintComponent(Graphics g) {
        prepareGraphics(g);
        super.paintComponent(graphics == null ? g : graphics);
    }

    public void paint(Graphics g) {
        prepareGraphics(g);
        super.paint(graphics == null ? g : graphics);
    }

    public void print(Graphics g) {
        prepareGraphics(g);
        super.print(graphics == null ? g : graphics);
    }

    public void printComponent(Graphics g) {
        prepareGraphics(g);
        super.printComponent(graphics == null ? g : graphics);
    }

    public Graphics getGraphics() {
        Graphics g = super.getGraphics();
        if (g == null)
            return null;
        prepareGraphics(g);
        return (graphics == null ? g : new GraphicsWrapper((Graphics2D)g));
    }

    private void prepareGraphics(Graphics g) {
        // Already wrapped: keep the wrapper
        if (g instanceof GraphicsWrapper) {
            graphics = (GraphicsWrapper)g;
            return;
        }

        Graphics2D g2d = (Graphics2D)g;

        // Enable font anti-aliasing
        if(antialias){
            g2d.setRenderingHint(
                RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        } else {
            g2d.setRenderingHint(
                RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }

        // If it's a Graphics that refers to a VectorFont, make
        // use of our extended rendering aware WrapperGraphics class
        if (getFont() instanceof VectorFont) {
            if (graphics==null)
                graphics = new GraphicsWrapper(g2d);
            else
                graphics.setDelegate(g2d);
        }
        else {
            graphics = null;
        }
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
        this.antialias=antialias;
    }

    /** Returns true if antialiasing is enabled. */
    public boolean isAntialias(){
        return antialias;
    }

}
