/*
 * Bridges the game to the Brasaria platform SDK through static methods. Each action method posts
 * an SDK call onto the UI thread and returns at once, and results come back later through
 * Unity3DCallback. Brasaria_Init must run first: it registers the listener that turns init, login,
 * logout, switch-account and exit events into Unity callbacks, and the spreads callback that
 * routes share, friend-list and invitation results. Those callbacks fill the static token, user,
 * platform-id and service-id fields, which the getters read back. GetEnableInterface sets the
 * three capability flags that the Support methods report as 1 or 0.
 */
package com.evdetix.tewxtf;

import com.evdetix.fblx.common.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.android.opservice.Brasaria_OpService_Entry;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.servicecode.entry.Brasaria_ServiceCode_Entry;
import brasaria.tools.android.logs.Logs;

public class ZhangQuGameSdk {
	public static final String TAG = "JNI_ZhangQuGameSdk";
	/**
	 * Set by login success and by switch-account success, and null until one of them arrives.
	 */
	public static String Brasaria_Token;
	public static String Brasaria_UID;
	public static String Brasaria_UNAME;
	/**
	 * Set only by login success, so a switch-account success leaves it unchanged.
	 */
	public static String userPlatformId;
	/**
	 * Filled in Brasaria_InitSuccess, and also sent as the payload when init fails.
	 */
	public static String Brasaria_ServiceId;
	/**
	 * Channel signs sent to Brasaria_Channel_Spreads, which the spreads callback matches with
	 * endsWith against the same constants. Share is lowercase "share", so a sign ending in
	 * "PhotoShare" does not match it.
	 */
	private static final String Friend_Invitation = "Friend_Invitation";
	private static final String FB_GetFriendList = "FB_GetFriendList";
	private static final String FB_GetFriendList_invitable = "FB_GetFriendList_invitable";
	private static final String FB_GetFriendList_next = "FB_GetFriendList_next";
	private static final String FB_GetFriendList_previous = "FB_GetFriendList_previous";
	private static final String PhotoShare = "PhotoShare";
	private static final String Share = "share";

	/**
	 * These flags are only ever set to true, by GetEnableInterface, and nothing in this class
	 * resets them. A later call therefore cannot turn a capability off.
	 */
	public static boolean cangocenter = false;
	public static boolean canswitchaccount = false;
	public static boolean canlogout = false;

	/**
	 * Passed to Brasaria_Init with the resource version first, then the game version.
	 */
	public static final String gameVer = "1.0.0";
	public static final String gameResVer = "1";

