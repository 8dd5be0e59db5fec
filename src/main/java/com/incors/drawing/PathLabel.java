/*
 * Draws encoded vector strokes over a normal Swing label. paintComponent paints the label as usual
 * and then, if commands are set, strokes one encoded subpath per character of the label text in
 * the foreground color. drawCommands reads the subpath count, drawSubpath reads one subpath's
 * stroke width and start point, and appendCommand adds each line, quadratic or cubic command to a
 * GeneralPath. Each step returns the next read position, so the flat array has to be read strictly
 * in order.
 */
package com.incors.drawing;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import javax.swing.JLabel;

public class PathLabel extends JLabel {
  
  /**
   * Type codes are the first short of each command and fix how many coordinate pairs follow: one,
   * two or three.
   */
  private static final short LINE_COMMAND = 1;
  private static final short QUAD_COMMAND = 2;
  private static final short CURVE_COMMAND = 3;
  
  /**
   * Element 0 is the subpath count. Each subpath follows as stroke width, command count, start x,
   * start y, then its commands.
   */
  private short[] commands;
  private int lastIndex;
  
  /**
   * Number of equal steps sampleLine uses; package-private, so code in this package can change it.
   */
  int segments=100;

  /**
   * Keeps the caller's array itself, so later edits to it show on the next paint; no repaint is
   * requested here.
   */
  public void setCommands(short[] commands) {
    
    this.commands = commands;
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (commands != null) {
      Insets insets = getInsets();
      g.setColor(getForeground());
      // Drawn at scale 1 inside the border insets, so raw values act as pixel offsets from the
      // inner top-left corner.
      drawCommands(getText().length(), insets.left, insets.top, 1f, (Graphics2D)g);
    }
  }
  
  private void drawCommands(int textLength, int offsetX, int offsetY, float scale, Graphics2D g) {
    
    int commandIndex = 0;
    
    // Number of subpaths
    int subpathCount = commands[commandIndex++];
    
    // The clamp stops reads past the last subpath: text "abcde" with 3 subpaths draws 3, and text
    // "ab" with 3 draws 2.
    if (subpathCount<textLength) {
      textLength = subpathCount;
    }
    for (int cnt=0; cnt<textLength; ++cnt) {
      // Subpaths vary in length, so each call returns where the next one starts.
      commandIndex = drawSubpath(commandIndex, offsetX, offsetY, scale, g);
    }
  }
  
  // Returns the index of the commands where the subpath ends
  private int drawSubpath(int commandIndex, int offsetX, int offsetY, float scale, Graphics2D g) {

    // The width is scaled like the coordinates: width 3 at scale 2 gives a 6 pixel stroke.
    float strokeWidth = scale * commands[commandIndex++];
    g.setStroke(new BasicStroke(strokeWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));

    int commandCount = commands[commandIndex++];
    GeneralPath pathGlyph = new GeneralPath();
    // Points map as offset + scale * value, so x value 10 with a left inset of 4 at scale 1 lands
    // at 14.
    pathGlyph.moveTo(offsetX + scale * commands[commandIndex], offsetY + scale * commands[commandIndex+1]);
    commandIndex += 2;
    for (int cnt=0; cnt<commandCount; ++cnt) {
      commandIndex = appendCommand(commandIndex, offsetX, offsetY, scale, pathGlyph);
    }
    // The subpath is stroked once, after all its commands are appended.
    g.draw(pathGlyph);
    
    return commandIndex;
  }
  
  // Returns the index of the following command
  private int appendCommand(int commandIndex, int offsetX, int offsetY, float scale, GeneralPath path) {

    // The type of the command tells whether it is a line/curve command
    short commandType = commands[commandIndex++];

    // Add the command to the path
    if (commandType==LINE_COMMAND) {
      path.lineTo(offsetX + scale * commands[commandIndex], offsetY + scale * commands[commandIndex+1]);
      commandIndex += 2;
    } else if (commandType==QUAD_COMMAND) {
      // A quad consumes four shorts (control point, then end point); a cubic consumes six (two
      // control points, then end point).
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

  /**
   * Evaluates the cubic Bézier (1-t)^3 S + 3t(1-t)^2 C1 + 3t^2(1-t) C2 + t^3 E in expanded
   * polynomial form, with t stepping by 0.025 from 0.025.
   */
  private void sampleCubic(Point2D startPoint, Point2D C1, Point2D C2, Point2D EndPoint) {
    float fX0 = (float) startPoint.getX();
    float fY0 = (float) startPoint.getY();
    float fC1x = (float) C1.getX();
    float fC1y = (float) C1.getY();
    float fC2x = (float) C2.getX();
    float fC2y = (float) C2.getY();
    float fEx = (float) EndPoint.getX();
    float fEy = (float) EndPoint.getY();
    double oldX = fX0;
    double oldY = fY0;
    double step=0.025;
    double fT=step;
    // The bound 1 + step keeps a sample near t = 1 despite rounding in the repeated addition, and
    // may allow one sample slightly past 1.
    while (fT<=1+step) {
      double newX = fX0*(1-3*fT+3*fT*fT-fT*fT*fT) + fC1x*(3*fT-6*fT*fT+3*fT*fT*fT) + fC2x*(3*fT*fT-3*fT*fT*fT) + fEx*(fT*fT*fT);
      double newY = fY0*(1-3*fT+3*fT*fT-fT*fT*fT) + fC1y*(3*fT-6*fT*fT+3*fT*fT*fT) + fC2y*(3*fT*fT-3*fT*fT*fT) + fEy*(fT*fT*fT);
      oldX = newX;
      oldY = newY;
      fT = fT+step;
    }
  }
  
  /**
   * Same stepping of t, applied to a quadratic Bézier with one control point.
   */
  private void sampleQuad(Point2D startPoint, Point2D C1, Point2D EndPoint) {
    float fX0 = (float) startPoint.getX();
    float fY0 = (float) startPoint.getY();
    float fC1x = (float) C1.getX();
    float fC1y = (float) C1.getY();
    float fEx = (float) EndPoint.getX();
    float fEy = (float) EndPoint.getY();
    double oldX = fX0;
    double oldY = fY0;
    double step=0.025;
    double fT=step;
    while (fT<=1+step) {
      double newX = fX0*(1-2*fT+fT*fT) + fC1x*(2*fT-fT*fT) + fEx*(fT*fT);
      double newY = fY0*(1-2*fT-fT*fT) + fC1y*(2*fT-2*fT*fT) + fEy*(fT*fT);
      oldX = newX;
      oldY = newY;
      fT = fT+step;
    }
  }

  /**
   * Walks from start to end in segments equal steps; with the default 100, a line from x 0 to x 50
   * advances 0.5 per step.
   */
  private void sampleLine(Point2D startPoint, Point2D EndPoint) {
    float fX0 = (float)startPoint.getX();
    float fY0 = (float)startPoint.getY();
    float fEx = (float)EndPoint.getX();
    float fEy = (float)EndPoint.getY();
    float fDx = fEx - fX0;
    float fDy = fEy - fY0;
    float fT=fX0;
    float fT2=fEy;
    for (int i=1; i<=segments;i++) {
      float newT=fX0 + fDx*i/segments;
      float newT2=fY0 + fDy*i/segments;
      fT=newT;
      fT2=newT2;
    }
  }  
}
