/*
 * Lists success and failure outcomes for init, login and pay, plus logout, user switch, exit and
 * product info, as public static strings matching their field names.
 */
package com.pelvano.belrevex.defines;

public class SdkMsg {
    public static String InitSuccess = "InitSuccess";
    public static String InitFail = "InitFail";

    public static String LoginSuccess = "LoginSuccess";
    public static String LoginFail = "LoginFail";
    public static String Logout = "Logout";
    public static String SwitchUser = "SwitchUser";
    public static String PaySuccess = "PaySuccess";
    public static String PayFail = "PayFail";
    public static String ExitGame = "ExitGame";
    public static String ProductInfo = "ProductInfo";
}
