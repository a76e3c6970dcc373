/*
 * Builds the contacts friend list. It reads the device contacts and asks the user repository which
 * hashed phone numbers belong to registered users. It then merges in the unmatched contacts as
 * invite entries and splits everyone into a joined section and an invite section. Only
 * doInitialize yields a stream; the refresh and load-more hooks return null, and the fragment
 * disables refresh to match. The ContactsUtils contact state is flushed when the stream ends,
 * whether it completes or fails.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.contacts;

import android.content.Context;
import android.support.v4.util.Pair;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.ContactsUtils;
import com.solsator.fitzero.util.CryptoUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.ContactModel;
import com.solsator.fitzero.data.bean.model.ContactsResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 通讯录添加好友页面 Presenter
 */
public class AddContactsFriendPresenter extends LoadRefreshPresenter<LoadRefreshView<List<Pair<String, List<UserResult>>>>, List<Pair<String, List<UserResult>>>> {

    /**
     * Used only to read the contacts; the fragment passes its own context.
     */
    private Context mContext;

    public AddContactsFriendPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<List<Pair<String, List<UserResult>>>> doInitialize() {
        return getNewData(mContext);
    }

    @Override
    protected Observable<List<Pair<String, List<UserResult>>>> doRefresh() {
        return null;
    }

    @Override
    protected Observable<List<Pair<String, List<UserResult>>>> doLoadMore(int nextPage) {
        return null;
    }

    /**
     * 获取通讯录好友数据
     */
    private Observable<List<Pair<String, List<UserResult>>>> getNewData(Context context) {
        // The contacts read emits a ContactsResult. Its contact string is sent as the phone query,
        // and its models hold the raw name and phone pairs used below for merging.
        return ContactsUtils.getInstance()
                .getContacts(context)
                .flatMap(new Func1<ContactsResult, Observable<List<UserResult>>>() {
                    @Override
                    public Observable<List<UserResult>> call(final ContactsResult contactsResult) {
                        return RepositoryFactory.getUserRepo()
                                .findUsersByPhones(0, contactsResult.getContactString())
                                .subscribeOn(Schedulers.io())
                                .map(new Func1<Resp<List<UserResult>>, List<UserResult>>() {
                                    @Override
                                    public List<UserResult> call(Resp<List<UserResult>> listResp) {
                                        List<UserResult> users = listResp.getData();
                                        // A null payload counts as no matched users, so every
                                        // local contact then becomes an invite entry.
                                        if (users == null) {
                                            users = new ArrayList<>();
                                        }
                                        // With no local contact models the server list passes
                                        // through unchanged, and no user gets infoSource 1 or a
                                        // desc.
                                        if (contactsResult.getContactModels() != null && !contactsResult.getContactModels().isEmpty()) {
                                            // Maps each matched user's phone hash to its username;
                                            // only the keys are used, for the containsKey test.
                                            Map<String, String> temp = new HashMap<>();
                                            for (UserResult user : users) {
                                                temp.put(user.phone, user.username);
                                            }
                                            List<ContactModel> contactModels = contactsResult.getContactModels();
                                            for (ContactModel contactModel : contactModels) {
                                                String encryptPhone = CryptoUtils.encryptByMD5(contactModel.phone);
                                                // A contact whose hashed phone matched no returned
                                                // user becomes a local entry. Its id of 1 keeps it
                                                // past the id != 0 filter, and realPhone keeps the
                                                // unhashed number. For example, contacts A (matched)
                                                // and B (unmatched) yield the server's A plus a new
                                                // entry for B.
                                                if (!temp.containsKey(encryptPhone)) {
                                                    UserResult user = new UserResult();
                                                    user.id = 1;
                                                    user.username = contactModel.name;
                                                    user.phone = encryptPhone;
                                                    user.realPhone = contactModel.phone;
                                                    users.add(user);
                                                }
                                            }
                                            // Every user, from the server or local, is tagged
                                            // source 1 and given as desc the name of the contact
                                            // whose hashed phone equals its phone. When two
                                            // contacts share a number, the later one's name wins.
                                            // The number of hashes is users times contacts.
                                            for (UserResult user : users) {
                                                user.setInfoSource(1);
                                                for (ContactModel contactModel : contactModels) {
                                                    if (CryptoUtils.encryptByMD5(contactModel.phone).equals(user.phone)) {
                                                        user.desc = contactModel.name;
                                                    }
                                                }
                                            }
                                        }
                                        return users;
                                    }
                                })
                                .flatMap(new Func1<List<UserResult>, Observable<UserResult>>() {
                                    @Override
                                    public Observable<UserResult> call(List<UserResult> userResults) {
                                        // The list is flattened to single users so the filter can
                                        // drop some, then toList gathers them back in their
                                        // original order.
                                        return Observable.from(userResults);
                                    }
                                })
                                .filter(new Func1<UserResult, Boolean>() {
                                    @Override
                                    public Boolean call(UserResult userResult) {
                                        // Entries with id 0 are dropped; local invite entries
                                        // carry id 1 so they always pass.
                                        return userResult.id != 0;
                                    }
                                })
                                .toList();

                    }
                })
                .map(new Func1<List<UserResult>, List<Pair<String, List<UserResult>>>>() {
                    @Override
                    public List<Pair<String, List<UserResult>>> call(List<UserResult> userResults) {

                        // Users are split by isJoinedSolsator, and each group keeps the order of
                        // the merged list.
                        List<UserResult> joined = new ArrayList<>();
                        List<UserResult> notJoin = new ArrayList<>();
                        for (UserResult userResult : userResults) {
                            if (userResult.isJoinedSolsator()) {
                                joined.add(userResult);
                            } else {
                                notJoin.add(userResult);
                            }
                        }

                        List<Pair<String, List<UserResult>>> finalResult = new ArrayList<>();
                        // Empty groups are left out, so the result holds zero, one or two
                        // sections, with the joined one first when both exist.
                        if (!joined.isEmpty()) {
                            finalResult.add(new Pair<>("已加入火辣健身", joined));
                        }
                        if (!notJoin.isEmpty()) {
                            finalResult.add(new Pair<>("邀请好友", notJoin));
                        }

                        return finalResult;
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doOnTerminate runs on both completion and error, so the contacts state
                        // is flushed even when the lookup fails.
                        ContactsUtils.flush();
                    }
                })
                .compose(RxSchedulers.<List<Pair<String, List<UserResult>>>>applyIOToMainThreadSchedulers());
    }
}
