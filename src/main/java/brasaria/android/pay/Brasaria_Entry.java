/*
 * Routes the game's calls to one channel object, which is created along with the singleton, and
 * decides some outcomes itself. getInstance has to run first, because it stores the activity in
 * Brasaria_Entry_Model, and Init, the exit box and the locale code all read it there.
 * Brasaria_Init has to come before logout and exit, because it stores the listener in
 * Brasaria_Statics, and both of those call it without checking for null. Logout, exit and payment
 * call the game's callbacks directly. Game info and logs go to Brasaria_Server with the signed-in
 * user's id.
 */
package brasaria.android.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.channels.USLoginUi.Brasaria_US_ReminderBox;
import brasaria.android.server.Brasaria_Server;
import brasaria.android.uitls.Brasaria_LocaleUtils;
import brasaria.tools.android.logs.Logs;

/**
 * The game's one door to the SDK: it hands each call to the channel, Brasaria_FBPlay_Charging.
 */
public class Brasaria_Entry {
	private static final String TAG = "Brasaria_Entry";
	/** Logout with no one signed in. */
	public static final int CODE_NOT_LOGGED_IN = 1;
	/** The channel could not take the payment. */
	public static final int CODE_PAY_FAIL = 2;
	private static Brasaria_Entry mInstance;
	private final Brasaria_Base_Charging mCharging = new Brasaria_FBPlay_Charging();
	private String mServiceId;

	/**
	 * Every call replaces the stored activity, even when the instance already exists, so the SDK
	 * uses the activity passed most recently.
	 */
	public static Brasaria_Entry getInstance(Activity activity) {
		if (mInstance == null) {
			mInstance = new Brasaria_Entry();
		}
		Brasaria_Entry_Model.mActivity = activity;
		return mInstance;
	}

	public void Brasaria_Init(String resVer, String gameVer, String serviceId,
			Brasaria_CallBackListener listener) {
		Logs.i(TAG, "Brasaria_Init resVer = " + resVer + " gameVer = " + gameVer);
		// The listener is static and shared with the channel code, which reports login results
		// through it.
		Brasaria_Statics.mCallBackListener = listener;
		mServiceId = serviceId;
		Brasaria_LocaleUtils.updateEnterLocale(Brasaria_Entry_Model.mActivity);
		mCharging.Init();
	}

	public void Brasaria_SetSpreadsCallBack(Brasaria_SpreadsCallBack callBack) {
		Brasaria_Statics.mSpreadsCallBack = callBack;
	}

	public String Brasaria_GetEnableInterface() {
		return mCharging.GetEnableInterface();
	}

	public String getServiceId() {
		return mServiceId;
	}

	/**
	 * The channel's boolean result is dropped here.
	 */
	public void Brasaria_Login() {
		mCharging.Login();
	}

	public void Brasaria_SwitchAccount() {
		mCharging.SwitchAccount();
	}

	public void Brasaria_GoCenter() {
		mCharging.Goto_UserCenter();
	}

	public void Brasaria_Logout() {
		Brasaria_Entry_Model model = Brasaria_Entry_Model.getInstance();
		// getUserID uses optString, so a missing id comes back as an empty string rather than
		// null, and IsNull treats it as no one signed in.
		if (Brasaria_Statics.IsNull(model.userInfo.getUserID())) {
			Brasaria_Statics.mCallBackListener.Brasaria_LogoutFail(CODE_NOT_LOGGED_IN);
			return;
		}
		// The channel logs out while the old user info is still in place. Only after that is the
		// user info replaced.
		mCharging.logout();
		// A fresh UserInfo has an empty id, so a second logout in a row fails with
		// CODE_NOT_LOGGED_IN.
		model.userInfo = new Brasaria_Entry_Model.UserInfo();
		Brasaria_Statics.mCallBackListener.Brasaria_LogoutSuccess();
	}

	/**
	 * Where the channel does not handle the exit itself, the game is told to exit: at once, or
	 * once the player confirms.
	 */
	public void Brasaria_ExitGame(boolean usetip) {
		if (mCharging.Exit()) {
			return;
		}
		if (!usetip) {
			Brasaria_Statics.mCallBackListener.Brasaria_ExitGame();
			return;
		}
		Activity activity = Brasaria_Entry_Model.mActivity;
		// Every label is looked up by resource name. Cancel does nothing, so the game keeps
		// running and a later call can show the box again.
		new Brasaria_US_ReminderBox(activity, true,
				Brasaria_GetResId.GetString(activity, "brasaria_us_ui_string_ok"),
				Brasaria_GetResId.GetString(activity, "brasaria_us_ui_string_cancelgame"),
				Brasaria_GetResId.GetString(activity, "brasaria_us_ui_string_exit"),
				new Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener() {
					@Override
					public void onClickConfirm() {
						Brasaria_Statics.mCallBackListener.Brasaria_ExitGame();
					}

					@Override
					public void onClickCancel() {
					}
				}).show();
	}

