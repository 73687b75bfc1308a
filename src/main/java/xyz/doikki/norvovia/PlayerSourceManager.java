package xyz.doikki.norvovia;

import java.util.ArrayList;
import java.util.List;

import belletor.Logger;
import belletor.VPlayerConfig;

/**
 * Walks a list of sources in order and builds the player for the current one.
 */
public class PlayerSourceManager {
    public static final int PLAYER_IJK = 0;
    public static final int PLAYER_EXO = 1;
    public static final int PLAYER_AGORA = 2;

    private final List<PlayerSource> sources = new ArrayList<>();
    private int current = -1;

    public PlayerSourceManager(List<PlayerSource> sources) {
        if (sources != null) {
            this.sources.addAll(sources);
        }
    }

    /** False when there is nothing to play. */
    public boolean Init() {
        for (int i = 0; i < sources.size(); i++) {
            sources.get(i).sourceIndex = i;
        }
        current = sources.isEmpty() ? -1 : 0;
        return current >= 0;
    }

    /** Moves to the next source; false, staying put, when there is none. */
    public boolean NextSource() {
        if (current < 0 || current + 1 >= sources.size()) {
            return false;
        }
        Logger.onSourceToChange();
        current++;
        return true;
    }

    public PlayerSource getCurrentSource() {
        return current < 0 ? null : sources.get(current);
    }

    /** rtc or agora sources play on Agora, hls, dash and m3u8 on ExoPlayer, the rest on ijk. */
    public static int playerTypeOf(PlayerSource source) {
        String type = source.type == null ? "" : source.type.toLowerCase(java.util.Locale.ROOT);
        switch (type) {
            case "rtc":
            case "agora":
                return PLAYER_AGORA;
            case "hls":
            case "m3u8":
            case "dash":
                return PLAYER_EXO;
            default:
                return PLAYER_IJK;
        }
    }

    public IPlayer CreateNorvoVia(NorvoViaView view, VPlayerConfig config) {
        PlayerSource source = getCurrentSource();
        return new Player(source, playerTypeOf(source), view);
    }
}
