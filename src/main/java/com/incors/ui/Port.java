/*
 * Holds a port's display name, which toString returns, and an enabled flag that can change later;
 * the two-argument constructor sets the flag to true.
 */
package com.incors.ui;

public class Port {

    private String name;
    private boolean enabled;

    public Port(Diagram diagram, String portName) {
        this(diagram, portName, true);
    }

    public Port(Diagram diagram, String portName, boolean flag) {
        name = portName;
        enabled = flag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public String toString() {
        return name;
    }
}
