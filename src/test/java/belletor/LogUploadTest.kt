/*
 * Robolectric tests that start a local LogServer and initialize logging with a JSON config whose
 * log server domain is that server's URL. Each test logs through Logger, flushes and checks the
 * documents the server received. tearDown resets logging before stopping the server, so each test
 * starts from fresh logging state.
 */
package belletor

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import logserver.LogServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogUploadTest {
    private lateinit var server: LogServer

    @Before
    fun startServer() {
        server = LogServer()
    }

    @After
    fun tearDown() {
        resetLogging()
        server.stop()
    }

    /**
     * extra is spliced in right after logServerConfig, so it must begin with a comma, as the
     * forced-uploader string does.
     */
    private fun config(extra: String = "") =
        """{"env":"prod","streamId":"room-3","logConfig":{"level":0,"uploadIntervalSeconds":600},
            "logServerConfig":{"domain":"${server.url()}"}$extra}"""

    /** Sets up uploading and lets the appender's first, immediate timer flush pass. */
    private fun initUploading(configJson: String, setup: InitConfig.() -> Unit) {
        initLogging(configJson, setup = setup)
        Thread.sleep(300)
    }

    private fun body(doc: LogServer.Document): JsonObject = JsonParser.parseString(doc.body).asJsonObject

    @Test
    fun recordsCarryStaticAndDynamicPartsLogsAttachedLogsAndStatistics() {
        initUploading(config()) { appenders = listOf("ESAppender") }
        Logger.onSourceChanged("https://cdn.example/live.m3u8", "hls")
        Logger.logI("first")
        Logger.logE("second")
        Logger.logAD("state", 42)
        Logger.logSI("fps", 25)
        Logger.flushLog()

        val doc = server.documents(1, 10_000).single()
        assertEquals("vplayerlog-prod", doc.index)
        val fields = body(doc)
        assertEquals(7, fields["userId"].asInt)
        assertEquals("topic-9", fields["topicId"].asString)
        assertEquals("room-3", fields["roomId"].asString)
        // srcDomain is the host of the URL passed to onSourceChanged.
        assertEquals("cdn.example", fields["currentPlayerInfo"].asJsonObject["srcDomain"].asString)
        val logs = fields["logs"].asString.lines().filter { it.isNotEmpty() }
        // Only logI and logE land in logs; logAD goes to attachedLogs and logSI to stats, so two
        // lines are expected.
        assertEquals(2, logs.size)
        assertTrue(logs[0], logs[0].endsWith("INFO first "))
        assertTrue(logs[1], logs[1].endsWith("ERROR second "))
        assertTrue(fields["attachedLogs"].asString.endsWith("DEBUG state 42 \n"))
        // A single fps sample of 25 gives a sum of 25.
        assertEquals(25, fields["stats"].asJsonObject["fps"].asJsonObject["sum"].asInt)
    }

    @Test
    fun bigLogsAreChunkedUnderTheRecordLimitButAlwaysMoveOn() {
        initUploading(config()) { appenders = listOf("ESAppender") }
        repeat(4) { Logger.logI("x".repeat(4000)) }
        Logger.logI("y".repeat(12_000))
        Logger.flushLog()

        val docs = server.documents(3, 10_000)
        // Two 4000-character lines fit under the 10,000-character body and a third would not, so
        // records hold 2, 2 and then the 12,000-character line alone, which is still sent though
        // over the limit.
        assertEquals(listOf(2, 2, 1), docs.map { body(it)["logs"].asString.lines().count { l -> l.isNotEmpty() } })
        docs.take(2).forEach { assertTrue(it.body.length < 10_000) }
        assertTrue(docs[2].body.length > 12_000)
        // index numbers the records of one flush from 0.
        assertEquals(listOf(0, 1, 2), docs.map { body(it)["index"].asInt })
    }

    @Test
    fun newUploaderPostsToTheClusterWithTheSuppliedAuthorization() {
        val forced = ""","appNorvoViaConfigJsonString":"{\"forceUseNewESUploader\":true}""""
        initUploading(config(forced)) {
            appenders = listOf("ESAppender")
            clusterDomain = server.url()
            // The supplier's value is expected as the document's authorization.
            getAuthorizationCallback = StringSupplier { "Bearer t-1" }
        }
        Logger.logW("to the cluster")
        Logger.flushLog()
        val doc = server.documents(1, 10_000).single()
        // The new uploader writes to default-prod and carries the stream id under streamId.
        assertEquals("default-prod", doc.index)
        assertEquals("Bearer t-1", doc.authorization)
        assertEquals("room-3", body(doc)["streamId"].asString)
        // The server keeps the first document, so the second uploader's record is at position 1
        // below.
        resetLogging()

        // Without a supplier the old uploader is used even when the new one is asked for.
        initUploading(config(forced)) { appenders = listOf("ESAppender"); clusterDomain = server.url() }
        Logger.logW("to the old server")
        Logger.flushLog()
        val old = server.documents(2, 10_000)[1]
        assertEquals("vplayerlog-prod", old.index)
        // The old uploader sends no authorization.
        assertEquals(null, old.authorization)
    }
}
