package com.ixsara.core;

/**
 * Ends the MIDlet, as the menu's "Выход" asks.
 */
public final class AppControl {

    public static void exit() {
        // destroyApp clears the frame loop's running flag before notifyDestroyed hands the MIDlet
        // back to the platform.
        SystemMidlet.instance.destroyApp(true);
        SystemMidlet.instance.notifyDestroyed();
    }
}
