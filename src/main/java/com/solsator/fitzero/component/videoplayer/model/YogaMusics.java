/*
 * Supplies the music urls used during yoga through one lazily created shared instance. The
 * constructor reads the yoga_musics parameter from OwnOnlineConfigAgent and uses the built-in JSON
 * when that parameter is empty. It then parses the JSON with Gson into Data, whose yoga_musics key
 * holds the list. When parsing yields null, the list stays null.
 */
package com.solsator.fitzero.component.videoplayer.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 瑜伽运动时用的音乐链接
 */
public class YogaMusics implements Serializable{

    private static YogaMusics sInstance;

    /**
     * The class lock makes concurrent first calls share a single instance, and the configuration
     * is read only once, by that first call.
     */
    public static YogaMusics getInstance() {
        synchronized (YogaMusics.class) {
            if (sInstance == null) {
                sInstance = new YogaMusics();
            }
        }
        return sInstance;
    }

    private List<String> mMusics;

    /**
     * Used when the online parameter is null or empty; its top-level key must match the
     * yoga_musics annotation on Data.
     */
    private static final String DEFAULT_CONFIG_JSON = "" +
            "{\n" +
            "  \"yoga_musics\": [\n" +
            "    \"http://media.example/2cCPpAEB-a3s4-BZvw-NwUm-DRVzxNg0Drmd.mp3\",\n" +
            "    \"http://media.example/9XE5BuoK-0fHo-TweQ-1c7H-HPwWLBZwMpLZ.mp3\",\n" +
            "    \"http://media.example/2cO6UhMl-6JlZ-4n8w-rBqo-ZUDGFvG1Cxct.mp3\",\n" +
            "    \"http://media.example/Swroqqy0-KOnZ-VvCA-F5kW-w3cUlZANvBLe.mp3\",\n" +
            "    \"http://media.example/k19aoXfQ-ATiC-be1f-wDwl-BHm7WnDJyX0B.mp3\"\n" +
            "  ]\n" +
            "}";

    public YogaMusics() {
        String configJson = OwnOnlineConfigAgent.getInstance().getConfigParams("yoga_musics");
        if (TextUtils.isEmpty(configJson)) {
            configJson = DEFAULT_CONFIG_JSON;
        }
        Data data = GsonUtils.fromJson(configJson, Data.class);
        // A null parse result leaves mMusics null, which isEmpty treats as empty.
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

        @SerializedName("yoga_musics")
        private List<String> mMusics;

        public List<String> getMusics() {
            return mMusics;
        }
    }
}
