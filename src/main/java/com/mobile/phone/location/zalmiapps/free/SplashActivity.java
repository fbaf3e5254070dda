/*
 * Posts one delayed task on the main looper that starts HomeActivity and then calls finish(), so
 * pressing back on the next screen does not come back here.
 */
package com.mobile.phone.location.zalmiapps.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

/**
 * Launcher screen. It shows the app's name for a moment, then opens the Alarm Mode screen and
 * finishes.
 */
public class SplashActivity extends Activity {
	/**
	 * In milliseconds, as postDelayed takes it; AppRun idles the looper for two seconds to get
	 * past the splash, so this must stay below 2000.
	 */
	private static final long SPLASH_DELAY = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, HomeActivity.class));
				finish();
			}

		}, SPLASH_DELAY);
	}
}
