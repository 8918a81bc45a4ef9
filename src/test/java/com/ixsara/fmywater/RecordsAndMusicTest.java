/*
 * Drives the shared headless game through the music choice and the records screen. It jumps
 * between screens by setting GameConfig.nextState and nextScreen directly instead of navigating.
 */
package com.ixsara.fmywater;

import static org.junit.Assert.assertEquals;

import com.ixsara.core.GameConfig;
import com.ixsara.core.Phone;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.LevelData;

public class RecordsAndMusicTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void noLoadsTheTuneUnstartedAndTheSoundScreenStartsAndStopsIt() {
        // Re-opens the sound prompt. Answering with -7 loads the tune but leaves the player
        // prefetched, not started.
        GameConfig.nextState = 0;
        Phone.key(-7);
        assertEquals(2, GameConfig.nextState);
        assertEquals(Player.PREFETCHED, LevelData.getPlayer().getState());
        // On the sound screen (state 5), key 53 toggles music and -7 leaves, which applies the
        // setting. The first round starts the player and the second stops it again.
        GameConfig.nextScreen = 2;
        GameConfig.nextState = 5;
        Phone.key(53);
        Phone.key(-7);
        assertEquals(Player.STARTED, LevelData.getPlayer().getState());
        GameConfig.nextState = 5;
        Phone.key(53);
        Phone.key(-7);
        assertEquals(Player.PREFETCHED, LevelData.getPlayer().getState());
    }

    @Test
    public void aScoreSavedAtGameOverShowsOnTheRecordsScreen() {
        // Before this run saves anything, the first row shows the default 9999. Afterwards the
        // run's score leads and 0 comes second; each row is the label, padding, a colon and the
        // score.
        GameManager.recordsScreen.loadRecords();
        assertEquals("Рекорд 1     :9999", GameManager.recordsScreen.records[0]);
        GameConfig.nextState = 2;
        Phone.key(-5);
        Phone.playUntilOver();
        int score = GameManager.gameScreen.lastScore;
        Phone.tap(120, 100);
        assertEquals(2, GameConfig.nextState);
        Phone.key(-4);
        Phone.key(-5);
        assertEquals(7, GameConfig.nextState);
        assertEquals("Рекорд 1     :" + score, GameManager.recordsScreen.records[0]);
        assertEquals("Рекорд 2     :0", GameManager.recordsScreen.records[1]);
    }
}
