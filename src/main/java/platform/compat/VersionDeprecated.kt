/*
 * Declares a repeatable, source-only marker that ties a deprecation to a version. It is absent
 * from compiled classes and defaults to ERROR level with errorCode -1.
 */
package platform.compat

@SinceKotlin("1.2")
@MustBeDocumented
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.TYPEALIAS
)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
public annotation class VersionDeprecated(
    val version: String,
    val message: String = "",
    val level: DeprecationLevel = DeprecationLevel.ERROR,
    val versionKind: VersionKind = VersionKind.LANGUAGE_VERSION,
    val errorCode: Int = -1
)
