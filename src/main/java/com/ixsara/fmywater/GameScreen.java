/*
 * Runs one play session: its first render creates the World and a Scoreboard tied to it, then each
 * frame draws both with a score overlay, or a game-over panel once world.finished is set. Keys and
 * touch zones set world.steering to 1 for left, 2 for right and 3 for up, and releases set it back
 * to 0 unless it is 3. Soft keys save the score and open the pause state. Once the run is over,
 * any key or touch saves the score and returns to the menu state.
 */
package com.ixsara.fmywater;

import com.ixsara.core.GameConfig;
import com.ixsara.core.SystemMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameScreenBase;
import unnamed.GeometryUtil;
import unnamed.ImageLoader;
import unnamed.RecordStore;
import unnamed.Scoreboard;
import unnamed.World;

public final class GameScreen extends GameScreenBase {
    Scoreboard scoreBoard = null;
    private Image frontImage = null, gameOverImage = null;
    World world = null;
    /**
     * Shown score: scoreBoard.score divided by 5 with integer division, refreshed on every running
     * frame, so a raw score of 537 gives 107.
     */
    int lastScore = 0;
    /**
     * Set by render on game over and read by handleTouch; handleKey tests world.finished directly
     * instead.
     */
    public boolean gameOver = false;

    public GameScreen(SystemMidlet systemmidlet){
        super(systemmidlet);
    }

    public final void render(Graphics g) {


        if (world == null) {
            world = new World();
        }

        if (scoreBoard == null) {
            scoreBoard = new Scoreboard(world);
        }

        scoreBoard.draw(g);
        world.draw(g);

        // The front image is loaded and drawn only while GameConfig.imagesEnabled is set.
        if (frontImage == null && GameConfig.imagesEnabled)
            frontImage = ImageLoader.load("/images/front_3.png");

        if (world.finished) {
            gameOver = true;
            if (gameOverImage == null)
                gameOverImage = ImageLoader.load("/images/gamevover.png");
            g.drawImage(gameOverImage, GameConfig.screenWidth/2, 0, Graphics.TOP | Graphics.HCENTER);
            g.setColor(0);
            // Text is right-aligned 20 pixels inside the game-over image's right edge: with a
            // screen width of 240 and an image 200 wide, x is 120 + 100 - 20 = 200.
            g.drawString("Расстояний эвакуации" + lastScore + " ", GameConfig.screenWidth/2 + gameOverImage.getWidth()/2 - 20, 50, Graphics.TOP | Graphics.RIGHT);
            g.drawString("В меню", GameConfig.screenWidth/2 + gameOverImage.getWidth()/2 - 20, 80, Graphics.TOP | Graphics.RIGHT);
            scoreBoard.score = lastScore;
        } else {

            if (GameConfig.imagesEnabled){
                g.drawImage(frontImage, GameConfig.screenWidth, GameConfig.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            }
            g.setColor(0xffffff);
            g.drawString("Очков: " + scoreBoard.score/5 + " ", GameConfig.screenWidth - 5, 5, Graphics.RIGHT | Graphics.TOP);
            lastScore = scoreBoard.score/5;
        }
    }

    // Touch zones are translated into raw key codes
    public final boolean handleTouch(int x, int y){
        // Zones are tested in order and the first match wins. The bottom-right box given by
        // screenWidth - 55, screenHeight - 85, 55, 85 acts as soft key -6, then the top half acts
        // as up, then the left half as left and the right half as right, so the box overrides the
        // halves it overlaps.
        if (gameOver)
        {
            saveScore(lastScore);
            GameConfig.nextScreen = 3;
            GameConfig.nextState = 2;
        }
        else if (GeometryUtil.isInside(x, y, GameConfig.screenWidth - 55, GameConfig.screenHeight - 85, 55, 85))
            handleKey(-6);
        else if (GeometryUtil.isInside(x, y, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight / 2))
            handleKey(-1);
        else if (GeometryUtil.isInside(x, y, 0, 0, GameConfig.screenWidth/2, GameConfig.screenHeight))
            handleKey(-3);
        else if (GeometryUtil.isInside(x, y, GameConfig.screenWidth/2, 0, GameConfig.screenWidth / 2, GameConfig.screenHeight ))
            handleKey(-4);

        return super.handleTouch(x, y);
    }

    public final boolean handleRelease(int x, int y){
        // Any touch release sends -5, which handleKeyRelease does not inspect; it only resets
        // steering.
        handleKeyRelease(-5);
        return super.handleRelease(x, y);
    }

    public final boolean handleKey(int code) {

		// After the run ends every key saves the score and leaves for the menu, as a touch does.
		if (world.finished) {
			saveScore(lastScore);
			GameConfig.nextScreen = 3;
			GameConfig.nextState = 2;
            return true;
    	}
        switch(code){

            // soft keys: save the score and open the pause screen
            case -7:
            // Each time pause opens, the current lastScore is first merged into the stored list.
            case -6:
                saveScore(lastScore);
                GameConfig.nextScreen = 3;
                GameConfig.nextState = 4;
                break;

            // right / key 6
            case -4:
            case Canvas.KEY_NUM6:
                if (world != null)
                    world.steering = 2;
                break;
            // left / key 4
            case -3:
            case Canvas.KEY_NUM4:
                if (world != null)
                    world.steering = 1;
                break;

            // up / key 2
            case -1:
            case Canvas.KEY_NUM2:
                // Steering 3 sticks: handleKeyRelease never resets it, unlike 1 and 2.
                if (world != null && world.steering != 3)
                    world.steering = 3;
                break;

            default:
                break;
        }

        // Every key, handled here or not, also reaches the base class.
        return super.handleKey(code);

    }

    public final boolean handleKeyRelease(int key){
        if(world != null && world.steering != 3)
            world.steering = 0;
        return super.handleKeyRelease(key);
    }

    /**
     * Reads up to ten stored scores, with "0" as defaults, and appends the new score. It then
     * sorts the values with GeometryUtil.sort and writes back all but the last sorted entry, so
     * ten stored scores become eleven values and ten are written. Any exception, such as a
     * non-numeric record, is printed and not rethrown.
     */
    private static void saveScore(int score) {
        System.out.println("checkScore=" + score);
        try {
            Vector defaults = new Vector();
            for(int j = 0; j < 10; j++)
                defaults.addElement("0");
            Vector records = GameManager.recordStore.readScores(defaults, 10);
            int scores[] = new int[records.size()+1];
            for(int k=0;k<records.size();k++){
                scores[k] = Integer.parseInt((String)records.elementAt(k));
            }
            scores[records.size()] = score;
            int sorted[] = GeometryUtil.sort(scores);
            records.removeAllElements();
            for(int k1=0; k1<sorted.length-1; k1++){
                records.addElement(sorted[k1] + "");
            }
            RecordStore.writeScores(records);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
