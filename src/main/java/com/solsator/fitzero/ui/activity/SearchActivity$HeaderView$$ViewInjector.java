/*
 * Binds the search header's Weibo and contacts entries and their two counter labels to HeaderView
 * fields. Taps on the two entries go to onWeiboClick and onContactsClick. The entries are plain
 * View fields and are assigned without castView; the counters are TextViews and are cast. reset
 * clears all four.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SearchActivity$HeaderView$$ViewInjector<T extends SearchActivity.HeaderView> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The Weibo view is held in a local so it can fill the field and take the debounced click
    // listener in one lookup.
    View view = (View) finder.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'onWeiboClick'");
    target.weibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onWeiboClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.contacts, "field 'contacts' and method 'onContactsClick'");
    target.contacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onContactsClick(clicked);
      }
    });
    // castView fails if the view under this id is not a TextView, naming the field in the message.
    target.contactNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unfocus_contact_num, "field 'contactNum'"), R.id.unfocus_contact_num, "field 'contactNum'");
    target.weiboFriendNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unfocus_weibo_friend_num, "field 'weiboFriendNum'"), R.id.unfocus_weibo_friend_num, "field 'weiboFriendNum'");
  }

  public void reset(T target) {
    target.weibo = null;
    target.contacts = null;
    target.contactNum = null;
    target.weiboFriendNum = null;
  }
}
