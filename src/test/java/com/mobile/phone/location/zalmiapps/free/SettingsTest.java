/*
 * Robolectric tests of the three settings the mode screens save to the sharedPreference file: the
 * alarm keyword, the location keyword and the SIM-change alert number. save types into a screen's
 * field, clicks its save button, and expects a toast and an emptied field. The test then reads the
 * raw preferences and reopens each screen to check that the stored value is shown again. A second
 * test checks that the SIM serial is recorded only on the first opening.
 */
package com.mobile.phone.location.zalmiapps.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static SharedPreferences preferences() {
		// This reads the file directly rather than through Sharedpref, to check the exact keys and
		// values that were written.
		return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPreference", Context.MODE_PRIVATE);
	}

	/** Types the text into the screen's field, saves it and checks the screen's answer. */
	private static void save(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
		// Every mode screen's save button shares this one id.
		screen.findViewById(R.id.savebutonalaram).performClick();
		assertEquals("Your Data Is Save", ShadowToast.getTextOfLatestToast());
		// Saving empties the field, so reopening the screen is what proves the stored value is
		// shown.
		assertEquals("", shown(screen, field));
	}

	private static String shown(Activity screen, int field) {
		return ((EditText) screen.findViewById(field)).getText().toString();
	}

	@Test
	public void eachScreenSavesItsOwnSettingAndShowsItAgain() {
		Activity home = AppRun.home();
		save(home, R.id.EtAlarmKey, "ring");
		Activity location = AppRun.click(home, R.id.location_xonnari);
		save(location, R.id.EtPredatorKey, "where");
		Activity mobile = AppRun.click(location, R.id.numberdisabel);
		save(mobile, R.id.EtSimChangeAlert, "5550100");

		assertEquals("ring", preferences().getString("AlarmKey", null));
		assertEquals("where", preferences().getString("PredatorKey", null));
		assertEquals("5550100", preferences().getString("SimChangeAlert", null));
		home = AppRun.click(mobile, R.id.alaramactivity);
		assertEquals("ring", shown(home, R.id.EtAlarmKey));
		location = AppRun.click(home, R.id.location_xonnari);
		assertEquals("where", shown(location, R.id.EtPredatorKey));
		mobile = AppRun.click(location, R.id.numberdisabel);
		assertEquals("5550100", shown(mobile, R.id.EtSimChangeAlert));

		save(mobile, R.id.EtSimChangeAlert, "");
		// An empty number is stored as "", which ReceiversTest shows stops the SIM-change text.
		assertEquals("", preferences().getString("SimChangeAlert", null));
	}

	@Test
	public void firstModeScreenOpenedRecordsTheSimSerialOnce() {
		TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(telephony).setSimSerialNumber("8901");
		Activity home = AppRun.home();
		assertEquals("8901", preferences().getString("SimNo", null));
		// First is stored as the string "false", not as a boolean.
		assertEquals("false", preferences().getString("First", null));

		shadowOf(telephony).setSimSerialNumber("8902");
		// Once First is "false", opening another screen leaves SimNo unchanged even though the
		// serial differs, so the change stays detectable.
		AppRun.click(home, R.id.location_xonnari);
		assertEquals("8901", preferences().getString("SimNo", null));
	}
}
