package brasaria.android.servicecode.entry;

import android.app.Activity;
import android.provider.Settings;

/**
 * Stand-in for the SDK's customer-service code module: the code that players quote to support,
 * derived from the device's id and the argument.
 */
public class Brasaria_ServiceCode_Entry {
	private static Brasaria_ServiceCode_Entry mInstance;
	private Activity mActivity;

	public static Brasaria_ServiceCode_Entry getInstance(Activity activity) {
		if (mInstance == null) {
			mInstance = new Brasaria_ServiceCode_Entry();
		}
		mInstance.mActivity = activity;
		return mInstance;
	}

	public String Brasaria_getServiceCode(String argument) {
		String deviceId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		return Integer.toHexString((deviceId + "|" + argument).hashCode()).toUpperCase();
	}
}
