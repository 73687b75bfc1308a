/*
 * Presents a list of playback sources as one IPlayer by keeping one inner player for the current
 * source and rebuilding it on the next source when that player reports an error. The first Play
 * builds a PlayerSourceManager from the given list, and every later Play(null) reuses that
 * manager's current source. Events from each inner player pass through one forwarding listener to
 * the listeners registered here, so registrations survive source switches. A SourceCallback hears
 * about each inner player just before it is destroyed and each new source just after its player is
 * created. Most getters and controls call player_ directly and so need a successful Play first.
 */
package xyz.doikki.norvovia;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import belletor.Logger;
import belletor.VPlayerConfig;

public class MultiSourcePlayer implements IPlayer {
    /**
     * Created lazily on the first Play and never reset, not even by Destroy, so a later Play
     * continues from the same source list and position.
     */
    PlayerSourceManager playerSourceManager_ = null;

    IPlayer player_ = null;
    /**
     * Kept on this object rather than on the inner player, so callers registered before or between
     * switches still receive events from each new inner player.
     */
    List<NorvoViaEventListener> listeners_ = new LinkedList<>();
    VPlayerConfig playerConfig_;
    NorvoViaView norvoViaView_;

    private SourceCallback sourceCallback_;
    /**
     * onBeforeSourceSwitch receives the outgoing player before its Destroy, so its state can still
     * be read; onAfterSourceStart runs after the new player is created but before its Play is
     * called.
     */
    public interface SourceCallback {
        void onAfterSourceStart(PlayerSource source);
        void onBeforeSourceSwitch(IPlayer player);
    }

    public MultiSourcePlayer(VPlayerConfig playerConfig, NorvoViaView norvoViaView) {
        playerConfig_ = playerConfig;
        norvoViaView_ = norvoViaView;
    }

    @Override
    public void AddEventListener(NorvoViaEventListener listener) {
        listeners_.add(listener);
    }

    @Override
    public void Destroy() {
        // Tear-down also fires onBeforeSourceSwitch, so the callback sees the final player the
        // same way it sees one replaced during a switch.
        if (player_ != null) {
            if (sourceCallback_ != null) {
                sourceCallback_.onBeforeSourceSwitch(player_);
            }
            player_.Destroy();
            player_ = null;
        }
    }

    @Override
    public BufferRange GetBuffered() {
        return player_.GetBuffered();
    }

    @Override
    public long GetCurrentTime() {
        return player_.GetCurrentTime();
    }

    @Override
    public long GetDuration() {
        return player_.GetDuration();
    }

    @Override
    public int GetHeight() { return player_.GetHeight(); }

    @Override
    public float GetSpeed() {
        return player_.GetSpeed();
    }

    @Override
    public float GetVolume() {
        return player_.GetVolume();
    }

    @Override
    public int GetWidth() { return player_.GetWidth(); }

    @Override
    public boolean IsLoop() {
        return player_.IsLoop();
    }

    @Override
    public boolean IsMuted() {
        return player_.IsMuted();
    }

    @Override
    public boolean IsPaused() {
        // Unlike the other getters, this one tolerates a missing inner player and reports false
        // before the first Play or after Destroy.
        if (player_ == null) return false;
        return player_.IsPaused();
    }

    @Override
    public void Pause() {
        player_.Pause();
    }

