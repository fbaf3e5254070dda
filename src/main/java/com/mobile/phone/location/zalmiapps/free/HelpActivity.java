/*
 * Help screen: it fills five text views with fixed feature descriptions, shows a banner ad and
 * keeps one interstitial ad loaded. The interstitial is requested in onCreate and requested again
 * each time it is closed. Back shows it only if it has finished loading.
 */
package com.mobile.phone.location.zalmiapps.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HelpActivity extends Activity {
	TextView tv_xonnari,tv1_xonnari,tv2_xonnari,tv3_xonnari,tv4_xonnari;
	/**
	 * Created in onCreate before any use, and its ad unit id is fixed at that point.
	 */
	InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		requestNewInterstitial();
		// A shown interstitial cannot be shown again, so closing it starts loading the next one.
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				
				requestNewInterstitial();
			}

		});
		tv_xonnari=(TextView)findViewById(R.id.textView1);
		tv1_xonnari=(TextView)findViewById(R.id.textView3);
		tv2_xonnari=(TextView)findViewById(R.id.textView5);
		tv3_xonnari=(TextView)findViewById(R.id.textView8);
		tv4_xonnari=(TextView)findViewById(R.id.textView10);
		
		// The text is set in code and replaces whatever the layout gives these views.
		tv_xonnari.setText("Find my Phone app will help you find  your misplaced lost or stolen phone.It's simple,yet very powerful app that already saved many phones from being lost forever.");
		tv1_xonnari.setText("Find My Phone provides you with three cool features; Alarm Mode, Location Mode and SIM Guardian. If you can't find your phone grab your friend's phone, text your Alarm Mode keyword to your phone and it will start ringing; If you text Location Mode keyword and it will reply with its current location on the map.\n");
		tv2_xonnari.setText("If you send this password to your phone number then Alarm Mode will set your phone's volume to the maxium and make it play your ring tune for full three minutes.");
		tv3_xonnari.setText("In case your phone got stolen or lost at any place,then you send this password to your phone number Location Mode will pinpoint its location on Google Maps for you and provide you with the address of that location.\n");
		tv4_xonnari.setText("SIM guard feature informs you when your SIM card has been replaced. It will also provide you with new SIM card's phone number, Now you'll be able to continue tracking your phone's location and get it back eventually.\n");
	
		BannerAdmob();
	}
	
	/**
	 * Builds a default request with no targeting and starts an asynchronous load into
	 * mInterstitialAd.
	 */
	private void requestNewInterstitial(){
		
		AdRequest adRequest = new AdRequest.Builder()  .build();
			
			mInterstitialAd.loadAd(adRequest);
		
	}
	
	private void BannerAdmob(){
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adrequest = new AdRequest.Builder().build();
		adView.loadAd(adrequest);
	}
	
	@Override
	public void onBackPressed() {
		// If the ad has not finished loading, back just closes the screen without an ad.
		if(mInterstitialAd.isLoaded()){
			
			mInterstitialAd.show();
		}
		// Runs whether or not the ad was shown, so the screen finishes beneath the interstitial.
		super.onBackPressed();
	}
}
