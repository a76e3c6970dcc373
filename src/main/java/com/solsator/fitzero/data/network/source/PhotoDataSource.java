/*
 * Reads image file paths from the device's external MediaStore and delivers them as one list
 * through an RxJava Observable. getPhotos builds a deferred Observable, so the ContentResolver
 * query runs on each subscription, on the subscribing thread. Each row becomes a Photo built from
 * its DATA column, then the list is emitted once and the stream completes.
 */
package com.solsator.fitzero.data.network.source;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.data.bean.model.Photo;
import com.solsator.fitzero.data.network.api.PhotoApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PhotoDataSource implements PhotoApi {

    private static PhotoDataSource sInstance;

    public static PhotoDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new PhotoDataSource();
        }
        return sInstance;
    }

    private PhotoDataSource() {

    }

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_MODIFIED
    };

    @Override
    public Observable<List<Photo>> getPhotos(final Context context, final int limitCount) {

        return Observable.create(new Observable.OnSubscribe<List<Photo>>() {

            @Override
            public void call(Subscriber<? super List<Photo>> subscriber) {

                List<Photo> photos = new ArrayList<>();

                //包含limitCount，就按照DATE_MODIFIED从大往小排序后取limitCount条。


                String limitClause = null;
                // The "?" is bound to the literal "Camera" in the query below, so only images
                // whose bucket display name equals "Camera" match.
                String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ? ";

                //获取指定数目的图片
                if (limitCount > 0) {
                    // The limit rides on the string passed as the query's sortOrder argument;
                    // limitCount 30 gives "date_modified DESC limit 30". With zero or a negative
                    // count the sort order stays null, so no limit is added.
                    limitClause = MediaStore.MediaColumns.DATE_MODIFIED + " DESC" + " limit " + limitCount;
                }

                LogUtils.d("jordan", "getPhotos limitClause: " + limitClause);

                LogUtils.d("jordan", "getPhotos selection: " + selection);


                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, new String[]{"Camera"}, limitClause);

                // A null cursor or one with no rows yields an empty list and completion, not an
                // error. The cursor is closed here because the finally below only covers the other
                // branch.
                if (cursor == null || !cursor.moveToFirst()) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    subscriber.onNext(photos);
                    subscriber.onCompleted();
                } else {
                    try {
                        do {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));


                            Photo photo = new Photo(path);
                            photos.add(photo);

                        } while (cursor.moveToNext());
                        subscriber.onNext(photos);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        cursor.close();
                    }
                }
            }
        });

    }
}
