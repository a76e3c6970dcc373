/*
 * Lets a user compose and send a question made of a title, optional content, an optional image and
 * an anonymous flag. startAskQuestion first fetches the user's score through UserCheckUserScore.
 * It then either opens this fragment inside SimpleFragmentActivity with an argument bundle that
 * onCreate reads back, or shows NotEnoughScoreFragment. While the user types a title of three or
 * more characters, suggestion requests fill a list, and tapping a suggestion opens that question's
 * detail screen. Sending checks the title length, uploads any chosen image through QiniuUtils,
 * submits the question with the returned key and finishes the hosting activity on success.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.QuestionSuggestionResult;
import com.solsator.fitzero.bean.UserCheckUserScoreResult;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.QuestionSubmitQuestion;
import com.solsator.fitzero.io.net.QuestionSuggestionInfo;
import com.solsator.fitzero.io.net.UserCheckUserScore;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.activity.CustomGalleryActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;
import com.solsator.fitzero.util.CommonUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.common.util.QiniuUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QaAskQuestionFragment extends BaseFragment implements View.OnClickListener {

    private int effectId;
    private long categoryId;
    /**
     * Comes from the arguments written by startAskQuestion and supplies needscore and score for
     * the hint text in initViews.
     */
    private UserCheckUserScoreResult userScore;

    private CheckBox anonymousCheckBox;
    private EditText questionTitleEdit;
    private EditText questionContentEdit;
    private SquareDraweeView questionImage;
    private TextView deleteImageView;
    /**
     * Set when onActivityResult gets request code 122 with RESULT_OK, and cleared by the delete
     * button; validateAndSubmit uploads it before submitting only when FileUtils reports it
     * non-empty.
     */
    private File imageFile;

    //联想功能
    private ListView suggestionList;
    /**
     * Replaced by a new instance on every non-empty suggestion response.
     */
    private SuggestionAdapter suggestionAdapter;

    /**
     * The triggering view is disabled for the whole score request and re-enabled in onFinish, so
     * repeated taps cannot start parallel checks.
     */
    public static void startAskQuestion(final BaseActivity activity, final int effectId, final long categoryId, final View view) {
        view.setEnabled(false);
        ApiManager.getInstance().run(new ApiRequest(activity, new UserCheckUserScore()) {
            @Override
            public void onSuccess(Object response) {
                handleScore((UserCheckUserScoreResult) response);
            }

            public void handleScore(UserCheckUserScoreResult scoreResult) {
                if (scoreResult.isAllowAsk()) {
                    EventTracker.getInstance().onEvent(activity, "qa_create_show");
                    Bundle bundle = new Bundle(2);
                    // These three keys must match the ones onCreate reads, or the fragment starts
                    // with default ids and a null score.
                    bundle.putInt("extra_effect_id", effectId);
                    bundle.putLong("extra_category_category_id", categoryId);
                    bundle.putParcelable("extra_user_check_score", scoreResult);
                    activity.startActivity(SimpleFragmentActivity.newIntent(activity, "提问",
                            QaAskQuestionFragment.class.getName(), bundle));
                } else {
                    NotEnoughScoreFragment.show(activity.getSupportFragmentManager(), scoreResult);
                }
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the bundle built in startAskQuestion.
        Bundle param = getArguments();
        this.effectId = param.getInt("extra_effect_id");
        this.categoryId = param.getLong("extra_category_category_id");
        this.userScore = param.getParcelable("extra_user_check_score");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qa_ask_quesion, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initViews assigns questionTitleEdit, which initTitleWatcher attaches to,
        // and initSuggestionList assigns suggestionList, which the watcher and editor-action
        // callbacks make visible or hide.
        initViews(view);
        initSuggestionList(view);
        initTitleWatcher(view);
    }

    /**
     * 初始化其它view
     */
    private void initViews(View view) {
        // Clicks on this action reach onClick under the right_action id, which starts
        // validateAndSubmit.
        setRightAction("发送", this);
        ((TextView) view.findViewById(R.id.tv_score_hint)).setText(getString(R.string.formatter_current_score_hint,
                userScore.needscore, userScore.score));
        view.findViewById(R.id.tv_how_to_get_score).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_question_title)).setText(String.format("%s，你的问题是什么？", UserSession.getCurrentUser().username));
        anonymousCheckBox = ((CheckBox) view.findViewById(R.id.cb_anonymous));
        questionTitleEdit = ((EditText) view.findViewById(R.id.et_question_title));
        questionContentEdit = (EditText) view.findViewById(R.id.et_question_content);
        questionImage = ((SquareDraweeView) view.findViewById(R.id.sdv_question_image));
        questionImage.setOnClickListener(this);
        deleteImageView = ((TextView) view.findViewById(R.id.tv_delete_image));
        deleteImageView.setOnClickListener(this);


        questionTitleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action on the title, such as the keyboard's done key, hides the
                // suggestions; returning false lets the default action handling still run.
                setSuggestionVisible(false);
                return false;
            }
        });
    }


    //-------------------------------联想相关

    /**
     * 问题联想list初始化
     */
    private void initSuggestionList(View view) {

        // The header becomes position 0 of the list once addHeaderView runs below.
        View header = View.inflate(getActivity(), R.layout.activity_question_suggestion_title, null);

        suggestionList = (ListView) view.findViewById(R.id.question_suggestion_list);

        //防止软键盘一直显示
        suggestionList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard when the user touches the list; returning false keeps
                // scrolling and item clicks working.
                if (SoftInputUtils.isShown(getActivity())) {
                    SoftInputUtils.hideSoftInput(v);
                }
                return false;
            }
        });

        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows without a question_suggestion view, such as a header lacking one, are
                // ignored.
                if (view.findViewById(R.id.question_suggestion) != null) {
                    // The tag is the boxed question id stored by SuggestionViewHolder.bind, so it
                    // is unboxed here rather than taken from the adapter's getItemId, which is
                    // always 0.
                    long questionId = (Long) view.findViewById(R.id.question_suggestion).getTag();
                    //跳转
                    QaQuestionDetailFragment.start(getActivity(),questionId);
                }
            }
        });

        suggestionList.addHeaderView(header);
    }

    /**
     * 监听输入框变化
     */
    private void initTitleWatcher(View view) {
        questionTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A title of "ab" hides the list, while "abc" and every later edit at that length
                // or more sends a new suggestion request.
                if (s.length() >= 3) {
                    loadSuggestions(s.toString());
                } else {
                    setSuggestionVisible(false);
                }
            }
        });
    }

    private void setSuggestionVisible(boolean visible) {
        if (visible) {
            suggestionList.setVisibility(View.VISIBLE);
        } else {
            suggestionList.setVisibility(View.GONE);
        }
    }

    private void loadSuggestions(String title) {
        ApiManager.getInstance().run(new ApiRequest(this, new QuestionSuggestionInfo(title)) {
            @Override
            public void onSuccess(Object o) {
                showSuggestions((ArrayList<QuestionSuggestionResult>) o);
            }

            public void showSuggestions(ArrayList<QuestionSuggestionResult> o) {
                // An empty response changes nothing, so the list keeps its current adapter and
                // visibility.
                if (o.size() > 0) {
                    // The adapter starts with an empty list, which setData then swaps for the
                    // response list.
                    suggestionAdapter = new SuggestionAdapter(new ArrayList<QuestionSuggestionResult>());
                    suggestionAdapter.setData(o);
                    suggestionList.setAdapter(suggestionAdapter);
                    setSuggestionVisible(true);
                }
            }
        });
    }

    /**
     * Backs the suggestion list; each row shows one result's title and carries its question id as
     * a tag.
     */
    private class SuggestionAdapter extends BaseAdapter {

        private List<QuestionSuggestionResult> items;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public SuggestionAdapter(List<QuestionSuggestionResult> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public QuestionSuggestionResult getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; the click handler reads the question id from the row's tag.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestionViewHolder viewHolder;
            // Recycles rows: a new row gets a holder stored in its tag, and a reused row fetches
            // that holder back before rebinding.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_qa_suggestion_questions, null);
                viewHolder = new SuggestionViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SuggestionViewHolder) convertView.getTag();
            }
            viewHolder.bind(getItemAt(position));

            return convertView;
        }

        /**
         * Replaces the backing list rather than copying it, then tells the ListView to redraw.
         */
        public void setData(ArrayList<QuestionSuggestionResult> data) {
            this.items = data;
            notifyDataSetChanged();
        }

        public class SuggestionViewHolder {
            public final TextView titleView;
            public long questionId;

            public SuggestionViewHolder(View convertView) {
                titleView = (TextView) convertView.findViewById(R.id.question_suggestion);
            }

            public void bind(QuestionSuggestionResult item) {
                titleView.setText(item.title);
                questionId = item.question_id;
                // The tag is what the list's item click handler reads to open the question detail.
                titleView.setTag(questionId);
            }
        }
    }
    //-------------------------------------------- 联想相关结束


    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every handled click before the action runs.
        SoftInputUtils.hideSoftInput(v);
        switch (v.getId()) {
            case R.id.right_action:
                EventTracker.getInstance().onEvent(getActivity(), "qa_send_click");
                validateAndSubmit(v);
                break;
            case R.id.tv_how_to_get_score:
                GetScoreFragment.show(getFragmentManager());
                break;
            case R.id.sdv_question_image:
                CustomGalleryActivity.start(this, 4);
                break;
            case R.id.tv_delete_image:
                // Clearing the file makes validateAndSubmit skip the upload and submit without an
                // image key.
                imageFile = null;
                deleteImageView.setVisibility(View.INVISIBLE);
                FrescoUtils.reset(questionImage);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here and never reach super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 122:
                    // The picked image is read from the temp file given by FileUtils, not from the
                    // returned Intent, which is not used.
                    imageFile = FileUtils.getTempImageFile();
                    deleteImageView.setVisibility(View.VISIBLE);
                    FrescoUtils.loadImageSkipMemory(questionImage, imageFile);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void validateAndSubmit(final View view) {
        String title = CommonUtils.getEditTextString(questionTitleEdit);
        // The trimmed-or-not text returned by getEditTextString must be 5 to 20 characters
        // inclusive, so a 4- or 21-character title is rejected and nothing is sent.
        if (title.length() < 5 || title.length() > 20) {
            ToastUtils.showToast("问题需不小于5个字长度");
            return;
        }
        //文本正确
        showLoading();
        view.setEnabled(false);

        // With an image, the upload runs first and submitQuestion is called from its success
        // callback; without one, the question is submitted directly with a null key.
        if (FileUtils.isNotEmpty(imageFile)) {
            uploadImage(view);
        } else {
            submitQuestion(view, null);
        }
    }

    private void uploadImage(final View view) {
        QiniuUtils.resumableUploadImage(getActivity(), imageFile,
                new QiniuUtils.SimpleCallback() {
                    @Override
                    public void onSuccess(String key) {
                        // The storage key returned by the upload becomes the image reference in
                        // the submitted question.
                        submitQuestion(view, key);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failed upload ends the flow here: no question is submitted, and the
                        // button is re-enabled for a retry.
                        dismissLoadingWithFailure();
                        view.setEnabled(true);
                        ToastUtils.showToast(R.string.net_status_error_upload_image);
                    }
                }
        );
    }

    private void submitQuestion(final View view, String key) {
        // Title and content are read again at submit time, so edits made during an image upload
        // are what gets sent.
        String title = CommonUtils.getEditTextString(questionTitleEdit);
        String content = CommonUtils.getEditTextString(questionContentEdit);
        // The server receives the anonymous flag as 1 for checked and 0 otherwise.
        int isAnonymous = anonymousCheckBox.isChecked() ? 1 : 0;
        ApiRequest apiRequest = new ApiRequest(this,
                new QuestionSubmitQuestion(this.effectId, this.categoryId, title, content, key, isAnonymous)) {

            @Override
            public void onSuccess(Object o) {
                handleSubmitted((Void) o);
            }

            public void handleSubmitted(Void aVoid) {
                // On success the loading state is closed, a toast and a tracking event are shown
                // and sent, and the hosting activity finishes, returning to the previous screen.
                QaAskQuestionFragment.this.dismissLoadingWithSuccess();
                ToastUtils.showToast("提问成功");
                EventTracker.getInstance().onEvent(QaAskQuestionFragment.this.getActivity(), "qa_send_click_success");
                QaAskQuestionFragment.this.getActivity().finish();
            }

            @Override
            public void onFailure(VolleyError error) {
                // Only the loading state is closed on failure; the user's input stays in place for
                // another try.
                QaAskQuestionFragment.this.dismissLoadingWithFailure();
            }

            @Override
            public void onFinish() {
                // Runs after either success or failure, re-enabling the send button disabled in
                // validateAndSubmit.
                view.setEnabled(true);
            }
        };
        ApiManager.getInstance().run(apiRequest);
    }
}
