package brasaria.android.channels.Google;

import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.server.Brasaria_Server;

/**
 * Stand-in for Google Play billing, which can't be had here: it opens the order with the server
 * stand-in, then answers unpaid, as a device without Play billing would.
 */
public class Brasaria_Google_Charging {
	/** Google Play's BILLING_UNAVAILABLE. */
	public static final int CODE_BILLING_UNAVAILABLE = 3;
	protected JSONObject mOrder;

	public void Init() {
	}

	/** Keeps the order that Pay() opens. */
	public boolean Analysis_ChargrInfo(JSONObject data) {
		mOrder = data;
		return true;
	}

	public boolean Pay() {
		String ssid = Brasaria_Server.OpenOrder(Brasaria_Entry_Model.mActivity, mOrder,
				Brasaria_Entry_Model.getInstance().userInfo.getUserID());
		String pbid = mOrder.optString("propId");
		Brasaria_Statics.mPaymentCallBack.Brasaria_OrderSuccess(0, ssid, pbid);
		Brasaria_Statics.mPaymentCallBack.Brasaria_PaymentFail(CODE_BILLING_UNAVAILABLE, ssid, pbid);
		return true;
	}

	/** Play's product details can't be had: none. */
	public String Channel_Spreads(String... data) {
		return "";
	}

	public void Destroyed() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void ShowFloatFrame() {
	}

	public void CloseFloatFrame() {
	}

	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
	}
}
