/*
 * Binds the views of a CacheManagerFragment's layout into its fields and routes their events back
 * to it. bind looks up each view by id in source through finder, casts it into the matching field
 * on target, and attaches listeners. The two save-location checkboxes send checked changes to
 * chooseSaveLocation. The two clear containers send debounced clicks to onClick. unbind nulls the
 * same twelve fields that bind set.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * Generic over T so the same binding serves any CacheManagerFragment subtype; it assigns the
 * fields directly, so they must be visible within the package.
 */
public class CacheManagerFragment$$ViewBinder<T extends com.solsator.fitzero.ui.settings.fragment.CacheManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each cast field receives the view from the lookup just
    // before it.
    View view;
    // The description string names the field being bound, so a missing id fails with a message
    // that identifies which field it was.
    view = finder.findRequiredView(source, R.id.tv_phone_storage, "field 'mTvPhoneStorage'");
    target.mTvPhoneStorage = finder.castView(view, R.id.tv_phone_storage, "field 'mTvPhoneStorage'");
    view = finder.findRequiredView(source, R.id.tv_phone_storage_space, "field 'mTvPhoneStorageSpace'");
    target.mTvPhoneStorageSpace = finder.castView(view, R.id.tv_phone_storage_space, "field 'mTvPhoneStorageSpace'");
    // This view is both stored in a field and given a listener, which is why its description names
    // the method as well.
    view = finder.findRequiredView(source, R.id.cb_phone_storage, "field 'mCbPhoneStorage' and method 'chooseSaveLocation'");
    target.mCbPhoneStorage = finder.castView(view, R.id.cb_phone_storage, "field 'mCbPhoneStorage'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton button,
          boolean checked
        ) {
          // The button itself is passed on so chooseSaveLocation can tell the phone and SD boxes
          // apart by id.
          target.chooseSaveLocation(button, checked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sd_card_storage, "field 'mTvSdCardStorage'");
    target.mTvSdCardStorage = finder.castView(view, R.id.tv_sd_card_storage, "field 'mTvSdCardStorage'");
    view = finder.findRequiredView(source, R.id.tv_sd_card_storage_space, "field 'mTvSdCardStorageSpace'");
    target.mTvSdCardStorageSpace = finder.castView(view, R.id.tv_sd_card_storage_space, "field 'mTvSdCardStorageSpace'");
    // The SD checkbox shares the phone checkbox's handler; both changes end in chooseSaveLocation.
    view = finder.findRequiredView(source, R.id.cb_sd_card_storage, "field 'mCbSdCardStorage' and method 'chooseSaveLocation'");
    target.mCbSdCardStorage = finder.castView(view, R.id.cb_sd_card_storage, "field 'mCbSdCardStorage'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton button,
          boolean checked
        ) {
          target.chooseSaveLocation(button, checked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video_cache_size, "field 'mTvVideoCacheSize'");
    target.mTvVideoCacheSize = finder.castView(view, R.id.tv_video_cache_size, "field 'mTvVideoCacheSize'");
    view = finder.findRequiredView(source, R.id.ll_clear_video_cache_container, "field 'mLlClearVideoCacheContainer' and method 'onClick'");
    target.mLlClearVideoCacheContainer = finder.castView(view, R.id.ll_clear_video_cache_container, "field 'mLlClearVideoCacheContainer'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens only one
    // confirmation dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // Both clear containers call the same onClick, which branches on the view id.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_other_cache_size, "field 'mTvOtherCacheSize'");
    target.mTvOtherCacheSize = finder.castView(view, R.id.tv_other_cache_size, "field 'mTvOtherCacheSize'");
    view = finder.findRequiredView(source, R.id.ll_clear_other_cache_container, "field 'mLlClearOtherCacheContainer' and method 'onClick'");
    target.mLlClearOtherCacheContainer = finder.castView(view, R.id.ll_clear_other_cache_container, "field 'mLlClearOtherCacheContainer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The two storage containers get no listener; the fragment only needs them as fields, for
    // example to change their visibility.
    view = finder.findRequiredView(source, R.id.ll_phone_storage_container, "field 'mLlPhoneStorageContainer'");
    target.mLlPhoneStorageContainer = finder.castView(view, R.id.ll_phone_storage_container, "field 'mLlPhoneStorageContainer'");
    view = finder.findRequiredView(source, R.id.ll_sd_card_storage_container, "field 'mLlSdCardStorageContainer'");
    target.mLlSdCardStorageContainer = finder.castView(view, R.id.ll_sd_card_storage_container, "field 'mLlSdCardStorageContainer'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners remain on the views.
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
  }
}
