/*
 * Shows encoded strokes one step at a time. paint draws every stroke in a background color, the
 * completed strokes in ink and the current stroke highlighted, with the step number in a circle at
 * the top left. step advances a shared PathTracer across the current stroke and counts the step as
 * done when the trace finishes. load must run before paint or step; reset, stepBack and
 * stepForward change the current step and restart the tracer. Colors come from the look-and-feel,
 * with fixed fallbacks.
 */
package com.incors.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.UIManager;

import com.incors.font.FontFactory;
import com.incors.font.VectorGlyphVector;

/**
 * Draws a sequence of strokes step by step; the current stroke is traced
 * by a PathTracer.
 */
public class StepAnimator {

  private static final short LINE_COMMAND = 1;
  private static final short QUAD_COMMAND = 2;
  private static final short CURVE_COMMAND = 3;
  private static final Color INK_COLOR = Color.black;

  /**
   * Both colors are static and updateColors reassigns them, so a call on any instance changes the
   * colors for all instances.
   */
  private static Color HIGHLIGHT_COLOR=new Color(160, 160, 224, 128);
  private static Color BACKGROUND_COLOR=new Color(224, 224, 224);
 
  /**
   * The lookup may return null; drawNumber then draws the circle without the number.
   */
  private Font font = FontFactory.findFont(unscrambleString(""));
  private PathTracer tracer = new PathTracer();
  
  /**
   * Element 1 is the stroke count. Strokes start at index 2, each as width, command count, start
   * point and then commands; element 0 is not read here.
   */
  private short[] commands;
  private int commandIndex;
  /**
   * currentStep counts from 1. Steps before it are complete, and a value above stepCount means
   * finished.
   */
  private int stepCount;
  private int currentStep;
  private float offsetX, offsetY;
  private float scale;
  
  
  public StepAnimator() {

    if (font!=null)
      font = font.deriveFont(11.0f);
    updateColors();
  }
  
  public void updateColors() {
    
    // Keys come from unscrambleString. A key missing from the defaults yields null, and the fixed
    // fallback below is used.
    HIGHLIGHT_COLOR = UIManager.getLookAndFeel().getDefaults().getColor(unscrambleString(""));
    if (HIGHLIGHT_COLOR!=null) {
      // Alpha 196 makes the highlight partly transparent, so whatever lies under it still shows a
      // little.
      HIGHLIGHT_COLOR = withAlpha(HIGHLIGHT_COLOR,196);
    }
    if (HIGHLIGHT_COLOR==null) {
      HIGHLIGHT_COLOR=new Color(160, 160, 224, 196);
    }
    BACKGROUND_COLOR = UIManager.getLookAndFeel().getDefaults().getColor(unscrambleString(""));
    if (BACKGROUND_COLOR==null) {
      BACKGROUND_COLOR=new Color(224, 224, 224);
    }
  }

  private Color withAlpha(Color color, int alpha) {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
  }

  public void load(short[] commands, float offsetX, float offsetY, float scale) {
    
    this.commands = commands;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.scale = scale;
    
    stepCount = commands[1];
    // The tracer shares the array and begins at index 2, the first stroke.
    tracer.init(commands, 2, offsetX, offsetY, scale);
        
    reset();
  }

  public void reset() {
    
    currentStep = 1;
    tracer.start();
  }

  public boolean isFinished() {
    
    return currentStep > stepCount;
  }
 
  public boolean isTraceComplete() {
    
    return tracer.isDone();
  }
  
  public void paint(Graphics2D g) {

    // Order matters: background for all strokes first, then ink over the completed ones, then the
    // highlight on the current stroke.
    drawNumber(g);
    
    g.setColor(BACKGROUND_COLOR);
    drawAll(g);

    g.setColor(INK_COLOR);
    // Inks the currentStep-1 completed strokes and returns where the current stroke begins; at
    // step 3, strokes 1 and 2 are inked.
    int commandIndex = drawStrokes(currentStep-1, g);

    // There is no current stroke past the end of the array, which is the case once every step is
    // finished.
    if (commandIndex<commands.length) {
      g.setColor(HIGHLIGHT_COLOR);
      drawStroke(commandIndex, g);
      g.setColor(INK_COLOR);
      // Points the tracer at the current stroke, which also restarts its trace from that stroke's
      // first point.
      tracer.readSubpath(commandIndex);
    }
  }

