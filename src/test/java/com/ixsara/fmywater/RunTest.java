/*
 * Plays runs on the shared headless phone and checks how a run ends, restarts, pauses and saves
 * its score. Tests reach screens by setting GameConfig.nextState and pressing keys, and they
 * advance the game with Phone.frames instead of the frame loop. Saved tables are read back through
 * GameManager.recordStore. Tests that check the table first write their own starting list with
 * RecordStore.writeScores, so the expected result does not depend on test order.
 */
package com.ixsara.fmywater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixsara.core.GameConfig;
import com.ixsara.core.Phone;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.RecordStore;
import unnamed.World;

public class RunTest {
    /**
     * The runner colour World draws, 16763904, written in hex so it can be compared with frame
     * pixels.
     */
    private static final int RUNNER = 0xffcc00;
    private static GameManager game;

    @BeforeClass
    public static void toMenu() throws Exception {
        game = Phone.start();
        Phone.key(-6);
    }

    /** "Новая игра", the first menu item, which no test here moves away from. */
    private static GameScreen newGame() {
        // With the menu cursor on the first item, key -5 starts a run (state 3). One frame is
        // rendered so the run screen has drawn once.
        GameConfig.nextState = 2;
        Phone.key(-5);
        assertEquals(3, GameConfig.nextState);
        Phone.frames(1);
        return GameManager.gameScreen;
    }

    private static Vector scores() throws Exception {
        return GameManager.recordStore.readScores(new Vector(), 10);
    }

    private static Vector list(String[] values) {
        Vector v = new Vector();
        for (int i = 0; i < values.length; i++)
            v.addElement(values[i]);
        return v;
    }

    @Test
    public void runEndsOnAPipeWithItsScoreFixedAndASoftKeySavesItAndLeaves() throws Exception {
        GameScreen screen = newGame();
        RecordStore.writeScores(list(new String[] {"0"}));
        Phone.playUntilOver();
        assertTrue(screen.world.finished);
        int score = screen.lastScore;
        assertTrue(score > 0);
        // Thirty more frames after the end must leave the score alone, because the scoreboard
        // counts only while the world is unfinished.
        Phone.frames(30);
        assertEquals(score, screen.lastScore);
        assertEquals(score, screen.scoreBoard.score);
        Phone.key(-6);
        assertEquals(2, GameConfig.nextState);
        assertEquals(list(new String[] {String.valueOf(score)}), scores());
    }

    @Test
    public void newGameAfterARunStartsClean() {
        GameScreen screen = newGame();
        // The runner starts at x (240-20)/2 = 110. Forty held frames at 4 pixels a frame carry it
        // to a screen edge, out of the column x 110..129.
        Phone.press(-3);
        Phone.frames(40);
        Phone.release(-3);
        assertEquals(0, Phone.count(Phone.frames(1), RUNNER, 110, 200, 20, 80));
        Phone.playUntilOver();
        Phone.key(-5);
        // Holding the frame loop's lock keeps the loop from drawing between the restart and the
        // checks. So the score is exactly the one frame newGame renders, and the runner is a full
        // 20x20 = 400 pixels at x 110, y 320-60 = 260.
        synchronized (game) {
            newGame();
            assertFalse(screen.gameOver);
            assertFalse(screen.world.finished);
            assertEquals(1, screen.scoreBoard.score);
            assertEquals(400, Phone.count(Phone.frames(0), RUNNER, 110, 260, 20, 20));
        }
    }

    @Test
    public void pauseSavesTheScoreAndResumesTheSameRun() throws Exception {
        GameScreen screen = newGame();
        World world = screen.world;
        Phone.frames(50);
        int score = screen.scoreBoard.score;
        // Key -6 mid-run opens the pause screen (state 4) and already saves the score so far. A
        // tap at 200,300 resumes the same World, which keeps counting.
        Phone.key(-6);
        assertEquals(4, GameConfig.nextState);
        assertTrue(scores().contains(String.valueOf(screen.lastScore)));
        int[] pixels = Phone.frames(1);
        assertEquals(0xffffff, pixels[(GameConfig.screenHeight / 2 - 30) * GameConfig.screenWidth + 60]);
        Phone.tap(200, 300);
        assertEquals(3, GameConfig.nextState);
        Phone.frames(1);
        assertSame(world, screen.world);
        assertTrue(screen.scoreBoard.score > score);
        Phone.key(-7);
        Phone.tap(50, 300);
        assertEquals(2, GameConfig.nextState);
    }

    @Test
    public void savingKeepsTheTenBestHighestFirst() throws Exception {
        RecordStore.writeScores(list(new String[] {"5", "50", "7", "90", "1", "60", "20", "30", "8", "40"}));
        GameScreen screen = newGame();
        // Under the lock, no frame can change lastScore between setting it to 25 and the save that
        // -7 triggers. Sorting 11 scores highest first and keeping ten drops the lowest seeded
        // score, 1.
        synchronized (game) {
            screen.lastScore = 25;
            Phone.key(-7);
        }
        assertEquals(list(new String[] {"90", "60", "50", "40", "30", "25", "20", "8", "7", "5"}), scores());
    }

    @Test
    public void aStoredEntryThatIsNotANumberSkipsTheSave() throws Exception {
        // A stored entry that does not parse as a number makes the save leave the table exactly as
        // it was.
        Vector odd = list(new String[] {"12", "x"});
        RecordStore.writeScores(odd);
        GameScreen screen = newGame();
        screen.lastScore = 99;
        Phone.key(-6);
        assertEquals(odd, scores());
    }

    @Test
    public void aJumpEndsItselfWhenTheRunnerLands() {
        // On a fresh World, the jump lasts JUMP_FRAMES = 24 steps, and no collision is checked
        // while jumpLeft is above 0. After 23 draws, jumpLeft is 1 and steering is still 3; the
        // 24th draw lands the runner and resets steering to 0.
        World world = new World();
        javax.microedition.lcdui.Graphics g = Image.createImage(240, 320).getGraphics();
        world.steering = 3;
        for (int i = 0; i < 23; i++)
            world.draw(g);
        assertEquals(3, world.steering);
        world.draw(g);
        assertEquals(0, world.steering);
    }
}
