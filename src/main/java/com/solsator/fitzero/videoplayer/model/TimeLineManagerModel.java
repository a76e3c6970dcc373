/*
 * Holds a lesson's parsed script: audio and video resource lists, widgets and calorie/due nodes
 * keyed by a long, and an overall due. It also acts as the DownloadService callback for that
 * lesson's files. setCategory must run before getDownloadId, getUrls or onDownloadSuccess, because
 * each of them reads the category. getAllFileSize and getUrls compute their result once and reuse
 * it afterwards. The static methods save the whole model as JSON in preferences and read it back,
 * using a key built from the lesson id.
 */
package com.solsator.fitzero.videoplayer.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.tool.util.JsonUtils;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.util.DownloadUtils;
import com.solsator.fitzero.util.FileUtils;
import com.solsator.fitzero.util.PreferencesUtils;
import com.solsator.fitzero.util.TutorialUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description:课程等各项剧本信息解析；
 */
public class TimeLineManagerModel implements DownloadService.DownloadCallback, Serializable {

    public String status;

    public long hb_data_version;

    public ArrayList<AudioModel> audio;

    public ArrayList<VideoModel> video;

    /**
     * Widget lists keyed by a long; each key can map to several WidgetModel entries.
     */
    public HashMap<Long, List<WidgetModel>> widget;

    public HashMap<Long, CalorieAndDueModel> node;

    public long due;

    /**
     * -1 means the size has not been computed yet; getAllFileSize replaces it on its first call.
     */
    private long mFileSize = -1;

    /**
     * True only when status is exactly "ok"; a null status gives false.
     */
    public boolean isUseCache() {
        return "ok".equals(status);
    }

    private CategoryResult mCategory;

    public void setCategory(CategoryResult categoryResult) {
        this.mCategory = categoryResult;
    }

    /**
     * Sums the sizes of files that still need downloading, keyed by URL so a shared URL counts
     * once. For example, two videos on the same URL at 10 MB plus one audio file at 2 MB give 12
     * MB. Later calls return the stored total even if download state has changed since.
     */
    public long getAllFileSize() {
        if (mFileSize == -1) {
            long size = 0;
            HashMap<String, Long> temp = new HashMap<>();
            for (VideoModel videoModel : video) {
                // When a forced download is on, every file counts, whether or not it was already
                // downloaded.
                if (DownloadService.isForceDownload() || !DownloadUtils.checkDownloaded(videoModel.getUrl())) {
                    temp.put(videoModel.getUrl(), videoModel.getSize());
                }
            }

            for (AudioModel audioModel : audio) {
                if (DownloadService.isForceDownload() || !DownloadUtils.checkDownloaded(audioModel.getUrl())) {
                    temp.put(audioModel.getUrl(), audioModel.getSize());
                }
            }

            // An audio entry with the same URL as a video overwrites the video's size in the map,
            // so the audio size is the one counted.
            for (String key : temp.keySet()) {
                size += temp.get(key);
            }
            mFileSize = size;
        }
        return mFileSize;
    }

    public String getAllFileSizeStr() {
        return FileUtils.formatByteToMb(getAllFileSize());
    }

    /**
     * Delegates to the category, which setCategory must have supplied.
     */
    @Override
    public String getDownloadId() {
        return mCategory.getDownloadId();
    }

    private Set<String> mUrls;

    /**
     * Built on first call from the category icon, the background image and every video and audio
     * URL, with duplicates removed by the set. The same set is returned afterwards, so URLs added
     * to the lists later are not included.
     */
    @Override
    public Set<String> getUrls() {
        if (mUrls == null) {
            mUrls = new HashSet<>();
            mUrls.add(mCategory.icon);
            mUrls.add(mCategory.background_image);

            for (VideoModel videoModel : video) {
                mUrls.add(videoModel.getUrl());
            }

            for (AudioModel audioModel : audio) {
                mUrls.add(audioModel.getUrl());
            }
        }
        return mUrls;
    }

    @Override
    public void onDownloadSuccess() {
        // Records the lesson as downloaded using the category's id and index.
        TutorialUtils.addDownloadedTutorials(ResourceUtils.getContext(), mCategory.id, mCategory.index, false);
    }

    /**
     * Example: lesson 42 gives the key "lesson_id_42".
     */
    public static String getCacheKey(long lessonId) {
        return String.format("lesson_id_%s", lessonId);
    }

    /**
     * 获取课程缓存剧本；
     *
     * @param lessonId 课程id；
     * @return 课程缓存剧本；
     */
    public static TimeLineManagerModel getScriptCache(long lessonId) {
        // When nothing is stored under the key, json is null and Gson returns null, so callers
        // must check the result.
        String json = PreferencesUtils.getString(getCacheKey(lessonId));

        Gson gson = JsonUtils.getGson();
        Type typeToken = new TypeToken<TimeLineManagerModel>() {}.getType();
        return gson.fromJson(json, typeToken);
    }

    /**
     * 保存课程剧本；
     *
     * @param lessonId    课程id；
     * @param scriptCache 课程剧本；
     */
    public static void saveScriptCache(long lessonId, TimeLineManagerModel scriptCache) {
        Gson gson = JsonUtils.getGson();
        // The resulting string replaces anything already stored for this lesson.
        String json = gson.toJson(scriptCache);

        PreferencesUtils.putString(getCacheKey(lessonId), json);

    }
}
