package brasaria.android.channels.USLoginUi;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.server.Brasaria_Server;

/**
 * Stand-in for the SDK's bind prompt after a Google sign-in of an unbound account: bind Facebook
 * or go on unbound; either way the sign-in then ends.
 */
public class Brasaria_US_BindingFB {
	private final Activity mActivity;

	public Brasaria_US_BindingFB(Activity activity) {
		mActivity = activity;
	}

	public void show(final boolean ischange, final String data, String nickname, String icon) {
		new Brasaria_US_ReminderBox(mActivity, false,
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_bind"),
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_later"),
				String.format(Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_bind_login"), nickname),
				new Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener() {
					@Override
					public void onClickConfirm() {
						finish(ischange, Bind(mActivity));
					}

					@Override
					public void onClickCancel() {
						finish(ischange, data);
					}
				}).show();
	}

	private static void finish(boolean ischange, String data) {
		String token = Brasaria_Entry_Model.getInstance().userInfo.getToken();
		if (ischange) {
			Brasaria_Statics.SwitchingLoginSuccess(token, data);
		} else {
			Brasaria_Statics.LoginSuccess(token, data);
		}
	}

	/** The server binds Facebook to the signed-in user; answers the user JSON with it. */
	static String Bind(Activity activity) {
		Brasaria_Entry_Model.UserInfo info = Brasaria_Entry_Model.getInstance().userInfo;
		try {
			info.setUserInfo(info.getToken(), Brasaria_Server.BindFacebook(activity, info.getUserID()));
		} catch (JSONException e) {
			Log.e("Brasaria_US_BindingFB", "bind failed " + e);
		}
		return info.getUserData();
	}
}
