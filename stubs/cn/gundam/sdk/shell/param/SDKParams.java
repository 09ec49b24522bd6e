/*
 * Stand-in for the UC channel SDK (cn.gundam.sdk.shell), which cannot be had here.
 * Named parameters of an SDK call.
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
