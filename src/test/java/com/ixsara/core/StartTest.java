/*
 * Checks startup: loading ends at the sound prompt (state 0), and answering with key -6 opens the
 * menu (state 2) with the music player started.
 */
package com.ixsara.core;

import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.LevelData;

public class StartTest {

    @Test
    public void loadingReachesSoundPromptAndYesStartsMusicAndOpensMenu() throws Exception {
        Phone.start();
        assertEquals(0, GameConfig.nextState);
        Phone.key(-6);
        assertEquals(2, GameConfig.nextState);
        assertEquals(Player.STARTED, LevelData.getPlayer().getState());
    }
}
