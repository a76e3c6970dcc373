/*
 * Provides the list of relaxing music URLs, read once from the online config key relax_musics and
 * falling back to a built-in JSON list when that entry is empty. Both sources share the same JSON
 * shape, which is parsed into the private Data class.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.GsonUtils;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;

import java.io.Serializable;
import java.util.List;

public class RelaxMusics implements Serializable {

    private static final String DEFAULT_CONFIG_JSON =
            "{\n" +
                    "  \"relax_musics\": [\n" +
                    "    \"http://cdn.media.example/xAev64f5-4VID-tT13-BvEC-WeVn5eTS8vqs.mp3\",\n" +
                    "    \"http://cdn.media.example/oJ0qBylc-zvV4-tPBN-qDPu-SqgpwMJTgUAo.mp3\",\n" +
                    "    \"http://cdn.media.example/qZ6Tzef1-GyxS-LRo2-W4qT-TT5oFTceSBhE.mp3\"\n" +
                    "  ]\n" +
                    "}";

    private static RelaxMusics sInstance;

    private List<String> mMusics;

    public RelaxMusics() {
        String json = OwnOnlineConfigAgent.getInstance().getConfigParams("relax_musics");
        if (TextUtils.isEmpty(json)) {
            json = DEFAULT_CONFIG_JSON;
        }
        Data data = GsonUtils.fromJson(json, RelaxMusics.Data.class);
        // If parsing gives null, mMusics stays null; isEmpty covers that case.
        if (data != null) {
            mMusics = data.getMusics();
        }
    }

    public static RelaxMusics getInstance() {
        // Locks on the class for each call so getInstance builds at most one instance; it is never
        // rebuilt, so later config changes are not picked up.
        synchronized (RelaxMusics.class) {
            if (sInstance == null) {
                sInstance = new RelaxMusics();
            }
        }
        return sInstance;
    }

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
