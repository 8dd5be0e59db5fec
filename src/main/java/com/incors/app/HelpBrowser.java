/*
 * Shows HTML help pages in a non-editable JEditorPane next to a table-of-contents tree, with Prev,
 * Next and Home buttons above them. Tree clicks, activated hyperlinks and Home all load a page
 * through showPage and push its URL onto the UndoHistory only when the load succeeded. Prev and
 * Next move the history pointer with undo and redo instead of pushing, reselect the tree node, and
 * reload only when the target is a different file from baseUrl. The history calls back
 * onHistoryChanged, which is the only place the Prev and Next buttons are enabled. The constructor
 * builds the tree and loads the icons before buildLayout, because the layout attaches them.
 */
package com.incors.app;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Window that displays html pages in a document browser style.
 * The user navigates using prev/next buttons and a table of contents.
 */
public class HelpBrowser extends JFrame implements HistoryListener, HyperlinkListener
{
  /**
   * Left side holds the table-of-contents tree and right side the page view; both scroll panes are
   * filled in at the end of buildLayout.
   */
  JSplitPane contentSplit = new JSplitPane();
  JScrollPane treeScroll = new JScrollPane();
  JScrollPane pageScroll = new JScrollPane();
  TocTree tocTree;
  JEditorPane pageView = new JEditorPane();
  JPanel buttonPanel = new JPanel();
  JButton prevButton = new JButton();
  JButton nextButton = new JButton();
  JButton homeButton = new JButton();
  JPanel contentPanel = new JPanel();
  BorderLayout borderLayout = new BorderLayout();
  GridBagLayout buttonLayout = new GridBagLayout();

  /**
   * Resolved through a class loader at construction or in openTopic; compared with baseUrl so Home
   * does nothing while the home file is already shown.
   */
  URL homePageUrl;
  URL baseUrl; // currently displayed page, set once the editor pane accepted it
  private ImageIcon nextIcon;
  private ImageIcon prevIcon;
  private ImageIcon homeIcon;

  /**
   * Visited URLs for Prev and Next; this frame registers as its listener so the button states
   * follow its pointer.
   */
  UndoHistory history = new UndoHistory();

  /**
   * Runs the two-argument constructor first, so the window is fully built before its icon is set.
   */
  public HelpBrowser(Image icon, String tocPath, String homeUrl) {
    this(tocPath, homeUrl);
    setIconImage(icon);
  }

