package unnamed;

import com.ixsara.core.GameConfig;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Бесконечный забег: трубы едут сверху навстречу бегуну. steering задаёт ход бегуна:
 * 0 стоять, 1 влево, 2 вправо, 3 прыжок, который сам кончается приземлением.
 * Труба, задевшая бегуна на земле, кончает забег.
 */
public final class World {

    private static final int RUNNER_SIZE = 20;
    private static final int PIPE_WIDTH = 60;
    private static final int PIPE_HEIGHT = 16;
    private static final int SPEED = 4;
    /**
     * The lift peaks at 12 frames left: 12 * 12 / 4 = 36 pixels.
     */
    private static final int JUMP_FRAMES = 24;

    public int steering;
    public boolean finished;

    private int runnerX;
    /**
     * Set from the screen height at construction, and reset does not change it.
     */
    private final int runnerY = GameConfig.screenHeight - 60;
    /** Кадров до приземления; 0, пока бегун на земле */
    private int jumpLeft;
    /** Трубы: int[] {x, y} */
    private Vector pipes = new Vector();
    private int framesToPipe;
    private Random random = new Random();

    public World() {
        reset();
    }

    public void reset() {
        this.steering = 0;
        this.finished = false;
        this.runnerX = (GameConfig.screenWidth - RUNNER_SIZE) / 2;
        this.jumpLeft = 0;
        this.pipes.removeAllElements();
        this.framesToPipe = 0;
    }

    /**
     * Двигает забег на кадр, пока он не кончен, и рисует его под полосой очков.
     */
    public void draw(Graphics graphics) {
        if (!this.finished) {
            step();
        }
        // Drawing still happens after the run is finished, so the last scene stays frozen on
        // screen.
        graphics.setColor(3825419);
        graphics.fillRect(0, Scoreboard.HEIGHT, GameConfig.screenWidth, GameConfig.screenHeight - Scoreboard.HEIGHT);
        graphics.setColor(8421504);
        for (int i = 0; i < this.pipes.size(); ++i) {
            int[] pipe = (int[]) this.pipes.elementAt(i);
            graphics.fillRect(pipe[0], pipe[1], PIPE_WIDTH, PIPE_HEIGHT);
        }
        // The runner rises and falls on a parabola while jumping, 36 pixels at the top.
        int lift = this.jumpLeft * (JUMP_FRAMES - this.jumpLeft) / 4;
        graphics.setColor(16763904);
        graphics.fillRect(this.runnerX, this.runnerY - lift, RUNNER_SIZE, RUNNER_SIZE);
    }

    private void step() {
        // x is clamped to 0 .. screenWidth - RUNNER_SIZE. A jump starts only from the ground, so
        // steering 3 held mid-jump does not extend it.
        if (this.steering == 1) {
            this.runnerX = Math.max(0, this.runnerX - SPEED);
        } else if (this.steering == 2) {
            this.runnerX = Math.min(GameConfig.screenWidth - RUNNER_SIZE, this.runnerX + SPEED);
        } else if (this.steering == 3 && this.jumpLeft == 0) {
            this.jumpLeft = JUMP_FRAMES;
        }
        // A jump counts down in the frame it starts, 24 then 23. It lands 24 frames later, and
        // steering 3 then goes back to 0.
        if (this.jumpLeft > 0 && --this.jumpLeft == 0 && this.steering == 3) {
            this.steering = 0;
        }

        // framesToPipe starts at 0, so the first frame adds a pipe. Later gaps are 30 to 59
        // frames.
        if (--this.framesToPipe <= 0) {
            // nextInt keeps the whole pipe on screen. The pipe enters at the scoreboard's lower
            // edge.
            this.pipes.addElement(new int[] {this.random.nextInt(GameConfig.screenWidth - PIPE_WIDTH), Scoreboard.HEIGHT});
            this.framesToPipe = 30 + this.random.nextInt(30);
        }
        // Walking backwards lets removeElementAt drop a pipe without skipping the next one.
        for (int i = this.pipes.size() - 1; i >= 0; --i) {
            int[] pipe = (int[]) this.pipes.elementAt(i);
            pipe[1] += SPEED;
            // A pipe is removed once its top passes the screen bottom.
            if (pipe[1] > GameConfig.screenHeight) {
                this.pipes.removeElementAt(i);
            } else if (this.jumpLeft == 0 && pipe[0] < this.runnerX + RUNNER_SIZE && this.runnerX < pipe[0] + PIPE_WIDTH
                    && pipe[1] < this.runnerY + RUNNER_SIZE && this.runnerY < pipe[1] + PIPE_HEIGHT) {
                // Only a runner on the ground can be hit, checked at its ground row. Boxes that
                // only touch at an edge do not collide.
                this.finished = true;
            }
        }
    }
}