    @Override
    public boolean Play(List<PlayerSource> sources) {
        //初始化
        if (playerSourceManager_ == null) {
            playerSourceManager_ = new PlayerSourceManager(sources);
            if (!playerSourceManager_.Init()) return false;
        }

        // The outgoing player is destroyed before CreateNorvoVia is given the same norvoViaView_,
        // so two players are never attached to the view at once.
        if (player_ != null) {
            if (sourceCallback_ != null) {
                sourceCallback_.onBeforeSourceSwitch(player_);
            }
            player_.Destroy();
            player_ = null;
        }

        player_ = playerSourceManager_.CreateNorvoVia(norvoViaView_ , playerConfig_);
        if (sourceCallback_ != null) {
            sourceCallback_.onAfterSourceStart(playerSourceManager_.getCurrentSource());
        }
        player_.AddEventListener(new NorvoViaEventListener() {
            @Override
            public void OnCanPlayThrough() {
                for (NorvoViaEventListener listener: listeners_) {
                    listener.OnCanPlayThrough();
                }
            }

            @Override
            public void OnEof() {
                for (NorvoViaEventListener listener: listeners_) {
                    listener.OnEof();
                }
            }

            @Override
            public void OnError(int errType, String errMsg) {
                // An inner error is passed to listeners only when NextSource returns false;
                // otherwise the listeners see nothing and Play(null) destroys the failing player
                // from inside its own callback and starts the next source.
                if (playerSourceManager_.NextSource() == false) {
                    Logger.logE(Logger.insertLocation("MultiSourcePlayer$1.OnError:164", new Object[]{"playerSoruceManager_.NextSource is false"}));
                    for (NorvoViaEventListener listener: listeners_) {
                        listener.OnError(errType, errMsg);
                    }
                    return;
                }

                Logger.logE(Logger.insertLocation("MultiSourcePlayer$1.OnError:170", new Object[]{"switch to nextSource"}));

                //切换到下个源播放
                Play(null);
            }

            @Override
            public void OnPause() {
                for (NorvoViaEventListener listener: listeners_) {
                    listener.OnPause();
                }
            }

            @Override
            public void OnPlay() {
                for (NorvoViaEventListener listener: listeners_) {
                    listener.OnPlay();
                }
            }

            @Override
            public void OnPlayError(PlayerSource source, int what) {
                for (NorvoViaEventListener listener: listeners_) {
                    listener.OnPlayError(source, what);
                }
            }

            @Override
            public void OnPlaying() {
                for (NorvoViaEventListener listener: listeners_) {
                    listener.OnPlaying();
                }
            }

            @Override
            public void OnTimeUpdate(long ms) {
                for (NorvoViaEventListener listener: listeners_) {
                    listener.OnTimeUpdate(ms);
                }
            }

            @Override
            public void OnWaiting() {
                for (NorvoViaEventListener listener: listeners_) {
                    listener.OnWaiting();
                }
            }
        });
        // The argument is null because the inner player plays the single source it was created
        // with.
        player_.Play(null);
        return true;
    }

    @Override
    public void RemoveEventListener(NorvoViaEventListener listener) {
        listeners_.remove(listener);
    }

    @Override
    public void Resume() {
        player_.Resume();
    }

    @Override
    public void Seek(long position) {
        player_.Seek(position);
    }

    //需要切源的，则在本类实现
    @Override
    public void SendEvent(PlayerEvent event, JSONObject extra) {
        // NEXT_SOURCE is handled here and never forwarded; if there is no manager or NextSource
        // returns false, the event is dropped silently. Every other event goes to the inner
        // player.
        if (event == PlayerEvent.NEXT_SOURCE) {
            if (playerSourceManager_ != null) {
                if (playerSourceManager_.NextSource()) {
                    Logger.logI(Logger.insertLocation("MultiSourcePlayer.SendEvent:129", new Object[]{"NorvoViaController: next source -> " + playerSourceManager_.getCurrentSource().url}));
                    Play(null);
                }
            }
            return;
        }
        player_.SendEvent(event, extra);
    }

    @Override
    public void SetLoop(boolean able) {
        player_.SetLoop(able);
    }

    @Override
    public void SetMuted(boolean able) {
        player_.SetMuted(able);
    }

    @Override
    public void SetSpeed(float rate) {
        player_.SetSpeed(rate);
    }

    @Override
    public void SetVolume(float volume) {
        player_.SetVolume(volume);
    }

    @Override
    public JSONObject SyncInfo() {
        if (player_ != null) {
            return player_.SyncInfo();
        }
        // Returns an empty object rather than null when no inner player exists.
        return new JSONObject();
    }

    @Override
    public PlayerSource getCurrentSource() {
        // Returns null until the first Play has created the manager.
        if (playerSourceManager_ != null) {
            return playerSourceManager_.getCurrentSource();
        }
        return null;
    }

    public void setSourceCallback(SourceCallback callback) {
        sourceCallback_ = callback;
    }

}
