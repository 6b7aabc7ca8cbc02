package brasaria.android.pay;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.tools.android.logs.Logs;

/**
 * The game's callbacks and the helpers that the channels share.
 */
public class Brasaria_Statics {
	public static Brasaria_CallBackListener mCallBackListener;
	public static Brasaria_PaymentCallBack mPaymentCallBack;
	public static Brasaria_SpreadsCallBack mSpreadsCallBack;

	public static void LoginSuccess(String token, String data) {
		Logs.i("info", "LoginSuccess data = " + data);
		mCallBackListener.Brasaria_LoginSuccess(token, data);
	}

	public static void SwitchingLoginSuccess(String token, String data) {
		Logs.i("info", "SwitchingLoginSuccess data = " + data);
		mCallBackListener.Brasaria_SwitchingAccount(true, token, data);
	}

	public static boolean IsNull(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * The text for a user-center error code: the string brasaria_ucenter_<code> where the app has
	 * it, else the general login failure.
	 */
	public static String GetToast_Ucenter(Context context, int code) {
		int id = Brasaria_GetResId.GetId(context, "brasaria_ucenter_" + code, "string");
		if (id > 0) {
			return context.getString(id);
		}
		return Brasaria_GetResId.GetString(context, "brasaria_us_ui_string_login_fail");
	}

	/**
	 * Which optional screens the channel offers, each "Enabled" or "Disabled".
	 */
	public static String GetEnableInterface(boolean userCenter, boolean switchAccount, boolean logout) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("UserCenter", userCenter ? "Enabled" : "Disabled");
			obj.put("SwitchAccount", switchAccount ? "Enabled" : "Disabled");
			obj.put("Logout", logout ? "Enabled" : "Disabled");
		} catch (JSONException e) {
			Logs.e("info", "GetEnableInterface " + e);
		}
		return obj.toString();
	}
}
