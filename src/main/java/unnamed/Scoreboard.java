package unnamed;

import com.ixsara.core.GameConfig;

import javax.microedition.lcdui.Graphics;

/**
 * Полоса очков вверху экрана забега; очки растут на 1 за кадр, пока забег идёт.
 */
public final class Scoreboard {

    /** Высота полосы; поле забега начинается под ней */
    static final int HEIGHT = 20;

    private World world;
    public int score = 0;

    public Scoreboard(World world) {
        this.world = world;
    }

    public void draw(Graphics graphics) {
        // The score counts drawn frames while the run goes on, and stays fixed once world.finished
        // is set.
        if (!this.world.finished) {
            ++this.score;
        }
        graphics.setColor(2105408);
        graphics.fillRect(0, 0, GameConfig.screenWidth, HEIGHT);
    }

    public void reset() {
        this.score = 0;
    }
}
