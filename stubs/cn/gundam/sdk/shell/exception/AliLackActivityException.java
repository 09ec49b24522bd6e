/*
 * Stand-in for the UC channel SDK (cn.gundam.sdk.shell), which cannot be had here.
 * Thrown when the SDK is called without the activity that it needs.
 */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {

    public AliLackActivityException(String message) {
        super(message);
    }
}
