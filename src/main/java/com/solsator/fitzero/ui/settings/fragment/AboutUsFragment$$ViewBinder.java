/*
 * Sets up the About page's views: it looks up each required view in the inflated layout, stores it
 * in the matching field of the fragment, and attaches click listeners. bind must run before the
 * fragment touches any of these fields. Every listener, except the one on the version text view,
 * sends the click to the fragment's single onClick(View), which then branches on the view id.
 * unbind clears the same fields once the views are no longer needed.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * The type bound means the binder also works for subclasses of AboutUsFragment, whose inherited
 * package-private fields it writes directly.
 */
public class AboutUsFragment$$ViewBinder<T extends AboutUsFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Finder hides whether source is an Activity, a View or a Dialog, so the same lookups work for
     * any of them.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the description string if the layout has no
        // btn_back. A missing view is reported here rather than later as a NullPointerException.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        // ButterKnife's DebouncingOnClickListener drops further taps until the current one has
        // been handled, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo' and method 'onClick'");
        target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This view gets no listener because tv_app_version is not among the onClick ids. It is
        // only located and cast to a TextView.
        target.mTvAppVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_app_version, "field 'mTvAppVersion'"), R.id.tv_app_version, "field 'mTvAppVersion'");

        view = finder.findRequiredView(source, R.id.ll_wechat_container, "field 'mLlWechatContainer' and method 'onClick'");
        target.mLlWechatContainer = finder.castView(view, R.id.ll_wechat_container, "field 'mLlWechatContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_weibo_container, "field 'mLlWeiboContainer' and method 'onClick'");
        target.mLlWeiboContainer = finder.castView(view, R.id.ll_weibo_container, "field 'mLlWeiboContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_user_agreement_container, "field 'mLlUserAgreementContainer' and method 'onClick'");
        target.mLlUserAgreementContainer = finder.castView(view, R.id.ll_user_agreement_container, "field 'mLlUserAgreementContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_copyright_container, "field 'mLlCopyrightContainer' and method 'onClick'");
        target.mLlCopyrightContainer = finder.castView(view, R.id.ll_copyright_container, "field 'mLlCopyrightContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners already set on the views are left as
     * they are.
     */
    @Override
    public void unbind(T target) {
        target.mBtnBack = null;
        target.mIvLogo = null;
        target.mTvAppVersion = null;
        target.mLlWechatContainer = null;
        target.mLlWeiboContainer = null;
        target.mLlUserAgreementContainer = null;
        target.mLlCopyrightContainer = null;
    }
}
