/*
 * Stand-in for LitePal's column annotation (org.litepal.annotation.Column), with the attributes
 * the app's entities use.
 */
package com.zenritor.network.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    boolean unique() default false;

    /**
     * The column's SQL default; empty means none.
     */
    String defaultValue() default "";
}
