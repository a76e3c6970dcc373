/*
 * Shows the phone's address-book contacts in a pull-to-refresh list, split into users already
 * registered with the app and contacts who can be invited by SMS. A refresh runs LoadContactsTask
 * to read the contacts off the main thread and put them in the adapter, then sends their phone
 * numbers to AccountApi. RecommendedUsersCallback then puts the returned users in the adapter and
 * ends the refresh. The fragment, the task and the callback share the adapter and mListView, and
 * each later step checks mListView for null because unbinding in onDestroyView clears it.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.ContactModel;
import com.solsator.fitzero.bean.UserRecommendedResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.rebirth.ui.widget.FollowView;
import com.solsator.fitzero.ui.helper.UiHelper;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.api.ContactsUtils;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    @Bind(R.id.list)
    PullToRefreshListView mListView;

    /**
     * Created anew in each onCreateView; both LoadContactsTask and RecommendedUsersCallback write
     * their results into it.
     */
    ContactsAdapter adapter;

    /**
     * Latest contacts-loading task, replaced on each refresh; onDestroyView cancels it if it is
     * still running.
     */
    private AsyncTask loadTask;
    /**
     * RecommendedUsersCallback stores its task here, where
     * onDestroyView cancels it.
     */
    AsyncTask recommendTask;

    /**
     * Phone numbers for which an SMS invite composer was opened; created in the constructor, so it
     * outlives each view and is only added to.
     */
    private List<String> invitedPhones;
    private EmptyView emptyView;

    public ContactsFragment() {
        invitedPhones = new ArrayList<>();
    }

    /**
     * Opens this fragment inside SimpleFragmentActivity, titled with the contacts string resource.
     */
    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(context, context.getString(R.string.contacts), ContactsFragment.class.getName(), null);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, null);

        ButterKnife.bind(this, view);

        adapter = new ContactsAdapter();
        mListView.setAdapter(adapter);
        // The adapter itself is the bus subscriber, so follow events reach its rows; the matching
        // unregister in onDestroyView must stay paired with this call.
        BusUtils.register(adapter);

        initEmptyView(view);

        return view;
    }

    private void initEmptyView(View view) {
        emptyView = (EmptyView) view.findViewById(R.id.contacts_list_empty_view);
        // The empty view stays hidden until a load ends with nothing to show.
        emptyView.setVisibility(View.GONE);
    }

    final void showEmptyView() {
        // mListView is null once onDestroyView has unbound it, so late callbacks do nothing;
        // emptyView is not cleared but is only touched inside this check.
        if (mListView != null) {
            mListView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    final void showListView() {
        // Same guard as showEmptyView; swaps back to the list when the adapter has rows.
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a pull from the top is allowed, so there is no load-more gesture; each pull calls
        // onRefresh on this fragment.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts a refresh 500 ms after every onStart, so returning to the screen reloads the
        // contacts; the null check covers the view being destroyed before the delay runs out.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListView != null) {
                    mListView.setRefreshing();
                }
            }
        }, 500);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tasks are cancelled before the bus registration and bindings are dropped, since
        // their callbacks read mListView and the adapter.
        cancelTask(loadTask);
        cancelTask(recommendTask);
        BusUtils.unregister(adapter);
        ButterKnife.unbind(this);
    }

    private void cancelTask(AsyncTask task) {
        // Only a task whose status is RUNNING is cancelled; a PENDING or FINISHED task is left as
        // it is. A cancelled AsyncTask runs onCancelled instead of onPostExecute, so its results
        // never reach the list.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }


    /**
     * 加载推荐用户
     */
    private void loadRecommendedUsers() {
        // A new task is made for each refresh and kept in loadTask for onDestroyView; it is handed
        // to NBSAsyncTaskInstrumentation.execute with an empty parameter array.
        loadTask = new LoadContactsTask(this);

        AsyncTask task = loadTask;
        Object[] params = new Object[0];
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute(task, params);
        }
    }

    /**
     * Joins the phone numbers with commas in list order, with no separator before the first:
     * phones 111, 222 and 333 give "111,222,333". Callers pass a non-empty list, and the answer
     * arrives in RecommendedUsersCallback.
     */
    void requestUsersByPhones(final List<ContactModel> contacts) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < contacts.size(); i++) {
            if (i == 0) {
                stringBuffer.append(contacts.get(i).phone);
            } else {
                stringBuffer.append(",").append(contacts.get(i).phone);
            }
        }
        AccountApi.ApiClient.getUsersByPhones(0, stringBuffer.toString()).subscribe(new RecommendedUsersCallback(this));

    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Every pull restarts the whole chain, beginning with a fresh read of the address book.
        loadRecommendedUsers();
    }


    /**
     * Lays out at most two sections, each under a header row: registered users first, then
     * contacts. With 2 users and 3 contacts getCount is 7: position 0 is the users header, 1 and 2
     * are users, 3 is the contacts header and 4 to 6 are contacts. With no users the contacts
     * header sits at position 0.
     */
    class ContactsAdapter extends BaseAdapter {

        List<UserRecommendedResult> users;
        List<ContactModel> contacts;

        /**
         * Drops both lists so getCount becomes 0.
         */
        public void clear() {
            contacts = null;
            users = null;
            notifyDataSetChanged();
        }

        /**
         * 关注事件的接收
         */
        @Subscribe
        public void onFollowEvent(FollowEvent event) {
            // Follow events can arrive before any users have been loaded.
            if (users == null) {
                return;
            }
            // Only the first user with a matching id is updated, and the list is redrawn only when
            // a match is found.
            for (UserResult user : users) {
                if (user.id == event.userId) {
                    user.is_following = event.isAddFollow ? 1 : 0;
                    notifyDataSetChanged();
                    return;
                }
            }
        }

        public ContactsAdapter() {
        }

        public void setContacts(List<ContactModel> contacts) {
            this.contacts = contacts;
            notifyDataSetChanged();
        }

        public void setUsers(List<UserRecommendedResult> users) {
            this.users = users;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // One header row is counted for each non-empty list: contacts add theirs through
            // headerSize and users theirs through the increment below.
            int userSize = users == null ? 0 : users.size();
            int contactsSize = contacts == null ? 0 : contacts.size();
            int headerSize = (contactsSize > 0) ? 1 : 0;
            int count = userSize + contactsSize + headerSize;
            if (userSize > 0) {
                count++;
            }
            return count;
        }

        @Override
        public boolean isEnabled(int position) {
            // 静止Header的点击事件
            if (getItemViewType(position) == 1) {
                return false;
            }
            return super.isEnabled(position);
        }

        @Override
        public Object getItem(int position) {
            int userSize = users == null ? 0 : users.size();
            int contactsSize = contacts == null ? 0 : contacts.size();
            LogUtils.d("p = " + position + "  userSize = " + userSize);
            // header
            if (getItemViewType(position) == 1) {
                return null;
            }
            // Users take positions 1 to userSize after their header; when users exist, the
            // contacts come after a second header, hence the offset of 2 + userSize. With 2 users,
            // position 4 maps to contacts index 0.
            if (userSize > 0 && position < userSize + 1) {
                return users.get(position - 1);
            } else if (userSize == 0) {
                // With no users only the contacts header comes before them, so the offset is 1.
                return contacts.get(position - 1);
            } else {
                return contacts.get(position - 2 - userSize);
            }
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is a user or contact row and type 1 a header row.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int userSize = users == null ? 0 : users.size();
            int contactsSize = contacts == null ? 0 : contacts.size();

            // Whenever there are users, their header is at position 0.
            if (userSize > 0 && position == 0) {
                return 1;
            }

            // The contacts header sits just before the last contactsSize rows: with 2 users and 3
            // contacts, 7 - 3 - 1 = 3.
            if (contactsSize > 0 && position == getCount() - contactsSize - 1) {
                return 1;
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 1) {
                // Header rows are inflated fresh each time and ignore convertView.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
                TextView headerTitle = (TextView) convertView.findViewById(R.id.tv_list_header_title);
                if (users != null && users.size() > 0) {
                    // With users present, position 0 gets the joined-the-app title and the other
                    // header gets the invite title; with no users the single header is the invite
                    // one.
                    if (position == 0) {
                        headerTitle.setText("已加入晨光运动");
                    } else {
                        headerTitle.setText("邀请好友");
                    }
                } else {
                    headerTitle.setText("邀请好友");
                }

            } else {

                ViewHolder holder = null;

                // A recycled row view carries its ViewHolder as the tag, so findViewById runs only
                // when a row is first inflated.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list, parent, false);
                    holder = new ViewHolder(
                            (AvatarView) convertView.findViewById(R.id.item_user_list_avatar),
                            (TextView) convertView.findViewById(R.id.item_user_list_username),
                            (TextView) convertView.findViewById(R.id.item_user_list_signature),
                            (FollowView) convertView.findViewById(R.id.view_item_search_follow)
                    );
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Resets the enabled state that a recycled row may carry from a user row whose
                // button was disabled.
                holder.followView.setEnabled(true);

                Object item = getItem(position);
                if (item instanceof UserResult) {

                    final UserResult user = (UserResult) item;
                    holder.avatar.setAvatar(user.avatar, user.getMedalType());
                    UiHelper.setUserName(holder.username, user.username);
                    holder.signature.setVisibility(View.VISIBLE);
                    holder.signature.setText(getString(R.string.contact_name_formatter, user.signature));

                    if (user.isIdol()) {
                        holder.followView.setFollowState(0x01);
                        holder.followView.setEnabled(false);
                    } else {
                        holder.followView.setFollowState(0x00);
                        holder.followView.setEnabled(true);
                    }


                    // Listeners are set again on every bind because a recycled row keeps the ones
                    // from the item it showed before.
                    holder.followView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // Passes uid, the id narrowed to int and the current is_following
                            // value; the row changes once a FollowEvent for this id reaches
                            // onFollowEvent.
                            UiHelper.toggleFollow(v, user.uid, (int) user.id, user.is_following);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    holder.avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            ProfileFragment2.start(v.getContext(), user.uid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    // Removes the profile click a recycled user row may still hold, since contacts
                    // have no profile.
                    holder.avatar.setOnClickListener(null);
                    final ContactModel contact = (ContactModel) item;
                    UiHelper.setUserName(holder.username, contact.name);
                    // Contact rows show follow state 0x03, and a tap on them opens an SMS invite.
                    holder.followView.setFollowState(0x03);
                    if (invitedPhones.contains(contact.phone)) {

                    }
                    // Clears the avatar and hides the signature left over from a recycled user
                    // row.
                    holder.avatar.setAvatar(null, 0);
                    holder.signature.setVisibility(View.GONE);
                    final String phoneNum = contact.phone;

                    holder.followView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);

                            // The smsto URI opens an SMS composer addressed to this number, with
                            // the invite text, which includes the current user's username, filled
                            // in through the sms_body extra.
                            Uri uri = Uri.parse("smsto:" + phoneNum);
                            Intent shareIntent = new Intent(Intent.ACTION_SENDTO, uri);

                            String text = "运动似火，健康如我！去晨光运动里搜“" + AccountManager.getCurrentUser().username + "”，成为健身伙伴，一起拥有完美身材！下载地址>>http://www.fitapp.example";
                            shareIntent.putExtra("sms_body", text);

                            startActivity(shareIntent);
                            // The number is recorded only after startActivity returns.
                            invitedPhones.add(phoneNum);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                }
            }
            return convertView;
        }

        /**
         * Caches the four row views so getView can bind recycled rows without lookups.
         */
        private class ViewHolder {
            public AvatarView avatar;
            public TextView username;
            public TextView signature;
            public FollowView followView;

            ViewHolder(AvatarView avatar, TextView username, TextView signature, FollowView followView) {
                this.avatar = avatar;
                this.username = username;
                this.signature = signature;
                this.followView = followView;
            }
        }
    }

    // 读取通讯录，再查询其中已注册的用户
    static class LoadContactsTask extends AsyncTask<Object, Void, List<ContactModel>> {
        /**
         * Strong reference to the fragment; every use after the background step re-checks
         * mListView.
         */
        final ContactsFragment contactsFragment;
        private final Context context;

        LoadContactsTask(ContactsFragment contactsFragment) {
            super();
            this.contactsFragment = contactsFragment;
            // The application context is read here on the main thread, so the task must be built
            // while the fragment is attached; the background step uses only this context.
            this.context = contactsFragment.getActivity().getApplicationContext();
        }

        @Override
        protected List<ContactModel> doInBackground(Object... params) {
            // Returns null when cancelled before the read starts; onPostExecute treats null like
            // an empty address book.
            return isCancelled() ? null : ContactsUtils.getContactInfos(context);
        }

        @Override
        protected void onPostExecute(List<ContactModel> contacts) {
            // The view may be gone by the time the contacts are read, in which case nothing is shown.
            if (contactsFragment.mListView == null) {
                return;
            }
            // The contacts appear in the adapter before any registered users are known.
            contactsFragment.adapter.setContacts(contacts);
            // With no numbers to look up the chain stops here, so the refresh indicator has to be
            // ended here too.
            if (contacts == null || contacts.isEmpty()) {
                contactsFragment.showEmptyView();
                contactsFragment.mListView.onRefreshComplete();
            } else {
                contactsFragment.requestUsersByPhones(contacts);
            }
        }
    }

    // 通讯录手机号查询到的推荐用户的回调
    static class RecommendedUsersCallback extends ApiCallback {
        final ContactsFragment contactsFragment;

        RecommendedUsersCallback(ContactsFragment contactsFragment) {
            super();
            this.contactsFragment = contactsFragment;
        }

        @Override
        public void onSuccess(Object data) {
            // The API payload is cast straight to a list of UserRecommendedResult.
            showRecommendedUsers((ArrayList<UserRecommendedResult>) data);
        }

        public void showRecommendedUsers(final ArrayList<UserRecommendedResult> data) {
            if (contactsFragment.mListView == null) {
                return;
            }
            // Stored in recommendTask so onDestroyView can cancel it. onPreExecute runs on the
            // main thread and sets the users, doInBackground does no work, and onPostExecute picks
            // the list or the empty view and ends the refresh.
            contactsFragment.recommendTask = new AsyncTask<Object, Object, Object>() {
                @Override
                protected void onPreExecute() {
                    contactsFragment.adapter.setUsers(data);
                }

                @Override
                protected Object doInBackground(Object... params) {
                    return "";
                }

                @Override
                protected void onPostExecute(Object s) {
                    // getCount includes the contacts set earlier, so the empty view shows only
                    // when neither list has rows.
                    if (contactsFragment.adapter.getCount() > 0) {
                        contactsFragment.showListView();
                    } else {
                        contactsFragment.showEmptyView();
                    }
                    contactsFragment.mListView.onRefreshComplete();
                }
            };

            AsyncTask task = contactsFragment.recommendTask;
            Object[] params = {""};
            if (!(task instanceof AsyncTask)) {
                task.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute(task, params);
            }
        }

        @Override
        public void onFailure(ApiException e) {

            // Only the refresh indicator is ended; the contacts already set stay in the adapter.
            super.onFailure(e);
            if (contactsFragment.mListView != null) {
                contactsFragment.mListView.onRefreshComplete();
            }

        }
    }
}
