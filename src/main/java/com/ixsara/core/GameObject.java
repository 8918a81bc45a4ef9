package com.ixsara.core;

/**
 * Something placed on the screen at x, y with a hit box relative to that point.
 */
public class GameObject {
    public int x, y;
    /**
     * Hit box offsets are relative to x and y, not to the screen.
     */
    public int boxX, boxY, boxWidth, boxHeight;
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
