/*
 * Tooltip that shows a component from its ComponentProvider instead of text: it takes that
 * component's preferred size and paints it through a CellRendererPane over a filled background,
 * with a border drawn on top. The border and background come from UIManager lookups made once in
 * the constructor, with fixed fallbacks. With no provider, or a provider that returns null, sizing
 * and painting fall back to plain JToolTip behaviour. Painting changes the component's opaque flag
 * for the duration and restores it afterwards.
 */
package com.incors.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class ComponentToolTip extends JToolTip {
    private ComponentProvider provider;
    private CellRendererPane rendererPane;
    private Border border;
    private Color background;

    public ComponentToolTip() {
        super();
        rendererPane = new CellRendererPane();
        border = UIManager.getBorder(decryptString(""));
        // UIManager.getBorder returns null for an undefined key, so a black line border is used
        // instead.
        if (border == null) border = BorderFactory.createLineBorder(Color.black);
        background = UIManager.getColor(decryptString(""));
        // A pale yellow (255,255,224) is the fallback when the look and feel defines no such
        // colour.
        if (background == null) background = new Color(255,255,224);
    }

    public void setProvider(ComponentProvider provider) {
        this.provider = provider;
    }

    public Dimension getPreferredSize() {
        if (provider == null || provider.getComponent() == null) {
            return super.getPreferredSize();
        } else {
            return provider.getComponent().getPreferredSize();
        }
    }

    protected void paintComponent(Graphics g) {
        if (provider != null) {
            JComponent c = provider.getComponent();
            if (c == null) {
                super.paintComponent(g);
                return;
            }

            // The opaque flag and border are saved so the component is left as it was after this
            // paint.
            boolean isOpaque = c.isOpaque();
            Border oldBorder = c.getBorder();

            // A non-opaque component skips its own background, so the fill below shows through it.
            c.setOpaque(false);
            g.setColor(background);
            g.fillRect(0, 0, c.getPreferredSize().width, c.getPreferredSize().height);

            // The final true validates the component before it is painted into this tooltip at its
            // preferred size.
            rendererPane.paintComponent(g, c, this,
                                        0, 0, c.getPreferredSize().width, c.getPreferredSize().height,
                                        true);
            // The border is painted after the content so it sits on top of it.
            border.paintBorder(c, g, 0, 0, c.getPreferredSize().width, c.getPreferredSize().height);

            c.setBorder(oldBorder);
            c.setOpaque(isOpaque);
        } else {
            super.paintComponent(g);
        }
    }

    // XOR-decodes a string constant with a five-value rotating key.
    private static String decryptString(String str) {
        char[] data = str.toCharArray();
        int length = data.length;
        int ii = 0;
        while (ii < length) {
            data[ii] = (char) (data[ii] ^ (char) (((ii) % 5 == 0) ? '\r' : ((ii) % 5 == 1) ? ']' : ((ii) % 5 == 2) ? 'k' : ((ii) % 5 == 3) ? '!' : 'f'));
            ii++;
        }
        return new String(data);
    }

}
