/*
 * Provides JVM-side helpers: a shared platform implementation, a check of the running standard
 * library version, and a reified cast that reports class-loader mismatches separately from
 * ordinary failed casts.
 */
package platform.compat

import platformimpl.PlatformImplementations
import platformimpl.JvmPlatformImplementations

@JvmField
public val platformImpl: PlatformImplementations = JvmPlatformImplementations()

@SinceKotlin("1.2")
@PublishedApi
internal fun isVersionAtLeast(major: Int, minor: Int, patch: Int): Boolean {
    return KotlinVersion.CURRENT.isAtLeast(major, minor, patch)
}

@InlineMarker
public inline fun <reified T : Any> castOrThrow(o: Any): T {
    try {
        return o as T
    } catch (cause: ClassCastException) {
        // A cast that fails because of differing class loaders is reported as such
        val actual = o.javaClass.classLoader
        val expected = T::class.java.classLoader
        if (actual != expected) {
            // Same-named classes from different loaders are distinct types, so this case becomes a
            // ClassNotFoundException; any other failed cast rethrows the original exception.
            throw ClassNotFoundException("Instance class was loaded from a different classloader: " + actual + ", base type classloader: " + expected, cause)
        }
        throw cause
    }
}
