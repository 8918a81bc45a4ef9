package unnamed;

import com.ixsara.core.GameObject;

/**
 * Пункт главного меню: объект экрана с подписью.
 */
public class MenuItem extends GameObject {
    /**
     * Text drawn for this item. Position and hit box come from GameObject.
     */
    public String label;
}
