package unnamed;

import com.ixsara.core.GameConfig;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Музыка игры: один проигрыватель на всю игру, мелодия играет по кругу.
 */
public final class LevelData {

    /**
     * Static, so every LevelData shares one player and a new load replaces the old one.
     */
    private static Player player = null;

    /**
     * @return проигрыватель, или null, пока музыка не загружена
     */
    public static Player getPlayer() {
        return player;
    }

    /**
     * Загружает MIDI-ресурс path в проигрыватель и ставит его на mediaTime микросекунд.
     */
    public void loadMusic(String path, long mediaTime) {
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/midi");
            // -1 loops the tune without end.
            player.setLoopCount(-1);
            // The player is prefetched before setMediaTime. It stays PREFETCHED until startMusic.
            player.prefetch();
            player.setMediaTime(mediaTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startMusic() {
        try {
            player.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * При выходе из настроек: музыка играет, если она включена (GameConfig.musicEnabled), иначе стоит.
     */
    public void applySettings() throws MediaException {
        if (GameConfig.musicEnabled) {
            startMusic();
        } else {
            // stop keeps the position, so turning music on again resumes where it stopped.
            player.stop();
        }
    }
}
