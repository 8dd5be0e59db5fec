/*
 * Traces one encoded subpath a piece at a time. Each draw call extends a GeneralPath by one short
 * straight piece of the current segment and strokes everything traced so far. init stores the data
 * and transform and calls readSubpath, which reads the stroke width and segment count and then
 * calls start. start rewinds to the subpath's first point and loads the first segment, and
 * advanceSegment loads the next one when progress reaches 1. Lines, quadratics and cubics are all
 * approximated by lineTo pieces at evenly spaced parameter values. isDone reports when every
 * segment has been traced, and finish jumps straight to that state.
 */
package com.incors.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class PathTracer {

  private static final short LINE_COMMAND = 1;
  private static final short QUAD_COMMAND = 2;
  private static final short CURVE_COMMAND = 3;

  /**
   * Array shared with the caller. From commandStart it holds the start x and y, then segmentCount
   * commands, each a type followed by 2, 4 or 6 coordinates.
   */
  private short[] commands;
  private BasicStroke stroke;
  private GeneralPath path;
  /**
   * segmentIndex runs from 1 to segmentCount while tracing and goes past it when the subpath is
   * done.
   */
  private short segmentCount;
  private int segmentIndex;
  private int commandType;
  /**
   * Start of the subpath's first point, kept so start can rewind without rereading width and
   * count; dataIndex is the next unread short.
   */
  private int commandStart;
  private int dataIndex;
  private float offsetX, offsetY;
  private float scale;
  /**
   * Current segment in screen coordinates; endX and endY carry over as the next segment's start.
   */
  private float startX, startY;
  private float control1X, control1Y;
  private float control2X, control2Y;
  private float endX, endY;
  /**
   * Parameter along the current segment, from 0 to 1, raised by progressStep on each draw call and
   * clamped at 1.
   */
  private double progress;
  private double progressStep;
  
  /**
   * Must come before any other call, since every method reads commands, offsets and scale.
   */
  public void init(short[] commands, int commandStart, float offsetX, float offsetY, float scale) {

    this.commands = commands;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.scale = scale;
    readSubpath(commandStart);
  }
  
  /**
   * commandIndex points at the stroke width, which is followed by the segment count and the start
   * point.
   */
  public void readSubpath(int commandIndex) {

    float strokeWidth = scale * commands[commandIndex++];
    // Round joins make the short lineTo pieces meet without corner notches.
    stroke = new BasicStroke(strokeWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);

    this.segmentCount = commands[commandIndex++];
    this.commandStart = commandIndex;
    start();
  }
  
  public void start() {

    // Before init there is no data, so starting does nothing.
    if (commands!=null) {
      dataIndex = commandStart;
      segmentIndex = 0;
      // With zero segments no path is built and no segment is loaded.
      if (segmentCount>0) {
        endX = offsetX + scale * commands[dataIndex];
        endY = offsetY + scale * commands[dataIndex+1];
        dataIndex += 2;
        path = new GeneralPath();
        // A fresh path drops anything traced earlier, so a restart shows the subpath from its
        // first point again.
        path.moveTo(endX, endY);
        advanceSegment();
      }
    }
  }
  
  private void advanceSegment() {
    
    // Once the index passes segmentCount, isDone and draw treat the subpath as finished. The early
    // return leaves the last segment's state as it was.
    ++segmentIndex;
      
    if (segmentIndex>segmentCount)
      return;

    progress = 0;
    commandType = commands[dataIndex++];
    startX = endX;
    startY = endY;
      
    if (commandType==LINE_COMMAND) {
      
      endX = offsetX + scale * commands[dataIndex];
      endY = offsetY + scale * commands[dataIndex+1];
      dataIndex += 2;
      
    } else if (commandType==QUAD_COMMAND) {
      
      control1X = offsetX + scale * commands[dataIndex];
      control1Y = offsetY + scale * commands[dataIndex+1];
      dataIndex += 2;
      endX = offsetX + scale * commands[dataIndex];
      endY = offsetY + scale * commands[dataIndex+1];
      dataIndex += 2;
      
    } else if (commandType==CURVE_COMMAND) {
      
      control1X = offsetX + scale * commands[dataIndex];
      control1Y = offsetY + scale * commands[dataIndex+1];
      dataIndex += 2;
      control2X = offsetX + scale * commands[dataIndex];
      control2Y = offsetY + scale * commands[dataIndex+1];
      dataIndex += 2;
      endX = offsetX + scale * commands[dataIndex];
      endY = offsetY + scale * commands[dataIndex+1];
      dataIndex += 2;
    }
    float dvx = endX - startX;
    float dvy = endY - startY;
    // The step comes from the straight distance between segment ends, so each call covers about
    // two units of that chord. A chord of 100 gives 0.02, which takes 50 calls. A zero-length
    // segment gives an infinite step, which the clamp turns into completion on the first call.
    this.progressStep = 2 / Math.sqrt(dvx*dvx + dvy*dvy);
  }
  
  public boolean isDone() {
    
    return segmentIndex>segmentCount;
  }
  
  public void finish() {
    
    // Moves past the last segment, so isDone becomes true and draw stops adding pieces.
    this.segmentIndex = this.segmentCount + 1;
  }
     
  /**
   * Each call adds one piece, moves on when the segment is complete, and strokes the whole
   * accumulated path in black, not just the new piece.
   */
  public void draw(Graphics2D g) {
    
    if (segmentIndex>segmentCount)
      return;
    
    if (commandType==LINE_COMMAND) {
      addLineSegment();
    } else if (commandType==QUAD_COMMAND) {
      addQuadSegment();
    } else if (commandType==CURVE_COMMAND) {
      addCubicSegment();
    }
    // Advancing only after the piece that reached 1 means each segment ends exactly at its end
    // point before the next one begins.
    if (progress>=1) {
      advanceSegment();
    }
    g.setColor(Color.black);
    g.setStroke(stroke);
    g.draw(path);
  }

  private void addCubicSegment() {

    this.progress += this.progressStep;
    // The clamp keeps the final sample on the end point instead of beyond it.
    if (this.progress>1) {
      this.progress = 1;
    }
    // Expanded Bernstein form: progress 0 gives the start point and progress 1 gives the end
    // point.
    float fX = (float)(startX*(1-3*this.progress+3*this.progress*this.progress-this.progress*this.progress*this.progress) + control1X*(3*this.progress-6*this.progress*this.progress+3*this.progress*this.progress*this.progress) + control2X*(3*this.progress*this.progress-3*this.progress*this.progress*this.progress) + this.endX*(this.progress*this.progress*this.progress));
    float fY = (float)(startY*(1-3*this.progress+3*this.progress*this.progress-this.progress*this.progress*this.progress) + control1Y*(3*this.progress-6*this.progress*this.progress+3*this.progress*this.progress*this.progress) + control2Y*(3*this.progress*this.progress-3*this.progress*this.progress*this.progress) + this.endY*(this.progress*this.progress*this.progress));
    this.path.lineTo(fX, fY);
  }

  private void addQuadSegment() {
    
    this.progress += this.progressStep;
    if (this.progress>1) {
      this.progress = 1;
    }
    // Quadratic Bézier (1-t)^2 S + 2t(1-t) C + t^2 E, written out.
    float fX = (float)(startX*(1-2*progress+progress*this.progress) + control1X*(2*progress-2*progress*progress) + this.endX*(progress*progress));
    float fY = (float)(startY*(1-2*progress+progress*this.progress) + control1Y*(2*progress-2*progress*progress) + this.endY*(progress*progress));
    this.path.lineTo(fX, fY);
  }

  private void addLineSegment() {
    
    float dx = endX - startX;
    float dy = endY - startY;
    this.progress += this.progressStep;
    if (this.progress>1) {
      this.progress = 1;
    }
    // Linear interpolation: with start 0, end 100 and progress 0.25, x is 25.
    float fX = (float)(startX + this.progress * dx);
    float fY = (float)(startY + this.progress * dy);
    this.path.lineTo(fX, fY);
  }
}
