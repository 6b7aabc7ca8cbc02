/*
 * Confirming binds Facebook and then reruns the held Facebook action with its original arguments;
 * cancelling drops it.
 */
package brasaria.android.channels.USLoginUi;

import android.app.Activity;

import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.pay.Brasaria_GetResId;

/**
 * Stand-in for the SDK's bind prompt before a Facebook action with an unbound account: once bound,
 * the action runs.
 */
public class Brasaria_US_BindingFB_Spreads {
	private final Activity mActivity;

	public Brasaria_US_BindingFB_Spreads(Activity activity) {
		mActivity = activity;
	}

	public void show(final String[] data) {
		new Brasaria_US_ReminderBox(mActivity, true,
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_bind"),
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_later"),
				Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_bind_spreads"),
				new Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener() {
					@Override
					public void onClickConfirm() {
						Brasaria_US_BindingFB.Bind(mActivity);
						Brasaria_FBPlay_Charging.mBrasaria_FB_Charging.Channel_Spreads(data);
					}

					@Override
					public void onClickCancel() {
					}
				}).show();
	}
}
