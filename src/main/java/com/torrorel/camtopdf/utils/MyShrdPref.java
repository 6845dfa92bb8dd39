/*
 * Wraps one private SharedPreferences file named "CamToPDF_App" in static methods, so every caller
 * in the process shares it. init must run with a Context before any other method, because every
 * read and write goes through the static myPref field. Keys come either from the NAMES enum,
 * stored under the constant's name, or from raw strings such as the MyTags constants. Missing
 * values read back as null, 0, 0f or false. Writes use apply, so disk writes happen in the
 * background, while clear uses commit and blocks until the file is written.
 */
package com.torrorel.camtopdf.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyShrdPref {

    private static SharedPreferences myPref;

    /**
     * Each constant's name() is its storage key, so renaming a constant leaves values saved under
     * the old name unreachable through the enum.
     */
    public enum NAMES {
        PAYMENT_TOKEN, USER_NAME, PURCHASE_ID, PLAN_TYPE, //subscription
        PHONE_NUMBER, GMAIL_ID, FBDB_USER_ID, PASSWORD,//authentication
        TERMS_ACCEPTED, APP_USAGE_FREQUENCY_COUNT, IMG_NUMBER, //general
    }


    private MyShrdPref() {}

    /**
     * The platform returns the same instance for a given file name, so calling this again points
     * at the same stored data.
     */
    public static void init(Context context) {
        myPref = context.getSharedPreferences("CamToPDF_App", Context.MODE_PRIVATE);
    }

    public static String getPhoneNumber(){ return myPref.getString(MyTags.SP_PHONE_NUMBER, null); }
    public static String getUserID(){ return myPref.getString(MyTags.SP_FBDB_USER_ID, null); }
    /**
     * Both keys go through one editor and one apply, so they are saved together.
     */
    public static void savePhoneNumber(String phone, String userId) {
        SharedPreferences.Editor editor = myPref.edit();
        editor.putString(MyTags.SP_FBDB_USER_ID, userId);
        editor.putString(MyTags.SP_PHONE_NUMBER, phone);
        editor.apply();
    }
    /**
     * Removes every key, including the image counter, so the next imgName call returns
     * camToPDF_img1 again.
     */
    public static void clear() {  myPref.edit().clear().commit(); }


    // read values of enum NAMES
    public static String readString(NAMES str){
        return myPref.getString(str.name(), null);
    }
    public static int readInt(NAMES str){
        return myPref.getInt(str.name(), 0);
    }
    /**
     * Hands out a new image name and advances the stored counter in one call: a missing counter
     * reads as -1, is clamped to 0 and incremented, so the first call gives camToPDF_img1 and the
     * next gives camToPDF_img2.
     */
    public static String imgName(){
        int imgNumber = myPref.getInt(NAMES.IMG_NUMBER.name(), -1);

        if(imgNumber < 0) imgNumber = 0;
        imgNumber++;

        // apply updates the in-memory value at once, so the following call sees the new counter
        // even before it reaches disk.
        write(NAMES.IMG_NUMBER, imgNumber);
        return "camToPDF_img"+imgNumber;
    }
    public static float readFloat(NAMES str){
        return myPref.getFloat(str.name(), 0);
    }
    public static boolean readBoelean(NAMES str){
        return myPref.getBoolean(str.name(), false);
    }

    // save values to enum NAMES
    public static void write(NAMES str, int val){
        SharedPreferences.Editor editor = myPref.edit();
        editor.putInt(str.name(), val);
        editor.apply();
    }
    public static void write(NAMES str, boolean val){
        SharedPreferences.Editor editor = myPref.edit();
        editor.putBoolean(str.name(), val);
        editor.apply();
    }
    public static void write(NAMES str, float val){
        SharedPreferences.Editor editor = myPref.edit();
        editor.putFloat(str.name(), val);
        editor.apply();
    }

    public static void write(NAMES str, String val){
        SharedPreferences.Editor editor = myPref.edit();
        editor.putString(str.name(), val);
        editor.apply();
    }

    /**
     * Stored under a literal key outside the NAMES enum, so the NAMES readers cannot reach it;
     * getDeviceToken reads it back.
     */
    public static void saveDeviceToken(String val){
        SharedPreferences.Editor editor = myPref.edit();
        editor.putString("DEVICE_TOKEN", val);
        editor.apply();
    }

    public static String getDeviceToken(){ return myPref.getString("DEVICE_TOKEN", null); }


    // read values
    public static String readString(String str){
        // The string-key overloads share the file with the NAMES overloads, so a raw key equal to
        // a constant's name reads the same entry.
        return myPref.getString(str, null);
    }
    public static int readInt(String str){
        return myPref.getInt(str, 0);
    }
    public static float readFloat(String str){
        return myPref.getFloat(str, 0);
    }

    // save values
    public static void write(String str, int val){
        SharedPreferences.Editor editor = myPref.edit();
        editor.putInt(str, val);
        editor.apply();
    }
    public static void write(String str, float val){
        SharedPreferences.Editor editor = myPref.edit();
        editor.putFloat(str, val);
        editor.apply();
    }

    public static void write(String str, String val){
        SharedPreferences.Editor editor = myPref.edit();
        editor.putString(str, val);
        editor.apply();
    }

}
