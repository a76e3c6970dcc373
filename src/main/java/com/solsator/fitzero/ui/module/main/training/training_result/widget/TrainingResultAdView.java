/*
 * Shows an optional promotional image on a result page and opens its web page when tapped. init
 * looks up the ad for a page type in a JSON map read from the online config key
 * training_results_ad. If a valid ad is found, it keeps the ad, makes the view visible, loads its
 * GIF and records a display event. onClick hides the view, opens the ad page in a web activity and
 * records a click event. Both events label the page by whether the page type equals "checked".
 */
package com.solsator.fitzero.ui.module.main.training.training_result.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.bean.config.TrainingResultAd;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.lang.reflect.Type;
import java.util.HashMap;

public class TrainingResultAdView extends ExImageView implements View.OnClickListener {

    private TrainingResultAd mTrainingResultAd;

    /**
     * Cached after the first successful parse, so fetchTrainingResultAd returns it without reading
     * the config again.
     */
    private HashMap<String, TrainingResultAd> trainingResultAdHashMap;

    private String mPageType;

    public TrainingResultAdView(Context context) {
        this(context, null);
    }

    public TrainingResultAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingResultAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void init(String pageType) {
        mPageType = pageType;
        trainingResultAdHashMap = fetchTrainingResultAd();
        // A missing map or missing key returns before any visibility change, so the view stays as
        // it was laid out.
        if (!(trainingResultAdHashMap != null && trainingResultAdHashMap.containsKey(pageType))) {
            return;
        }
        TrainingResultAd trainingResultAd = trainingResultAdHashMap.get(pageType);
        // The key may map to a null entry, so the value is checked again here before use.
        if (trainingResultAd == null || !trainingResultAd.isValid()) {
            return;
        }
        mTrainingResultAd = trainingResultAd;
        setVisibility(View.VISIBLE);
        loadGif(trainingResultAd.getGif());
        ZhuGeIO.Event.id("广告礼包 - 按钮 - 展示")
                .put("广告名称", mTrainingResultAd.getName())
                .put("跳转链接", mTrainingResultAd.getAdPage())
                .put("所在页面", "checked".equals(mPageType) ? "打卡完成页面" : "发布完成页面")
                .track();
    }

    private HashMap<String, TrainingResultAd> fetchTrainingResultAd() {
        if (trainingResultAdHashMap != null) {
            return trainingResultAdHashMap;
        }
        String trainingResultAdStr = OnlineConfig.getOnlineConfigParams(getContext(), "training_results_ad");
        // A null or empty config string yields null, which init treats as no ad for any page.
        if (TextUtils.isEmpty(trainingResultAdStr)) {
            return null;
        }
        Type type = new TypeToken<HashMap<String, TrainingResultAd>>() {
        }.getType();
        return (HashMap<String, TrainingResultAd>) GsonUtils.fromJson(trainingResultAdStr, type);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until init has found a valid ad.
        if (mTrainingResultAd == null) {
            return;
        }
        // Hides itself before opening the page; it only becomes visible again if init finds an ad
        // again.
        setVisibility(GONE);
        CommonWebViewActivity.start(getContext(), mTrainingResultAd.getAdPage());
        addLog();
    }

    private void addLog() {
        ZhuGeIO.Event.id("广告礼包 - 按钮 - 点击")
                .put("广告名称", mTrainingResultAd.getName())
                .put("跳转链接", mTrainingResultAd.getAdPage())
                .put("所在页面", "checked".equals(mPageType) ? "打卡完成页面" : "发布完成页面")
                .track();
    }

}
