package app.annotations2;

import J7.B_2;
import J7.F_2;
import J7.I_2;
import J7.e;
import J7.s_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * References NonNullType in an annotation argument, so renaming or moving NonNullType breaks this
 * declaration.
 */
@B_2(s_2.STRING)
@F_2(NonNullType.class)
@e(I_2.LOWER_BOUND)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundedType {
}
