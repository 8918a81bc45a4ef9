package unnamed;

import com.ixsara.core.BaseScreen;
import com.ixsara.core.GameConfig;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

/**
 * Экран паузы в игре.
 * Отображает оверлей паузы и кнопки управления.
 */
public final class PauseScreen extends BaseScreen {

    /** Заголовок экрана паузы */
    private String title = "Пауза";
    /** Текст кнопки возврата в меню */
    private String menuLabel = "Меню";
    /** Текст кнопки продолжения */
    private String resumeLabel = "Продолжить";

    /**
     * Конструктор экрана паузы.
     * 
     * @param midlet Экземпляр основного класса
     */
    public PauseScreen(SystemMidlet midlet) {
        super(midlet);
    }

    /**
     * Обработка нажатий клавиш.
     * 
     * @param keyCode код нажатой клавиши
     * @return результат обработки родительским классом
     */
    public final boolean handleKey(int keyCode) {
        // The key is acted on here first and then still passed to BaseScreen.handleKey. The result
        // of that call is what gets returned.
        switch (keyCode) {
            case -7:
                // -7 resumes play by going back to the stored nextScreen.
                GameConfig.nextState = GameConfig.nextScreen;
                break;
            case -6:
                // -6 goes to state 2, which the main menu also uses as its return target.
                GameConfig.nextState = 2;
                break;
            default:
                break;
        }

        return super.handleKey(keyCode);
    }

    /**
     * Отрисовка экрана паузы.
     * Отображает сообщение о паузе и кнопки.
     * 
     * @param graphics графический контекст
     */
    public final void paint(Graphics graphics) {
        // Отрисовка заголовка паузы
        graphics.setColor(0);
        // The black band is 60 pixels tall and centred vertically. The title is anchored at its
        // bottom centre, so it sits in the upper half of the band.
        graphics.fillRect(0, GameConfig.screenHeight / 2 - 30, GameConfig.screenWidth, 60);
        graphics.setColor(16777215);
        graphics.drawRect(0, GameConfig.screenHeight / 2 - 30, GameConfig.screenWidth, 60);
        graphics.drawString(this.title, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, Graphics.BOTTOM | Graphics.HCENTER);
        
        // Отрисовка кнопки меню
        graphics.setColor(0);
        // The menu button is a 100 by 60 box in the bottom-left corner. handlePointer uses exactly
        // this rectangle.
        graphics.fillRect(0, GameConfig.screenHeight - 60, 100, 60);
        graphics.setColor(16777215);
        graphics.drawRect(0, GameConfig.screenHeight - 60, 100, 60);
        graphics.drawString(this.menuLabel, 50, GameConfig.screenHeight - 20, Graphics.BOTTOM | Graphics.HCENTER);
        
        // Отрисовка кнопки продолжения
        graphics.setColor(0);
        // The resume button mirrors the menu button in the bottom-right corner. Its hit box must
        // stay in step with this drawing.
        graphics.fillRect(GameConfig.screenWidth - 100, GameConfig.screenHeight - 60, 100, 60);
        graphics.setColor(16777215);
        graphics.drawRect(GameConfig.screenWidth - 100, GameConfig.screenHeight - 60, 100, 60);
        graphics.drawString(this.resumeLabel, GameConfig.screenWidth - 50, GameConfig.screenHeight - 20, Graphics.BOTTOM | Graphics.HCENTER);
    }

    /**
     * Обработка нажатий на сенсорный экран.
     * Позволяет нажимать на кнопки меню и продолжить.
     * 
     * @param x координата X нажатия
     * @param y координата Y нажатия
     * @return true, так как событие обработано
     */
    public final boolean handlePointer(int x, int y) {
        // Taps are routed through handleKey, so the touch and key paths share one set of state
        // changes.
        if (GeometryUtil.isInside(x, y, 0, GameConfig.screenHeight - 60, 100, 60)) {
            this.handleKey(-6);
        } else if (GeometryUtil.isInside(x, y, GameConfig.screenWidth - 100, GameConfig.screenHeight - 60, 100, 60)) {
            this.handleKey(-7);
        }

        return true;
    }
}
