// Stand-in for the ad service's listener, which no registry here serves. Since no ad ever loads,
// no ad closes and onAdClosed is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
