/*
 * Exercises the menu, sound prompt, info tabs and sound screen on the shared headless phone, plus
 * the pure helpers in GeometryUtil and TextRenderer. Screens are opened by setting
 * GameConfig.nextScreen and nextState directly. Results are read from nextState, musicEnabled or
 * frame pixels.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixsara.core.GameConfig;
import com.ixsara.core.Phone;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScreensTest {
    private static final int BLUE = 0x0000ff;

    @BeforeClass
    public static void toMenu() throws Exception {
        Phone.start();
        Phone.key(-6);
    }

    private static void open(int state) {
        GameConfig.nextScreen = 2;
        GameConfig.nextState = (byte) state;
    }

    @Test
    public void menuMovesClampedByKeysAndTapsStepTowardAnItem() {
        open(2);
        // Key -3, three -4 presses and -5 land on Инфо (state 6).
        Phone.key(-3);
        Phone.key(-4);
        Phone.key(-4);
        Phone.key(-4);
        Phone.key(-5);
        assertEquals("Инфо", 6, GameConfig.nextState);
        Phone.key(-7);
        assertEquals(2, GameConfig.nextState);
        // Six -4 presses stop at the last item. One -3 steps back to Инфо, which key 53 also
        // opens.
        for (int i = 0; i < 6; i++)
            Phone.key(-4);
        Phone.key(-3);
        Phone.key(53);
        assertEquals("clamped at Выход, one step back is Инфо", 6, GameConfig.nextState);

        open(2);
        // A tap on a side item does not open it; it slides the menu toward that item, so the
        // frames differ. A tap at the centre then opens the item there (state 5).
        int[] before = Phone.frames(40);
        Phone.tap(40, 290);
        assertEquals(2, GameConfig.nextState);
        assertFalse("slides to Звук", Arrays.equals(before, Phone.frames(40)));
        Phone.tap(120, 290);
        assertEquals(5, GameConfig.nextState);
    }

    @Test
    public void soundPromptAnswersByTaps() {
        open(0);
        // A tap near the bottom right answers without music and one near the bottom left with
        // music; both return to the menu.
        Phone.tap(235, 315);
        assertEquals(2, GameConfig.nextState);
        assertFalse(GameConfig.musicEnabled);
        open(0);
        Phone.tap(6, 315);
        assertEquals(2, GameConfig.nextState);
        assertTrue(GameConfig.musicEnabled);
    }

    @Test
    public void infoTabsClampAndSwitchByKeysAndTaps() {
        // The selected tab shows BLUE in one 80-pixel third of the top strip. Three -4 presses
        // clamp it at x 160..239, three -3 presses clamp it at x 0..79, and a tap at x 120 picks
        // the middle third.
        open(6);
        for (int i = 0; i < 3; i++)
            Phone.key(-4);
        int[] pixels = Phone.frames(1);
        assertTrue(Phone.count(pixels, BLUE, 160, 0, 80, 20) > 0);
        assertEquals(0, Phone.count(pixels, BLUE, 0, 0, 160, 20));
        for (int i = 0; i < 3; i++)
            Phone.key(-3);
        pixels = Phone.frames(1);
        assertTrue(Phone.count(pixels, BLUE, 0, 0, 80, 20) > 0);
        assertEquals(0, Phone.count(pixels, BLUE, 80, 0, 160, 20));
        Phone.tap(120, 2);
        pixels = Phone.frames(1);
        assertTrue(Phone.count(pixels, BLUE, 80, 0, 80, 20) > 0);
        assertEquals(0, Phone.count(pixels, BLUE, 0, 0, 80, 20));
        Phone.tap(235, 315);
        assertEquals(2, GameConfig.nextState);
    }

    @Test
    public void soundScreenTogglesByKeyAndTapAndGoesBack() {
        open(5);
        boolean on = GameConfig.musicEnabled;
        int[] before = Phone.frames(1);
        Phone.key(-5);
        assertEquals(!on, GameConfig.musicEnabled);
        assertFalse(Arrays.equals(before, Phone.frames(1)));
        Phone.tap(120, 100);
        assertEquals(on, GameConfig.musicEnabled);
        Phone.key(-7);
        assertEquals(2, GameConfig.nextState);
    }

    @Test
    public void hitAreasTakeTheirTopLeftEdgesOnly() {
        // A 5x5 box at 10,20 covers x 10..14 and y 20..24, so x 15 and y 25 fall outside.
        assertTrue(GeometryUtil.isInside(10, 20, 10, 20, 5, 5));
        assertTrue(GeometryUtil.isInside(14, 24, 10, 20, 5, 5));
        assertFalse(GeometryUtil.isInside(15, 22, 10, 20, 5, 5));
        assertFalse(GeometryUtil.isInside(12, 25, 10, 20, 5, 5));
        assertFalse(GeometryUtil.isInside(9, 22, 10, 20, 5, 5));
    }

    @Test
    public void sortGoesFromHighestToLowest() {
        assertArrayEquals(new int[] {9, 7, 7, 3, 0}, GeometryUtil.sort(new int[] {3, 7, 0, 9, 7}));
    }

    @Test
    public void slideReachesItsTarget() {
        // Each step is a quarter of the remaining gap, truncated. Once the gap is under 4 the step
        // is 0 and moveTowards snaps to -40.
        int x = 320;
        for (int i = 0; i < 40; i++)
            x = GeometryUtil.moveTowards(x, -40);
        assertEquals(-40, x);
    }

    @Test
    public void scrollingStaysWithinTheText() {
        String[] lines = new String[60];
        Arrays.fill(lines, "строка");
        int lineHeight = GameConfig.font.getHeight();
        // The largest offset: the height of 60 lines minus the visible height, which is the screen
        // less twice (one line plus 10).
        int end = 60 * lineHeight - (GameConfig.screenHeight - 2 * (lineHeight + 10));
        javax.microedition.lcdui.Graphics g = Image.createImage(240, 320).getGraphics();
        // From 0 moving -2 clamps to 0, 4 moving 2 gives 6, end moving 2 clamps to end, and null
        // lines return the offset unchanged.
        assertEquals(0, TextRenderer.drawScrollingText(g, lines, -2, 0));
        assertEquals(6, TextRenderer.drawScrollingText(g, lines, 2, 4));
        assertEquals(end, TextRenderer.drawScrollingText(g, lines, 2, end));
        assertEquals(5, TextRenderer.drawScrollingText(g, null, 2, 5));
    }
}
