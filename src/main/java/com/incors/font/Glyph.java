/*
 * Builds one character's outline as an AWT Shape from a compact short[] program in a 350-unit
 * design space, scaled to the font size. The constructor scales the metrics and rounds the advance
 * width, then buildPath strokes each polyline with its own BasicStroke and merges the stroked
 * outlines into shape. No method here modifies the glyph after construction.
 */
package com.incors.font;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class Glyph {
public static final int   CMD_MOVE   = 0;
public static final int   CMD_LINE   = 1;
public static final int   CMD_QUAD   = 2;
public static final int   CMD_CURVE  = 3;

private GeneralPath   shape;
private char    ch;
private float   size; // font size
private float   width;
/**
 * Design-space values; the constructor multiplies both by scale, so a 35-point glyph (scale 0.1)
 * gets baseline 9 and height 44.
 */
private float   baseline = 90.0F;
private float   height   = 440.0F;
private float   scale;   // ratio: size/350

private Glyph(char ch, float size) {
    this.shape = new GeneralPath();
    this.ch    = ch;
    this.size  = size;
    this.scale = size/350;
    
    this.baseline *= scale;
    this.height   *= scale;
}

public Glyph(char ch, short[] commands, float size) {
    this(ch, size);
    
    // commands[0] is scaled and rounded: 200 at size 35 gives a width of 20.
    width = Math.round(commands[0] * scale);

    buildPath(commands);
}

// commands: [width, stroke count, then per stroke: stroke width, segment count, start x/y, segments]
private void buildPath(short[] cmds) {
    GeneralPath   path = new GeneralPath();
    
    // pi walks the array, each operand read advancing it, so the data must hold exactly the
    // operands every command consumes.
    int   n = cmds[1];
    int   pi = 2;
    for (int stroke = 0; stroke < n; stroke++) {
        short strokeWidth = cmds[pi++];
        BasicStroke bs = new BasicStroke(strokeWidth * scale, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
        short segments = cmds[pi++];
        // Reset per stroke so the outline built below covers only this stroke's segments and uses
        // this stroke's own width.
        path.reset();
        path.moveTo(scale * cmds[pi++], scale * cmds[pi++]);
        for (int segment = 0; segment < segments; segment++) {
            // Codes 1 to 3 read 2, 4 and 6 operands; any other code, CMD_MOVE included, draws
            // nothing and reads none.
            short command = cmds[pi++];
            switch(command) {
                case CMD_LINE:
                    path.lineTo(scale * cmds[pi++], scale * cmds[pi++]);
                    break;

                case CMD_QUAD:
                    path.quadTo(scale * cmds[pi++], scale * cmds[pi++], scale * cmds[pi++], scale * cmds[pi++]);
                    break;

                case CMD_CURVE:
                    path.curveTo(scale * cmds[pi++], scale * cmds[pi++], scale * cmds[pi++], scale * cmds[pi++], scale * cmds[pi++], scale * cmds[pi++]);
                    break;
            }
        }
        Shape sh = bs.createStrokedShape(path);
        shape.append(sh, false);
    }
}

public Shape getShape() {
    return shape;
}

public int getChar() {
    return ch;
}

public float getSize() {
    return size;
}

public float getWidth() {
    return width;
}

public float getBaseline() {
    return baseline;
}

public float getHeight() {
    return height;
}

// top of the glyph box, relative to the baseline (y grows downwards)
public float getTop() {
    // With the 35-point numbers above this is 9 - 44 = -35.
    return baseline - height;
}

}
