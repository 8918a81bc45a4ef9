/*
 * Draws a row of five menu labels that slides sideways under a pulsing title, and turns key or
 * touch input into a chosen entry. Choosing an entry either sets GameConfig's screen fields or
 * exits. The constructor fills labels before building one MenuItem per label. Each paint call
 * moves pulseOffset and scrollX one step toward their targets, so the animation advances once per
 * frame. Input only changes selectedIndex or calls activate, and the next paint slides the row to
 * match.
 */
package unnamed;

import com.ixsara.core.AppControl;
import com.ixsara.core.BaseScreen;
import com.ixsara.core.GameConfig;
import com.ixsara.core.GameObject;
import com.ixsara.core.SystemMidlet;
import com.ixsara.fmywater.GameManager;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Класс главного меню игры.
 * Управляет отображением, навигацией и активацией пунктов меню с анимацией.
 */
public class MainMenuScreen extends BaseScreen {

    // ── Поля состояния ───────────────────────────────────────────────────────
    private Image backgroundImage = null;
    /**
     * Holds one MenuItem per label in label order, so an element's index is also its selectedIndex
     * and activate index.
     */
    private Vector menuItems;
    public String[] labels;
    /**
     * Kept within 0..labels.length-1 by the clamps in handleKey; moving never wraps around.
     */
    private int selectedIndex;
    /**
     * X of the first item. It starts at 320 and paint moves it step by step toward targetX.
     */
    private int scrollX;
    /**
     * Added to the title's y. pulseUp picks whether it heads for 25 or for 15.
     */
    private int pulseOffset;
    private boolean pulseUp;
    private int targetX;

    /**
     * Конструктор главного меню.
     * 
     * @param midlet Ссылка на главный класс-мидлет
     */
    public MainMenuScreen(SystemMidlet midlet) {
        super(midlet);
        this.menuItems = new Vector();
        this.selectedIndex = 0;
        this.scrollX = 320;
        this.pulseOffset = 0;
        this.pulseUp = true;
        this.targetX = 0;
        // initItems reads labels, so initLabels has to run first or the loop would hit a null
        // array.
        this.initLabels();
        this.initItems();
    }

    /**
     * Инициализация списка названий пунктов меню.
     */
    public void initLabels() {
        // The order of these five entries must match the cases in activate.
        this.labels = new String[5];
        this.labels[0] = "Новая игра";
        this.labels[1] = "Забеги";
        this.labels[2] = "Набор";
        this.labels[3] = "Инфо";
        this.labels[4] = "Выход";
    }

    /**
     * Создание объектов пунктов меню на основе их названий.
     */
    private void initItems() {
        for (int idx = 0; idx < this.labels.length; ++idx) {
            MenuItem item;
            (item = new MenuItem()).label = this.labels[idx];
            // With these offsets the hit box is 100x100 and centred on the item's drawn point. For
            // an item drawn at (120, 290), handlePointer tests x 70..170 and y 240..340.
            item.boxX = -50;
            item.boxY = -50;
            item.boxWidth = 100;
            item.boxHeight = 100;
            this.menuItems.addElement(item);
        }
    }

    /**
     * Отрисовка главного меню.
     * 
     * @param graphics Графический контекст
     */
    public final void paint(Graphics graphics) {
        // Анимация пульсации логотипа
        if (this.pulseUp) {
            // From the initial 0 this gives 8, 12, 16, 18, 20, 21, 22, 23, 24, 25. The direction
            // then flips, and the offset swings between 25 and 15 for good.
            this.pulseOffset = easeTowards(this.pulseOffset, 25);
            if (this.pulseOffset == 25) {
                this.pulseUp = !this.pulseUp;
            }
        } else {
            this.pulseOffset = easeTowards(this.pulseOffset, 15);
            if (this.pulseOffset == 15) {
                this.pulseUp = !this.pulseUp;
            }
        }

        // Рисуем фон
        this.drawBackground(graphics);

        // Отрисовка пунктов меню
        this.drawMenuTitle(graphics);
    }

    /**
     * Отрисовка пунктов меню с прокруткой к выбранному.
     * 
     * @param graphics Графический контекст
     */
    private void drawMenuTitle(Graphics graphics) {
        int pivot = GameConfig.screenWidth / 2;
        int baseY;
        // Labels sit 30 pixels above the bottom edge. On screens under 130 pixels tall that would
        // put them above y 100, so the bottom edge itself is used.
        if ((baseY = GameConfig.screenHeight - 30) < 100) {
            baseY = GameConfig.screenHeight;
        }

        // Item idx is drawn at scrollX + spacing*idx, so this target puts the selected item on the
        // centre line. With width 240 and selectedIndex 2: targetX = -160 + 120 = -40, and item 2
        // lands at -40 + 160 = 120.
        this.targetX = -(this.selectedIndex * GameConfig.screenWidth / 3) + pivot;
        int spacing = GameConfig.screenWidth / 3;
        this.scrollX = GeometryUtil.moveTowards(this.scrollX, this.targetX);

        // The ellipse spans baseY-25..baseY-5 around the centre line, under the bottom-anchored
        // labels. It is drawn before them so the text stays on top.
        graphics.setColor(4216840);
        graphics.fillArc(pivot - 25, baseY - 25, 50, 20, 0, 360);
        graphics.setColor(16777215);
        graphics.drawArc(pivot - 25, baseY - 25, 50, 20, 0, 360);

        for (int idx = 0; idx < this.menuItems.size(); ++idx) {
            MenuItem item;
            (item = (MenuItem) this.menuItems.elementAt(idx)).x = this.scrollX + spacing * idx;
            item.y = baseY;

            if (item.label != null) {
                TextRenderer.drawText(item.label, item.x, item.y, Graphics.BOTTOM | Graphics.HCENTER, 16777215, 0, graphics);
            }
        }
    }

