package com.torrorel.camtopdf.models;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One photo of the in-app gallery. A new image takes as id the next free position of the
 * gallery, so the count must follow every removal.
 */
public class ACapturedImage {

    private static int count = 0;

    private int id;
    private Bitmap bitmap;
    private Uri uri;

    public ACapturedImage() {
        this.id = count++;
    }

    /**
     * An image was dropped, or a new one never arrived: its position is free again.
     */
    public static void notifyAnImageRemoved() { count--; }

    /**
     * The gallery was emptied: the next image is the first.
     */
    public static void notifyNewGallery() { count = 0; }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

    public Uri getUri() { return uri; }
    public void setUri(Uri uri) { this.uri = uri; }
}
