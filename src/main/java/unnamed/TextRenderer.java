package unnamed;

import com.ixsara.core.GameConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Текст на экранах: строки из ресурсов, надписи с тенью и прокручиваемый список строк.
 */
public final class TextRenderer {

    /**
     * Читает текстовый ресурс в UTF-8 построчно.
     */
    public static String[] loadLines(String path) {
        Vector lines = new Vector();
        try {
            InputStreamReader reader = new InputStreamReader(TextRenderer.class.getResourceAsStream(path), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            while ((c = reader.read()) != -1) {
                // '\r' is dropped, so CRLF and LF files give the same lines.
                if (c == '\n') {
                    lines.addElement(line.toString());
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            }
            // A last line without a newline is still kept, and a trailing newline adds no empty
            // line.
            if (line.length() > 0) {
                lines.addElement(line.toString());
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a read error, the lines read so far are still returned.
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * Рисует надпись шрифтом GameConfig.font цветом colour поверх тени цвета shadowColour.
     */
    public static void drawText(String text, int x, int y, int anchor, int colour, int shadowColour, Graphics graphics) {
        graphics.setFont(GameConfig.font);
        graphics.setColor(shadowColour);
        // The shadow is drawn first, one pixel right and down, so the text covers it.
        graphics.drawString(text, x + 1, y + 1, anchor);
        graphics.setColor(colour);
        graphics.drawString(text, x, y, anchor);
    }

    /**
     * Рисует строки между заголовком и кнопкой "Назад", сдвинутые на offset пикселей вверх.
     * offset меняется на direction за кадр, но не выходит за длину текста.
     *
     * @return новое смещение
     */
    public static int drawScrollingText(Graphics graphics, String[] lines, int direction, int offset) {
        // A null list draws nothing and returns offset unchanged.
        if (lines == null) {
            return offset;
        }
        int lineHeight = GameConfig.font.getHeight();
        int top = lineHeight + 10;
        // This is the area between title and back label, lineHeight + 10 pixels from top and
        // bottom. Example: on 320 rows with a 16-pixel font, top is 26 and height is 268.
        int height = GameConfig.screenHeight - (top << 1);
        offset += direction;
        // The largest offset puts the last line at the bottom edge. For text shorter than the area
        // this is negative, and the next check makes it 0.
        if (offset > lines.length * lineHeight - height) {
            offset = lines.length * lineHeight - height;
        }
        if (offset < 0) {
            offset = 0;
        }
        graphics.setFont(GameConfig.font);
        graphics.setColor(16777215);
        graphics.setClip(0, top, GameConfig.screenWidth, height);
        for (int i = 0; i < lines.length; ++i) {
            graphics.drawString(lines[i], 10, top + i * lineHeight - offset, Graphics.TOP | Graphics.LEFT);
        }
        // The clip goes back to the whole screen, which later drawing relies on.
        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        return offset;
    }
}
