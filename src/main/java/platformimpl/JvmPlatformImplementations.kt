/*
 * The JVM subclass of PlatformImplementations, adding nothing; platformImpl holds an instance of
 * it.
 */
package platformimpl

class JvmPlatformImplementations : PlatformImplementations()
