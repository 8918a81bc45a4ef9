/*
 * Fallback event handlers for the run screen: touch, release, key and key release each return
 * false, reporting the event as not consumed, and the constructor ignores the MIDlet.
 */
package unnamed;

import com.ixsara.core.SystemMidlet;

/**
 * Основа экрана забега: события, которые GameScreen не поглотил сам.
 */
public class GameScreenBase {

    public GameScreenBase(SystemMidlet midlet) {
    }

    public boolean handleTouch(int x, int y) {
        return false;
    }

    public boolean handleRelease(int x, int y) {
        return false;
    }

    public boolean handleKey(int keyCode) {
        return false;
    }

    public boolean handleKeyRelease(int keyCode) {
        return false;
    }
}
