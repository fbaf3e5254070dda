/*
 * Handles an incoming text broadcast by joining the text's parts and comparing the whole body,
 * ignoring case, with two keywords read from Sharedpref. If the body matches the alarm keyword,
 * DialogActivity opens in a new task. If it matches the other keyword, the sender gets a reply
 * holding a map link to the last known location, plus a street address when the geocoder finds
 * one. The sender is kept in the static msg_from, which outlives the broadcast so the alarm screen
 * can text that number.
 */
package com.mobile.phone.location.zalmiapps.free.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

import com.mobile.phone.location.zalmiapps.free.DialogActivity;
import com.mobile.phone.location.zalmiapps.free.Sharedpref;

import java.io.IOException;
import java.util.List;

public class SMSReceiver extends BroadcastReceiver {
    // Sender of the last incoming text; DialogActivity texts it back
    public static String msg_from;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Initialize Shared preferences
        Sharedpref.getInstance( context,"sharedPreference",Context.MODE_PRIVATE );
        // The checks below call equalsIgnoreCase on both keywords, so an unset keyword has to come
        // back as an empty string, not null.
        String alarmKey = Sharedpref.GetAlarmvalues("AlarmKey");
        String predatorKey = Sharedpref.GetPredatorvalues("PredatorKey");
        // A long text arrives in parts: join them before comparing with the keywords
        String msgBody = "";
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            // This is overwritten for each part, so the last part's sender is the one kept.
            msg_from = message.getOriginatingAddress();
            msgBody += message.getMessageBody();
        }
        // An empty keyword was never set, so it matches nothing
        if (!alarmKey.equalsIgnoreCase( "" ) && msgBody.equalsIgnoreCase(alarmKey)) {
            Intent dialog = new Intent(context, DialogActivity.class);
            // A receiver's context is not an activity, and starting an activity from it without
            // this flag throws.
            dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialog);
        } else if (!predatorKey.equalsIgnoreCase( "" ) && msgBody.equalsIgnoreCase(predatorKey)) {
            sendLocation(context, msg_from);
        }
    }

    private void sendLocation(Context context, String phoneNumber) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both calls return cached fixes without asking for a new one, so the reply can be stale;
        // GPS is tried first, then the network provider.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With no known location there is nothing to reply with
        if (location == null) {
            return;
        }
        String message = "https://maps.google.com/?q=" + location.getLatitude() + "," + location.getLongitude();
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A null or empty list, or an address with no lines (max index -1), leaves the message
            // as the link alone.
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                message += "\n" + addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // No geocoder service: the map link alone is sent
            Log.e("SMSReceiver", "Address not found", e);
        }
        sendSMS(phoneNumber, message);
    }

    private void sendSMS(String phoneNumber, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        // The sent and delivery intents are null, so the result of the send is never reported
        // back.
        smsManager.sendTextMessage(phoneNumber, null, message, null, null);
    }
}
