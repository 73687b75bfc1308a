/*
 * Declares the polymorphic qualifier for the hierarchy whose top is NonNullType.
 */
package app.annotations2;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * In a method signature, each use of it is resolved at every call site to one concrete qualifier
 * from that hierarchy.
 */
@PolymorphicQualifier(NonNullType.class)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface NullableType {
}