  /**
   * If any icon lookup throws, the trace is printed and that icon and those after it stay null, so
   * buildLayout still runs with fewer icons.
   */
  public HelpBrowser(String tocPath, String homeUrl) {
    tocTree = new TocTree(tocPath);
    try {
      prevIcon = new ImageIcon(getClass().getResource(decrypt("")));
      nextIcon = new ImageIcon(getClass().getResource(decrypt("")));
      homeIcon = new ImageIcon(getClass().getResource(decrypt("")));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      buildLayout();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Setup the back/forward list of URLs.
    history.addListener(this);
    // Show the initial page
    homePageUrl = getClass().getClassLoader().getResource(decrypt("") + homeUrl);
    // Only a page that actually loaded becomes the first history entry.
    if (showPage(homePageUrl))
      history.push(homePageUrl);
  }

  /**
   * Prev and Next start disabled and are enabled later only by onHistoryChanged; Home is always
   * enabled.
   */
  private void buildLayout()
          throws Exception
  {
    setSize(620, 460);
    pageView.setEditable(false);
    pageView.addHyperlinkListener(this);
    Dimension buttonSize = new Dimension(35, 30);
    prevButton.setIcon(prevIcon);
    prevButton.addActionListener(new GoBackListener(this));
    prevButton.setEnabled(false);
    prevButton.setPreferredSize(buttonSize);
    nextButton.setIcon(nextIcon);
    nextButton.addActionListener(new GoForwardListener(this));
    nextButton.setEnabled(false);
    nextButton.setPreferredSize(buttonSize);
    homeButton.setIcon(homeIcon);
    homeButton.addActionListener(new ShowHomeListener(this));
    homeButton.setPreferredSize(buttonSize);
    tocTree.addMouseListener(new PressHandler(this));
    contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
    contentPanel.setLayout(borderLayout);
    borderLayout.setVgap(5);
    buttonPanel.setLayout(buttonLayout);
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    contentPanel.add(contentSplit, BorderLayout.CENTER);
    contentSplit.setBorder(null);
    // Gives the tree an initial width of 200 pixels; the one-touch arrows let the user collapse
    // either side.
    contentSplit.setDividerLocation(200);
    contentSplit.setOneTouchExpandable(true);
    contentSplit.add(treeScroll, JSplitPane.LEFT);
    contentSplit.add(pageScroll, JSplitPane.RIGHT);
    contentPanel.add(buttonPanel, BorderLayout.NORTH);
    buttonPanel.add(prevButton, new GridBagConstraints(0,0, 1,1,0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,0,0,5),0,0));
    buttonPanel.add(nextButton, new GridBagConstraints(1,0, 1,1,0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,0,0,5),0,0));
    // Only this cell has weightx 1, so it takes all spare width and, with WEST anchoring, keeps
    // the three buttons packed at the left.
    buttonPanel.add(homeButton, new GridBagConstraints(2,0, 1,1,1,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,0,0,5),0,0));
    pageScroll.getViewport().add(pageView, null);
    treeScroll.getViewport().add(tocTree, null);
    this.validate();
  }

  /**
   * Opens another topic in the viewer.
   * Clears the history, loads the table of contents of the topic
   * and shows its home page.
   */
  public void openTopic(String tocFile, String homeUrl)
  {
    // Clearing first keeps Prev and Next from returning to pages of the previous topic.
    history.clear();
    tocTree.loadToc(tocFile);
    // Resolved through the system class loader, where the constructor uses this class's loader.
    homePageUrl = ClassLoader.getSystemResource(decrypt("") + homeUrl);
    if (showPage(homePageUrl))
      history.push(homePageUrl);
  }

  /**
   * Loads an HTML page in the browser window and sets the base URL of the window.
   * Returns false when the page could not be loaded.
   */
  public boolean showPage(URL newUrl)
  {
    try {
      // baseUrl is assigned only after setPage returns without an IOException, so a failed load
      // leaves the previous page as the current one.
      pageView.setPage(newUrl);
      baseUrl = newUrl;
      return true;
    }
    catch (IOException e) {
      System.out.println(decrypt("") + newUrl);
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Callback for history pointer change.
   * This is used to enable/disable the next-previous buttons.
   */
  public void onHistoryChanged()
  {
    // Called by the history whenever its pointer or contents change.
    nextButton.setEnabled(history.canRedo());
    prevButton.setEnabled(history.canUndo());
  }

  /**
   * User clicked the Home button.
   * Shows the start page again and selects its tree node.
   */
  void showHome(ActionEvent e)
  {
    // Skips work when the home file is already shown; otherwise the node is selected and the URL
    // pushed only if the page loaded.
    if ((baseUrl == null || !baseUrl.sameFile(homePageUrl)) && showPage(homePageUrl)) {
      selectTreeNode(homePageUrl);
      history.push(homePageUrl);
    }
  }

  /**
   * User clicked the Next button.
   */
  void goForward(ActionEvent e)
  {
    // A null result is ignored. URL.sameFile ignores the fragment, so going from help.html#a to
    // help.html#b only moves the tree selection and does not reload the page.
    URL newTopic = (URL)history.redo();
    if (newTopic != null) {
      selectTreeNode(newTopic);
      if (!newTopic.sameFile(baseUrl))
        showPage(newTopic);
    }
  }

  /**
   * User clicked the Prev button.
   */
  void goBack(ActionEvent e)
  {
    URL newTopic = (URL)history.undo();
    if (newTopic != null) {
      selectTreeNode(newTopic);
      if (!newTopic.sameFile(baseUrl))
        showPage(newTopic);
    }
  }

  /**
   * User clicked a branch or leaf node in the TOC tree.
   */
  void onTreeClick(MouseEvent e)
  {
    // Selecting a branch node loads nothing, and clicking the node of the page already shown
    // neither reloads it nor adds a history entry.
    URL newTopic = tocTree.getSelectedUrl();
    if (newTopic != null && (baseUrl == null || !newTopic.sameFile(baseUrl))) {
      if (!tocTree.isBranchSelected() && showPage(newTopic)) {
        history.push(newTopic);
      }
    }
  }

  /**
   * User clicked a hyperlink in a page.
   */
  public void hyperlinkUpdate(HyperlinkEvent e)
  {
    // Only activation matters; entered and exited events from hovering are ignored.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      // Targets inside frames are loaded by the HTMLDocument itself, so they change neither
      // baseUrl nor the history.
      if (e instanceof HTMLFrameHyperlinkEvent) {
        // Frame target activated.
        System.out.println(decrypt(""));
        HTMLFrameHyperlinkEvent fe = (HTMLFrameHyperlinkEvent)e;
        ((HTMLDocument)pageView.getDocument()).processHTMLFrameHyperlinkEvent(fe);
      }
      else {
        // Normal target activated.
        if (showPage(e.getURL())) {
          selectTreeNode(e.getURL());
          history.push(e.getURL());
        }
      }
    }
  }

  /**
   * Selects the TOC tree node whose path equals the given URL.
   */
  private void selectTreeNode(URL newUrl)
  {
    // The key is URL.getFile(), the same form TocTree stores, so a linked page that has no TOC
    // entry is shown without changing the selection.
    DefaultMutableTreeNode newNode = tocTree.findNode(newUrl.getFile());
    if (newNode != null) {
      TreePath newPath = new TreePath(newNode.getPath());
      tocTree.scrollPathToVisible(newPath);
      tocTree.setSelectionPath(newPath);
    }
  }

  /**
   * Clamps the frame size to the screen, then centres it; for a 1024x768 screen and a 620x460
   * frame the location becomes (202, 154).
   */
  public void centerOnScreen()
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = getSize();
    if (frameSize.height > screenSize.height)
      frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
      frameSize.width = screenSize.width;
    setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
  }
  
  public static boolean debug;
  
  // Decodes a string stored XOR-encoded with a five-value key.
  private static String decrypt(String encoded)
  {
    // Each character is XORed with one of five constants chosen by its position modulo 5, so
    // applying the same method twice restores the input.
    int index = 0;
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    boolean checkEnd = true;
    while (true)
    {
      if (checkEnd)
      {
        if (index >= length) return new String(chars);
        checkEnd = false;
      }
      else
      {
        char[] target = chars;
        int position = index;
        int slot = position;
        char[] source = target;
        int sourceIndex = slot;
        char c = source[sourceIndex];
        // For example, index 7 gives 7 % 5 = 2, which selects the third constant.
        int key = index % 5;
        int remainder = key;
        int keyValue = remainder;
        int selector = keyValue;
        if (selector != 0)
        {
          if (selector != 1)
          {
            if (selector != 2)
            {
              if (selector != 3)
              {
                keyValue = 22;
              }
              else
              {
                keyValue = 62;
              }
            }
            else
            {
              keyValue = 115;
            }
          }
          else
          {
            keyValue = 111;
          }
        }
        else
        {
          keyValue = 70;
        }
        key = keyValue;
        int mask = key;
        target [slot] = ((char)(c ^ mask));
        index += 1;
        if (length != 0) checkEnd = true;
        target = chars;
        position = length;
      }
    }
  }
  
}
