package unnamed;

import com.ixsara.core.BaseScreen;
import com.ixsara.core.GameConfig;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Экран запроса на включение звука.
 * Отображается для настройки звукового сопровождения.
 */
public final class SoundPromptScreen extends BaseScreen {

    /** Вопрос о включении звука */
    private String question = "Включить звук?";
    /** Проигрыватель музыки */
    private LevelData musicPlayer;

    /**
     * Конструктор экрана запроса звука.
     * 
     * @param midlet Экземпляр основного класса
     * @param musicPlayer Проигрыватель музыки
     */
    public SoundPromptScreen(SystemMidlet midlet, LevelData musicPlayer) {
        super(midlet);
        // musicPlayer is used without a null check when no player exists yet, so it must be
        // supplied.
        this.musicPlayer = musicPlayer;
    }

    /**
     * Отрисовка экрана запроса звука.
     * 
     * @param graphics графический контекст
     */
    public final void paint(Graphics graphics) {
        TextRenderer.drawText(this.question, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, Graphics.BOTTOM | Graphics.HCENTER, 16777215, 255, graphics);
        TextRenderer.drawText(GameConfig.yesLabel, 5, GameConfig.screenHeight - 3, Graphics.BOTTOM | Graphics.LEFT, 16777215, 255, graphics);
        TextRenderer.drawText(GameConfig.noLabel, GameConfig.screenWidth - 3, GameConfig.screenHeight - 3, Graphics.BOTTOM | Graphics.RIGHT, 16777215, 255, graphics);
    }

    /**
     * Обработка нажатий клавиш.
     * 
     * @param keyCode код нажатой клавиши
     * @return true, если событие обработано
     */
    public final boolean handleKey(int keyCode) {
        switch(keyCode) {
            case -7:
                // -7 answers "no": the flag is cleared and music is loaded but not started.
                GameConfig.musicEnabled = false;
                
                // Если проигрыватель ещё не создан, загружаем музыку
                if (LevelData.getPlayer() == null) {
                    this.musicPlayer.loadMusic("/images/music.mid", 0);
                }
                
                GameConfig.nextState = 2;
                return true;
            case -6:
            case -5:
            case Canvas.KEY_NUM5:
                // Both "yes" paths, and -5 or 5 (KEY_NUM5), set the flag and start playback after
                // loading.
                GameConfig.musicEnabled = true;
                
                // Если проигрыватель ещё не создан, загружаем и запускаем музыку
                if (LevelData.getPlayer() == null) {
                    this.musicPlayer.loadMusic("/images/music.mid", 0);
                    LevelData.startMusic();
                }
                
                GameConfig.nextState = 2;
                return true;
            default:
                // Other keys return false and leave the state unchanged.
                return false;
        }
    }

    /**
     * Обработка нажатий на сенсорный экран.
     * 
     * @param x координата X нажатия
     * @param y координата Y нажатия
     * @return true, если нажатие обработано
     */
    public final boolean handlePointer(int x, int y) {
        // Both hit areas are sized from the width of the yes label, so the "no" area does not
        // depend on the length of the no label.
        int labelWidth = GameConfig.font.stringWidth(GameConfig.yesLabel);
        int fontHeight;
        if (GeometryUtil.isInside(x, y, 5, GameConfig.screenHeight - 10 - (fontHeight = GameConfig.font.getHeight()), labelWidth << 1, fontHeight << 1)) {
            // The yes area is checked first. If it overlaps the no area on a narrow screen, yes
            // wins.
            return this.handleKey(-6);
        } else {
            return GeometryUtil.isInside(x, y, GameConfig.screenWidth - 10 - labelWidth, GameConfig.screenHeight - 10 - fontHeight, labelWidth << 1, fontHeight << 1) ? this.handleKey(-7) : false;
        }
    }
}
