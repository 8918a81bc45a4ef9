package unnamed;

import com.ixsara.core.BaseScreen;
import com.ixsara.core.GameConfig;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

/**
 * Экран справки, информации и управления.
 * Содержит вкладки с информацией об игре, управлении и переводе.
 */
public final class HelpScreen extends BaseScreen {

    /** Индекс активной вкладки (0=Инфо, 1=Управление, 2=Перевод) */
    private int tabIndex = 0;
    /** Направление прокрутки */
    private int scrollOffset = 0;
    /** Смещение строк для отрисовки */
    private int lineOffset = 0;
    
    /** Названия вкладок */
    private String[] tabTitles = { "Инфо", "Управление", "Перевод" };
    /** Строки текста для разделов */
    private static String[] introLines;
    private static String[] controlLines;
    private static String[] aboutLines;

    /**
     * Конструктор экрана справки.
     * Загружает текст из ресурсов.
     * 
     * @param midlet Экземпляр основного класса
     */
    public HelpScreen(SystemMidlet midlet) {
        // The text loaders fill static arrays, so each new HelpScreen reloads all three files and
        // replaces the text for every instance.
        super(midlet);
        introLines = TextRenderer.loadLines("/config/intro.txt");
        controlLines = TextRenderer.loadLines("/config/control.txt");
        aboutLines = TextRenderer.loadLines("/config/about.txt");
    }

    /**
     * Отрисовка экрана справки.
     * Отображает вкладки и текст выбранного раздела.
     * 
     * @param graphics графический контекст
     */
    public final void paint(Graphics graphics) {
        // First all three tab titles are drawn with the last colour argument 0. The active one is
        // then redrawn over them with 255.
        TextRenderer.drawText(tabTitles[0], 10, 3, Graphics.TOP | Graphics.LEFT, 16777215, 0, graphics);
        TextRenderer.drawText(tabTitles[1], GameConfig.screenWidth / 2, 3, Graphics.TOP | Graphics.HCENTER, 16777215, 0, graphics);
        // The three titles sit at the left edge, the centre and the right edge. Their anchors
        // differ so that each one stays on screen.
        TextRenderer.drawText(tabTitles[2], GameConfig.screenWidth - 10, 3, Graphics.TOP | Graphics.RIGHT, 16777215, 0, graphics);

        // A tabIndex outside 0..2 draws no body text. handleKey and handlePointer only ever set
        // values in that range.
        switch (this.tabIndex) {
            case 0:
                TextRenderer.drawText(tabTitles[0], 10, 3, Graphics.TOP | Graphics.LEFT, 16777215, 255, graphics);
                // drawScrollingText returns the new line offset, which is stored so that scrolling
                // carries over from frame to frame.
                this.lineOffset = TextRenderer.drawScrollingText(graphics, introLines, this.scrollOffset, this.lineOffset);
                break;
            case 1:
                TextRenderer.drawText(tabTitles[1], GameConfig.screenWidth / 2, 3, Graphics.TOP | Graphics.HCENTER, 16777215, 255, graphics);
                this.lineOffset = TextRenderer.drawScrollingText(graphics, controlLines, this.scrollOffset, this.lineOffset);
                break;
            case 2:
                TextRenderer.drawText(tabTitles[2], GameConfig.screenWidth - 10, 3, Graphics.TOP | Graphics.RIGHT, 16777215, 255, graphics);
                this.lineOffset = TextRenderer.drawScrollingText(graphics, aboutLines, this.scrollOffset, this.lineOffset);
        }

        // The back label is anchored to the bottom-right corner, 3 pixels in from each edge.
        TextRenderer.drawText(GameConfig.backLabel, GameConfig.screenWidth - 3, GameConfig.screenHeight - 3, Graphics.BOTTOM | Graphics.RIGHT, 16777215, 255, graphics);
    }

    /**
     * Обработка нажатий клавиш.
     * Переключение вкладок и прокрутка текста.
     * 
     * @param keyCode код нажатой клавиши
     * @return true, так как событие обработано
     */
    public final boolean handleKey(int keyCode) {
        // Codes -7, -4, -3, -2 and -1 each map to one action here. Any other key is still reported
        // as handled.
        switch (keyCode) {
            case -7:
                // Leaving goes to whichever screen the previous screen stored in nextScreen.
                GameConfig.nextState = GameConfig.nextScreen;
                break;
            case -4:
                // The tab index moves right and is clamped at 2. It does not wrap around to the
                // first tab.
                ++this.tabIndex;
                // Switching tabs resets both the scroll direction and the line offset, so every
                // tab opens at its top.
                this.scrollOffset = 0;
                if (this.tabIndex > 2) {
                    this.tabIndex = 2;
                }

                this.lineOffset = 0;
                break;
            case -3:
                --this.tabIndex;
                this.scrollOffset = 0;
                if (this.tabIndex < 0) {
                    this.tabIndex = 0;
                }

                this.lineOffset = 0;
                break;
            case -2:
                // scrollOffset is a direction (+2 or -2), not a position. It stays in effect until
                // a tab change resets it.
                this.scrollOffset = 2;
                break;
            case -1:
                this.scrollOffset = -2;
        }

        return true;
    }

    /**
     * Обработка нажатий на сенсорный экран.
     * Переключение вкладок и навигация.
     * 
     * @param x координата X нажатия
     * @param y координата Y нажатия
     * @return false, так как событие не поглощается полностью
     */
    public final boolean handlePointer(int x, int y) {
        // The top strip one font-height tall is split into three equal hit areas, one per tab. For
        // example, a 240-pixel screen gives 80-pixel tabs.
        int tabWidth = GameConfig.screenWidth / 3;
        int fontHeight = GameConfig.font.getHeight();
        int backWidth = GameConfig.font.stringWidth(GameConfig.backLabel);
        // The tab areas are checked first, so a tap on them never scrolls. Like the keys, these
        // tab taps reset scrollOffset and lineOffset, so every tab opens at its top.
        if (GeometryUtil.isInside(x, y, 0, 0, tabWidth, fontHeight)) {
            this.tabIndex = 0;
            this.scrollOffset = 0;
            this.lineOffset = 0;
        } else if (GeometryUtil.isInside(x, y, tabWidth, 0, tabWidth, fontHeight)) {
            this.tabIndex = 1;
            this.scrollOffset = 0;
            this.lineOffset = 0;
        } else if (GeometryUtil.isInside(x, y, tabWidth << 1, 0, tabWidth, fontHeight)) {
            this.tabIndex = 2;
            this.scrollOffset = 0;
            this.lineOffset = 0;
        } else if (GeometryUtil.isInside(x, y, GameConfig.screenWidth - 10 - backWidth, GameConfig.screenHeight - 10 - fontHeight, backWidth << 1, fontHeight << 1)) {
            this.handleKey(-7);
        } else if (GeometryUtil.isInside(x, y, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight / 2)) {
            this.handleKey(-1);
        } else if (GeometryUtil.isInside(x, y, 0, GameConfig.screenHeight / 2, GameConfig.screenWidth, GameConfig.screenHeight / 2)) {
            this.handleKey(-2);
        }

        // It always returns false, even after acting on the tap.
        return false;
    }
}
