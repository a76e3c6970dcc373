/*
 * Shows a dialog that pages through two images with a dot indicator, and records in preferences
 * that it was seen once it is dismissed. Callers check hasBeenShown before show to present it only
 * once. show itself only keeps a second copy out of the same fragment manager.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.ResourceHelper;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.solsator.fitzero.ui.widget.view.DotPageIndicator;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * <p/>新版本一些改动的提示
 */
@NBSInstrumented
public class NewVersionTipsFragment extends DialogFragment{

    private static final String TAG = NewVersionTipsFragment.class.getName();

    /**
     * Changing this key makes hasBeenShown read false again, since a key with no stored value
     * yields the default false.
     */
    public static String shownPrefKey ="new_version_tips_has_been_shown_3.6.1";

    public NewVersionTipsFragment() {
    }

    public static boolean hasBeenShown() {
        // False until onDismiss has stored true under shownPrefKey.
        return PreferencesUtils.getBoolean(shownPrefKey, false);
    }

    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(new NewVersionTipsFragment(), TAG);
            ft.commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CustomDialog mCustomDialog = new CustomDialog(getActivity());
        mCustomDialog.setContentView(R.layout.dialog_new_version_tips);
        ViewPager viewPager = (ViewPager) mCustomDialog.findViewById(R.id.update_image_pager);
        viewPager.setAdapter(new ImagePagerAdapter());
        DotPageIndicator dotPageIndicator = (DotPageIndicator) mCustomDialog.findViewById(R.id.dpi_pager_dots);
        dotPageIndicator.setViewPager(viewPager);
        dotPageIndicator.setFillColor(ResourceHelper.getColor(R.color.main_red));
        dotPageIndicator.setStrokeColor(ResourceHelper.getColor(R.color.general2_999999));
        dotPageIndicator.setDotmargin(DisplayUtils.dp2px(8));
        dotPageIndicator.setViewPager(viewPager);
        return mCustomDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Set on any dismissal and only then, so if the app ends while the dialog is open,
        // hasBeenShown still reads false.
        PreferencesUtils.putBoolean(shownPrefKey, true);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Page count and order come from this array; adding a drawable here adds a page.
         */
        private int[] images = {R.drawable.update_data_record, R.drawable.update_unlock_badge};

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand, because a
            // PagerAdapter must add its own page views.
            ImageView iv = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.update_tips_image, null);
            iv.setImageResource(images[position]);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position, so pages leaving the
            // pager's range are dropped.
            container.removeView((View) object);
        }
    }
}
