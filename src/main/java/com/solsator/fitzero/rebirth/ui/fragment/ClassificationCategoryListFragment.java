/*
 * Category list for one classification, opened in a SimpleFragmentActivity with the classification
 * id, optional name and amount, and a jump-ref source packed into the fragment arguments. onCreate
 * reads those arguments back before the base class builds the adapter, so createAdapter can hand
 * the id and a name-based label to ClassificationCategoryAdapter. onViewCreated logs an analytics
 * event with the source and the activity's title, and a ClassificationBean delivered through an
 * Otto subscription rewrites that title when its id matches.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.model.response.AddSubject;
import com.solsator.fitzero.rebirth.ui.adapter.CategoryAdapter;
import com.solsator.fitzero.rebirth.ui.adapter.ClassificationCategoryAdapter;
import com.solsator.fitzero.ui.activity.AbstractBaseTitleBarActivity;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.squareup.otto.Subscribe;

public class ClassificationCategoryListFragment extends CategoryListFragment {

    private static final String CLASSIFICATION_ID_KEY = "classification_id";
    private static final String CLASSIFICATION_NAME_KEY = "classification_name";
    private static final String CLASSIFICATION_AMOUNT_KEY = "classification_amount";

    public static final String REF_TRAINING_COURSE_PAGE = "\u8bad\u7ec3\u8bfe\u7a0b\u9875";
    public static final String REF_ALL_CLASSIFICATION_PAGE = "\u5168\u90e8\u5206\u7c7b\u9875";
    public static final String REF_IN_APP_LINK = "\u5e94\u7528\u5185\u8fde\u63a5\u8df3\u8f6c";

    /**
     * Marker annotation applied to the jump-ref parameters; it declares no members and adds no
     * checks of its own.
     */
    public @interface JumpRef {
    }

    private String classificationId;
    private String classificationName = "";
    private String jumpRef;

    /**
     * Fills the string resource's format with the classification's name and amount; open and
     * onClassificationUpdated share it so both titles have the same form.
     */
    private static String buildTitle(Context context, AddSubject.ClassificationBean classification) {
        return String.format(context.getString(R.string.text_format_classification_title),
                classification.getName(), classification.getAmount());
    }

    public static void open(Context context, AddSubject.ClassificationBean classification, @JumpRef String jumpRef) {
        final String title = buildTitle(context, classification);
        // 3 is only an initial capacity; openWithArgs adds a fourth entry for the jump ref.
        final Bundle args = new Bundle(3);
        args.putString(CLASSIFICATION_ID_KEY, classification.getId());
        args.putString(CLASSIFICATION_NAME_KEY, classification.getName());
        args.putString(CLASSIFICATION_AMOUNT_KEY, classification.getAmount());

        openWithArgs(context, title, args, jumpRef);
    }

    public static void openById(Context context, String classificationId, @JumpRef String jumpRef) {
        final Bundle args = new Bundle(1);
        args.putString(CLASSIFICATION_ID_KEY, classificationId);

        // Starts with an empty title; onClassificationUpdated fills it in once a
        // ClassificationBean with this id arrives.
        openWithArgs(context, "", args, jumpRef);
    }

    private static void openWithArgs(Context context, String title, Bundle args, @JumpRef String jumpRef) {
        // Stored under a literal key that onCreate reads back with the same literal.
        args.putString("JUMP_REF", jumpRef);
        Intent intent = SimpleFragmentActivity.createIntent(context, title,
                ClassificationCategoryListFragment.class.getName(), args);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        classificationId = getArguments().getString(CLASSIFICATION_ID_KEY);
        // Defaults to an empty string because openById stores no name, so the label formatted in
        // createAdapter never shows the text null.
        classificationName = getArguments().getString(CLASSIFICATION_NAME_KEY, "");
        jumpRef = getArguments().getString("JUMP_REF");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the host activity to be an AbstractBaseTitleBarActivity or this cast throws;
        // after openById the title read here may still be empty.
        String pageTitle = ((AbstractBaseTitleBarActivity) getActivity()).getTitleText();
        Analytics2.EventBuilder.newEvent("\u8bad\u7ec3\u8bfe\u7a0b\u9875 - \u5206\u7c7b - \u70b9\u51fb")
                .put("\u6765\u6e90", jumpRef)
                .put("\u5206\u7c7b\u540d\u79f0", pageTitle)
                .track();
    }

    @Override
    public CategoryAdapter createAdapter() {
        return new ClassificationCategoryAdapter(getActivity(), classificationId,
                String.format("\u5177\u4f53\u5206\u7c7b\u5217\u8868\u9875 - banner(%s)", classificationName));
    }

    @Subscribe
    public void onClassificationUpdated(AddSubject.ClassificationBean classification) {
        // TextUtils.equals accepts null on either side, so a null id matches only another null.
        if (TextUtils.equals(classification.getId(), classificationId)) {
            if (getActivity() instanceof SimpleFragmentActivity) {
                SimpleFragmentActivity activity = (SimpleFragmentActivity) getActivity();
                activity.setTitleText(buildTitle(activity, classification));
            }
        }
    }

}
