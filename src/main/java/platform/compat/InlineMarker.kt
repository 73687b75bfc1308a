package platform.compat

/**
 * Marks the small helpers of this package that are meant to be inlined at their call sites.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class InlineMarker
