/*
 * Confirming binds Facebook to the signed-in user through Brasaria_US_BindingFB.Bind; cancelling
 * does nothing.
 */
package brasaria.android.channels.USLoginUi;

import android.app.Activity;

import brasaria.android.pay.Brasaria_GetResId;

/**
 * Stand-in for the SDK's bind prompt before paying with an unbound account.
 */
public class Brasaria_US_BindingFB_Pay {
	private final Activity mActivity;

	public Brasaria_US_BindingFB_Pay(Activity activity) {
		mActivity = activity;
	}

	public void show() {
		new Brasaria_US_ReminderBox(mActivity, true,
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_bind"),
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_later"),
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_bind_pay"),
				new Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener() {
					@Override
					public void onClickConfirm() {
						Brasaria_US_BindingFB.Bind(mActivity);
					}

					@Override
					public void onClickCancel() {
					}
				}).show();
	}
}
