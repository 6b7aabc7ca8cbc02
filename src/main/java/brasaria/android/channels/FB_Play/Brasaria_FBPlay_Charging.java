/*
 * Routes login, payment, social and lifecycle calls for a channel that combines a Google sign-in
 * helper, a Google payment helper and a Facebook login helper, all held in static fields. Init
 * builds and initialises the three helpers, registers the two login callbacks, then loads the
 * remembered login provider from shared preferences and two manifest meta-data flags. Login picks
 * Google or Facebook from the remembered provider, and the success callbacks record the session's
 * provider in now_Login_type for logout. Payment and SKU queries go to the Google helper and
 * social commands to the Facebook helper. When the user has no account bindings and the platform
 * id is not "0231", a binding dialog can be shown in place of those calls. Results are reported
 * through Brasaria_Statics.
 */
package brasaria.android.channels.FB_Play;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import brasaria.android.channels.Google.Brasaria_Google_Charging;
import brasaria.android.channels.GoogleLogin.Brasaria_GoogleLib_Login;
import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.USLoginUi.Brasaria_US_BindingFB;
import brasaria.android.channels.USLoginUi.Brasaria_US_BindingFB_Pay;
import brasaria.android.channels.USLoginUi.Brasaria_US_BindingFB_Spreads;
import brasaria.android.channels.USLoginUi.Brasaria_US_ChangeLogin;
import brasaria.android.channels.USLoginUi.Brasaria_US_Loginfail;
import brasaria.android.channels.USLoginUi.Brasaria_US_ReminderBox;
import brasaria.android.channels.USLoginUi.Brasaria_US_UserCenter;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Toast;
import brasaria.tools.android.logs.Logs;

public class Brasaria_FBPlay_Charging extends Brasaria_Base_Charging {
	 private static final String TAG = "FBPlay ==>";
	 private static final String PREFERENCES_NAME = "usfbplay";
	 private static final String UP_LOGIN_KEY = "up_login";
	 public static final int UP_LOGIN_TYPE_GOOGLE = 0;
	 public static final int UP_LOGIN_TYPE_FB = 1;
	 /**
	  * Provider remembered across launches in preferences "usfbplay" under key "up_login"; Login
	  * reads it and it defaults to Google (0).
	  */
	 private static int up_Login_type = UP_LOGIN_TYPE_GOOGLE;
	 /**
	  * Provider of the current session, set only by the two success callbacks; logout chooses the
	  * helper to sign out from this, not from up_Login_type.
	  */
	 public static int now_Login_type = UP_LOGIN_TYPE_GOOGLE;
	 public static Brasaria_FBLogin_Charging mBrasaria_FB_Charging;
	 public static Brasaria_Google_Charging mBrasaria_Google_Charging;
	 public static Brasaria_GoogleLib_Login mBrasaria_GoogleLib_Login;
	 /**
	  * From meta-data "hideBindSwitch"; when true, a Google login with no bindings is reported as
	  * success at once instead of opening the bind dialog, and Pay skips its bind prompt.
	  */
	 private static boolean mHideBindSwitchFlag = false;
	 /**
	  * From meta-data "hidePayBindAccount"; when true Pay never shows the bind prompt.
	  */
	 private static boolean mHidePayBindAccount = false;
	 /**
	  * Created on the first non-switch login failure and reused afterwards by both callbacks.
	  */
	 private Brasaria_US_Loginfail mLoginFailDialog = null;

	 private Brasaria_GoogleLib_Login.GoogleLib_Login_callback mGoogleLib_Login_callback = new Brasaria_GoogleLib_Login.GoogleLib_Login_callback() {
			@Override
			public void LoginSuccess(boolean ischange,String token, String data,String nickname,String icon) {
				now_Login_type = UP_LOGIN_TYPE_GOOGLE;
			 	// With at least one binding the login is reported straight away; ischange selects
			 	// the switching report over the plain one.
			 	if(CheckAccountBind()){
			 		SetUp_Login_type(UP_LOGIN_TYPE_GOOGLE);
			 		if(ischange){
			 			Brasaria_Statics.SwitchingLoginSuccess(token, data);
			 		}else{
			 			Brasaria_Statics.LoginSuccess(token, data);
			 		}
				}else{
					SetUp_Login_type(UP_LOGIN_TYPE_GOOGLE);
					if (!mHideBindSwitchFlag) {
						// This branch reports no success to Brasaria_Statics itself; the dialog
						// gets ischange, data, nickname and icon but not the token.
						new Brasaria_US_BindingFB(Brasaria_Entry_Model.mActivity).show(ischange,data,nickname,icon);
					}else{
						SetUp_Login_type(UP_LOGIN_TYPE_GOOGLE);
				 		if(ischange){
				 			Brasaria_Statics.SwitchingLoginSuccess(token, data);
				 		}else{
				 			Brasaria_Statics.LoginSuccess(token, data);
				 		}
					}
				}
			}
			
			@Override
			public void LoginFail(boolean ischange, int code, String data) {
		 		// A failed account switch shows a retry/cancel box wired to
		 		// mOnTipClickListener_changefail; a failed first login shows a toast from
		 		// GetToast_Ucenter and then the fail dialog.
		 		if(ischange){
					new Brasaria_US_ReminderBox(Brasaria_Entry_Model.mActivity, false, 
							Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_us_ui_string_retry"), 
							Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_us_ui_string_cancelgame"), 
							Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_us_ui_string_changelogin_fail"), 
							mOnTipClickListener_changefail).show();
				}else{
					if(mLoginFailDialog == null){
						mLoginFailDialog = new Brasaria_US_Loginfail(Brasaria_Entry_Model.mActivity);
					}
					Brasaria_Toast.makeText_ex(Brasaria_Statics.GetToast_Ucenter(Brasaria_Entry_Model.mActivity, code),Toast.LENGTH_SHORT);
					mLoginFailDialog.show(ischange);
				}
			}
	 };
	 
