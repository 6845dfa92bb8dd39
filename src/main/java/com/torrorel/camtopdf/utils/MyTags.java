/*
 * Holds shared string constants: preference keys used by MyShrdPref, database node names and
 * navigation keys.
 */
package com.torrorel.camtopdf.utils;

public class MyTags {
    // sharedPreference Keys
    public static final String SP_FBDB_USER_ID ="fbdb_UserID";
    public static final String SP_PHONE_NUMBER ="phoneNumber";

    // FireBase Real Time Database Tags
    public static final String FBDB_USERS = "Users", FBDB_COMMITTEES = "Committees", FBDB_PAYMENTS = "Payments";

    // navigation keys
    public final static String NAV_RECORDS = "records", NAV_DETAILS = "details", NAV_TOTAL_COMMITTEES = "totalCommittees";

    /**
     * The private constructor keeps the class constant-only.
     */
    private MyTags() { }
}
