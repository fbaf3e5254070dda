/*
 * Alarm screen. On creation it raises the ring stream to its maximum, loops the default ringtone,
 * and texts progress messages to the number held in SMSReceiver.msg_from. The static isRinging
 * flag links play, the dismiss button and the accelerometer callback. play sets it once sound
 * starts, and a dismiss or the first strong tilt clears it, so the pick-up text goes out at most
 * once per ring. Back is ignored, which leaves the dismiss button as the way out.
 */
package com.mobile.phone.location.zalmiapps.free;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.mobile.phone.location.zalmiapps.free.broadcastReceivers.SMSReceiver;

import java.io.IOException;

public class DialogActivity extends Activity implements SensorEventListener {
	ImageView dismissButton;
	/**
	 * Public and static, so it outlives this instance. It is true only between a successful start
	 * in play and the first dismiss or detected pick-up.
	 */
	public static boolean isRinging = false;
	MediaPlayer player;
	
	private SensorManager sensorManager;
	private Sensor accelerometer;


	/**
	 * Last absolute axis readings, overwritten on every sensor event.
	 */
	private float deltaX = 0;
	private float deltaY = 0;
	private float deltaZ = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Devices without an accelerometer skip registration here, so no pick-up text can come
		// from this listener.
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		}
		
		//start media player
		play(getApplicationContext(), getAlarmSound());
		dismissButton = (ImageView) findViewById(R.id.dismiss);
		dismissButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				player.stop();
				// Clearing the flag before finishing stops a late sensor event from sending a
				// pick-up text after a dismiss.
				isRinging = false;
				sendSMS(SMSReceiver.msg_from,"Dismiss Button has been pressed!");
				finish();
				
			}
		});
		
		
	}
	
	/**
	 * Left empty, so back does nothing while the alarm screen is up.
	 */
	@Override
	public void onBackPressed() {
	}
	
	private Uri getAlarmSound(){
		return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
	}
	private void play(Context context, Uri alertsound ){
		player = new MediaPlayer();
		
		
		try {
			player.setDataSource(context, alertsound);

			final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_RING);
			// The stream is raised first so that the zero check below sees the new volume.
			audio.setStreamVolume(AudioManager.STREAM_RING, maxVolume, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
			// If the stream still reads zero after the change, nothing plays, isRinging stays
			// false and no text is sent.
			if(audio.getStreamVolume(AudioManager.STREAM_RING) != 0){
				player.setAudioStreamType(AudioManager.STREAM_RING);
				player.prepare();
				player.start();
				sendSMS(SMSReceiver.msg_from,"Your Phone is Ringing...");
				// Looping repeats the tone until the dismiss button calls stop.
				player.setLooping(true);
				isRinging = true;
			}
		}catch (IOException e) {
			// A data source or prepare failure is only logged. The screen stays open with nothing
			// playing.
			Log.e("Error....","Check code...");
		}

	}
	
	/* Register the Sensor Listener */
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	}

	/* Un Register the Sensor Listener */
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	/* Release the media player */
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player that play always creates from onCreate.
		player.release();
	}
	private void sendSMS(String phoneNumber, String message){
		SmsManager smsManager = SmsManager.getDefault(); 
		// With null sent and delivery intents, no success or failure is reported back.
		smsManager.sendTextMessage(phoneNumber, null, message, null, null); 
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// Raw readings include gravity, so a phone lying flat reads about 9.8 on z and near 0 on x
		// and y. That is why z is read but left out of the test below.
		deltaX = Math.abs(sensorEvent.values[0]);
		deltaY = Math.abs(sensorEvent.values[1]);
		deltaZ = Math.abs(sensorEvent.values[2]);

		// Movement while ringing means the phone has been picked up
		if (deltaX > 2 || deltaY > 2)
		{
			if(isRinging){
				isRinging = false;
				sendSMS(SMSReceiver.msg_from,"Your Phone has been picked Up!");
			}
		}
	}
}
