/*
 * Runs one session from start to finish without assertions: login, game info, a log, a payment, a
 * share, a notification, logout and exit. Along the way it prints the platform, the region,
 * user-center support and the first dialog's message. It passes unless a call throws.
 */
package com.evdetix.tewxtf;

import static android.content.DialogInterface.BUTTON_POSITIVE;

import com.evdetix.fblx.GetPlatformTypeHandler;
import com.evdetix.fblx.NotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game and plays Unity's C# side once; each message Unity receives is printed as
 * "Unity <- ...". Run it with: mvn test -Dtest=Play
 */
@RunWith(RobolectricTestRunner.class)
public class Play extends Game {
	@Test
	public void play() {
		System.out.println("platform " + GetPlatformTypeHandler.getPlatformType() + ", region "
				+ GetPlatformTypeHandler.getRegionID() + ", user center " + ZhangQuGameSdk.isOpenUserCenterSupport());
		ZhangQuGameSdk.Brasaria_Login();
		pick("player@gmail.com");
		System.out.println("dialog: " + message());
		// Answers the dialog shown after the pick with the positive button.
		click(BUTTON_POSITIVE);
		ZhangQuGameSdk.Brasaria_SetGameInfo(1, "S1", "101", "Hero", "9001", "1", "0");
		GameLog.logLoginEvent();
		ZhangQuGameSdk.Brasaria_Pay("gem_60", "0.99", "USD", "60 gems", "1", "gems", "", "", "1", "0");
		ZhangQuGameSdk.FaceBook_Share("Zombie", "Come play", "http://game.example/", "");
		answer(true, null);
		// Type 1 treats the time as a delay from now, here 60000 ms.
		NotificationUtil.SetNotification(1, "Zombie", "Your energy is full", 1, 0, 60000);
		ZhangQuGameSdk.Brasaria_Logout();
		ZhangQuGameSdk.Brasaria_ExitGame(false);
	}
}
