package app.experimental;

import kotlin.SinceKotlin;

/**
 * Final and stateless; calling mark() has no effect at runtime.
 */
public final class ExperimentalMarker {
    // Intentionally empty; only carries the version annotation.
    @SinceKotlin(version = "1.6")
    public static void mark() {}
}
