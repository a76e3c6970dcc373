/*
 * Shows one question thread: a list header with the question and an optional coach answer, a
 * pull-to-refresh list of user answers ("ideas"), and an input bar for posting an answer.
 * onViewCreated loads the question info and the first idea page through ApiManager. Pulling down
 * reloads both, and pulling up requests the next page using the adapter's count as offset. Follow
 * and useful counters change on screen before their request returns and are rolled back in
 * onFailure. The header holder keeps the loaded QuestionInfoResult, which both the share getters
 * and the coach-answer append read.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.BaseUserResult;
import com.solsator.fitzero.bean.QuestionAnswerResult;
import com.solsator.fitzero.bean.QuestionCoachResult;
import com.solsator.fitzero.bean.QuestionDetailResult;
import com.solsator.fitzero.bean.QuestionIdeaResult;
import com.solsator.fitzero.bean.QuestionInfoResult;
import com.solsator.fitzero.bean.event.ShareStartAndSuccessEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.QuestionAnswerQuestion;
import com.solsator.fitzero.io.net.QuestionFollowQuestionAnswer;
import com.solsator.fitzero.io.net.QuestionQuestionIdeaList;
import com.solsator.fitzero.io.net.QuestionQuestionInfo;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.helper.UserNameBinder;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.dialog.ShareDialog;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;
import com.solsator.fitzero.ui.widget.view.textview.ExpandableTextView;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.CommonUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.util.ShareHelper;
import com.solsator.fitzero.util.ShareUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;

import java.util.ArrayList;

/**
 * Acts as the single click listener for header views, list rows, the share dialog buttons and the
 * input bar, and as the list's refresh listener.
 */
