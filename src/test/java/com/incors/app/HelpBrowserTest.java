/*
 * Drives HelpBrowser's navigation history with simulated link activations and button clicks, then
 * compares baseUrl with the page expected at each step. The tests read the browser's fields and
 * buttons directly from the same package, and all Swing work runs on the event thread through
 * invokeAndWait.
 */
package com.incors.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

public class HelpBrowserTest {
   @Test
   public void historyGoesBackAndForthOverVisitedPages() throws Exception {
      File dir = Files.createTempDirectory("help").toFile();
      URL[] pages = new URL[2];
      for (int i = 0; i < pages.length; i++) {
         File f = new File(dir, "p" + i + ".html");
         Files.writeString(f.toPath(), "<html><body>page " + i + "</body></html>");
         pages[i] = f.toURI().toURL();
      }
      SwingUtilities.invokeAndWait(() -> {
         // the table of contents and home page are named by hidden strings, as MainWindow passes them
         HelpBrowser browser = new HelpBrowser(null, "", "");
         URL home = browser.baseUrl;
         // Visiting both pages builds the history home, p0, p1 with p1 current, so nothing lies
         // ahead and next must be disabled.
         for (URL page : pages)
            browser.hyperlinkUpdate(new HyperlinkEvent(browser.pageView, HyperlinkEvent.EventType.ACTIVATED, page));
         assertFalse(browser.nextButton.isEnabled());
         // Two steps back reach home, the start of the history, which turns prev off; two steps
         // forward then return to p1.
         browser.prevButton.doClick();
         assertEquals(pages[0], browser.baseUrl);
         browser.prevButton.doClick();
         assertEquals(home, browser.baseUrl);
         assertFalse(browser.prevButton.isEnabled());
         browser.nextButton.doClick();
         browser.nextButton.doClick();
         assertEquals(pages[1], browser.baseUrl);
         // Going home is expected to leave nothing ahead, so next ends disabled.
         browser.homeButton.doClick();
         assertEquals(home, browser.baseUrl);
         assertFalse(browser.nextButton.isEnabled());
         browser.dispose();
      });
   }

   @Test
   public void prevReturnsToTheHomePageOfAnOpenedTopic() throws Exception {
      File file = File.createTempFile("help", ".html");
      Files.writeString(file.toPath(), "<html><body>page</body></html>");
      URL page = file.toURI().toURL();
      SwingUtilities.invokeAndWait(() -> {
         HelpBrowser browser = new HelpBrowser(null, "", "");
         // The page shown by openTopic becomes the one that a single prev click returns to after
         // one followed link.
         browser.openTopic("", "");
         URL home = browser.baseUrl;
         browser.hyperlinkUpdate(new HyperlinkEvent(browser.pageView, HyperlinkEvent.EventType.ACTIVATED, page));
         browser.prevButton.doClick();
         assertEquals(home, browser.baseUrl);
         browser.dispose();
      });
   }
}
