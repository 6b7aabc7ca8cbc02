package brasaria.android.callback;

/**
 * Results of one payment: the order opened, then paid or failed.
 */
public interface Brasaria_PaymentCallBack {
	void Brasaria_OrderSuccess(int resultCode, String ssid, String pbid);

	void Brasaria_PaymentSuccess(int resultCode, String ssid, String pbid);

	void Brasaria_PaymentFail(int resultCode, String ssid, String pbid);
}
