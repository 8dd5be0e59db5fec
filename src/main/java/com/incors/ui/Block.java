/*
 * Models a named block with a numeric type and a list of ports; two blocks are equal when name and
 * type match.
 */
package com.incors.ui;

import java.util.ArrayList;

public class Block {

    String name;
    int type;
    ArrayList ports = new ArrayList();

    public Block(Diagram diagram, String modulName, int type) {
        name = modulName;
        this.type = type;
    }

    /**
     * Leaves type at 0, so this block counts as both input and output.
     */
    public Block(Diagram diagram, String modulName) {
        name = modulName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Type 0 counts as both input and output, 1 only as input, 2 only as output; any other value
     * is neither.
     */
    public boolean isInput() {
        return type == 0 || type == 1;
    }

    public boolean isOutput() {
        return type == 0 || type == 2;
    }

    public String toString() {
        return name;
    }

    public void removePort(Port portInfo) {
        ports.remove(portInfo);
    }

    public void addPort(Port portInfo) {
        ports.add(portInfo);
    }

    /**
     * Returns the list itself, so changes made through it change this block's ports.
     */
    public ArrayList getPorts() {
        return ports;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Block) {
            Block other = (Block) obj;
            return other.toString().equals(name) && other.getType() == type;
        } else {
            return false;
        }
    }
}
