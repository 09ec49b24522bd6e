/*
 * Stand-in for the UC channel SDK (cn.gundam.sdk.shell), which cannot be had here.
 */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT,
    LANDSCAPE
}
