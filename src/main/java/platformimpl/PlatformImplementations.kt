package platformimpl

/**
 * Base of the platform implementations held by platform.compat.platformImpl.
 */
open class PlatformImplementations
