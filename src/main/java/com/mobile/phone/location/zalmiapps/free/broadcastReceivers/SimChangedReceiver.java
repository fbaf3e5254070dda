package com.mobile.phone.location.zalmiapps.free.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.mobile.phone.location.zalmiapps.free.Sharedpref;

public class SimChangedReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Initialize Shared preferences
        Sharedpref.getInstance( context,"sharedPreference",Context.MODE_PRIVATE );
        // Number to alert when the SIM card changes
        String number = Sharedpref.GetSimChangeAlert("SimChangeAlert");
        // An empty stored number means no alert contact was set, so nothing is checked or sent.
        if(!number.equalsIgnoreCase( "" )) {
            // Get current SIM card serial number
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simSerialNumber = telephonyManager.getSimSerialNumber();
            String phonenumber = telephonyManager.getLine1Number();
            // Any difference from the stored "SimNo" value, including never having stored one, sends
            // the text.
            if (!Sharedpref.GetSimNo("SimNo").equals(simSerialNumber)) {
                sendSMS(number, "Your Sim Card has been replaced with this "+phonenumber+"!");
            }
        }

    }

    private void sendSMS(String phoneNumber, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phoneNumber, null, message, null, null);
    }
}
