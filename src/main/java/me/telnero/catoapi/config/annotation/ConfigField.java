/*
 * Marker annotation kept at run time with no members, found by reflection on whatever element it
 * is placed on.
 */
package me.telnero.catoapi.config.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigField {
}
