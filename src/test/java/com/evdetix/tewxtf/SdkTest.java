/*
 * Checks what the SDK reports to Brasaria_Server and to Unity: analytics and game-log lines, role
 * info, logout, exit and locale handling. Server lines are read from the log tag Brasaria_Server.
 * Each line ends with "id=" followed by the user id, which is empty here because no one is signed
 * in.
 */
package com.evdetix.tewxtf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.res.Configuration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import brasaria.android.uitls.Brasaria_LocaleUtils;

@RunWith(RobolectricTestRunner.class)
public class SdkTest extends Game {
	/** What the server stand-in received, one line each. */
	private static List<String> server() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Brasaria_Server")) {
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * The newest server line.
	 */
	private static String lastServer() {
		List<String> lines = server();
		return lines.get(lines.size() - 1);
	}

	@Test
	public void gameLogEventsReachTheServer() {
		// Launch alone has already sent the "open" event.
		assertTrue(server().contains("log analytics open {} id="));
		GameLog.logCompletedRegistrationEvent();
		GameLog.logLoginEvent();
		GameLog.logCompletedTutorialEvent();
		GameLog.logUpdateEvent();
		GameLog.logAchievedLevelEvent("level_5");
		List<String> lines = server();
		// The five events appear as the last five lines in call order, each with an empty value
		// map.
		assertEquals("log analytics registration {} id=", lines.get(lines.size() - 5));
		assertEquals("log analytics login {} id=", lines.get(lines.size() - 4));
		assertEquals("log analytics tutorial_complete {} id=", lines.get(lines.size() - 3));
		assertEquals("log analytics update {} id=", lines.get(lines.size() - 2));
		assertEquals("log analytics level_5 {} id=", lines.get(lines.size() - 1));
		GameLog.logPurchase("0.99", "USD");
		assertTrue(lastServer().startsWith("log analytics purchase {"));
		assertTrue(lastServer().contains("\"price\":\"0.99\"") && lastServer().contains("\"currency\":\"USD\""));
	}

	@Test
	public void seedGameLogIsRoleAct() throws Exception {
		ZhangQuGameSdk.BrasaRia_SeedGameLog("7", "boss", "won");
		String line = lastServer();
		assertTrue(line.startsWith("log gamelog 1003 role-act {"));
		// Cuts the JSON out of the line, from the first "{" to the last "}".
		JSONObject values = new JSONObject(line.substring(line.indexOf('{'), line.lastIndexOf('}') + 1));
		assertEquals("7", values.getString("actId"));
		assertEquals("boss", values.getString("actName"));
		assertEquals("won", values.getString("detail"));
		// No role level has been set in this test, and the test expects 0.
		assertEquals(0, values.getInt("roleLevel"));
	}

	@Test
	public void gameInfoWithoutRoleNameSendsRoleId() {
		ZhangQuGameSdk.Brasaria_SetGameInfo(1, "S1", "101", "", "555", "10", "2");
		// With an empty role name, the role id takes its place, as in 555(555).
		assertEquals("role 1 server=S1(101) role=555(555) level=10 vip=2 id=", lastServer());
		ZhangQuGameSdk.Brasaria_SetGameInfo(2, "S1", "101", "Ann", "555", "11", "2");
		assertEquals("role 2 server=S1(101) role=Ann(555) level=11 vip=2 id=", lastServer());
	}

	@Test
	public void logoutNeedsASignedInUser() throws Exception {
		ZhangQuGameSdk.Brasaria_Logout();
		// Code 1 is Brasaria_Entry.CODE_NOT_LOGGED_IN.
		assertEquals("{\"callbackType\":\"Logout\",\"status\":0,\"code\":1,\"data\":\"\"}", lastUnity());
		googleLogin("ann@gmail.com");
		click(DialogInterface.BUTTON_NEGATIVE);
		ZhangQuGameSdk.Brasaria_Logout();
		assertEquals("{\"callbackType\":\"Logout\",\"status\":1,\"code\":0,\"data\":\"\"}", lastUnity());
		ZhangQuGameSdk.Brasaria_Logout();
		// The first logout cleared the user, so a second one fails again.
		assertEquals(0, new JSONObject(lastUnity()).getInt("status"));
	}

	@Test
	public void exitWithTipWaitsForConfirm() {
		ZhangQuGameSdk.Brasaria_ExitGame(true);
		assertEquals("Exit the game?", message());
		click(DialogInterface.BUTTON_NEGATIVE);
		// Cancelling leaves the activity running.
		assertFalse(activity.isFinishing());
		ZhangQuGameSdk.Brasaria_ExitGame(true);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("{\"callbackType\":\"ExitGame\",\"status\":1,\"code\":0,\"data\":\"\"}", lastUnity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitWithoutTipIsImmediate() {
		ZhangQuGameSdk.Brasaria_ExitGame(false);
		// The prefix {"callbackType":" is 17 characters long, so characters 17 through 24 hold the
		// eight letters of the type.
		assertEquals("ExitGame", lastUnity().substring(17, 25));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void savedLocaleOutlastsConfigurationChange() {
		// The locale saved as Thai has to survive a change to US, both in the resources and as the
		// default locale.
		Brasaria_LocaleUtils.updateLocale(activity, Brasaria_LocaleUtils.LOCALE_TH);
		Configuration changed = new Configuration(activity.getResources().getConfiguration());
		changed.setLocale(Locale.US);
		activity.onConfigurationChanged(changed);
		assertEquals(Brasaria_LocaleUtils.LOCALE_TH, activity.getResources().getConfiguration().getLocales().get(0));
		assertEquals(Brasaria_LocaleUtils.LOCALE_TH, Locale.getDefault());
	}
}
