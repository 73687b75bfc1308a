/*
 * Tests the H5 player facade under Robolectric: JSON getters and setters, event order, source
 * switching on errors, source and player type selection, and live speed control. Each test builds
 * a fresh NorvoViaView in a plain activity, gets a player from export.CreateNorvoVia, and records
 * every listener callback as a string in events. Logging goes to a RecordingAppender that writes
 * its lines into calls, and it is reset after each test. Media URLs are registered with
 * ShadowMediaPlayer as 60-second clips, and time is moved forward by idling the main looper for a
 * set duration.
 */
package xyz.doikki.norvovia

import android.app.Activity
import android.os.Looper
import belletor.RecordingAppender
import belletor.initLogging
import belletor.resetLogging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.exo.ExoMediaPlayer
import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.player.BaseVideoView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class H5PlayerTest {
    /**
     * Log lines from the recording appender, each prefixed with its name "R".
     */
    private val calls = mutableListOf<String>()
    /**
     * Listener callbacks in order, for example "time 1" or "error 4 seek timeout after 8000ms".
     */
    private val events = mutableListOf<String>()
    private lateinit var view: NorvoViaView
    private lateinit var player: IH5Player

    private val listener = object : IH5Player.H5EventListener {
        override fun OnEvent(event: String) { events += event }
        override fun OnError(error: Int, message: String) { events += "error $error $message" }
        override fun OnTimeUpdate(timeSeconds: Long) { events += "time $timeSeconds" }
    }

    /**
     * Returns the URL unchanged once it has been registered as a 60,000 ms clip with no
     * preparation delay; unregistered URLs are not playable by the shadow player.
     */
    private fun media(url: String) = url.also {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(60_000, 0))
    }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Before
    fun setUp() {
        // Level 0 is used so that the stat lines checked at the end of the speed test are
        // recorded.
        initLogging("""{"env":"prod","logConfig":{"level":0}}""", RecordingAppender("R", calls))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = NorvoViaView(activity)
        activity.setContentView(view)
        player = export.CreateNorvoVia(view)
        player.SetOnH5EventListener(listener)
    }

    @After
    fun tearDown() = resetLogging()

    /**
     * setSources must come before play; the idle then runs preparation, so the start events are
     * already recorded when play returns.
     */
    private fun play(vararg sources: PlayerSource) {
        player.setSources(sources.toList())
        player.play()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playsTheFirstSourceAndAnswersGettersAndSettersInJson() {
        play(PlayerSource(media("https://m.example/a.mp4"), "mp4", false), PlayerSource(media("https://m.example/b.mp4"), "mp4", false))
        // Preparation yields exactly these three events, in this order.
        assertEquals(listOf("play", "canplaythrough", "playing"), events)
        // The JSON writer escapes the slashes, which is why they appear as \/ in the expected
        // text.
        assertTrue(player.get_currentsource(), player.get_currentsource().startsWith("""{"index":0,"src":"https:\/\/m.example\/a.mp4","type":"mp4""""))
        idleFor(2)
        // Two seconds of clock produce at least a one-second time update, and currentTime reports
        // 2.
        assertTrue(events.contains("time 1"))
        assertEquals("""{"currentTime":2}""", player.get_currentTime())
        // The 60,000 ms clip is reported in whole seconds.
        assertEquals("""{"duration":60}""", player.get_duration())

        assertTrue(player.set_volume("""{"volume":0.5}"""))
        assertEquals("""{"volume":0.5}""", player.get_volume())
        // The string "TRUE" is accepted as a boolean regardless of case, while "maybe" further
        // down is refused.
        assertTrue(player.set_muted("""{"muted":"TRUE"}"""))
        assertEquals("""{"muted":true}""", player.get_muted())
        assertTrue(player.set_loop("""{"loop":true}"""))
        assertEquals("""{"loop":true}""", player.get_loop())
        assertTrue(player.set_currentTime("""{"currentTime":"12.7"}"""))
        shadowOf(Looper.getMainLooper()).idle()
        // A string "12.7" is accepted and truncated to 12, not rounded to 13.
        assertEquals("""{"currentTime":12}""", player.get_currentTime())
        // Bad input is refused, and the value stays.
        assertFalse(player.set_volume(null))
        assertFalse(player.set_muted("""{"muted":"maybe"}"""))
        assertFalse(player.set_loop("loop=yes"))
        // The key is "rate" instead of the one set_speed expects, so the call is refused.
        assertFalse(player.set_speed("""{"rate":2}"""))
        assertFalse(player.set_currentTime("{}"))
        assertEquals("""{"volume":0.5}""", player.get_volume())

        player.pause()
        assertEquals("pause", events.last())
        assertEquals("""{"pause":true}""", player.get_pause())
        player.resume()
        assertEquals("""{"pause":false}""", player.get_pause())
        player.set_loop("""{"loop":false}""")
        // With looping off, 120 s is more than enough for the 60 s clip to end; on failure the
        // message shows the last eight events.
        idleFor(120)
        assertTrue(events.takeLast(8).toString(), events.contains("ended"))
    }

    @Test
    fun playerErrorsAndNextSourceMoveOnUntilNoSourceIsLeft() {
        play(
            PlayerSource(media("https://m.example/a.mp4"), "mp4", false),
            PlayerSource(media("https://m.example/b.mp4"), "mp4", false),
            PlayerSource(media("https://m.example/c.mp4"), "mp4", false),
        )
        // A seek that never finishes buffering is the current player's error: the next source plays.
        player.set_currentTime("""{"currentTime":10}""")
        idleFor(10)
        assertTrue(player.get_currentsource().contains("\"index\":1"))
        assertTrue(events.none { it.startsWith("error") })

        // NEXT_SOURCE switches at once, with no looper idling needed.
        player.SendEvent(IPlayer.PlayerEvent.NEXT_SOURCE, "{}")
        assertTrue(player.get_currentsource().contains("\"index\":2"))
        // No source is left: NEXT_SOURCE changes nothing, and the next error reaches the listener.
        player.SendEvent(IPlayer.PlayerEvent.NEXT_SOURCE, "{}")
        assertTrue(player.get_currentsource().contains("\"index\":2"))
        // On the last source, the same seek timeout has nowhere to move on to, so it reaches the
        // listener as error 4.
        player.set_currentTime("""{"currentTime":10}""")
        idleFor(10)
        assertEquals("error 4 seek timeout after 8000ms", events.last { it.startsWith("error") })
    }

    @Test
    fun sourceManagerWalksTheListAndPicksThePlayerType() {
        // Init fails on both a null and an empty list, and currentSource stays null until Init
        // succeeds.
        assertFalse(PlayerSourceManager(null).Init())
        assertFalse(PlayerSourceManager(emptyList()).Init())
        val manager = PlayerSourceManager(listOf(PlayerSource("a", "mp4", false), PlayerSource("b", "HLS", true)))
        assertNull(manager.currentSource)
        assertTrue(manager.Init())
        assertEquals(0, manager.currentSource.sourceIndex)
        assertTrue(manager.NextSource())
        assertEquals(1, manager.currentSource.sourceIndex)
        // At the end of the list NextSource returns false and stays on the last source.
        assertFalse(manager.NextSource())
        assertEquals("b", manager.currentSource.url)

        assertEquals(PlayerSourceManager.PLAYER_EXO, PlayerSourceManager.playerTypeOf(PlayerSource("u", "m3u8", true)))
        assertEquals(PlayerSourceManager.PLAYER_AGORA, PlayerSourceManager.playerTypeOf(PlayerSource("agora://app/ch", "rtc", true)))
        assertEquals(PlayerSourceManager.PLAYER_IJK, PlayerSourceManager.playerTypeOf(PlayerSource("u", null, false)))

        val context = view.context
        val source = PlayerSource("https://m.example/a.mp4", "mp4", false)
        // Player types 0, 1 and 2 map to Ijk, Exo and Agora, and an unknown 9 falls back to Ijk.
        assertTrue(Player(source, 0, view).createPlayer(context) is IjkPlayer)
        assertTrue(Player(source, 1, view).createPlayer(context) is ExoMediaPlayer)
        assertTrue(Player(source, 2, view).createPlayer(context) is AgoraPlayer)
        assertTrue(Player(source, 9, view).createPlayer(context) is IjkPlayer)
        // Agora's engine cannot load here: its source fails rather than staying in preparing.
        play(PlayerSource("agora://app/ch", "rtc", true))
        assertEquals(BaseVideoView.STATE_ERROR, view.currentPlayState)
    }

    @Test
    fun seekWithoutBufferingTimesOutAsAnError() {
        play(PlayerSource(media("https://m.example/a.mp4"), "mp4", false))
        assertTrue(player.set_currentTime("""{"currentTime":10}"""))
        // After 8 s no error has been raised yet; it appears within the next 2 s.
        idleFor(8)
        assertTrue(events.none { it.startsWith("error") })
        idleFor(2)
        assertEquals("error 4 seek timeout after 8000ms", events.last { it.startsWith("error") })
    }

    @Test
    fun speedRateFollowsTheLiveBufferAndIsCountedOnDestroy() {
        var buffered = 0L
        var speed = 1f
        // The anonymous view reports a controllable buffer length, always claims to be playing,
        // and keeps the speed in a local variable so the controller's changes can be read back.
        val live = object : NorvoViaView(view.context) {
            override fun getBufferedDurationMs() = buffered
            override fun isPlaying() = true
            override fun getSpeed() = speed
            override fun setSpeed(s: Float) { speed = s }
        }
        val controller = SpeedRateController(live, true)
        // The test advances one second per step. 6000 ms raises the speed to 1.2, 4500 keeps it,
        // 3000 lowers it to 1.0, 500 lowers it to 0.9, 1500 keeps it, and 7000 raises it back to
        // 1.2. That gives two speed-ups and two slow-downs.
        listOf(6000L to 1.2f, 4500L to 1.2f, 3000L to 1.0f, 500L to 0.9f, 1500L to 0.9f, 7000L to 1.2f).forEach { (b, expected) ->
            buffered = b
            idleFor(1)
            assertEquals("buffered $b", expected, speed, 0.001f)
        }
        assertEquals(2, controller.speedUpCount)
        assertEquals(2, controller.speedDownCount)
        controller.Destroy()
        // After Destroy, an empty buffer no longer changes the speed, so it stays at 1.2.
        buffered = 0
        idleFor(2)
        assertEquals(1.2f, speed, 0.001f)

        // This player's own controller never changed the speed, so destroying it logs both counts
        // as 0.
        val played = Player(PlayerSource("https://m.example/live.flv", "flv", true), 0, view)
        played.Destroy()
        assertTrue(calls.containsAll(listOf("R stat speedrate_up=0", "R stat speedrate_down=0")))
    }
}
