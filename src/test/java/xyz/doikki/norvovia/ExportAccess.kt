package xyz.doikki.norvovia

/** Test helper: export adds external appenders on its first Init only, and a file appender once a path; each test starts afresh. */
object ExportAccess {
    fun reset() {
        export.isAddExternalAppenders = false
        export.fileAppenderPaths.clear()
    }
}
