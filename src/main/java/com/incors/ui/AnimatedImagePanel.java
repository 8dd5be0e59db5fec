/*
 * Displays one character over a background image and animates the drawing of its glyph in an
 * off-screen buffer. showCharacter or showGlyph loads stroke data into the shared StepAnimator and
 * tells listeners to rewind. play then renders a first frame and arms a one-shot Swing Timer whose
 * actionPerformed draws the next step and re-arms itself while the state is busy. Two rasters are
 * kept: one with only the background, and one holding the latest full frame. paintComponent shows
 * that buffer while an animation is busy or waiting, and otherwise shows the background and the
 * plain label text.
 */
package com.incors.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.Timer;

import com.incors.drawing.Animatable;
import com.incors.drawing.StepAnimator;
import com.incors.drawing.SymbolRegistry;
import com.incors.drawing.TransportController;
import com.incors.font.VectorFontLabel;
import com.incors.font.GlyphSource;

/**
 * A label that shows a character and animates the drawing of its glyph
 * over a background image.
 */
public class AnimatedImagePanel
    extends VectorFontLabel
    implements ActionListener, TransportController {
    /**
     * Playback states: play moves IDLE or DONE to BUSY, pause moves BUSY to WAITING, stop returns
     * to IDLE, and the finished animation ends in DONE.
     */
    private static final int STATE_BUSY = 1;
    private static final int STATE_WAITING = 2;
    private static final int STATE_IDLE = 3;
    private static final int STATE_DONE = 4;
    private int state = STATE_IDLE;
    /**
     * Raw list of Animatable listeners, called in order of registration.
     */
    private ArrayList frameListeners = new ArrayList();
    private boolean glyphReady = false;
    private StepAnimator glyphRenderer = new StepAnimator();
    private boolean pendingUpdate = false;
    /**
     * The 50 ms delay is the timer's repeat delay; every start below sets its own initial delay
     * and turns repeating off, so each tick fires once.
     */
    private Timer animTimer = new Timer(50, this);
    private BufferedImage buffer;
    /**
     * Snapshot of the buffer holding only the scaled background, used to redraw a full frame from
     * scratch.
     */
    private Raster startRaster;
    /**
     * Snapshot of the buffer after the last full paint, from which incremental steps continue.
     */
    private Raster endRaster;
    private ImageIcon backgroundIcon;
    private Image backgroundImage;
    private char character;

    public AnimatedImagePanel() {
        super();

        try {
            ClassLoader classLoader = getClass().getClassLoader();
            // If loading fails, the stack trace is printed and backgroundIcon stays null.
            backgroundIcon = new ImageIcon(classLoader.getResource(decodeLiteral("")));
            backgroundImage = backgroundIcon.getImage();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCharacter(char singleChar) {
        character = singleChar;
        setText(String.valueOf(singleChar));
        state = STATE_IDLE;
        // Scales a 350-unit glyph box to 120 pixels: scale is about 0.343, so scaledWidth is 120,
        // and a preferred width of 200 gives startX = (200 - 120) / 2 = 40 to centre it.
        float scale = 120f / 350f;
        float scaledWidth = 350 * scale;
        float startX = (float)((getPreferredSize().getWidth() - scaledWidth) / 2);
        GlyphSource symbol = SymbolRegistry.findSymbol(decodeLiteral(""));
        // When no symbol source is found, glyphReady keeps whatever value it had before.
        if (symbol != null) {
            if (symbol.hasChar(singleChar)) {
                short[] drawingString = symbol.getGlyphData(singleChar);
                glyphRenderer.load(drawingString, startX, scaledWidth, scale);
                glyphReady = true;
            }
            else {
                glyphReady = false;
            }
        }
        notifyUpdated();
    }

    public void showGlyph(char command, short[] coords) {
        character = command;
        setText(String.valueOf(command));
        state = STATE_IDLE;
        float scale = 120f / 350f;
        float scaledWidth = 350 * scale;
        // Unlike showCharacter, centring here uses the current width rather than the preferred
        // width.
        float startX = (getWidth() - scaledWidth) / 2;
        // The coordinates are passed to the renderer before the null check, so glyphReady only
        // records whether there is anything to play.
        glyphRenderer.load(coords, startX, scaledWidth, scale);
        if (coords != null) {
            glyphReady = true;
        }
        else {
            glyphReady = false;
        }
        notifyUpdated();
    }

    public boolean canPlay() {
        return glyphReady;
    }

    /**
     * Marks a running animation as waiting, so that the timer
     * is not scheduled again.
     */
    public synchronized void pause() {
        // Only a running animation can pause; in any other state this does nothing.
        // actionPerformed then sees a non-busy state and does not re-arm the timer.
        if (state == STATE_BUSY) {
            state = STATE_WAITING;
        }
    }

    /**
     * Set the panel to be in its idle state, and perform
     * a repaint.
     */
    public synchronized void stop() {
        state = STATE_IDLE;
        repaint();
    }

    /**
     * Compute the initial frame and start the 'Timer' that
     * will do the actual animation, or resume a waiting one.
     */
    public synchronized void play() {
        // A fresh start from IDLE or DONE rebuilds the buffer; a paused animation resumes from its
        // existing buffer after a short 30 ms delay.
        if (state == STATE_IDLE || state == STATE_DONE) {
            state = STATE_BUSY;
            buffer = new BufferedImage(getWidth(), getHeight(),
                                       BufferedImage.TYPE_4BYTE_ABGR_PRE);
            Graphics2D canvasCtx = (Graphics2D) buffer.getGraphics();
            canvasCtx.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);
            canvasCtx.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                                 RenderingHints.VALUE_STROKE_PURE);
            canvasCtx.drawImage(backgroundIcon.getImage(), 0, 0, getWidth() - 0,
                                getHeight() - 0, null);
            // Captured before the glyph is painted, so startRaster holds the background alone.
            startRaster = buffer.getData();
            glyphRenderer.reset();
            glyphRenderer.paint(canvasCtx);
            endRaster = buffer.getData();
            repaint();
            // The first step waits 300 ms, so the rewound frame stays visible before drawing
            // begins.
            animTimer.setInitialDelay(300);
            animTimer.setRepeats(false);
            animTimer.start();
        }
        else if (state == STATE_WAITING) {
            state = STATE_BUSY;
            animTimer.setInitialDelay(30);
            animTimer.setRepeats(false);
            animTimer.start();
        }
    }

    /**
     * Renders the next step of the animation and notifies the
     * listeners once the animation has finished.
     */
    public synchronized void stepForward() {
        // Rebuilds the frame from the background each time, so the result does not depend on
        // earlier frames. The state is not changed, so paintComponent shows this buffer only while
        // BUSY or WAITING.
        buffer = new BufferedImage(getWidth(), getHeight(),
                                   BufferedImage.TYPE_4BYTE_ABGR_PRE);
        Graphics2D canvasCtx = (Graphics2D)buffer.getGraphics();
        canvasCtx.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                   RenderingHints.VALUE_ANTIALIAS_ON);
        canvasCtx.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                                   RenderingHints.VALUE_STROKE_PURE);
        canvasCtx.drawImage(backgroundIcon.getImage(), 0, 0, getWidth() - 0,
                            getHeight() - 0, null);
        startRaster = buffer.getData();
        glyphRenderer.stepForward();
        glyphRenderer.paint(canvasCtx);
        endRaster = buffer.getData();
        repaint();
        // Reaching the end by single steps ends in DONE and informs listeners, just as the timer
        // path does.
        if (glyphRenderer.isFinished()) {
            state = STATE_DONE;
            notifyFinished();
        }
    }

    /**
     * Refresh has the same effect as stop: state IDLE and a repaint.
     */
    public synchronized void refresh() {
        stop();
    }

    /**
     * Steps the animation back and renders it.
     */
    public synchronized void stepBack() {
        buffer = new BufferedImage(getWidth(), getHeight(),
                                   BufferedImage.TYPE_4BYTE_ABGR_PRE);
        Graphics2D canvasCtx = (Graphics2D)buffer.getGraphics();
        canvasCtx.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                   RenderingHints.VALUE_ANTIALIAS_ON);
        canvasCtx.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                                   RenderingHints.VALUE_STROKE_PURE);
        canvasCtx.drawImage(backgroundIcon.getImage(), 0, 0, getWidth() - 0,
                            getHeight() - 0, null);
        startRaster = buffer.getData();
        glyphRenderer.stepBack();
        glyphRenderer.paint(canvasCtx);
        endRaster = buffer.getData();
        repaint();
    }

    /**
     * Jump straight to the first (static) frame of the animation.
     */
    public synchronized void rewind() {
        buffer = new BufferedImage(getWidth(), getHeight(),
                                   BufferedImage.TYPE_4BYTE_ABGR_PRE);
        Graphics2D canvasCtx = (Graphics2D)buffer.getGraphics();
        canvasCtx.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                   RenderingHints.VALUE_ANTIALIAS_ON);
        canvasCtx.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                                   RenderingHints.VALUE_STROKE_PURE);
        canvasCtx.drawImage(backgroundIcon.getImage(), 0, 0, getWidth() - 0,
                            getHeight() - 0, null);
        startRaster = buffer.getData();
        glyphRenderer.reset();
        glyphRenderer.paint(canvasCtx);
        endRaster = buffer.getData();
        repaint();
    }

    public void register(Animatable frameListener) {
        frameListeners.add(frameListener);
    }

    public void removeFrameListener(Animatable frameListener) {
        frameListeners.remove(frameListener);
    }

    /**
     * Each listener's animationFinished is called in order, and the loop stops after the current
     * listener once ObservablePanel.flag is nonzero.
     */
    private void notifyFinished() {
        for (int i = 0; i < frameListeners.size(); i++) {
            Animatable nf = (Animatable) frameListeners.get(i);
            nf.animationFinished();
            if (ObservablePanel.flag != 0) {
                break;
            }
        }
    }

    /**
     * Called after new glyph data is loaded so that each listener rewinds; the flag check stops
     * the loop as in notifyFinished.
     */
    private void notifyUpdated() {
        for (int i = 0; i < frameListeners.size(); i++) {
            Animatable nf = (Animatable) frameListeners.get(i);
            nf.rewind();
            if (ObservablePanel.flag != 0) {
                break;
            }
        }
    }

    /**
     * Animates the glyph by stepping to the next frame checking several
     * conditions on the way.
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // When the renderer reports a completed trace, the frame is redrawn in full on the clean
        // background and followed by the longer 300 ms pause.
        if (glyphRenderer.isTraceComplete() && !glyphRenderer.isFinished()) {
            buffer.setData(startRaster);
            Graphics2D canvasCtx = (Graphics2D) buffer.getGraphics();
            canvasCtx.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);
            canvasCtx.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                                       RenderingHints.VALUE_STROKE_PURE);
            glyphRenderer.paint(canvasCtx);
            endRaster = buffer.getData();
            repaint();
            if (state == STATE_BUSY) {
                animTimer.setInitialDelay(300);
                animTimer.setRepeats(false);
                animTimer.start();
            }
            return;
        }
        if (!glyphRenderer.isFinished()) {
            // Ordinary ticks continue from the last full frame and let step draw only the
            // increment, with 30 ms between ticks.
            buffer.setData(endRaster);
            Graphics2D canvasCtx = (Graphics2D) buffer.getGraphics();
            canvasCtx.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);
            canvasCtx.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                                       RenderingHints.VALUE_STROKE_PURE);
            glyphRenderer.step(canvasCtx);
            repaint();
            // Re-arming only in the BUSY state lets pause and stop break the chain of one-shot
            // ticks without stopping the timer.
            if (state == STATE_BUSY) {
                animTimer.setInitialDelay(30);
                animTimer.setRepeats(false);
                animTimer.start();
            }
            return;
        }

        // Once the renderer is finished, the DONE state makes paintComponent fall back to the
        // background and label text.
        state = STATE_DONE;
        repaint();
        notifyFinished();
    }

    public void paintComponent(Graphics G) {
        Graphics2D g2 = (Graphics2D) G;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                            RenderingHints.VALUE_STROKE_PURE);
        // Idle and finished panels draw the background scaled to the panel and then the label
        // itself. The other states show the buffer unscaled at its original size.
        if (state == STATE_IDLE || state == STATE_DONE) {
            g2.drawImage(backgroundIcon.getImage(), 0, 0, getWidth() - 0,
             		                                 getHeight() - 0, null);
            super.paintComponent(g2);
        }
        else {
            g2.drawImage(buffer, 0, 0, null);
        }
    }

    public void updateUI() {
        // glyphRenderer is still null if updateUI runs while superclass constructors execute,
        // before field initializers.
        if (glyphRenderer != null) {
            glyphRenderer.updateColors();
        }
        super.updateUI();
    }

    /** Decodes an obfuscated string literal. */
    private static String decodeLiteral(String x) {
      char[] toReturn=x.toCharArray();
      char[] y=toReturn;
      int len=y.length;
      for (int i=0; i<len; i++) {
        // Each character is XORed with a key character chosen by its index modulo 5; applying the
        // method twice returns the input.
        y[i]^=( (i%5==4) ? '?' : ( (i%5==3) ? 't' : ( (i%5==2) ? 'R' : ( (i%5==1) ? 'R' : ( (i%5==0) ? 'I' : '`' ) ) ) ) );
      }
      return new String(toReturn);
    }
    
}