    /**
     * Плавно приближает значение к цели: чем больше разница, тем крупнее шаг.
     * 
     * @param value Текущее значение
     * @param target Целевое значение
     * @return Новое значение
     */
    private static int easeTowards(int value, int target) {
        // Each distance band moves by less than the band's smallest distance; for example, a diff
        // of -6 moves by +2. So the value never passes the target and finally equals it, which the
        // equality tests in paint depend on.
        int diff;
        if ((diff = value - target) == 0) {
            return value;
        }
        if (diff < -70) {
            value += 30;
        } else if (diff < -50) {
            value += 20;
        } else if (diff < -40) {
            value += 16;
        } else if (diff < -30) {
            value += 12;
        } else if (diff < -20) {
            value += 8;
        } else if (diff < -10) {
            value += 4;
        } else if (diff < -5) {
            value += 2;
        } else if (diff < 0) {
            value++;
        } else if (diff > 70) {
            value -= 30;
        } else if (diff > 50) {
            value -= 20;
        } else if (diff > 40) {
            value -= 16;
        } else if (diff > 30) {
            value -= 12;
        } else if (diff > 20) {
            value -= 8;
        } else if (diff > 10) {
            value -= 4;
        } else if (diff > 5) {
            value -= 2;
        } else if (diff > 0) {
            value--;
        }
        return value;
    }

    /**
     * Рисует фон главного меню с анимированным заголовком.
     * 
     * @param graphics Графический контекст
     */
    public void drawBackground(Graphics graphics) {
        // Черный фон
        graphics.setColor(0);
        // Nothing else clears the screen, so the full-screen fill erases the previous frame.
        graphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

        // Заголовок "demotitle" с анимацией пульсации
        graphics.setColor(16777215);
        // Once the pulse settles, the title moves between y 65 and y 75.
        graphics.drawString("demotitle", GameConfig.screenWidth / 2, 50 + this.pulseOffset, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Обработка нажатий кнопок клавиатуры.
     * 
     * @param keyCode Код нажатой клавиши
     * @return false (по умолчанию)
     */
    public final boolean handleKey(int keyCode) {
        // The select keys call activate. Keys -4, -2, 6 and 8 move one entry right, and keys -3,
        // -1, 2 and 4 move one entry left.
        switch (keyCode) {
            case -6:
            case -5:
            case Canvas.KEY_NUM5:
                this.activate(this.selectedIndex);
                break;
            case -4:
            case -2:
            case Canvas.KEY_NUM6:
            case Canvas.KEY_NUM8:
                ++this.selectedIndex;
                if (this.selectedIndex > this.labels.length - 1) {
                    this.selectedIndex = this.labels.length - 1;
                }
                break;
            case -3:
            case -1:
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM4:
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
        }

        // Returns false for every key, handled or not.
        return false;
    }

    /**
     * Обработка нажатий на экран (сенсорный режим).
     * 
     * @param x X координата нажатия
     * @param y Y координата нажатия
     * @return false (по умолчанию)
     */
    public final boolean handlePointer(int x, int y) {
        // Searches linearly for the first item whose box holds the tap. hitIndex stays -1 when no
        // box does.
        int idx = 0;

        int hitIndex;
        while (true) {
            if (idx >= this.menuItems.size()) {
                hitIndex = -1;
                break;
            }

            GameObject object;
            if (GeometryUtil.isInside(x, y, (object = (GameObject) this.menuItems.elementAt(idx)).x + object.boxX, object.y + object.boxY, object.boxWidth, object.boxHeight)) {
                object.setState(0);
                hitIndex = idx;
                break;
            }

            ++idx;
        }

        // A tap on the selected item activates it. A tap on another item moves the selection just
        // one step toward it, however far away it is.
        if (hitIndex != -1) {
            if (this.selectedIndex == hitIndex) {
                this.activate(this.selectedIndex);
            } else if (hitIndex < this.selectedIndex) {
                this.handleKey(-3);
            } else if (hitIndex > this.selectedIndex) {
                this.handleKey(-4);
            }
        }

        return false;
    }

    /**
     * Активирует выбранный пункт меню.
     * 
     * @param index Индекс пункта меню
     */
    public void activate(int index) {
        // Entries 0 to 3 store 2 in nextScreen, so screens whose back key copies nextScreen into
        // nextState return to state 2.
        byte nextState = 2; // Default next screen

        // Any index outside 0..4 matches no case and changes nothing.
        switch (index) {
            case 0:
                // Новая игра
                GameConfig.nextScreen = nextState;
                GameConfig.nextState = 3;
                break;
            case 1:
                // Забеги
                GameConfig.nextScreen = nextState;
                // Records are reloaded before the state changes, so the list shows the store's
                // current scores.
                GameManager.recordsScreen.loadRecords();
                GameConfig.nextState = 7;
                break;
            case 2:
                // Набор
                GameConfig.nextScreen = nextState;
                GameConfig.nextState = 5;
                break;
            case 3:
                // Инфо
                GameConfig.nextScreen = nextState;
                GameConfig.nextState = 6;
                break;
            case 4:
                // Выход
                AppControl.exit();
                break;
        }
    }
}
