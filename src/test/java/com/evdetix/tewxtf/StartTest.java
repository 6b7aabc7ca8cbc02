/*
 * Checks under Robolectric the first message recorded for Unity, the service ID, the channel's
 * support flags, the platform type and region, and the JSON that Unity3DCallback builds for login,
 * pay and logout results.
 */
package com.evdetix.tewxtf;

import static org.junit.Assert.assertEquals;

import com.evdetix.fblx.GetPlatformTypeHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaria.android.servicecode.entry.Brasaria_ServiceCode_Entry;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Game {
	@Test
	public void startInitialisesTheSdkAndTellsUnity() {
		// The service code depends on the device's ANDROID_ID, so the expected Init data is
		// computed here and then given the "|1" suffix.
		String serviceCode = Brasaria_ServiceCode_Entry.getInstance(activity).Brasaria_getServiceCode("");
		assertEquals("{\"callbackType\":\"Init\",\"status\":1,\"code\":0,\"data\":\"" + serviceCode + "|1\"}",
				unity().get(0));
		assertEquals("1", ZhangQuGameSdk.getServiceId());
	}

	@Test
	public void supportFlagsFollowTheChannel() {
		assertEquals(1, ZhangQuGameSdk.isOpenUserCenterSupport());
		assertEquals(0, ZhangQuGameSdk.isopenSwitchAccountSupport());
		assertEquals(1, ZhangQuGameSdk.isopenUserLogoutSupport());
	}

	@Test
	public void platformTypeAndRegion() {
		assertEquals(68, GetPlatformTypeHandler.getPlatformType());
		assertEquals(1, GetPlatformTypeHandler.getRegionID());
	}

	@Test
	public void unityCallbackShapesItsData() throws Exception {
		Unity3DCallback.doLoginResultCallback(1, 0, "t|1|bob|0201");
		assertEquals("t|1|bob|0201", new JSONObject(lastUnity()).getString("data"));
		// Pay data arrives as a nested object, its ssid and pbid taken from the third and fourth
		// arguments.
		Unity3DCallback.doPayCallback(0, 3, "7", "gem");
		JSONObject pay = new JSONObject(lastUnity()).getJSONObject("data");
		assertEquals("7", pay.getString("ssid"));
		assertEquals("gem", pay.getString("pbid"));
		// With null data the message carries no data key at all.
		Unity3DCallback.doLogoutCallback(1, 0, null);
		assertEquals(false, new JSONObject(lastUnity()).has("data"));
	}
}
