/*
 * Lists stories as vertical cards built in code: getView reuses or builds a card, fills its four
 * children by index with the author name, picture, text and the like and comment counts, and gives
 * the card a click that opens the story's feed in FeedDetailActivity. The adapter keeps the list
 * passed to its constructor rather than a copy, so changes made by the screen show once it calls
 * notifyDataSetChanged.
 */
package com.solsator.fitzero.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.ArrayList;

/**
 * The stories of a sticker, theme or list, one card each: the author,
 * the picture, the text and the like and comment counts; a tap opens the story's feed. The list is
 * the screen's own, which it changes and then tells the adapter.
 */
public class StoryListAdapter extends BaseAdapter {

    private final ArrayList<StoryResult> mStories;

    public StoryListAdapter(ArrayList<StoryResult> stories, long stickerId, boolean storyNew) {
        mStories = stories;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mStories == null ? 0 : mStories.size();
    }

    @Override
    public StoryResult getItem(int position) {
        return mStories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the stories' own ids, so they follow the story rather than its position.
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView reads children by index, so the order in which newCard adds them (author,
        // picture, text, counts) must stay the same.
        LinearLayout card = convertView instanceof LinearLayout ? (LinearLayout) convertView : newCard(parent);
        final StoryResult story = getItem(position);
        ((TextView) card.getChildAt(0)).setText(story.username);
        ((ExImageView) card.getChildAt(1)).load(story.image);
        ((TextView) card.getChildAt(2)).setText(story.text);
        ((TextView) card.getChildAt(3)).setText(parent.getContext().getString(R.string.story_list_counts,
                story.like_count, story.comment_count));
        // A new listener on each bind, so a reused card opens the story it now shows.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the story's feed uid and a fixed source string.
                FeedDetailActivity.start(v.getContext(), story.feed_uid, "其他");
            }
        });
        return card;
    }

    private static LinearLayout newCard(ViewGroup parent) {
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), DisplayUtils.dp2px(12));
        TextView author = new TextView(parent.getContext());
        author.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.main2_333333));
        card.addView(author);
        ExImageView picture = new ExImageView(parent.getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture is as tall as the list is wide; before the list has a width it falls back to
        // wrapping its content.
        card.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(parent.getContext());
        text.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.main2_333333));
        card.addView(text);
        TextView counts = new TextView(parent.getContext());
        counts.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.general2_999999));
        card.addView(counts);
        return card;
    }
}
