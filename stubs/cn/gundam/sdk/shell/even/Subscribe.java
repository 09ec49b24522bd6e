/*
 * Stand-in for the UC channel SDK (cn.gundam.sdk.shell), which cannot be had here.
 * Marks a receiver method that UCGameSdk calls, by reflection, for the event with this number.
 */
package cn.gundam.sdk.shell.even;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int event();
}