	/**
	 * Hands the order to the channel, which reads it when it pays.
	 */
	public void Brasaria_Pay(String propId, String chargeCash, String currencyType, String propName,
			String propCount, String propDes, String gameUrl, String extendParams,
			Brasaria_PaymentCallBack callBack, String rolelv, String roleviplv) {
		// Stored in the static field so that the channel code can report later results. Failures
		// found here go straight to callBack.
		Brasaria_Statics.mPaymentCallBack = callBack;
		JSONObject order = new JSONObject();
		// A JSONException is only logged. Putting stops at the failing key, and the partial order
		// is still handed to the channel.
		try {
			order.put("propId", propId).put("chargeCash", chargeCash).put("currencyType", currencyType)
					.put("propName", propName).put("propCount", propCount).put("propDes", propDes)
					.put("gameUrl", gameUrl).put("extendParams", extendParams)
					.put("roleLevel", rolelv).put("roleVipLevel", roleviplv);
		} catch (JSONException e) {
			Logs.e(TAG, "Brasaria_Pay " + e);
		}
		// Because of short-circuit evaluation, Pay runs only when the channel accepted the order.
		// A false from either method gives exactly one PaymentFail with CODE_PAY_FAIL and empty
		// ssid and pbid.
		if (!mCharging.Analysis_ChargrInfo(order) || !mCharging.Pay()) {
			callBack.Brasaria_PaymentFail(CODE_PAY_FAIL, "", "");
		}
	}

	public void Brasaria_SetGameInfo(int type, String serverName, String serverId, String roleName,
			String roleId, String roleLevel, String roleVipLevel) {
		// With no one signed in, the user id passed here is the empty string.
		Brasaria_Server.SetGameInfo(type, serverName, serverId, roleName, roleId, roleLevel, roleVipLevel,
				Brasaria_Entry_Model.getInstance().userInfo.getUserID());
	}

	public String Brasaria_Channel_Spreads(String... data) {
		return mCharging.Channel_Spreads(data);
	}

	public void Brasaria_SendAnalyticsInfoLog(String eventName, HashMap<String, Object> values) {
		// The event name gets the "analytics " prefix. For example, "login" becomes "analytics
		// login".
		Brasaria_Server.SendLog("analytics " + eventName, values,
				Brasaria_Entry_Model.getInstance().userInfo.getUserID());
	}

	public void Brasaria_SendGameInfoLog(String logId, String logKey, HashMap<String, Object> values) {
		// For example, logId "1003" and logKey "role-act" become "gamelog 1003 role-act".
		Brasaria_Server.SendLog("gamelog " + logId + " " + logKey, values,
				Brasaria_Entry_Model.getInstance().userInfo.getUserID());
	}

	public void Brasaria_onStart() {
		mCharging.onStart();
	}

	public void Brasaria_onRestart() {
		mCharging.onRestart();
	}

	public void Brasaria_onResume() {
		mCharging.onResume();
	}

	public void Brasaria_onPause() {
		mCharging.onPause();
	}

	public void Brasaria_onStop() {
		mCharging.onStop();
	}

	public void Brasaria_onDestroy() {
		mCharging.Destroyed();
	}

	public void Brasaria_onActivityResult(int requestCode, int resultCode, Intent data) {
		mCharging.onActivityResultBrasariaPay(requestCode, resultCode, data);
	}

	/** Keeps the language the user chose, then tells the channel. */
	public void Brasaria_onConfigurationChanged(Configuration newConfig) {
		Brasaria_LocaleUtils.OurplamonConfigurationChangedLocale(newConfig, Brasaria_Entry_Model.mActivity);
		// The channel receives newConfig only after the locale utility has handled it.
		mCharging.onConfigurationChanged(newConfig);
	}

	/** The channel has nothing to do with a new intent. */
	public void Brasaria_onNewIntent(Intent intent) {
		Logs.i(TAG, "Brasaria_onNewIntent " + intent);
	}
}
