/*
 * Both helpers throw InvalidObjectException: the first always does, and the second only wraps a
 * Throwable from action, keeping its message and cause.
 */
package platform.compat

import java.io.InvalidObjectException

@InlineMarker
public fun throwDeserializationUnsupported(): Nothing {
    throw InvalidObjectException("Deserialization is supported via proxy only")
}

@InlineMarker
public inline fun runOrWrap(action: () -> Unit)
{
    try
    {
        action()
    }
    catch (t: Throwable)
    {
        throw InvalidObjectException(t.message).initCause(t)
    }
}
