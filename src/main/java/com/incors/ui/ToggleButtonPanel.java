/*
 * Pairs a card area with a right-aligned row of icon toggle buttons, one per card. addCard stores
 * the panel in the CardPanel under a name and adds a button whose tooltip holds that same name, so
 * the tooltip text is the key linking a button to its card. All buttons share one ButtonGroup, so
 * selecting one deselects the rest. Button clicks go through dispatchButtonAction into
 * onButtonAction, which shows the card named by the clicked button's tooltip; show goes the other
 * way, showing a card and selecting its button.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import com.incors.swing.CardPanel;

public class ToggleButtonPanel extends JPanel {
    ButtonGroup buttonGroup = new ButtonGroup();
    BorderLayout layout = new BorderLayout();
    CardPanel cards = new CardPanel();
    JPanel buttonPanel = new JPanel();
    FlowLayout flowLayout = new FlowLayout();

    public ToggleButtonPanel() {
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        } // end try
    } // end constructor


    public void addCard(JPanel panel, String name, Icon icon) {
        cards.add(panel, name);

        JToggleButton button = new JToggleButton();
        // The one-pixel margins and minimum size keep each button close to its icon's size in the
        // flow row.
        button.setMargin(new Insets(1, 1, 1, 1));
        button.setMinimumSize(new Dimension(1, 1));
        button.setIcon(icon);
        button.setToolTipText(name);
        button.addActionListener(new ToggleButtonListener(this));
        buttonGroup.add(button);

        // Selecting the first button added means the group starts with a selection instead of
        // none.
        if (buttonGroup.getButtonCount() == 1) {
            button.setSelected(true);
        }

        buttonPanel.add(button);
    } // end method addCard


    public void show(String name) {
        cards.showByName(name);
        Enumeration buttons = buttonGroup.getElements();
        while (buttons.hasMoreElements()) {
            JToggleButton button = (JToggleButton) buttons.nextElement();
            // Stops at the first tooltip match, so if two cards share a name only the first button
            // is selected.
            if (button.getToolTipText().equals(name)) {
                button.setSelected(true);
                break;
            } // end if
        } // end while
    } // end method show


    public String getSelectedName() {
        // Answers from the CardPanel's visible card rather than from button selection.
        return cards.getVisibleName();
    } // end method getSelectedName


    private void onButtonAction(ActionEvent e) {
        try {
            // Any exception, including a failed cast of the event source, is printed and the card
            // stays unchanged.
            JToggleButton button = (JToggleButton) e.getSource();
            String name = button.getToolTipText();
            cards.showByName(name);
        } catch (Exception ex) {
            ex.printStackTrace();
        } // end try
    } // end method onButtonAction


    private void init() throws Exception {
        setLayout(layout);
        // The buttons sit in the south region under the cards and line up at the right edge.
        flowLayout.setAlignment(FlowLayout.RIGHT);
        buttonPanel.setLayout(flowLayout);
        add(cards, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    } // end method init


    // lets the button listener reach the private handler
    static void dispatchButtonAction(ToggleButtonPanel panel, ActionEvent e) {
        panel.onButtonAction(e);
    } // end method dispatchButtonAction

    // XORs each character with a repeating five-value key
    private static String xorDecode(String str) {
        char[] result = str.toCharArray();
        int keySize = 5;
        int length = result.length;
        int idx = 0;
        while (idx < length) {
            // With five key values, character six reuses the first one; running the method twice
            // returns the input.
            result[idx] ^= switch (idx % keySize) {
                case 0 -> 91;
                case 1 -> 52;
                case 2 -> 28;
                case 3 -> 46;
                default -> 11;
            };
            idx++;
        }
        return new String(result);
    }

} // end class ToggleButtonPanel
