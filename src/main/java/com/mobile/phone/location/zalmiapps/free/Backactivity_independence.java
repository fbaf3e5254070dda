/*
 * Exit screen: it loads a banner ad, then sends taps on its three images through one click
 * handler. One image closes the screen, one starts SplashActivity, and one opens a store page
 * through a view intent.
 */
package com.mobile.phone.location.zalmiapps.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Backactivity_independence extends Activity implements OnClickListener{
	/**
	 * The three tappable images. The view id of each one picks its branch in onClick.
	 */
	private ImageView yes_indep_xonnari,no_indep_xonnari,disaco_indep_xonnari;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.backpress_couplelove);
			AdView mAdView = (AdView) findViewById(R.id.adView);    
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest); 
		yes_indep_xonnari=(ImageView)findViewById(R.id.yess_indepn);
		no_indep_xonnari=(ImageView)findViewById(R.id.noo_indepn);
		disaco_indep_xonnari=(ImageView)findViewById(R.id.disco_indepn);
		
		yes_indep_xonnari.setOnClickListener(this);
		no_indep_xonnari.setOnClickListener(this);
		disaco_indep_xonnari.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View view) {
		// Dispatch is by view id, so each case must match an id registered in onCreate. Any other
		// id falls to default and does nothing.
		switch (view.getId()) {
		case R.id.yess_indepn:
			finish();
			break;
		case R.id.noo_indepn:
			// This screen is not finished here, so it stays under the new SplashActivity in the
			// back stack.
			Intent intent = new Intent(this,SplashActivity.class);
			startActivity(intent);
			break;
		case R.id.disco_indepn:
			// This needs an installed app that handles the market scheme; without one, nothing opens.
			try {
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.musicplayer.free&hl=en")));
			} catch (ActivityNotFoundException e) {
			}
			
			break;

		default:
			break;
		}
		
	}
	@Override
	public void onBackPressed() {
		// Defers to the default back handling, which finishes this screen.
		super.onBackPressed();
	}
}
