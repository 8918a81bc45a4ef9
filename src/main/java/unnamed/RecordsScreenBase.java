/*
 * Shows a titled, scrollable list of up to ten score lines read from a RecordStore, with a back
 * label in the corner. records starts null and is filled only by loadRecords. The main menu's runs
 * entry calls loadRecords before switching to this state. Key and touch input set scrollDirection.
 * paint passes it with lineOffset to TextRenderer.drawScrollingText and keeps the offset that call
 * returns.
 */
package unnamed;

import com.ixsara.core.BaseScreen;
import com.ixsara.core.GameConfig;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class RecordsScreenBase extends BaseScreen {

    /**
     * Written with the value drawScrollingText returns on each paint and fed back into the next
     * call.
     */
    private int lineOffset = 0;
    /**
     * Set to 2 or -2 by input and passed on every paint.
     */
    private int scrollDirection = 0;
    /**
     * Stays null until loadRecords runs with a non-null store.
     */
    public String[] records = null;
    public RecordStore recordStore = null;
    
    /** Заголовок экрана */
    private String runTitle; // "Забег"

    public RecordsScreenBase(SystemMidlet midlet, RecordStore store) {
        super(midlet);
        this.runTitle = "Забег";
        this.recordStore = store;
    }

    public final void paint(Graphics graphics) {
        // Отрисовка заголовка экрана
        TextRenderer.drawText(this.runTitle, GameConfig.screenWidth / 2, 3, Graphics.TOP | Graphics.HCENTER, 16777215, 0, graphics);
        
        // Отрисовка списка рекордов с поддержкой прокрутки
        this.lineOffset = TextRenderer.drawScrollingText(graphics, this.records, this.scrollDirection, this.lineOffset);
        
        // Отрисовка кнопки назад
        TextRenderer.drawText(GameConfig.backLabel, GameConfig.screenWidth - 3, GameConfig.screenHeight - 3, Graphics.BOTTOM | Graphics.RIGHT, 16777215, 0, graphics);
    }

    /**
     * Загружает рекорды из RecordStore и формирует строки для отображения.
     */
    public void loadRecords() {
        try {
            // With no store, records keeps its previous value.
            if (this.recordStore != null) {
                // Значения по умолчанию для 10 записей
                java.util.Vector defaults = new java.util.Vector();
                // Ten "0" strings go to readScores as defaults, together with the count 10.
                for (int i = 0; i < 10; ++i) {
                    defaults.addElement("0");
                }
                
                java.util.Vector scores = this.recordStore.readScores(defaults, 10);
                
                // Формируем строки рекордов в удобном формате
                this.records = new String[scores.size()];
                // A third score of "150" gives "Рекорд 3     :150", with one space plus four more
                // before the colon.
                for (int i = 0; i < scores.size(); ++i) {
                    String score = (String)scores.elementAt(i);
                    // Форматируем с выравниванием: "Рекорд N    :XXXX"
                    this.records[i] = "Рекорд " + (i + 1) + " " + "    " + ":" + score;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean handleKey(int keyCode) {
        switch(keyCode) {
            // Horizontal and vertical keys give the same values, so either pair scrolls.
            case -7:
                GameConfig.nextState = GameConfig.nextScreen;
                break;
            case -4:
            case Canvas.KEY_NUM6:
                this.scrollDirection = -2; // Scroll down
                break;
            case -3:
            case Canvas.KEY_NUM4:
                this.scrollDirection = 2; // Scroll up
                break;
            case -2:
            case Canvas.KEY_NUM8:
                this.scrollDirection = -2; // Scroll down
                break;
            case -1:
            case Canvas.KEY_NUM2:
                this.scrollDirection = 2; // Scroll up
        }

        return true;
    }

    public final boolean handlePointer(int x, int y) {
        int backWidth = GameConfig.font.stringWidth(GameConfig.backLabel);
        int fontHeight = GameConfig.font.getHeight();

        // The back box is tested first, starting 10 pixels left of and above the label, at twice
        // its size. Then the top third scrolls one way and the bottom third the other. The middle
        // third does nothing.
        if (GeometryUtil.isInside(x, y, GameConfig.screenWidth - backWidth - 10, GameConfig.screenHeight - fontHeight - 10, backWidth << 1, fontHeight << 1)) {
            this.handleKey(-7);
        } else if (GeometryUtil.isInside(x, y, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight / 3)) {
            // Scroll up - handleKey(-3)
            this.handleKey(-3);
        } else if (GeometryUtil.isInside(x, y, 0, GameConfig.screenHeight * 2 / 3, GameConfig.screenWidth, GameConfig.screenHeight / 3)) {
            // Scroll down - handleKey(-4)
            this.handleKey(-4);
        }

        // Returns false whether or not a region was hit.
        return false;
    }
}
