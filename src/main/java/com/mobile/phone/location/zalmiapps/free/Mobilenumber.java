/*
 * SIM-change alert settings screen. It links by image buttons to the alarm and location screens.
 * On creation it loads a banner and an interstitial ad, prepares the shared preference store,
 * records the SIM serial on the first run, and shows the saved SIM-change value. Save stores the
 * field and may show the interstitial. The alarm and location images replace this screen, while
 * help and the info dialog open over it.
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

public class Mobilenumber extends Activity implements OnClickListener{

	ImageView alarammode,bSave,helpusermobile,location,alaraminfo;
	EditText EtSimChangeAlert;
	InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mobilenumber);
		   AdView mAdView = (AdView) findViewById(R.id.adView);    
		    AdRequest adRequest = new AdRequest.Builder() 
		      .build();
		   mAdView.loadAd(adRequest); 
		// Requested here and requested again in onAdClosed, so one ad is normally ready for the
		// save button.
		mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			requestNewInterstitial();
			mInterstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					
					requestNewInterstitial();
				}

			});
		// Runs before the GetFirst and GetSimChangeAlert reads below, which depend on it.
		Sharedpref.getInstance(getApplicationContext(),
				"sharedPreference", Context.MODE_PRIVATE);
		// Shared first-run step: whichever settings screen opens first records the SIM serial and
		// writes "false", so the block runs once.
		if (Sharedpref.GetFirst("First").equalsIgnoreCase("true")) {
			Sharedpref.SetSimNo(getSimNumber());
			Sharedpref.SetFirst("false");
		}
		EtSimChangeAlert=(EditText)findViewById(R.id.EtSimChangeAlert);
		EtSimChangeAlert.setText(Sharedpref.GetSimChangeAlert("SimChangeAlert"));
		EtSimChangeAlert.setGravity(Gravity.CENTER);
		helpusermobile=(ImageView)findViewById(R.id.helpusermobile);
		bSave=(ImageView)findViewById(R.id.savebutonalaram);
		alarammode=(ImageView)findViewById(R.id.alaramactivity);
		location=(ImageView)findViewById(R.id.locationdisabel);
		alaraminfo=(ImageView)findViewById(R.id.alaraminfo);
		bSave.setOnClickListener(this);
		helpusermobile.setOnClickListener(this);
		alarammode.setOnClickListener(this);
		location.setOnClickListener(this);
		alaraminfo.setOnClickListener(this);
	}
	private void requestNewInterstitial(){
		
		AdRequest adRequest = new AdRequest.Builder()  .build();
			
			mInterstitialAd.loadAd(adRequest);
		
	}
	/**
	 * Gives the SIM serial from TelephonyManager rather than a phone number. The platform can
	 * return null, for example with no SIM inserted.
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
			
			
			// Stores the field text exactly as entered, so an empty field saves an empty value.
			Sharedpref.SetSimChangeAlert(EtSimChangeAlert.getText().toString());
			EtSimChangeAlert.setText(Sharedpref.GetSimChangeAlert("SimChangeAlert"));
			Toast.makeText(getApplicationContext(), "Your Data Is Save", Toast.LENGTH_SHORT)
			.show();
			// Leaves the field blank after saving, overwriting the value reloaded just before.
			EtSimChangeAlert.setText("");
			if(mInterstitialAd.isLoaded()){
				
			mInterstitialAd.show();
			}
			
			break;
		case R.id.alaramactivity:
			// Finishing after the switch keeps one settings screen on the stack at a time.
			startActivity(new Intent(this,HomeActivity.class));
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
			finish();
			break;
		case R.id.locationdisabel:
			startActivity(new Intent(this,Locationsend.class));
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
			finish();
			break;
		
		case R.id.alaraminfo:
			final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			// The dialog_mobile layout is inflated with no parent, and the dialog supplies one
			// when shown.
			View dialogView = getLayoutInflater().inflate(R.layout.dialog_mobile, null);
			dialogBuilder.setView(dialogView);

			AlertDialog alertDialog = dialogBuilder.create();

			dialogView.findViewById(R.id.button).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Dismisses the dialog through the captured local alertDialog.
					alertDialog.dismiss();
				}

			});
			alertDialog.show();
			
			break;
					
		case R.id.helpusermobile:
			// Opens help on top of this screen, with no interstitial and no finish.
			startActivity(new Intent(this,HelpActivity.class));
			break;
		default:
			break;
		}
		
	}

}
