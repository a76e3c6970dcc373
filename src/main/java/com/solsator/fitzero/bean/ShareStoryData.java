/*
 * Pairs a Bitmap with a StoryResult so both travel together as one object.
 */
package com.solsator.fitzero.bean;

import android.graphics.Bitmap;

public class ShareStoryData {
    public Bitmap sharedBitmap;
    public StoryResult storyResult;
}
