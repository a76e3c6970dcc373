/*
 * Shows a list of users to follow, in one of two modes chosen by a launch argument: a tarento list
 * fetched directly, or a recommendation list fetched with the device's contacts and any stored
 * Weibo token. In recommendation mode, onCreateView starts the contacts read, and its result
 * triggers the first request. In tarento mode, onViewCreated makes the request once the adapter
 * exists. Results pass through handleUsers into RecommendedAdapter, which draws each row and lets
 * the user follow or unfollow. Each follow change is posted on the event bus and comes back
 * through onFollowEvent, which updates every row for that user.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.UserSession;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.analytics.EventTracker;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.ContactsUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.common.util.PreferencesUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.ContactModel;
import com.solsator.fitzero.data.bean.model.ContactsResult;
import com.solsator.fitzero.data.bean.model.ImageResult;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.helper.EditTextHelper;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.profile.fragment.SettingsFragment;
import com.solsator.fitzero.ui.profile.fragment.UserProfileFragment;
import com.solsator.fitzero.ui.widget.FollowView;
import com.solsator.fitzero.ui.widget.dialog.LoadingDialog;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class RecommendedFragment extends BaseFragment {
    /**
     * Format pattern for a per-user preference key: %s takes the user id, so user 42 gets its own
     * flag under is_need_show_recommended_42.
     */
    private static final String NEED_SHOW_RECOMMENDED_KEY = "is_need_show_recommended_%s";
    /**
     * Argument key that switches the fragment into tarento mode; when it is absent the mode stays
     * off.
     */
    private static final String TARENTO_KEY = "is_tarento";

    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.ll_recommend_bind_root)
    View mBindRoot;
    @Bind(R.id.next)
    TextView mNext;

    /**
     * Created in onViewCreated; anything that runs before that finds it null, which onFollowEvent
     * checks for.
     */
    RecommendedAdapter adapter;

    /**
     * Starts as the empty string, so a request made when reading contacts fails still sends a
     * string rather than null.
     */
    private String contactString = "";
    /**
     * Kept so getView can turn a recommended user's phone number into the matching contact's
     * readable entry; it is null until contacts load.
     */
    private List<ContactModel> contactModels;
    /**
     * Both stay null when no Weibo token is stored. In tarento mode they are passed along but not
     * used.
     */
    private String weiboToken;
    private String weiboUid;
    private boolean isTarento;


    /**
     * Defaults to true, so a user with no stored flag is shown the page. The key is built from the
     * current user's id.
     */
    public static boolean isNeedShowRecommended(){
        return PreferencesUtils.getBoolean(String.format(NEED_SHOW_RECOMMENDED_KEY, UserSession.getCurrentUser().id), true);
    }

    public static void setCurrentUserNeedShowRecommended(boolean isNeedShowRecommended) {
        setNeedShowRecommended(UserSession.getCurrentUser().id, isNeedShowRecommended);
    }

    /**
     * Writes the same per-user key that isNeedShowRecommended reads, but for any given user id
     * rather than only the current one.
     */
    public static void setNeedShowRecommended(long uid, boolean isNeedShowRecommended) {
        PreferencesUtils.putBoolean(String.format(NEED_SHOW_RECOMMENDED_KEY, uid), isNeedShowRecommended);
    }

    public static void openRecommendedPage(Context context) {
        // Passes null arguments, so onCreate leaves isTarento false and the fragment runs in
        // recommendation mode.
        context.startActivity(SimpleFragmentActivity.createIntent(context, "推荐关注", RecommendedFragment.class.getName(), null));
    }

    public static void openTarentoPage(Context context) {
        // Sized for the single flag it carries.
        Bundle bundle = new Bundle(1);
        bundle.putBoolean(TARENTO_KEY, true);
        context.startActivity(SimpleFragmentActivity.createIntent(context, "达人用户", RecommendedFragment.class.getName(), bundle));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the page is opened through openRecommendedPage, in which case
        // isTarento keeps its default false.
        if ( getArguments() != null ) {
            isTarento = getArguments().getBoolean(TARENTO_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommended, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so follow events are received only
        // while this view exists.
        BusUtils.register(this);
        if ( isTarento ){
            // Tarento mode hides the account-binding area and skips contacts and the Weibo token;
            // its list is requested from onViewCreated instead.
            mBindRoot.setVisibility(View.GONE);
        }else {
            // setFlags replaces all of the paint's flags with the underline flag alone, so
            // anti-aliasing is turned back on in the next line.
            mNext.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mNext.getPaint().setAntiAlias(true);

            // Reading the contacts triggers the first recommendation request, whether the read
            // succeeds or fails.
            loadContacts();
            Oauth2AccessToken token = UserSession.getWeiboToken();
            if (token != null) {
                weiboToken = token.getToken();
                weiboUid = token.getUid();
            }
            EventTracker.getInstance().track(getContext(), "follow_recommend_show");
            EventTracker.getInstance().track(getContext(), "follow_recommend");
        }
        return view;
    }

    /**
     * The recommendation request is made once contacts arrive. If reading contacts fails, it is
     * made without them.
     */
    private void loadContacts() {
        ContactsUtils.getInstance().getContacts()
                .subscribe(new Action1<ContactsResult>() {
                    @Override
                    public void call(ContactsResult contactsResult) {
                        // Stored in fields so the replace button can resend the same contact
                        // string later, and so getView can resolve phone numbers.
                        contactString = contactsResult.getContactString();
                        contactModels = contactsResult.getContactModels();
                        loadRecommendedUsers(false, contactString, weiboToken, weiboUid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, the request uses whatever contactString already holds, which
                        // on a first load is the empty string.
                        loadRecommendedUsers(false, contactString, weiboToken, weiboUid);
                    }
                });
    }

    @OnClick(R.id.next)
    public void onNextClick(View v){
        SettingsFragment.launch(getActivity());
        EventTracker.getInstance().track(getActivity(), "tied_recommend");
        EventTracker.getInstance().track(getContext(), "follow_recommend_tie");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both set-ups from onCreateView: it clears the bound view fields and stops bus
        // delivery.
        ButterKnife.unbind(this);
        BusUtils.unregister(this);
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // adapter is null until onViewCreated has run, so events arriving earlier are ignored.
        if (adapter != null) {
            // Updates every row whose uid matches, including the row whose own button started the
            // change.
            adapter.updateFollowState(event.uid, event.isAddFollow);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are looked up in the host activity's layout, not the fragment's. The host
        // must therefore provide title_iv_back, action_text_1 and action_text_2.
        getActivity().findViewById(R.id.title_iv_back).setVisibility(View.GONE);
        // The new adapter holds no list, so getCount returns 0 until handleUsers hands it one.
        adapter = new RecommendedAdapter();
        mListView.setAdapter(adapter);
        TextView tvReplace = (TextView) getActivity().findViewById(R.id.action_text_2);
        tvReplace.setText("换一换");
        tvReplace.setVisibility(View.VISIBLE);
        tvReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.getInstance().track(getContext(), "follow_recommend_change");
                // true marks a replace request, which may show the loading dialog. It reuses the
                // contacts and Weibo values already stored in the fields.
                loadRecommendedUsers(true, contactString, weiboToken, weiboUid);
            }
        });
        TextView tvClose = (TextView) getActivity().findViewById(R.id.action_text_1);
        tvClose.setText("关闭");
        tvClose.setVisibility(View.VISIBLE);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Only tarento mode loads here; in recommendation mode the first load comes from
        // loadContacts.
        if ( isTarento ){
            loadRecommendedUsers(false, contactString, weiboToken, weiboUid);
        }
    }

    /**
     * Both branches map their response to the same list type, so one subscriber handles either. In
     * tarento mode the contact, token and uid arguments are not used.
     */
    private void loadRecommendedUsers(final boolean isReplaceAction, String contact, String token, String uid) {
        (isTarento
                ? RepositoryFactory.getPlazaRepo().getTarentoList().getObservable(true)
                        .map(new Func1<Resp<ArrayList<UserRecommendedResult>>, ArrayList<UserRecommendedResult>>() {
                            @Override
                            public ArrayList<UserRecommendedResult> call(Resp<ArrayList<UserRecommendedResult>> usersResp) {
                                return usersResp.getData();
                            }
                        })
                : RepositoryFactory.getUserRepo().getRecommendedUsers(contact, uid, token).getObservable(true)
                        .map(new Func1<UserRecommend, ArrayList<UserRecommendedResult>>() {
                            @Override
                            public ArrayList<UserRecommendedResult> call(UserRecommend userRecommend) {
                                return userRecommend.getUsers();
                            }
                        })
        ).b(new Action0() {
            @Override
            public void call() {
                // Shows the loading dialog only for a replace request, and skips it when the
                // dialog is already showing.
                if ( isReplaceAction && !LoadingDialog.getInstance().isShowing() ){
                    LoadingDialog.getInstance().show(getActivity());
                }
            }
        }).subscribe(new ApiSubscriber<ArrayList<UserRecommendedResult>>() {
            @Override
            public void onSuccess(ArrayList<UserRecommendedResult> users) {
                handleUsers(users);
            }

            public void handleUsers(ArrayList<UserRecommendedResult> users) {
                // Removing an entry shifts the rest left, so idx is stepped back to look at the
                // same index again. Example: with ids [246, 246, 7], idx 0 removes the first entry
                // and drops to -1, then the loop brings it back to 0. The second 246 is removed
                // the same way, and 7 then gets the label at index 0.
                for (int idx = 0; idx < users.size(); idx++) {
                    UserResult result = users.get(idx);
                    // user 246 is left out of the list
                    if (result.id == 246) {
                        users.remove(idx);
                        idx--;
                    } else {
                        // Every other user's description is overwritten with one fixed label,
                        // whatever the server sent. getView shows it as the secondary line unless
                        // a phone contact replaces it.
                        result.desc = "小编推荐";
                    }
                }
                // The filtered list itself is handed to the adapter, so the adapter holds the same
                // list that was changed in place.
                adapter.setUsers(users);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissErrorDialog();
            }
        });
    }

    /**
     * An inner class, so it reads the fragment's contactModels, getString and getActivity
     * directly.
     */
    class RecommendedAdapter extends BaseAdapter {

        private List<UserRecommendedResult> userList;

        public void setUsers(List<UserRecommendedResult> users) {
            // Replaces the whole list and keeps the reference. Later changes to its entries, from
            // updateFollowState or follow clicks, show on the next redraw.
            this.userList = users;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // An unset list counts as empty, so the ListView can take the adapter before any data
            // arrives.
            return userList == null ? 0 : userList.size();
        }

        public UserRecommendedResult getUser(int position) {
            return userList.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getUser(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; hasStableIds is not overridden, so BaseAdapter's default of
            // false means these ids are not relied on.
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows themselves are neither clickable nor selectable. Taps are handled by the
            // user-info area, the photos and the follow button inside each row.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final UserRecommendedResult user = getUser(position);

            final ViewHolder holder;
            // A recycled convertView already carries its holder as its tag, set in the ViewHolder
            // constructor, so only a fresh row is inflated.
            if ( convertView == null ){
                holder = new ViewHolder(parent.getContext());
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            EditTextHelper.setText(holder.username, user.username);
            // The description is set first. When the user's phone is a usable number, it is
            // replaced by the phone_contacts string filled with the matching entry from
            // contactModels.
            EditTextHelper.setSecondaryText(holder.signature, user.desc);
            if ( ContactsUtils.isAvailablePhone(user.phone)){
                holder.signature.setText(String.format(getString(R.string.phone_contacts), ContactsUtils.getReadableContact(contactModels, user.phone)));
            }

            holder.avatar.setImageUrl(user.avatar, user.getMedalType());

            holder.userInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserProfileFragment.launch(getActivity(), user.uid);
                }
            });
            // photos
            final ArrayList<ImageResult> images = user.images;
            // A null image list counts as zero photos, which hides the whole photo strip.
            int count = images == null ? 0 : images.size();
            if ( count == 0 ){
                holder.images.setVisibility(View.GONE);
            }else {
                holder.images.setVisibility(View.VISIBLE);
            }
            // Only the first four photos are drawn, because no branch matches i of 4 or more. Each
            // slot loads a square image a quarter of the list's width wide. Example: a list 1080
            // px wide gives 270 by 270.
            for (int i = 0; i < count; i++) {
                final ImageResult imageResult = images.get(i);

                if ( i == 0 ){
                    loadImage(holder.img1, imageResult, parent.getWidth()/4);
                    holder.img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openFeedDetail(view, imageResult);
                        }
                    });
                }else if (i == 1){
                    loadImage(holder.img2, imageResult, parent.getWidth()/4);
                    holder.img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openFeedDetail(view, imageResult);
                        }
                    });
                }else if ( i == 2 ){
                    loadImage(holder.img3, imageResult, parent.getWidth()/4);
                    holder.img3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openFeedDetail(view, imageResult);
                        }
                    });
                }else if (i == 3){
                    loadImage(holder.img4, imageResult, parent.getWidth()/4);
                    holder.img4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openFeedDetail(view, imageResult);
                        }
                    });
                }
            }
            // Slots past the photo count become INVISIBLE rather than GONE, so the photos that are
            // shown keep their quarter-width positions. Example: with 2 photos, img1 and img2 are
            // visible while img3 and img4 are invisible.
            if ( count < 4 ){
                holder.img4.setVisibility(View.INVISIBLE);
            }else {
                holder.img4.setVisibility(View.VISIBLE);
            }
            if ( count < 3 ){
                holder.img3.setVisibility(View.INVISIBLE);
            }else {
                holder.img3.setVisibility(View.VISIBLE);
            }
            if ( count < 2 ){
                holder.img2.setVisibility(View.INVISIBLE);
            }else {
                holder.img2.setVisibility(View.VISIBLE);
            }

            if ( count < 1 ){
                holder.img1.setVisibility(View.INVISIBLE);
            }else {
                holder.img1.setVisibility(View.VISIBLE);
            }

            bindFollowState(holder, user.isIdol());

            // The listeners below capture this holder and this user. Results therefore update the
            // row view and the user object that were current when the button was tapped.
            final ViewHolder holderRef = holder;
            holder.mViewRecommendItemFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String uid = user.uid;
                    EventLogger.AnalyticsEventBuilder.create("关注 - 按钮点击")
                            .put("来源", "推荐关注页面")
                            .send();
                    // The user's current state picks the request: a followed user is unfollowed,
                    // and any other user is followed.
                    if (user.isIdol()) {
                        RepositoryFactory.getUserRepo().unfollowUser(user.uid)
                                .getObservable(true)
                                .subscribe(new ApiSubscriber<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        handleFollowResult(data);
                                    }

                                    private void handleFollowResult(Void arg) {
                                        // Flips this user's own state in place before the event is
                                        // posted. onFollowEvent then sets is_following on every
                                        // entry with this uid, this one included.
                                        user.changeFollowState();
                                        // State 0 gives the button its not-following look, and the
                                        // button is re-enabled for the next tap.
                                        holderRef.mViewRecommendItemFollow.setState(0);
                                        holderRef.mViewRecommendItemFollow.setEnabled(true);
                                        // Posting the uid lets onFollowEvent bring every row that
                                        // shows the same user into step.
                                        BusUtils.mainThreadPost(new FollowEvent(uid, false));
                                    }
                                });
                    } else {
                        RepositoryFactory.getUserRepo().followUser(user.uid)
                                .getObservable(true)
                                .subscribe(new ApiSubscriber<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        handleFollowResult(data);
                                    }

                                    public void handleFollowResult(Void v) {
                                        user.changeFollowState();
                                        // Mirror of the unfollow path, with state 1 and an event
                                        // that marks the user as followed.
                                        holderRef.mViewRecommendItemFollow.setState(1);
                                        holderRef.mViewRecommendItemFollow.setEnabled(true);
                                        BusUtils.mainThreadPost(new FollowEvent(uid, true));
                                    }
                                });
                    }
                }
            });

            // Returns the row's root view. For a recycled row this is the same view as
            // convertView, because the holder came from its tag.
            return holder.itemView;
        }

        private void loadImage(SquareDraweeView squareDraweeView, ImageResult squareImage, int squareImageWidth) {
            // Requests a square resize, passing the same width for both dimensions.
            FrescoUtils.loadResizedImage(squareDraweeView, squareImage.image, squareImageWidth, squareImageWidth);
        }

        private void openFeedDetail(View v, ImageResult squareImage) {
            // A photo with no feed uid does nothing when tapped.
            if (!TextUtils.isEmpty(squareImage.feed_uid)) {
                FeedDetailActivity.start(v.getContext(), squareImage.feed_uid, "其他");
            }
        }

        // state 1: following, state 0: not following
        private void bindFollowState(ViewHolder holder, boolean isIdol) {
            // Only the not-following branch re-enables the button; the following branch leaves its
            // enabled state unchanged.
            if (isIdol) {
                holder.mViewRecommendItemFollow.setState(1);
            } else {
                holder.mViewRecommendItemFollow.setState(0);
                holder.mViewRecommendItemFollow.setEnabled(true);
            }
        }

        public void updateFollowState(String uid, boolean followState) {
            if (userList != null) {
                // Sets every entry with the uid, not just the first, so duplicates stay in step.
                // The list is redrawn once, and only if something matched. Example: for uids [a,
                // b, a] and a follow event for a, both a entries get is_following 1 and the list
                // is redrawn once.
                boolean hasUpdate = false;
                for (UserRecommendedResult result : userList) {
                    // A null event uid matches nothing here, because equals returns false for
                    // null.
                    if (result.uid.equals(uid)) {
                        if (followState) {
                            result.is_following = 1;
                            hasUpdate = true;
                        } else {
                            result.is_following = 0;
                            hasUpdate = true;
                        }
                    }
                }

                if (hasUpdate) {
                    notifyDataSetChanged();
                }
            }
        }

        class ViewHolder{
            /**
             * The row's root view, which getView returns and which carries this holder as its tag.
             */
            View itemView;
            @Bind(R.id.avatar)
            AvatarView avatar;
            @Bind(R.id.username)
            TextView username;
            @Bind(R.id.signature)
            TextView signature;
            @Bind(R.id.img1)
            SquareDraweeView img1;
            @Bind(R.id.img2)
            SquareDraweeView img2;
            @Bind(R.id.img3)
            SquareDraweeView img3;
            @Bind(R.id.img4)
            SquareDraweeView img4;
            @Bind(R.id.user_images)
            LinearLayout images;
            @Bind(R.id.line)
            View mLine;
            @Bind(R.id.view_recommend_item_follow)
            FollowView mViewRecommendItemFollow;
            @Bind(R.id.ll)
            LinearLayout userInfoLayout;

            ViewHolder(Context context){
                // The row is inflated with no parent, then ButterKnife.bind fills the annotated
                // fields from it. The tag lets getView reuse this holder when the row is recycled.
                itemView = LayoutInflater.from(context).inflate(R.layout.item_recommended_list, null);
                ButterKnife.bind(this, itemView);
                itemView.setTag(this);
            }
        }
    }

}
