/*
 * Declares the contract that a channel implements: Brasaria_Entry holds one instance and forwards
 * the game's account, payment, spreads, share, floating-frame and activity-lifecycle calls to
 * these methods, with each call going to one method.
 */
package brasaria.android.channels;

import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * A channel: the sign-in and payment provider that Brasaria_Entry hands the game's calls to.
 */
public abstract class Brasaria_Base_Charging {
	public abstract void Init();

	/**
	 * Brasaria_Entry ignores the boolean this returns.
	 */
	public abstract boolean Login();

	public abstract void SwitchAccount();

	public abstract void Goto_UserCenter();

	public abstract void logout();

	/**
	 * Returning true tells Brasaria_Entry that the channel handled the exit itself. Returning
	 * false makes the entry tell the game to exit, either at once or after a confirm box.
	 */
	public abstract boolean Exit();

	public abstract String GetEnableInterface();

	/**
	 * Brasaria_Entry calls this with the order JSON, and calls Pay only when this returns true. A
	 * false from either method is reported to the game as CODE_PAY_FAIL.
	 */
	public abstract boolean Analysis_ChargrInfo(JSONObject data);

	public abstract boolean Pay();

	public abstract String Channel_Spreads(String... data);

	public abstract void GoSnsShare(int thirdType, String shareTitle, String shareContent,
			String shareLocalImgPath, String shareNetUrl);

	public abstract void ShowFloatFrame();

	public abstract void CloseFloatFrame();

	public abstract void onStart();

	public abstract void onRestart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void Destroyed();

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data);
}
