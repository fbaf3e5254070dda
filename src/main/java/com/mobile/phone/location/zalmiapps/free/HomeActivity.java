/*
 * Alarm keyword settings screen. It links by image buttons to the location and SIM-change screens.
 * On creation it loads a banner and an interstitial ad, prepares the shared preference store,
 * records the SIM serial on the first run, and shows the saved alarm keyword. Save writes the
 * field to preferences. The other images open help, an info dialog, or a sibling screen, and
 * opening a sibling finishes this one so only one settings screen sits on the stack.
 */
package com.mobile.phone.location.zalmiapps.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity implements OnClickListener{
	ImageView bSave_xonnari,helpuserred_xonnari,mobilenumber_xonnari,location_xonnari,alaraminfo_xonnari;
	EditText EtAlarmKey;
	InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		
		   AdView mAdView = (AdView) findViewById(R.id.adView);    
		    AdRequest adRequest = new AdRequest.Builder() 
		      .build();
		   mAdView.loadAd(adRequest); 
		// The interstitial is reloaded after each close, so it is normally ready for the next save
		// or help tap.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				
				requestNewInterstitial();
			}

		});
		// Set up before the GetFirst and GetAlarmvalues calls below, which read from it.
		Sharedpref.getInstance(getApplicationContext(),
				"sharedPreference", Context.MODE_PRIVATE);
		// First-run check that the other settings screens also make. Whichever screen opens first
		// stores the SIM serial and writes "false", so later opens skip this block.
		if (Sharedpref.GetFirst("First").equalsIgnoreCase("true")) {
			Sharedpref.SetSimNo(getSimNumber());
			Sharedpref.SetFirst("false");
		}
		EtAlarmKey=(EditText)findViewById(R.id.EtAlarmKey);
		EtAlarmKey.setText(Sharedpref.GetAlarmvalues("AlarmKey"));
		EtAlarmKey.setGravity(Gravity.CENTER);
		helpuserred_xonnari=(ImageView)findViewById(R.id.helpuserred_xonnari);
		alaraminfo_xonnari=(ImageView)findViewById(R.id.alaraminfo_xonnari);
		bSave_xonnari=(ImageView)findViewById(R.id.savebutonalaram);
		mobilenumber_xonnari=(ImageView)findViewById(R.id.numberdisabel);
		location_xonnari=(ImageView)findViewById(R.id.location_xonnari);
		bSave_xonnari.setOnClickListener(this);
		helpuserred_xonnari.setOnClickListener(this);
		mobilenumber_xonnari.setOnClickListener(this);
		location_xonnari.setOnClickListener(this);
		alaraminfo_xonnari.setOnClickListener(this);
	}
	private void requestNewInterstitial(){
		
		AdRequest adRequest = new AdRequest.Builder()  .build();
			
			mInterstitialAd.loadAd(adRequest);
		
	}
	/**
	 * Returns the SIM serial from TelephonyManager, not a phone number. The platform may return
	 * null, for example when no SIM is present.
	 */
	public String getSimNumber() {
		TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSimSerialNumber();

	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.savebutonalaram:
		
			
			// Saves the raw field text as typed, including an empty string, with no trimming or
			// checks.
			Sharedpref.SetAlarmvalues(EtAlarmKey.getText().toString());
			EtAlarmKey.setText(Sharedpref.GetAlarmvalues("AlarmKey"));
			Toast.makeText(getApplicationContext(), "Your Data Is Save", Toast.LENGTH_SHORT)
			.show();
			// Runs after the toast, so the field ends up empty and the value reloaded two lines
			// above does not stay on screen.
			EtAlarmKey.setText("");
			if(mInterstitialAd.isLoaded()){
				
			mInterstitialAd.show();
			}
			
			
			break;
		case R.id.helpuserred_xonnari:
			// The help screen starts first, then the interstitial, if loaded, shows over it.
			startActivity(new Intent(this,HelpActivity.class));
			if(mInterstitialAd.isLoaded()){
				
			mInterstitialAd.show();
			}
			
			
			break;
		case R.id.numberdisabel:
			startActivity(new Intent(this,Mobilenumber.class));
			// The slide animations cover the swap, and finishing keeps the settings screens from
			// piling up on the back stack.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
			finish();
			break;
		case R.id.location_xonnari:
			startActivity(new Intent(this,Locationsend.class));
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
			finish();
			break;
			
		case R.id.alaraminfo_xonnari:
			final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			// Inflated with no parent, because the dialog supplies the container.
			View dialogView = getLayoutInflater().inflate(R.layout.dialog_alaram, null);
			dialogBuilder.setView(dialogView);

			AlertDialog alertDialog = dialogBuilder.create();

			dialogView.findViewById(R.id.button).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog's own button closes it. alertDialog is captured here as an
					// effectively final local.
					alertDialog.dismiss();
				}

			});
			alertDialog.show();
			break;
			
	
			
		default:
			break;
		}
	}
	/**
	 * Back opens the exit screen in this screen's place.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this,Backactivity_independence.class));
		finish();
	}
}
