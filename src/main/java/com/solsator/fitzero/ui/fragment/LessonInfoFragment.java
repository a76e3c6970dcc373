/*
 * Shows one training category with its lessons and lets the user join it. start2 packs a category
 * id and a source tag into the arguments that onCreate reads back. onCreateView binds views,
 * registers on the event bus and adds the header, and onViewCreated then fetches the category. On
 * success, bindCategory fills the header and lists each lesson as a group with its actions as
 * children. It also sets the join button text. Share and join act only after the category has
 * loaded, and sharing keeps its button disabled until a matching ShareCloseEvent arrives.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.CategoryInfo;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.data.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.data.api.callback.ApiException;
import com.solsator.fitzero.rebirth.data.api.subscriber.ApiSubscriberWithType;
import com.solsator.fitzero.rebirth.model.event.EnrolledTutorialSuccessEvent;
import com.solsator.fitzero.rebirth.share.ShareHelper2;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.activity.TrainInstructionHintActivity;
import com.solsator.fitzero.ui.view.LessonActionView;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.TutorialUtils;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：课程显示和操作（参与训练）
 */
public class LessonInfoFragment extends BaseFragment {

    /**
     * Opens this fragment inside a SimpleFragmentActivity with a fixed title. The bundle keys must
     * match the ones onCreate reads. jumpRef is passed unchanged as the source value of the
     * display analytics event.
     */
    public static void start2(Context context, long categoryId, String jumpRef) {
        Bundle bundle = new Bundle(2);
        bundle.putLong("extra_category_category_id", categoryId);
        bundle.putString("JUMP_REF", jumpRef);

        Intent intent = SimpleFragmentActivity.newIntent(context, "课程详情", LessonInfoFragment
                .class.getName(), bundle);
        context.startActivity(intent);
    }

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null in onDestroyView, so
     * asynchronous callbacks check it before use.
     */
    @Bind(R.id.elv_lesson_actions)
    ExpandableListView mElvLessonActions;

    @Bind(R.id.tv_lesson_trainees)
    TextView mTvLessonTrainees;

    @Bind(R.id.tv_add_lesson)
    TextView mTvAddLesson;


    /**
     * Zero when the arguments carry no id; the detail and join requests are then still sent with
     * 0.
     */
    private long categoryId;

    private LessonHeaderView headerView;

    /**
     * Null until the detail request succeeds. share, the join click and the header's info click
     * all return early while it is null.
     */
    private CategoryResult category;

    /**
     * Created lazily on the first multi-lesson bind, so later binds reuse one header instead of
     * stacking several.
     */
    private TextView lessonCountHeader;

    private ShareHelper2 shareHelper;
    /**
     * Taken from the host activity's title bar and assigned only when TutorialUtils.isLessonV3
     * accepts the category id.
     */
    private ImageView shareButton;
    /**
     * Cached cover image; once loaded, later share taps skip the download.
     */
    private Bitmap shareBitmap;

