/*
 * Shows the user's weekly training ranking: a header with seven per-weekday calorie bars, the
 * friends who liked the user and the user's rank, then a list of ranked users with like toggles.
 * onCreate builds the views first, then starts three independent requests (likers, ranking,
 * category history if none was passed in), whose callbacks fill the shared header and list. A
 * RankingHeader is added as the list's scrolling header, and a separate float title outside the
 * list shows a second copy of the likers and rank. onScroll shows that float title once the
 * scrolling header content reaches it. RankingAdapter renders rows and sends like and unlike
 * requests, updating the icon before the server answers.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryHistoryResult;
import com.solsator.fitzero.bean.RankingResult;
import com.solsator.fitzero.bean.RankingUserResult;
import com.solsator.fitzero.bean.SimpleUserResult;
import com.solsator.fitzero.bean.ULikeResult;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.CategoryHistory;
import com.solsator.fitzero.io.net.ULikeAdd;
import com.solsator.fitzero.io.net.ULikeDelete;
import com.solsator.fitzero.io.net.ULikeQuery;
import com.solsator.fitzero.io.net.ULikeRanking;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.ui.binder.UserNameBinder;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.fragment.UserListFragment;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.view.RankingsProgress;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.ui.widget.viewgroup.StatusBarHelper;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.TimeUtils;

import java.util.ArrayList;

/**
 * 排行榜页面
 */
