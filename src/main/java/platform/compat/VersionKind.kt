/*
 * Enum holding a single constant, LANGUAGE_VERSION, with no behavior of its own.
 */
package platform.compat

enum class VersionKind {
    LANGUAGE_VERSION
}
