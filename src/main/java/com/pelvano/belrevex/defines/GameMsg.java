/*
 * Lists game actions, from launcher and game init through login, logout, pay, exit and price
 * queries to server entry and role updates, as public static strings equal to their names.
 */
package com.pelvano.belrevex.defines;

/*
 * 游戏主要行为定义
 */

public class GameMsg {
    public static String LauncherInit = "LauncherInit";
    public static String GameInit = "GameInit";

    public static String Login = "Login";
    public static String Logout = "Logout";
    public static String Pay = "Pay";
    public static String TryExit = "TryExit";
    public static String ExitNow = "ExitNow";
    public static String GetPriceInfo = "GetPriceInfo";

    public static String EnterSever = "EnterSever";
    public static String CreateRole = "CreateRole";
    public static String UpdateRole = "UpdateRole";
    public static String CustomInfo = "CustomInfo";
}
