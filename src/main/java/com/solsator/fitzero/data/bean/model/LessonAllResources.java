/*
 * Describes the downloadable media of one course: resource URLs with byte sizes, a data version, a
 * response status and the course category. Static helpers turn an instance into Gson JSON and
 * store or load it in the exit-removed preferences, under a key built from a plan id and index or
 * from a category id. As a DownloadService item it reports the category id as the download id,
 * collects every URL to fetch, and records a downloaded tutorial on success. The category must be
 * set, through setCategory or the cached JSON, before the download methods run.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.DownloadUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.service.DownloadService;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LessonAllResources implements DownloadService.DownloadItem, Serializable {

    private List<LessonResources> data;    // 视频资源数据
    private long hb_data_version;          //  视频资源的版本信息
    private String status;                 // 响应状态
    private CategoryResult category;       // 课程中的 category
    /**
     * Cached total for getAllFileSize; -1 means not yet computed, so the sum runs at most once per
     * instance.
     */
    private long mFileSize = -1;
    private Set<String> mUrls;

    /**
     * A positive plan id wins over the category id: plan 12 at index 3 gives
     * resources_plan_id_12_index_3, while plan 0 with category 7 gives resources_category_id_7.
     * The formats match getPlanCacheKey and getCategoryCacheKey, so entries written by one family
     * of helpers can be read by the other.
     */
    public static String getCacheKey(long category_id, long plan_id, int plan_index) {
        String cacheKey;
        if (plan_id > 0) {
            cacheKey = String.format("resources_plan_id_%d_index_%d", plan_id, plan_index);
        } else {
            cacheKey = String.format("resources_category_id_%d", category_id);
        }
        return cacheKey;
    }

    /**
     * Gson rebuilds the object from the JSON text stored under the same key that
     * saveResourcesCache writes.
     */
    public static LessonAllResources getResourcesCache(long category_id, long plan_id, int plan_index) {
        LessonAllResources lessonResources;
        String JSON = PreferencesUtils
                .getExitRemovePreferences()
                .getString(getCacheKey(category_id, plan_id, plan_index));

        lessonResources = GsonUtils.getGson().fromJson(JSON, new TypeToken<LessonAllResources>() {
        }.getType());

        return lessonResources;
    }

    public static void saveResourcesCache(long category_id, long plan_id, int plan_index,
                                          LessonAllResources lessonResources) {

        String JSON = GsonUtils.getGson().toJson(lessonResources);

        PreferencesUtils
                .getExitRemovePreferences()
                .putString(getCacheKey(category_id, plan_id, plan_index), JSON);
    }

    public static String getPlanCacheKey(long plan_id, int plan_index) {
        String cacheKey = String.format("resources_plan_id_%d_index_%d", plan_id, plan_index);
        return cacheKey;
    }

    public static String getCategoryCacheKey(long category_id) {
        String cacheKey = String.format("resources_category_id_%d", category_id);
        return cacheKey;
    }

    public static LessonAllResources getPlanResourcesCache(long plan_id, int plan_index) {
        LessonAllResources lessonResources;
        String JSON = PreferencesUtils
                .getExitRemovePreferences()
                .getString(getPlanCacheKey(plan_id, plan_index));

        lessonResources = GsonUtils.getGson().fromJson(JSON, new TypeToken<LessonAllResources>() {
        }.getType());

        return lessonResources;
    }

    public static LessonAllResources getCategoryResourcesCache(long category_id) {
        LessonAllResources lessonResources;
        String JSON = PreferencesUtils
                .getExitRemovePreferences()
                .getString(getCategoryCacheKey(category_id));

        lessonResources = GsonUtils.getGson().fromJson(JSON, new TypeToken<LessonAllResources>() {
        }.getType());

        return lessonResources;
    }


    public static void saveCategoryResourcesCache(long category_id, LessonAllResources lessonResources) {
        String JSON = GsonUtils.getGson().toJson(lessonResources);

        PreferencesUtils
                .getExitRemovePreferences()
                .putString(getCategoryCacheKey(category_id), JSON);
    }

    public static void savePlanResourcesCache(long plan_id, int plan_index,
                                              LessonAllResources lessonResources) {

        String JSON = GsonUtils.getGson().toJson(lessonResources);

        PreferencesUtils
                .getExitRemovePreferences()
                .putString(getPlanCacheKey(plan_id, plan_index), JSON);
    }

    public List<LessonResources> getData() {
        return data;
    }

    public long getDataVersion() {
        return hb_data_version;
    }

    /**
     * True only when the status is exactly ok; a null status gives false.
     */
    public boolean isUseCache() {
        return "ok".equals(status);
    }

    public void setCategory(CategoryResult category) {
        this.category = category;
    }

    /**
     * Sums the sizes of every resource when isDownloadAllowed returns true, and otherwise only of
     * those DownloadUtils does not report as downloaded. For sizes 100 and 200 with the second
     * already downloaded and isDownloadAllowed false, the result is 100. The total is frozen in
     * mFileSize after the first call, so later download changes are not reflected.
     */
    public long getAllFileSize() {
        // 获取课程中的所有资源大小
        if (mFileSize == -1) {
            long totalSize = 0;
            for (LessonResources lesson : data) {
                //检查是否需要重新下载
                if (DownloadService.isDownloadAllowed() || !DownloadUtils.checkDownloaded(lesson.getUrl())) {
                    totalSize += lesson.getSize();
                }
            }
            mFileSize = totalSize;
        }
        return mFileSize;
    }

    public String getAllFileSizeStr() {
        return FileUtils.formatByteToMb(getAllFileSize());
    }

    @Override
    public String getDownloadId() {
        // Reads the category id, so a null category throws here.
        return String.valueOf(category.id);
    }

    @Override
    public Set<String> getUrls() {
        // Adds the category icon and background image before the resource URLs; the HashSet drops
        // duplicates, so a URL shared by two resources is fetched once. The set is built on the
        // first call and reused afterwards.
        if (mUrls == null) {
            mUrls = new HashSet<>();

            mUrls.add(category.icon);
            mUrls.add(category.background_image);

            for (LessonResources r : data) {
                mUrls.add(r.getUrl());
            }
        }
        return mUrls;
    }

    @Override
    public void onDownloadSuccess() {
        // Plan categories are skipped; only a plain category is recorded as downloaded.
        if (!category.isPlan()) {
            TutorialUtils.addDownloadedTutorials(ResourceUtils.getContext(), category.id, 0, true);
        }
    }

    /**
     * One media file as sent by the server, with its URL and the size in bytes that getAllFileSize
     * sums.
     */
    public static class LessonResources {
        private String url;
        private long size;

        public String getUrl() {
            return url;
        }

        public long getSize() {
            return size;
        }
    }
}
