package xyz.doikki.norvovia;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The DKPlayer video view the SDK plays on.
 */
public class NorvoViaView extends VideoView {
    public NorvoViaView(Context context) {
        super(context);
    }

    public NorvoViaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How far playback is buffered ahead of the current position, in ms. */
    public long getBufferedDurationMs() {
        long buffered = getDuration() * getBufferedPercentage() / 100;
        return Math.max(0, buffered - getCurrentPosition());
    }
}
