package brasaria.android.channels.USLoginUi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the SDK's reminder box: a plain dialog with a message, confirm and cancel. The
 * other account screens here are built on it.
 */
public class Brasaria_US_ReminderBox {
	public interface Brasaria_USReminderBox_OnTipClickListener {
		void onClickConfirm();

		void onClickCancel();
	}

	private final AlertDialog.Builder mBuilder;

	public Brasaria_US_ReminderBox(Activity activity, boolean cancelable, String confirm, String cancel,
			String msg, final Brasaria_USReminderBox_OnTipClickListener listener) {
		mBuilder = new AlertDialog.Builder(activity).setMessage(msg).setCancelable(cancelable)
				.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickConfirm();
					}
				}).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickCancel();
					}
				});
	}

	public void show() {
		mBuilder.show();
	}
}
