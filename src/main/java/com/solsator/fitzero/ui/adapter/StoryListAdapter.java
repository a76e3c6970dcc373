package com.solsator.fitzero.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.ArrayList;

/**
 * The stories of a sticker (stickerId; the newest or the most liked, storyNew), one card each: the author,
 * the picture, the text and the like and comment counts; a tap opens the story's feed. The list is
 * the screen's own, which it changes and then tells the adapter.
 */
public class StoryListAdapter extends BaseAdapter {

    private final ArrayList<StoryResult> mStories;
    private final boolean mStoryNew;

    public StoryListAdapter(ArrayList<StoryResult> stories, long stickerId, boolean storyNew) {
        mStories = stories;
        mStoryNew = storyNew;
    }

    @Override
    public int getCount() {
        return mStories == null ? 0 : mStories.size();
    }

    @Override
    public StoryResult getItem(int position) {
        return mStories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout card = convertView instanceof LinearLayout ? (LinearLayout) convertView : newCard(parent);
        final StoryResult story = getItem(position);
        ((TextView) card.getChildAt(0)).setText(story.username);
        ((ExImageView) card.getChildAt(1)).load(story.image);
        ((TextView) card.getChildAt(2)).setText(story.text);
        ((TextView) card.getChildAt(3)).setText(parent.getContext().getString(R.string.story_list_counts,
                story.like_count, story.comment_count));
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedDetailActivity.start(v.getContext(), story.feed_uid, mStoryNew ? "贴纸 - 最新" : "贴纸 - 最热");
            }
        });
        return card;
    }

    private static LinearLayout newCard(ViewGroup parent) {
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(24, 24, 24, 24);
        TextView author = new TextView(parent.getContext());
        author.setTextColor(Color.DKGRAY);
        card.addView(author);
        ExImageView picture = new ExImageView(parent.getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(parent.getContext());
        text.setTextColor(Color.DKGRAY);
        card.addView(text);
        TextView counts = new TextView(parent.getContext());
        counts.setTextColor(Color.GRAY);
        card.addView(counts);
        return card;
    }
}
