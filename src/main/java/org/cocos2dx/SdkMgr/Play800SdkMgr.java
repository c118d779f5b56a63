/*
 * Static bridge between Lua script code and the Android activity. Most entry points save the Lua
 * callback handle, an int that stays -999 until set, and their arguments into public static
 * fields. They then post an empty message with a fixed "what" code to the handler of the activity
 * given to setContext. The message carries only that code, so whatever handles it must read the
 * parameters back from these statics, and a second call made before then overwrites the first
 * call's values. A few calls instead answer synchronously: the SDK type, total memory and a
 * device-info string.
 */
package org.cocos2dx.SdkMgr;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.dornebex.constant.UploadType;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.cocos2dx.lua.AppActivity;

public class Play800SdkMgr {
	
	/**
	 * Assigned only by setContext. Every method that posts a message or looks up a system service
	 * dereferences it, so setContext must run before any of them.
	 */
	private static AppActivity _appActivity = null;
	public static void setContext(AppActivity context) {
		_appActivity = context;
	}
	
	public static int luaCallbackFunction_GetSdkType = -999;
	private static final int SdkType = 1;
	/**
	 * Logs the calling thread's details to standard output and returns 4 whatever nHandler is. The
	 * handle is not stored.
	 */
	public static int SDK_GetSdkType(int nHandler) {
		
         Thread thread=Thread.currentThread();  
         System.out.println("Thread: " + "SDK_GetSdkType " );  
         System.out.println("Thread: " + thread);  
         System.out.println("Thread Id: " + thread.getId());  
         System.out.println("Thread Name: " + thread.getName());  
         System.out.println("Thread Group: " +   
                 thread.getThreadGroup());  
         System.out.println("Thread Priority: " +   
                 thread.getPriority()); 
        System.out.println("SDK_GetSdkType ");  
		
		return 4;
	}
	