    private String jumpRef;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getLong("extra_category_category_id", 0);
        jumpRef = getArguments().getString("JUMP_REF");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_info, container, false);
        // The header is created before ButterKnife binds the fragment. It binds its own fields
        // from its own inflated layout.
        headerView = new LessonHeaderView(inflater);
        ButterKnife.bind(this, view);
        // Registration lets onShareClosed receive events, and onDestroyView undoes it, so each
        // created view pairs with one unregister.
        BusUtils.register(this);
        setupShareButton();

        // Added before bindCategory sets the adapter, so this header sits above the optional
        // lesson count header that may be added later.
        mElvLessonActions.addHeaderView(headerView.getView());
        return view;
    }

    private void setupShareButton() {
        if (TutorialUtils.isLessonV3(categoryId)) {
            // The view is looked up in the activity, not the fragment, so the host layout must
            // contain action_image_1.
            shareButton = (ImageView) getActivity().findViewById(R.id.action_image_1);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageResource(R.drawable.selector_ic_title_bar_share);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so the list already exists when the response
        // arrives. onSuccess still rechecks it for the case where the view was destroyed first.
        loadCategory();
    }

    private void loadCategory() {
        AccountApi.ApiClient.getCategoryDetail(categoryId).enqueue(new ApiCallback<CategoryInfo>() {
            @Override
            public void onSuccess(CategoryInfo info) {
                category = info.getData();
                // The request can outlive the view: after onDestroyView ButterKnife has nulled the
                // list. The data is then kept in category without being bound.
                if (mElvLessonActions != null) {
                    bindCategory();
                }
            }

            @Override
            public void onFinish() {
                // The null check keeps the display event from firing without loaded category data.
                if (category != null) {
                    Analytics2.EventBuilder.create("添加课程详情页 - 展示")
                            .put("来源", jumpRef)
                            .put("课程 ID", String.valueOf(category.id))
                            .put("课程名", category.name)
                            .put("难度", String.valueOf(category.level))
                            .put("部位", category.bodypart)
                            .put("器械", category.equipment)
                            .put("功效", String.valueOf(category.effect))
                            .put("适用性别", category.getCrowdText())
                            .track();
                }
            }
        });
    }

    private void bindCategory() {
        // Assumes category and its lessons list are non-null, which onSuccess guarantees only for
        // category itself.
        trackEvent(getActivity(), "category_detail_show", category.name);
        headerView.bind(category);

        List<LessonResult> lessons = category.lessons;

        mElvLessonActions.setAdapter(new LessonActionsAdapter(lessons));
        // Removing the default indicator leaves the expanded state to the arrow that
        // LessonGroupHolder draws.
        mElvLessonActions.setGroupIndicator(null);

        // Exactly one lesson is shown expanded and locked. Any other count, zero included, shows
        // the count header instead; for example, 3 lessons sets that header to show 3.
        if (lessons.size() == 1) {
            expandSingleLesson();
        } else {
            showLessonCount(lessons.size());
        }

        // The text only reflects enrollment; onClickAddLesson checks isEnrolling again on its own.
        if (category.isEnrolling()) {
            mTvAddLesson.setText("已参与");
        } else {
            mTvAddLesson.setText("参与训练");
        }

        mTvLessonTrainees.setVisibility(View.VISIBLE);
        mTvLessonTrainees.setText(String.format("已有%s人参与",category.trainee_count));
        // Starting fully transparent and cancelling any running animation lets a second bind
        // restart the 500 ms fade-in cleanly.
        mTvLessonTrainees.setAlpha(0f);
        mTvLessonTrainees.animate().cancel();
        mTvLessonTrainees.animate().alpha(1f).setDuration(500).start();
        // Fade the trainee count out again after ten seconds
        mTvLessonTrainees.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable may fire after onDestroyView has nulled the field, hence the null
                // check.
                if (mTvLessonTrainees != null) {
                    // Alpha is forced to 1 first so the fade-out starts from fully visible, even
                    // if the fade-in was cut short.
                    mTvLessonTrainees.setAlpha(1f);
                    mTvLessonTrainees.animate().cancel();
                    mTvLessonTrainees.animate().alpha(0f).setDuration(500).start();
                }
            }
        }, 10000);
    }

    private void showLessonCount(int lessonCount) {
        if (lessonCountHeader == null) {
            lessonCountHeader = createLessonCountHeader();
            mElvLessonActions.addHeaderView(lessonCountHeader);
        }
        lessonCountHeader.setText(String.format("共 %s 节", lessonCount));
    }

    private TextView createLessonCountHeader() {
        TextView tvLessonCount = new TextView(getActivity());
        // Fills the list width at 27 dp high. AbsListView params are used because the view becomes
        // a list header.
        tvLessonCount.setLayoutParams(new AbsListView.LayoutParams(-1, DisplayUtils.dp2px(27)));
        tvLessonCount.setBackgroundColor(getResources().getColor(R.color.background_general5));
        tvLessonCount.setGravity(Gravity.CENTER_VERTICAL);
        tvLessonCount.setPadding(DisplayUtils.dp2px(16), DisplayUtils.dp2px(8), 0, 0);
        tvLessonCount.setTextSize(12);
        tvLessonCount.setTextColor(getResources().getColor(R.color.main2_333333));
        return tvLessonCount;
    }

    private void expandSingleLesson() {
        // Passing false expands the first group without an animation.
        mElvLessonActions.expandGroup(0, false);
        // A single lesson stays expanded: group clicks are consumed
        mElvLessonActions.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener
                () {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });
        // The equipment tag switches from its initial white to the same color resource the single
        // summary row gets in bindGroupCount.
        headerView.resetEquipmentBackground();
    }

    private void share() {
        // Taps before the detail request has delivered a category are ignored.
        if (category == null) {
            return;
        }

        if (shareHelper == null) {
            shareHelper = new ShareHelper2();
        }

        if (shareBitmap != null) {
            // The button stays disabled while sharing. onShareClosed re-enables it when an event
            // with the same 206 type comes back.
            shareButton.setEnabled(false);

            Analytics2.EventBuilder.create("分享课程 - 按钮点击")
                    .put("训练类型", category.isPlan() ?
                            "训练计划" : "自由训练")
                    .put("课程id", String.valueOf(category.id))
                    .put("课程名", category.name)
                    .put("难度", category.getDifficultyText())
                    .put("部位", category.bodypart)
                    .put("器械", category.equipment)
                    .put("适用性别", category.getCrowdText())
                    .track();

            // 206 is the share type that onShareClosed compares against.
            shareHelper.share(getActivity(), shareBitmap, category, 206);
            Analytics.getInstance().logEvent(getActivity(), "category_detail_btn_share_click", category.name);
        } else {
            // Load the cover image first, then share again
            shareButton.setEnabled(false);
            // The cover is fetched as a bitmap fitted into 360 by 360 pixels, and the button stays
            // disabled during the download.
            Glide
                    .with(getContext())
                    .load(category.background_image)
                    .asBitmap()
                    .fitCenter()
                    .into(new SimpleTarget<Bitmap>(360, 360) {
                        @Override
                        public void onResourceReady(Bitmap bitmap,
                                      GlideAnimation<? super Bitmap> animation) {
                            // Storing the bitmap before calling share again makes the second call
                            // take the first branch, so the download is not repeated.
                            shareBitmap = bitmap;
                            share();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // Re-enabling on failure lets the user retry. That retry starts a new
                            // download because shareBitmap is still null.
                            shareButton.setEnabled(true);
                            ToastUtils.show("图片未下载成功，无法分享");
                        }
                    });
        }
    }

    @Subscribe
    public void onShareClosed(ShareCloseEvent closeEvent) {
        // Close events with other share types are ignored, so they never re-enable this button.
        if (closeEvent.shareType == 206) {
            shareButton.setEnabled(true);
        }
    }

    @OnClick(R.id.tv_add_lesson)
    void onClickAddLesson() {
        // Ignored until the category has loaded.
        if (category == null) {
            return;
        }

        if (category.isEnrolling()) {
            ToastUtils.show("已经参与过训练");
            return;
        } else {
            // showLoading pairs with hideLoading on success; on failure the flow goes through
            // onLoadingFailed instead.
            showLoading();
            // Joins by the id from the arguments, while the success path uses category.id for the
            // bus event.
            AccountApi.ApiClient
                    .joinCategory(categoryId)
                    .setAsync(true)
                    .subscribe(new ApiSubscriberWithType<Void>(5) {
                        @Override
                        public void onSuccess(Void aVoid) {
                            hideLoading();
                            trackEvent(getActivity(), "category_detail_btn_join_click_ok",
                                    category.name);
                            // The detail screen is started before this activity finishes. The bus
                            // event carries the joined category id as a string.
                            LessonDetailFragment.startFromCategory(getActivity(), category, "添加课程详情页");
                            BusUtils.mainThreadPost(new EnrolledTutorialSuccessEvent(String
                                    .valueOf(category.id)));
                            // Finishing closes the whole host activity, not just this fragment.
                            getActivity().finish();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (category != null) {
                                Analytics2.EventBuilder.create("自由训练 - 参与训练")
                                        .put("课程 ID", String.valueOf(category.id))
                                        .put("课程名", category.name)
                                        .put("难度", String.valueOf(category.level))
                                        .put("部位", category.bodypart)
                                        .put("器械", category.equipment)
                                        .put("功效", String.valueOf(category.effect))
                                        .put("适用性别", category.getCrowdText())
                                        .track();
                            }
                        }

                        @Override
                        public void onFailure(ApiException error) {
                            super.onFailure(error);
                            onLoadingFailed();
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields, which the null checks in the asynchronous callbacks
        // rely on.
        ButterKnife.unbind(this);
        BusUtils.unregister(this);
    }

    /**
     * Holds the list header that describes the category. It is a plain holder, not a View, and
     * exposes its inflated root through getView.
     */
    public static class LessonHeaderView {

        @Bind(R.id.sdv_lesson_image)
        SimpleDraweeView mSdvLessonImage;

        @Bind(R.id.tv_lesson_title)
        TextView mTvLessonTitle;

        @Bind(R.id.ll_level_root)
        LinearLayout mLlLevelRoot;

        @Bind(R.id.tv_lesson_level_text)
        TextView mTvLessonLevelText;

        @Bind(R.id.rb_lesson_level_rating)
        RatingBar mRbLessonLevelRating;

        @Bind(R.id.tv_lesson_desc)
        TextView mTvLessonDesc;

        @Bind(R.id.tv_lesson_min)
        TextView mTvLessonMin;

        @Bind(R.id.tv_lesson_calorie)
        TextView mTvLessonCalorie;

        @Bind(R.id.tv_lesson_score)
        TextView mTvLessonScore;

        @Bind(R.id.tv_lesson_eqiupment)
        TextView mTvLessonEqiupment;

        private final View rootView;

        /**
         * Kept from bind so the info click can open the instructions; null before the first bind.
         */
        private CategoryResult category;

        public LessonHeaderView(LayoutInflater inflater) {
            // Inflated without a parent because ExpandableListView.addHeaderView attaches it
            // later.
            rootView = inflater.inflate(R.layout.header_lesson_presentation, null);
            ButterKnife.bind(this, rootView);
            // White until resetEquipmentBackground repaints it, which only the single-lesson path
            // calls.
            mTvLessonEqiupment.setBackgroundColor(Color.WHITE);
        }

        public View getView() {
            return rootView;
        }

        public void bind(CategoryResult category) {
            this.category = category;

            ImageLoader.load(mSdvLessonImage, category.background_image);

            mTvLessonTitle.setText(category.name);

            // Levels above zero show the level row; for example, level 3 sets the level text for 3
            // and a rating of 3. Zero or negative hides the whole row.
            int level = category.getLevel();
            if (level > 0) {
                mLlLevelRoot.setVisibility(View.VISIBLE);
                mTvLessonLevelText.setText(TutorialUtils.getLevelStr(level));
                mRbLessonLevelRating.setRating(level);

            } else {
                mLlLevelRoot.setVisibility(View.GONE);
            }

            mTvLessonDesc.setText(category.sub_desc);

            // Numbers are turned into strings because setText with an int would treat them as
            // resource ids.
            mTvLessonMin.setText(String.valueOf(category.duration_in_minute));
            mTvLessonCalorie.setText(String.valueOf(category.calorie_count));
            mTvLessonScore.setText(String.valueOf(category.bonus_count));

            // Null or empty equipment hides the tag.
            if (TextUtils.isEmpty(category.equipment)) {
                mTvLessonEqiupment.setVisibility(View.GONE);
            } else {
                mTvLessonEqiupment.setText(category.equipment);
            }
        }

        public void resetEquipmentBackground() {
            mTvLessonEqiupment.setBackgroundResource(R.color.background_general5);
        }

        @OnClick(R.id.ll_lesson_info)
        void onLessonInfoClick(View view) {
            if (category != null) {
                // Logs one structured event and two named events, then opens the instruction
                // screen with the full category.
                Analytics2.EventBuilder.create("点击查看更多")
                        .put("所在页面", "添加课程详情页")
                        .track();
                trackEvent(view.getContext(), "category_detail_btn_instruction_click", category.name);
                trackEvent(view.getContext(), "training_instruction_show", category.name);
                TrainInstructionHintActivity.start(view.getContext(), category);
            }
        }
    }


    /**
     * Each lesson becomes a group and its actions become the children. The adapter holds the list
     * passed in rather than a copy.
     */
    private static class LessonActionsAdapter extends BaseExpandableListAdapter {

        private final List<LessonResult> lessons;

        public LessonActionsAdapter(List<LessonResult> lessons) {
            this.lessons = lessons;
        }

        @Override
        public int getGroupCount() {
            return lessons.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Assumes each lesson's actions list is non-null.
            return getLesson(groupPosition).actions.size();
        }

        public LessonResult getLesson(int groupPosition) {
            return lessons.get(groupPosition);
        }

        public LessonActionResult getAction(int groupPosition, int actionPosition) {
            return getLesson(groupPosition).actions.get(actionPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getLesson(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getAction(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup
                parent) {
            LessonGroupHolder groupHolder;

            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.layout_lessons_info_group,
                        null);
                groupHolder = new LessonGroupHolder(convertView);

                // The group count decides the row's shape when it is first built. A single lesson
                // gets a summary row with its action count instead of a name and minutes.
                if (getGroupCount() == 1) {
                    groupHolder.bindGroupCount(getChildrenCount(groupPosition));
                } else {
                    // Wrap the group in a frame to add a top margin between lessons
                    FrameLayout frameLayout = new FrameLayout(parent.getContext());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                            (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DisplayUtils.dp2px(8);
                    frameLayout.addView(convertView, params);

                    convertView = frameLayout;
                }
                // The holder is tagged on the outermost view, which is the frame in the
                // multi-lesson case, so recycled rows find it.
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (LessonGroupHolder) convertView.getTag();
            }

            // Runs for both new and recycled rows; bindLesson itself skips summary rows.
            groupHolder.bindLesson(getLesson(groupPosition), groupPosition, isExpanded);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View
                convertView, ViewGroup parent) {
            LessonActionView lessonActionView;
            if (convertView == null) {
                lessonActionView = new LessonActionView(parent.getContext());
                // Children are display-only and configured once at creation, so recycled views
                // keep these settings.
                lessonActionView.setShowInWhere(lessonActionView.getContext().getString(R.string
                        .event_value_lesson_info));
                lessonActionView.setOnlyShow(true);
                lessonActionView.setIsLessonV3(true);

                // Only lists with more than one lesson give action rows the white selector
                // background.
                if (getGroupCount() > 1) {
                    lessonActionView.setBackground(R.drawable
                            .bg_lesson_action_selector_white);
                }
            } else {
                lessonActionView = (LessonActionView) convertView;
            }

            // The view receives the whole action list and an index, not a single action.
            lessonActionView.bindAction(getLesson(groupPosition).actions, childPosition);
            return lessonActionView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows report themselves as not selectable.
            return false;
        }

    }

    /**
     * Holds one group row's views. A row is either a summary, with its arrow hidden, or a lesson
     * row showing name, minutes and arrow.
     */
    public static class LessonGroupHolder {

        @Bind(R.id.fl_group_root)
        FrameLayout mFlGroupRoot;

        @Bind(R.id.tv_lesson_name)
        TextView mTvLessonName;

        @Bind(R.id.tv_lesson_minute)
        TextView mTvLessonMinute;

        @Bind(R.id.iv_lesson_arrow)
        ImageView mIvLessonArrow;

        public LessonGroupHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * getGroupView passes the group's action count here. Hiding the arrow marks the row as a
         * summary, which bindLesson checks.
         */
        public void bindGroupCount(int lessonCount) {
            mIvLessonArrow.setVisibility(View.GONE);
            mTvLessonMinute.setVisibility(View.GONE);
            mTvLessonName.setText(String.format("共 %s 组动作", lessonCount));
            mFlGroupRoot.setBackgroundResource(R.color.background_general5);
        }

        public void bindLesson(LessonResult lessonResult, int position, boolean isExpanded) {
            // Summary rows keep the text set by bindGroupCount and are left unchanged.
            if (mIvLessonArrow.getVisibility() != View.GONE) {
                String lessonName = lessonResult.name;
                if (lessonName == null) {
                    lessonName = "";
                }
                // The position is zero-based, so group 0 is shown as lesson 1. A null name leaves
                // only the number.
                mTvLessonName.setText(String.format("第 %s 节 %s", position + 1, lessonName));
                mTvLessonMinute.setText(String.format("%s 分钟", lessonResult.duration_in_minute));
                // The arrow's selected state tracks whether this group is expanded.
                mIvLessonArrow.setSelected(isExpanded);
            }
        }
    }

    /**
     * Sends a named event whose map holds the single key name. It is static so the header holder
     * can call it as well as the fragment.
     */
    private static void trackEvent(Context context, String type, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        Analytics.getInstance().logEventWithMap(context, type, map);
    }

}
