// Stand-in for the ad service's banner view, which no registry here serves. It is a plain view, a grey
// band in the layouts; no ad server answers here, so loadAd never fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF9E9E9E);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
