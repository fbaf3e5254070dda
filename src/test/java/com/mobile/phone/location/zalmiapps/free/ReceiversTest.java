/*
 * Robolectric tests of the app's broadcast receivers and the alarm screen they lead to. A text is
 * sent as a real SMS-DELIVER PDU in a broadcast, and a SIM change as the SIM_STATE_CHANGED action;
 * results are read from the shadowed SmsManager and from the queue of started activities. Geocoder
 * is replaced by AddressGeocoder, whose static address list each test sets and setUp resets to
 * empty. setUp also binds Sharedpref to the preferences file the receiver uses, so a test can set
 * a keyword before a text arrives.
 */
package com.mobile.phone.location.zalmiapps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.mobile.phone.location.zalmiapps.free.broadcastReceivers.SMSReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReceiversTest.AddressGeocoder.class)
public class ReceiversTest {
	/**
	 * receiveText drops the plus and packs the digits as an international number, so SMSReceiver
	 * reads this same string back as the sender.
	 */
	private static final String SENDER = "+15551234";

	/** The geocoder that the app creates: it answers with {@link #addresses}, or fails when that is null. */
	@Implements(Geocoder.class)
	public static class AddressGeocoder {
		/**
		 * Static so a test can set it before the app creates its own Geocoder; setUp resets it to
		 * an empty list before each test.
		 */
		static List<Address> addresses;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
			if (addresses == null) {
				throw new IOException("no geocoder service");
			}
			return addresses;
		}
	}

	private Application app;
	private ShadowSmsManager sms;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// This is the shadow of the same default SmsManager that the receivers send through, so it
		// records their texts.
		sms = shadowOf(SmsManager.getDefault());
		AddressGeocoder.addresses = Collections.emptyList();
		// The file name and mode are the ones SMSReceiver passes, so the Sharedpref setters used
		// here write what the app reads.
		Sharedpref.getInstance(app, "sharedPreference", Context.MODE_PRIVATE);
	}

	/** Delivers a text to the app as the phone does: a 3GPP SMS-DELIVER PDU in an SMS_RECEIVED broadcast. */
	private void receiveText(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00); // no service centre address
		pdu.write(0x04); // SMS-DELIVER, no more messages to send
		String digits = from.substring(1);
		// The length byte counts digits, not bytes.
		pdu.write(digits.length());
		pdu.write(0x91); // international number
		// Two digits go in each byte, low nibble first, and an odd count is padded with 0xF; for
		// example, 15551234 becomes 0x51 0x55 0x21 0x43.
		for (int i = 0; i < digits.length(); i += 2) {
			int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
			pdu.write(high << 4 | (digits.charAt(i) - '0'));
		}
		pdu.write(0x00); // protocol identifier
		pdu.write(0x00); // GSM 7-bit alphabet
		pdu.writeBytes(new byte[] {0x62, 0x21, 0x61, 0x01, 0x00, 0x00, 0x00});
		// The user data length counts 7-bit characters, not the packed bytes.
		pdu.write(text.length());
		// Each character's 7 bits go into the buffer above the bits still pending, and every full
		// byte is written out, so 8 characters take 7 bytes; only characters whose GSM code equals
		// their ASCII code, such as letters, digits and space, come through unchanged.
		int bits = 0;
		int buffer = 0;
		for (char c : text.toCharArray()) {
			buffer |= c << bits;
			for (bits += 7; bits >= 8; bits -= 8, buffer >>>= 8) {
				pdu.write(buffer & 0xFF);
			}
		}
		// The leftover bits go into a last byte that is only partly filled; for "hi" the output is
		// 0xE8 then 0x34.
		if (bits > 0) {
			pdu.write(buffer);
		}
		Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		// These two extras are what getMessagesFromIntent reads to rebuild the message.
		intent.putExtra("pdus", new Object[] {pdu.toByteArray()});
		intent.putExtra("format", "3gpp");
		deliver(intent);
	}

	private void deliver(Intent intent) {
		app.sendBroadcast(intent);
		// sendBroadcast only queues the broadcast; idling the paused main looper runs the
		// receivers before the test checks what they did.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertLastText(String to, String text) {
		// This throws if nothing was sent, so tests that expect no text use assertNull instead.
		assertEquals(to, sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(text, sms.getLastSentTextMessageParams().getText());
	}

	@Test
	public void simChangeTextsTheAlertNumberOnlyWhenTheSerialDiffersAndANumberIsSet() {
		TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setSimSerialNumber("8901");
		// Opening the Alarm Mode screen stores serial 8901 as the known SIM, so the first
		// broadcast, which carries the same serial, must send nothing.
		AppRun.home();
		Sharedpref.SetSimChangeAlert("5550100");
		Intent simChanged = new Intent("android.intent.action.SIM_STATE_CHANGED");
		deliver(simChanged);
		assertNull(sms.getLastSentTextMessageParams());

		shadowOf(telephony).setSimSerialNumber("8902");
		shadowOf(telephony).setLine1Number("5557777");
		deliver(simChanged);
		// The text goes to the stored alert number and quotes the new SIM's line number.
		assertLastText("5550100", "Your Sim Card has been replaced with this 5557777!");

		// Cleared so the assertNull below can only see a text sent after the alert number was
		// emptied.
		sms.clearLastSentTextMessageParams();
		Sharedpref.SetSimChangeAlert("");
		deliver(simChanged);
		assertNull(sms.getLastSentTextMessageParams());
	}

	@Test
	public void alarmKeywordOpensAlarmScreenAndOtherTextsOpenNothing() {
		// No keyword is set yet, so neither text may start a screen; the empty text also checks
		// that an empty body does not match an empty keyword.
		receiveText(SENDER, "");
		receiveText(SENDER, "hello");
		assertNull(shadowOf(app).getNextStartedActivity());

		Sharedpref.SetAlarmvalues("ring");
		// The case differs from the stored keyword on purpose, because matching ignores case.
		receiveText(SENDER, "RING");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(DialogActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(SENDER, SMSReceiver.msg_from);
	}

	@Test
	public void alarmScreenRingsAndTextsOnRingingPickUpAndDismiss() {
		// Gives the shadow media player a 1000 ms clip for the default ringtone's URI, so the
		// alarm screen has something to play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		SensorManager sensors = app.getSystemService(SensorManager.class);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// This must be added before the screen opens, because sendSensorEventToListeners below
		// only reaches listeners registered on this manager.
		shadowOf(sensors).addSensor(accelerometer);
		Sharedpref.SetAlarmvalues("ring");
		receiveText(SENDER, "ring");
		// The receiver's intent is queued on the application's shadow, not on a screen's, so it is
		// opened here directly.
		DialogActivity alarm = (DialogActivity) AppRun.open(shadowOf(app).getNextStartedActivity());

		AudioManager audio = app.getSystemService(AudioManager.class);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
		assertTrue(alarm.player.isPlaying());
		assertLastText(SENDER, "Your Phone is Ringing...");

		sms.clearLastSentTextMessageParams();
		// In m/s²: the first reading is close to rest, the second is a sudden move, and the third
		// repeats the second; only the second reading may produce the pick-up text.
		float[][] moves = {{0.5f, 0.5f, 9.8f}, {4f, 3f, 9.8f}, {4f, 3f, 9.8f}};
		String[] texts = {null, "Your Phone has been picked Up!", null};
		for (int i = 0; i < moves.length; i++) {
			shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(moves[i]).build());
			assertEquals(texts[i], sms.getLastSentTextMessageParams() == null ? null : sms.getLastSentTextMessageParams().getText());
			// Cleared after each event so each reading is judged only by the text it caused.
			sms.clearLastSentTextMessageParams();
		}

		// Back must leave the alarm screen open; only the dismiss button stops the sound, texts
		// the sender and finishes the screen.
		alarm.onBackPressed();
		assertFalse(alarm.isFinishing());
		alarm.findViewById(R.id.dismiss).performClick();
		assertFalse(alarm.player.isPlaying());
		assertLastText(SENDER, "Dismiss Button has been pressed!");
		assertTrue(alarm.isFinishing());
	}

	@Test
	public void locationKeywordGetsTheMapLinkAndAddressBack() {
		Sharedpref.SetPredatorvalues("where");
		receiveText(SENDER, "where");
		// No provider has a known location yet, so no reply is sent.
		assertNull(sms.getLastSentTextMessageParams());

		// Only the network provider gets a fix, which exercises the fallback from GPS.
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(51.5);
		location.setLongitude(-0.125);
		shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		Address address = new Address(Locale.UK);
		address.setAddressLine(0, "10 Downing Street, London");
		AddressGeocoder.addresses = Collections.singletonList(address);
		// Capitalised on purpose, because matching ignores case.
		receiveText(SENDER, "Where");
		assertLastText(SENDER, "https://maps.google.com/?q=51.5,-0.125\n10 Downing Street, London");
		assertNull(shadowOf(app).getNextStartedActivity());

		// null makes the geocoder throw IOException, so the reply is the link alone.
		AddressGeocoder.addresses = null;
		receiveText(SENDER, "where");
		assertLastText(SENDER, "https://maps.google.com/?q=51.5,-0.125");
	}
}
