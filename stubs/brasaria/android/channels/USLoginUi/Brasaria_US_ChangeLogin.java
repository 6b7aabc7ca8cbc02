/*
 * Confirm restarts Google sign-in and cancel restarts Facebook sign-in, both flagged as an account
 * change.
 */
package brasaria.android.channels.USLoginUi;

import android.app.Activity;

import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.pay.Brasaria_GetResId;

/**
 * Stand-in for the SDK's change-login screen: sign in again with Google or Facebook.
 */
public class Brasaria_US_ChangeLogin {
	private final Activity mActivity;

	public Brasaria_US_ChangeLogin(Activity activity) {
		mActivity = activity;
	}

	public void show() {
		new Brasaria_US_ReminderBox(mActivity, true,
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_google"),
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_facebook"),
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_changelogin"),
				new Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener() {
					@Override
					public void onClickConfirm() {
						Brasaria_FBPlay_Charging.mBrasaria_GoogleLib_Login.google_login(true);
					}

					@Override
					public void onClickCancel() {
						Brasaria_FBPlay_Charging.mBrasaria_FB_Charging.Login(true);
					}
				}).show();
	}
}
