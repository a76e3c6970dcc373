/*
 * Binds a SearchActivity.HeaderView's four views. Two of them are clickable entries that forward
 * their clicks to onWeiboClick(v) and onContactsClick(v). The other two are count labels. unbind
 * nulls all four fields.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SearchActivity$HeaderView$$ViewBinder<T extends SearchActivity.HeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'onWeiboClick'");
    // weibo and contacts are assigned without castView, so any view type is accepted at these ids.
    target.weibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onWeiboClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.contacts, "field 'contacts' and method 'onContactsClick'");
    // Clicks are debounced, so a double tap calls onContactsClick only once.
    target.contacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onContactsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.unfocus_contact_num, "field 'contactNum'");
    // The two count labels are bound with no listener and are cast to their fields' declared
    // types.
    target.contactNum = finder.castView(view, R.id.unfocus_contact_num, "field 'contactNum'");
    view = finder.findRequiredView(source, R.id.unfocus_weibo_friend_num, "field 'weiboFriendNum'");
    target.weiboFriendNum = finder.castView(view, R.id.unfocus_weibo_friend_num, "field 'weiboFriendNum'");
  }

  @Override public void unbind(T target) {
    // All four fields are cleared, including the two that had click listeners.
    target.weibo = null;
    target.contacts = null;
    target.contactNum = null;
    target.weiboFriendNum = null;
  }
}
