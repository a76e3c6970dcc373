/*
 * Connects an image story holder to its layout. The base binder runs first; then six views are
 * looked up by id, cast and stored in the holder's fields. Debounced click listeners send taps on
 * the sticker name to jumpTopicList, taps on the root layout to jumpFeedDetail and taps on the
 * share layout to share. unbind reverses the field assignments after the base unbind.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.view.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedTimeLineImageHolder$$ViewBinder<T extends FeedTimeLineImageHolder> extends FeedTimeLineBaseHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the field or method from the description
        // string when the id is missing, so every id here must exist in the inflated item layout.
        view = finder.findRequiredView(source, R.id.storyPicImageView, "field 'mStoryPicImageView'");
        target.mStoryPicImageView = finder.castView(view, R.id.storyPicImageView, "field 'mStoryPicImageView'");
        view = finder.findRequiredView(source, R.id.stickerNameTextView, "field 'mStickerNameTextView' and method 'jumpTopicList'");
        target.mStickerNameTextView = finder.castView(view, R.id.stickerNameTextView, "field 'mStickerNameTextView'");
        // The sticker name view is both stored and made clickable; the debouncing listener drops a
        // tap that follows another bound click too closely.
        view.setOnClickListener(
                new DebouncingOnClickListener() { 
                    @Override public void doClick(View p0) { 
                        target.jumpTopicList(); 
                    }
              });
        view = finder.findRequiredView(source, R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'");
        target.mStoryContentRichTextView = finder.castView(view, R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'");
        view = finder.findRequiredView(source, R.id.bottomSpace, "field 'mBottomSpace'");
        target.mBottomSpace = finder.castView(view, R.id.bottomSpace, "field 'mBottomSpace'");
        view = finder.findRequiredView(source, R.id.stickerNameLinearLayout, "field 'mStickerNameLinearLayout'");
        target.mStickerNameLinearLayout = finder.castView(view, R.id.stickerNameLinearLayout, "field 'mStickerNameLinearLayout'");
        view = finder.findRequiredView(source, R.id.storyContentLinearLayout, "field 'mStoryContentLinearLayout'");
        target.mStoryContentLinearLayout = finder.castView(view, R.id.storyContentLinearLayout, "field 'mStoryContentLinearLayout'");
        // The root and share layouts are bound only for their clicks, so no field is assigned and
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
        view.setOnClickListener(
                new DebouncingOnClickListener() { 
                    @Override public void doClick(View p0) { 
                        target.jumpFeedDetail(); 
                    }
              });
        view = finder.findRequiredView(source, R.id.shareLinearLayout, "method 'share'");
        view.setOnClickListener(
                new DebouncingOnClickListener() { 
                    @Override public void doClick(View p0) { 
                        target.share(); 
                    }
              });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields stops the holder from keeping references to the views after
        // unbinding.
        target.mStoryPicImageView = null;
        target.mStickerNameTextView = null;
        target.mStoryContentRichTextView = null;
        target.mBottomSpace = null;
        target.mStickerNameLinearLayout = null;
        target.mStoryContentLinearLayout = null;
    }
}
