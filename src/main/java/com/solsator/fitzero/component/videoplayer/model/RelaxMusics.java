/*
 * Supplies the list of music urls for rest periods through one lazily created shared instance. The
 * constructor asks OwnOnlineConfigAgent for the relax_musics parameter and falls back to the
 * built-in JSON when that parameter is empty. It then parses the JSON with Gson into Data, whose
 * relax_musics key holds the list.
 */
package com.solsator.fitzero.component.videoplayer.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 休息时的音乐
 */
public class RelaxMusics implements Serializable{

    private static RelaxMusics sInstance;

    /**
     * The class lock makes concurrent first calls share one instance, and the configuration is
     * read only once, by that first call.
     */
    public static RelaxMusics getInstance() {
        synchronized (RelaxMusics.class) {
            if (sInstance == null) {
                sInstance = new RelaxMusics();
            }
        }
        return sInstance;
    }

    private List<String> mMusics;

    /**
     * Used when the online parameter is null or empty; its top-level key must match the
     * relax_musics annotation on Data.
     */
    private static final String DEFAULT_CONFIG_JSON = "" +
            "{\n" +
            "  \"relax_musics\": [\n" +
            "    \"http://media.example/xAev64f5-4VID-tT13-BvEC-WeVn5eTS8vqs.mp3\",\n" +
            "    \"http://media.example/oJ0qBylc-zvV4-tPBN-qDPu-SqgpwMJTgUAo.mp3\",\n" +
            "    \"http://media.example/qZ6Tzef1-GyxS-LRo2-W4qT-TT5oFTceSBhE.mp3\"\n" +
            "  ]\n" +
            "}";

    public RelaxMusics() {
        String configJson = OwnOnlineConfigAgent.getInstance().getConfigParams("relax_musics");
        if (TextUtils.isEmpty(configJson)) {
            configJson = DEFAULT_CONFIG_JSON;
        }
        Data data = GsonUtils.fromJson(configJson, Data.class);
        // When parsing yields null, mMusics stays null and isEmpty reports true.
        if (data != null) {
            mMusics = data.getMusics();
        }
    }

    /**
     * True for a null list as well as an empty one; getMusics can still return null, so check this
     * first.
     */
    public boolean isEmpty() {
        return mMusics == null || mMusics.isEmpty();
    }

    public List<String> getMusics() {
        return mMusics;
    }

    private static class Data implements Serializable {

        @SerializedName("relax_musics")
        private List<String> mMusics;

        public List<String> getMusics() {
            return mMusics;
        }
    }
}
