/*
 * Checks that an AgreementDialog built over a temporary HTML page accepts only when its first
 * choice is selected. The Swing work runs on the event thread through invokeAndWait, and
 * exceptions are wrapped in RuntimeException so they can leave the lambda and fail the test.
 */
package com.incors.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class AgreementDialogTest {
   @Test
   public void acceptsOnlyWithTheFirstChoice() throws Exception {
      File page = File.createTempFile("agreement", ".html");
      Files.writeString(page.toPath(), "<html><body>terms</body></html>");
      SwingUtilities.invokeAndWait(() -> {
         try {
            AgreementDialog dialog = new AgreementDialog(page.toURI().toURL(), null, true);
            // the button panel holds the button and then the two choices
            JPanel buttons = (JPanel) dialog.getContentPane().getComponent(0);
            JButton accept = (JButton) buttons.getComponent(0);
            JRadioButton first = (JRadioButton) buttons.getComponent(1);
            JRadioButton second = (JRadioButton) buttons.getComponent(2);
            // Before any choice is made the accept button must be disabled.
            assertFalse(accept.isEnabled());
            second.setSelected(true);
            accept.doClick();
            assertFalse(dialog.isAccepted());
            first.setSelected(true);
            accept.doClick();
            assertTrue(dialog.isAccepted());
            dialog.dispose();
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      });
   }
}
