/*
 * Base for the timelines here: subclasses register values by time through addKeyPoint and read
 * them back by key through getKeyTimePoint or the field. It also turns a media URL into a local
 * file Uri.
 */
package com.solsator.fitzero.component.videoplayer.timeline;

import android.content.Context;
import android.net.Uri;

import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.component.videoplayer.utils.TimeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTimeLine<M> implements TimeLineInterface<M> {

    /**
     * Keys are stored after passing through TimeUtils.getTime, and a HashMap keeps no time order.
     */
    protected Map<Long, M> mKeyPoint = new HashMap<>();

    public static Uri getUrlFileUri(Context context, String url) {
        // Falls back to getDownloadFile when getDownloadedFile returns null for the url.
        File file = TutorialUtils.getDownloadedFile(context, url);
        if (file == null) {
            file = TutorialUtils.getDownloadFile(context, url);
        }
        return Uri.fromFile(file);
    }

    /**
     * 放到这个map里面的值，就是在start的时候需要注意的值
     * */
    protected void addKeyPoint(long keyPoint, M m) {
        mKeyPoint.put(TimeUtils.getTime(keyPoint), m);
    }

    @Override
    public Map<Long, M> getKeyTimePoint() {
        return mKeyPoint;
    }

}
