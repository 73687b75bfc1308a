/*
 * Declares a Checker Framework type qualifier that sits directly below NonNullType in the same
 * hierarchy.
 */
package app.annotations2;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.LiteralKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * String literals get this qualifier, and so do the lower bounds of type variables and wildcards
 * by default, so those bounds start at this subtype.
 */
@QualifierForLiterals(LiteralKind.STRING)
@SubtypeOf(NonNullType.class)
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundedType {
}