	/**
	 * Parses the SDK's JSON reply and sets a flag for each of UserCenter, SwitchAccount and Logout
	 * whose value is exactly "Enabled". getString throws when a key is missing, and the catch then
	 * skips every later check. For example, with no UserCenter key, no flag is set even if Logout
	 * is "Enabled".
	 */
	public static void GetEnableInterface() {
		String result = Brasaria_Entry.getInstance(MainActivity.CurActivity)
				.Brasaria_GetEnableInterface();
		Logs.d(TAG, "GetEnableInterface == " + result);
		try {
			JSONObject obj = new JSONObject(result);
			if ("Enabled".equals(obj.getString("UserCenter"))) {
				cangocenter = true;
			}
			if ("Enabled".equals(obj.getString("SwitchAccount"))) {
				canswitchaccount = true;
			}
			if ("Enabled".equals(obj.getString("Logout"))) {
				canlogout = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the account listener, reads the enabled interfaces and registers the spreads
	 * callback, all in one UI-thread task. The share, friend-list and invitation methods below get
	 * their results only after this has run.
	 */
	public static void Brasaria_Init() {
		Logs.d(TAG, "Brasaria_Init calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			public void run() {
				Brasaria_Entry.getInstance(MainActivity.CurActivity)
						.Brasaria_Init(gameResVer, gameVer, "1",
								new Brasaria_CallBackListener() {

									@Override
									public void Brasaria_LogoutSuccess() {
										// The first argument marks success as 1 and failure as 0,
										// and the failure branch forwards the SDK's result code.
										Unity3DCallback.doLogoutCallback(1, 0,
												"");
									}

									@Override
									public void Brasaria_LogoutFail(int resultCode) {
										Unity3DCallback.doLogoutCallback(0,
												resultCode, "");
									}

									@Override
									public void Brasaria_LoginSuccess(
											String token, String user) {
										Logs.d(TAG, "Brasaria_LoginSuccess, user data == "+ user);
										// The token is stored before parsing. If the user JSON
										// cannot be parsed, the token changes while id, name and
										// platform id keep their older values, and no login
										// callback is sent.
										Brasaria_Token = token;

										try {
											JSONObject obj = new JSONObject(
													user);
											Brasaria_UID = obj.getString("id");
											Brasaria_UNAME = obj
													.getString("userName");
											userPlatformId = obj
													.getString("userPlatformId");
											// The payload joins four fields with "|"; for token t,
											// id 42, name n and platform id 7 it is "t|42|n|7".
											Unity3DCallback.doLoginResultCallback(
													1, 0,
													Brasaria_Token + "|"
															+ Brasaria_UID + "|"
															+ Brasaria_UNAME + "|"
															+ userPlatformId);
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									@Override
									public void Brasaria_LoginFail(int resultCode) {
										Unity3DCallback.doLoginResultCallback(
												0, resultCode, "");
									}

									@Override
									public void Brasaria_InitSuccess() {
										Logs.e(TAG,"Brasaria_InitSuccess");
										// Success reports "serviceCode|serviceId". The service
										// code is queried with an empty argument, and the service
										// id is cached for getServiceId.
										String serviceCode = Brasaria_ServiceCode_Entry
												.getInstance(MainActivity.CurActivity)
												.Brasaria_getServiceCode("");
										Brasaria_ServiceId = Brasaria_Entry
												.getInstance(MainActivity.CurActivity)
												.getServiceId();
										Unity3DCallback.doInitResultCallback(1,
												0, serviceCode + "|"+ Brasaria_ServiceId);
									}

									@Override
									public void Brasaria_InitFail(int resultCode) {
										Logs.e(TAG, "Brasaria_InitFail");
										// Sends the service id already stored, which is null
										// unless an earlier init succeeded.
										Unity3DCallback.doInitResultCallback(0,
												resultCode, Brasaria_ServiceId);
									}

									@Override
									public void Brasaria_ExitGame() {
										// Unity gets the exit callback first, then the current
										// activity is finished.
										Unity3DCallback.doExitSDKCallback(1, 0,"");
										MainActivity.CurActivity.finish();
										
									}

									@Override
									public void Brasaria_SwitchingAccount(
											boolean bSuccess, String tokenId,
											String user) {
										// Success sends "token|id|userName", with no platform id.
										// Failure always sends code 0 with an empty payload.
										if (bSuccess) {
											Logs.d(TAG,
													"Brasaria_SwitchingAccount Success, userInfo == "
															+ user);
											Brasaria_Token = tokenId;

											try {
												JSONObject obj = new JSONObject(user);
												Brasaria_UID = obj.getString("id");
												Brasaria_UNAME = obj.getString("userName");
												Unity3DCallback
														.doSwitchAccountCallback(
																1,
																0,
																Brasaria_Token
																		+ "|"
																		+ Brasaria_UID
																		+ "|"
																		+ Brasaria_UNAME);
											}catch (JSONException e) {
												e.printStackTrace();
											}
										} else {
											Logs.d(TAG,
													"Brasaria_SwitchingAccount Fail");
											Unity3DCallback
													.doSwitchAccountCallback(0,
															0, "");
										}
									}

								});
				// Runs right after Brasaria_Init is called on the UI thread, not from
				// Brasaria_InitSuccess, so it reads whatever the SDK reports at that moment.
				GetEnableInterface();  //获取sdk返回的可打开的接口
				Brasaria_Entry.getInstance(MainActivity.CurActivity)
						.Brasaria_SetSpreadsCallBack(
								new Brasaria_SpreadsCallBack() {

									@Override
									public void Brasaria_Spreads(
											String channelSign,
											String... values) {
										// Every branch reads values[0], so the SDK must pass at
										// least one value with the sign. For shares, "0" becomes
										// status 1 with code 1, "1" becomes status 0 with code 0,
										// and "2" becomes status 0 with code 2. Any other value
										// sends nothing, and the raw value is the payload.
										if (channelSign.endsWith(Share)|| channelSign.endsWith(PhotoShare)) {
											if (values[0].equals("0")) {
												Unity3DCallback.doFBShareCallback( 1, 1, values[0]);
											}
											if (values[0].equals("1")) {
												Unity3DCallback.doFBShareCallback( 0, 0, values[0]);
											}
											if (values[0].equals("2")) {
												Unity3DCallback.doFBShareCallback( 0, 2, values[0]);
											}
										}else if (channelSign.endsWith(FB_GetFriendList)) {
											if(values[0].equals("")){
											Unity3DCallback.doFBGetFriendListCallback( 0, 0, values[0]);
										}else{
											Unity3DCallback.doFBGetFriendListCallback( 1, 0, values[0]);
										}
									} else if (channelSign.endsWith(FB_GetFriendList_invitable)) {
										if(values[0].equals("")){
												Unity3DCallback.doFBGetFriendListCallback( 0, 0, values[0]);
											}else{
												Unity3DCallback.doFBGetFriendListCallback( 1, 0, values[0]);
											}
										} else if (channelSign.endsWith(FB_GetFriendList_next)) {
											if(values[0].equals("")){
												Unity3DCallback.doFBGetFriendListCallback( 0, 0, values[0]);
											}else{
												Unity3DCallback.doFBGetFriendListCallback( 1, 0, values[0]);
											}
										} else if (channelSign.endsWith(FB_GetFriendList_previous)) {
											if(values[0].equals("")){
												Unity3DCallback.doFBGetFriendListCallback( 0, 0, values[0]);
											}else{
												Unity3DCallback.doFBGetFriendListCallback( 1, 0, values[0]);
											}
										} else if (channelSign.endsWith(Friend_Invitation)) {
											// Values "0", "1" and "2" all send status 1 with code
											// 0 and the value as payload; other values send
											// nothing.
											if(values[0].equals("0")){
												Unity3DCallback.doFBInvitationCallback( 1, 0, values[0]);
											}
											if(values[0].equals("1")){
											Unity3DCallback.doFBInvitationCallback( 1, 0, values[0]);
											}
											if(values[0].equals("2")){
											Unity3DCallback.doFBInvitationCallback( 1, 0, values[0]);
											}
									}
								}
						});
			}
		});
	}

	/**
	 * Only opens the SDK login flow, and the result arrives through the listener set in
	 * Brasaria_Init. It takes the SDK instance from Utils.GetActivity(), where most methods use
	 * MainActivity.CurActivity.
	 */
	public static void Brasaria_Login() {
		Logs.d(TAG, "Brasaria_Login calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Brasaria_Entry.getInstance(Utils.GetActivity()).Brasaria_Login();
			}
		});
	}

	
	
	
	/**
	 * Passes the order fields through unchanged, with role level and VIP level placed after the
	 * payment callback. Success and failure forward the SDK code, ssid and pbid to Unity, while an
	 * order success sends no callback. The two level arguments are not logged below.
	 */
	public static void Brasaria_Pay(final String propId, final String chargeCash,final String currencyType, 
        final String propName, final String propCount, final String propDes,final String Gameurl, 
        final String ExtendParams, final String rolelv, final String roleviplv) {
		
		Logs.d(TAG, "zhangqu pay calling..."
				+ "propId = " +propId+
				"chargeCash = "+chargeCash+
				"currencyType = "+currencyType+
				"propName = "+propName+
				"propCount = "+propCount+
				"propDes = "+propDes+
				"Gameurl = "+Gameurl+
				"ExtendParams = "+ExtendParams);

		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_Pay(propId, chargeCash, currencyType, propName, propCount, propDes, Gameurl,ExtendParams,new Brasaria_PaymentCallBack() {					
					@Override
					public void Brasaria_PaymentSuccess(int resultCode, String ssid, String pbid) {
						Logs.d(TAG, "Brasaria_PaymentSuccess ssid == " + ssid + " , pbid = " +pbid);
						Unity3DCallback.doPayCallback(1, resultCode, ssid,pbid);
					}
					
					@Override
					public void Brasaria_PaymentFail(int resultCode, String ssid, String pbid) {
						Logs.d(TAG, "Brasaria_PaymentFail "
								+ "code = " + resultCode + "ssid  == " + ssid + " , pbid = " +pbid);
						Unity3DCallback.doPayCallback(0, resultCode, ssid,pbid);		
					}
					
					@Override
					public void Brasaria_OrderSuccess(int resultCode, String ssid, String pbid) {
					}
				}, rolelv, roleviplv);
			}
		});
	}

	/**
	 * The result returns through Brasaria_LogoutSuccess or Brasaria_LogoutFail in the listener
	 * from Brasaria_Init.
	 */
	public static void Brasaria_Logout() {
		Logs.d(TAG, "openUserLogout calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_Logout();
			}
		});
	}

	/**
	 * usetip goes straight to the SDK. The Unity exit callback and the activity finish happen in
	 * the listener's Brasaria_ExitGame.
	 */
	public static void Brasaria_ExitGame(final boolean usetip) {
		Logs.d(TAG, "Brasaria_ExitGame calling..." + usetip);
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_ExitGame(usetip);
			}
		});
	}

	/**
	 * Uses the operations-service singleton, which takes no activity, and sends nothing back to
	 * Unity.
	 */
	public static void EnterServiceQuestion() {
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Brasaria_OpService_Entry.getInstance().EnterServiceQuestion();
			}
		});
	}

	public static void Brasaria_GoCenter() {
		Logs.d(TAG, "Brasaria_GoCenter calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_GoCenter();
			}
		});
	}

	/**
	 * The result arrives through Brasaria_SwitchingAccount, which also replaces the stored token,
	 * id and name.
	 */
	public static void Brasaria_SwitchAccount() {
		Logs.d(TAG, "Brasaria_SwitchAccount calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_SwitchAccount();
			}
		});
	}

	/**
	 * A null or empty role name is replaced by the role id. For example, rolename "" with roleid
	 * "9001" sends "9001" as both name and id. All other fields pass through unchanged.
	 */
	public static void Brasaria_SetGameInfo(final int type,
			final String gameservername, final String gameserverid,final String rolename, 
			final String roleid, final String rolelv, final String roleviplv) {
		Logs.d(TAG, "Brasaria_SetGameInfo calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(rolename == null||rolename.length()==0 ){
					Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_SetGameInfo(
							type, gameservername, gameserverid,roleid ,roleid, rolelv, roleviplv);
				}else{
			Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_SetGameInfo(
				type, gameservername, gameserverid,rolename ,roleid,rolelv, roleviplv);
				}
			}
		});
	}

	public static void FaceBook_Share(final String title, final String content,
			final String link, final String imgUrl) {
		Logs.d(TAG, "FaceBook_Share calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			// Uses Brasaria_Entry_Model.mActivity, not MainActivity.CurActivity. The share result
			// comes back through the spreads callback set up in Brasaria_Init.
			Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_Channel_Spreads(Share,
					title, content, link);
			}
		});
	}

	/**
	 * Follows the same path as FaceBook_Share, with the PhotoShare sign and only the URL. Its
	 * result uses the same status mapping in the spreads callback.
	 */
	public static void FaceBook_SharePhoto( final String url) {
		Logs.d(TAG, "FaceBook_Share calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_Channel_Spreads(PhotoShare,url);
			}
		});
	}

	public static void FaceBook_GetFriendList() {
		Logs.d(TAG, "FaceBook_GetFriendList calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			// The friend list arrives asynchronously through the spreads callback registered in
			// Brasaria_Init.
			Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_Channel_Spreads(FB_GetFriendList);
			}
		});
	}

	/**
	 * The friend-list variants differ only in the sign they send, and all their results pass
	 * through the same empty-or-not check.
	 */
	public static void FaceBook_GetFriendList_invitable() {
		Logs.d(TAG, "FaceBook_GetFriendList_invitable calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_Channel_Spreads(FB_GetFriendList_invitable);
			}
		});
	}

	public static void FaceBook_GetFriendList_previous() {
		Logs.d(TAG, "FaceBook_GetFriendList_previous calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_Channel_Spreads(FB_GetFriendList_previous);
			}
		});
	}

	public static void FaceBook_GetFriendList_next() {
		Logs.d(TAG, "FaceBook_GetFriendList_next calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_Channel_Spreads(FB_GetFriendList_next);
			}
		});
	}

	/**
	 * The title, content and object id follow the Friend_Invitation sign. The result comes back
	 * through the invitation branch of the spreads callback.
	 */
	public static void FaceBook_Friend_Invitation(final String title,
			final String content, final String fbObjID) {
		Logs.d(TAG, "FaceBook_Friend_Invitation calling...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_Channel_Spreads(Friend_Invitation, title, content, fbObjID);
			}
		});
	}

	/**
	 * Sends one event log with a fixed log id and key. Role level and VIP level are always 0 here,
	 * while val, valName and des fill actId, actName and detail.
	 */
	public static void BrasaRia_SeedGameLog (final String val, final String valName, final String des) {
		Logs.d(TAG, "BrasaRia_SeedGameLog...");
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String logID = "1003";
		    	String logKey = "role-act";
		    	HashMap<String, Object> logValue = new HashMap<String, Object>();
		    		logValue.put("roleLevel", 0);
		    		logValue.put("roleVipLevel", 0);
		    		logValue.put("actId", val);
		    		logValue.put("actName", valName);
		    		logValue.put("detail", des);
		    		Brasaria_Entry.getInstance(MainActivity.CurActivity).Brasaria_SendGameInfoLog(logID, logKey, logValue);
			}
		});
	}



	/**
	 * The getters run on the caller's thread without posting to the UI thread. They return
	 * whatever the callbacks last stored, or null before the matching event.
	 */
	public static String getUID() {
		Logs.d(TAG, "getUID calling..." + Brasaria_UID);
		return Brasaria_UID;
	}

	public static String getUserName() {
		Logs.d(TAG, "getUserName calling..." + Brasaria_UNAME);
		return Brasaria_UNAME;
	}
	
	public static String getServiceId() {
		Logs.d(TAG, "getServiceId calling..." + Brasaria_ServiceId);
		return Brasaria_ServiceId;
	}

	/**
	 * Unlike the other getters, this one does not write its value to the log.
	 */
	public static String getToken() {
		Logs.d(TAG, "getToken calling...");
		return Brasaria_Token;
	}

	/**
	 * Reports the flag from GetEnableInterface as 1 or 0. It stays 0 until Brasaria_Init has run
	 * that method and the SDK reported "Enabled".
	 */
	public static int isOpenUserCenterSupport() {
		Logs.d(TAG, "isOpenUserCenterSupport calling..." + cangocenter);
		return cangocenter ? 1 : 0;
	}

	public static int isopenSwitchAccountSupport() {
		Logs.d(TAG, "isopenSwitchAccountSupport calling..." + canswitchaccount);
		return canswitchaccount ? 1 : 0;
	}

	public static int isopenUserLogoutSupport() {
		Logs.d(TAG, "isopenUserLogoutSupport calling..." + canlogout);
		return canlogout ? 1 : 0;
	}
}
