package unnamed;

/**
 * Геометрия экранов: попадание точки в прямоугольник, сортировка очков, плавный сдвиг.
 */
public final class GeometryUtil {

    /**
     * Точка (x, y) внутри прямоугольника: левый и верхний край входят, правый и нижний нет.
     */
    public static boolean isInside(int x, int y, int rx, int ry, int width, int height) {
        // Example: rx 10 and width 5 take x from 10 to 14.
        return x >= rx && x < rx + width && y >= ry && y < ry + height;
    }

    /**
     * Сортирует значения на месте от большего к меньшему и возвращает тот же массив.
     */
    public static int[] sort(int[] values) {
        for (int i = 1; i < values.length; ++i) {
            int value = values[i];
            int j = i - 1;
            // The strict < stops the shift at equal values, so equal values keep their order.
            while (j >= 0 && values[j] < value) {
                values[j + 1] = values[j];
                --j;
            }
            values[j + 1] = value;
        }
        return values;
    }

    /**
     * Шаг к цели за кадр: четверть оставшегося пути, а вплотную к цели сама цель.
     */
    public static int moveTowards(int value, int target) {
        // Integer division rounds toward zero. Within 3 pixels the step is 0 and the value jumps
        // to the target. From 320 toward -40 the value goes 320, 230, 163 and so on.
        int step = (target - value) / 4;
        return step == 0 ? target : value + step;
    }
}
