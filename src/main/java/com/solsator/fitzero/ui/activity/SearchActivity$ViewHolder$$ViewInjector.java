/*
 * Binds the ten views of one recommended-user row to ViewHolder fields. No click handlers are set
 * here; the adapter attaches them each time it fills a row. Each findRequiredView call fails with
 * the quoted field name if its id is missing from source. Each castView call fails if the view
 * under that id has a different type.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;

public class SearchActivity$ViewHolder$$ViewInjector<T extends SearchActivity.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.avatarView = (AvatarView) finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'avatarView'"), R.id.avatar, "field 'avatarView'");
    target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.username, "field 'userName'"), R.id.username, "field 'userName'");
    target.signature = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.signature, "field 'signature'"), R.id.signature, "field 'signature'");
    target.follow = (Button) finder.castView((View) finder.findRequiredView(source, R.id.focus, "field 'follow'"), R.id.focus, "field 'follow'");
    // The four image slots share one type and differ only by id. getView fills them in order from
    // a user's image list.
    target.img1 = (SquareDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
    target.img2 = (SquareDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
    target.img3 = (SquareDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
    target.img4 = (SquareDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img4, "field 'img4'"), R.id.img4, "field 'img4'");
    target.images = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.user_images, "field 'images'"), R.id.user_images, "field 'images'");
    // line is a plain View, so the found view is assigned without a castView type check.
    target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  /**
   * Clears all ten fields in the order they are bound, so a recycled holder no longer points at
   * its views.
   */
  public void reset(T target) {
    target.avatarView = null;
    target.userName = null;
    target.signature = null;
    target.follow = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.images = null;
    target.line = null;
  }
}
