/*
 * Shows one featured blog in a list with a "new" badge. A tap opens the blog detail, records the
 * blog as read and hides the badge. Read marks are kept through PreferencesUtils as a string set
 * under one key, with one entry per blog id, so every holder sees the same marks. bindData checks
 * them through isRead, and the click path writes them through markAsRead.
 */
package com.solsator.fitzero.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.util.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.Blog;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.widget.FeedBlogView;

import java.util.Set;

public class FeaturedReadHolder extends BaseViewHolder<Blog> {

    @Bind(R.id.featured_read_text)
    FeedBlogView mFeaturedReadText;
    @Bind(R.id.featured_read_holder_new)
    ImageView mFeaturedReadHolderNew;
    @Bind(R.id.root_view)
    RelativeLayout mRootView;

    /**
     * Last bound blog, read by the click handler. It stays null until the first non-null bind, so
     * a tap before that does nothing.
     */
    private Blog blog;

    public FeaturedReadHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static FeaturedReadHolder create(Context context, ViewGroup parent){
        return new FeaturedReadHolder(
                LayoutInflater.from(context).inflate(R.layout.item_featuerd_read_holder, parent, false));
    }

    @Override
    public void bindData(Blog data) {
        if (data != null){
            this.blog = data;
            mFeaturedReadText.setBlog(data);
            // The badge shows only for a blog flagged new that has no read mark. For example, a
            // new blog with id 42 shows the badge until it is clicked, and later binds hide it.
            mFeaturedReadHolderNew.setVisibility(data.isNew() && !isRead(data.getId()) ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.root_view)
    public void featuredItemClick() {
        if (this.blog != null) {
            // The detail screen is started first, then the mark is stored and the badge is hidden.
            // The analytics event with the blog title goes last.
            BlogDetailFragment.start(itemView.getContext(), blog.getId());
            markAsRead(blog.getId());
            mFeaturedReadHolderNew.setVisibility(View.GONE);

            EventLogger.AnalyticsEventBuilder.create("精选阅读 - 文章 - 点击")
                    .put("文章标题名称", blog.getTitle())
                    .track();
        }
    }


    /**
     * Preference key of the string set that holds every read mark. Its entries are built by
     * buildReadKey.
     */
    private static final String CLICK_PREF_KEY = "FEATURE_READ_ITEM_CLICK";
    private static final String READ_KEY_FORMAT = "HAS_READ_FEATURE_READ_ITEM_%s";

    // Remembers the item as read in the preference string set
    public void markAsRead(String elementId) {
        Set<String> clicks = PreferencesUtils.getStringSet(CLICK_PREF_KEY);
        // Entries are prefixed keys, so id "42" becomes HAS_READ_FEATURE_READ_ITEM_42. The whole
        // set is written back after the add, and adding an entry already present leaves it
        // unchanged.
        clicks.add(buildReadKey(elementId));
        PreferencesUtils.putStringSet(CLICK_PREF_KEY, clicks);
    }


    private static String buildReadKey(String elementId) {
        return String.format(READ_KEY_FORMAT, elementId);
    }

    public static synchronized boolean isRead(String elementId) {
        // Rebuilds the same key that markAsRead stores and tests membership, so marks only match
        // while both use buildReadKey.
        Set<String> clicks = PreferencesUtils.getStringSet(CLICK_PREF_KEY);
        return clicks.contains(buildReadKey(elementId));
    }
}