	 /**
	  * Shared by both providers' switch failures: confirm reopens the change-login UI, cancel
	  * closes with no further action.
	  */
	 private Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener mOnTipClickListener_changefail = new Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener() {
			
			
			@Override
			public void onClickConfirm() {
				//这里调起账号切换的UI
				new Brasaria_US_ChangeLogin(Brasaria_Entry_Model.mActivity).show();
			}
			
			@Override
			public void onClickCancel() {
				
			}
	 };
	 
	 private Brasaria_FBLogin_Charging.FBLib_Login_callback mFBLib_Login_callback = new Brasaria_FBLogin_Charging.FBLib_Login_callback(){
			@Override
			public void LoginSuccess(boolean ISChange,String brasaria_token,String data) {
				// Unlike the Google callback, no binding check is made, so a Facebook success is
				// always reported.
				now_Login_type = UP_LOGIN_TYPE_FB;
				if(ISChange){
					Brasaria_Statics.SwitchingLoginSuccess(brasaria_token, data);
				}else{
					Brasaria_Statics.LoginSuccess(brasaria_token, data);
				}
			}
			@Override
			public void LoginFail(boolean ISChange,int code,String data) {
				if(ISChange){
			 		// The message comes from the string resource "brasaria_ucenter_" plus the code,
			 		// e.g. code 1002 looks up "brasaria_ucenter_1002"; when no such resource exists
			 		// (id not above 0) the generic change-login failure text is used.
			 		int ErrorCodeID = Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_ucenter_"+code, "string");
			 		String ErrorMsg = Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_us_ui_string_changelogin_fail");
			 		if(ErrorCodeID > 0){
			 			ErrorMsg = Brasaria_Entry_Model.mActivity.getResources().getString(ErrorCodeID);
					}
					new Brasaria_US_ReminderBox(Brasaria_Entry_Model.mActivity, false, 
							Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_us_ui_string_retry"), 
							Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_us_ui_string_cancelgame"), 
							ErrorMsg, mOnTipClickListener_changefail).show();
				}else{
					// Same resource lookup as the switch branch, but the text is shown as a toast
					// before the fail dialog.
					int ErrorCodeID = Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_ucenter_"+code, "string");
					String	ErrorMsg = Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_us_ui_string_changelogin_fail");
					if(ErrorCodeID > 0){
						ErrorMsg = Brasaria_Entry_Model.mActivity.getResources().getString(ErrorCodeID);
					}
					if(mLoginFailDialog == null){
						mLoginFailDialog = new Brasaria_US_Loginfail(Brasaria_Entry_Model.mActivity);
					}
					Brasaria_Toast.makeText_ex(ErrorMsg, Toast.LENGTH_SHORT);
					mLoginFailDialog.show(ISChange);
				}
			} 
	 };

	 
	@Override
	public void Init() {
		mBrasaria_FB_Charging = new Brasaria_FBLogin_Charging();
		mBrasaria_Google_Charging = new Brasaria_Google_Charging();
		mBrasaria_GoogleLib_Login = new Brasaria_GoogleLib_Login();
		// Each helper is initialised before its callback is attached; InitSuccess is signalled
		// before the remembered provider and meta-data flags are loaded.
		mBrasaria_FB_Charging.Init();
		mBrasaria_Google_Charging.Init();
		mBrasaria_GoogleLib_Login.init(mGoogleLib_Login_callback);
		mBrasaria_FB_Charging.SetLoginCallback(mFBLib_Login_callback);
		Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
		SharedPreferences sharedPreferences = Brasaria_Entry_Model.mActivity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// A missing key falls back to Google.
		up_Login_type = sharedPreferences.getInt(UP_LOGIN_KEY, UP_LOGIN_TYPE_GOOGLE);
		Logs.i("info", "up_Login_type  === "+up_Login_type);
		try {
			ApplicationInfo appInfo = Brasaria_Entry_Model.mActivity.getPackageManager().getApplicationInfo(
					Brasaria_Entry_Model.mActivity.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getBoolean returns false for an absent key; if the app has no meta-data
			// bundle the NullPointerException is caught and mHideBindSwitchFlag is set to false.
			mHideBindSwitchFlag = appInfo.metaData.getBoolean("hideBindSwitch");
			mHidePayBindAccount = appInfo.metaData.getBoolean("hidePayBindAccount");
		} catch (Exception e) {
			mHideBindSwitchFlag = false;
		}
		Logs.i("info", "us mHideBindSwitchFlag = " + mHideBindSwitchFlag);
	}
	
	public static Brasaria_Google_Charging getGoogle() {
		return mBrasaria_Google_Charging;
	}
	
	public static boolean CheckAccountBind(){
		JSONArray UserBinddingInfo = Brasaria_Entry_Model.getInstance().userInfo.getUserBinddingInfo();
		Logs.i("info", "CheckAccountBind  UserBinddingInfo = "+UserBinddingInfo);
		// True only for a non-null binding array with one or more entries; an empty array counts
		// as unbound.
		return UserBinddingInfo != null && UserBinddingInfo.length() > 0;
	}
	
	/**
	 * True only when userInfo exists, its platform id is not empty by IsNull, and that id equals
	 * "0231".
	 */
	public static boolean CheckLoginTypeIsFB(){		
		if (Brasaria_Entry_Model.getInstance().userInfo != null &&
		    !Brasaria_Statics.IsNull(Brasaria_Entry_Model.getInstance().userInfo.getUserPlatformId())) {
			if (Brasaria_Entry_Model.getInstance().userInfo.getUserPlatformId().equals("0231")) 
				return true;
		}

		return false;
	}
	
	public static void SetUp_Login_type(int value){
		SharedPreferences sharedPreferences = Brasaria_Entry_Model.mActivity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(UP_LOGIN_KEY, value);
		// commit writes synchronously, and the static field is updated as well, so a later Login
		// in this process uses the new value without rereading preferences.
		editor.commit();
		up_Login_type = value;
	}
	
	@Override
	public boolean Pay() {
		if(null == mBrasaria_Google_Charging){
			return false;
		}
		// The prompt needs all four conditions: neither hide flag set, no bindings, platform id
		// not "0231". Example: a Google user with an empty binding array and both flags false sees
		// the dialog, and Pay returns true although no purchase was started.
		if (!mHidePayBindAccount && !CheckAccountBind() && !CheckLoginTypeIsFB() && !mHideBindSwitchFlag) {
			new Brasaria_US_BindingFB_Pay(Brasaria_Entry_Model.mActivity).show();
		}else{
			return mBrasaria_Google_Charging.Pay();
		}

		return true;
	}

	@Override
	public boolean Login() {
		// Any stored value other than 0 takes the Facebook path.
		if(up_Login_type == UP_LOGIN_TYPE_GOOGLE){
			mBrasaria_GoogleLib_Login.google_login();
		}else{
			mBrasaria_FB_Charging.Login();
		}
		// Returns true whatever happens; the outcome arrives later through the callbacks.
		return true;
	}

	@Override
	public void SwitchAccount() {
		
	}

	@Override
	public void Destroyed() {
		mBrasaria_FB_Charging.Destroyed();
		mBrasaria_Google_Charging.Destroyed();
	}

	@Override
	public void Goto_UserCenter() {
		Logs.i("info", TAG+" Goto_UserCenterGoto_UserCenter  ");
		// Opens only for a logged-in user with a non-empty user id; otherwise nothing happens.
		if (!Brasaria_Statics.IsNull(Brasaria_Entry_Model.getInstance().userInfo.getUserID())) {
			new Brasaria_US_UserCenter(Brasaria_Entry_Model.mActivity).show();
		}
	}

	@Override
	public void logout() {
		if (!Brasaria_Statics.IsNull(Brasaria_Entry_Model.getInstance().userInfo.getUserID())) {
			// A session started by Facebook signs out of Facebook; every other value signs out of
			// Google.
			if(now_Login_type == UP_LOGIN_TYPE_FB){
				mBrasaria_FB_Charging.logout();
			}else{
				mBrasaria_GoogleLib_Login.google_signOut();
			}
		}
	}

	@Override
	public boolean Exit() {
		return false;
	}

	@Override
	public String GetEnableInterface() {
		// Fixed flags for this channel, passed as true, false, true.
		return Brasaria_Statics.GetEnableInterface(true, false, true);
	}

	@Override
	public boolean Analysis_ChargrInfo(JSONObject data) {
		return mBrasaria_Google_Charging.Analysis_ChargrInfo(data);
	}

	@Override
	public void onStart() {
		// Start goes to all three helpers, while resume, pause and restart go to the Google
		// payment helper only.
		mBrasaria_Google_Charging.onStart();
		mBrasaria_FB_Charging.onStart();
		mBrasaria_GoogleLib_Login.onStart();
	
	}

	@Override
	public void onResume() {
		mBrasaria_Google_Charging.onResume();
	}

	@Override
	public void onPause() {
		Logs.i("info", TAG+" onPause =  ");
		// The null checks let these calls reach the Google payment helper only once Init has
		// created it.
		if(mBrasaria_Google_Charging != null){
			mBrasaria_Google_Charging.onPause();
		}
		
	}

	@Override
	public void onStop() {
		if(mBrasaria_Google_Charging != null){
			mBrasaria_Google_Charging.onStop();
		}
		mBrasaria_GoogleLib_Login.onStop();
	}

	@Override
	public void onRestart() {
		if(mBrasaria_Google_Charging != null){
			mBrasaria_Google_Charging.onRestart();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(mBrasaria_Google_Charging != null){
			mBrasaria_Google_Charging.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void ShowFloatFrame() {
		// Both float frame calls are handled by the Google payment helper.
		mBrasaria_Google_Charging.ShowFloatFrame();
	}

	@Override
	public void CloseFloatFrame() {
		mBrasaria_Google_Charging.CloseFloatFrame();
	}

	@Override
	public String Channel_Spreads(final String... data) {
		// data[0] names the command, so data must hold at least one element.
		Logs.i("info", "Base_Charging Channel_Spreads data ="+data[0]);
		if (data[0].equals("ExitConfirm")) {
			// nothing to do on exit confirm
		}else if (data[0].equals("SkuDetails")) {
			if(mBrasaria_Google_Charging == null){
				return "";
			}
			// The whole array is forwarded; this is the only branch that can return something
			// other than an empty string.
			return mBrasaria_Google_Charging.Channel_Spreads(data);
		}else if(data[0].equals("Login")
				||data[0].equals("share")
				||data[0].equals("PhotoShare")
				||data[0].equals("GetFriendInfo")
				||data[0].equals("Friend_Invitation")
				||data[0].equals("FB_GetFriendList")
				||data[0].equals("FB_GetFriendList_taggable")
				||data[0].equals("FB_GetFriendList_invitable")
				||data[0].equals("FB_GetFriendList_next")
				||data[0].equals("FB_GetFriendList_previous")
				||data[0].equals("FB_GetFriendList_after")
				||data[0].equals("FB_GetFriendList_invitable_after")
				||data[0].equals("FB_GetFriendList_before")
				||data[0].equals("FB_GetFriendList_invitable_before")){
			// Facebook commands need a binding or platform "0231", otherwise the spreads bind
			// dialog receives the original arguments; unlike Pay, the hide flags are not
			// consulted. The helper's return value is dropped and "" is returned.
			if (!CheckAccountBind() && !CheckLoginTypeIsFB()) {
				new Brasaria_US_BindingFB_Spreads(Brasaria_Entry_Model.mActivity).show(data);
			}else{
				if(mBrasaria_FB_Charging == null){
					return "";
				}
				mBrasaria_FB_Charging.Channel_Spreads(data);
			}
		}
		return "";
	}

	@Override
	public void onActivityResultBrasariaPay(int requestCode, int resultCode,
			Intent data) {
		// Request code 9001001 goes only to the Google sign-in helper; every other code is offered
		// to the Facebook helper first, then to the Google payment helper.
		if(9001001 == requestCode){
			if(mBrasaria_GoogleLib_Login != null){
				mBrasaria_GoogleLib_Login.onActivityResult(requestCode, resultCode, data);
			}
		}else {
			if(mBrasaria_FB_Charging != null){
				mBrasaria_FB_Charging.onActivityResultBrasariaPay(requestCode, resultCode, data);
			}
			if(mBrasaria_Google_Charging != null){
				mBrasaria_Google_Charging.onActivityResultBrasariaPay(requestCode, resultCode, data);
			}
		} 
		
	}

	@Override
	public void GoSnsShare(int thirdType, String shareTitle, String shareContent,
			String shareLocalImgPath, String shareNetUrl) {
		// Sharing goes to the Facebook helper with no binding check.
		mBrasaria_FB_Charging.GoSnsShare(thirdType, shareTitle, shareContent, shareLocalImgPath, shareNetUrl);
	}

}
