/*
 * Shows one or more badges in a transparent custom dialog, either as earned badges with share
 * buttons or as a single locked badge with its unlock condition. The static show methods wrap the
 * badges in a list and store the list, the display type and an optional source screen in the
 * arguments. They then add the fragment by tag without waiting for state to be saved. When the
 * dialog is built, the arguments are read back and one analytics event is tracked per badge. The
 * display type then picks both the layout and which views get bound. Share clicks use the badge
 * the shine view currently shows, and dismissal posts an event naming the source screen when one
 * was given.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.bean.event.ShareStartAndSuccessEvent;
import com.solsator.fitzero.data.bean.event.ShowBadgeFragmentDismissEvent;
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.fitzero.ui.share.ShareHelper;
import com.solsator.fitzero.rebirth.ui.view.LightShineDialogView;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 解锁新成就 ,包含已解锁的新勋章
 * 未解锁的勋章
 */
@NBSInstrumented
public class ShowBadgeFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Tag the fragment is added under; it differs from the class name, so lookups by tag must use
     * this constant.
     */
    public final static String FRAGMENT_TAG = "UnlockNewAchievementFragment";

    /**
     * Display types stored in the arguments: 1 and 3 share the earned layout and sharing, 2 uses
     * the locked layout, and any other value gets neither a layout nor bound views.
     */
    public final static int TYPE_UNLOCKED = 1;   //已解锁的勋章
    public final static int TYPE_LOCKED = 2;       //未解锁的勋章
    public final static int TYPE_NEW_UNLOCK = 3;  //新解锁的


    /**
     * Argument keys written by createInstance and read back by readArguments; both sides must use
     * the same strings.
     */
    private final static String KEY_RESULT_LIST = "RESULT_ARRAY_LIST";
    private final static String KEY_SHOW_TYPE = "SHOW_TYPE";
    private final static String KEY_SHOW_FROM = "show_from_where";

    /**
     * Restored from the arguments on every onCreateDialog; the locked layout reads only the first
     * entry.
     */
    private ArrayList<BadgeResult> badgeResults;

    private int showType;
    private final int defaultType = 1;
    /**
     * Index of the badge used by the locked layout and by getCurrentBadge for the locked type.
     */
    private final int firstIndex = 0;
    private final int noIndex = -1;
    /**
     * Index of the bitmap taken from the shine view for image shares; nothing in this class
     * changes it from 0.
     */
    private int shareIndex = 0;


    // 针对已解锁勋章的控件 start
    private LightShineDialogView lightShineView;
    private ImageView shareMomentIv;
    private ImageView shareWeiboIv;
    private ImageView shareQzoneIv;
    // 针对已解锁勋章的控件 end
    // 针对未解锁勋章的控件 start
    private TextView badgeNameTv;
    private TextView badgeConditionTv;
    private TextView badgeDesTv;
    // 针对未解锁勋章的控件 end


    private ShareHelper shareHelper;
    /**
     * Blocks repeat share clicks; it is set on the first accepted click and cleared only in
     * onResume, so another share needs the fragment to resume first, for example on return from
     * the share target.
     */
    private boolean isSharing;
    /**
     * Null when shown through showBadges; when non-empty it is sent back in the dismiss event.
     */
    private String showFromWhere;//展示勋章对话框的界面

    /**
     * The list goes in through putSerializable, so its elements are written with Java
     * serialization whenever the arguments are saved.
     */
    private static ShowBadgeFragment createInstance(@ShowBadgeFragment.ShowType int showType,
                                                    String showFromWhere,
                                                    ArrayList<BadgeResult> badgeResults) {
        ShowBadgeFragment fragment = new ShowBadgeFragment();
        Bundle bundle = new Bundle(3);
        bundle.putSerializable(KEY_RESULT_LIST, badgeResults);
        bundle.putInt(KEY_SHOW_TYPE, showType);
        bundle.putString(KEY_SHOW_FROM, showFromWhere);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wraps one badge in a one-element list; every public entry point ends in
     * showBadgesWithSource.
     */
    public static void showBadge(FragmentManager fragmentManager,
                                 int showType,
                                 BadgeResult badgeResult) {
        ArrayList<BadgeResult> resultArrayList = new ArrayList<>();
        resultArrayList.add(badgeResult);
        showBadges(fragmentManager, showType, resultArrayList);
    }

    /** The older screens' name for showBadge. */
    public static void showWithResult(FragmentManager fragmentManager, int showType, BadgeResult badgeResult) {
        showBadge(fragmentManager, showType, badgeResult);
    }

    /**
     * The entity is converted before anything is shown, so a null or non-numeric rank, grant time
     * or id throws NumberFormatException here and no dialog appears.
     */
    public static void showBadgeEntity(FragmentManager fragmentManager,
                                       int showType,
                                       DataCenter.BadgesEntity.BadgeEntity badgeEntity){
        ArrayList<BadgeResult> resultArrayList = new ArrayList<>();
        resultArrayList.add(ShowBadgeFragment.toBadgeResult(badgeEntity));
        showBadges(fragmentManager, showType, resultArrayList);
    }

    private static BadgeResult toBadgeResult(DataCenter.BadgesEntity.BadgeEntity badgeEntity){
        BadgeResult result = new BadgeResult();
        result.image = badgeEntity.getImage();
        result.name = badgeEntity.getName();
        result.type = badgeEntity.getType();
        // Numeric strings are parsed, for example a rank of "42" becomes 42 and an id of "1001"
        // becomes 1001L.
        result.rank = Integer.valueOf(badgeEntity.getRank());
        result.badge_rank = Integer.valueOf(badgeEntity.getBadgeRank());
        result.description = badgeEntity.getDescription();
        result.granted_at = Long.parseLong(badgeEntity.getGrantedAt());
        result.id = Long.parseLong(badgeEntity.getId());
        result.ub_id = Long.parseLong(badgeEntity.getUbId());
        return result;
    }


    /**
     * Passes a null source, so dialogs opened this way post no dismiss event.
     */
    public static void showBadges(FragmentManager fragmentManager,
                                  int showType,
                                  ArrayList<BadgeResult> badgeResults) {

        showBadgesWithSource(fragmentManager, showType, badgeResults, null);
    }

    public static void showBadgesWithSource(FragmentManager fragmentManager,
                                            int showType,
                                            ArrayList<BadgeResult> badgeResults,
                                            String showFromWhere) {
        ShowBadgeFragment showBadgeFragment = createInstance(showType, showFromWhere, badgeResults);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adding the DialogFragment without a container is enough for it to create and show its
        // dialog.
        transaction.add(showBadgeFragment, FRAGMENT_TAG);
        // Allows the dialog to be added even after the host saved its state; in that case the
        // addition can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run first, because the tracking loop, the layout choice and the view binding all
        // depend on showType and badgeResults.
        readArguments();
        String result = "";
        // Maps the type to the status text tracked with each event; an unknown type tracks an
        // empty status.
        switch (showType){
            case ShowBadgeFragment.TYPE_UNLOCKED:  //已解锁的勋章
                result = "已解锁";
                break;
            case ShowBadgeFragment.TYPE_LOCKED:  //未解锁的勋章
                result = "未解锁";
                break;
            case ShowBadgeFragment.TYPE_NEW_UNLOCK:  //新解锁的勋章
                result = "新解锁";
                break;
            default:
                result = "";
        }
        // One event per badge, so showing three new badges tracks three events with the same
        // status.
        for (BadgeResult badgeResult :badgeResults){
            Analytics.EventBuilder
                    .newEvent("勋章对话框展示")
                    .put("勋章名称", badgeResult.name)
                    .put("状态", result)
                    .track();
        }

        CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.setWindowBackground(new ColorDrawable(Color.TRANSPARENT));
        // The layout has to be set before binding, because bindDialogViews looks up views inside
        // that content.
        setDialogLayout(customDialog);
        bindDialogViews(customDialog);

        // Created after the views are bound; only share clicks use it.
        shareHelper = new ShareHelper(getActivity());
        return customDialog;
    }


    private void readArguments() {
        badgeResults = (ArrayList<BadgeResult>) getArguments().getSerializable(KEY_RESULT_LIST);
        showType = getArguments().getInt(KEY_SHOW_TYPE);
        showFromWhere = getArguments().getString(KEY_SHOW_FROM);
    }


    private void bindDialogViews(CustomDialog customDialog) {
        // Types 1 and 3 give the whole list and the type to the shine view and wire the three
        // share icons; type 2 resizes the badge image and fills the text views.
        switch (showType){
            case TYPE_UNLOCKED:
            case TYPE_NEW_UNLOCK:

                lightShineView = (LightShineDialogView)customDialog
                        .findViewById(R.id.lightShineDialogView);
                lightShineView.setBadgeData(showType, badgeResults);
                shareMomentIv = (ImageView) customDialog
                        .findViewById(R.id.share_feed_to_moment);
                shareWeiboIv = (ImageView) customDialog
                        .findViewById(R.id.share_feed_to_weibo);
                shareQzoneIv = (ImageView) customDialog
                        .findViewById(R.id.share_feed_to_qzone);
                setShareClickListeners();
                break;
            case TYPE_LOCKED:
                SimpleDraweeView ivCircleHead = (SimpleDraweeView) customDialog
                        .findViewById(R.id.iv_badge);
                ViewGroup.LayoutParams layoutParams = ivCircleHead.getLayoutParams();
                // Makes the badge image a square of 106 dp, converted to pixels for the screen
                // density.
                layoutParams.height = layoutParams.width = DisplayUtils.dp2px(106);
                ivCircleHead.setLayoutParams(layoutParams);
                badgeNameTv = (TextView) customDialog
                        .findViewById(R.id.tv_badge_name);
                badgeConditionTv = (TextView) customDialog
                        .findViewById(R.id.tv_badge_condition);
                badgeDesTv = (TextView) customDialog
                        .findViewById(R.id.tv_badge_des);
                // Runs after the three text views are found, since bindBadgeInfo writes to them.
                bindBadgeInfo(ivCircleHead);
                break;
            default:
                break;
        }
    }

    private void setShareClickListeners(){
        shareMomentIv.setOnClickListener(this);
        shareWeiboIv.setOnClickListener(this);
        shareQzoneIv.setOnClickListener(this);
    }


    /**
     * Must agree with bindDialogViews, or the lookups there search a layout that lacks their
     * views; any other type leaves the dialog without content.
     */
    private void setDialogLayout(CustomDialog customDialog){
        switch (showType){
            case TYPE_UNLOCKED:
            case TYPE_NEW_UNLOCK:
                customDialog.setContentView(R.layout.dialog_show_did_get_badge);
                break;
            case TYPE_LOCKED:
                customDialog.setContentView(R.layout.dialog_show_did_not_get_badge);
                break;
            default:
        }
    }


    /**
     * Fills the locked layout from the first badge only; badge_rank is formatted with %d, so 1200
     * appears as the number of users who unlocked it.
     */
    private void bindBadgeInfo(SimpleDraweeView ivCircleHead) {
        BadgeResult badge = badgeResults.get(firstIndex);
        ivCircleHead.setImageURI(Uri.parse(badge.image));
        badgeNameTv.setText(badge.name);
        badgeConditionTv.setText(String.format("解锁条件：%s", badge.description));
        badgeDesTv.setText(String.format("已有 %d 人解锁该勋章", badge.badge_rank));
    }

    /**
     * Earned types ask the shine view which badge it shows now, which can differ from the first
     * when several are listed; the locked type returns the first; other types return null.
     */
    public BadgeResult getCurrentBadge(){
        BadgeResult badgeResult = null;
        switch (showType){
            case TYPE_UNLOCKED:
            case TYPE_NEW_UNLOCK:
                badgeResult = lightShineView.getCurrentBadge();
                break;
            case TYPE_LOCKED:
                badgeResult = badgeResults.get(firstIndex);
                break;
            default:
                break;
        }
        return badgeResult;
    }

    /**
     * Queries the connection state afresh on every call.
     */
    public boolean isNetworkAvailable(){
        return NetworkUtils.getInstance(getContext()).isNetworkConnected();
    }

    @Override
    public void onClick(View view) {
        // 当前勋章图片未加载成功或没有网络时无法分享
        if (!lightShineView.getCurrentLoadBadgeImageResult()
                || !isNetworkAvailable()){
            ToastUtils.showToast("勋章正在加载,请稍后");
            return;
        }
        // A share already in progress swallows further clicks until onResume clears the flag.
        if (isSharing) {
            return;
        }
        // Set before dispatch, so the flag stays on even if the clicked view matches none of the
        // three ids.
        isSharing = true;
        BadgeResult badgeResult = getCurrentBadge();
        // Each branch tracks a start event with 210 and the badge name before sharing; Moments and
        // Weibo send the shine view bitmap with 1 and -1 as the first argument, while Qzone sends
        // only the badge data.
        if (view.getId() == R.id.share_feed_to_moment) {
            ShareStartAndSuccessEvent.shareToWXMomentsHasValueEvent(210, badgeResult.name);
            shareHelper.shareBadgeImage(1, lightShineView.getBadgeBitmap(shareIndex), badgeResult);
        } else if (view.getId() == R.id.share_feed_to_weibo) {
            ShareStartAndSuccessEvent.shareToSinaWeiboHasValueEvent(210, badgeResult.name);
            shareHelper.shareBadgeImage(-1, lightShineView.getBadgeBitmap(shareIndex), badgeResult);
        } else if (view.getId() == R.id.share_feed_to_qzone) {
            ShareStartAndSuccessEvent.shareToQQZoneHasValueEvent(210, badgeResult.name);
            shareHelper.shareBadgeToQZone(badgeResult);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables sharing when the fragment comes back to the front.
        isSharing = false;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Only dialogs opened with a source screen notify on dismiss; the event carries that
        // source and is posted on the main thread.
        if (!TextUtils.isEmpty(showFromWhere)){
            BusUtils.mainThreadPost(new ShowBadgeFragmentDismissEvent(showFromWhere));
        }
    }

    /**
     * 取值为 TYPE_UNLOCKED、TYPE_LOCKED 或 TYPE_NEW_UNLOCK
     */
    public @interface ShowType {
    }

};
