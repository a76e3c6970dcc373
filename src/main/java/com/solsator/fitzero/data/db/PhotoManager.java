/*
 * Reads file paths of images in the Camera bucket from the device media store and delivers them as
 * Photo objects through an RxJava Observable. The query runs each time the Observable is
 * subscribed to, on the subscribing thread unless the caller applies a scheduler, and emits one
 * list then completes, or reports an error if reading rows throws. A single shared instance is
 * created on first request and keeps the Context it was given.
 */
package com.solsator.fitzero.data.db;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.data.api.PhotoApi;
import com.solsator.fitzero.data.bean.model.Photo;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class PhotoManager implements PhotoApi {

    private static PhotoManager sInstance;
    /**
     * Columns requested from the provider; the row loop reads only DATA, the file path.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_MODIFIED
    };

    private Context mContext;

    private PhotoManager(Context context) {
        mContext = context;
    }

    /**
     * Lazily created on the first call; the context passed then is kept, and contexts passed on
     * later calls are ignored.
     */
    public static PhotoManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PhotoManager(context);
        }
        return sInstance;
    }

    @Override
    public Observable<ArrayList<Photo>> getPhotos(final int limit) {
        Observable<ArrayList<Photo>> observable = Observable.create(
                new Observable.OnSubscribe<ArrayList<Photo>>() {
                    @Override
                    public void call(Subscriber<? super ArrayList<Photo>> subscriber) {
                        Cursor cursor = null;
                        ArrayList<Photo> photos = new ArrayList<>();
                        String sortOrder = null;
                        // With limit 20 the sort clause becomes "date_modified DESC limit 20", so
                        // the newest 20 by modification time come back; a limit of 0 or less
                        // leaves sortOrder null, returning every match in the provider's default
                        // order.
                        if (limit > 0) {
                            sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC limit " + limit;
                        }
                        LogUtils.d("mingjun", "getPhotos limitClause: " + sortOrder);
                        // Matches only rows whose bucket display name is exactly Camera; photos in
                        // other albums are skipped.
                        String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = 'Camera' ";
                        LogUtils.d("mingjun", "getPhotos selection: " + selection);
                        cursor = mContext.getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, null,
                                sortOrder);
                        // A null cursor or an empty result is not an error: an empty list is
                        // emitted and the stream completes.
                        if (cursor == null || !cursor.moveToFirst()) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            subscriber.onNext(photos);
                            subscriber.onCompleted();
                            return;
                        }
                        // Failures while reading rows go to onError instead of the list; finally
                        // closes the cursor on both paths.
                        try {
                            do {
                                String uri = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                photos.add(new Photo(uri));
                            } while (cursor.moveToNext());
                            subscriber.onNext(photos);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                });
        return observable;
    }
}
