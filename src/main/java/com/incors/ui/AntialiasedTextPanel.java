package com.incors.ui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import com.incors.font.CustomFontMetrics;
import com.incors.font.GraphicsWrapper;
import com.incors.font.ToolkitWrapper;
import com.incors.font.VectorFont;
import com.incors.swing.ToolTipList;

/**
 * Eine Komponente, die abhängig von der Einstellung `textAntialias`
 * Text mit oder ohne Antialiasing darstellt.
 * When a VectorFont is installed, the graphics and the toolkit are wrapped.
 */
public class AntialiasedTextPanel
    extends ToolTipList {
    private ToolkitWrapper wrappedToolkit;
    private GraphicsWrapper wrappedGraphics;
    private boolean textAntialias = true;

    public AntialiasedTextPanel() {
        super();
    }

    public void paintComponent(Graphics g) {
        wrapGraphics(g);
        if (wrappedGraphics != null) {
            super.paintComponent(wrappedGraphics);
        }
        else {
            super.paintComponent(g);
        }
    }

    public void paint(Graphics g) {
        wrapGraphics(g);
        if (wrappedGraphics != null) {
            super.paint(wrappedGraphics);
        }
        else {
            super.paint(g);
        }
    }

    public void print(Graphics g) {
        wrapGraphics(g);
        if (wrappedGraphics != null) {
            super.print(wrappedGraphics);
        }
        else {
            super.print(g);
        }
    }

    public void printComponent(Graphics g) {
        wrapGraphics(g);
        if (wrappedGraphics != null) {
            super.printComponent(wrappedGraphics);
        }
        else {
            super.printComponent(g);
        }
    }

    public Graphics getGraphics() {
        Graphics g = super.getGraphics();
        wrapGraphics(g);
        return wrappedGraphics == null ? g : wrappedGraphics;
    }

    private void wrapGraphics(Graphics g) {
        //Graphics that are already wrapped are used as they are
        if (g instanceof GraphicsWrapper) {
            wrappedGraphics = (GraphicsWrapper) g;
            return;
        }
        Graphics2D g2 = (Graphics2D) g;
        if (!textAntialias) {
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
        else {
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
        //Only vector fonts are drawn through the wrapper
        if (!(getFont() instanceof VectorFont)) {
            wrappedGraphics = null;
        }
        else {
            if (wrappedGraphics == null) {
                wrappedGraphics = new GraphicsWrapper( (Graphics2D) g);
            }
            else {
                //An existing wrapper gets the current graphics as its target
                wrappedGraphics.setDelegate( (Graphics2D) g);
            }
        }
    }

    /** Measures a VectorFont with its own metrics; Swing does not ask the toolkit for them. */
    public FontMetrics getFontMetrics(Font font) {
        if (font instanceof VectorFont) {
            return CustomFontMetrics.forFont((VectorFont) font);
        }
        return super.getFontMetrics(font);
    }

    public Toolkit getToolkit() {
        if (!isDisplayable()) {
            return super.getToolkit();
        }
        else {
            //Vector fonts use the wrapped toolkit
            if (!(getFont() instanceof VectorFont)) {
                return super.getToolkit();
            }
            else {
                if (wrappedToolkit == null) {
                    wrappedToolkit = new ToolkitWrapper(super.getToolkit());
                }
                return wrappedToolkit;
            }
        }
    }

    public void setTipsEnabled(boolean on) {
        textAntialias = on;
    }

    public boolean isTipsEnabled() {
        return textAntialias;
    }

}