	/**
	 * Reads just the first line of /proc/meminfo and keeps the digits between the first ':' and
	 * the first 'k'. "MemTotal:  2048000 kB" gives 2048000 kB, and integer division by 1024 yields
	 * 2000 MB. nHandler is not used.
	 */
	public static int SDK_GetMemoryType(int nHandler) {
		String filePath = "/proc/meminfo";
        String lineString = null;
        long maxMemory = 0;

        BufferedReader br = null;
        try {
            // The second argument only sizes the reader's buffer at 8 chars; readLine still
            // returns the whole line.
            br = new BufferedReader(new FileReader(filePath), 8);
            lineString = br.readLine();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // First line looks like "MemTotal:  123456 kB"
        int begin = lineString.indexOf(':');
        int end = lineString.indexOf('k');

        // Integer.parseInt throws NumberFormatException if the slice is not a plain decimal
        // number.
        maxMemory = Integer.parseInt(lineString.substring(begin + 1, end).trim());
        maxMemory = maxMemory / 1024;
        
		return (int)maxMemory;
	}
	
	public static int luaCallbackFunction_SDK_init = -999;
	/**
	 * Message codes in this class (0, 2–6, 8, 20, 21, 99–101, 201) are all distinct, and the
	 * receiver tells requests apart only by them, so a new code must not reuse one.
	 */
	private static final int SdkInit = 2;
	public static String SDK_init(int nHandler) {
		
		luaCallbackFunction_SDK_init = nHandler;
		
         Thread thread=Thread.currentThread();  
         System.out.println("Thread: " + "SDK_init " );  
         System.out.println("Thread: " + thread);  
         System.out.println("Thread Id: " + thread.getId());  
         System.out.println("Thread Name: " + thread.getName());  
         System.out.println("Thread Group: " +   
                 thread.getThreadGroup());  
         System.out.println("Thread Priority: " +   
                 thread.getPriority()); 
        
        // The init message is posted before the device info below is gathered and returned to the
        // caller.
        Message msg = _appActivity.handler.obtainMessage(SdkInit);
        _appActivity.handler.sendMessage(msg);
        
        // Both stay null when no Wi-Fi service or connection info is available, and the
        // concatenation below then renders them as the text "null".
        String macAddress= null,strDevIp = null;
		WifiManager wifiMgr = (WifiManager) _appActivity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = (wifiMgr == null ? null : wifiMgr.getConnectionInfo());
		if (null != info)
		{
			macAddress= info.getMacAddress();
			// getIpAddress returns the IPv4 address packed into an int, so it appears here as a
			// decimal integer, not in dotted form.
			strDevIp = Integer.toString(info.getIpAddress());
		}	
		String imei = "";
		TelephonyManager telephonyManager = (TelephonyManager) _appActivity
		.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId can return null when no ID is available, which then also appears as "null"
		// in the result.
		imei = telephonyManager.getDeviceId();

		// The three values are joined with '+', for example "aa:bb+123+456".
		String deviceInfo = macAddress+"+"+imei+"+"+strDevIp;
		
		return deviceInfo;
	}
	
	public static int luaCallbackFunction_LoginInAuto = -999;
	private static final int SdkLoginAuto = 6;
	/**
	 * Returns nothing. It saves the handle so that whatever handles message 6 can call back into
	 * Lua.
	 */
	public static void AutoLoginIn(int nHandler) {
		luaCallbackFunction_LoginInAuto = nHandler;
		
		Message msg = _appActivity.handler.obtainMessage(SdkLoginAuto);
		_appActivity.handler.sendMessage(msg);
	}
	
	public static int luaCallbackFunction_LoginIn = -999;
	private static final int SdkLogin = 3;
	/**
	 * Saved because the posted message carries only the code 3, not the requested login type.
	 */
	public static int LoginInType;
	public static void LoginIn(int type,int nHandler) {
		
		luaCallbackFunction_LoginIn = nHandler;
		
		LoginInType = type;
		
         Thread thread=Thread.currentThread();  
         System.out.println("Thread: " + "LoginIn " );  
         System.out.println("Thread: " + thread);  
         System.out.println("Thread Id: " + thread.getId());  
         System.out.println("Thread Name: " + thread.getName());  
         System.out.println("Thread Group: " +   
                 thread.getThreadGroup());  
         System.out.println("Thread Priority: " +   
                 thread.getPriority()); 

        Message msg = _appActivity.handler.obtainMessage(SdkLogin);
        _appActivity.handler.sendMessage(msg);
		
	}
	
	public static int luaCallbackFunction_LoginOut = -999;
	private static final int SdkOut = 4;
	/**
	 * Uploads the role data tagged ENTERGAME and then posts code 4. SDKUid is accepted but not
	 * used.
	 */
	public static void LoginOut(String SDKUid,String roleid,String rolename,String GroupID,String GroupName,String level,String Diamond,String VipLevel,int nHandler) {
		
		AppActivity.sdk.uploadUserInfo(UploadType.ENTERGAME, _appActivity, roleid, rolename, level, GroupID, GroupName, Diamond, VipLevel);
		
		luaCallbackFunction_LoginOut = nHandler;
		
		Message msg = _appActivity.handler.obtainMessage(SdkOut);
        _appActivity.handler.sendMessage(msg);	
        
	}
	private static final int SdkLogoutGooglePlus = 8;
    public static void LogoutGooglePlus(int nHandler) {	
		// Shares luaCallbackFunction_LoginOut with LoginOut, so whichever of the two ran last owns
		// that callback.
		luaCallbackFunction_LoginOut = nHandler;
		Message msg = _appActivity.handler.obtainMessage(SdkLogoutGooglePlus);
        _appActivity.handler.sendMessage(msg);
	}
	/**
	 * Same lookup and "mac+imei+ip" format as SDK_init, but it posts no message and stores no
	 * handle.
	 */
	public static String GetAndroidmacAddress() {	
		
		String macAddress= null, strDevIp = null;
		WifiManager wifiMgr = (WifiManager) _appActivity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = (wifiMgr == null ? null : wifiMgr.getConnectionInfo());
		if (null != info)
		{
			macAddress= info.getMacAddress();
			strDevIp = Integer.toString(info.getIpAddress());
		}	
		String imei = "";
		TelephonyManager telephonyManager = (TelephonyManager) _appActivity
		.getSystemService(Context.TELEPHONY_SERVICE);
		imei = telephonyManager.getDeviceId();
		
        String deviceInfo = macAddress+"+"+imei+"+"+strDevIp;
        
        return deviceInfo;
	}
	
	
	/**
	 * Payment parameters filled by PlayerSdkPlay. Code 5 carries none of them, so they must still
	 * hold these values when that message is processed.
	 */
	public static String Order_Id = null;
	public static String url_params = null;
	public static String token = null;
	public static String order_id_Ios = null;
	public static String Product_Id = null;
	public static String Product_Name = null;
	public static String Server_Id = null;
	public static String Product_Count= null;
	public static String Role_Id =null;
	public static String Role_Name =null;
	public static String Role_Grade =null;
	public static String Role_Balance =null;
	public static String EXT =null;
	public static float Currency_Amount = 0;
	public static String Currency_Type =null;
	public static String Iap_Id = null;
	public static int Product_Price = 0;
	public static int luaCallbackFunction_Pay = -999;
	private static final int SdkPlay = 5;
	public static void PlayerSdkPlay(String _Order_Id,String _url_params,String _token,String _order_id_Ios,
			String _Product_Id,String _Product_Name,String _Server_Id,String _Product_Count,String _Role_Id,
			String _Role_Name,String _Role_Grade,String _Role_Balance,String _EXT,String _Currency_Amount,
			String _Currency_Type,String _Iap_Id,int _Product_Price,
			int nHandler) {

        luaCallbackFunction_Pay = nHandler;
		
		Order_Id = _Order_Id;	
		url_params = _url_params;	
		token = _token;	
		order_id_Ios = _order_id_Ios;	
        Product_Id = _Product_Id;	
		Product_Name = _Product_Name;	
		Server_Id = _Server_Id;	
		Product_Count= _Product_Count;	
		Role_Id =_Role_Id;	
		Role_Name =_Role_Name;	
		Role_Grade =_Role_Grade;	
		Role_Balance =_Role_Balance;	
		EXT =_EXT;	
		// A null or non-numeric amount throws at this point. That happens after the fields above
		// are already overwritten and before any message is posted.
		Currency_Amount = Float.parseFloat(_Currency_Amount);	
		Currency_Type =_Currency_Type;	
		Iap_Id = _Iap_Id;	
		Product_Price = _Product_Price;
		
		
		Message msg = _appActivity.handler.obtainMessage(SdkPlay);
        _appActivity.handler.sendMessage(msg);
	}
	
	/**
	 * Posts no message. It records group and level, then uploads the same ENTERGAME data as
	 * LoginOut does.
	 */
	public static void Player800LoginInfoSdk(String SDKUid,String roleid,String rolename,String GroupID,String GroupName,String level,String Diamond,String VipLevel) {
		
		s_GroupID = GroupID;
		s_GroupName = GroupName;
		s_level = level;
		
		AppActivity.sdk.uploadUserInfo(UploadType.ENTERGAME, _appActivity, roleid, rolename, level, GroupID, GroupName, Diamond, VipLevel);
	}
	
	/**
	 * Hold the group and level from whichever of Player800LoginInfoSdk or onPlayer_setLevel ran
	 * most recently.
	 */
	public static String s_GroupID;
	public static String s_GroupName;
	public static String s_level;
    public static void onPlayer_setLevel(String SDKUid,String roleid,String rolename,String GroupID,String GroupName,String level,String Diamond,String VipLevel) {
		
		s_GroupID = GroupID;
		s_GroupName = GroupName;
		s_level = level;
		
		AppActivity.sdk.uploadUserInfo(UploadType.LEVELUP, _appActivity, roleid, rolename, level, GroupID, GroupName, Diamond, VipLevel);
	}
	
	public static void onPlayer_ItemBuy(String itemId,String itemType,String currencyType,String consumePoint,int itemCnt,int vituralCurrency) {
		
	}
	
	public static String Stroeurl = null;
	private static final int SdkplayGame = 20;
	private static final int SdkStartGoogleStroe = 21;
    /**
     * server_id and nHandler are ignored. nPay replaces the payment handle that PlayerSdkPlay also
     * sets, so both paths report through one field.
     */
    public static void playGame(String server_id,int nHandler,int nPay) {	
		luaCallbackFunction_Pay = nPay;
        Message msg = _appActivity.handler.obtainMessage(SdkplayGame);
        _appActivity.handler.sendMessage(msg);
	}
    
    /**
     * Only the URL is kept, in Stroeurl. nHandler is not stored.
     */
    public static void StartGoogleStroe(String url,int nHandler) {
		Stroeurl = url;
        Message msg = _appActivity.handler.obtainMessage(SdkStartGoogleStroe);
        _appActivity.handler.sendMessage(msg);
	}
	
	private static final int SdkGooglePlusBanding = 101;
	public static int luaCallbackFunction_FacebookBanding = -999;
	/**
	 * Writes the same callback field as FacebookBanding. The two calls differ only in the code
	 * they post (101 versus 99).
	 */
	public static void GooglePlusBanding(int handler) {
		luaCallbackFunction_FacebookBanding = handler;
	    Message msg = _appActivity.handler.obtainMessage(SdkGooglePlusBanding);
	    _appActivity.handler.sendMessage(msg);
	}
	
	private static final int SdkFacebookBanding = 99;
	public static void FacebookBanding(int handler) {
		luaCallbackFunction_FacebookBanding = handler;
	    Message msg = _appActivity.handler.obtainMessage(SdkFacebookBanding);
	    _appActivity.handler.sendMessage(msg);
	}
	
	
	private static final int SdkFacebookURL = 100;
	public static String FBurl; 
	/**
	 * Takes no callback handle. The URL is passed to the receiver through FBurl alongside code
	 * 100.
	 */
	public static void OpenFBurl(String url) {
		FBurl = url;
        Message msg = _appActivity.handler.obtainMessage(SdkFacebookURL);
        _appActivity.handler.sendMessage(msg);
	}
	
	
	
	public static int luaCallbackFunction_onShareSdk = -999;
	private static final int SdkShareURL = 201;
	public static String Share_Str; 
	/**
	 * The text is handed over through Share_Str, and the handle through
	 * luaCallbackFunction_onShareSdk, before code 201 is posted.
	 */
	public static void ShareSdk(String str,int nHandler) {
		Share_Str = str;
		luaCallbackFunction_onShareSdk = nHandler;
		
        Message msg = _appActivity.handler.obtainMessage(SdkShareURL);
        _appActivity.handler.sendMessage(msg);
        
	}
	
	
	
	private static final int msgUpdateView = 0;
 
	private static int MessageCase = -999;
	
}
