/*
 * Turns incoming Firebase Cloud Messaging messages into a notification that opens MainActivity and
 * stores each refreshed device token. Before every sendNotification call, onMessageReceived sets
 * the shared type field, and sendNotification reads it to decide whether to parse the text as JSON
 * or show it as is. A message with both a data and a notification payload posts twice, and because
 * both use notification id 0, the second replaces the first.
 */
package com.torrorel.camtopdf.utils.Internet;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torrorel.camtopdf.App;
import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.MainActivity;
import com.torrorel.camtopdf.utils.MyShrdPref;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFCMService extends FirebaseMessagingService {
    /**
     * onMessageReceived sets this just before each sendNotification call; "json" or "message"
     * selects the parsing branch.
     */
    String type = "";


    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Data payload
        if (remoteMessage.getData().size() > 0) {
            type = "json";
            sendNotification(new JSONObject(remoteMessage.getData()).toString());
        }

        // Notification payload
        if (remoteMessage.getNotification() != null) {
            type = "message";
            sendNotification(remoteMessage.getNotification().getBody());
        }

        // This is null when the data payload has no collectionID key; the value is only logged.
        String nService = remoteMessage.getData().get("collectionID");
        Log.e("MyFCMessagingService", "received value = " + nService);
    }

    void sendNotification(String message) {
        String msgStr = "";

        if (type.equals("json")) {
            // Json Object
            try {
                // Text is shown only when both "id" and "message" are present. A missing "id"
                // throws first and leaves the text empty, and then nothing is posted.
                JSONObject jsonObject = new JSONObject(message);
                jsonObject.getString("id");
                msgStr = jsonObject.getString("message");
                // The title is read but not used, and a missing title throws only after msgStr is
                // set, so the notification is still posted.
                jsonObject.getString("title");
            } catch (JSONException e) {
                // keeps whatever message was read before the failure
                Log.e("MyFCMessagingService", "sendNotification: " + e.getMessage(), e);
                if (msgStr.isEmpty()) return;
            }
        } else if (type.equals("message")) {
            // Display the message as is
            msgStr = message;
        }

        // Notification
        Intent intent = new Intent(this, MainActivity.class);

        // flag
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes the pending intent usable once, and CLEAR_TOP
        // brings an existing MainActivity forward by closing the activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0
                , intent, PendingIntent.FLAG_ONE_SHOT);

        // Notification sound
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Notification builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getContext());
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(msgStr);
        builder.setSound(defaultSoundUri);
        builder.setSmallIcon(R.drawable.ic_launcher_foreground);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_foreground));
        builder.setAutoCancel(true);

        // Vibrator
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 1 sec
        vibrator.vibrate(1000);
        builder.setContentIntent(pendingIntent);

        // Notification manager
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is always 0, each new notification replaces the one still shown.
        notificationManager.notify(0, builder.build());
    }

    @Override
    public void onNewToken(@NonNull String mToken) {
        Log.e("Device-Reg-Token", "Refreshed token: " + mToken);
        if (mToken != null) {
            // Saves the token through MyShrdPref each time Firebase issues a new one.
            MyShrdPref.saveDeviceToken(mToken);
        }
    }
}
