/*
 * Drives the login, switch-account, user-center and customer-service flows through ZhangQuGameSdk
 * and Game's picker and dialog helpers, then checks the dialogs shown and the JSON that Unity
 * receives. Login data is read as fields separated by "|". Field 2 holds the account name, and
 * field 1 stays the same across logins of one account while field 0 changes.
 */
package com.evdetix.tewxtf;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaria.android.servicecode.entry.Brasaria_ServiceCode_Entry;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Game {
	/**
	 * Parses the newest Unity message as JSON.
	 */
	private static JSONObject last() throws Exception {
		return new JSONObject(lastUnity());
	}

	@Test
	public void googleLoginAsksToBindOnceThenLogsInAtOnce() throws Exception {
		googleLogin("ann@gmail.com");
		assertTrue(message().startsWith("ann@gmail.com is not bound yet"));
		// While the bind dialog is open, Unity has only one message. The Login message arrives
		// only after a button is clicked.
		assertEquals(1, unity().size());
		click(BUTTON_POSITIVE);
		assertEquals("Login", last().getString("callbackType"));
		String[] first = last().getString("data").split("\\|");
		assertEquals("ann@gmail.com", first[2]);
		assertEquals("0201", first[3]);

		// launch resets the user info and builds a new activity. The second login of the same
		// account then reports Login without a dialog.
		launch();
		googleLogin("ann@gmail.com");
		String[] again = last().getString("data").split("\\|");
		assertEquals("Login", last().getString("callbackType"));
		assertEquals(first[1], again[1]);
		assertNotEquals(first[0], again[0]);
	}

	@Test
	public void cancelledPickerShowsFailureAndRetry() throws Exception {
		googleLogin(null);
		assertEquals("Sign-in cancelled.", ShadowToast.getTextOfLatestToast());
		assertEquals("Sign-in failed.", message());
		assertEquals(1, unity().size());
		click(BUTTON_POSITIVE);
		// The positive button starts the picker again, with request code 9001001.
		assertEquals(9001001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		click(BUTTON_NEGATIVE);
		// The negative button gives up, and the test expects status 0 with code 1001.
		assertEquals(0, last().getInt("status"));
		assertEquals(1001, last().getInt("code"));
	}

	@Test
	public void storedFacebookTypeLogsInWithFacebook() throws Exception {
		// The type is stored in the "usfbplay" preferences before launch, so the next login uses
		// the Facebook picker.
		activity.getSharedPreferences("usfbplay", Context.MODE_PRIVATE).edit().putInt("up_login", 1).commit();
		launch();
		ZhangQuGameSdk.Brasaria_Login();
		assertTrue(pick("fan").getStringArrayExtra("allowableAccountTypes")[0].contains("facebook"));
		assertTrue(last().getString("data").endsWith("|fan|0231"));
	}

	@Test
	public void userCenterSwitchesToFacebook() throws Exception {
		googleLogin("ann@gmail.com");
		click(BUTTON_NEGATIVE);
		String annId = ZhangQuGameSdk.getUID();
		ZhangQuGameSdk.Brasaria_GoCenter();
		// The user-center dialog shows the signed-in account together with its id.
		assertEquals("ann@gmail.com (ID " + annId + ")", message());
		click(BUTTON_POSITIVE);
		click(BUTTON_NEGATIVE);
		pick("fan");
		assertEquals("SwitchAccount", last().getString("callbackType"));
		String[] data = last().getString("data").split("\\|");
		// A switch reports three fields, and the new account gets a different id.
		assertEquals(3, data.length);
		assertEquals("fan", data[2]);
		assertNotEquals(annId, data[1]);
	}

	@Test
	public void failedSwitchOffersChangeLoginAgain() {
		googleLogin("ann@gmail.com");
		click(BUTTON_NEGATIVE);
		ZhangQuGameSdk.Brasaria_GoCenter();
		click(BUTTON_POSITIVE);
		click(BUTTON_POSITIVE);
		// Cancelling the picker during a switch brings up the retry dialog, and confirming it
		// leads back to the sign-in choice.
		pick(null);
		assertEquals("Switching account failed. Try again?", message());
		click(BUTTON_POSITIVE);
		assertEquals("Sign in with", message());
	}

	@Test
	public void customerServiceShowsTheServiceCode() {
		ZhangQuGameSdk.EnterServiceQuestion();
		// The expected code comes from Brasaria_ServiceCode_Entry called with an empty argument.
		assertEquals("Your service code: " + Brasaria_ServiceCode_Entry.getInstance(activity).Brasaria_getServiceCode(""),
				message());
	}
}
