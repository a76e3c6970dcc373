/*
 * Provides a feedback screen hosted in SimpleFragmentActivity, with a message field and a contact
 * field. The host's right action button becomes a send button. On a click, a non-empty message is
 * added to the Umeng default conversation and synced, and the contact is saved to Umeng user info
 * in the background. The same text also goes to the app's API through FeedBackAdd, and the screen
 * closes once that request succeeds.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.io.net.FeedBackAdd;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackFragment extends BaseFragment implements
        View.OnClickListener,
        SimpleFragmentActivity.KeyListener,
        SyncListener {

    /**
     * Filled by FeedbackFragment$$ViewInjector when onCreateView injects the inflated view.
     */
    @InjectView(R.id.content)  EditText mContent;
    @InjectView(R.id.email)    EditText mEmail;

    /**
     * Created along with each view in onCreateView and used by both the send path and the
     * contact-saving path.
     */
    private FeedbackAgent feedbackAgent;
    /**
     * Set on each send to the agent's default conversation, which is then synced with this
     * fragment as listener.
     */
    private Conversation conversation;

    /**
     * Opens the fragment inside SimpleFragmentActivity, titled with the feedback string and given
     * no arguments.
     */
    public static void start4(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(
                context,
                context.getString(R.string.feedback),
                FeedbackFragment.class.getName(),
                null
        );
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Uses the container's context, so container must be non-null. Inflating with a null
        // parent means the root's layout params in XML are not applied.
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View view = layoutInflater.inflate(R.layout.fragment_feedback, null);
        ButterKnife.inject(this, view);
        feedbackAgent = new FeedbackAgent(getActivity());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button is looked up in the host activity's layout, so the host must provide
        // right_action. Its clicks go to this fragment's onClick.
        TextView rightAction = (TextView) getActivity().findViewById(R.id.right_action);
        rightAction.setText(R.string.send);
        rightAction.setVisibility(View.VISIBLE);
        rightAction.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // A fresh form is built on each click. When the content field is empty, validation fails
        // with the feedback_confirm message and nothing is sent; the contact field is not checked
        // and may be empty.
        Form form = new Form();
        Activity activity = getActivity();
        NotEmptyValidator notEmptyValidator = new NotEmptyValidator(activity, R.string.feedback_confirm);
        Validate validate = new Validate(mContent);
        validate.addValidator(notEmptyValidator);
        form.addValidates(validate);

        if (form.validate()) {

            String contact = mEmail.getText().toString();
            String content = mContent.getText().toString();
            conversation = feedbackAgent.getDefaultConversation();
            conversation.addUserReply(content);
            saveContact(contact);
            conversation.sync(this);

            // Reads both fields again for the API request; they hold the same values as content
            // and contact because nothing runs in between.
            ApiRequest request = new ApiRequest(FeedbackFragment.this,
                    new FeedBackAdd(mContent.getText().toString(), mEmail.getText().toString())) {
                @Override
                public void onSuccess(Object result) {
                    // The result is cast to Void and passed on through finishOnSuccess to the base
                    // success handling.
                    finishOnSuccess((Void) result);
                }

                @Override
                public void onPrepared() {
                    onRequestPrepared();
                }

                // Runs the base success handling first, then closes the host activity, then calls
                // onRequestSucceeded.
                public void finishOnSuccess(Void $nullBody$) {
                    super.onSuccess($nullBody$);
                    getActivity().finish();
                    onRequestSucceeded();
                }

                @Override
                public void onFailure(VolleyError error) {
                    onRequestFailed();
                }
            };

            ApiManager.getInstance().run(request);
        }
    }

    /**
     * Keeps any existing contact entries and replaces only the plain one, creating the user info
     * or its map when the agent has none. The upload in updateUserInfo runs on a new thread.
     */
    private void saveContact(String contact) {
        UserInfo contactInfo = feedbackAgent.getUserInfo();
        if (contactInfo == null) {
            contactInfo = new UserInfo();
        }
        Map<String, String> contactMap = contactInfo.getContact();
        if (contactMap == null) {
            contactMap = new HashMap<String, String>();
        }

        contactMap.put("plain", contact);
        contactInfo.setContact(contactMap);
        feedbackAgent.setUserInfo(contactInfo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                feedbackAgent.updateUserInfo();
            }
        }).start();
    }

    /**
     * Both SyncListener callbacks are empty, so sync results do not change the screen.
     */
    @Override
    public void onReceiveDevReply(List<Reply> list) {

    }

    @Override
    public void onSendUserReply(List<Reply> list) {

    }

    /**
     * Always returns false, handling no key.
     */
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }
}