public class TrainingRankingsActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * List of ranked users; the header scrolls with it, and its scroll events drive the float
     * title.
     */
    private PullToRefreshListView rankingsListView;
    /**
     * Top of the fixed float title; onScroll compares its screen Y with the scrolling header's
     * content Y.
     */
    private View headerView;
    private TextView likersCountView;
    private TextView rankingIndexView;
    private LinearLayout likersParent;
    /**
     * Assigned only in RankingHeader's constructor, so it is the line inside the list header;
     * bindLikesCount toggles it whichever count view it is given.
     */
    private View halvingLine;

    private RankingAdapter adapter;
    private View floatTitleView;
    private RankingHeader header;

    /**
     * Stays null until a ranking loads, so the float title never shows while the ranking is
     * missing or after it failed.
     */
    private RankingResult rankingResult;
    private ArrayList<CategoryHistoryResult> histories;
    /**
     * Reused buffer for getLocationOnScreen, which avoids allocating on every scroll event.
     */
    private int[] location = new int[2];

    /**
     * The extra key must match the one read in onCreate; passing null histories makes the activity
     * fetch them itself.
     */
    public static void start(Context context, ArrayList<CategoryHistoryResult> histories) {
        Intent intent = new Intent(context, TrainingRankingsActivity.class);
        intent.putParcelableArrayListExtra("extra_category_histories", histories);
        context.startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        // Transparent status bar colour, which the KitKat-and-up StatusBarHelper calls in
        // initViews and RankingHeader work with.
        return R.color.status_bar_color_transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_rankings);

        histories = getIntent().getParcelableArrayListExtra("extra_category_histories");
        // Views and the header must exist before any request starts, because every callback writes
        // into them.
        initViews();

        //load likers and ranking
        loadLikers();
        loadRanking();
        // Without histories from the caller the header first renders empty bars and "none" text,
        // then setHistories refills it when this request succeeds.
        if (histories == null) {
            loadCategoryHistory();
        }
    }

    private void loadCategoryHistory() {
        ApiManager.getInstance().run(new ApiRequest(this, new CategoryHistory(true)) {
            @Override
            public void onSuccess(Object o) {
                // The unchecked cast relies on CategoryHistory returning a list of
                // CategoryHistoryResult.
                onHistoriesLoaded((ArrayList<CategoryHistoryResult>) o);
            }

            public void onHistoriesLoaded(ArrayList<CategoryHistoryResult> categoryHistoryResults) {
                histories = categoryHistoryResults;
                header.setHistories(histories);
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
            }

        });
    }

    private void initViews() {
        findViewById(R.id.rankings_back).setOnClickListener(this);
        rankingsListView = (PullToRefreshListView) findViewById(R.id.rankings_listview);
        // Pull-to-refresh is turned off, so the widget acts as a plain scrolling list.
        rankingsListView.setMode(PullToRefreshBase.Mode.DISABLED);
        rankingsListView.setOnScrollListener(this);

        //initFloatTitle
        floatTitleView = findViewById(R.id.rankings_float_title);
        // StatusBarHelper is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            new StatusBarHelper(this).apply(floatTitleView.findViewById(R.id.float_title_bar));
        }

        //initRankings Header
        headerView = findViewById(R.id.rankings_header_view);
        likersCountView = (TextView) findViewById(R.id.rankings_header_likers_count);
        likersParent = (LinearLayout) findViewById(R.id.rankings_header_likers_parent);
        rankingIndexView = (TextView) findViewById(R.id.rankings_header_rankings_index);

        //setPullHeaderView
        initHeader();
    }

    private void initHeader() {
        // The header is added to the ListView before any adapter is set; the adapter is attached
        // later by bindRanking or by the ranking failure path.
        header = new RankingHeader(this, histories);
        ((ListView) rankingsListView.getRefreshableView()).addHeaderView(header.getRootView());
    }

    private void loadLikers() {
        ApiManager.getInstance().run(new ApiRequest(this, new ULikeQuery(0, 10)) {
            @Override
            public void onSuccess(Object o) {
                // The cast relies on ULikeQuery returning a ULikeResult.
                onLikersLoaded((ULikeResult) o);
            }

            public void onLikersLoaded(ULikeResult result) {
                bindLikers(result);
            }

            // Failures are ignored, so the count and avatar views keep whatever state the layouts
            // give them.
            @Override
            public void onFailure(VolleyError error) {

            }
        });
    }

    /**
     * The same total and users go to both copies: the list header's and the float title's. Avatars
     * from both rows send clicks to the header's listener.
     */
    private void bindLikers(ULikeResult result) {
        bindLikesCount(header.getLikersCountView(), result.total);
        bindAvatars(header.getLikersParent(), result.users, header);
        bindLikesCount(likersCountView, result.total);
        bindAvatars(likersParent, result.users, header);
    }

    private void loadRanking() {
        ApiManager.getInstance().run(new ApiRequest(this, new ULikeRanking()) {
            @Override
            public void onSuccess(Object o) {
                onRankingLoaded((RankingResult) o);
            }

            public void onRankingLoaded(RankingResult result) {
                bindRanking(result);
            }

            @Override
            public void onFailure(VolleyError error) {
                // On failure the list gets an adapter with no result (getCount 0) and the header
                // content is hidden. The null check keeps this from replacing an adapter that is
                // already set.
                if (adapter == null) {
                    adapter = new RankingAdapter(TrainingRankingsActivity.this, null);
                    rankingsListView.setAdapter(adapter);
                    header.getContentView().setVisibility(View.GONE);
                }
            }

        });
    }

    private void bindRanking(RankingResult result) {
        // Dereferences result.me, so the ranking response must include the current user's entry.
        bindRankingIndex(header.getRankingIndexView(), result.me.index);
        bindRankingIndex(rankingIndexView, result.me.index);

        this.rankingResult = result;
        // A new adapter is built for each result rather than updating an old one.
        adapter = new RankingAdapter(this, result);
        rankingsListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rankings_back:
                onBackPressed();
                break;

            // Avatars reuse the likers-parent id (see bindAvatars), so their clicks arrive under
            // this case; a null tag marks the "more" avatar.
            case R.id.rankings_header_likers_parent:
                String uid = (String) v.getTag();
                if (uid == null) {
                    UserListFragment.start(this);
                } else {
                    ProfileFragment2.start(this, uid);
                }
                break;
        }
    }

    private void bindLikesCount(TextView likesCount, int count) {
        // A zero count hides the count and the divider line. The text is still set, so it reads
        // correctly if the view is shown again.
        if (count == 0) {
            likesCount.setVisibility(View.GONE);
            halvingLine.setVisibility(View.GONE);
            likesCount.setText(String.format("%d好友赞了你", count));
        } else {
            likesCount.setVisibility(View.VISIBLE);
            halvingLine.setVisibility(View.VISIBLE);
            likesCount.setText(String.format("%d好友赞了你", count));
        }
    }

    private void bindRankingIndex(TextView rankingIndex, int index) {
        rankingIndex.setText(String.format("本周你排在第%d名", index));
    }

    private void bindAvatars(LinearLayout parent, ArrayList<SimpleUserResult> users, View.OnClickListener listener) {
        // Dereferences users, so a response without a users list throws here; an empty list hides
        // the avatar row.
        if (users.isEmpty() || users.size() == 0) {
            parent.setVisibility(View.GONE);
            return;
        }
        parent.setVisibility(View.VISIBLE);

        int NUMBER_FRIENDS = 9;

        // At most nine avatars are shown. With 12 users, avatarCount is 9 and remain is true, so
        // slot index 8 becomes the "more" icon and 8 real avatars appear. With exactly 9 users
        // every slot is a real avatar.
        int avatarCount = Math.min(users.size(), NUMBER_FRIENDS);
        boolean remain = users.size() > avatarCount;

        // Spreads nine icons over the screen width minus 16dp on each side with eight gaps. For
        // example, a 1080px screen, 48px per 16dp and 90px icons gives 984px usable and (984 −
        // 810) / 8 = 21px gaps, set as each icon's right margin.
        int abDivider = AppConfig.getScreenWidth() - 2 * DisplayUtils.dp2px(16.0f);
        int aUserIconSize = AppConfig.getDimensionPixelSize(R.dimen.user_icon_delta);
        int divider = (abDivider - aUserIconSize * 9) / 8;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(aUserIconSize, aUserIconSize);
        params.rightMargin = divider;

        if (parent != null) {
            // Clears earlier avatars so that rebinding doesn't append a second set.
            parent.removeAllViews();
        }

        for (int i = 0; i < avatarCount; i++) {
            //init
            AvatarView avatarView = new AvatarView(parent.getContext(), 1);
            // Giving each avatar the parent's id sends its click into the likers_parent branch of
            // the listener's onClick.
            avatarView.setId(parent.getId());
            avatarView.setOnClickListener(listener);

            //bind
            if (i == avatarCount - 1 && remain) {
                // A null tag tells onClick to open the full user list instead of a profile.
                avatarView.setTag(null);
                avatarView.setAvatar(R.drawable.image_like_more, 0);
            } else {
                avatarView.setTag(users.get(i).uid);
                avatarView.setAvatar(users.get(i).avatar, users.get(i).getMedalType());
            }
            parent.addView(avatarView, params);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        //list scroll
        header.getContentView().getLocationOnScreen(location);
        int contentY = location[1];
        headerView.getLocationOnScreen(location);
        int headY = location[1];
        // When the header content's top scrolls to or above the float header's top (contentY <=
        // headY), the float title appears. It is INVISIBLE rather than GONE, so it keeps its
        // layout space.
        if (rankingResult != null && contentY <= headY) {
            floatTitleView.setVisibility(View.VISIBLE);
        } else {
            floatTitleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds and binds the list header view: the calorie summary and bars, the likers row and the
     * rank text. It also handles its own back and avatar clicks.
     */
    private class RankingHeader implements View.OnClickListener {

        private Activity activity;
        private View rootView;
        private ArrayList<RankingsProgress> progressBars;
        private View contentHeaderView;
        private TextView calorieView;
        private TextView likersCountView;
        private TextView rankingIndexView;
        private LinearLayout likersParent;
        /**
         * Per-weekday calorie sums, one slot for each of the seven progress bars;
         * TimeUtils.getWeekDayIndex must return 0 to 6 or the write in bindCalories overflows the
         * array.
         */
        private int[] dailyCalories;
        private ArrayList<CategoryHistoryResult> histories;
        /**
         * Running total across all bound histories; a value of 0 switches the header into its
         * "none" state.
         */
        private int totalCalorie;

        public RankingHeader(Activity activity, ArrayList<CategoryHistoryResult> histories) {
            this.activity = activity;

            rootView = View.inflate(activity, R.layout.header_training_rankings, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                new StatusBarHelper(rootView.getContext()).apply(rootView.findViewById(R.id.title_bar));
            }
            rootView.findViewById(R.id.rankings_back).setOnClickListener(this);

            //initRankings Header
            contentHeaderView = rootView.findViewById(R.id.rankings_header_view);
            calorieView = (TextView) rootView.findViewById(R.id.rankings_calorie);
            likersCountView = (TextView) rootView.findViewById(R.id.rankings_header_likers_count);
            // Writes the outer activity's halvingLine field.
            halvingLine = rootView.findViewById(R.id.halving_line);
            rankingIndexView = (TextView) rootView.findViewById(R.id.rankings_header_rankings_index);
            likersParent = (LinearLayout) rootView.findViewById(R.id.rankings_header_likers_parent);

            initProgressBars();
            dailyCalories = new int[7];
            this.histories = histories;
            bindCalories();
        }

        /**
         * Adds the new histories to the existing totals without clearing them. In the onCreate
         * flow it runs only when the constructor received null, so nothing was summed before.
         */
        private void setHistories(ArrayList<CategoryHistoryResult> histories) {
            this.histories = histories;
            bindCalories();
        }

        private void initProgressBars() {
            progressBars = new ArrayList<>(7);
            progressBars.add((RankingsProgress) rootView.findViewById(R.id.rankings_progress_1));
            progressBars.add((RankingsProgress) rootView.findViewById(R.id.rankings_progress_2));
            progressBars.add((RankingsProgress) rootView.findViewById(R.id.rankings_progress_3));
            progressBars.add((RankingsProgress) rootView.findViewById(R.id.rankings_progress_4));
            progressBars.add((RankingsProgress) rootView.findViewById(R.id.rankings_progress_5));
            progressBars.add((RankingsProgress) rootView.findViewById(R.id.rankings_progress_6));
            progressBars.add((RankingsProgress) rootView.findViewById(R.id.rankings_progress_7));
        }

        private void bindCalories() {
            // Each entry adds to the total and to its weekday slot. For example, entries of 120
            // and 80 calories on weekday index 2 give totalCalorie 200 and dailyCalories[2] = 200.
            if (histories != null && histories.size() > 0) {
                for (CategoryHistoryResult historyResult : histories) {
                    totalCalorie += historyResult.calorie;

                    int weekDayIndex = TimeUtils.getWeekDayIndex(historyResult.created_at);
                    dailyCalories[weekDayIndex] += historyResult.calorie;
                }
            }
            updateViews();
        }

        private void updateViews() {
            // A zero total shows the "none" text and hides the six dividers between the seven
            // bars; otherwise the reverse.
            int vTvNone = (totalCalorie == 0) ? View.VISIBLE : View.INVISIBLE;
            int vDivider = (totalCalorie == 0) ? View.INVISIBLE : View.VISIBLE;

            rootView.findViewById(R.id.rankings_tv_none).setVisibility(vTvNone);
            rootView.findViewById(R.id.rankings_line_1).setVisibility(vDivider);
            rootView.findViewById(R.id.rankings_line_2).setVisibility(vDivider);
            rootView.findViewById(R.id.rankings_line_3).setVisibility(vDivider);
            rootView.findViewById(R.id.rankings_line_4).setVisibility(vDivider);
            rootView.findViewById(R.id.rankings_line_5).setVisibility(vDivider);
            rootView.findViewById(R.id.rankings_line_6).setVisibility(vDivider);

            // With a zero total, the calorie text and bars are left untouched.
            if (totalCalorie != 0) {
                calorieView.setText(String.valueOf(totalCalorie));
                for (int i = 0; i < dailyCalories.length; i++) {
                    progressBars.get(i).setProgress(dailyCalories[i]);
                }
            }
        }

        public View getRootView() {
            return rootView;
        }

        public View getContentView() {
            return contentHeaderView;
        }

        public TextView getLikersCountView() {
            return likersCountView;
        }

        public TextView getRankingIndexView() {
            return rankingIndexView;
        }

        public LinearLayout getLikersParent() {
            return likersParent;
        }

        @Override
        public void onClick(View v) {
            // Same branching as the activity's onClick, using the stored activity for navigation.
            switch (v.getId()) {
                case R.id.rankings_back:
                    activity.onBackPressed();
                    break;

                case R.id.rankings_header_likers_parent:
                    String uid = (String) v.getTag();
                    if (uid == null) {
                        UserListFragment.start(activity);
                    } else {
                        ProfileFragment2.start(activity, uid);
                    }
                    break;
            }
        }
    }


    /**
     * Backs the ranking list. When the user is ranked 50th or lower, it appends an extra row for
     * the current user after the returned users.
     */
    private class RankingAdapter extends BaseAdapter implements View.OnClickListener {

        private Activity activity;
        private RankingResult rankingResult;
        /**
         * Overlay drawn on the current user's avatar; it is loaded once and shared by all rows.
         */
        private Drawable avatarMarkDrawable;

        @Override
        public Object getItem(int i) {
            return getUserAt(i);
        }

        public RankingAdapter(Activity activity, RankingResult rankingResult) {
            this.activity = activity;
            this.rankingResult = rankingResult;
            avatarMarkDrawable = AppConfig.getDrawable(R.drawable.training_ranking_avatar_mark);
        }

        @Override
        public int getCount() {
            // No result (the failure path) gives an empty list.
            if (rankingResult == null) {
                return 0;
            }

            // For example, with 50 returned users and me.index 73, the count is 51 and position 50
            // is built by getUserAt from the session user. With me.index 12 the count is just the
            // returned size.
            if (rankingResult.me.index < 50) {
                return rankingResult.users.size();
            } else {
                return rankingResult.users.size() + 1;
            }
        }

        public RankingUserResult getUserAt(int position) {
            // The extra row copies identity from UserSession and calorie from me. It sets is_liked
            // to -1, a value the like icon is never set to when the row goes down the
            // isCurrentUser branch of getView.
            if (position >= rankingResult.users.size()) {
                RankingUserResult userResult = new RankingUserResult();
                userResult.id = UserSession.getUser().id;
                userResult.uid = UserSession.getUser().uid;
                userResult.avatar = UserSession.getUser().avatar;
                userResult.username = UserSession.getUser().username;
                userResult.calorie = rankingResult.me.calorie;
                userResult.is_liked = -1;
                return userResult;
            } else {
                return rankingResult.users.get(position);
            }
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            RankingItemHolder holder;
            if (convertView == null) {
                convertView = View.inflate(viewGroup.getContext(), R.layout.item_training_ranking, null);
                holder = new RankingItemHolder(convertView);

                // Listeners are attached only when a row is inflated; recycled rows keep them and
                // only their tags change.
                holder.avatarView.setOnClickListener(this);
                holder.likedView.setOnClickListener(this);

                convertView.setTag(holder);
            } else {
                holder = (RankingItemHolder) convertView.getTag();
            }

            RankingUserResult user = getUserAt(i);
            holder.avatarView.setTag(user.uid);
            holder.avatarView.setAvatar(user.avatar, user.getMedalType());

            //mark the current user item
            if (UserSession.isCurrentUser(user.id)) {
                // The overlay is set or cleared on every bind, because recycled rows would
                // otherwise keep another user's mark.
                holder.avatarView.getHierarchy().setControllerOverlay(avatarMarkDrawable);
            } else {
                holder.avatarView.getHierarchy().setControllerOverlay(null);
            }

            UserNameBinder.bind(holder.usernameView, user.username);
            holder.calorieView.setText(String.format("消耗千卡%d", user.calorie));

            if (UserSession.isCurrentUser(user.id)) {
                // The current user's row shows the server rank instead of its position, and hides
                // the like button.
                holder.indexView.setText(String.valueOf(rankingResult.me.index));
                holder.likedView.setVisibility(View.INVISIBLE);
            } else {
                holder.indexView.setText(String.valueOf(i + 1));
                holder.likedView.setVisibility(View.VISIBLE);
                holder.likedView.setTag(user);
                // The drawable level mirrors is_liked, so the like icon's image depends on its
                // level.
                holder.likedView.getDrawable().setLevel(user.is_liked);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_ranking_avatar:
                    ProfileFragment2.start(v.getContext(), (String) v.getTag());
                    break;

                case R.id.item_ranking_liked:
                    ImageView imageView = (ImageView) v;
                    RankingUserResult user = (RankingUserResult) v.getTag();
                    toggleLike(imageView, user);
                    break;
            }
        }

        private void toggleLike(final ImageView imageView, final RankingUserResult result) {
            // Disabling the button until the request finishes blocks a second tap from sending a
            // competing request.
            imageView.setEnabled(false);
            final Drawable drawable = imageView.getDrawable();

            //toImage ui
            final int[] newLevels = {result.is_liked};
            // The level flips at once, before the server answers: 0 becomes 1 and 1 becomes 0. The
            // one-element array lets the callbacks below change the captured value.
            newLevels[0] = (newLevels[0] + 1) % 2;
            drawable.setLevel(newLevels[0]);

            //toServer
            ApiRequestContent content;
            switch (newLevels[0]) {

                // Level 0 means unliked (delete); level 1 means liked (add). The default case is
                // reached only for a negative remainder, for example is_liked −2 gives (−1) % 2 =
                // −1.
                case 0:
                    content = new ULikeDelete(result.id);
                    break;
                case 1:
                    content = new ULikeAdd(result.id, getApplicationContext());
                    break;
                default:
                    throw new RuntimeException("level error");
            }

            ApiManager.getInstance().run(new ApiRequest(activity, content) {
                @Override
                public void onSuccess(Object o) {
                    onLiked((Void) o);
                }

                public void onLiked(Void aVoid) {
                    // The new state is committed to the row's data only on success, so later
                    // rebinding in getView shows it.
                    result.is_liked = newLevels[0];
                    imageView.setEnabled(true);
                }

                @Override
                public void onFailure(VolleyError error) {
                    super.onFailure(error);
                    //revert to the origin state
                    newLevels[0] = (newLevels[0] + 1) % 2;
                    drawable.setLevel(newLevels[0]);
                    imageView.setEnabled(true);
                }
            });
        }

        /**
         * Caches each row's child views, so recycled rows skip findViewById.
         */
        private class RankingItemHolder {

            public TextView indexView;
            public AvatarView avatarView;
            public TextView usernameView;
            public TextView calorieView;
            public ImageView likedView;

            public RankingItemHolder(View convertView) {
                indexView = (TextView) convertView.findViewById(R.id.item_ranking_index);
                avatarView = (AvatarView) convertView.findViewById(R.id.item_ranking_avatar);
                usernameView = (TextView) convertView.findViewById(R.id.item_ranking_username);
                calorieView = (TextView) convertView.findViewById(R.id.item_ranking_calorie);
                likedView = (ImageView) convertView.findViewById(R.id.item_ranking_liked);
            }
        }
    }
}
