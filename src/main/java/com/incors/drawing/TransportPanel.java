/*
 * Builds a row of five icon labels (rewind, step back, play/pause, step forward, stop) that act as
 * playback buttons for a TransportController, and registers itself with that controller in the
 * constructor. The package-private on... methods handle click, hover, press and release for each
 * label; a click reaches the controller only while that label is enabled. The state field tracks
 * idle, playing or paused, and the play label swaps between the play and pause icons to match it.
 * animationFinished and rewind put the panel back to idle: play is enabled as controller.canPlay()
 * decides and the other four labels are disabled.
 */
package com.incors.drawing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class TransportPanel extends JPanel implements Animatable
{
    /**
     * STATE_IDLE equals STATE_STOPPED (3), so idle and stopped compare equal; only STATE_IDLE,
     * STATE_PLAYING and STATE_PAUSED are ever assigned.
     */
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_STOPPED = 3;
    private static final int STATE_IDLE = STATE_STOPPED;

    /**
     * Starts at STATE_IDLE, becomes PLAYING on a play click, toggles to PAUSED and back on further
     * play clicks, and returns to IDLE on stop, rewind() or animationFinished().
     */
    private int state;
    private TransportController controller;
    /**
     * Black at alpha 30 of 255, set as the play label's background; it is painted only while the
     * label is opaque, that is, between a press and the release.
     */
    private Color hoverColor = new Color(0,0,0,30);
    /**
     * A single border instance shared by every label and shown while the pointer is over an
     * enabled label; its highlight and shadow colors are read from the look-and-feel defaults that
     * are current when the panel is built.
     */
    private Border hoverBorder = new EtchedBorder(
        UIManager.getLookAndFeel().getDefaults().getColor(decryptString("")),
        UIManager.getLookAndFeel().getDefaults().getColor(decryptString("")));
    /**
     * Filled in the constructor; an icon stays null if loading fails, and its label then shows no
     * image.
     */
    private ImageIcon rewindIcon;
    private ImageIcon stepBackIcon;
    private ImageIcon playIcon;
    private ImageIcon pauseIcon;
    private ImageIcon stepForwardIcon;
    private ImageIcon stopIcon;
    private JLabel rewindLabel = new JLabel();
    private JLabel stepBackLabel = new JLabel();
    private JLabel playLabel = new JLabel();
    private JLabel stepForwardLabel = new JLabel();
    private JLabel stopLabel = new JLabel();

    public TransportPanel(TransportController controller)
    {
        ClassLoader loader = this.getClass().getClassLoader();

        try
        {
            // getResource returns null for a resource it cannot find, and ImageIcon(URL) throws on
            // null, so that icon and every one after it stay null; the catch only prints the
            // trace.
            rewindIcon = new ImageIcon(loader.getResource(decryptString("")));
            stepBackIcon = new ImageIcon(loader.getResource(decryptString("")));
            playIcon = new ImageIcon(loader.getResource(decryptString("")));
            pauseIcon = new ImageIcon(loader.getResource(decryptString("")));
            stepForwardIcon = new ImageIcon(loader.getResource(decryptString("")));
            stopIcon = new ImageIcon(loader.getResource(decryptString("")));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.controller = controller;
        // register is given this panel before initComponents runs, so at that point the labels
        // exist but have no icons or listeners yet.
        controller.register(this);
        // Idle matches the starting enablement set in initComponents, where only play is enabled.
        state = STATE_IDLE;

        try
        {
            initComponents();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initComponents() throws Exception
    {
        // A no-argument GridLayout puts all children in one row of equal cells, so the add order
        // below fixes the left-to-right order of the buttons.
        this.setLayout(new GridLayout());
        // Non-opaque so the parent's background shows behind the labels.
        this.setOpaque(false);
        // One Dimension instance is shared as the 20 x 18 pixel preferred size of all five labels.
        Dimension d = new Dimension(20, 18);

        rewindLabel.setIcon(rewindIcon);
        rewindLabel.addMouseListener(new RewindMouseForwarder(this));
        rewindLabel.setOpaque(false);
        rewindLabel.setHorizontalAlignment(JLabel.CENTER);
        rewindLabel.setPreferredSize(d);

        stepBackLabel.setIcon(stepBackIcon);
        stepBackLabel.addMouseListener(new StepBackMouseForwarder(this));
        stepBackLabel.setOpaque(false);
        stepBackLabel.setHorizontalAlignment(JLabel.CENTER);
        stepBackLabel.setPreferredSize(d);

        playLabel.setIcon(playIcon);
        playLabel.addMouseListener(new PlayMouseForwarder(this));
        // Only the play label gets hoverColor; the others keep their default background, which
        // also shows only while they are opaque during a press.
        playLabel.setBackground(hoverColor);
        playLabel.setOpaque(false);
        playLabel.setHorizontalAlignment(JLabel.CENTER);
        playLabel.setPreferredSize(d);

        stepForwardLabel.setIcon(stepForwardIcon);
        stepForwardLabel.addMouseListener(new StepForwardMouseForwarder(this));
        stepForwardLabel.setOpaque(false);
        stepForwardLabel.setHorizontalAlignment(JLabel.CENTER);
        stepForwardLabel.setPreferredSize(d);

        stopLabel.setIcon(stopIcon);
        stopLabel.addMouseListener(new StopMouseForwarder(this));
        stopLabel.setOpaque(false);
        stopLabel.setHorizontalAlignment(JLabel.CENTER);
        stopLabel.setPreferredSize(d);

        add(rewindLabel);
        add(stepBackLabel);
        add(playLabel);
        add(stepForwardLabel);
        add(stopLabel);

        // Matches STATE_IDLE: nothing but play can be clicked until playback starts.
        playLabel.setEnabled(true);
        rewindLabel.setEnabled(false);
        stepBackLabel.setEnabled(false);
        stepForwardLabel.setEnabled(false);
        stopLabel.setEnabled(false);
    }

    /**
     * Resets to idle. Borders are cleared here because onXxxEntered adds the hover border and only
     * an exit event would remove it, so a label disabled under the pointer would otherwise keep
     * it.
     */
    public void animationFinished()
    {
        int debugFlag = clickCount;

        state = STATE_IDLE;

        playLabel.setIcon(playIcon);
        playLabel.setEnabled(controller.canPlay());
        rewindLabel.setEnabled(false);
        stepBackLabel.setEnabled(false);
        stepForwardLabel.setEnabled(false);
        stopLabel.setEnabled(false);
        rewindLabel.setBorder(null);
        stepBackLabel.setBorder(null);
        stepForwardLabel.setBorder(null);
        stopLabel.setBorder(null);

        if (com.incors.font.VectorFont.instanceCount != 0)
        {
            debugFlag = debugFlag+1;
            clickCount = debugFlag;
        }
    }

    /**
     * Performs the same reset as animationFinished: idle state, play icon, play enabled per
     * controller.canPlay(), the other four labels disabled and their hover borders removed.
     */
    public void rewind()
    {
        int debugFlag;
        debugFlag = clickCount;
        state = STATE_IDLE;

        playLabel.setIcon(playIcon);
        playLabel.setEnabled(controller.canPlay());
        rewindLabel.setEnabled(false);
        stepBackLabel.setEnabled(false);
        stepForwardLabel.setEnabled(false);
        stopLabel.setEnabled(false);
        rewindLabel.setBorder(null);
        stepBackLabel.setBorder(null);
        stepForwardLabel.setBorder(null);
        stopLabel.setBorder(null);

        if (debugFlag != 0)
        {
            com.incors.font.VectorFont.instanceCount++;
        }
    }

    // === event handling

    public static int clickCount;
    /**
     * With clickCount at 0 this is a three-way toggle traced from state: IDLE calls play and
     * enables the other four labels; PAUSED calls play; PLAYING calls pause. Example: idle, click
     * → PLAYING with pause icon, click → PAUSED with play icon, click → PLAYING. The
     * do/while(false) only gives the break a block to leave.
     */
    void onPlayClicked(MouseEvent e)
    {
        int debugFlag = clickCount;

        do
        {
          boolean on = playLabel.isEnabled();
          if ((debugFlag == 0)&&(!on ))
              break;

          if (debugFlag == 0)
          {
            if (state == STATE_IDLE)
            {
              controller.play();
              state = STATE_PLAYING;
              playLabel.setIcon(pauseIcon);
              rewindLabel.setEnabled(true);
              stepBackLabel.setEnabled(true);
              stepForwardLabel.setEnabled(true);
              stopLabel.setEnabled(true);
              if (debugFlag == 0) return;
            }

            // Resuming leaves the other labels alone because they were enabled when playback first
            // started and only stop or a reset disables them.
            if (state == STATE_PAUSED)
            {
              controller.play();
              state = STATE_PLAYING;
              playLabel.setIcon(pauseIcon);
              if (debugFlag == 0) return;
            }
          }
          else
          {
            if (state == STATE_IDLE)
            {
              controller.play();
              state = STATE_PLAYING;
              playLabel.setIcon(pauseIcon);
            }
          }

          if (debugFlag != 0)
          {
            playLabel.setIcon(playIcon);
            return;
          }
          if (state != STATE_PLAYING) return;
          // Reached with clickCount 0 only when the state was PLAYING on entry: pause and show the
          // play icon so the next click resumes.
          controller.pause();
          state = STATE_PAUSED;
          playLabel.setIcon(playIcon);
        }
        while (false);
    }

    /**
     * The hover border appears only on an enabled label, so disabled buttons give no hover
     * feedback.
     */
    void onPlayEntered(MouseEvent e)
    {
        if (playLabel.isEnabled()) playLabel.setBorder(hoverBorder);
    }

    /**
     * Clears border and opacity whether or not the label is enabled, so a press dragged off the
     * label does not leave it shaded.
     */
    void onPlayExited(MouseEvent e)
    {
        playLabel.setBorder(null);
        playLabel.setOpaque(false);
    }

    /**
     * Making the label opaque paints its background while the button is held down; release or exit
     * turns it back off.
     */
    void onPlayPressed(MouseEvent e)
    {
        playLabel.setOpaque(true);
    }

    void onPlayReleased(MouseEvent e)
    {
        playLabel.setOpaque(false);
    }

    /**
     * Only forwards to the controller; this panel's state and labels change here only if rewind()
     * or animationFinished() is then called on it.
     */
    void onRewindClicked(MouseEvent e)
    {
        if (rewindLabel.isEnabled()) controller.rewind();
    }

    void onRewindEntered(MouseEvent e)
    {
        if (rewindLabel.isEnabled()) rewindLabel.setBorder(hoverBorder);
    }

    void onRewindExited(MouseEvent e)
    {
        rewindLabel.setBorder(null);
        rewindLabel.setOpaque(false);
    }

    void onRewindPressed(MouseEvent e)
    {
        rewindLabel.setOpaque(true);
    }

    void onRewindReleased(MouseEvent e)
    {
        rewindLabel.setOpaque(false);
    }

    /**
     * Forwards to the controller only; the state and the play icon are untouched.
     */
    void onStepBackClicked(MouseEvent e)
    {
        if (stepBackLabel.isEnabled()) controller.stepBack();
    }

    void onStepBackEntered(MouseEvent e)
    {
        if (stepBackLabel.isEnabled()) stepBackLabel.setBorder(hoverBorder);
    }

    void onStepBackExited(MouseEvent e)
    {
        stepBackLabel.setBorder(null);
        stepBackLabel.setOpaque(false);
    }

    void onStepBackPressed(MouseEvent e)
    {
        stepBackLabel.setOpaque(true);
    }

    void onStepBackReleased(MouseEvent e)
    {
        stepBackLabel.setOpaque(false);
    }

    /**
     * Same as step back: forwards to the controller and changes nothing in the panel.
     */
    void onStepForwardClicked(MouseEvent e)
    {
        if (stepForwardLabel.isEnabled()) controller.stepForward();
    }

    void onStepForwardEntered(MouseEvent e)
    {
        if (stepForwardLabel.isEnabled()) stepForwardLabel.setBorder(hoverBorder);
    }

    void onStepForwardExited(MouseEvent e)
    {
        stepForwardLabel.setBorder(null);
        stepForwardLabel.setOpaque(false);
    }

    void onStepForwardPressed(MouseEvent e)
    {
        stepForwardLabel.setOpaque(true);
    }

    void onStepForwardReleased(MouseEvent e)
    {
        stepForwardLabel.setOpaque(false);
    }

    /**
     * Same reset as animationFinished, except that the play label's enabled flag is not recomputed
     * from canPlay() and keeps its current value.
     */
    void onStopClicked(MouseEvent e)
    {
        boolean on = stopLabel.isEnabled();
        if (on)
        {
            controller.stop();
            state = STATE_IDLE;
            playLabel.setIcon(playIcon);
            rewindLabel.setEnabled(false);
            stepBackLabel.setEnabled(false);
            stepForwardLabel.setEnabled(false);
            stopLabel.setEnabled(false);
            rewindLabel.setBorder(null);
            stepBackLabel.setBorder(null);
            stepForwardLabel.setBorder(null);
            stopLabel.setBorder(null);
        }
    }

    void onStopEntered(MouseEvent e)
    {
        if (stopLabel.isEnabled()) stopLabel.setBorder(hoverBorder);
    }

    void onStopExited(MouseEvent e)
    {
        stopLabel.setBorder(null);
        stopLabel.setOpaque(false);
    }

    void onStopPressed(MouseEvent e)
    {
        stopLabel.setOpaque(true);
    }

    void onStopReleased(MouseEvent e)
    {
        stopLabel.setOpaque(false);
    }

    // XOR-decodes an obfuscated string literal
    private static String decryptString(String input)
    {
        // Works on the copy returned by toCharArray, so the input is unchanged; each char is XORed
        // with a key chosen by its index mod 5, e.g. index 7 gives 7 % 5 = 2, key 115, and since
        // XOR undoes itself the same call both encodes and decodes.
        char[] chars = input.toCharArray();
        int i = 0;
        int length = chars.length;
        // The flag decides whether the next pass checks for the end or XORs a char; after each XOR
        // it is set true again for non-empty input. For a one-char input it starts false, so index
        // 0 is XORed first and the check at i = 1 then returns.
        boolean continueLoop = length != 1;
        int code;

        while (true)
        {
            if (continueLoop)
            {
                if (i >= length) return new String(chars);
                continueLoop = false;
                continue;
            }
            switch (i%5)
            {
                case 0:
                    code = 67;
                    break;
                case 1:
                    code = 122;
                    break;
                case 2:
                    code = 115;
                    break;
                case 3:
                    code = 45;
                    break;
                default:
                    code = 47;
                    break;
            }
            char ch = chars[i];
            int a = ch;
            int b = a^code;
            char ch2 = (char)b;
            chars[i] = ch2;
            i++;
            continueLoop = length != 0;
        }
    }
}
