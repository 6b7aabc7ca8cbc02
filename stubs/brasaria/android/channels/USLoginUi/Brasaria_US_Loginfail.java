/*
 * Retry reopens change-login for an account change, else a fresh login; cancel reports CODE_CANCEL
 * as a login failure.
 */
package brasaria.android.channels.USLoginUi;

import android.app.Activity;

import brasaria.android.channels.GoogleLogin.Brasaria_GoogleLib_Login;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;

/**
 * Stand-in for the SDK's failed-login screen: retry, or cancel and tell the game.
 */
public class Brasaria_US_Loginfail {
	private final Activity mActivity;

	public Brasaria_US_Loginfail(Activity activity) {
		mActivity = activity;
	}

	public void show(final boolean ischange) {
		new Brasaria_US_ReminderBox(mActivity, false,
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_retry"),
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_cancelgame"),
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_login_fail"),
				new Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener() {
					@Override
					public void onClickConfirm() {
						if (ischange) {
							new Brasaria_US_ChangeLogin(mActivity).show();
						} else {
							Brasaria_Entry.getInstance(mActivity).Brasaria_Login();
						}
					}

					@Override
					public void onClickCancel() {
						Brasaria_Statics.mCallBackListener.Brasaria_LoginFail(Brasaria_GoogleLib_Login.CODE_CANCEL);
					}
				}).show();
	}
}
