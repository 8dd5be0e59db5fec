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
private float   baseline = 90.0F;
private float   height   = 440.0F;
private float   scale;   // ratio: size/350

private Glyph(char ch, float size) {
    this.shape = new java.awt.geom.GeneralPath();
    this.ch    = ch;
    this.size  = size;
    this.scale = size/350;
    
    this.baseline *= scale;
    this.height   *= scale;
}

public Glyph(char ch, short[] commands, float size) {
    this(ch, size);
    
    width = Math.round(commands[0] * scale);

    buildPath(commands);
}

// commands: [width, stroke count, then per stroke: stroke width, segment count, start x/y, segments]
private void buildPath(short[] cmds) {
    java.awt.geom.GeneralPath   path = new java.awt.geom.GeneralPath();
    
    int   n = cmds[1];
    int   pi = 2;
    for (int stroke = 0; stroke < n; stroke++) {
        short tx = cmds[pi++];
        BasicStroke bs = new BasicStroke(tx * scale, 0, 1);
        short px = cmds[pi++];
        path.reset();
        path.moveTo(scale * cmds[pi++], scale * cmds[pi++]);
        for (int segment = 0; segment < px; segment++) {
            short cd = cmds[pi++];
            switch(cd) {
                case 1:
                    path.lineTo(scale * cmds[pi++], scale * cmds[pi++]);
                    break;

                case 2:
                    path.quadTo(scale * cmds[pi++], scale * cmds[pi++], scale * cmds[pi++], scale * cmds[pi++]);
                    break;

                case 3:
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
    return baseline - height;
}

}
