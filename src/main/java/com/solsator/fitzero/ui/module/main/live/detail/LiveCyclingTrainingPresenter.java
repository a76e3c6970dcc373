/*
 * Live-class variant of the cycling presenter that shares data through Wilddog sync. On
 * construction it writes the user's profile under Lives/videoId/userId/user_info. Metric values
 * marked for remote use are staged in a map and pushed under training_data at most every 2
 * seconds, driven by countdown ticks. It listens on Rank/videoId for "list" changes, refills a
 * reusable list of rank slots and passes it to the view with the user's own entry. prepareLive
 * picks stream visibility and timers from the video's start and finish flags. When the countdown
 * finishes it shows the result and clears the preferences; detach stops everything.
 */
package com.solsator.fitzero.ui.module.main.live.detail;

import android.text.TextUtils;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.CountDownTimer;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.component.bluetooth.CyclingListener;
import com.solsator.fitzero.data.bean.model.CyclingTrainingRank;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.VideoTrainingDataCategory;
import com.wilddog.client.ChildEventListener;
import com.wilddog.client.DataSnapshot;
import com.wilddog.client.SyncError;
import com.wilddog.client.SyncReference;
import com.wilddog.client.WilddogSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class LiveCyclingTrainingPresenter extends CyclingTrainingPresenter<CyclingTrainingContract
        .LiveCyclingTrainingView> implements CyclingListener, CountDownTimer.TimerCallback {

    /**
     * These keys are both written in syncBaseDataToRemote and read back from rank snapshots, so
     * the two sides must stay the same.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_REMOTE_USER_INFO = "user_info";
    private static final String KEY_REMOTE_TRAINING_DATA = "training_data";
    /** 至少展示多少个排名列表 **/
    private static final int RANK_MIN_SIZE = 5;
    /** 距离上次更新时间间隔达到 2000ms, 才会更新数据到服务器 **/
    private static final long UPDATE_REMOTE_DATE_INTERVAL = 2000;
    /** 每隔 1000ms 才会改变一次排行榜 **/
    private static final long RANK_LIST_CHANGE_INTERVAL = 1000;

    /**
     * The node for this user inside the live. The training reference below is its training_data
     * child.
     */
    private SyncReference mUserSyncReference;
    private SyncReference mTrainingSyncReference;
    /**
     * The leaderboard node for this video. Only its "list" child is handled.
     */
    private SyncReference mRankSyncReference;
    /**
     * Starting at 0 makes the first elapsedTime check huge, so the first sync goes through at
     * once.
     */
    private long mLatestUpdateTime;
    private long mLatestRankListChangeTime;
    private CountDownTimer mCountDownTimer;

    /** 待同步到服务器的训练数据 **/
    private Map<String, Object> mNewRawValue = new HashMap<>();
    /**
     * The slot objects are reused. Each rank change resets and refills them rather than building
     * new ones.
     */
    private List<CyclingTrainingRank> mRankList = new ArrayList<>();
    /** 当前登录用户的 id **/
    private String mMyUserId;
    /**
     * Only values above RANK_MIN_SIZE or below zero change the display size in
     * adjustRankListShowSize.
     */
    private int mRankListMaxSize;

    private ChildEventListener mRankListener = new ChildEventListener() {

        // The first three "list" changes pass without throttling. Later ones need more than 1000
        // ms since the last accepted change.
        private int mRankChangeCallbackCount;

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            if (dataSnapshot != null) {
                String key = dataSnapshot.getKey();
                if (TextUtils.equals(key, "list")) {
                    // For example, changes at 0, 200 and 400 ms pass as the first three, one at
                    // 900 ms is dropped, and one at 1500 ms passes. Dropped changes are not
                    // replayed, but the next accepted snapshot carries the whole list.
                    if (mRankChangeCallbackCount < 3 || elapsedTime(mLatestRankListChangeTime) > RANK_LIST_CHANGE_INTERVAL) {
                        mRankChangeCallbackCount++;
                        mLatestRankListChangeTime = System.currentTimeMillis();
                        onRankChanged(dataSnapshot);
                    }
                } else if (TextUtils.equals(key, "users")) {
                    /** users 节点的变化不处理 **/
                }
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onCancelled(SyncError syncError) {

        }
    };

    public LiveCyclingTrainingPresenter(TrainingVideo liveVideo) {
        super(liveVideo);
        // super runs createPreferences and initData before this line. The remote references are
        // only set up here.
        syncBaseDataToRemote(mVideo);
    }

    @Override
    public IPreferences createPreferences() {
        // Preferences are kept per video id, so restored totals belong to this live only.
        return PreferencesUtils.getLiveVideoData(mVideo.getId());
    }

    private void syncBaseDataToRemote(TrainingVideo liveVideo) {
        UserResult userResult = LoggedInUser.getUserInfo();

        final String userId;
        Map<String, Object> userInfo = new HashMap<>();

        if (userResult != null) {
            userId = userResult.getUserId();
            userInfo.put(KEY_USER_ID, userId);
            userInfo.put(KEY_USER_NAME, userResult.getUserName());
            userInfo.put(KEY_USER_AVATAR, userResult.getAvatar());
            userInfo.put("user_height", userResult.getHeight());
            userInfo.put("user_weight", userResult.getWeight());
            userInfo.put("user_age", userResult.getAge());
        } else {
            userId = "";
        }

        // Kept so onRankChanged can mark which slot belongs to the current user.
        mMyUserId = userId;

        SyncReference liveSyncReference = WilddogSync.getInstance().getReference().child("Lives").child(liveVideo.getId());
        mUserSyncReference = liveSyncReference.child(userId);

        // updateChildren merges these fields into user_info instead of replacing the node.
        mUserSyncReference.child(KEY_REMOTE_USER_INFO).updateChildren(userInfo);

        mTrainingSyncReference = mUserSyncReference.child(KEY_REMOTE_TRAINING_DATA);
        mRankSyncReference = WilddogSync.getInstance().getReference().child("Rank").child(liveVideo.getId());
    }

    @Override
    public void attachView(CyclingTrainingContract.LiveCyclingTrainingView mvpView) {
        super.attachView(mvpView);
        prepareLive();
        // The rank listener starts after the stream state and timers are set up.
        mRankSyncReference.addChildEventListener(mRankListener);
    }

    @Override
    public void detachView() {
        if (mCountDownTimer != null) {
            // Cancelling first stops the ticks that would otherwise keep syncing data.
            mCountDownTimer.cancel();
        }

        mRankSyncReference.removeEventListener(mRankListener);

        // 删除数据
        mUserSyncReference.removeValue();

        super.detachView();
    }

    /**
     * 1. 直播期间：展示直播流并开始倒计时
     * 2. 未开播：不展示直播流，开播时再展示
     * 3. 直播结束后：不展示直播流
     */
    private void prepareLive() {
        // The three branches cover live now, not yet started, and finished.
        if (mVideo.isStarted() && !mVideo.isFinished()) {
            onLiving();
        } else if (!mVideo.isStarted() && !mVideo.isFinished()) {
            onLiveNotStart();
        } else {
            // In the finished case no countdown starts and setStartTime is never called, so the
            // session duration stays at its restored value.
            getMvpView().showNoLiveStreamView();
        }
    }

    /**
     * 直播中，展示直播流
     */
    private void onLiving() {
        // The stream is hidden again after getTimeToLive seconds.
        getMvpView().showLiveStreamView();
        // 直播结束后，不再展示直播流
        mCompositeSubscription.add(Observable.timer(mVideo.getTimeToLive(), TimeUnit.SECONDS)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<Long>() {
                    @Override
                    protected void success(Long result) {
                        if (getMvpView() != null) {
                            getMvpView().showNoLiveStreamView();
                        }
                    }
                }));

        // 本地计时器计时，然后需要同步到服务器
        mCountDownTimer = new CountDownTimer(mVideo.getTimeToLive(), 1, this);
        // Each tick of this timer drives both the countdown display and the throttled remote sync.
        mCountDownTimer.start();

        // Starts session timing for the base presenter's duration.
        setStartTime(System.currentTimeMillis());
    }

    /**
     * 未开播，到开播时间后展示直播流
     */
    private void onLiveNotStart() {
        getMvpView().showNoLiveStreamView();
        // Waits getTimeToStart seconds, then switches to the live state.
        mCompositeSubscription.add(Observable.timer(mVideo.getTimeToStart(), TimeUnit.SECONDS)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<Long>() {
                    @Override
                    protected void success(Long result) {
                        if (getMvpView() != null) {
                            // The live has started: its time left is now shorter by the wait.
                            mVideo.setTimeToLive(mVideo.getTimeToLive() - mVideo.getTimeToStart());
                            // This is zeroed only after the subtraction above has read it. For
                            // example, 60 s to start and 1860 s to live leave 1800 s.
                            mVideo.setTimeToStart(0);
                            onLiving();
                        }
                    }
                }));
    }

    @Override
    public void onDataChanged(VideoTrainingDataCategory category, double value) {
        // The base class saves and shows the value before it is staged for the remote side.
        super.onDataChanged(category, value);
        updateRemoteValue(category, value);
    }

    /**
     * 需要发送到服务器的数据先暂存，由 {@link #syncData()} 统一上传
     */
    private void updateRemoteValue(VideoTrainingDataCategory category, double value) {
        if (category.shouldSendToRemote) {
            // Keys are lowercase enum names, so CALORIES becomes "calories", which is the form
            // updateRankData reads.
            mNewRawValue.put(category.name().toLowerCase(), value);
        }
    }

    @Override
    public void onCountDownTick(int seconds) {
        if (getMvpView() != null) {
            getMvpView().showCountDownTime(seconds);

            // Syncing is tied to ticks, so uploads happen only while the countdown runs and a view
            // is attached.
            syncData();
        }
    }

    /**
     * 考虑到服务器性能，距离上次同步超过时间间隔才会同步
     */
    private void syncData() {
        // The check is strictly greater than the interval. For example, after a sync at 10000 ms,
        // a tick at 11000 ms is skipped and one at 13000 ms syncs.
        if (elapsedTime(mLatestUpdateTime) > UPDATE_REMOTE_DATE_INTERVAL) {
            mLatestUpdateTime = System.currentTimeMillis();
            // Staged values stay in the map between pushes, so each push carries the latest value
            // of every staged category.
            mTrainingSyncReference.updateChildren(mNewRawValue);
        }
    }

    private long elapsedTime(long latestTime) {
        return System.currentTimeMillis() - latestTime;
    }

    @Override
    public void onCountDownFinish() {
        if (getMvpView() != null) {
            // getTrainingResult folds in the open spans first. The preferences are then cleared,
            // so a later entry starts from zero.
            getMvpView().showTrainingResult(getTrainingResult());
            // clear the preferences after showing the result
            getPreferences().clearAll();
        }
    }

    private void onRankChanged(DataSnapshot rankListSnapshot) {
        // The slot count is fixed before the loop, so the loop walks the display size, not the
        // server size.
        adjustRankListShowSize(rankListSnapshot.getChildrenCount());

        Iterator<DataSnapshot> dataIterator = rankListSnapshot.getChildren().iterator();

        CyclingTrainingRank myRank = null;
        // Slots are filled in snapshot order. Slots beyond the server's children stay reset and
        // show as "--" in the adapter, and server children beyond the slot count are ignored.
        for (int i = 0, size = mRankList.size(); i < size; i++) {
            CyclingTrainingRank rank = mRankList.get(i);
            rank.setIndex(i + 1);
            rank.reset();
            if (dataIterator.hasNext()) {
                updateRankData(rank, dataIterator.next());
            }

            if (TextUtils.equals(mMyUserId, rank.getUserId())) {
                myRank = rank;
                myRank.setSelf(true);
            }
        }

        if (getMvpView() != null) {
            // myRank stays null when the user is not among the displayed slots.
            getMvpView().onRankChanged(mRankList, myRank);
        }
    }

    private void adjustRankListShowSize(long serverListSize) {
        /** 最少需要展示5个条目 **/
        long expectShowSize = RANK_MIN_SIZE;

        // For example, with 8 entries on the server, a max size of 10 gives 10, a negative max
        // size gives 8, and anything else gives 5.
        if (serverListSize > RANK_MIN_SIZE) {
            if (mRankListMaxSize > RANK_MIN_SIZE) {
                expectShowSize = Math.max(mRankListMaxSize, serverListSize);
            } else if (mRankListMaxSize < 0) {
                expectShowSize = serverListSize;
            }
        }

        long diffSize = expectShowSize - mRankList.size();
        if (diffSize > 0) {
            for (int i = 0; i < diffSize; i++) {
                mRankList.add(new CyclingTrainingRank());
            }
        } else if (diffSize < 0) {
            long removeCount = Math.abs(diffSize);
            for (int i = 0; i < removeCount; i++) {
                // Extra slots are removed from the front, and the rest are reused.
                mRankList.remove(0);
            }
        }
    }

    /**
     * 把排行榜快照中的训练数据和用户信息同步到对应名次上
     */
    private void updateRankData(CyclingTrainingRank rank, DataSnapshot rankSnapshot) {
        DataSnapshot userInfoSnapshot = rankSnapshot.child(KEY_REMOTE_USER_INFO);
        DataSnapshot trainingDataSnapshot = rankSnapshot.child(KEY_REMOTE_TRAINING_DATA);

        // Missing fields come back as 0 or null from the helpers below.
        if (trainingDataSnapshot != null) {
            rank.setCalories(getChildDoubleValue(trainingDataSnapshot, nameOfLowerCase(VideoTrainingDataCategory.CALORIES)));
            rank.setDistance(getChildDoubleValue(trainingDataSnapshot, nameOfLowerCase(VideoTrainingDataCategory.DISTANCE)));
        }

        if (userInfoSnapshot != null) {
            rank.setUserAvatar(getChildStringValue(userInfoSnapshot, KEY_USER_AVATAR));
            rank.setUserName(getChildStringValue(userInfoSnapshot, KEY_USER_NAME));
            rank.setUserId(getChildStringValue(userInfoSnapshot, KEY_USER_ID));
        }
    }

    /**
     * This builds the same key form that updateRemoteValue writes.
     */
    private String nameOfLowerCase(VideoTrainingDataCategory category) {
        return category.name().toLowerCase();
    }


    private double getChildDoubleValue(DataSnapshot parent, String childKey) {
        double value;
        try {
            // A missing child, or a value that is not a number, reads as 0.
            value = ((Number) getChildValue(parent, childKey)).doubleValue();
        } catch (NullPointerException | ClassCastException e) {
            e.printStackTrace();
            value = 0;
        }
        return value;
    }

    private String getChildStringValue(DataSnapshot parent, String childKey) {
        String value;
        try {
            // Values that are not strings, such as numbers, are turned into text with toString.
            value = getChildValue(parent, childKey).toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    private Object getChildValue(DataSnapshot parent, String childKey) {
        final DataSnapshot childSnapshot = parent.child(childKey);
        // Returns null for a missing child or a null value. The callers catch the resulting
        // exception and fall back to 0 or null.
        return childSnapshot != null && childSnapshot.getValue() != null ? childSnapshot.getValue() : null;
    }

}
