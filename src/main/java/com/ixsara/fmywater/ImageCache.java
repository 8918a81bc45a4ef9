package com.ixsara.fmywater;

import javax.microedition.lcdui.Image;

import unnamed.ImageLoader;

/**
 * Pictures loaded while the game loads; the first one is the background of the menu screens.
 */
public final class ImageCache {
    public static Image background = null;

    public static void preload(String[] paths) {
        // paths needs at least one entry, and only the first picture is kept. A failed load leaves
        // background null.
        background = ImageLoader.load(paths[0]);
        // The others are only loaded, so that a missing picture shows while loading.
        for (int i = 1; i < paths.length; i++)
            ImageLoader.load(paths[i]);
    }
}
