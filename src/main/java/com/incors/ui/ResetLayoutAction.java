package com.incors.ui;

class ResetLayoutAction extends unnamed.BackgroundTask {
    private final ConfigPanel panel;

    ResetLayoutAction(ConfigPanel panel) {
        this.panel = panel;
    }

    public Object construct() {
        ConfigPanel.setLayoutState(panel, panel.loadLayoutState());
        if(ConfigPanel.getLayoutState(panel) != null) {
            ConfigPanel.applyLayout(panel);

            panel.remove(ConfigPanel.getPlaceholder(panel));
            panel.add(ConfigPanel.getFirstComponent(panel), xorText(""));
            panel.add(ConfigPanel.getSecondComponent(panel), xorText(""));

            panel.revalidate();
        }
        return null;
    }

    private static String xorText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            chars[i] = (char)(chars[i]
            ^ ((i % 5 == 0) ? '*': (i % 5 == 1) ? 'y':
               (i % 5 == 2) ? '\"': (i % 5 == 3) ? 'm':
               'O'
            ));
        } while (++i < length);
        return new String(chars);
    }
}
