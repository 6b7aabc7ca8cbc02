/*
 * Reports SDK results to Unity as one JSON string sent to the OnZhangQuGameSdkCallback method of
 * the MainControl object. Each do...Callback method tags its result with a callbackType constant
 * and passes status, code and a payload. callback wraps them as callbackType, status, code and
 * data, and doPayCallback nests ssid and pbid in a data object. An error while building the JSON
 * is logged and swallowed, and Unity then gets no message.
 */
package com.evdetix.tewxtf;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class Unity3DCallback {

	private static final String TAG = "Unity3DCallback";

	protected static final int RETURN_FAIL = 0;
	protected static final int RETURN_OK = 1;

	public static final String CALLBACKTYPE_Brasaria_Init = "Init";
	public static final String CALLBACKTYPE_Brasaria_Login = "Login";
	public static final String CALLBACKTYPE_Brasaria_Logout = "Logout";
	public static final String CALLBACKTYPE_Brasaria_ExitGame = "ExitGame";
	public static final String CALLBACKTYPE_Brasaria_SwitchAccount = "SwitchAccount";
	public static final String CALLBACKTYPE_Brasaria_Pay = "Pay";

	public static final String CALLBACKTYPE_FaceBook_Share = "FaceBook_Share";
	public static final String CALLBACKTYPE_FaceBook_GetFriendList = "FaceBook_GetFriendList";
	public static final String CALLBACKTYPE_FaceBook_Friend_Invitation = "FaceBook_Friend_Invitation";

	/**
	 * 发送消息
	 * 
	 * @param data
	 */
	public static void unity3dSendMessage(String data) {
		Log.d(TAG, "send message to Unity3D, message data=" + data);
		// 广播消息到Unity3D
		UnityPlayer.UnitySendMessage("MainControl",
				"OnZhangQuGameSdkCallback", data);
	}

	public static void callback(String callbackType, int status, int code,
			Object data) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("callbackType", callbackType);
			jobj.put("status", status);
			jobj.put("code", code);
			// org.json's put removes the key when the value is null, so a null msg sends JSON
			// without a data field.
			jobj.put("data", data);
			unity3dSendMessage(jobj.toString());
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public static void doInitResultCallback(int status, int code, String msg) {
		callback(CALLBACKTYPE_Brasaria_Init, status, code, msg);
	}

	public static void doLoginResultCallback(int status, int code, String msg) {
		callback(CALLBACKTYPE_Brasaria_Login, status, code, msg);
	}

	public static void doLogoutCallback(int status, int code, String msg) {
		callback(CALLBACKTYPE_Brasaria_Logout, status, code, msg);
	}

	public static void doExitSDKCallback(int status, int code, String msg) {
		callback(CALLBACKTYPE_Brasaria_ExitGame, status, code, msg);
	}

	public static void doSwitchAccountCallback(int status, int code, String msg) {
		callback(CALLBACKTYPE_Brasaria_SwitchAccount, status, code, msg);
	}

	public static void doPayCallback(int status, int code, String ssid,
			String pbid) {
		// JSONObject.put throws the checked JSONException, so it must be wrapped here as well as
		// in callback.
		try {
			JSONObject jdata = new JSONObject();
			jdata.put("ssid", ssid);
			jdata.put("pbid", pbid);
			// The payload stays an object, e.g.
			// {"callbackType":"Pay","status":1,"code":0,"data":{"ssid":"a","pbid":"b"}}.
			callback(CALLBACKTYPE_Brasaria_Pay, status, code, jdata);
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public static void doFBShareCallback(int status, int code, String msg) {
		callback(CALLBACKTYPE_FaceBook_Share, status, code, msg);
	}

	public static void doFBGetFriendListCallback(int status, int code,
			String msg) {
		callback(CALLBACKTYPE_FaceBook_GetFriendList, status, code, msg);
	}

	public static void doFBInvitationCallback(int status, int code, String msg) {
		callback(CALLBACKTYPE_FaceBook_Friend_Invitation, status, code, msg);
	}

}
