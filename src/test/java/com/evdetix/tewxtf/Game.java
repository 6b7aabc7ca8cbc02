package com.evdetix.tewxtf;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import brasaria.android.pay.Brasaria_Entry_Model;

/**
 * Starts the game as the launcher does, and plays the device's side: the account picker, the
 * share chooser, the dialogs' buttons.
 */
public abstract class Game {
	protected MainActivity activity;

	@Before
	public void launch() {
		// A new process starts with no one signed in.
		Brasaria_Entry_Model.getInstance().userInfo = new Brasaria_Entry_Model.UserInfo();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The messages Unity received, oldest first. */
	protected static List<String> unity() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			messages.add(item.msg.substring(item.msg.indexOf(' ') + 1));
		}
		return messages;
	}

	protected static String lastUnity() {
		List<String> messages = unity();
		return messages.get(messages.size() - 1);
	}

	/** Answers the activity opened for a result: RESULT_OK with the extras given, or cancelled. */
	protected Intent answer(boolean ok, Intent result) {
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		shadow.receiveResult(started.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
		return started.intent;
	}

	/** Picks the account in the picker, or cancels it with null. */
	protected Intent pick(String account) {
		return answer(account != null, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
	}

	protected static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Clicks a button of the dialog on screen: DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
	protected static void click(int button) {
		dialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Signs the account in with Google, as the game starts a login. */
	protected void googleLogin(String account) {
		ZhangQuGameSdk.Brasaria_Login();
		pick(account);
	}
}
