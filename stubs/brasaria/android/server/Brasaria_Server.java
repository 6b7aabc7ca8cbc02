package brasaria.android.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SDK's account and payment server, which can't be had here. Accounts, their
 * bindings and the order count live in the app's SharedPreferences; what the game reports is
 * logged, one line each.
 */
public class Brasaria_Server {
	private static final String TAG = "Brasaria_Server";
	private static final String PREFS = "brasaria_server";
	public static final String PLATFORM_GOOGLE = "0201";
	public static final String PLATFORM_FB = "0231";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Signs the account in, making it on its first sign-in: {"token": a new token, "user": {id,
	 * userName, userPlatformId, userBinddingInfo}}.
	 */
	public static JSONObject SignIn(Context context, String platformId, String account) throws JSONException {
		SharedPreferences sp = prefs(context);
		String id = sp.getString("account_" + platformId + "_" + account, null);
		if (id == null) {
			id = String.valueOf(sp.getInt("next_id", 10001));
			JSONObject user = new JSONObject().put("id", id).put("userName", account)
					.put("userPlatformId", platformId).put("userBinddingInfo", new JSONArray());
			sp.edit().putInt("next_id", Integer.parseInt(id) + 1)
					.putString("account_" + platformId + "_" + account, id)
					.putString("user_" + id, user.toString()).commit();
		}
		Log.i(TAG, "sign in " + platformId + " " + account + " id=" + id);
		return new JSONObject().put("token", UUID.randomUUID().toString())
				.put("user", new JSONObject(sp.getString("user_" + id, null)));
	}

	/** Binds Facebook to the user and answers the user JSON with the binding. */
	public static String BindFacebook(Context context, String userId) throws JSONException {
		JSONObject user = new JSONObject(prefs(context).getString("user_" + userId, null));
		user.getJSONArray("userBinddingInfo").put(PLATFORM_FB);
		prefs(context).edit().putString("user_" + userId, user.toString()).commit();
		Log.i(TAG, "bind facebook id=" + userId);
		return user.toString();
	}

	/** The Facebook accounts the server knows, but the user's own: [{id, name}]. */
	public static JSONArray FacebookFriends(Context context, String userId) throws JSONException {
		JSONArray friends = new JSONArray();
		for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
			if (entry.getKey().startsWith("user_") && !entry.getKey().equals("user_" + userId)) {
				JSONObject user = new JSONObject((String) entry.getValue());
				if (PLATFORM_FB.equals(user.getString("userPlatformId"))) {
					friends.put(new JSONObject().put("id", user.getString("id")).put("name", user.getString("userName")));
				}
			}
		}
		return friends;
	}

	/** Opens an order and answers its ssid, a new one each time. */
	public static String OpenOrder(Context context, JSONObject order, String userId) {
		int ssid = prefs(context).getInt("next_ssid", 1);
		prefs(context).edit().putInt("next_ssid", ssid + 1).commit();
		Log.i(TAG, "order " + ssid + " id=" + userId + " " + order);
		return String.valueOf(ssid);
	}

	public static void SetGameInfo(int type, String serverName, String serverId, String roleName,
			String roleId, String roleLevel, String roleVipLevel, String userId) {
		Log.i(TAG, "role " + type + " server=" + serverName + "(" + serverId + ") role=" + roleName + "("
				+ roleId + ") level=" + roleLevel + " vip=" + roleVipLevel + " id=" + userId);
	}

	public static void SendLog(String name, Map<String, Object> values, String userId) {
		Log.i(TAG, "log " + name + " " + new JSONObject(values) + " id=" + userId);
	}
}
