/*
 * Shows the user name and ID from the model; confirm opens the change-login screen, cancel only
 * closes.
 */
package brasaria.android.channels.USLoginUi;

import android.app.Activity;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;

/**
 * Stand-in for the SDK's user center: the user's name and id, and a way to switch account.
 */
public class Brasaria_US_UserCenter {
	private final Activity mActivity;

	public Brasaria_US_UserCenter(Activity activity) {
		mActivity = activity;
	}

	public void show() {
		Brasaria_Entry_Model.UserInfo info = Brasaria_Entry_Model.getInstance().userInfo;
		new Brasaria_US_ReminderBox(mActivity, true,
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_switch"),
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_close"),
				String.format(Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_usercenter"),
						info.getUserName(), info.getUserID()),
				new Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener() {
					@Override
					public void onClickConfirm() {
						new Brasaria_US_ChangeLogin(mActivity).show();
					}

					@Override
					public void onClickCancel() {
					}
				}).show();
	}
}
