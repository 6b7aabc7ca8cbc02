/*
 * Checks the pay, share, friend-list and invitation flows and the messages Unity receives for
 * each. Every test signs in with Google first and answers the bind dialog. The tests expect
 * payment to be refused until Facebook is bound. The friend list is built from other Facebook
 * accounts registered through Brasaria_Server.
 */
package com.evdetix.tewxtf;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaria.android.server.Brasaria_Server;

@RunWith(RobolectricTestRunner.class)
public class PayShareTest extends Game {
	private static JSONObject last() throws Exception {
		return new JSONObject(lastUnity());
	}

	/**
	 * A fixed order: prop gem_60 at 0.99 USD, with extendParams "x" and role level 5.
	 */
	private void pay() {
		ZhangQuGameSdk.Brasaria_Pay("gem_60", "0.99", "USD", "60 gems", "1", "gems", "", "x", "5", "0");
	}

	@Test
	public void payAsksUnboundGoogleUsersToBindFirst() throws Exception {
		googleLogin("ann@gmail.com");
		click(BUTTON_NEGATIVE);
		int messages = unity().size();
		pay();
		assertEquals("Bind Facebook to your account before you pay.", message());
		// A refused payment sends nothing to Unity.
		assertEquals(messages, unity().size());
		click(BUTTON_POSITIVE);
		pay();
		assertEquals("Pay", last().getString("callbackType"));
		assertEquals(0, last().getInt("status"));
		// ssid starts at "1" and pbid is the prop id. The next payment gets ssid "2".
		assertEquals("{\"ssid\":\"1\",\"pbid\":\"gem_60\"}", last().getJSONObject("data").toString());
		pay();
		assertEquals("2", last().getJSONObject("data").getString("ssid"));
	}

	@Test
	public void shareRunsAfterBindingAndReportsDoneOrCancelled() throws Exception {
		googleLogin("ann@gmail.com");
		click(BUTTON_NEGATIVE);
		ZhangQuGameSdk.FaceBook_Share("Title", "Come play", "http://game.example/", "");
		click(BUTTON_POSITIVE);
		// Accepting the chooser makes the shared text end with the content, a newline and the URL.
		Intent chooser = answer(true, null);
		assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("Come play\nhttp://game.example/"));
		// A finished share reports status 1, code 1 and data "0". A cancelled one reports status
		// 0, code 0 and data "1".
		assertEquals("{\"callbackType\":\"FaceBook_Share\",\"status\":1,\"code\":1,\"data\":\"0\"}", lastUnity());
		ZhangQuGameSdk.FaceBook_SharePhoto("http://game.example/shot.png");
		answer(false, null);
		assertEquals("{\"callbackType\":\"FaceBook_Share\",\"status\":0,\"code\":0,\"data\":\"1\"}", lastUnity());
	}

	@Test
	public void friendListIsTheOtherFacebookAccounts() throws Exception {
		// "fan" is registered before ann signs in, so the list holds exactly that one account.
		Brasaria_Server.SignIn(activity, Brasaria_Server.PLATFORM_FB, "fan");
		googleLogin("ann@gmail.com");
		click(BUTTON_POSITIVE);
		ZhangQuGameSdk.FaceBook_GetFriendList();
		assertEquals(1, last().getInt("status"));
		JSONArray friends = new JSONArray(last().getString("data"));
		assertEquals(1, friends.length());
		assertEquals("fan", friends.getJSONObject(0).getString("name"));
		ZhangQuGameSdk.FaceBook_GetFriendList_next();
		// The next page reports status 0.
		assertEquals(0, last().getInt("status"));
	}

	@Test
	public void invitationReportsToUnity() throws Exception {
		googleLogin("ann@gmail.com");
		click(BUTTON_POSITIVE);
		ZhangQuGameSdk.FaceBook_Friend_Invitation("Join", "Help me", "obj1");
		answer(true, null);
		assertEquals("FaceBook_Friend_Invitation", last().getString("callbackType"));
		assertEquals("0", last().getString("data"));
	}
}
