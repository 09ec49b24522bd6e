/*
 * Stand-in for the UC channel SDK (cn.gundam.sdk.shell), which cannot be had here.
 * Base of the objects registered with UCGameSdk.registerSDKEventReceiver; their @Subscribe
 * methods receive the SDK's events.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
