package brasaria.android.pay;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the SDK holds of the running game: its activity and the signed-in user.
 */
public class Brasaria_Entry_Model {
	public static Activity mActivity;
	private static final Brasaria_Entry_Model mInstance = new Brasaria_Entry_Model();
	/** Never null: with no one signed in its values are empty. */
	public UserInfo userInfo = new UserInfo();

	public static Brasaria_Entry_Model getInstance() {
		return mInstance;
	}

	/**
	 * The token and the user JSON (id, userName, userPlatformId, userBinddingInfo) that a sign-in
	 * answered.
	 */
	public static class UserInfo {
		private String token = "";
		private JSONObject user = new JSONObject();

		public void setUserInfo(String token, String data) throws JSONException {
			this.user = new JSONObject(data);
			this.token = token;
		}

		public String getToken() {
			return token;
		}

		public String getUserData() {
			return user.toString();
		}

		public String getUserID() {
			return user.optString("id");
		}

		public String getUserName() {
			return user.optString("userName");
		}

		public String getUserPlatformId() {
			return user.optString("userPlatformId");
		}

		public JSONArray getUserBinddingInfo() {
			return user.optJSONArray("userBinddingInfo");
		}
	}
}
