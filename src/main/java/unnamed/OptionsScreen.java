package unnamed;

import com.ixsara.core.BaseScreen;
import com.ixsara.core.GameConfig;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Экран настроек игры.
 * Позволяет включать и выключать музыку.
 */
public final class OptionsScreen extends BaseScreen {

    /** Заголовок меню */
    private String title = "=== Опции ===";
    /** Текст кнопки включения музыки */
    private String musicOnLabel = "Музыка: Вкл";
    /** Текст кнопки выключения музыки */
    private String musicOffLabel = "Музыка: Выкл";
    
    /** Проигрыватель музыки */
    private LevelData musicPlayer;

    /**
     * Конструктор экрана настроек.
     * 
     * @param midlet Экземпляр основного класса
     * @param musicPlayer Проигрыватель музыки
     */
    public OptionsScreen(SystemMidlet midlet, LevelData musicPlayer) {
        // musicPlayer may be null. handleKey checks for this before applying settings.
        super(midlet);
        this.musicPlayer = musicPlayer;
    }

    /**
     * Отрисовка экрана настроек.
     * Отображает текущее состояние опций.
     * 
     * @param graphics графический контекст
     */
    public final void paint(Graphics graphics) {
        TextRenderer.drawText(this.title, GameConfig.screenWidth / 2, 30, Graphics.BOTTOM | Graphics.HCENTER, 16777215, 255, graphics);
        if (GameConfig.musicEnabled) {
            TextRenderer.drawText(this.musicOnLabel, GameConfig.screenWidth / 2, 60, Graphics.BOTTOM | Graphics.HCENTER, 16777215, 255, graphics);
        } else {
            TextRenderer.drawText(this.musicOffLabel, GameConfig.screenWidth / 2, 60, Graphics.BOTTOM | Graphics.HCENTER, 16777215, 255, graphics);
        }

        TextRenderer.drawText(GameConfig.backLabel, GameConfig.screenWidth - 3, GameConfig.screenHeight - 3, Graphics.BOTTOM | Graphics.RIGHT, 16777215, 255, graphics);
    }

    /**
     * Обработка нажатий клавиш.
     * 
     * @param keyCode код нажатой клавиши
     * @return true, так как событие обработано
     */
    public final boolean handleKey(int keyCode) {
        switch (keyCode) {
            case -7:
                try {
                    if (this.musicPlayer != null) {
                        // Settings are applied only when leaving the screen. Any exception is
                        // printed and does not stop the screen change.
                        this.musicPlayer.applySettings();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The screen change happens even if applySettings threw an exception.
                GameConfig.nextState = GameConfig.nextScreen;
                break;
            case -5:
            // All directional keys, select and the number keys 4, 5 and 6 (KEY_NUM4 to KEY_NUM6)
            // toggle the single option.
            case -4:
            case -3:
            case -2:
            case -1:
            case Canvas.KEY_NUM4:
            case Canvas.KEY_NUM5:
            case Canvas.KEY_NUM6:
                GameConfig.musicEnabled = !GameConfig.musicEnabled;
        }

        return true;
    }

    /**
     * Обработка нажатий на сенсорный экран.
     * 
     * @param x координата X нажатия
     * @param y координата Y нажатия
     * @return true, так как событие обработано
     */
    public final boolean handlePointer(int x, int y) {
        int backWidth = GameConfig.font.stringWidth(GameConfig.backLabel);
        int fontHeight;
        // fontHeight is assigned inside the condition, so it is set only as part of this check.
        if (GeometryUtil.isInside(x, y, GameConfig.screenWidth - 10 - backWidth, GameConfig.screenHeight - 10 - (fontHeight = GameConfig.font.getHeight()), backWidth << 1, fontHeight << 1)) {
            return this.handleKey(-7);
        } else {
            // Any tap outside the back area toggles the option, the same as pressing 5 (KEY_NUM5).
            this.handleKey(Canvas.KEY_NUM5);
            return true;
        }
    }
}
