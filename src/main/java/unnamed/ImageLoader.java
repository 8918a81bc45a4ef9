package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Загрузка картинок из JAR.
 */
public final class ImageLoader {

    /**
     * @return картинка ресурса path, или null, если её не прочесть
     */
    public static Image load(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            // Only IOException is caught. Callers get null and must check for it.
            e.printStackTrace();
            return null;
        }
    }
}
