/*
 * Builds the list for the Weibo friend screen in one Rx chain. It fetches the user's Weibo
 * friends, asks the app server which of them have accounts, merges the two into UserResult entries
 * and splits them into titled sections. Initialize and refresh both rerun the whole chain, so each
 * call starts from a fresh Weibo request. The presenter holds only the Context passed in by the
 * fragment, which the Weibo call needs.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.weibo;

import android.content.Context;
import android.support.v4.util.Pair;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.util.CryptoUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.bean.weibo.Bilateral;
import com.solsator.fitzero.bean.weibo.User;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;
import com.solsator.thirdparty.util.weibo.WeiboApiManager;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddWeiboFriendPresenter extends LoadRefreshPresenter<LoadRefreshView<List<Pair<String, List<UserResult>>>>, List<Pair<String, List<UserResult>>>> {

    /**
     * Kept for WeiboApiManager.getFriends, which is called again each time the chain is
     * subscribed.
     */
    private Context mContext;

    public AddWeiboFriendPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    protected Observable<List<Pair<String, List<UserResult>>>> doInitialize() {
        return getNewData(mContext);
    }

    @Override
    protected Observable<List<Pair<String, List<UserResult>>>> doRefresh() {
        return getNewData(mContext);
    }

    @Override
    protected Observable<List<Pair<String, List<UserResult>>>> doLoadMore(int currentSize) {
        return null;
    }

    /**
     * Nothing runs until subscription because Observable.create defers the Weibo request; the
     * final compose applies the project's IO-to-main-thread schedulers, so the fragment receives
     * the sections on the main thread.
     */
    private Observable<List<Pair<String, List<UserResult>>>> getNewData(final Context context) {
        return Observable.create(new Observable.OnSubscribe<Bilateral>() {
            @Override
            public void call(final Subscriber<? super Bilateral> subscriber) {
                // Bridges the listener-style Weibo call into the stream: a parsed Bilateral is
                // emitted once, and a JSON parse failure or a Weibo SDK exception becomes an error
                // that skips every later step.
                WeiboApiManager.getFriends(context, new RequestListener() {
                    @Override
                    public void onComplete(String s) {
                        try {
                            Bilateral bilateral = GsonUtils.fromJson(s, Bilateral.class);
                            subscriber.onNext(bilateral);
                        } catch (Exception e) {
                            subscriber.onError(e);
                        } finally {
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                });
            }
        })
                .map(new Func1<Bilateral, List<User>>() {
                    @Override
                    public List<User> call(Bilateral bilateral) {
                        return bilateral.getUsers();
                    }
                }).flatMap(new Func1<List<User>, Observable<List<UserResult>>>() {
                    @Override
                    public Observable<List<UserResult>> call(final List<User> users) {
                        // Joins the Weibo ids with commas and no trailing separator, so ids 11, 22
                        // and 33 give "11,22,33", which is sent as one query.
                        StringBuilder ids = new StringBuilder();
                        for (int i = 0; i < users.size(); i++) {
                            if (i == 0) {
                                ids.append(users.get(i).getId());
                            } else {
                                ids.append(",").append(users.get(i).getId());
                            }
                        }
                        return Observable.just(ids.toString())
                                .flatMap(new Func1<String, Observable<List<UserResult>>>() {
                                    @Override
                                    public Observable<List<UserResult>> call(String weiboIds) {
                                        // The lookup is subscribed on Schedulers.io(), so the
                                        // network call leaves the thread that delivered the Weibo
                                        // response.
                                        return RepositoryFactory.getUserRepo().findUsersByWeiboId(0, weiboIds)
                                                .subscribeOn(Schedulers.io())
                                                .map(new Func1<Resp<List<UserResult>>, List<UserResult>>() {
                                                    @Override
                                                    public List<UserResult> call(Resp<List<UserResult>> listResp) {
                                                        // A null payload is treated as no matches, so every
                                                        // friend falls through to a placeholder entry below.
                                                        List<UserResult> userResults = listResp.getData();
                                                        if (userResults == null) {
                                                            userResults = new ArrayList<>();
                                                        }

                                                        // Indexes server matches by weibo_id; the loops
                                                        // below compare it with CryptoUtils.encryptByMD5 of
                                                        // each friend's numeric id, so both sides must use
                                                        // that same form.
                                                        Map<String, String> temp = new HashMap<>();
                                                        for (UserResult userResult : userResults) {
                                                            temp.put(userResult.weibo_id, userResult.username);
                                                        }

                                                        // Adds a placeholder entry built from the Weibo
                                                        // profile for each friend with no server match.
                                                        // Example: friends A, B and C, where only B's hash
                                                        // comes back, keep B's server record and add entries
                                                        // for A and C, three in all.
                                                        for (User user : users) {
                                                            String weiboId = CryptoUtils.encryptByMD5(String.valueOf(user.getId()));
                                                            if (!temp.containsKey(weiboId)) {
                                                                UserResult userResult = new UserResult();
                                                                userResult.id = 1; //非0即可
                                                                userResult.username = user.getScreenName();
                                                                userResult.avatar = user.getAvatarLarge();
                                                                userResults.add(userResult);
                                                            }
                                                        }

                                                        // Marks every entry, matched or placeholder, with
                                                        // source 2, which InviteButton uses to pick the
                                                        // Weibo share invite; matched records also get the
                                                        // friend's Weibo screen name as desc.
                                                        for (UserResult userResult : userResults) {
                                                            // 2: info from Weibo
                                                            userResult.setInfoSource(2);
                                                            for (User user : users) {
                                                                if (CryptoUtils.encryptByMD5(String.valueOf(user.getId())).equals(userResult.weibo_id)) {
                                                                    userResult.desc = user.getScreenName();
                                                                }
                                                            }
                                                        }

                                                        return userResults;
                                                    }
                                                });
                                    }
                                }).flatMap(new Func1<List<UserResult>, Observable<UserResult>>() {
                                    @Override
                                    public Observable<UserResult> call(List<UserResult> userResults) {
                                        return Observable.from(userResults);
                                    }
                                })
                                .filter(new Func1<UserResult, Boolean>() {
                                    @Override
                                    public Boolean call(UserResult userResult) {
                                        // Drops entries whose id is 0; placeholders always pass
                                        // because they are given id 1.
                                        return userResult.id != 0;
                                    }
                                }).toList();

                    }
                }).map(new Func1<List<UserResult>, List<Pair<String, List<UserResult>>>>() {
                    @Override
                    public List<Pair<String, List<UserResult>>> call(List<UserResult> userResults) {
                        // Splits entries on isJoinedSolsator, keeping their merged order within
                        // each group.
                        List<UserResult> joined = new ArrayList<>();
                        List<UserResult> notJoin = new ArrayList<>();
                        for (UserResult userResult : userResults) {
                            if (userResult.isJoinedSolsator()) {
                                joined.add(userResult);
                            } else {
                                notJoin.add(userResult);
                            }
                        }

                        // Adds a section only when its group is non-empty, joined section first,
                        // so the result holds zero, one or two pairs; an empty result is still a
                        // success, not an error.
                        List<Pair<String, List<UserResult>>> result = new ArrayList<>();
                        if (!joined.isEmpty()) {
                            result.add(new Pair<String, List<UserResult>>("已加入火辣健身", joined));
                        }

                        if (!notJoin.isEmpty()) {
                            result.add(new Pair<String, List<UserResult>>("邀请好友", notJoin));
                        }
                        return result;
                    }
                })
                .compose(RxSchedulers.<List<Pair<String, List<UserResult>>>>applyIOToMainThreadSchedulers());
    }
}
