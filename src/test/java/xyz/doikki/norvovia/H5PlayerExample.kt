/*
 * Runs the caller code from the README against the player SDK, with Robolectric providing the
 * activity, media player and main looper. A local LogServer receives the uploaded logs; its URL
 * becomes the logServerConfig domain passed to export.Init. The caller creates a NorvoViaView,
 * gets a player from export.CreateNorvoVia, listens for events, plays two sources and calls
 * getters, setters and NEXT_SOURCE, printing each result. Logging is shut down at the end, and
 * then the documents the server received are printed.
 */
package xyz.doikki.norvovia

import android.app.Activity
import android.os.Looper
import belletor.InitConfig
import belletor.Logger
import logserver.LogServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * The README's example: what a caller writes to play through the SDK, run under Robolectric
 * against the stand-in log server, printing what comes back. Not a test: run it with the command
 * in README.md.
 */
@RunWith(RobolectricTestRunner::class)
class H5PlayerExample {
    @Test
    fun run() {
        // Started first, because the Init JSON needs its URL.
        val logServer = LogServer()
        listOf("https://media.example/first.mp4", "https://media.example/second.mp4").forEach {
            // Robolectric's media player plays what it is told exists: a minute of video each.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
        // A plain Activity is enough as the host of the player view.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // --- the caller's code ---
        val initConfig = InitConfig().apply {
            appenders = listOf("ConsoleAppender", "ESAppender")
            fileAppenderPath = File("target/example/vplayer.log").path
            userId = 1001
            topicId = "topic-1"
        }
        // Level 1, a 5-second upload interval and the local server's URL as domain; the appenders
        // and file path come from initConfig.
        export.Init(initConfig, """{"env":"prod","streamId":"room-7",
            "logConfig":{"level":1,"uploadIntervalSeconds":5},
            "logServerConfig":{"domain":"${logServer.url()}"}}""")

        val view = NorvoViaView(activity)
        activity.setContentView(view)
        val player = export.CreateNorvoVia(view)
        player.SetOnH5EventListener(object : IH5Player.H5EventListener {
            override fun OnEvent(event: String) = println("event: $event")
            override fun OnError(error: Int, message: String) = println("error: $error $message")
            override fun OnTimeUpdate(timeSeconds: Long) = println("time: $timeSeconds s")
        })
        player.setSources(listOf(
            PlayerSource("https://media.example/first.mp4", "mp4", false),
            PlayerSource("https://media.example/second.mp4", "mp4", false),
        ))
        player.play()
        // Moves the main looper's clock 2 s forward so that playback time advances and time
        // updates fire.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        println("current source: " + player.get_currentsource())
        println("duration: " + player.get_duration() + "  time: " + player.get_currentTime())
        println("set volume 0.5: " + player.set_volume("""{"volume":0.5}""") + " -> " + player.get_volume())
        // The argument is not JSON, so the setter returns false and the loop value is left
        // unchanged.
        println("set loop from bad JSON: " + player.set_loop("loop=yes"))
        player.pause()
        println("paused: " + player.get_pause())
        // Moves playback on to the second source; the idle that follows lets the switch complete.
        player.SendEvent(IPlayer.PlayerEvent.NEXT_SOURCE, "{}")
        shadowOf(Looper.getMainLooper()).idle()
        println("after NEXT_SOURCE: " + player.get_currentsource())
        player.destroy()
        Logger.destroy()
        // --- end of the caller's code ---

        val documents = logServer.documents(1, 10_000)
        // Prints how many documents arrived and the index of the first one, or null if none
        // arrived.
        println("log server received ${documents.size} document(s) in index ${documents.firstOrNull()?.index}")
        // Each body is cut to 600 characters to keep the output short.
        documents.forEach { println(it.body.take(600)) }
        logServer.stop()
    }
}
