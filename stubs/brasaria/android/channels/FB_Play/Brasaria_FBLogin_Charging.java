/*
 * Login opens the account picker for Facebook accounts, and the REQUEST_LOGIN result goes through
 * SignInPicked to the callback with the saved ischange flag. Each share stores its action so the
 * chooser's result reaches the spreads callback as "0" or "1".
 */
package brasaria.android.channels.FB_Play;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.channels.GoogleLogin.Brasaria_GoogleLib_Login;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.server.Brasaria_Server;

/**
 * Stand-in for Facebook, which can't be had here: sign-in picks a Facebook account on the device
 * and the server stand-in signs it in; sharing and invitations go through Android's share
 * chooser; friend lists are the other Facebook accounts the server knows.
 */
public class Brasaria_FBLogin_Charging {
	public static final int REQUEST_LOGIN = 64206;
	public static final int REQUEST_SHARE = 64207;

	public interface FBLib_Login_callback {
		void LoginSuccess(boolean ISChange, String brasaria_token, String data);

		void LoginFail(boolean ISChange, int code, String data);
	}

	private FBLib_Login_callback mCallback;
	private boolean mIsChange;
	/** The spreads action whose share chooser is open. */
	private String mShareAction;

	public void Init() {
	}

	public void SetLoginCallback(FBLib_Login_callback callback) {
		mCallback = callback;
	}

	public void Login() {
		Login(false);
	}

	public void Login(boolean ischange) {
		mIsChange = ischange;
		Brasaria_Entry_Model.mActivity.startActivityForResult(
				Brasaria_GoogleLib_Login.ChooseAccount("com.facebook.auth.login"), REQUEST_LOGIN);
	}

	public void logout() {
	}

	public void Destroyed() {
	}

	public void onStart() {
	}

	public void Channel_Spreads(String... data) {
		String action = data[0];
		try {
			if (action.equals("share") || action.equals("Friend_Invitation")) {
				Share(action, data[1], data[1] + "\n" + data[2] + "\n" + data[3]);
			} else if (action.equals("PhotoShare")) {
				Share(action, "", data[1]);
			} else if (action.equals("FB_GetFriendList") || action.equals("FB_GetFriendList_invitable")) {
				Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(action, Brasaria_Server.FacebookFriends(
						Brasaria_Entry_Model.mActivity, Brasaria_Entry_Model.getInstance().userInfo.getUserID()).toString());
			} else if (action.equals("FB_GetFriendList_next") || action.equals("FB_GetFriendList_previous")) {
				// There is one page of friends.
				Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(action, "");
			}
		} catch (JSONException e) {
			Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(action, "");
		}
	}

	public void GoSnsShare(int thirdType, String shareTitle, String shareContent,
			String shareLocalImgPath, String shareNetUrl) {
		Share("share", shareTitle, shareContent + "\n" + shareNetUrl);
	}

	private void Share(String action, String title, String text) {
		mShareAction = action;
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		Brasaria_Entry_Model.mActivity.startActivityForResult(Intent.createChooser(send, title), REQUEST_SHARE);
	}

	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_SHARE) {
			Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(mShareAction, resultCode == Activity.RESULT_OK ? "0" : "1");
		} else if (requestCode == REQUEST_LOGIN) {
			try {
				JSONObject answer = Brasaria_GoogleLib_Login.SignInPicked(resultCode, data, Brasaria_Server.PLATFORM_FB);
				if (answer == null) {
					mCallback.LoginFail(mIsChange, Brasaria_GoogleLib_Login.CODE_CANCEL, "");
				} else {
					mCallback.LoginSuccess(mIsChange, answer.getString("token"), answer.getString("user"));
				}
			} catch (JSONException e) {
				mCallback.LoginFail(mIsChange, Brasaria_GoogleLib_Login.CODE_FAIL, e.toString());
			}
		}
	}
}
