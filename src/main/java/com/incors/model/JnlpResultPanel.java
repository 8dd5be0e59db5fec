/*
 * Replaces the result panel's copy action so that, when the flag is set, notes text goes to the
 * clipboard through the JNLP ClipboardService instead of the AWT system clipboard. Copy takes the
 * notes selection, or the whole notes text when nothing is selected, and does nothing when both
 * are null or empty. If the service lookup fails, an error dialog built from resource bundle
 * strings is shown instead.
 */
package com.incors.model;

import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.jnlp.ClipboardService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.JOptionPane;

import com.incors.ui.ClipboardLostOwnershipHandler;

public class JnlpResultPanel extends ResultPanel {
    /**
     * One instance shared by every panel; it is passed as owner only on the system clipboard path.
     */
    private static ClipboardOwner jnlpClipboardOwner = new ClipboardLostOwnershipHandler();
    /**
     * False by default, so copies use the system clipboard until setUseJnlpClipboard or a direct
     * write turns it on.
     */
    public boolean useJnlpClipboard = false;

    public JnlpResultPanel() {
    }

    public void setUseJnlpClipboard(boolean useJnlp) {
        this.useJnlpClipboard = useJnlp;
    }

    void onCopy(ActionEvent event) {
        String text = this.getSelectedText();
        if (text == null || text.equals("")) {
            text = this.getText();
        }

        if (text != null && !text.equals("")) {
            StringSelection selection = new StringSelection(text);
            if (this.useJnlpClipboard) {
                ClipboardService service;
                try {
                    // An UnavailableServiceException leaves service null, which leads to the error
                    // dialog below instead of propagating.
                    service = (ClipboardService) ServiceManager.lookup(decode(""));
                } catch (UnavailableServiceException e) {
                    service = null;
                }

                if (service != null) {
                    service.setContents(selection);
                } else {
                    JOptionPane.showMessageDialog(this, ResourceBundle.getBundle(decode("")).getString(decode("")), ResourceBundle.getBundle(decode("")).getString(decode("")), JOptionPane.ERROR_MESSAGE);
                }
            } else {
                // Same path as ResultPanel.onCopy, except that this class's own owner instance is
                // registered.
                this.getToolkit().getSystemClipboard().setContents(selection, jnlpClipboardOwner);
            }

        }
    }

    // Undoes the XOR obfuscation of the string constants.
    private static String decode(String s) {
        // Each char is XORed with one of five fixed keys picked by its index modulo 5, so index 7
        // uses the third key, 96.
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars);
    }
}
