/*
 * Final step of the initial user-info flow: the user picks a weekly training count of 3, 4 or 5
 * from three radio buttons, and the choice is sent together with every extra received from earlier
 * steps. onCheckedChanged keeps selectedIndex and the shown number in step. submitUserInfo builds
 * the request map for postUserInfo, and onInfoSaved stores the frequency on the current user and
 * opens the main screen. The right button forces the highest option and submits as a sign-up,
 * which also opens a web page after the main screen.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.AppResources;
import com.solsator.fitzero.global.UserManager;
import com.solsator.fitzero.ui.fragment.WebViewFragment;
import com.solsator.fitzero.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class InitUserInfo3Activity extends BaseInitUserInfoActivity implements View.OnClickListener, RadioButton.OnCheckedChangeListener {

    private ArrayList<RadioButton> radioButtons;

    private TextView scheduleText;

    /**
     * Index 0 to 2 of the checked button; it is submitted as 1 to 3.
     */
    private int selectedIndex;

    /**
     * Set only by the right button; makes onInfoSaved also open WebViewFragment.
     */
    private boolean fromSignup;
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    public static final String EXTRA_TRAINING_SCHEDULE = "trainingschedule";

    public static void start(Context context, Bundle data) {
        Intent intent = new Intent(context, InitUserInfo3Activity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init3_new);

        //init radio buttons
        radioButtons = new ArrayList<>(3);
        radioButtons.add((RadioButton) findViewById(R.id.radio_btn_schedule_1));
        radioButtons.add((RadioButton) findViewById(R.id.radio_btn_schedule_2));
        radioButtons.add((RadioButton) findViewById(R.id.radio_btn_schedule_3));
        // Listeners are attached before the default is checked, so setChecked below runs
        // onCheckedChanged and sets selectedIndex and the text.
        for (RadioButton rb : radioButtons) {
            rb.setOnCheckedChangeListener(this);
        }

        // Must be found before the default selection, because the check callback writes to this
        // view.
        scheduleText = (TextView) findViewById(R.id.schedule_text);

        initStepTitle(findViewById(R.id.info_title_textview), 3);

        // Reads from the extras bundle, so the intent must carry extras. Values 3, 4 and 5 select
        // the matching button, and any other value falls back to the first.
        int defaultSchedule = getIntent().getExtras().getInt(EXTRA_TRAINING_SCHEDULE, 3);
        //select the default schedule radio button
        switch (defaultSchedule) {
            case 3:
                radioButtons.get(0).setChecked(true);
                break;
            case 4:
                radioButtons.get(1).setChecked(true);
                break;
            case 5:
                radioButtons.get(2).setChecked(true);
                break;
            default:
                radioButtons.get(0).setChecked(true);
                break;
        }

        findViewById(R.id.right_button).setOnClickListener(this);

        // 如果是修改身体标签，则隐藏右侧按钮
        if (getIntent() != null && getIntent().getExtras().getBoolean("is_modify_tag", false)) {
            findViewById(R.id.right_button).setVisibility(View.INVISIBLE);
            findViewById(R.id.right_button_dummy).setVisibility(View.INVISIBLE);
        }

        Analytics.getInstance().trackEvent(this, "login_init_amount");
    }

    @Override
    protected void submitUserInfo() {

        HashMap<String, String> info = new HashMap<>();

        Bundle data = getIntent().getExtras();
        // Bundle.getString returns null for any extra not stored as a String, so such keys reach
        // the map with null values; the puts below override same-named extras.
        for (String key : data.keySet()) {
            info.put(key, data.getString(key));
        }

        if (PreferencesUtils.containsKey("weibo_id")) {
            info.put("weibo_id", PreferencesUtils.getString("weibo_id"));
        }

        // Example: the second button gives index 1, which is sent as "2".
        info.put("activity_frequency", String.valueOf(selectedIndex + 1));

        info.put("device_token", AppResources.getDeviceToken());
        info.put("device_type", "android");

        beforeSubmit();
        postUserInfo(info);
    }

    @Override
    protected void onInfoSaved() {
        // The text holds 3 to 5, so subtracting 2 gives the same 1 to 3 that submitUserInfo sent;
        // for "4" this stores 2.
        UserManager.getCurrentUser().activity_frequency = (Integer.parseInt(scheduleText.getText().toString().trim()) - 2);
        UserManager.saveUser();
        if (fromSignup) {
            MainActivity.start(InitUserInfo3Activity.this);
            WebViewFragment.open(this);
        } else {
            MainActivity.start(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedIndex = radioButtons.indexOf(buttonView);
            updateFrequencyText(selectedIndex);
        }
    }

    private void updateFrequencyText(int selectedIndex) {
        //selectedIndex will be 0, 1, 2
        scheduleText.setText(String.valueOf(selectedIndex + 3)); //now value is 3, 4, 5
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_button:
                // Checking index 2 sets the text to 5 and the submitted frequency to 3 before the
                // request is built.
                radioButtons.get(2).setChecked(true);
                fromSignup = true;
                submitUserInfo();
                Analytics.getInstance().trackEvent(this, "verify_signup");
                break;
            default:
                break;
        }
    }
}
