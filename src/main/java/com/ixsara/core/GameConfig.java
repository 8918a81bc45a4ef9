/*
 * Holds program-wide settings and navigation state in static fields that any class reads and
 * writes directly. The static initializer sets them once: screen and cell size, feature toggles, a
 * small plain system font, and dialog labels.
 */
package com.ixsara.core;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class GameConfig {
    public static int cellSize = 50;
    public static int screenWidth = 240;
    public static int screenHeight= 320;
    public static boolean imagesEnabled;
    public static boolean soundEnabled;
    public static Font font;
    public static boolean musicEnabled;
    public static String yesLabel;
    public static String noLabel;
    public static String backLabel;
    public static byte nextScreen;
    public static byte nextState;
    public static Image background;
    public static byte pendingState;

    static {
        imagesEnabled = false;
        soundEnabled = true;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        musicEnabled = true;
        yesLabel = "Да";
        noLabel = "Нет";
        backLabel = "Назад";
        nextScreen = -1;
        // -1 makes GameManager start in its loading sequence.
        nextState = -1;
        background = null;
        pendingState = 0;
    }
}
