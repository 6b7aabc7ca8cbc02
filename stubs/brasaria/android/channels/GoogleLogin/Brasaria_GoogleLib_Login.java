package brasaria.android.channels.GoogleLogin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.server.Brasaria_Server;

/**
 * Stand-in for Google sign-in, which can't be had here: the device's account picker chooses a
 * Google account, and the server stand-in signs it in.
 */
public class Brasaria_GoogleLib_Login {
	public static final int REQUEST_CODE = 9001001;
	/** The player closed the picker without choosing. */
	public static final int CODE_CANCEL = 1001;
	/** The server did not sign the account in. */
	public static final int CODE_FAIL = 1002;

	public interface GoogleLib_Login_callback {
		void LoginSuccess(boolean ischange, String token, String data, String nickname, String icon);

		void LoginFail(boolean ischange, int code, String data);
	}

	private GoogleLib_Login_callback mCallback;
	private boolean mIsChange;

	public void init(GoogleLib_Login_callback callback) {
		mCallback = callback;
	}

	public void google_login() {
		google_login(false);
	}

	public void google_login(boolean ischange) {
		mIsChange = ischange;
		Brasaria_Entry_Model.mActivity.startActivityForResult(ChooseAccount("com.google"), REQUEST_CODE);
	}

	/** The picker for accounts of the type given. */
	public static Intent ChooseAccount(String accountType) {
		return AccountManager.newChooseAccountIntent(null, null, new String[] { accountType }, false,
				null, null, null, null);
	}

	/** The picker asks for the account at each sign-in: nothing is kept to forget. */
	public void google_signOut() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			JSONObject answer = SignInPicked(resultCode, data, Brasaria_Server.PLATFORM_GOOGLE);
			if (answer == null) {
				mCallback.LoginFail(mIsChange, CODE_CANCEL, "");
				return;
			}
			mCallback.LoginSuccess(mIsChange, answer.getString("token"), answer.getString("user"),
					answer.getJSONObject("user").getString("userName"), "");
		} catch (JSONException e) {
			mCallback.LoginFail(mIsChange, CODE_FAIL, e.toString());
		}
	}

	/**
	 * Signs the account picked in the picker in with the server, and the model takes the user; null
	 * when none was picked.
	 */
	public static JSONObject SignInPicked(int resultCode, Intent data, String platformId) throws JSONException {
		String account = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
		if (resultCode != Activity.RESULT_OK || account == null) {
			return null;
		}
		JSONObject answer = Brasaria_Server.SignIn(Brasaria_Entry_Model.mActivity, platformId, account);
		Brasaria_Entry_Model.getInstance().userInfo.setUserInfo(answer.getString("token"), answer.getString("user"));
		return answer;
	}
}