  private void drawNumber(Graphics2D g) {
    
    //paint bg
    g.setColor(new Color(224,224,224));
    // The circle is centered at (18, 16); the number is centered on x 18 with its baseline at y
    // 20.
    g.fillOval(10, 8, 16, 16);

    //paint text number, if the number font was found
    if (font==null)
      return;
    g.setColor(Color.black);
    String s = "".concat(String.valueOf(currentStep));
    float w1 = (float)font.getStringBounds(s, 0, s.length(), g.getFontRenderContext()).getWidth();
    // The cast requires the font to yield a VectorGlyphVector; any other type throws
    // ClassCastException.
    VectorGlyphVector vgv = (VectorGlyphVector)font.createGlyphVector(g.getFontRenderContext(), s);
    // Translate to the text position, draw, then undo the translation so the caller's transform is
    // unchanged.
    g.translate(18 - w1/2, 20);
    vgv.draw(g);
    g.translate(-18 + w1/2, -20);
  }

  /**
   * Does nothing once finished. Otherwise it traces one piece, and the step counts as done once
   * the tracer has covered the whole stroke.
   */
  public void step(Graphics2D g) {
  
    if (currentStep<=stepCount) {
      tracer.draw(g);
      if (tracer.isDone()) {
        ++currentStep;
      }
    }
  }
  
  //draws all 
  public void drawAll(Graphics2D g) {
    
    drawStrokes(stepCount, g);
  }

  // Draws the given number of strokes and returns the command index after them
  private int drawStrokes(int stepCount, Graphics2D g) {

    int commandIndex=2;
    // The parameter shadows the field; clamping it to the stored count keeps the loop from reading
    // past the last stroke.
    if (this.stepCount<stepCount) {
      stepCount=this.stepCount;
    }
    int cnt = 0;
    while (cnt<stepCount) {
      commandIndex = drawStroke(commandIndex, g);
      ++cnt;
    }
    return commandIndex;
  }

  /**
   * Returns the index just past this stroke, so strokes can be read one after another.
   */
  private int drawStroke(int commandIndex, Graphics2D g) {
    
    float strokeWidth = scale * commands[commandIndex++];
    BasicStroke stroke = new BasicStroke(strokeWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
    
    int commandCount = commands[commandIndex++];
    GeneralPath path = new GeneralPath();
    path.moveTo(offsetX + scale * commands[commandIndex], offsetY + scale * commands[commandIndex+1]);
    commandIndex += 2;
    
    // Iterate over all commands of a stroke
    for (int cnt=0; cnt<commandCount; ++cnt) {
      commandIndex = appendCommand(commandIndex, path);
    }
    
    g.setStroke(stroke);
    g.draw(path);
    return commandIndex;
  }
  
  /**
   * An unrecognized type appends nothing and consumes only its type short.
   */
  private int appendCommand(int commandIndex, GeneralPath path) {

    // The type of the command tells whether it is a line/curve command
    short commandType = commands[commandIndex++];

    // Add the command to the path
    if (commandType==LINE_COMMAND) {
      path.lineTo(offsetX + scale * commands[commandIndex], offsetY + scale * commands[commandIndex+1]);
      commandIndex += 2;
    } else if (commandType==QUAD_COMMAND) {
      path.quadTo(
        offsetX + scale * commands[commandIndex]   , 
        offsetY + scale * commands[commandIndex+1], 
        offsetX + scale * commands[commandIndex+2],
        offsetY + scale * commands[commandIndex+3]
      );
      commandIndex += 4;
    } else if (commandType==CURVE_COMMAND) {
      path.curveTo(
        offsetX + scale * commands[commandIndex]   , 
        offsetY + scale * commands[commandIndex+1], 
        offsetX + scale * commands[commandIndex+2],
        offsetY + scale * commands[commandIndex+3],
        offsetX + scale * commands[commandIndex+4],
        offsetY + scale * commands[commandIndex+5]
      );
      commandIndex += 6;
    }
    return commandIndex;
  }
  
  public void stepBack() {
    
    // Never drops below step 1, and the tracer restarts even when the step stays the same.
    if (currentStep>1)
      --currentStep;
    tracer.start();
  }
  
  public void stepForward() {
    
    // Can reach stepCount + 1, the finished state, but goes no further.
    if (currentStep <= stepCount) {
      ++currentStep;
      tracer.start();
    }
  }
  
  /**
   * XORs each character with one of five constants chosen by its position modulo 5; applying it
   * twice gives back the input.
   */
  private static String unscrambleString(String s) {
    
    char[] buf = s.toCharArray();
    boolean even = buf.length>1 ? true : false;
    for (int cnt=0; cnt<buf.length; ++cnt) {
      switch (cnt % 5) {
        case 0: buf[cnt]^=0x2A; break;
        case 1: buf[cnt]^=0x79; break;
        case 2: buf[cnt]^=0x38; break;
        case 3: buf[cnt]^=0x5A; break;
        default: buf[cnt]^=0x41;
      }
      if (!even)
        return new String(buf);
    }
    return new String(buf);
  }
}