public class QaQuestionDetailFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

  /**
   * Argument key written by start and read in onCreate.
   */
  private static final String EXTRA_QUESTION_ID = "extra_question_id";
  private HeaderViewHolder headerHolder;
  private PullToRefreshListView refreshListView;
  private long questionId;
  private EditText commentEdit;
  private View sendButton;
  private QuestionIdeaAdapter ideaAdapter;
  private boolean isBusy;
  private ShareDialog shareDialog;
  private String fallbackShareText = "";
  /**
   * Copy of the decoded question image stored by the Fresco postprocessor in bindQuestion; it
   * holds whatever that postprocessor last produced and is null before then.
   */
  private Bitmap shareImage;

  /**
   * Opens this fragment inside SimpleFragmentActivity with the question id packed into a one-entry
   * argument bundle.
   */
  public static void start(Context context, long questionId) {
    Bundle bundle = new Bundle(1);
    bundle.putLong(EXTRA_QUESTION_ID, questionId);
    context.startActivity(SimpleFragmentActivity.createIntent(context,
        "详情",
        QaQuestionDetailFragment.class.getName(),
        bundle));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BusUtils.register(this);
    // Arguments must be present, as start provides; Bundle.getLong returns 0 when the key is
    // absent.
    questionId = getArguments().getLong(EXTRA_QUESTION_ID);
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_qa_question_detail, null);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    initViews(view);

    // The two requests run independently, so the header and the list bind in whichever order the
    // responses arrive.
    loadQuestionInfo();
    loadIdeas(0);
  }


  private void initViews(View view) {
    // This fragment is the listener for the share action; onClick ignores it until question info
    // has loaded.
    setRightAction("分享", this);
    refreshListView = (PullToRefreshListView) view.findViewById(R.id.list);
    // Starts with pull-down only; handleIdeas switches to BOTH when a page indicates more data.
    refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    refreshListView.setOnRefreshListener(this);

    // The header is added before any adapter is set, which ListView requires on older platform
    // versions.
    initHeader();

    initCommentInput(view);
  }

  private void initHeader() {
    headerHolder = new HeaderViewHolder(View.inflate(getActivity(), R.layout.header_qa_question_detail, null));

    ListView listView = refreshListView.getRefreshableView();
    listView.addHeaderView(headerHolder.rootView);
  }

  private void initCommentInput(View view) {
    commentEdit = (EditText) view.findViewById(R.id.input_comment_edittext);
    // Caps the typed answer at 32767 characters.
    InputFilter[] filters = {new InputFilter.LengthFilter(32767)};
    commentEdit.setFilters(filters);
    // The keyboard's send action reuses the send button's click path, but only while the button is
    // enabled, that is while the text is non-empty. Returning true consumes every editor action,
    // including ones that are not send.
    commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
          case EditorInfo.IME_ACTION_SEND:
            if (sendButton.isEnabled()) {
              QaQuestionDetailFragment.this.onClick(sendButton);
            }
            SoftInputUtils.hideSoftInput(commentEdit);
            break;
        }
        return true;
      }
    });
    commentEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Whitespace-only text still counts as non-empty here, so it enables sending.
        sendButton.setEnabled(!TextUtils.isEmpty(s.toString()));
      }
    });

    // sendButton is assigned after the listeners above are attached; that works because they only
    // dereference it later, when invoked.
    sendButton = view.findViewById(R.id.input_comment_send);
    sendButton.setOnClickListener(this);
  }

  private void loadQuestionInfo() {
    // On success the whole header is rebound through bindInfo, which also replaces the stored
    // QuestionInfoResult.
    ApiRequest<QuestionInfoResult> request = new ApiRequest<QuestionInfoResult>(this, new QuestionQuestionInfo(questionId)) {
      @Override
      public void onSuccess(QuestionInfoResult data) {
        handleInfo(data);
      }

      public void handleInfo(QuestionInfoResult data) {
        headerHolder.bindInfo(data);
      }
    };
    ApiManager.getInstance().run(request);
  }

  /**
   * Offset 0 asks for the first page, and the adapter then replaces its contents; any other offset
   * appends the page.
   */
  private void loadIdeas(final int offset) {
    ApiRequest<ArrayList<QuestionIdeaResult>> request = new ApiRequest<ArrayList<QuestionIdeaResult>>(this, new QuestionQuestionIdeaList(questionId, offset)) {
      @Override
      public void onSuccess(ArrayList<QuestionIdeaResult> data) {
        handleIdeas(data);
      }

      public void handleIdeas(ArrayList<QuestionIdeaResult> ideas) {
        // Pull-up is enabled only when isListHasMoreData reports that another page may exist.
        if (CommonUtils.isListHasMoreData(ideas)) {
          refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
          refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        // The first successful load wraps the returned list itself in the adapter; later loads go
        // through updateIdeas.
        if (ideaAdapter == null) {
          ideaAdapter = new QuestionIdeaAdapter(ideas);
          refreshListView.setAdapter(ideaAdapter);
        } else {
          ideaAdapter.updateIdeas(offset, ideas);
        }
        // Visibility depends on all ideas the adapter holds. INVISIBLE keeps the title's space in the
        // header layout.
        headerHolder.setIdeaTitleVisibility(ideaAdapter.ideas.isEmpty() ? View.INVISIBLE : View.VISIBLE);
      }

    };
    request.setListView(refreshListView);
    ApiManager.getInstance().run(request);
  }

  private void showShareDialog() {
    createShareDialog(getActivity());
  }

  /**
   * Each call inflates a fresh share layout and replaces shareDialog with a new instance. It wires
   * the four share targets back to onClick and hides the operate button.
   */
  private void createShareDialog(Context context) {
    View sharedView = View.inflate(context, R.layout.layout_share_feed, null);
    sharedView.findViewById(R.id.share_feed_to_moment).setOnClickListener(this);
    sharedView.findViewById(R.id.share_feed_to_session).setOnClickListener(this);
    sharedView.findViewById(R.id.share_feed_to_weibo).setOnClickListener(this);
    sharedView.findViewById(R.id.share_feed_to_qzone).setOnClickListener(this);

    sharedView.findViewById(R.id.share_button_operate).setVisibility(View.GONE);
    ((TextView)sharedView.findViewById(R.id.tv_share_tip)).setText("分享");
    shareDialog = new ShareDialog(context, sharedView);
  }

  @Override
  public void onClick(View v) {
    // The keyboard is hidden on every click, including avatar and share taps.
    SoftInputUtils.hideSoftInput(v);

    switch (v.getId()) {
      case R.id.question_avatar:
      case R.id.user_avatar:
      case R.id.coach_avatar:
        // Avatar tags hold uid strings set in bindQuestion, bindCoach and IdeaViewHolder.bind. The
        // anonymous question avatar has a null tag but is disabled, so it does not reach here by
        // tap.
        String uid = (String) v.getTag();
        ProfileFragment2.start(v.getContext(), uid);
        break;
      case R.id.question_follow_count:
        EventTracker.getInstance().track(getActivity(), "qa_follow_click");
        // An answerId of 0 with a null idea makes toggleFollow send a question follow that targets
        // questionId.
        toggleFollow(v, 0, null);
        break;
      case R.id.coach_useful_count:
        // The coach counter's tag is the coach answer_id set in bindCoach. The toggle therefore
        // targets that answer and updates no idea object.
        toggleFollow(v, (long) v.getTag(), null);
        break;
      case R.id.answer_useful_count:
        EventTracker.getInstance().track(getActivity(), "qa_thumbup_click");
        // Row counters carry their QuestionIdeaResult as tag, so the model can be updated when the
        // request finishes.
        QuestionIdeaResult idea = (QuestionIdeaResult) v.getTag();
        toggleFollow(v, idea.answer_id, idea);
        break;
      case R.id.input_comment_send:
        EventTracker.getInstance().track(getActivity(), "qa_comment");
        sendAnswer();
        break;

      case R.id.right_action:
        // Every share getter reads questionInfo, so sharing waits until the info request has
        // succeeded.
        if (headerHolder.questionInfo == null) {
          break;
        }
        ShareStartAndSuccessEvent.share_to_THIRD_PARTY_event(7);
        showShareDialog();
        break;

      case R.id.share_feed_to_moment:
        // Passing 1 makes shareToWeChat use the title as the description as well; 0 uses the
        // question text.
        shareToWeChat(1);
        shareDialog.dismissDialog();
        break;
      case R.id.share_feed_to_session:
        shareToWeChat(0);
        shareDialog.dismissDialog();
        break;
      case R.id.share_feed_to_weibo:
        shareToWeibo3();
        shareDialog.dismissDialog();
        break;
      case R.id.share_feed_to_qzone:
        shareToQzone();
        shareDialog.dismissDialog();
        break;

    }
  }

  /**
   * Uses the captured question image when the question has one, and otherwise the bundled logo.
   * The logo is decoded from resources on every call, even when the captured image is returned.
   */
  private Bitmap getShareBitmap() {
    Bitmap iconBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_solsator_share_logo);
    return !TextUtils.isEmpty(headerHolder.questionInfo.question.question_image) ? shareImage : iconBitmap;
  }

  /**
   * QZone sharing takes a URL rather than a bitmap. This mirrors getShareBitmap with the remote
   * question image or the configured logo URL.
   */
  private String getShareImageUrl() {
    return !TextUtils.isEmpty(headerHolder.questionInfo.question.question_image) ? headerHolder.questionInfo.question.question_image
        : AppConfig.getString(R.string.share_logo_url);
  }

  private String getShareText() {
    // Reads the text shown in the header view rather than the model's question_info.
    return headerHolder.questionContent != null ? headerHolder.questionContent.getText().toString() : fallbackShareText;
  }

  private String getWxTitle() {
    // Inserts the question title, as displayed in the header, into the configured title format.
    return String.format(AppConfig.getString(R.string.share_question_wx_title), headerHolder.questionTitle.getText().toString());
  }

  private String getShareUrl() {
    // The link is the share-web format string with the question's uniqid inserted.
    return String.format(ShareHelper.getQuestionShareWeb(), headerHolder.questionInfo.question.uniqid);
  }

  /**
   * friend selects the description: 1 uses the title and any other value uses the question text.
   * It is passed on to shareWebToWX unchanged.
   */
  private void shareToWeChat(int friend) {
    String title = getWxTitle();
    String text = getShareText();
    String desc = (1 == friend) ? title : text;

    ShareUtils.getInstance().shareWebToWX(getShareUrl(), title, desc, getShareBitmap(), friend, false);
  }

  private void shareToWeibo3() {
    String title = String.format(AppConfig.getString(R.string.share_question_weibo_title), headerHolder.questionTitle.getText().toString());
    ShareUtils.getInstance().shareToWeibo(getActivity(), title, getShareUrl(), getShareBitmap());
  }

  private void shareToQzone() {
    ShareUtils.getInstance().shareToQZone(getActivity(), getWxTitle(), getShareUrl(), getShareText(), getShareImageUrl());
  }

  /**
   * Optimistic toggle: the view's selection and count change before the request, and the view
   * stays disabled until onFinish. Example: a counter showing 5 and unselected shows 6, selected.
   * On failure it returns to 5, unselected.
   */
  private void toggleFollow(final View view, final long answerId, final QuestionIdeaResult idea) {
    final boolean follow = !view.isSelected();
    // type is "question" only for the header follow call (answerId 0, idea null); coach and row
    // counters send "answer".
    final String type = answerId == 0 && idea == null ? "question" : "answer";
    // A positive answerId is the target; otherwise the question itself is. Example: the header
    // call has answerId 0, so id becomes questionId.
    final long id = answerId > 0 ? answerId : questionId;
    final TextView textView = (TextView) view;
    textView.setEnabled(false);
    // Precondition: the counter's text is a plain integer, as the bind methods write it; anything
    // else makes parseInt throw NumberFormatException.
    final int oldCount = Integer.parseInt(textView.getText().toString().trim());
    final int count = follow ? oldCount + 1 : oldCount - 1;
    textView.setText(String.valueOf(count));
    textView.setSelected(follow);

    ApiRequest<Void> request = new ApiRequest<Void>(this, new QuestionFollowQuestionAnswer(questionId, id, type, follow)) {
      @Override
      public void onSuccess(Void data) {
        handleFollow(data);
      }

      public void handleFollow(Void data) {
        // Only list ideas have a model updated here; question and coach counters change only in
        // the view until the next info load rebinds them.
        if (idea != null) {
          idea.answer_following_count = count;
          idea.following_status = (byte) (follow ? 1 : 0);
        }
      }

      @Override
      public void onFailure(VolleyError error) {
        // Restores the pre-tap count and selection, and resets the idea's follow fields to the
        // same values so a later rebind of the row shows them.
        textView.setText(String.valueOf(oldCount));
        textView.setSelected(!follow);
        if (idea != null) {
          idea.answer_following_count = oldCount;
          idea.following_status = (byte) (follow ? 0 : 1);
        }
      }

      @Override
      public void onFinish() {
        // Re-enables the view on every outcome, undoing the setEnabled(false) applied before the
        // request.
        view.setEnabled(true);
      }
    };
    ApiManager.getInstance().run(request);
  }


  private void sendAnswer() {
    // The content is read once and used both for the request and for the local display after
    // success.
    final String content = CommonUtils.getEditTextString(commentEdit);
    ApiRequest<QuestionAnswerResult> request = new ApiRequest<QuestionAnswerResult>(this, new QuestionAnswerQuestion(questionId, content)) {
      @Override
      public void onSuccess(QuestionAnswerResult data) {
        handleAnswer(data);
      }

      @Override
      public void onPrepared() {
        // Runs before the request is sent, so the sending state appears while it is in flight.
        showSending();
      }

      public void handleAnswer(QuestionAnswerResult data) {
        hideSending();
        // Clearing the input also disables the send button through the text watcher.
        commentEdit.setText(null);

        // Coach answers are merged into the header, and other answers are put at the top of the
        // list. The adapter is created here when no idea page has loaded yet.
        if (data.isCoach()) {
          // appendCoachAnswer either extends the stored coach list or builds a new coach result,
          // and bindCoach redraws the coach block from it.
          headerHolder.bindCoach(headerHolder.appendCoachAnswer(data.answer_id, content));
        } else {
          headerHolder.setIdeaTitleVisibility(View.VISIBLE);
          // The shown idea is built locally from the typed content, not from the server response.
          QuestionIdeaResult idea = QuestionIdeaResult.newIdea(content);
          if (ideaAdapter == null) {
            ideaAdapter = new QuestionIdeaAdapter(new ArrayList<QuestionIdeaResult>());
            refreshListView.setAdapter(ideaAdapter);
          }
          ideaAdapter.addIdea(idea);
        }
      }

      @Override
      public void onFailure(VolleyError error) {
        showSendError();
      }
    };
    ApiManager.getInstance().run(request);
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    loadQuestionInfo();
    loadIdeas(0);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Pull-up mode is only set inside handleIdeas after the adapter exists, so ideaAdapter is
    // non-null here. getCount is at least 1; with 20 ideas held, the offset is 20.
    loadIdeas(ideaAdapter.getCount());
  }

  /**
   * Binds the list header and keeps the last loaded QuestionInfoResult, which sharing and
   * appendCoachAnswer both read.
   */
  private class HeaderViewHolder {
    public View rootView;
    private AvatarView questionAvatar;
    private TextView questionUsername;
    private TextView questionTime;
    private TextView questionTitle;
    private ExpandableTextView questionContent;
    private SquareDraweeView questionImage;
    private TextView questionFollow;
    private TextView questionFollowCount;
    private View coachRoot;
    private AvatarView coachAvatar;
    private TextView coachUsername;
    private TextView coachTime;
    private TextView coachText;
    private LinearLayout coachTextAdd;
    private TextView coachUsefulCount;
    private View coachDivider;

    private View userIdeaTitle;
    /**
     * Null until the first info request succeeds; onClick checks it before allowing a share.
     */
    private QuestionInfoResult questionInfo;

    public HeaderViewHolder(View rootView) {
      this.rootView = rootView;

      questionAvatar = (AvatarView) rootView.findViewById(R.id.question_avatar);
      questionAvatar.setOnClickListener(QaQuestionDetailFragment.this);
      questionUsername = (TextView) rootView.findViewById(R.id.question_username);
      questionTime = (TextView) rootView.findViewById(R.id.question_time);
      questionTitle = (TextView) rootView.findViewById(R.id.question_title);
      questionContent = (ExpandableTextView) rootView.findViewById(R.id.question_content);
      questionImage = (SquareDraweeView) rootView.findViewById(R.id.question_image);
      questionFollow = (TextView) rootView.findViewById(R.id.question_follow);
      questionFollowCount = (TextView) rootView.findViewById(R.id.question_follow_count);
      questionFollowCount.setOnClickListener(QaQuestionDetailFragment.this);

      coachRoot = rootView.findViewById(R.id.coach_root);
      coachAvatar = (AvatarView) rootView.findViewById(R.id.coach_avatar);
      coachAvatar.setOnClickListener(QaQuestionDetailFragment.this);
      coachUsername = (TextView) rootView.findViewById(R.id.coach_username);
      coachTime = (TextView) rootView.findViewById(R.id.coach_time);
      coachText = (TextView) rootView.findViewById(R.id.coach_text);
      coachTextAdd = (LinearLayout) rootView.findViewById(R.id.coach_text_add);
      coachUsefulCount = (TextView) rootView.findViewById(R.id.coach_useful_count);
      coachUsefulCount.setOnClickListener(QaQuestionDetailFragment.this);
      coachDivider = rootView.findViewById(R.id.coach_divider);
      userIdeaTitle = rootView.findViewById(R.id.user_idea_title);
    }

    /**
     * info is stored before binding so that bindCoach can write the coach result back into it.
     */
    public void bindInfo(QuestionInfoResult info) {
      questionInfo = info;
      bindQuestion(info.question);
      bindCoach(info.coachanswer);
    }

    public void bindQuestion(QuestionDetailResult question) {
      // Anonymous questions disable the avatar and clear its tag, so no profile can be opened from
      // it.
      questionAvatar.setEnabled(!question.isAnonymous());
      if (question.isAnonymous()) {
        questionAvatar.setTag(null);
        questionAvatar.setImageRes(R.drawable.placeholder_avatar, 0);
        UserNameBinder.setUserName(questionUsername, "匿名");
      } else {
        questionAvatar.setTag(question.uid);
        questionAvatar.setAvatar(question.avatar, BaseUserResult.getMedalType(question.verify, 0));
        UserNameBinder.setUserName(questionUsername, question.username);
      }

      questionTime.setText(TimeUtils.getFeedTime(question.created_at));
      questionTitle.setText(question.question);
      questionContent.setText(question.question_info);
      if (TextUtils.isEmpty(question.question_image)) {
        questionImage.setVisibility(View.GONE);
      } else {
        questionImage.setVisibility(View.VISIBLE);
        // The image is requested as a square whose side is the screen width.
        int width = AppConfig.getScreenWidth();
        int height = width;
        ImageRequestBuilder builder = FrescoUtils.getDefaultImageBuilder(
            FrescoUtils.getJpgUrlUri(question.question_image, width, height), width, height);
        builder.setPostprocessor(new BasePostprocessor() {
          @Override
          public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
            // keep a copy of the question image for sharing
            shareImage = Bitmap.createBitmap(sourceBitmap);

            // The source bitmap is passed on unchanged to the default processing; only a copy is
            // kept for sharing.
            return super.process(sourceBitmap, bitmapFactory);
          }
        });
        FrescoUtils.loadImageWithParams(questionImage, builder.build(), null);
      }

      // The counter is disabled on the current user's own question, so they cannot follow it.
      questionFollowCount.setEnabled(!UserSession.isCurrentUser(question.user_id));
      questionFollowCount.setSelected(question.isFollowing());

      // Writes the plain integer that toggleFollow later parses.
      questionFollowCount.setText(String.valueOf(question.following_count));
    }

    public void bindCoach(QuestionCoachResult coach) {
      if (coach != null && coach.coach_answer != null && !coach.coach_answer.isEmpty()) {
        // The bound coach result is stored in questionInfo, once loaded, so that appendCoachAnswer
        // can extend this same list later.
        if (questionInfo != null) {
          questionInfo.coachanswer = coach;
        }
        coachRoot.setVisibility(View.VISIBLE);
        coachDivider.setVisibility(View.VISIBLE);

        coachAvatar.setTag(coach.uid);
        coachAvatar.setAvatar(coach.coach_avatar, -1);
        UserNameBinder.setUserName(coachUsername, coach.coach_name);
        coachTime.setText(TimeUtils.getFeedTime(coach.coach_answer_time));
        // The first entry is the main answer; any further entries are rendered below it as
        // supplements.
        coachText.setText(coach.coach_answer.get(0));
        if (coach.coach_answer.size() > 1) {
          coachTextAdd.setVisibility(View.VISIBLE);
          // Clearing before adding stops a rebind, such as after appending a coach answer, from
          // duplicating supplement rows.
          coachTextAdd.removeAllViews();
          for (int i = 1; i < coach.coach_answer.size(); i++) {
            TextView textView = new TextView(coachTextAdd.getContext());
            textView.setPadding(0, DisplayUtils.dp2px(10), 0, 0);
            textView.setTextSize(13);
            textView.setTextColor(AppConfig.getColor(R.color.general2_999999));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            String text = String.format("补充：%s", coach.coach_answer.get(i));
            SpannableString spannableString = new SpannableString(text);
            // The prefix in the format is three characters long. The colour span covers 0..3, the
            // prefix, and the size span covers 3..end, the supplement text.
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(12)), 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(AppConfig.getColor(R.color.main2_333333)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            coachTextAdd.addView(textView);
          }

        } else {
          coachTextAdd.setVisibility(View.GONE);
        }

        // The coach cannot mark their own answer as useful.
        coachUsefulCount.setEnabled(!UserSession.isCurrentUser(coach.coach_id));
        // answer_id is boxed into the tag; onClick casts it back with (long), so the tag must stay
        // a Long.
        coachUsefulCount.setTag(coach.answer_id);
        coachUsefulCount.setSelected(coach.isFollowing());
        coachUsefulCount.setText(String.valueOf(coach.answer_following_count));

      } else {
        // With no coach answers the block is hidden, and questionInfo.coachanswer is left as it
        // was.
        coachRoot.setVisibility(View.GONE);
        coachDivider.setVisibility(View.GONE);

      }
    }

    public void setIdeaTitleVisibility(int visibility) {
      userIdeaTitle.setVisibility(visibility);
    }

    /**
     * Appends in place to the stored coach list when it has entries and returns that same object.
     * Otherwise it returns a new result, which bindCoach then stores only if questionInfo has been
     * loaded.
     */
    public QuestionCoachResult appendCoachAnswer(long answerId, String content) {
      if (questionInfo != null && questionInfo.coachanswer != null && questionInfo.coachanswer.coach_answer != null
          && !questionInfo.coachanswer.coach_answer.isEmpty()) {
        questionInfo.coachanswer.coach_answer.add(content);
        return questionInfo.coachanswer;
      } else {
        return QuestionCoachResult.newAnswer(questionId, answerId, content);
      }
    }
  }

  private class QuestionIdeaAdapter extends BaseAdapter {

    /**
     * The list given to the constructor is held directly, not copied; updateIdeas and addIdea
     * mutate it.
     */
    private ArrayList<QuestionIdeaResult> ideas;

    public QuestionIdeaAdapter(ArrayList<QuestionIdeaResult> ideas) {
      this.ideas = ideas;
    }

    public void updateIdeas(int offset, ArrayList<QuestionIdeaResult> ideas) {
      // Offset 0 replaces the contents. Example: a first page of 20 followed by offset 20 leaves
      // 40 ideas.
      if (offset == 0) {
        this.ideas.clear();
      }
      this.ideas.addAll(ideas);
      notifyDataSetChanged();
    }

    public void addIdea(QuestionIdeaResult idea) {
      ideas.add(0, idea);
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      // Reports at least one row. With 0 ideas the count is 1 and getIdea(0) returns null, so that
      // row renders as an empty View.
      return Math.max(1, ideas.size());
    }

    public QuestionIdeaResult getIdea(int position) {
      // position can equal ideas.size() only when the list is empty and getCount reports its
      // single row.
      return position == ideas.size() ? null : ideas.get(position);
    }

    @Override
    public Object getItem(int position) {
      return getIdea(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (getIdea(position) == null) {
        // The placeholder carries no tag, so a later recycle of it falls through to inflating a
        // real row.
        convertView = new View(parent.getContext());
      } else {
        IdeaViewHolder viewHolder;
        // Row 0 is always inflated anew. Other rows reuse a recycled view only when it carries an
        // IdeaViewHolder tag.
        if (position == 0 || convertView == null || convertView.getTag() == null) {
          convertView = View.inflate(parent.getContext(), R.layout.item_qa_question_user_answer, null);
          viewHolder = new IdeaViewHolder(convertView);
        } else {
          viewHolder = (IdeaViewHolder) convertView.getTag();
        }
        viewHolder.bind(getIdea(position));
      }
      return convertView;
    }

    public class IdeaViewHolder {

      private final AvatarView avatarView;
      private final TextView usernameView;
      private final TextView timeView;
      private final TextView textView;
      private final TextView usefulCountView;

      /**
       * Tags the row view with this holder, which getView reads when it reuses the view.
       */
      public IdeaViewHolder(View convertView) {
        avatarView = (AvatarView) convertView.findViewById(R.id.user_avatar);
        avatarView.setOnClickListener(QaQuestionDetailFragment.this);
        usernameView = (TextView) convertView.findViewById(R.id.user_username);
        timeView = (TextView) convertView.findViewById(R.id.user_time);
        textView = (TextView) convertView.findViewById(R.id.user_text);
        usefulCountView = (TextView) convertView.findViewById(R.id.answer_useful_count);
        usefulCountView.setOnClickListener(QaQuestionDetailFragment.this);

        convertView.setTag(this);
      }

      public void bind(QuestionIdeaResult idea) {
        avatarView.setTag(idea.uid);
        avatarView.setAvatar(idea.avatar, BaseUserResult.getMedalType(idea.verify, 0));
        UserNameBinder.setUserName(usernameView, idea.name);
        timeView.setText(TimeUtils.getFeedTime(idea.answer_time));
        textView.setText(idea.answer);
        // The counter's tag is the idea itself, which onClick reads for answer_useful_count to
        // update the model.
        usefulCountView.setTag(idea);
        usefulCountView.setSelected(idea.isFollowing());
        usefulCountView.setText(String.valueOf(idea.answer_following_count));
      }
    }
  }
}
