/*
 * Drives the logger end to end through initLogging. RecordingAppender instances write every
 * append, stat, flush and destroy call into one shared list, so the order across appenders can be
 * asserted. Each test sets the level through the JSON config string, logs, and then checks which
 * calls reached which appender and in what order. tearDown runs resetLogging after every test,
 * because the logger and its external appenders live in static state that would otherwise carry
 * into the next test. formatBraces is checked on its own as a plain function.
 */
package belletor

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoggingTest {

    @After
    fun tearDown() = resetLogging()

    @Test
    fun logsAtOrAboveTheLevelReachEveryAppenderInOrderAndFileAppenderWrites() {
        val calls = mutableListOf<String>()
        val first = RecordingAppender("A", calls)
        val second = RecordingAppender("B", calls)
        val file = File("target/test-logs/belletor-${System.nanoTime()}.log")
        // Level 1 drops plain debug logs. The setup block replaces the empty appender list with
        // the console appender, and the nanoTime suffix gives each run a fresh log file.
        initLogging("""{"env":"prod","logConfig":{"level":1}}""", first, second, file = file.path) {
            appenders = listOf("ConsoleAppender")
        }

        Logger.logD("hidden")
        Logger.logI("shown", 1)
        Logger.logAW("kept")
        Logger.logSD("bitrate", 800)
        // Each log call reaches A and then B before the next call starts. Positional args follow
        // the message with a trailing space, and the level that hid logD does not hold back the
        // stat log.
        assertEquals(listOf(
            "A Info Log shown 1 ", "B Info Log shown 1 ",
            "A Warn AttachedLog kept ", "B Warn AttachedLog kept ",
            "A stat bitrate=800", "B stat bitrate=800",
        ), calls)

        Logger.flushLog()
        // Appenders flush in the order they were added. The file is read only after the flush, so
        // buffered lines are on disk by then.
        assertEquals(listOf("A flush", "B flush"), calls.takeLast(2))
        val lines = file.readLines()
        // The three lines are the info, the warn and the stat entry. The stat entry is written as
        // DEBUG even though plain debug logs were dropped.
        assertEquals(3, lines.size)
        assertTrue(lines[0], lines[0].endsWith("INFO  [default] shown 1 "))
        assertTrue(lines[2], lines[2].endsWith("DEBUG [default] stat bitrate=800"))

        Logger.destroy()
        assertEquals(listOf("A destroy", "B destroy"), calls.takeLast(2))
        // After destroy the test expects the next log call to throw NullPointerException. If the
        // call returns normally, the AssertionError fails the test instead.
        try {
            Logger.logI("after destroy")
            throw AssertionError("logging goes on after destroy")
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun mergedLogsGoThroughTheMergerAndStatLogsGatherInStatistics() {
        val calls = mutableListOf<String>()
        val plain = RecordingAppender("A", calls)
        // mergeInterval 0 gives this appender a log merger, so its merged logs are held back until
        // flush.
        val merging = RecordingAppender("M", calls, mergeInterval = 0)
        initLogging("""{"env":"prod","logConfig":{"level":0}}""", plain, merging)

        repeat(3) { Logger.logMI(5, "seek to {}", it) }
        Logger.logMW(6, "stall {}ms", 300)
        // Only the plain appender sees merged logs right away, with each {} filled from its
        // argument.
        assertEquals(listOf("A Info Log seek to 0", "A Info Log seek to 1", "A Info Log seek to 2", "A Warn Log stall 300ms"), calls)
        Logger.flushLog()
        // On flush, A flushes first. M then gets the three seeks sharing id 5 collapsed into the
        // last text with an (x3) count, then the stall, and finally its own flush.
        assertEquals(listOf("A flush", "M Info Log seek to 2 (x3)", "M Warn Log stall 300ms", "M flush"), calls.drop(4))

        val stats = LogStatistics("default", AppNorvoViaConfig())
        listOf(3, 9, 6).forEach { stats.append("fps", it) }
        // Appending 3, 9 and 6 gives count 3, sum 18, min 3 and max 9, stored as doubles under the
        // key.
        assertEquals(mapOf("count" to 3.0, "sum" to 18.0, "min" to 3.0, "max" to 9.0), (stats.fields["stats"] as Map<*, *>)["fps"])
    }

    @Test
    fun formatBracesFillsPlaceholdersInTurn() {
        // Arguments fill placeholders left to right. An unused {} stays as it is and a spare
        // argument is dropped. A null format gives an empty string, and a null argument prints as
        // null.
        assertEquals("a1b{}", InternalLogger.formatBraces("a{}b{}", 1))
        assertEquals("x1", InternalLogger.formatBraces("x{}", 1, 2))
        assertEquals("", InternalLogger.formatBraces(null, 1))
        assertEquals("p{}", InternalLogger.formatBraces("p{}"))
        assertEquals("null-", InternalLogger.formatBraces("{}-", null))
    }
}
