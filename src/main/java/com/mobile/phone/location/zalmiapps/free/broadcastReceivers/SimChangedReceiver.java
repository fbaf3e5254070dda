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
            TelephonyManager telemamanger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String getSimSerialNumber = telemamanger.getSimSerialNumber();
            String phonenumber = telemamanger.getLine1Number();
            // The getter reads the key it is given, so this compares the stored "SimNo" value. Any
            // difference, including never having stored one, sends the text.
            if (!Sharedpref.GetSimChangeAlert("SimNo").equals(getSimSerialNumber)) {
                sendSMS(number, "Your Sim Card has been replaced with this "+phonenumber+"!");
            }
        }

    }

    private void sendSMS(String phoneNumber, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phoneNumber, null, message, null, null);
    }
}
