package brasaria.android.view;

import android.widget.Toast;

import brasaria.android.pay.Brasaria_Entry_Model;

public class Brasaria_Toast {
	/**
	 * Shows the text as a toast on the activity the SDK runs in.
	 */
	public static void makeText_ex(String text, int duration) {
		Toast.makeText(Brasaria_Entry_Model.mActivity, text, duration).show();
	}
}
