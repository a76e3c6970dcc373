/*
 * Download model for a whole plan that merges every lesson's URL-to-size map into one map. Both
 * levels build their map lazily on the first getDownloadItems call and return the cached map
 * afterwards. downloadId and the downloaded flag are not in the JSON mapping and are set locally.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.component.videoplayer.model.DownloadItem;
import com.solsator.fitzero.service.DownloadService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanDownloadResource implements DownloadService.DownloadModel {

    @SerializedName("total_count") private int totalCount;
    @SerializedName("total_size") private int totalSize;
    @SerializedName("resources") private List<LessonDownloadResource> resources;

    private String downloadId;
    private Map<String, Long> downloadItems;
    private boolean downloaded;

    @Override
    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public Map<String, Long> getDownloadItems() {
        if (downloadItems == null) {
            // totalCount is only a capacity hint. Because the map is built once, later changes to
            // resources are not reflected.
            downloadItems = new HashMap<>(totalCount);
            if (resources != null && !resources.isEmpty()) {
                for (LessonDownloadResource resource : resources) {
                    // If the same URL appears in two lessons, putAll keeps the size from the later
                    // lesson. The merged map can then have fewer entries than totalCount.
                    downloadItems.putAll(resource.getDownloadItems());
                }
            }
        }
        return downloadItems;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public static class LessonDownloadResource implements DownloadService.DownloadModel {
        @SerializedName("lesson_id") private String lessonId;
        @SerializedName("total_count") private int totalCount;
        @SerializedName("total_size") private int totalSize;
        @SerializedName("resources") private List<DownloadItemImpl> resources;

        private Map<String, Long> downloadItems;

        /**
         * Overwrites lessonId, which is also what getDownloadId returns.
         */
        public void setId(String id) {
            this.lessonId = id;
        }

        @Override
        public String getDownloadId() {
            return lessonId;
        }

        @Override
        public Map<String, Long> getDownloadItems() {
            if (downloadItems == null) {
                // Keyed by URL, so a repeated URL keeps the last item's size. A null or empty
                // resources list yields an empty map that stays cached.
                downloadItems = new HashMap<>(totalCount);
                if (resources != null && !resources.isEmpty()) {
                    for (DownloadItemImpl resource : resources) {
                        downloadItems.put(resource.getUrl(), resource.getSize());
                    }
                }
            }
            return downloadItems;
        }

        public static class DownloadItemImpl implements DownloadItem {

            @SerializedName("url") private String url;
            /**
             * The int size is widened to long by getSize.
             */
            @SerializedName("size") private int size;

            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public long getSize() {
                return size;
            }
        }

    }
}
