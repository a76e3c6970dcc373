/*
 * Shows a pull-to-refresh list of stories from one of four server lists, picked from the fragment
 * arguments: new stories, a sticker's stories, the hot list or a theme's stories. onViewCreated
 * loads the first page and registers on the event bus, and each API reply is merged into the
 * stories list that the adapter also reads. The list allows paging only after a reply of 20 or
 * more items. Like, comment and delete events change the matching story in that shared list and
 * redraw it, from onViewCreated until onDestroyView unregisters.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.bean.event.AutoUpdateEvent;
import com.solsator.fitzero.bean.event.CommentEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.LikeEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.bean.event.ShowPostPhotoGuideEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.StoryHotStory;
import com.solsator.fitzero.io.net.StoryNewStory;
import com.solsator.fitzero.io.net.StoryStickerStory;
import com.solsator.fitzero.io.net.StoryThemeStory;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.activity.CustomGalleryActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.StoryListAdapter;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.HandlerUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class PlazaPopularFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    public static int MAX_STORY_COUNT = 10000;

    /**
     * Only newInstance sets this to true; onCreate reads it with default false, so fragments
     * opened by the start helpers load the other lists.
     */
    private static final String STORY_NEW_ARG_KEY = "is_story_new";

    private PullToRefreshListView pullListView;

    private StoryListAdapter adapter;

    /**
     * The same list object is handed to StoryListAdapter, so changes made here show after
     * notifyDataSetChanged; it stays null until the first successful load.
     */
    private ArrayList<StoryResult> stories;

    /**
     * onCreate defaults themeId to -1 when the argument is absent, which selects the sticker list.
     */
    private long themeId;
    private long stickerId;
    private boolean storyNew;

    private MaterialDialog dialog;

    /**
     * Opens the fragment in SimpleFragmentActivity with an empty title, which the first loaded
     * page later fills; a themeId of 0 gives the hot list.
     */
    public static void startForTheme(Context context, long themeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_theme_id", themeId);
        context.startActivity(SimpleFragmentActivity.createIntent(context, "", PlazaPopularFragment.class.getName(), bundle));
    }

    /**
     * No theme id is stored here, so onCreate reads themeId as -1 and loadStories requests sticker
     * stories.
     */
    public static void startForSticker(Context context, long stickerId) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_sticker_id", stickerId);
        context.startActivity(SimpleFragmentActivity.createIntent(context, "", PlazaPopularFragment.class.getName(), bundle));
    }

    /**
     * The new-story flag is checked first in loadStories, so the theme and sticker ids read in
     * onCreate are ignored for this instance.
     */
    public static PlazaPopularFragment newInstance() {
        PlazaPopularFragment fragment = new PlazaPopularFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(STORY_NEW_ARG_KEY, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Defaults to true until showPostPhotoGuide stores false, so the guide is offered once.
     */
    public static boolean shouldShowPostPhotoGuide() {
        return PreferencesUtils.getBoolean("show_post_photo_guide", true);
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        if (event.isNetworkChanged) {
            // Offset 0 makes appendStories clear and refill the list instead of appending.
            loadStories(false, 0);
        }
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // The bus is registered right after the first request is sent, so an event can arrive
        // before any reply has set the list.
        if (this.stories == null) {
            return;
        }
        int storySize = this.stories.size();
        // storySize is read once; the loop stops at the first match, so a removal is always
        // followed by break.
        for (int count = 0; count < storySize; count++) {
            if (!event.feedUid.equals(this.stories.get(count).feed_uid)) {
                continue;
            }
            // A like change is checked first, then a comment change; an event with neither and no
            // comment content removes the story, and one with only comment content changes nothing
            // but still redraws.
            if (event.likeType != null) {
                if (event.likeType.equals(FeedTimeLineEvent.LikeType.add)) {
                    this.stories.get(count).is_liked = 1;
                    this.stories.get(count).like_count++;
                } else {
                    this.stories.get(count).is_liked = 0;
                    this.stories.get(count).like_count--;
                }
            } else if (event.commentType != null) {
                if (event.commentType.equals(FeedTimeLineEvent.CommentType.add)) {
                    this.stories.get(count).comment_count++;
                } else {
                    this.stories.get(count).comment_count--;
                }
            } else if (event.commentContent == null) {
                this.stories.remove(count);
            }
            adapter.notifyDataSetChanged();
            break;
        }
    }

    @Subscribe
    public void onCommentEvent(CommentEvent event) {
        int storySize = this.stories.size();
        for (int count = 0; count < storySize; count++) {
            // Unlike the timeline event, which matches feed_uid, this matches the numeric story
            // id.
            if (this.stories.get(count).id != event.userComment.story_id) {
                continue;
            }
            if (event.isAddComment) {
                this.stories.get(count).comment_count++;
            } else {
                this.stories.get(count).comment_count--;
            }
            adapter.notifyDataSetChanged();
            break;
        }
    }

    @Subscribe
    public void onLikeEvent(LikeEvent event) {
        int storySize = this.stories.size();
        for (int count = 0; count < storySize; count++) {
            if (this.stories.get(count).id != event.storyId) {
                continue;
            }
            if (event.isAddLike) {
                this.stories.get(count).is_liked = 1;
                this.stories.get(count).like_count++;
            } else {
                this.stories.get(count).is_liked = 0;
                this.stories.get(count).like_count--;
            }
            adapter.notifyDataSetChanged();
            break;
        }
    }

    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        if (event.getType() == FeedEvent.Type.DELETE) {
            int storySize = this.stories.size();
            for (int count = 0; count < storySize; count++) {
                // The feed id is text, so the story id is compared as its decimal string; id 42
                // matches "42".
                if (String.valueOf(this.stories.get(count).id).equals(event.getFeedId())) {
                    this.stories.remove(count);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onShowPostPhotoGuideEvent(ShowPostPhotoGuideEvent event) {
        if (event.isShowPostPhotoGuide) {
            showPostPhotoGuide();
        }
    }

    @Subscribe
    public void onAutoUpdateEvent(AutoUpdateEvent event) {
        // Runs only for position 2 while the host's current tab index is 4, and casts the host to
        // BaseActivity; the refresh starts three seconds later on the main thread.
        if (event.position == 2 && ((BaseActivity)getActivity()).getCurrentTabIndex() == 4) {
            HandlerUtils.mainThreadPostDelayed(new Runnable() {
                @Override
                public void run() {
                    pullListView.setRefreshing();
                }
            }, 3000L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each factory sets an arguments bundle; stickerId defaults to 0 when absent.
        this.stickerId = getArguments().getLong("extra_sticker_id");
        this.themeId = getArguments().getLong("extra_theme_id", -1);
        this.storyNew = getArguments().getBoolean(STORY_NEW_ARG_KEY, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.fragment_plaza_popular, null);

        this.pullListView = (PullToRefreshListView)contentView.findViewById(R.id.plaza_lv_popular);
        // Pull-up paging stays off until appendStories sees a full page.
        this.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.pullListView.setOnRefreshListener(this);
        // When the view is rebuilt, the fragment still holds its adapter and stories, so the new
        // list view reuses them.
        if (adapter != null) {
            this.pullListView.setAdapter(adapter);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        loadStories(false, 0);
        BusUtils.register(this);
    }

    private void showPostPhotoGuide() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.customView(R.layout.dialog_post_photo_guide, false);
        // The dialog is kept so hidePostPhotoGuide can dismiss it; both buttons route to this
        // fragment's onClick.
        dialog = builder.build();
        dialog.findViewById(R.id.tvGoPost).setOnClickListener(this);
        dialog.findViewById(R.id.ivClose).setOnClickListener(this);
        dialog.show();
        // Clearing the flag on show makes shouldShowPostPhotoGuide return false afterwards.
        PreferencesUtils.putBoolean("show_post_photo_guide", false);
    }

    private void hidePostPhotoGuide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void loadStories(final boolean showLoadingView, final int offset) {
        // A theme id of -1 means a sticker list, 0 means the hot list
        ApiRequestContent apiRequestContent = this.storyNew ? new StoryNewStory(offset, lastStoryId(offset, this.stories)) :
                this.themeId == -1 ? new StoryStickerStory(this.stickerId, offset) : this.themeId == 0 ? new StoryHotStory(offset) : new StoryThemeStory(this.themeId, offset);
        // The anonymous request captures offset, so the reply knows whether it is a first page;
        // for example startForTheme with 7 sends StoryThemeStory(7, offset).
        ApiManager.getInstance().run(new ApiRequest(this, apiRequestContent) {

            @Override
            public void onSuccess(Object result) {
                ArrayList<StoryResult> storyResults = (ArrayList<StoryResult>) result;
                handleStories(storyResults);
            }

            public void handleStories(ArrayList<StoryResult> storyResults) {
                // The title is set only when hosted by SimpleFragmentActivity and the reply is not
                // empty: a theme uses the first story's title, a sticker its sticker_name, the hot
                // list a fixed string, and new stories leave it to appendStories.
                if (PlazaPopularFragment.this.getActivity() instanceof SimpleFragmentActivity && storyResults.size() > 0) {
                    if (this.apiRequestContent instanceof StoryThemeStory) {
                        ((SimpleFragmentActivity)PlazaPopularFragment.this.getActivity()).setTitleText(storyResults.get(0).title);
                    } else if (this.apiRequestContent instanceof StoryStickerStory) {
                        ((SimpleFragmentActivity)PlazaPopularFragment.this.getActivity()).setTitleText(storyResults.get(0).sticker_name);
                    } else if (this.apiRequestContent instanceof StoryHotStory) {
                        ((SimpleFragmentActivity)PlazaPopularFragment.this.getActivity()).setTitleText("火辣\u00b7精选");
                    }
                }
                appendStories(storyResults, offset);
            }

            @Override
            public void onFailure(VolleyError error) {
                // On failure only the refresh indicator stops; the stories and list mode are kept.
                completeRefresh();
            }
        }, showLoadingView, showLoadingView);
    }

    private long lastStoryId(int offset, ArrayList<StoryResult> stories) {
        // New-story requests page by the id of the last held story; a first page sends 0, while
        // offset 20 with a last story id of 981 sends 981.
        return offset == 0 || stories == null || stories.isEmpty() ? 0 : stories.get(stories.size() - 1).id;
    }

    private void appendStories(ArrayList<StoryResult> storyResults, int offset) {
        // The first reply list itself becomes the shared list; later first pages clear and refill
        // that same object so the adapter keeps a valid reference.
        if (this.stories == null) {
            this.stories = storyResults;
        } else {
            if (offset == 0) {
                this.stories.clear();
            }
            this.stories.addAll(storyResults);
        }
        if (this.stories.size() > 0 && getActivity() instanceof SimpleFragmentActivity) {
            SimpleFragmentActivity activity = (SimpleFragmentActivity)getActivity();
            // The title is filled only if still empty, from the first story's title or, when that
            // is null, its sticker_name.
            if (TextUtils.isEmpty(activity.getTitleText())) {
                if (this.stories.get(0).title != null) {
                    activity.setTitleText(this.stories.get(0).title);
                } else {
                    activity.setTitleText(this.stories.get(0).sticker_name);
                }
            }
        }
        updateAdapter();
        completeRefresh();
        // A reply of 20 or more enables pull-up paging with BOTH; fewer, say 13, switches back to
        // pull-from-start since no further page is expected.
        if (!storyResults.isEmpty() && storyResults.size() >= 20){
            this.pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            this.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    private void updateAdapter() {
        // The adapter is built once, on the first load, around the shared list; later loads only
        // notify it.
        if (adapter == null) {
            adapter = new StoryListAdapter(this.stories, this.stickerId, this.storyNew);
            this.pullListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void completeRefresh() {
        this.pullListView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadStories(true, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The next page starts at the number of stories held, so 40 stories gives offset 40; with
        // none held the pull just ends.
        if (this.stories != null && this.stories.size() > 0) {
            loadStories(true, this.stories.size());
        } else {
            completeRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated so bus events stop touching the list after
        // its view is gone.
        BusUtils.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Dismisses the guide, opens the gallery with request code 1 and tracks the click; the
        // host activity is closed only when this is not the new-story instance.
        case R.id.tvGoPost:
            hidePostPhotoGuide();
            CustomGalleryActivity.start(this, 1);
            EventTracker.getInstance().trackEvent(getContext(), "pop_post_click");
            if (!storyNew) {
                getActivity().finish();
            }
            break;
        case R.id.ivClose:
            hidePostPhotoGuide();
            break;
        }
    }
}
