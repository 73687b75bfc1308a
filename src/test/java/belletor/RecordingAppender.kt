package belletor

/** Test helper: an external appender that records what reaches it, in order, in a shared list. */
class RecordingAppender(
    private val name: String,
    val calls: MutableList<String> = mutableListOf(),
    mergeInterval: Int? = null,
) : Appender {
    private val merger = mergeInterval?.let { Logger.createLogMerger(it, this) }

    override fun append(level: LogLevel, tag: String, message: String, type: MessageType) {
        calls += "$name ${level.name} $type $message"
    }

    override fun appendStatLog(level: LogLevel, tag: String, key: String, value: Number) {
        calls += "$name stat $key=$value"
    }

    override fun destroy() {
        calls += "$name destroy"
    }

    override fun flush() {
        calls += "$name flush"
    }

    override fun getLogMerger(): LogMerger? = merger
}

/** Sets the logger up as export.Init does, with these appenders added from outside. */
fun initLogging(configJson: String, vararg external: Appender, file: String? = null, setup: InitConfig.() -> Unit = {}) {
    xyz.doikki.norvovia.ExportAccess.reset()
    val init = InitConfig().apply {
        appenders = listOf()
        externalAppenders.addAll(external)
        fileAppenderPath = file
        userId = 7
        topicId = "topic-9"
        setup()
    }
    xyz.doikki.norvovia.export.Init(init, configJson)
}

/** Leaves no logger or appender behind for the next test (Logger keeps them in static fields). */
fun resetLogging() {
    Logger.destroy()
    (Logger::class.java.getDeclaredField("externalAppenders").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
}
