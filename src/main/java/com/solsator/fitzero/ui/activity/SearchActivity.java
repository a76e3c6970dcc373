/*
 * Shows a friend-finding screen with two pull-to-refresh lists. The first lists recommended users
 * beneath a header with Weibo and contacts entries; the second holds search results and replaces
 * it while a search is open. Recommendations come from UserRecommended, using the contacts string
 * from the Intent and any stored Weibo token, and are requested again whenever a ContactsEvent
 * reaches the bus. Searches go through UserQuery, paged by offset: offset 0 starts a new result
 * set and larger offsets append. The back and search buttons switch modes by swapping the
 * visibility of the query box, title and lists.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.ContactModel;
import com.solsator.fitzero.data.bean.model.ImageResult;
import com.solsator.fitzero.bean.UserRecommend;
import com.solsator.fitzero.bean.UserRecommendedResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.ContactsEvent;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.UserModify;
import com.solsator.fitzero.io.net.UserQuery;
import com.solsator.fitzero.io.net.UserRecommended;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.helper.UserNameBinder;
import com.solsator.fitzero.ui.fragment.ContactsFragment;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.fragment.WeiboBilateralFragment;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.ContactsUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.util.ThirdPartyUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboAuthListenerImpl;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboUser;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboUsersAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.solsator.fitzero.ui.base.BaseActivity;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener,
		PullToRefreshBase.OnRefreshListener2 {

	@InjectView(R.id.list)
	PullToRefreshListView mListView;

	@InjectView(R.id.search)
	ImageView mSearch;

	@InjectView(R.id.query_text)
	EditText mQueryText;

	@InjectView(R.id.title)
	TextView mTitle;

	@InjectView(R.id.back)
	ImageView mBack;

	@InjectView(R.id.search_list)
	PullToRefreshListView mSearchList;

	/**
	 * userAdapter feeds mListView and is the only object registered on the bus, so it alone
	 * handles follow and contacts events. searchAdapter feeds mSearchList and shows signatures
	 * instead of desc.
	 */
	private UserAdapter userAdapter;
	private UserAdapter searchAdapter;

	HeaderView headerView;
	private SsoHandler ssoHandler;
	/**
	 * Set from each ContactsEvent; getView uses it to show a phone-contact line instead of the
	 * signature.
	 */
	private List<ContactModel> contactModels;
	/**
	 * Starts as the Intent's "contacts" extra and is replaced by each ContactsEvent. Every pull
	 * refresh of recommendations sends it.
	 */
	private String contactsQuery;
	private String weiboToken;
	private String weiboUid;
	/**
	 * Captured from the query box on submit. Later pages reuse it even if the box text has since
	 * changed.
	 */
	private String queryText;

	public static void start(Context context, String contacts) {
		Intent intent = new Intent();
		intent.putExtra("contacts", contacts);
		intent.setClass(context, SearchActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Pulling mListView reloads recommendations with append true, which replaces its rows. The
		// other registered view, mSearchList, asks for the next page instead.
		if (refreshView == mListView) {
			loadRecommended(true, contactsQuery, weiboToken, weiboUid, true);
		} else {
			// getCount includes the title row, so the offset is one less. For example, 20 loaded
			// users give a count of 21, and the next page starts at 20. Math.max keeps the offset
			// at 0 when the adapter is empty.
			searchUsers(Math.max(0, searchAdapter.getCount() - 1));
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any editor action, whatever actionId, starts a fresh search. It returns false on an
		// empty query, so the framework's default handling applies.
		queryText = mQueryText.getText().toString();
		return searchUsers(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results to the Weibo SSO handler so the authorize listener is called. The
		// handler exists only after the Weibo entry was tapped while authorization was needed.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		contactsQuery = getIntent().getStringExtra("contacts");
		// Must follow setContentView so the ids resolve, and must precede any use of the view
		// fields below.
		ButterKnife.inject(this);

		// HeaderView inflates and binds its own layout in its constructor, so rootView is ready to
		// add as a list header.
		headerView = new HeaderView();

		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(this);
		// The header is added as non-selectable and sits above the adapter's title row.
		mListView.getRefreshableView().addHeaderView(headerView.rootView, null, false);
		mListView.setAdapter(userAdapter = new UserAdapter(false));
		BusUtils.register(userAdapter);
		mSearchList.setAdapter(searchAdapter = new UserAdapter(true));
		mSearchList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mSearchList.setOnRefreshListener(this);
		mQueryText.setOnEditorActionListener(this);

		// With no stored token, weiboToken and weiboUid stay null and are passed as null to
		// UserRecommended.
		Oauth2AccessToken accessToken = UserSession.getWeiboToken();
		if (accessToken != null) {
			weiboToken = accessToken.getToken();
			weiboUid = accessToken.getUid();
		}
		EventTracker.getInstance().onEvent(this, "friends_add");
		EventTracker.getInstance().onEvent(this, "friends_add_show");
	}

	@Override
	public void onBackPressed() {
		onBack();
	}

	@OnClick(R.id.back)
	public void onBack() {
		// An INVISIBLE query box means browse mode, so back closes the screen. Otherwise back
		// leaves search mode and shows recommendations again, keeping searchAdapter's rows.
		if (mQueryText.getVisibility() == View.INVISIBLE) {
			finish();
		} else {
			mQueryText.setVisibility(View.INVISIBLE);
			mTitle.setVisibility(View.VISIBLE);
			mSearchList.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			SoftInputUtils.hideSoftInput(mQueryText);
		}
	}

	@OnClick(R.id.search)
	public void onSearch(View view) {
		// The first tap opens the query box and keyboard; a tap while the box is visible submits
		// the current text.
		if (mQueryText.getVisibility() == View.INVISIBLE) {
			mQueryText.setVisibility(View.VISIBLE);
			mTitle.setVisibility(View.GONE);
			// In touch mode an EditText that is not focusable in touch mode refuses requestFocus,
			// so this must come first for the keyboard to attach.
			mQueryText.setFocusableInTouchMode(true);
			mQueryText.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) mQueryText
					.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(mQueryText, 0);
		} else {
			queryText = mQueryText.getText().toString();
			searchUsers(0);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Auto-refreshes only while userAdapter holds no list. The null check covers the case
		// where onDestroy's reset runs before the 500 ms delay ends.
		if (userAdapter.getCount() == 0) {
			mListView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mListView != null) {
						mListView.setRefreshing();
					}
				}
			}, 500);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Contacts are read on every resume. Their results arrive later as a ContactsEvent handled
		// by userAdapter.
		ContactsUtils.getContacts(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulls the view fields. The request callbacks below check those fields for null before
		// touching them.
		ButterKnife.reset(this);
		ButterKnife.reset(headerView);
		BusUtils.unregister(userAdapter);
		ContactsUtils.cancel();
	}

	private void loadRecommended(boolean cache, String contacts, String weiboToken, String weiboUid, final boolean append) {
		UserRecommended userRecommended = new UserRecommended(true, contacts, weiboToken, weiboUid);
		ApiManager.getInstance().run(new ApiRequest(this, userRecommended) {

			@Override
			public boolean onSuccess(Object result, boolean afterCache) {
				return handleRecommend((UserRecommend) result, afterCache);
			}

			public boolean handleRecommend(UserRecommend result, boolean afterCache) {
				super.onSuccess(result);
				// A zero phone count hides the counter but keeps its space; a zero Weibo count
				// just empties the text.
				if (headerView.contactNum != null) {
					if (result.getPhone() > 0) {
						headerView.contactNum.setVisibility(View.VISIBLE);
						headerView.contactNum.setText(String.valueOf(result.getPhone()));
					} else {
						headerView.contactNum.setVisibility(View.INVISIBLE);
					}
				}

				if (headerView.weiboFriendNum != null) {
					if (result.getWeibo() > 0) {
						headerView.weiboFriendNum.setText(String.valueOf(result.getWeibo()));
					} else {
						headerView.weiboFriendNum.setText("");
					}
				}

				// append is true for pull refreshes and false for contacts-event reloads. A
				// contacts reload therefore updates only the header counts and leaves the rows as
				// they are.
				if (append) {
					if (mListView != null) {
						userAdapter.setUsers(result.getUsers());
						mListView.onRefreshComplete();
					}
				}
				return afterCache;
			}

			@Override
			public void onFailure(VolleyError e) {
				super.onFailure(e);
				if (mListView != null) {
					mListView.onRefreshComplete();
				}
			}
		}, cache);
	}

	private boolean searchUsers(final int offset) {

		// A null or empty query sends no request and reports the action as unhandled.
		if (TextUtils.isEmpty(queryText)) {
			return false;
		}

		// A new search drops the previous results and shows the loading state, which only offset-0
		// paths hide again.
		if (offset == 0) {
			searchAdapter.setUsers(null);
			showLoading();
		}
		final UserQuery userQuery = new UserQuery(queryText, null, null, offset);


		ApiManager.getInstance().run(new ApiRequest(this, userQuery) {

			@Override
			public void onSuccess(Object result) {
				handleSearchResult((ArrayList<UserRecommendedResult>) result);
			}

			public void handleSearchResult(ArrayList<UserRecommendedResult> result) {
				super.onSuccess(result);
				if (mSearchList != null) {
					mSearchList.onRefreshComplete();
					if (offset == 0) {
						hideLoading();
					}
					int count = result == null ? 0 : result.size();
					// A page of fewer than 20 results is taken as the last, so pulling for more is
					// disabled. For 35 matches, the first page of 20 keeps it enabled and the
					// second page of 15 turns it off.
					if (count < 20) {
						mSearchList.setMode(PullToRefreshBase.Mode.DISABLED);
					} else {
						mSearchList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					}

					if (offset == 0) {
						// An empty first page keeps the recommendation list visible and only shows
						// a toast.
						if (count > 0) {
							searchAdapter.setUsers(result);
							mSearchList.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
						} else {
							ToastUtils.showToast("无匹配用户");
						}
					} else {
						// Later pages are appended even when empty; appendUsers skips a null list.
						searchAdapter.appendUsers(result);
					}
				}
			}

			@Override
			public void onFailure(VolleyError e) {
				super.onFailure(e);
				if (mSearchList != null) {
					mSearchList.onRefreshComplete();
				}
				if (offset == 0) {
					hideLoadingWithError();
				}
			}
		});
		return true;
	}

	class HeaderView {
		@InjectView(R.id.unfocus_contact_num)
		TextView contactNum;
		@InjectView(R.id.weibo)
		View weibo;
		@InjectView(R.id.contacts)
		View contacts;
		@InjectView(R.id.unfocus_weibo_friend_num)
		TextView weiboFriendNum;

		/**
		 * Field initializers run before the constructor body, so rootView exists when inject is
		 * called.
		 */
		View rootView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_header, null);

		public HeaderView() {
			ButterKnife.inject(this, rootView);
		}

		@OnClick(R.id.weibo)
		public void onWeiboClick(View view) {
			// When Weibo authorization is needed, the SSO flow runs first; otherwise the Weibo
			// friends screen opens directly.
			if (UserSession.needsWeiboAuth()) {
				// Created once and kept so onActivityResult can pass the SSO result back to it.
				if (ssoHandler == null) {
					ssoHandler = ThirdPartyUtils.getSsoHandler(SearchActivity.this);
				}
				ssoHandler.authorize(new WeiboAuthListenerImpl(2) {

					@Override
					public void onComplete(Bundle bundle) {
						Oauth2AccessToken oauth2AccessToken = Oauth2AccessToken.parseAccessToken(bundle);
						UserSession.setWeiboToken(oauth2AccessToken);

						// A valid session opens the Weibo friends screen and fetches the Weibo
						// user to store its id. Otherwise a toast is shown, with the returned code
						// appended when present.
						if (oauth2AccessToken.isSessionValid()) {
							WeiboBilateralFragment.start(SearchActivity.this);
							loadWeiboUser(oauth2AccessToken.getUid(), oauth2AccessToken);
						} else {
							String code = bundle.getString("code");
							String message = "获取授权失败";
							if(!TextUtils.isEmpty(code)) {
								message = message + "\n" + "Obtained the code: " + code;
							}
							ToastUtils.showToast(message);
						}
					}

					@Override
					public void onCancel() {
						super.onCancel();
					}

					@Override
					public void onWeiboException(WeiboException e) {
					}
				});
			} else {
				WeiboBilateralFragment.start(SearchActivity.this);
			}
		}

		@OnClick(R.id.contacts)
		public void onContactsClick(View view) {
			ContactsFragment.start(SearchActivity.this);
		}

		private void loadWeiboUser(String uid, Oauth2AccessToken oauth2AccessToken) {
			WeiboUsersAPI usersAPI = new WeiboUsersAPI(SearchActivity.this, "YOUR_WEIBO_APP_KEY", oauth2AccessToken);
			// Long.parseLong throws NumberFormatException if uid is not numeric.
			long uid_l = Long.parseLong(uid);
			usersAPI.show(uid_l, new RequestListener() {
				@Override
				public void onComplete(String response) {
					hideLoading();
					WeiboUser user = WeiboUser.parse(response);
					// The Weibo id is stored locally and also sent to the server through
					// UserModify.
					PreferencesUtils.putString("weibo_id", user.id);
					HashMap<String, String> fields = new HashMap<>();
					fields.put("weibo_id", user.id);
					UserModify request = new UserModify(fields);
					ApiManager.getInstance().run(new ApiRequest(SearchActivity.this, request) {

						@Override
						public void onSuccess(Object result) {
							onUserModified((UserResult) result);
						}

						public void onUserModified(UserResult response) {
							super.onSuccess(response);
						}

						@Override
						public void onFailure(VolleyError e) {
							super.onFailure(e);
						}
					});
				}

				@Override
				public void onWeiboException(WeiboException e) {
					ExceptionUtils.handleException(e, SearchActivity.this, "get weibo user info error");
					hideLoadingWithError();
				}
			});
		}
	}

	class UserAdapter<T extends UserResult> extends BaseAdapter {
		private List<T> users;
		private boolean showSignature;

		public UserAdapter(boolean showSignature) {
			this.showSignature = showSignature;
		}

		@Subscribe
		public void onFollowEvent(FollowEvent event) {
			// Follow events that arrive before any list is loaded are ignored.
			if(users == null) {
				return;
			}
			EventTracker.getInstance().onEvent(SearchActivity.this,"friends_add_follow_click");
			for (UserResult user : users) {
				// Only the first user with a matching id is updated, followed by a single redraw.
				// For example, isAddFollow true sets is_following to 1.
				if (user.id == event.userId) {
					user.is_following = event.isAddFollow ? 1 : 0;
					notifyDataSetChanged();
					return;
				}
			}
		}

		@Subscribe
		public void onContactsEvent(ContactsEvent event) {
			// Stores the new contacts string and models, then reloads recommendations without the
			// cache and with append false, so only header counts change.
			contactsQuery = event.string;
			contactModels = event.contactModels;
			loadRecommended(false, event.string, weiboToken, weiboUid, false);
		}

		public void setUsers(List users) {
			this.users = users;
			notifyDataSetChanged();
		}

		// Position 0 is the section title row, the users follow it
		@Override
		public int getItemViewType(int position) {
			return position == 0?0:1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getCount() {
			// One extra row holds the title: 3 users give 4 rows. A null list gives 0 rows, so the
			// title is hidden as well.
			return users == null ? 0 : users.size() + 1;
		}

		public UserResult getUser(int position) {
			return users.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getUser(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}


		@Override
		public boolean isEnabled(int position) {
			// The title row cannot be clicked; user rows keep the default behaviour.
			return getItemViewType(position) == 0?false:super.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The title row is inflated fresh each time rather than recycled.
			if (getItemViewType(position) == 0) {
				TextView textView = (TextView) View.inflate(parent.getContext(), R.layout.list_header, null);
				textView.setText("可能感兴趣的人");
				return textView;
			} else {

				ViewHolder viewHolder;
				// A recycled user row always comes from a ViewHolder, whose constructor stored
				// itself as the view's tag.
				if (convertView == null) {
					viewHolder = new ViewHolder(parent.getContext());
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				// Subtracting one skips the title row, so position 1 maps to users index 0.
				final UserRecommendedResult item = (UserRecommendedResult) getUser(position - 1);

				ArrayList<ImageResult> images = item.images;
				// Only the first four images are shown. Each is decoded at a quarter of the list
				// width, for example 270 px on a 1080 px list.
				int size = images == null ? 0 : images.size();
				if (size == 0) {
					viewHolder.images.setVisibility(View.GONE);
				} else {
					viewHolder.images.setVisibility(View.VISIBLE);
				}
				for (int i = 0; i < size; i++) {
					ImageResult img = images.get(i);
					if (i == 0) {
						loadImage(viewHolder.img1, img, parent.getWidth() / 4);
						viewHolder.img1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ProfileFragment2.start(SearchActivity.this, item.uid);
							}
						});
					} else if (i == 1) {
						loadImage(viewHolder.img2, img, parent.getWidth() / 4);
						viewHolder.img2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ProfileFragment2.start(SearchActivity.this, item.uid);
							}
						});
					} else if (i == 2) {
						loadImage(viewHolder.img3, img, parent.getWidth() / 4);
						viewHolder.img3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ProfileFragment2.start(SearchActivity.this, item.uid);
							}
						});
					} else if (i == 3) {
						loadImage(viewHolder.img4, img, parent.getWidth() / 4);
						viewHolder.img4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ProfileFragment2.start(SearchActivity.this, item.uid);
							}
						});
					}
				}
				// Visibility is set on every bind because rows are recycled. For two images, img1
				// and img2 are shown and img3 and img4 are INVISIBLE, keeping the row layout.
				if (size < 4) {
					viewHolder.img4.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.img4.setVisibility(View.VISIBLE);
				}
				if (size < 3) {
					viewHolder.img3.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.img3.setVisibility(View.VISIBLE);
				}
				if (size < 2) {
					viewHolder.img2.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.img2.setVisibility(View.VISIBLE);
				}
				if (size < 1) {
					viewHolder.img1.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.img1.setVisibility(View.VISIBLE);
				}
				// Rows for the signed-in user get no follow button.
				if(UserSession.isCurrentUser(item.id)) {
					viewHolder.follow.setVisibility(View.GONE);
				} else {
					viewHolder.follow.setVisibility(View.VISIBLE);
					viewHolder.follow.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							UserNameBinder.follow(SearchActivity.this,(Button)v,item.id,item.is_following,"follow_add");
							// The local state is flipped after the follow call, so the next tap
							// sends the opposite action.
							item.is_following = item.is_following == 0? 1:0;
						}
					});
					// The background drawable's level mirrors is_following, 0 or 1.
					viewHolder.follow.getBackground().setLevel(item.is_following);
				}

				viewHolder.avatarView.setAvatar(item.avatar,item.getMedalType());
				viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								ProfileFragment2.start(SearchActivity.this, item.uid);
						}
				});

				UserNameBinder.setUserName(viewHolder.userName,item.username);

				String desc = showSignature?item.signature:item.desc;
				UserNameBinder.setSignature(viewHolder.signature,desc);

				// When the phone matches a stored contact, the contact text replaces whatever the
				// signature line showed.
				if(ContactsUtils.isAvailablePhone(item.phone) &&
						ContactsUtils.isMyContact(contactModels,item.phone)) {
					viewHolder.signature.setText(String.format(getString(R.string.phone_contacts),
							ContactsUtils.getReadableContact(contactModels,item.phone)));
				}
				return viewHolder.itemView;
			}

		}

		private void loadImage(SquareDraweeView view, ImageResult item, int width) {
			FrescoUtils.loadResizedImage(view, item.image, width, width);
		}

		/**
		 * With no current list, the given one is adopted as is; otherwise its items are added. A
		 * null argument adds nothing but still triggers a redraw.
		 */
		public void appendUsers(ArrayList users) {
			if (this.users == null) {
				this.users = users;
			} else if (users != null) {
				this.users.addAll(users);
			}
			notifyDataSetChanged();
		}

	}

	class ViewHolder {
		@InjectView(R.id.avatar)
		AvatarView avatarView;
		@InjectView(R.id.username)
		TextView userName;
		@InjectView(R.id.signature)
		TextView signature;
		@InjectView(R.id.focus)
		Button follow;
		@InjectView(R.id.img1)
		SquareDraweeView img1;
		@InjectView(R.id.img2)
		SquareDraweeView img2;
		@InjectView(R.id.img3)
		SquareDraweeView img3;
		@InjectView(R.id.img4)
		SquareDraweeView img4;
		@InjectView(R.id.user_images)
		LinearLayout images;
		@InjectView(R.id.line)
		View line;

		View itemView;

		/**
		 * Inflates a row, binds its views, shows the divider, and stores itself as the tag so
		 * getView can reuse it from convertView.
		 */
		ViewHolder(Context context) {
			this.itemView = LayoutInflater.from(context).inflate(R.layout.item_recommended_list, null);
			ButterKnife.inject(this, itemView);
			line.setVisibility(View.VISIBLE);
			itemView.setTag(this);
		}
	}
}
