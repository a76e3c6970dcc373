/*
 * Holds a lesson's playback script as Gson parses it: clips, widgets, nodes, title films,
 * background music and a finish clip. The same object serves as the download job for that script.
 * getDownloadItems lazily builds a url-to-size map from the downloadable parts, and getUrls,
 * equals and hashCode all derive from that map, so two scripts naming the same files compare
 * equal. getUnDownloadedFileSize walks the same parts, checks each url, and reports clips that
 * lack a url to CrashPlatform. Scripts are cached as JSON per lesson id through getScriptCache and
 * saveScriptCache.
 */
package com.solsator.fitzero.component.videoplayer.model;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.service.DownloadService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TimeLineManagerModel implements Serializable, DownloadService.DownloadModel, DownloadService.DownloadItem {
    /** The middle lesson screen's script cache check: it sends hb_data_version; "ok" means the cached script is current. */
    public String status;
    public long hb_data_version;
    /** The course whose lesson the middle lesson screen plays; it names the download there. */
    private CategoryResult mCategory;

    public long due;
    /**
     * Gson turns the JSON object's string keys into these Long keys.
     */
    public HashMap<Long, CalorieAndDueModel> node;
    public ArrayList<VideoModel> video;
    public ArrayList<AudioModel> audio;
    /**
     * Each Long key holds a list of widgets; Gson converts the object's string keys into Long
     * values.
     */
    public HashMap<Long, List<WidgetModel>> widget;

    //课程标题的视频
    @SerializedName("title_films")
    private ArrayList<TitleFilm> titleFilms;

    /**
     * No annotation renames this field, so its JSON key is explain_video exactly.
     */
    private HashMap<Integer, ExplainVideoModel> explain_video;

    //0 是每次都播放 1 是只播放一次
    @SerializedName("title_film_repeat_num")
    private int mTitleFilmRepeatNum;

    /**
     * When set, this supplies the download id and the lesson name used in crash reports. When
     * null, the course's id is used and the name is empty.
     */
    private Lesson mLesson;

    @SerializedName("music")
    private MusicModel mMusicModel;

    /**
     * Put into the download map whenever this object is non-null, but counted in the pending size
     * only when its url is non-empty.
     */
    @SerializedName("finish_audio")
    private FinishAudioModel mFinishAudioModel;

    /**
     * Changed only through setDownloaded; nothing in this class computes it.
     */
    private boolean mIsDownloaded;

    private long mAllFileSize;

    //注意只要有修改 audio. video 等里面的内容，都要重置这个缓存
    private Map<String, Long> mDownloadItemsMap;

    /**
     * Gson can use this no-argument constructor when it parses a script.
     */
    public TimeLineManagerModel() {

    }

    /**
     * The key is lesson_id_ followed by the id, so id 42 gives lesson_id_42 and each lesson gets
     * its own cache entry.
     */
    private static String getCacheKey(long lessonId) {
        return String.format("lesson_id_%s", lessonId);
    }

    /**
     * Reads the JSON that saveScriptCache stored for this lesson id and parses it back into a
     * script; the id only selects the key.
     */
    public static TimeLineManagerModel getScriptCache(long lessonId) {
        String json = PreferencesUtils.getExitRemovePreferences().getString(getCacheKey(lessonId));
        return GsonUtils.fromJson(json, new TypeToken<TimeLineManagerModel>() {}.getType());
    }

    /**
     * Stores the script's JSON under the key that getCacheKey gives for this lesson id.
     */
    public static void saveScriptCache(long lessonId, TimeLineManagerModel timeLineManagerModel) {
        String json = GsonUtils.toJson(timeLineManagerModel);
        PreferencesUtils.getExitRemovePreferences().putString(getCacheKey(lessonId), json);
    }

    public Lesson getLesson() {
        return mLesson;
    }

    public void setLesson(Lesson lesson) {
        this.mLesson = lesson;
    }

    /**
     * A null status gives false, because equals is called on the literal.
     */
    public boolean isUseCache() {
        return "ok".equals(status);
    }

    public void setCategory(CategoryResult category) {
        mCategory = category;
    }

    /** The size still to download, e.g. "12.3M". */
    @WorkerThread
    public String getAllFileSizeStr() {
        // Runs getUnDownloadedFileSize, which checks every file url, so this method carries the
        // same worker-thread mark.
        return FileUtils.formatByteToMb(getUnDownloadedFileSize(ResourceUtils.getContext()));
    }

    /** The script's files and the course's icon and background (setCategory first). */
    @Override
    public Set<String> getUrls() {
        // Copying the keys lets the icon and background be added without touching the cached map,
        // and the set keeps a repeated url only once.
        Set<String> urls = new HashSet<>(getDownloadItems().keySet());
        urls.add(mCategory.icon);
        urls.add(mCategory.background_image);
        return urls;
    }

    @Override
    public void onDownloadSuccess() {
        // Needs setCategory to have been called, because mCategory is dereferenced here.
        mCategory.onDownloadSuccess();
    }

    // ----------------------------------------- DownloadModel 实现类 ---------------------------------------------

    @WorkerThread
    public long getUnDownloadedFileSize(Context context) {
        // Adds up the sizes of files not yet downloaded across clips, title films, the finish clip
        // and songs. A url listed in several parts adds its size each time. For example, two
        // missing clips of 3,000,000 and 1,000,000 bytes give 4,000,000.
        long unDownloadedFileSize = 0;

        if (video != null) {
            for (VideoModel videoModel : video) {
                if (!isDownloaded(context, videoModel.getUrl())) {
                    unDownloadedFileSize += videoModel.getSize();
                }

                // Runs for every clip, downloaded or not, and reports any clip whose url is empty.
                postVideoException(videoModel);
            }
        }

        if (audio != null) {
            for (AudioModel audioModel : audio) {
                if (!isDownloaded(context, audioModel.getUrl())) {
                    unDownloadedFileSize += audioModel.getSize();
                }

                postAudioException(audioModel);
            }
        }

        // Title films are checked through getVideo and, unlike clips, are never reported.
        if (titleFilms != null && !titleFilms.isEmpty()) {
            for (TitleFilm titleFilm : titleFilms) {
                if (!isDownloaded(context, titleFilm.getVideo())) {
                    unDownloadedFileSize += titleFilm.getSize();
                }
            }
        }

        // Skipped when the finish clip's url is empty, so it then adds nothing.
        if (mFinishAudioModel != null && !TextUtils.isEmpty(mFinishAudioModel.getUrl())) {
            if (!isDownloaded(context, mFinishAudioModel.getUrl())) {
                unDownloadedFileSize += mFinishAudioModel.getSize();
            }
        }

        // hasMusics has already confirmed that the album exists and its song list is non-empty.
        if (hasMusics()) {
            List<MusicModel.AlbumEntity.SongEntity> songs = mMusicModel.getAlbum().getSongs();
            for (MusicModel.AlbumEntity.SongEntity song : songs) {
                if (!isDownloaded(context, song.getUrl())) {
                    unDownloadedFileSize += song.getSize();
                }
            }
        }

        return unDownloadedFileSize;
    }

    private boolean isDownloaded(Context context, String url) {
        return TutorialUtils.isDownloadedFile(context, url);
    }

    /**
     * Falls back to mCategory when mLesson is null, so at least one of the two must be set.
     */
    @Override
    public String getDownloadId() {
        // The id is the lesson id, or the course's where the middle screen set a course instead.
        return mLesson == null ? mCategory.getDownloadId() : String.valueOf(mLesson.getId());
    }

    @Override
    public Map<String, Long> getDownloadItems() {
        // Built once and then reused. Parts are added in this order: clips, audio, title films,
        // finish clip, songs. Later puts overwrite earlier ones, so for a shared url the size from
        // the last part wins.
        if (mDownloadItemsMap == null) {
            mDownloadItemsMap = new HashMap<>();
            add(mDownloadItemsMap, video);
            add(mDownloadItemsMap, audio);
            add(mDownloadItemsMap, titleFilms);
            if (mFinishAudioModel != null) {
                // Added whenever the object exists, even if its url is empty or null, which
                // differs from the size sum.
                mDownloadItemsMap.put(mFinishAudioModel.getUrl(), mFinishAudioModel.getSize());
            }
            if (hasMusics()) {
                List<MusicModel.AlbumEntity.SongEntity> songs = mMusicModel.getAlbum().getSongs();
                add(mDownloadItemsMap, songs);
            }
        }
        return mDownloadItemsMap;
    }

    private void add(Map<String, Long> target, List<? extends DownloadItem> downloadItems) {
        // Skips a null target and a null or empty list; items are stored by url, and a repeated
        // url keeps the later size.
        if (downloadItems != null && !downloadItems.isEmpty() && (target != null)) {
            for (DownloadItem item : downloadItems) {
                target.put(item.getUrl(), item.getSize());
            }
        }
    }

    // ----------------------------------------- End ---------------------------------------------

    public boolean hasTitleFilms(){
        return titleFilms != null && !titleFilms.isEmpty();
    }

    public ArrayList<TitleFilm> getTitleFilms(){
        return titleFilms;
    }

    /**
     * Only the presence of the video list counts, so an empty list still passes.
     */
    public boolean isValid() {
        //如果没有 video 就认为是非法的
        return video != null;
    }

    public HashMap<Integer, ExplainVideoModel> getExplain_video() {
        return explain_video;
    }

    public void setExplain_video(HashMap<Integer, ExplainVideoModel> explain_video) {
        this.explain_video = explain_video;
    }

    /**
     * 标题片只会被播放一次
     */
    public boolean isOnlyOncePlayTitleFilm() {
        return mTitleFilmRepeatNum == 1;
    }

    /**
     * 标题片会每次都播放
     */
    public boolean isEveryTimePlayTitleFilm() {
        return mTitleFilmRepeatNum == 0;
    }

    /**
     * 标题片不播放
     */
    public boolean isNoPlayTitleFilm() {
        // Values other than -1, 0 and 1 satisfy none of the three checks.
        return mTitleFilmRepeatNum == -1;
    }

    public int getTitleFilmRepeatNum() {
        return mTitleFilmRepeatNum;
    }

    public void setTitleFilmRepeatNum(int mTitleFilmRepeatNum) {
        this.mTitleFilmRepeatNum = mTitleFilmRepeatNum;
    }

    /**
     * Reports a clip whose url is null or empty by name, without throwing.
     */
    private void postVideoException(VideoModel videoModel) {
        if (TextUtils.isEmpty(videoModel.getUrl())) {
            String exceptionName = "视频";
            postException(exceptionName, videoModel.getName());
        }
    }

    private void postAudioException(AudioModel audioModel) {
        if (TextUtils.isEmpty(audioModel.getUrl())) {
            String exceptionName = "音频";
            postException(exceptionName, audioModel.getName());
        }
    }

    /**
     * getCategoryName gives the lesson name, or an empty string when no lesson is set.
     */
    private void postException(String exceptionName, String name) {
        String category = getCategoryName();
        String exceptionMsg = exceptionName + "[ 名称 = " + name + ", 关联课程 = " + category + " ] 的下载链接为 null";
        CrashPlatform.postCatchedException(exceptionMsg);
    }

    private String getCategoryName() {
        return mLesson != null ? mLesson.getName() : "";
    }

    public MusicModel getMusicModel() {
        return mMusicModel;
    }

    /**
     * Clears the cached download map so the next getDownloadItems call rebuilds it with the new
     * songs.
     */
    public void setMusicModel(MusicModel musicModel) {
        mMusicModel = musicModel;
        mDownloadItemsMap = null;
    }

    public FinishAudioModel getFinishAudioModel() {
        return mFinishAudioModel;
    }

    /**
     * Clears the cached map for the same reason setMusicModel does.
     */
    public void setFinishAudioModel(FinishAudioModel finishAudioModel) {
        mFinishAudioModel = finishAudioModel;
        mDownloadItemsMap = null;
    }

    /**
     * True only when the album and its song list exist and the list has at least one entry.
     */
    public boolean hasMusics() {
        return mMusicModel != null && mMusicModel.getAlbum() != null
                && mMusicModel.getAlbum().getSongs() != null && !mMusicModel.getAlbum().getSongs().isEmpty();
    }

    /**
     * Equality rests only on the set of download urls, not on the lesson, the status or the sizes.
     * Both maps are built here on first use and then cached.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimeLineManagerModel that = (TimeLineManagerModel) o;

        return getDownloadItems().keySet().equals(that.getDownloadItems().keySet());
    }

    @Override
    public int hashCode() {
        // Matches equals, since both use the same url key set; the value changes if the map is
        // cleared and rebuilt with different urls.
        return getDownloadItems().keySet().hashCode();
    }

    public boolean isDownloaded() {
        return mIsDownloaded;
    }

    /**
     * A flag set from outside; getUnDownloadedFileSize does not consult it.
     */
    public void setDownloaded(boolean downloaded) {
        mIsDownloaded = downloaded;
    }
}
