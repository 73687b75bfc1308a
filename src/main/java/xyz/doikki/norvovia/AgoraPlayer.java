/*
 * Adapts the Agora RTC engine to DKPlayer's AbstractPlayer. initPlayer creates the engine with the
 * app id from the source URL's host, setDataSource takes the channel from the path's last segment,
 * and prepareAsync joins that channel as audience. Each engine callback is reposted to the main
 * looper before it reaches mPlayerEventListener. start and pause mute or unmute the remote streams
 * and stay in the channel; stop leaves the channel, and release also removes the rendering view
 * and destroys the engine.
 */
package xyz.doikki.norvovia;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.Map;

import belletor.Logger;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.video.VideoCanvas;
import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * Plays an Agora live channel as an audience member. The source address is
 * agora://APP_ID/CHANNEL, with the channel token, if any, in the source's ext. The remote video is
 * rendered into a view added to the NorvoViaView.
 */
public class AgoraPlayer extends AbstractPlayer {
    private final Context context;
    private final PlayerSource source;
    private final NorvoViaView view;
    /**
     * Listener calls and view changes from engine callbacks go through this, whatever thread the
     * engine calls back on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Null until initPlayer succeeds and again after release; every method that calls the engine
     * checks it first.
     */
    private RtcEngine engine;
    private SurfaceView remoteView;
    private String channel;
    private boolean playing;
    /**
     * Set by start and read by getCurrentPosition only while playing is true.
     */
    private long startedAt;

    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Joining the channel counts as prepared; video may not have arrived yet.
            main.post(() -> mPlayerEventListener.onPrepared());
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            // The remote view is built only when a remote user's first frame decodes, so its width
            // and height are known.
            main.post(() -> showRemoteVideo(uid, width, height));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // Any remote user going offline is reported as completion, whichever user it was.
            main.post(() -> mPlayerEventListener.onCompletion());
        }

        @Override
        public void onError(int err) {
            Logger.logE(Logger.insertLocation("AgoraPlayer.onError", new Object[]{"agora error:" + err}));
            main.post(() -> mPlayerEventListener.onError());
        }
    };

    public AgoraPlayer(Context context, PlayerSource source, NorvoViaView view) {
        this.context = context.getApplicationContext();
        this.source = source;
        this.view = view;
    }

    @Override
    public void initPlayer() {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context;
        config.mAppId = Uri.parse(source.url).getHost();
        config.mEventHandler = handler;
        config.mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
        try {
            engine = RtcEngine.create(config);
            if (engine == null) throw new IllegalStateException("no engine");
        } catch (Exception | LinkageError e) {
            // The engine is native code; where it cannot load (create throws or gives back no
            // engine), the source fails like any other.
            Logger.logE(Logger.insertLocation("AgoraPlayer.initPlayer", new Object[]{"create RtcEngine fail:" + e}));
            main.post(() -> mPlayerEventListener.onError());
        }
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        channel = Uri.parse(path).getLastPathSegment();
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
    }

    @Override
    public void prepareAsync() {
        // Without an engine, initPlayer has already posted onError, so nothing is joined.
        if (engine == null) {
            return;
        }
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
        options.autoSubscribeAudio = true;
        options.autoSubscribeVideo = true;
        engine.enableVideo();
        // source.ext is passed as the token; uid 0 lets the engine assign one.
        engine.joinChannel(source.ext, channel, 0, options);
    }

    private void showRemoteVideo(int uid, int width, int height) {
        if (engine == null) {
            return;
        }
        remoteView = new SurfaceView(context);
        view.addView(remoteView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT render mode keeps the whole frame visible inside the view.
        engine.setupRemoteVideo(new VideoCanvas(remoteView, Constants.RENDER_MODE_FIT, uid));
        mPlayerEventListener.onVideoSizeChanged(width, height);
        // Tells the video view that the first frame is on screen.
        mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
    }

    private void mute(boolean muted) {
        if (engine != null) {
            engine.muteAllRemoteAudioStreams(muted);
            engine.muteAllRemoteVideoStreams(muted);
        }
    }

    @Override
    public void start() {
        // The channel was joined in prepareAsync, so start only unmutes the remote streams.
        mute(false);
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void pause() {
        // Muting keeps the channel joined, so a later start resumes at once without rejoining.
        mute(true);
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        if (engine != null) {
            engine.leaveChannel();
        }
    }

    @Override
    public void reset() {
        // Reset only leaves the channel; the engine and remote view stay until release.
        stop();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** A live channel cannot seek. */
    @Override
    public void seekTo(long time) {
    }

    @Override
    public void release() {
        stop();
        if (remoteView != null) {
            view.removeView(remoteView);
            remoteView = null;
        }
        if (engine != null) {
            // destroy is static and takes no instance, so the field is cleared separately.
            RtcEngine.destroy();
            engine = null;
        }
    }

    /** Time watched since start, as a live channel has no position of its own. */
    @Override
    public long getCurrentPosition() {
        // Started at elapsedRealtime 10,000 and asked at 25,000 gives 15,000; paused or stopped
        // gives 0.
        return playing ? SystemClock.elapsedRealtime() - startedAt : 0;
    }

    @Override
    public long getDuration() {
        // A live channel has no length, so progress UI gets 0 here and from getBufferedPercentage.
        return 0;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (engine != null) {
            // Per-side volumes in 0 to 1 become one 0 to 100 signal volume from the louder side:
            // 0.3 and 0.8 give 80.
            engine.adjustPlaybackSignalVolume((int) (Math.max(leftVolume, rightVolume) * 100));
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
    }

    @Override
    public void setOptions() {
    }

    /** A live channel plays at its own pace. */
    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public float getSpeed() {
        // Always 1, matching setSpeed ignoring requests.
        return 1f;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }
}
