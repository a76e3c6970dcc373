/*
 * Models a lesson's downloadable resource list as parsed from JSON, plus caching of it as JSON in
 * preferences. As a DownloadService.DownloadCallback it supplies a download id taken from the
 * category and a URL set made of the category icon, the background image and every resource URL.
 * setCategory must be called before getDownloadId, getUrls or onDownloadSuccess, since each of
 * them reads category. Static helpers build preference keys per plan and index or per category,
 * and store or load the whole object as JSON.
 */
package com.solsator.fitzero.models;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.tool.util.JsonUtils;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.util.DownloadUtils;
import com.solsator.fitzero.util.FileUtils;
import com.solsator.fitzero.util.PreferencesUtils;
import com.solsator.fitzero.util.TutorialUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LessonAllResources implements DownloadService.DownloadCallback {

    private CategoryResult category;
    private String status;
    private List<LessonResources> data;
    private long hb_data_version;

    /**
     * -1 means not computed yet. getAllFileSize fills it once and keeps it, so later download
     * changes do not alter it.
     */
    private long mFileSize = -1;

    public List<LessonResources> getData() {
        return data;
    }

    public long getDataVersion() {
        return hb_data_version;
    }

    /**
     * Only the status "ok" counts as using the cache; any other value, or null, gives false.
     */
    public boolean isUseCache() {
        return "ok".equals(status);
    }

    public void setCategory(CategoryResult category) {
        this.category = category;
    }

    public long getAllFileSize() {
        if (mFileSize == -1) {
            long result = 0;
            // Counts every resource when DownloadService.isDownloadAllowed() is true, and
            // otherwise only those that DownloadUtils.checkDownloaded does not report as
            // downloaded. Example: sizes 100 and 200, with the second downloaded, give 100.
            for (LessonResources resources : data) {
                if (DownloadService.isDownloadAllowed() || !DownloadUtils.checkDownloaded(resources.getUrl())) {
                    result += resources.getSize();
                }
            }
            mFileSize = result;
        }

        return mFileSize;
    }

    public String getAllFileSizeStr() {
        return FileUtils.formatByteToMb(getAllFileSize());
    }

    @Override
    public String getDownloadId() {
        return String.valueOf(category.id);
    }

    /**
     * Built once by getUrls; it is a set, so repeated URLs appear once.
     */
    private Set<String> mUrls;

    @Override
    public Set<String> getUrls() {
        if (mUrls == null) {
            mUrls = new HashSet<>();

            mUrls.add(category.icon);
            mUrls.add(category.background_image);

            for (LessonResources resources : data) {
                mUrls.add(resources.getUrl());
            }
        }

        return mUrls;
    }

    @Override
    public void onDownloadSuccess() {
        // Plan categories are not added to the downloaded tutorials.
        if (!category.isPlan()) {
            TutorialUtils.addDownloadedTutorials(ResourceUtils.getContext(), category.id, 0, true);
        }
    }

    public static class LessonResources {
        private long size;
        private String url;

        public String getUrl() {
            return url;
        }

        public long getSize() {
            return size;
        }
    }

    public static String getCacheKey(long categoryId, long planId, int index) {
        // A positive planId selects the plan key, otherwise the category key: plan 12 with index 3
        // gives resources_plan_id_12_index_3, and plan 0 with category 5 gives
        // resources_category_id_5. These match getPlanCacheKey and getCategoryCacheKey, so entries
        // saved one way can be read the other way.
        return planId > 0 ? String.format("resources_plan_id_%d_index_%d", planId, index) : String.format("resources_category_id_%d", categoryId);
    }

    public static LessonAllResources getResourcesCache(long categoryId, long planId, int index) {
        String resourceCache = PreferencesUtils.getString(getCacheKey(categoryId, planId, index));
        // The anonymous TypeToken gives Gson the target type for the stored JSON.
        return JsonUtils.getGson().fromJson(resourceCache, new TypeToken<LessonAllResources>() {
        }.getType());
    }

    public static void saveResourcesCache(long categoryId, long planId, int index, LessonAllResources resources) {
        // Serializes the whole object, and that JSON is what getResourcesCache and the matching
        // getters read back.
        String s = JsonUtils.getGson().toJson(resources);
        PreferencesUtils.putString(getCacheKey(categoryId, planId, index), s);
    }

    public static String getPlanCacheKey(long planId, int index) {
        return String.format("resources_plan_id_%d_index_%d", planId, index);
    }

    public static String getCategoryCacheKey(long categoryId) {
        return String.format("resources_category_id_%d", categoryId);
    }

    public static LessonAllResources getPlanResourcesCache(long planId, int index) {
        String resourceCache = PreferencesUtils.getString(getPlanCacheKey(planId, index));
        return JsonUtils.getGson().fromJson(resourceCache, new TypeToken<LessonAllResources>() {
        }.getType());
    }

    public static LessonAllResources getCategoryResourcesCache(long categoryId) {
        String resourceCache = PreferencesUtils.getString(getCategoryCacheKey(categoryId));
        return JsonUtils.getGson().fromJson(resourceCache, new TypeToken<LessonAllResources>() {
        }.getType());
    }

    public static void saveCategoryResourcesCache(long categoryId, LessonAllResources resources) {
        String s = JsonUtils.getGson().toJson(resources);
        PreferencesUtils.putString(getCategoryCacheKey(categoryId), s);
    }

    public static void savePlanResourcesCache(long planId, int index, LessonAllResources resources) {
        String s = JsonUtils.getGson().toJson(resources);
        PreferencesUtils.putString(getPlanCacheKey(planId, index), s);
    }
}
