/*
 * Fills the font panel with its filtered fonts and, once a font list exists, replaces the progress
 * panel with the list panel in the centre and the detail panel at the south, then revalidates so
 * the new layout takes effect.
 */
package com.incors.ui;

class ResetLayoutAction extends unnamed.BackgroundTask {
    private final FontPanel panel;

    ResetLayoutAction(FontPanel panel) {
        this.panel = panel;
    }

    public Object construct() {
        // If getFilteredFonts yields null, the progress panel stays and the layout is left
        // unchanged.
        FontPanel.setFonts(panel, panel.getFilteredFonts());
        if(FontPanel.getFonts(panel) != null) {
            FontPanel.refreshList(panel);

            panel.remove(FontPanel.getProgressPanel(panel));
            panel.add(FontPanel.getListPanel(panel), java.awt.BorderLayout.CENTER);
            panel.add(FontPanel.getDetailPanel(panel), java.awt.BorderLayout.SOUTH);

            // Needed after removing and adding children so that the container lays them out again.
            panel.revalidate();
        }
        return null;
    }

    private static String xorText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int i = 0;
        for (; i < length; ++i) {
            chars[i] = (char)(chars[i]
            ^ ((i % 5 == 0) ? '*': (i % 5 == 1) ? 'y':
               (i % 5 == 2) ? '\"': (i % 5 == 3) ? 'm':
               'O'
            ));
        }
        return new String(chars);
    }
}
