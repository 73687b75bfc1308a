package xyz.doikki.norvovia

/** Test helper: export adds external appenders on its first Init only; each test starts afresh. */
object ExportAccess {
    fun reset() {
        export.isAddExternalAppenders = false
    }
}
