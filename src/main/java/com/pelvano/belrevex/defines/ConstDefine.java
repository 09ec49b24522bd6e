/*
 * Groups string settings as public static fields, read through the class without creating
 * instances.
 */
package com.pelvano.belrevex.defines;

public class ConstDefine {

    public static String SdkListening = "SdkSubHandle";
    public static String SdkCallback = "SdkCallback";
    public static String SdkName = "belrevex";
    public static String buglyId = "YOUR_BUGLY_APP_ID";
}
