/*
 * A Robolectric test saves a phone number and user id in one call, writes a name and an int
 * through write, and reads each value back. It then checks that clear() empties them all.
 */
package com.torrorel.camtopdf.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Preferences the App set up at start.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShrdPrefTest {

    @Test
    public void phoneAndUserIdAreKeptApartUntilCleared() {
        MyShrdPref.savePhoneNumber("+15550100", "user-42");
        MyShrdPref.write(MyShrdPref.NAMES.USER_NAME, "Ada");
        MyShrdPref.write("launches", 3);
        assertEquals("+15550100", MyShrdPref.getPhoneNumber());
        assertEquals("user-42", MyShrdPref.getUserID());
        assertEquals("Ada", MyShrdPref.readString(MyShrdPref.NAMES.USER_NAME));
        assertEquals(3, MyShrdPref.readInt("launches"));

        MyShrdPref.clear();
        assertNull(MyShrdPref.getPhoneNumber());
        assertNull(MyShrdPref.getUserID());
        assertNull(MyShrdPref.readString(MyShrdPref.NAMES.USER_NAME));
        // After clear(), the image name counter starts again at camToPDF_img1.
        assertEquals("camToPDF_img1", MyShrdPref.imgName());
    }
}
