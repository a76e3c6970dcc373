/*
 * Connects CacheManagerFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's field and attaches listeners that forward checkbox
 * changes to chooseSaveLocation and clicks to onClick. The four views that get listeners are also
 * kept here so unbind can detach them without another lookup. unbind clears the fragment's fields
 * and those listeners, and works once: a second call throws IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.cache_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class CacheManagerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private CacheManagerFragment target;

    /**
     * These hold the SD checkbox, phone checkbox, clear-video row and clear-other row, in that
     * order, each kept only so unbind can remove its listener.
     */
    private View view2131296414;
    private View view2131296410;
    private View view2131297155;
    private View view2131297154;

    @UiThread
    public CacheManagerFragment_ViewBinding(final CacheManagerFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the id is absent or the view has another
        // type, so every bound view must exist in the layout.
        target.mTvPhoneStorage = Utils.findRequiredViewAsType(source, R.id.tv_phone_storage, "field 'mTvPhoneStorage'", TextView.class);
        target.mTvPhoneStorageSpace = Utils.findRequiredViewAsType(source, R.id.tv_phone_storage_space, "field 'mTvPhoneStorageSpace'", TextView.class);
        // Views that need both a field and a listener are looked up once with findRequiredView,
        // then cast, so the field and the listener share one view.
        view = Utils.findRequiredView(source, R.id.cb_phone_storage, "field 'mCbPhoneStorage' and method 'chooseSaveLocation'");
        target.mCbPhoneStorage = Utils.castView(view, R.id.cb_phone_storage, "field 'mCbPhoneStorage'", CheckBox.class);
        view2131296410 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.chooseSaveLocation(p0, p1);
            }
        });
        target.mTvSdCardStorage = Utils.findRequiredViewAsType(source, R.id.tv_sd_card_storage, "field 'mTvSdCardStorage'", TextView.class);
        target.mTvSdCardStorageSpace = Utils.findRequiredViewAsType(source, R.id.tv_sd_card_storage_space, "field 'mTvSdCardStorageSpace'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_sd_card_storage, "field 'mCbSdCardStorage' and method 'chooseSaveLocation'");
        target.mCbSdCardStorage = Utils.castView(view, R.id.cb_sd_card_storage, "field 'mCbSdCardStorage'", CheckBox.class);
        view2131296414 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.chooseSaveLocation(p0, p1);
            }
        });
        target.mTvVideoCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_video_cache_size, "field 'mTvVideoCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_clear_video_cache_container, "field 'mLlClearVideoCacheContainer' and method 'onClick'");
        target.mLlClearVideoCacheContainer = Utils.castView(view, R.id.ll_clear_video_cache_container, "field 'mLlClearVideoCacheContainer'", LinearLayout.class);
        view2131297155 = view;
        // Debouncing suppresses repeat clicks that arrive before the main thread resets it, so a
        // quick double tap should not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvOtherCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_other_cache_size, "field 'mTvOtherCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_clear_other_cache_container, "field 'mLlClearOtherCacheContainer' and method 'onClick'");
        target.mLlClearOtherCacheContainer = Utils.castView(view, R.id.ll_clear_other_cache_container, "field 'mLlClearOtherCacheContainer'", LinearLayout.class);
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two storage containers are bound last and get no listeners, so unbind only nulls
        // their fields.
        target.mLlPhoneStorageContainer = Utils.findRequiredViewAsType(source, R.id.ll_phone_storage_container, "field 'mLlPhoneStorageContainer'", LinearLayout.class);
        target.mLlSdCardStorageContainer = Utils.findRequiredViewAsType(source, R.id.ll_sd_card_storage_container, "field 'mLlSdCardStorageContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CacheManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the guard above.
        this.target = null;

        target.mTvPhoneStorage = null;
        target.mTvPhoneStorageSpace = null;
        target.mCbPhoneStorage = null;
        target.mTvSdCardStorage = null;
        target.mTvSdCardStorageSpace = null;
        target.mCbSdCardStorage = null;
        target.mTvVideoCacheSize = null;
        target.mLlClearVideoCacheContainer = null;
        target.mTvOtherCacheSize = null;
        target.mLlClearOtherCacheContainer = null;
        target.mLlPhoneStorageContainer = null;
        target.mLlSdCardStorageContainer = null;

        ((CompoundButton) view2131296414).setOnCheckedChangeListener(null);
        view2131296414 = null;
        ((CompoundButton) view2131296410).setOnCheckedChangeListener(null);
        view2131296410 = null;
        view2131297155.setOnClickListener(null);
        view2131297155 = null;
        view2131297154.setOnClickListener(null);
        view2131297154 = null;
    }
}
