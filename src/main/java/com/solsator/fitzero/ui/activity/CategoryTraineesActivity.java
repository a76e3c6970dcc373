/*
 * Shows one training category with its variants: the header image, description, equipment, lesson,
 * calorie and bonus counts, and a list of people enrolled in it. The variants come either as a
 * list in the launching intent or, when only an id is passed, from a CategoryQuery request, while
 * a separate CategoryTrainees request fills the trainee list. The field difficulty is the index of
 * the displayed variant in categories. showCategory redraws every header view from that entry at
 * start, after each response and after a pick from the difficulty popup. Enrolling registers the
 * shown variant and closes the screen with RESULT_OK.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoriesResult;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.data.bean.model.CategoryTraineeResult;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.io.net.CategoryQuery;
import com.solsator.fitzero.io.net.CategoryRegister;
import com.solsator.fitzero.io.net.CategoryTrainees;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.adapter.TraineeAdapter;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.util.AndroidBarUtils;
import com.solsator.fitzero.util.FrescoUtils;

import java.util.ArrayList;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * 健身分类详情
 */
public class CategoryTraineesActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra keys; each launcher puts one of them, and onCreate checks the list key first.
     */
    private static final String EXTRA_CATEGORY_CATEGORIES = "extra_category_categories";
    private static final String EXTRA_CATEGORY_ID = "extra_category_id";
    private ImageView difficultyIconView;
    private TraineeAdapter traineeAdapter;
    /**
     * Variants of one category, indexed the same way as the popup tags 0, 1 and 2; null until
     * supplied by the intent or by loadCategories.
     */
    private ArrayList<CategoryResult> categories;
    private ArrayList<CategoryTraineeResult> trainees;
    private PopupWindow difficultyPopup;
    /**
     * Index into categories of the variant on screen, not the category's own difficulty value;
     * starts at 0 and changes only when a popup item is picked.
     */
    private int difficulty;
    /**
     * Used by the trainee request and, when no list is passed, by the category request; taken from
     * the first variant when a list is passed.
     */
    private long categoryId;

    private View switchView;
    private SimpleDraweeView backgroundView;
    private TextView descriptionText;
    private TextView equipmentText;
    private TextView trainingDayText;
    private TextView calorieText;
    private TextView bonusText;
    private TextView traineesCountText;
    private TextView crowdText;
    private ListView traineesListView;
    private RelativeLayout addButtonLayout;
    private TextView addButtonText;

    private RelativeLayout headLayout;

    /**
     * Wraps a single category in a one-entry list, which makes showCategory hide the difficulty
     * switch.
     */
    public static void startWithCategory(Context context, CategoryResult category) {
        ArrayList<CategoryResult> categories = new ArrayList<>();
        categories.add(category);
        startWithCategories(context, categories);
    }

    public static void startWithCategories(Context context, ArrayList<CategoryResult> categories) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_CATEGORY_CATEGORIES, categories);
        final Intent intent = new Intent(context, CategoryTraineesActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Passes only the id, so onCreate finds no list and fetches the variants with loadCategories.
     */
    public static void startWithCategoryId(Context context, long categoryId) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_CATEGORY_ID, categoryId);
        final Intent intent = new Intent(context, CategoryTraineesActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * On KitKat and later, onCreate moves the title view below the status bar and grows the header
     * to match this transparent bar.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.status_bar_color_transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_trainees);

        findViewById(R.id.title_iv_back).setOnClickListener(this);
        difficultyIconView = (ImageView) findViewById(R.id.title_iv_tag);
        switchView = findViewById(R.id.title_tv_switch);
        switchView.setOnClickListener(this);
        backgroundView = (SimpleDraweeView) findViewById(R.id.category_background);
        descriptionText = (TextView) findViewById(R.id.category_description);
        equipmentText = (TextView) findViewById(R.id.category_equipment);
        trainingDayText = (TextView) findViewById(R.id.category_training_day);
        calorieText = (TextView) findViewById(R.id.category_calorie);
        bonusText = (TextView) findViewById(R.id.category_bonus);
        traineesCountText = (TextView) findViewById(R.id.trainees_count);
        crowdText = (TextView) findViewById(R.id.category_tv_crowd);

        traineesListView = (ListView) findViewById(R.id.trainees_listView);
        traineesListView.setOnItemClickListener(this);

        addButtonText = (TextView) findViewById(R.id.category_add_button_text);
        addButtonLayout = (RelativeLayout) findViewById(R.id.category_add_button);
        addButtonLayout.setOnClickListener(this);

        headLayout = (RelativeLayout) findViewById(R.id.category_head);

        // Assumes the activity was started through one of the static launchers, which always put
        // extras.
        Bundle args = getIntent().getExtras();
        categories = args.getParcelableArrayList(EXTRA_CATEGORY_CATEGORIES);
        // With no list, the id extra is read and the variants load asynchronously; until they
        // arrive showCategory does nothing because categories is null.
        if (categories == null) {
            categoryId = args.getLong(EXTRA_CATEGORY_ID);
            loadCategories();
        } else if(categories.size() > 0) {
            categoryId = categories.get(0).id;
        }
        if(categories != null && categories.get(0) != null) {
            ((TextView)findViewById(R.id.training_num)).setText(categories.get(0).instruction);
        }
        // The first variant is shown first; categoryId is set on both paths before loadTrainees
        // reads it.
        difficulty = 0;
        showCategory(difficulty);
        loadTrainees();
        // Sets the 16:9 base height; onGlobalLayout later adds the status bar height on top of the
        // measured height.
        adjustHeadHeight(headLayout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusView = findViewById(R.id.title_view);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) statusView.getLayoutParams();
            int statusBarHeight = AndroidBarUtils.getStatusBarHeight();
            lp.topMargin = statusBarHeight;
            statusView.setLayoutParams(lp);

            ViewTreeObserver vto = headLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(this);
        }
    }

    /**
     * Sizes the header to 16:9 from the screen width: 1080 px wide gives 1080 * 9 / 16 = 607 px,
     * integer division dropping the .5. The params object is changed in place before the first
     * layout pass reads it.
     */
    private void adjustHeadHeight(RelativeLayout headLayout) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int width = display.getWidth();
        int padding = width * 9 / 16;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        layoutParams.height = padding;
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so the status bar height is added only one time; left registered, each
        // later layout would grow the header again.
        ViewTreeObserver vto = headLayout.getViewTreeObserver();
        vto.removeGlobalOnLayoutListener(this);

        ViewGroup.LayoutParams layoutParams = headLayout.getLayoutParams();
        // With a 607 px header and a 72 px status bar, the new height is 679 px.
        layoutParams.height = headLayout.getMeasuredHeight() + AndroidBarUtils.getStatusBarHeight();
        headLayout.setLayoutParams(layoutParams);
    }

    /**
     * 根据 Android 版本计算封面图高度
     */
    private int getBackgroundHeight() {
        // Target size for loading the background image, e.g. a 200 px dimension plus a 72 px
        // status bar requests 272 px.
        int height = getResources().getDimensionPixelSize(R.dimen.category_detail_background_height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height += AndroidBarUtils.getStatusBarHeight();
        }
        return height;
    }

    /**
     * Fills every header view from categories.get(difficulty); difficulty must be below the list
     * size.
     */
    private void showCategory(int difficulty) {
        if (categories != null) {
            final CategoryResult category = categories.get(difficulty);
            ((TextView)findViewById(R.id.training_num)).setText(category.instruction);
            ((TextView)findViewById(R.id.title_tv_text)).setText(category.name);
            // One variant, or a looping category, leaves nothing to switch, so the switch is
            // hidden; the difficulty icon stays only for looping categories.
            if (categories.size() == 1 || category.isLooping()) {
                switchView.setVisibility(View.GONE);
                if(!category.isLooping()) {
                    difficultyIconView.setVisibility(View.GONE);
                }
            }
            FrescoUtils.loadResizedImage(backgroundView, category.background_image,
                    AppConfig.getScreenWidth(), getBackgroundHeight());

            // The drawable level picks the icon's look: looping starts at 0, then a positive
            // difficulty overrides it, so difficulty 2 gives level 2 even when looping.
            if(category.isLooping()) {
                difficultyIconView.getDrawable().setLevel(0);
            }
            if(category.difficulty > 0) {
                difficultyIconView.getDrawable().setLevel(category.difficulty);
            }
            descriptionText.setText(category.description);
            // Equipment appears only when non-empty; the body part is always shown.
            if (!TextUtils.isEmpty(category.equipment)) {
                equipmentText.setText(String.format("需要器材: %s  训练部位: %s", category.equipment, category.bodypart));
            } else {
                equipmentText.setText(String.format("训练部位: %s", category.bodypart));
            }
            trainingDayText.setText(String.valueOf(category.lesson_count));
            calorieText.setText(String.valueOf(category.calorie_count));
            bonusText.setText(String.valueOf(category.bonus));
            traineesCountText.setText(String.format("%d小伙伴也在练", category.trainee_count));
            // Selected marks an already-enrolled variant; onClick reads this state to skip
            // enrolling again.
            addButtonLayout.setSelected(categories.get(difficulty).isEnrolling());
            addButtonText.setText(categories.get(difficulty).isEnrolling() ? "已参与" : "参与训练");

            // Only crowd values 0, 1 and 2 index the crowds array; any other value leaves the text
            // as it was.
            if (category.crowd > -1 && category.crowd < 3) {
                String[] crowds = getResources().getStringArray(R.array.crowds);
                String crowdStr = crowds[category.crowd];
                crowdText.setText(crowdStr);
            }
        }
    }

    /**
     * Keeps the variant list of the first result and shows index 0; nothing changes when the
     * response is null or empty.
     */
    private void loadCategories() {
        ApiManager.getInstance().run(new ApiRequest<ArrayList<CategoriesResult>>(this, new CategoryQuery(categoryId)) {
            @Override
            public void onSuccess(ArrayList<CategoriesResult> data) {
                super.onSuccess(data);
                if (data != null && data.size() > 0) {
                    CategoriesResult cCategories = data.get(0);
                    categories = cCategories.categories;
                    showCategory(0);
                }
            }
        });
    }

    /**
     * Runs alongside loadCategories when started by id, and either response may arrive first.
     */
    private void loadTrainees() {
        CategoryTrainees request = new CategoryTrainees(categoryId, false, 0);
        ApiManager.getInstance().run(new ApiRequest<ArrayList<CategoryTraineeResult>>(this, request) {
            @Override
            public void onSuccess(ArrayList<CategoryTraineeResult> data) {
                // The first load keeps the returned list itself; later loads clear and refill that
                // same list object instead of replacing it.
                if (trainees == null) {
                    trainees = data;
                } else {
                    trainees.clear();
                    trainees.addAll(data);
                }
                // The adapter is created once; later loads only notify it of the change.
                if (traineeAdapter == null) {
                    traineeAdapter = new TraineeAdapter(trainees);
                    traineesListView.setAdapter(traineeAdapter);
                } else {
                    traineeAdapter.notifyDataSetChanged();
                }
                // The selected variant is shown again whenever trainees arrive.
                showCategory(difficulty);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                onBackPressed();
                break;
            case R.id.title_tv_switch:
                if (categories != null) {
                    showDifficultyPopup();
                }
                break;
            case R.id.category_add_button:
                // Skipped when the button is selected, meaning the shown variant is already
                // enrolled.
                if (categories != null && !v.isSelected()) {
                    enrollCategory();
                }
                break;
            case R.id.switch_difficulty_background:
                if (categories != null) {
                    difficultyPopup.dismiss();
                }
                break;
            case R.id.difficulty_1:
            case R.id.difficulty_2:
            case R.id.difficulty_3:
                if (categories != null) {
                    // The tag set in showDifficultyPopup is the index into categories: 0, 1 or 2.
                    difficulty = (Integer) v.getTag();
                    showCategory(difficulty);
                    difficultyPopup.dismiss();
                }
                break;
        }
    }

    /**
     * Builds the popup once and reuses it, so its item set is fixed at first build. With exactly
     * two variants the third item is hidden; otherwise all three items get tags and listeners.
     */
    private void showDifficultyPopup() {
        if (difficultyPopup == null) {
            View contentView = View.inflate(this, R.layout.popwindow_switch_difficulty, null);
            contentView.findViewById(R.id.switch_difficulty_background).setOnClickListener(this);
            View viewItem1 = contentView.findViewById(R.id.difficulty_1);
            viewItem1.setTag(0);
            viewItem1.setOnClickListener(this);
            View viewItem2 = contentView.findViewById(R.id.difficulty_2);
            viewItem2.setTag(1);
            viewItem2.setOnClickListener(this);
            if (categories.size() == 2) {
                contentView.findViewById(R.id.difficulty_3).setVisibility(View.GONE);
            } else {
                View viewItem3 = contentView.findViewById(R.id.difficulty_3);
                viewItem3.setTag(2);
                viewItem3.setOnClickListener(this);
            }
            difficultyPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Focus and the background drawable let the back key close the full-screen popup; taps
            // on its background view close it through onClick.
            difficultyPopup.setFocusable(true);
            difficultyPopup.setOutsideTouchable(true);
            difficultyPopup.update();
            difficultyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        difficultyPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Registers the shown variant by id; success returns RESULT_OK and closes, failure keeps the
     * screen open and shows the failed state.
     */
    private void enrollCategory() {
        showLoading();
        CategoryRegister request = new CategoryRegister(categories.get(difficulty).id);
        ApiManager.getInstance().run(new ApiRequest<Void>(this, request) {
            @Override
            public void onSuccess(Void data) {
                CategoryTraineesActivity.this.hideLoading();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(VolleyError error) {
                CategoryTraineesActivity.this.showLoadingFailed();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks before the first trainee load, or on a position with no trainee, are ignored.
        if(null != traineeAdapter) {
            CategoryTraineeResult result = traineeAdapter.getTrainee(position);
            if(result != null) {
                ProfileFragment2.start(this, result.uid);
            }
        }
    }
}
