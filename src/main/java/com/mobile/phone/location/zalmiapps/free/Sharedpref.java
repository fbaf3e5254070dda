/*
 * Keeps a few string settings in one Android SharedPreferences file whose handle and editor live
 * in static fields. Each new instance opens the named file and replaces both fields, so one must
 * be created before any static method runs. Setters store under fixed keys and commit at once,
 * while getters read whatever key they are passed.
 */
package com.mobile.phone.location.zalmiapps.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Sharedpref {
    /**
     * Shared by every static method and reset by each constructor call; null until the first
     * instance exists.
     */
    public static SharedPreferences sharedpreferences;
    public static SharedPreferences.Editor sharedPrefEditor;

    // -------------------------------------------------------------------------------------------------------------
    // Constructors

    // -------------------------------------------------------------------------------------------------------------
    @SuppressLint("CommitPrefEdits")
    public Sharedpref(Context mContext, String sharedPreferenceName, int MODE) {
        Sharedpref.sharedpreferences = mContext.getSharedPreferences(sharedPreferenceName, MODE);
        Sharedpref.sharedPrefEditor = Sharedpref.sharedpreferences.edit();
    }

    public static void SetAlarmvalues(String AlarmKey) {
        // commit() writes to storage synchronously before returning.
        Sharedpref.sharedPrefEditor.putString("AlarmKey", AlarmKey);
        Sharedpref.sharedPrefEditor.commit();
    }

    public static String GetAlarmvalues(String key) {
        return Sharedpref.sharedpreferences.getString(key, "");
    }

    public static void SetPredatorvalues(String PredatorKey) {
        Sharedpref.sharedPrefEditor.putString("PredatorKey", PredatorKey);
        Sharedpref.sharedPrefEditor.commit();
    }

    public static String GetPredatorvalues(String key) {
        return Sharedpref.sharedpreferences.getString(key, "");
    }

    public static void SetSimChangeAlert(String SimChangeAlert) {
        Sharedpref.sharedPrefEditor.putString("SimChangeAlert", SimChangeAlert);
        Sharedpref.sharedPrefEditor.commit();
    }

    public static String GetSimChangeAlert(String key) {
        return Sharedpref.sharedpreferences.getString(key, "");
    }

    public static void SetSimNo(String SimNo) {
        Sharedpref.sharedPrefEditor.putString("SimNo", SimNo);
        Sharedpref.sharedPrefEditor.commit();
    }

    public static String GetSimNo(String key) {
        return Sharedpref.sharedpreferences.getString(key, "");
    }

    public static void SetFirst(String First) {
        Sharedpref.sharedPrefEditor.putString("First", First);
        Sharedpref.sharedPrefEditor.commit();
    }

    public static String GetFirst(String key) {
        // Unlike the other getters, a missing key yields "true" rather than "", so an unset flag
        // reads as true.
        return Sharedpref.sharedpreferences.getString(key, "true");
    }

public static  Sharedpref getInstance(Context mContext,String sharedPreferenceName,int  MODE) {
        // A new object is built on every call rather than cached; what matters is the static
        // fields it resets.
        return new Sharedpref( mContext,sharedPreferenceName,MODE );
}

}
