/*
 * Sends a OneSignal push notification with English text to a single player id through the
 * OneSignal client.
 */
package com.torrorel.camtopdf.utils.Internet.one_signal;

import androidx.annotation.NonNull;

import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// OneSignal notification sent to a single player
// It takes two parameter
public abstract class OnSi_PostNotification_UserToUser {

    public static void post(@NonNull String text, @NonNull String playerOrUserId) {
        try {
            JSONObject notificationContent = new JSONObject();
            // Builds {"contents":{"en":text},"include_player_ids":[id]}. With a null handler the
            // send result is not reported back, and a JSON error is only printed.
            notificationContent.put("contents", new JSONObject().put("en", String.valueOf(text)));
            notificationContent.put("include_player_ids", new JSONArray().put(String.valueOf(playerOrUserId)));

            OneSignal.postNotification(notificationContent, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
