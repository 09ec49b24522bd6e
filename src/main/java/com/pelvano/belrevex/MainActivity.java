/*
 * Hosts the Unity player and bridges it to FastSdk. Unity calls GameCall with a message type and a
 * JSON string, and GameCall routes it to a private handler that calls FastSdk. FastSdk reports
 * results through the four listeners assigned in InitFastSdk. These update initStatus, initResult
 * and isLogin, and send each event to Unity as a JSON envelope through SendMsgToUnity. Login and
 * CustomInfo need initStatus SUCCESS, while Logout, Pay, GetPriceInfo and the role reports need
 * isLogin. Lifecycle, result, permission and configuration callbacks go to FastSdk, and activity
 * results also go to Utility for the image picker.
 */
package com.pelvano.belrevex;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belrevex.access.open.fastaccess.channel.FastSdk;
import com.belrevex.access.open.fastaccess.channel.request.EventType;
import com.belrevex.access.open.fastaccess.channel.request.GoodsInfo;
import com.belrevex.access.open.fastaccess.channel.request.PayParams;
import com.belrevex.access.open.fastaccess.channel.request.PlayerInfo;
import com.belrevex.access.open.fastaccess.channel.result.InitResult;
import com.belrevex.access.open.fastaccess.channel.result.LoginResult;
import com.belrevex.access.open.fastaccess.interf.HLAccountListener;
import com.belrevex.access.open.fastaccess.interf.HLPaymentListener;
import com.belrevex.access.open.fastaccess.interf.HLShareListener;
import com.belrevex.access.open.fastaccess.interf.HLSystemListener;
import com.belrevex.access.open.fastaccess.utils.Logger;
import com.belrevex.access.open.fastaccess.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.pelvano.Utility;
import com.pelvano.belrevex.defines.ConstDefine;
import com.pelvano.belrevex.defines.GameMsg;
import com.pelvano.belrevex.defines.SdkMsg;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity
{
    public static final String TAG = "Belrevex_Game";
    /**
     * Starts as INITING and moves to SUCCESS or FAIL only inside the hlSystemListener init
     * callbacks. GameInit retries in every state except SUCCESS.
     */
    enum InitStatus {
        INITING,
        SUCCESS,
        FAIL
    }

    private int height;
    private int width;

    /*
        SDK初始化结果，初始化SDK的结果会放在该变量中
     */
    private InitStatus initStatus = InitStatus.INITING;
    private InitResult initResult; // 初始化返回的参数也会放在该变量中
    private boolean isLogin; // 是否已登录
    /**
     * Created when the activity is constructed, so it posts to the looper of that thread;
     * showToast depends on this.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // InitFastSdk runs first so that all four FastSdk listeners are assigned before
        // FastSdk.onCreate is called. Both calls happen before super.onCreate.
        InitFastSdk();
        Logger.data("belrevex_sg_game", "调用FastSdk.onCreate");
        FastSdk.onCreate(this);
        super.onCreate(savedInstanceState);
    }

/***************************************************** sdk与unity通用接口 *****************************************************/
    public String GetSdkName(){
        return ConstDefine.SdkName;
    }

    public boolean HasInited(){
        // True only after onInitSuccess has run; INITING and FAIL both give false.
        return InitStatus.SUCCESS == initStatus;
    }


    /**
     * Matches msg_type by exact, case-sensitive equality against the GameMsg constants. A null
     * msg_type throws NullPointerException from equals, and an unmatched type is only logged.
     * param is passed on untouched, and each handler parses it itself.
     */
    public void GameCall(String msg_type, String param){

        if (msg_type.equals(GameMsg.LauncherInit))
        {
            LauncherInit(param);
        }
        else if (msg_type.equals(GameMsg.GameInit))
        {
            GameInit(param);
        }
        else if (msg_type.equals(GameMsg.Login))
        {
               Login(param);
        }
        else if (msg_type.equals(GameMsg.Logout))
        {
             Logout(param);
        }
        else if (msg_type.equals(GameMsg.Pay))
        {
            Pay(param);
        }
        else if (msg_type.equals(GameMsg.TryExit))
        {
            TryExit(param);
        }
        else if (msg_type.equals(GameMsg.ExitNow))
        {
            ExitNow(param);
        }
        else if (msg_type.equals(GameMsg.GetPriceInfo)) // 游戏主动拉取商品信息
        {
            GetPriceInfo(param);
        }
        else if(msg_type.equals(GameMsg.CreateRole))
        {
            CreateRole(param);
        }
        else if(msg_type.equals(GameMsg.EnterSever))
        {
            EnterSever(param);
        }
        else if(msg_type.equals(GameMsg.UpdateRole))
        {
            UpdateRole(param);
        }
        else if(msg_type.equals(GameMsg.CustomInfo))
        {
            CustomInfo(param);
        }
        else{
            Logger.data("belrevex_sg_game", "未知消息： "+ msg_type);
        }
    }
    /**
     * Returns 1 whatever the arguments; GameCallBool and GameCallData likewise always return true
     * and an empty string.
     */
    public Integer GameCallInt(String msg_type, String param){
        return 1;
    }
    public boolean GameCallBool(String msg_type, String param){
        return true;
    }
    public String GameCallData(String msg_type, String param){
        return "";
    }

/***************************************************** 游戏可操作接口 ******************************************************/

    private void LauncherInit(String param){

    }

    /*
        游戏初始化
     */
    private void GameInit(String param){
        // When init has already succeeded, the stored initResult is replayed to Unity as
        // InitSuccess, with the same three fields that onInitSuccess sends. In any other state,
        // whether still INITING or FAIL, FastSdk.onCreate is called again and the outcome arrives
        // later through hlSystemListener.
        Logger.data("belrevex_sg_game", "initStatus result: " + initStatus.toString());
        // 如果app已经初始化成功，直接返回初始化成功消息
        if(initStatus == InitStatus.SUCCESS) {
            Log.d(TAG, "sdk init result: "+initResult.toString());
            try{
              JSONObject object = new JSONObject();
              object.put("productId",initResult.getGameId());
              object.put("channel",initResult.getChannel());
              object.put("channelId",initResult.getChannelId());
              SendMsgToUnity(SdkMsg.InitSuccess,object);
            }catch (Exception e){
                // Only logged; Unity receives no InitSuccess for this GameInit call.
                Log.e(TAG,"读取初始化参数失败",e);
            }
        } else {
            Logger.data("belrevex_sg_game", "Retry Init " + "调用FastSdk.onCreate");
            FastSdk.onCreate(this);
        }
    }

    /*
        登陆操作
     */
    private void Login(String param){
        // 判断是否初始化成功
        if(initStatus==InitStatus.SUCCESS){
            // 对接融合SDK，进行登录操作，登陆结果由HLAccountListener监听
            FastSdk.login();
        }else {
            // Unity gets no message here, only a toast, so it cannot tell from the bridge that
            // login was refused.
            ToastUtils.toast("请先初始化");
        }
    }

    /*
         注销操作
     */
    private void Logout(String param){
        // 判断是否已经登陆
        if(isLogin){
            // 调用注销接口
            FastSdk.logout();
        }else {
            ToastUtils.toast("请先登录");
        }
    }

    /*
        支付操作
     */
    private void Pay(String param){
        // 判断是否已经登陆
        if(isLogin){
            // getString and getInt throw JSONException when a key is missing, or when totalPrice
            // or count cannot be read as an int. The catch below only prints the stack trace, so
            // no payment starts and Unity receives no PayFail. Example: "totalPrice":"6" still
            // works, because org.json's getInt converts numeric strings.
            try {
                // Unity传递的param内容为json文本，内容包括商品id（itemId），商品名称（itemName），商品价格（totalPrice），购买数量（count），
                // 透传参数（callbackInfo），以及币种（currency），支付回调地址（notifyUrl）。
                JSONObject jsonObject = new JSONObject(param);
                String itemId = jsonObject.getString("itemId");
                String itemName = jsonObject.getString("itemName");
                int price = jsonObject.getInt("totalPrice");
                int count = jsonObject.getInt("count");
                String callbackInfo = jsonObject.getString("callbackInfo");
                String currency = jsonObject.getString("currency");
                String notifyUrl = jsonObject.getString("notifyUrl");
                // 对接融合SDK，支付参数封装
                PayParams payParams = new PayParams();
                payParams.setItemId(itemId);
                payParams.setItemName(itemName);
                payParams.setAmount(price);
                payParams.setCount(count);
                payParams.setCallbackInfo(callbackInfo);
                payParams.setCurrency(currency);
                payParams.setNotifyUrl(notifyUrl);
                // 对接融合SDK，主动触发充值操作
                FastSdk.pay(this, payParams);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            ToastUtils.toast("请先登录");
        }
    }

    /*
        弹出退出弹窗
     */
    private void TryExit(String param){
        // 调用退出接口，如果渠道有退出弹窗，则会弹出弹窗
        // 如果没有退出弹窗，那么通过hlSystemListener回调游戏所需的退出窗口
        FastSdk.exit();
    }

    /*
        立马退出游戏
     */
    private void ExitNow(String param){
        // Bypasses FastSdk.exit and any channel dialog and ends the process at once.
        KillGame();
    }

    /*
        获取商品信息
     */
    public void GetPriceInfo(String param){
        // 判断用户是否已登陆
        if(isLogin) {
            // 调用获取商品信息接口
            FastSdk.queryGoodsInfo();
        }
    }

    /*
        通知sdk创建角色成功
     */
    private void CreateRole(String param){
        // 判断用户是否登陆
        if(isLogin){
            // 调用上报创建角色事件接口
            FastSdk.report(EventType.CreateRole,getPlayerInfo(param));
        }
    }

    /*
       通知sdk进入服务器
    */
    private void EnterSever(String param){
        // 判断用户是否登陆
        if(isLogin){
            // 调用上报进入服务器事件的接口
            FastSdk.report(EventType.EnterServer,getPlayerInfo(param));
        }
    }

    /*
      通知sdk角色升级成功
    */
    private void UpdateRole(String param){
        // 判断用户是否登陆
        if(isLogin){
            // 调用角色升级事件的接口
            FastSdk.report(EventType.LevelUp,getPlayerInfo(param));
        }
    }

    /*
     通知sdk自定义游戏行为
     */
    private void CustomInfo(String param){
        // 判断app是否初始化成功
        if(initStatus == InitStatus.SUCCESS){
            // 调用自定义游戏事件上报接口
            FastSdk.report(EventType.CustomerAction,getPlayerInfo(param));
        }
    }












/***************************************************** 渠道回调监听 ******************************************************/
    private void InitFastSdk() {

        // 渠道初始化监听
        FastSdk.hlSystemListener = new HLSystemListener() {

            // 渠道初始化成功
            @Override
            public void onInitSuccess(InitResult result) {
                // Status and result are stored before anything else. HasInited, Login and a later
                // GameInit therefore see SUCCESS even if the message to Unity fails.
                Logger.data("belrevex_sg_game", "初始化成功");
                initStatus = InitStatus.SUCCESS;
                initResult = result;

                // Bugly crash reporting starts only after a successful init, using the application
                // context and ConstDefine.buglyId; false is the debug-mode flag.
                CrashReport.initCrashReport(getApplicationContext(), ConstDefine.buglyId, false);

                // 通知初始化成功
                try {
                    JSONObject object = new JSONObject();
                    object.put("productId",initResult.getGameId());
                    object.put("channel",initResult.getChannel());
                    object.put("channelId",initResult.getChannelId());
                    // The same payload that GameInit replays when init had already succeeded.
                    SendMsgToUnity(SdkMsg.InitSuccess,object);
                }catch (Exception e){
                    Log.e(TAG,"读取初始化参数失败",e);
                }
            }

            // 渠道初始化失败
            @Override
            public void onInitFailed(String reason) {
                Logger.data("belrevex_sg_game", "初始化失败:" + reason);
                // No retry happens here. Initialisation is tried again only when Unity sends
                // GameInit.
                initStatus = InitStatus.FAIL;

                // 通知初始化失败
                try {
                    JSONObject object = new JSONObject();
                    object.put("reason",reason);
                    SendMsgToUnity(SdkMsg.InitFail,object);
                }catch (Exception e){
                    Log.e(TAG,"初始化回调失败",e);
                }
            }

            // 弹出游戏自定义的退出界面
            @Override
            public void onCustomExit() {
                Logger.data("belrevex_sg_game", "弹出游戏的退出界面");
                // Unity gets ExitGame with a fixed tips value and shows its own exit UI. An
                // ExitNow message from Unity then ends the game.
                try {
                    JSONObject object = new JSONObject();
                    object.put("tips","exit game");
                    SendMsgToUnity(SdkMsg.ExitGame,object);
                }catch (Exception e){
                    Log.e(TAG,"ExitGame",e);
                }
            }

            // 用户点击退出回调
            @Override
            public void onExitSuccess(String extParam) {
                // extParam is ignored; the process ends through KillGame.
                KillGame();
            }

            // 升级回调
            @Override
            public void onUpdate(String updateInfo) {
                // The update info is only logged and never forwarded to Unity.
                Logger.data("belrevex_sg_game", "升级：" + updateInfo);
            }

        };

        // 渠道账号监听
        FastSdk.hlAccountListener = new HLAccountListener() {

            @Override
            public void onRefreshUser(LoginResult loginResult) {
                // Sends the same fields as onLoginSuccess but as SwitchUser, and leaves isLogin
                // unchanged. The uid is concatenated with an empty string so it is stored as text
                // whatever type getUid returns.
                try{
                    JSONObject object = new JSONObject();
                    object.put("nickName",loginResult.getNickName());
                    object.put("uid", loginResult.getUid()+"");
                    object.put("token", loginResult.getAccessToken());
                    object.put("channel", loginResult.getChannel());
                    // channelId and productId come from the stored initResult, not from
                    // loginResult, so both account callbacks depend on init having succeeded
                    // first.
                    object.put("channelId",initResult.getChannelId());
                    object.put("productId",initResult.getGameId());
                    object.put("channelUid",loginResult.getChannelUid());
                    object.put("extendInfo",loginResult.getServerArea());
                    SendMsgToUnity(SdkMsg.SwitchUser,object);
                }catch (Exception e){
                    Log.e(TAG,"验证access出现异常",e);
                }
            }

            // 登录成功回调
            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                Logger.data("belrevex_sg_game", "登录成功：" + loginResult);
                // Set before the message is built, so Pay and the role reports are enabled even if
                // sending to Unity fails.
                isLogin = true;
                try{
                    JSONObject object = new JSONObject();
                    object.put("nickName",loginResult.getNickName());
                    object.put("uid", loginResult.getUid()+"");
                    object.put("token", loginResult.getAccessToken());
                    object.put("channel", loginResult.getChannel());
                    object.put("channelId",initResult.getChannelId());
                    object.put("productId",initResult.getGameId());
                    object.put("channelUid",loginResult.getChannelUid());
                    object.put("extendInfo",loginResult.getServerArea());
                    SendMsgToUnity(SdkMsg.LoginSuccess,object);
                }catch (Exception e){
                    Log.e(TAG,"验证access出现异常",e);
                }
            }

            // 登陆失败回调
            @Override
            public void onLoginFailed(String reason) {
                // isLogin keeps its previous value, so an earlier session stays marked as logged
                // in.
                Logger.data("belrevex_sg_game", "登录失败:" + reason);

                try{
                    JSONObject object = new JSONObject();
                    object.put("reason",reason);
                    SendMsgToUnity(SdkMsg.LoginFail,object);
                }catch (Exception e){
                    Log.e(TAG,"onLoginFailed",e);
                }
            }

            // 注销回调
            @Override
            public void onLogout(Object... objects) {
                Logger.data("belrevex_sg_game", "已登出");
                // Cleared first, so Logout, Pay and the role reports are refused from here on.
                isLogin = false;
                try{
                    JSONObject object = new JSONObject();
                    // Every logout argument is joined with commas into one reason string; for
                    // example, objects {"timeout", 2} give "timeout,2".
                    object.put("reason",TextUtils.join(",",objects));
                    SendMsgToUnity(SdkMsg.Logout,object);
                }catch (Exception e){
                    Log.e(TAG,"onLogout",e);
                }
            }
        };

        // 支付监听
        FastSdk.hlPaymentListener = new HLPaymentListener() {

            // 支付成功回调
            @Override
            public void onPaySuccess(String msg) {
                Logger.data("belrevex_sg_game", "支付成功 " + msg);
                try{
                    JSONObject jsonObject = new JSONObject();
                    // msg goes to Unity unchanged under result; nothing is parsed here.
                    jsonObject.put("result",msg);
                    SendMsgToUnity(SdkMsg.PaySuccess,jsonObject);
                }catch (Exception e){
                    Log.e(TAG,"onPaySuccess",e);
                }
            }

            //支付失败回调
            @Override
            public void onPayFailed(String reason) {
                Logger.data("belrevex_sg_game", "支付失败:" + reason);
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("reason",reason);
                    SendMsgToUnity(SdkMsg.PayFail,jsonObject);
                }catch (Exception e){
                    Log.e(TAG,"onPayFailed",e);
                }
            }

            @Override
            public void onQuerySuccess(List<GoodsInfo> list) {
                Logger.data("belrevex_sg_game", "商品信息获取成功:" + list.toString());
                try {
                    JSONArray jsonArray = new JSONArray();
                    // Each GoodsInfo becomes one object, in list order; an empty list sends an
                    // empty array.
                    for (GoodsInfo good:list) {
                        JSONObject obj = new JSONObject();
                        obj.put("itemId",good.getItemId());       //商品id
                        obj.put("itemName",good.getItemName());   //商品名称
                        obj.put("itemCount",good.getItemCount()); //商品数量
                        obj.put("itemPrice",good.getItemPrice()); //商品价格
                        obj.put("showTag",good.getShowTag());
                        jsonArray.put(obj);
                    }
                    // Uses the JSONArray overload, so data in the envelope is an array here rather
                    // than an object.
                    SendMsgToUnity(SdkMsg.ProductInfo,jsonArray);
                }catch (Exception e){
                    Log.e(TAG,"解析商品信息异常",e);
                }
            }



        };

        // 分享回调
        FastSdk.hlShareListener = new HLShareListener() {

            // 分享成功
            @Override
            public void onShareSuccess() {

            }

            // 分享失败
            @Override
            public void onShareFailed(String reason) {

            }
        };
    }





     /**************************************************** SDK消息传递方法 ****************************************************/
    /*
        sdk传递消息
     */
    private void SendMsgToUnity(String sdkMsg,JSONObject object)
    {
        // Every SDK event reaches Unity through the same GameObject and method from ConstDefine,
        // and Unity tells events apart by the sdkMsg field. A JSONException is only printed, and
        // then nothing is sent.
        try {
            String toUnity = ToJsonString(sdkMsg,object);
            Log.d(TAG,"SendMsgToUnity: "+toUnity);
            UnityPlayer.UnitySendMessage(ConstDefine.SdkListening,ConstDefine.SdkCallback,toUnity);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Array version of the method above; of the calls shown, only onQuerySuccess uses it.
     */
    private void SendMsgToUnity(String sdkMsg,JSONArray object)
    {
        try {
            String toUnity = ToJsonString(sdkMsg,object);
            Log.d(TAG,"SendMsgToUnity: "+toUnity);
            UnityPlayer.UnitySendMessage(ConstDefine.SdkListening,ConstDefine.SdkCallback,toUnity);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Wraps the payload as {"sdkMsg": type, "data": payload}. For example, onLoginFailed with
     * reason "x" produces the SdkMsg.LoginFail string under sdkMsg and {"reason":"x"} under data.
     */
    private String ToJsonString(String sdkMsg,JSONObject object) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sdkMsg",sdkMsg);
        jsonObject.put("data",object);

        return jsonObject.toString();
    }

    private String ToJsonString(String sdkMsg,JSONArray object) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sdkMsg",sdkMsg);
        jsonObject.put("data",object);

        return jsonObject.toString();
    }



    /**
     * Reached from ExitNow and from onExitSuccess. The steps run in order, and killProcess must
     * stay last, because the process ends there and no later statement would run.
     */
    public void KillGame(){
        //將遊戲置於背景
        moveTaskToBack(true);
        //結束遊戲本身
        finish();
        //重新啟動系統到Home
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        //结束进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }




/***************************************************** FastSDK 传递的方法 *****************************************************/

    private PlayerInfo getPlayerInfo(String source) {
        // A missing key leaves its field empty; the other fields are still set and reported.
        PlayerInfo playerInfo = new PlayerInfo();
        // Input that is not a JSON object makes the constructor throw. The exception is caught and
        // printed, and an empty PlayerInfo is still returned and reported. optString also turns
        // numbers into text; for example, "roleLevel":12 becomes "12".
        try {
            JSONObject jsonObject = new JSONObject(source);
            String phylum = jsonObject.optString("phylum");
            String classField = jsonObject.optString("classField");
            String extendAction = jsonObject.optString("extendAction");
            String extraInfo = jsonObject.optString("extraInfo");
            String roleId = jsonObject.optString("roleId");
            String roleName = jsonObject.optString("roleName");
            String roleLevel = jsonObject.optString("roleLevel");
            String zoneId = jsonObject.optString("serverId");
            String zoneName = jsonObject.optString("serverName");
            String serverId = jsonObject.optString("serverId");
            String serverName = jsonObject.optString("serverName");
            String balance = jsonObject.optString("balance");
            String vip = jsonObject.optString("vip");
            // PlayerInfo's party name is read from the orgName key, and its extra field from
            // extraInfo.
            String partyName = jsonObject.optString("orgName");
            playerInfo.setRoleId(roleId);
            playerInfo.setRoleName(roleName);
            playerInfo.setRoleLevel(roleLevel);
            playerInfo.setZoneId(zoneId);
            playerInfo.setZoneName(zoneName);
            playerInfo.setServerId(serverId);
            playerInfo.setServerName(serverName);
            playerInfo.setBalance(balance);
            playerInfo.setVip(vip);
            playerInfo.setPartyName(partyName);
            playerInfo.setClassField(classField);
            playerInfo.setExtendAction(extendAction);
            playerInfo.setExtra(extraInfo);
            playerInfo.setPhylum(phylum);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return playerInfo;
    }







    /**
     * From here on, each lifecycle callback calls super and then passes the same event to FastSdk.
     * onCreate is the exception: it calls FastSdk before super.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FastSdk.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FastSdk.onStart(this);
    }

    @Override
    protected void onResume() {
        Logger.data("belrevex_sg_game", "游戏页面onResume");
        super.onResume();
        FastSdk.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FastSdk.onStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FastSdk.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.data("belrevex_sg_game", "游戏页面onRestart");
        FastSdk.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FastSdk.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FastSdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FastSdk.onActivityResult(this, requestCode, resultCode, data);
        // Utility receives every result but acts only on its own photo request code 111, after
        // FastSdk has seen it.
        Utility.Instance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FastSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FastSdk.onConfigurationChanged(this, newConfig, getResources());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity directly; it follows the same
        // FastSdk.exit path as a TryExit message from Unity.
        FastSdk.exit();
    }

    public void showToast(final String text) {
        // Posting through mHandler lets callers on any thread show the toast on the handler's
        // looper thread, where Toast needs to run.
        mHandler.post(new Runnable() {
            public void run() {
                Toast.makeText(MainActivity.this, text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
