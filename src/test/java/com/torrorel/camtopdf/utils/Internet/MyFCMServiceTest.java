/*
 * Robolectric tests create MyFCMService through Robolectric's service controller and hand it one
 * data message and one notification message. Each time they read the notification posted to the
 * shadow NotificationManager, checking its text and, for the data message, that tapping it opens
 * MainActivity. A final step passes a new token and reads it back through MyShrdPref.
 */
package com.torrorel.camtopdf.utils.Internet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.torrorel.camtopdf.activities.MainActivity;
import com.torrorel.camtopdf.utils.MyShrdPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes become notifications that open the app; a new token is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFCMServiceTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets a freshly created
     * service.
     */
    private final MyFCMService service = Robolectric.buildService(MyFCMService.class).create().get();

    @Test
    public void aDataMessageIsNotifiedAndOpensTheApp() {
        // The payload is data only. The expected notification text comes from its message key.
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com")
                .addData("id", "1").addData("message", "Your PDF is ready").addData("title", "Done, at last")
                .build());

        Notification notification = posted();
        assertEquals("Your PDF is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent's saved intent targets MainActivity, so tapping the notification
        // opens the app.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNotificationMessageShowsItsBodyAndATokenIsKept() {
        Bundle message = new Bundle();
        // The gcm.n. keys are the form in which RemoteMessage carries a notification payload, so
        // this message has a title and body of its own.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "CamToPDF");
        message.putString("gcm.n.body", "New features inside");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals("New features inside", posted().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        service.onNewToken("device-token-1");
        assertEquals("device-token-1", MyShrdPref.getDeviceToken());
    }

    private static Notification posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0 and no tag.
        return shadowOf(manager).getNotification(0);
    }
}
