/*
 * Shows one dialog with the service code for an empty argument, using the model's current
 * activity.
 */
package brasaria.android.opservice;

import android.app.Activity;
import android.app.AlertDialog;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.servicecode.entry.Brasaria_ServiceCode_Entry;

/**
 * Stand-in for the SDK's customer-service screens: a plain dialog with the player's service code.
 */
public class Brasaria_OpService_Entry {
	private static final Brasaria_OpService_Entry mInstance = new Brasaria_OpService_Entry();

	public static Brasaria_OpService_Entry getInstance() {
		return mInstance;
	}

	public void EnterServiceQuestion() {
		Activity activity = Brasaria_Entry_Model.mActivity;
		String code = Brasaria_ServiceCode_Entry.getInstance(activity).Brasaria_getServiceCode("");
		new AlertDialog.Builder(activity)
				.setTitle(Brasaria_GetResId.GetString(activity, "brasaria_service_title"))
				.setMessage(String.format(Brasaria_GetResId.GetString(activity, "brasaria_service_code"), code))
				.setPositiveButton(Brasaria_GetResId.GetString(activity, "brasaria_us_ui_string_ok"), null)
				.show();
	}
}
