// Stand-in for DKPlayer's player-ijk module (ijkplayer), which no registry here serves: it hands
// every call on to DKPlayer's AndroidMediaPlayer, the platform MediaPlayer.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class IjkPlayer extends AndroidMediaPlayer {
    public IjkPlayer(Context context) {
        super(context);
    }
}
