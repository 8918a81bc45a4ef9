package com.ixsara.core;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the menu screens: GameManager draws them with paint and sends them keys and taps.
 */
public abstract class BaseScreen {

    public BaseScreen(SystemMidlet midlet) {
    }

    public abstract void paint(Graphics g);

    /**
     * By default keys are not consumed.
     */
    public boolean handleKey(int keyCode) {
        return false;
    }

    /**
     * Touches end in handlePointer, so a subclass only has to implement that one.
     */
    public boolean handleTouch(int x, int y) {
        return handlePointer(x, y);
    }

    public abstract boolean handlePointer(int x, int y);
}
