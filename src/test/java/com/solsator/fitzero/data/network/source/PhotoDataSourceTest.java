/*
 * Registers a media-store provider with Robolectric's content resolver and reads photos through
 * PhotoDataSource. It checks the order of the photos, the selection argument, and the sort clause
 * with its limit. The provider records the arguments of the last query and returns two camera
 * rows, newer first.
 */
package com.solsator.fitzero.data.network.source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.solsator.fitzero.data.bean.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

/** The post-feed picture screen's list of camera photos, newest first, read from the media store. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDataSourceTest {

    /** The device's media store, holding two camera pictures. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Kept from the last query so the test can check what PhotoDataSource asked for.
         */
        String[] selectionArgs;
        String sortOrder;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            this.selectionArgs = selectionArgs;
            this.sortOrder = sortOrder;
            // The cursor uses the caller's projection, and each row's four values fill those
            // columns by position.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The newer row comes first, as the DESC sort would return it, and the source is
            // expected to keep that order.
            cursor.addRow(new Object[]{2, "Camera", "/sdcard/DCIM/Camera/b.jpg", 200});
            cursor.addRow(new Object[]{1, "Camera", "/sdcard/DCIM/Camera/a.jpg", 100});
            return cursor;
        }

        /**
         * onCreate returns true so the provider counts as loaded. The other calls are not used
         * here and return empty values.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void listsTheNewestCameraPhotosByPath() {
        MediaStoreProvider mediaStore = new MediaStoreProvider();
        // Registering under the media store's authority sends the resolver's media-URI queries to
        // this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);

        List<Photo> photos = PhotoDataSource.getInstance()
                .getPhotos(RuntimeEnvironment.getApplication(), 30).toBlocking().single();

        assertEquals(2, photos.size());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", photos.get(0).path);
        assertArrayEquals(new String[]{"Camera"}, mediaStore.selectionArgs);
        // The limit is appended to the sort order, after the date order.
        assertEquals("date_modified DESC limit 30", mediaStore.sortOrder);
    }
}
