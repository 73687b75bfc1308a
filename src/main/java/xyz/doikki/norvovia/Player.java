/*
 * Plays a single PlayerSource on a NorvoViaView and also serves as the view's PlayerFactory, so
 * the view calls createPlayer to obtain an Ijk, Exo or Agora engine chosen by playerType_. The
 * constructor installs a play-state listener that turns view states into NorvoViaEventListener
 * callbacks, plus an exception checker whose reports arrive as OnError. Loop, mute and volume are
 * kept in fields and reapplied on each Play. Positions and durations are exposed in whole seconds
 * while the view works in milliseconds.
 */
package xyz.doikki.norvovia;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import belletor.Logger;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;
import xyz.doikki.videoplayer.ijk.IjkPlayer;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class Player extends PlayerFactory<AbstractPlayer> implements IPlayer {
    /**
     * Only one listener is held: AddEventListener overwrites it and RemoveEventListener does
     * nothing.
     */
    NorvoViaEventListener eventListener_;
    NorvoViaView norvoViaView_;
    int playerType_;
    boolean isLoop_ = false;
    float volume_ = 1.0f;
    boolean isMuted_ = false;
    boolean isPaused_ = false;
    PlayerSource source_;
    PlayerExceptionChecker exceptionCheckerManager_;
    private Runnable timeupdateTimer_;
    SpeedRateController speedRateController_;

    /**
     * Set by Play, Seek and entering buffering, and cleared by CanPlayThrough, so OnCanPlayThrough
     * fires at most once after each of those until the next one.
     */
    boolean isNeedCanPlayThrough_ = false;

    /**
     * Registering this object as the view's factory before playback means the view builds its
     * engine through createPlayer with this player's type and source.
     */
    public Player(PlayerSource source , int playerType, NorvoViaView norvoViaView) {
        this.source_ = source;
        this.playerType_ = playerType;
        this.norvoViaView_ = norvoViaView;

        //替换默认PlayerFactory
        norvoViaView_.setPlayerFactory(this);

        speedRateController_ = new SpeedRateController(this.norvoViaView_, this.source_.isLive);

        norvoViaView_.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Any state other than paused clears the paused flag. Every branch calls
                // eventListener_, so AddEventListener must run before playback begins.
                if(playState == BaseVideoView.STATE_PAUSED){
                    isPaused_ = true;
                    eventListener_.OnPause();
                } else {
                    isPaused_ = false;
                }

                // STATE_PLAYING emits OnPlay and then goes through OnPlaying, which also starts
                // the time-update timer; STATE_BUFFERED emits any pending OnCanPlayThrough before
                // OnPlaying.
                if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    Logger.logI(Logger.insertLocation("Player$1.onPlayStateChanged:64", new Object[]{"playState is:" + playState + " play eof"}));
                    eventListener_.OnEof();
                } else if (playState == BaseVideoView.STATE_PLAYING) {
                    Logger.logI(Logger.insertLocation("Player$1.onPlayStateChanged:68", new Object[]{"playState is:" + playState + " playing"}));
                    eventListener_.OnPlay();
                    OnPlaying();
                } else if (playState == BaseVideoView.STATE_BUFFERING) {
                    eventListener_.OnWaiting();
                    isNeedCanPlayThrough_ = true;
                } else if (playState == BaseVideoView.STATE_BUFFERED) {
                    CanPlayThrough();
                    eventListener_.OnPlaying();
                }
            }
        });

        // The first checker is built with isReset false; Seek replaces it with one built with
        // true.
        initExceptionCheckerManager(false);

        Logger.onSourceChanged(source.url , source.type);
    }

    /**
     * Removing the previous timer first keeps repeated STATE_PLAYING transitions from stacking
     * several 500 ms update loops.
     */
    private void OnPlaying(){
        CanPlayThrough();
        eventListener_.OnPlaying();

        if (timeupdateTimer_ != null) {
            norvoViaView_.removeCallbacks(timeupdateTimer_);
        }

        timeupdateTimer_ = new Runnable() {
            @Override
            public void run() {
                eventListener_.OnTimeUpdate(GetCurrentTime());
                // Re-posting itself keeps OnTimeUpdate firing about twice a second, in whole
                // seconds, until OnPlaying or Destroy removes the callback.
                norvoViaView_.postDelayed(timeupdateTimer_, 500);
            }
        };

        norvoViaView_.postDelayed(timeupdateTimer_, 500);
    }

    public void CanPlayThrough() {
        if (isNeedCanPlayThrough_) {
            isNeedCanPlayThrough_ = false;
            eventListener_.OnCanPlayThrough();
        }
    }

    @Override
    public void AddEventListener(NorvoViaEventListener eventListener) {
        eventListener_ = eventListener;
    }

    @Override
    public void RemoveEventListener(NorvoViaEventListener listener) {

    }

    @Override
    public void Destroy() {
        // The speed counters are logged before the controller is destroyed.
        Logger.logSI("speedrate_up" , speedRateController_.getSpeedUpCount());
        Logger.logSI("speedrate_down" , speedRateController_.getSpeedDownCount());

        speedRateController_.Destroy();
        // Clearing the view's listeners before release stops the constructor's state listener from
        // running during or after tear-down.
        norvoViaView_.clearOnStateChangeListeners();
        if (timeupdateTimer_ != null) {
            norvoViaView_.removeCallbacks(timeupdateTimer_);
            timeupdateTimer_ = null;
        }
        norvoViaView_.release();
        exceptionCheckerManager_.Destroy();
        exceptionCheckerManager_ = null;
    }

    @Override
    public BufferRange GetBuffered() {
        // For example, position 12,500 ms gives start 12, and 8,900 ms buffered gives length 8, so
        // the range is 12 to 20; both values are truncated separately.
        int startSec = (int)norvoViaView_.getCurrentPosition()/1000;
        int lenSec = (int)(norvoViaView_.getBufferedDurationMs() / 1000);
        int endSec = startSec + lenSec;
        BufferRange range = new BufferRange();
        // Always reports exactly one range, numbered 1.
        range.index = 1;
        range.start = startSec;
        range.end = endSec;
        return range;
    }

    @Override
    public long GetCurrentTime() {
        // Milliseconds are truncated to whole seconds, so 1,999 ms reports 1.
        return norvoViaView_.getCurrentPosition() / 1000;
    }

    @Override
    public long GetDuration() {
        return norvoViaView_.getDuration() / 1000;
    }

    @Override
    public int GetHeight() {
        return norvoViaView_.getVideoSize()[1];
    }

    @Override
    public float GetSpeed() {
        return norvoViaView_.getSpeed();
    }

    @Override
    public float GetVolume() {
        // Returns the cached value set through SetVolume, not a value read back from the view.
        return volume_;
    }

    @Override
    public int GetWidth() {
        return norvoViaView_.getVideoSize()[0];
    }

    @Override
    public boolean IsLoop() {
        return isLoop_;
    }

    @Override
    public boolean IsMuted() {
        return isMuted_;
    }

    @Override
    public boolean IsPaused() {
        return isPaused_;
    }

    @Override
    public void Pause() {
        norvoViaView_.pause();
    }

    @Override
    public boolean Play(List<PlayerSource> sources) {
        // The sources argument is ignored; this player always plays source_. Setting the flag
        // makes the first buffering or playing state emit OnCanPlayThrough.
        isNeedCanPlayThrough_ = true;

        //设置视频地址
        norvoViaView_.setUrl(source_.url);

        //播放视频
        norvoViaView_.start();

        // The cached settings are applied after start, so they reach the engine that start has the
        // view create through createPlayer.
        SetMuted(this.isMuted_);
        SetLoop(this.isLoop_);
        SetVolume(this.volume_);
        return true;
    }

    @Override
    public void Resume() {
        norvoViaView_.resume();
    }

    @Override
    public void SendEvent(PlayerEvent event, JSONObject extra) {

    }

    @Override
    public void Seek(long position) {
        // The position is in seconds, so Seek(90) becomes seekTo(90000), and the exception checker
        // is rebuilt with reset set.
        isNeedCanPlayThrough_ = true;

        initExceptionCheckerManager(true);
        norvoViaView_.seekTo(position * 1000);
    }

    @Override
    public void SetLoop(boolean isLoop) {
        isLoop_ = isLoop;

        norvoViaView_.setLooping(isLoop);
    }

    @Override
    public void SetMuted(boolean isMuted) {
        isMuted_ = isMuted;
        norvoViaView_.setMute(isMuted);
    }

    @Override
    public void SetSpeed(float speed) {
        // Unlike loop, mute and volume, speed is not cached and is not reapplied by Play.
        norvoViaView_.setSpeed(speed);
    }

    @Override
    public void SetVolume(float value) {
        volume_ = value;
        norvoViaView_.setVolume(value, value);
    }

    @Override
    public JSONObject SyncInfo() {
        return new JSONObject();
    }

    @Override
    public AbstractPlayer createPlayer(Context context) {
       // Unknown types fall through the default label into PLAYER_IJK and get IjkPlayer.
       switch (playerType_) {
           default:
           case PlayerSourceManager.PLAYER_IJK:
                Logger.logI(Logger.insertLocation("Player.createPlayer:309", new Object[]{"create IjkPlayer, source:" + source_.Dump()}));
               return new IjkPlayer(context);
           case PlayerSourceManager.PLAYER_EXO:
               Logger.logI(Logger.insertLocation("Player.createPlayer:305", new Object[]{"create ExoMediaPlayer, source:" + source_.Dump()}));
               return new ExoMediaPlayer(context);
           case PlayerSourceManager.PLAYER_AGORA:
               Logger.logI(Logger.insertLocation("Player.createPlayer:302", new Object[]{"create AgoraPlayer, source:" + source_.Dump()}));
               // Only the Agora engine receives the source and the view along with the context.
               return new AgoraPlayer(context, source_, norvoViaView_);
       }
    }

    @Override
    public PlayerSource getCurrentSource() {
        return source_;
    }

    public SpeedRateController getSpeedRateController() {
        return this.speedRateController_;
    }

    /**
     * Any previous checker is destroyed before its replacement is created, so only one reports at
     * a time. Its exceptions become OnError on the current listener, which MultiSourcePlayer uses
     * to move to the next source.
     */
    public void initExceptionCheckerManager(boolean isReset) {
        if (exceptionCheckerManager_ != null) {
            exceptionCheckerManager_.Destroy();
            exceptionCheckerManager_ = null;
        }
        exceptionCheckerManager_ = new PlayerExceptionCheckerManager(norvoViaView_, isReset);
        exceptionCheckerManager_.SetOnEvent(new PlayerExceptionChecker.Event() {
            @Override
            public void OnException(int reason, String msg) {
                Logger.logE(Logger.insertLocation("Player$2.OnException:99", new Object[]{"exception checker, reason:" + reason + " msg:" + msg}));
                eventListener_.OnError(reason, msg);
            }
        });
    }

    public boolean isLoop_() {
        return this.isLoop_;
    }
}
