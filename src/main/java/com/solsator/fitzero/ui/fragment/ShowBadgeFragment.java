/*
 * Shows one or more badges in a dialog fragment that callers open through the static show methods.
 * Those methods pack the badge list, display type and optional origin tag into arguments.
 * onCreateDialog reads the arguments, logs analytics, then chooses the layout and wires views by
 * type. Unlocked and newly unlocked badges go to a LightShineDialogView with three share buttons,
 * while a locked badge is shown as image, name, condition and count. Share taps are handled in
 * onClick, where a flag blocks a second share until the fragment resumes. Dismissal posts an event
 * when an origin tag was given.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.bean.event.ShareStartAndSuccessEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.model.event.ShowBadgeFragmentDismissEvent;
import com.solsator.fitzero.rebirth.model.response.DataCenter;
import com.solsator.fitzero.rebirth.share.BadgeShareController;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.view.LightShineDialogView;
import com.solsator.fitzero.ui.widget.dialog.CustomDialog;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 勋章展示对话框，为外部提供静态方法进行调用
 */
@NBSInstrumented
public class ShowBadgeFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Display types stored in the arguments; unlocked and newly unlocked share one layout, and
     * locked has its own.
     */
    public static final int TYPE_UNLOCKED = 1;
    public static final int TYPE_LOCKED = 2;
    public static final int TYPE_NEW_UNLOCK = 3;

    /**
     * Marker annotation used on createFragment's showType parameter; it declares no members.
     */
    public @interface ShowType {
    }

    private int showType;
    private ArrayList<BadgeResult> badgeResults;
    private LightShineDialogView lightShineView;
    private TextView badgeNameView;
    private TextView badgeConditionView;
    private TextView badgeDesView;
    private ImageView shareMomentView;
    private ImageView shareWeiboView;
    private ImageView shareQzoneView;
    private BadgeShareController badgeShare;

    /**
     * Argument keys shared by createFragment and readArguments.
     */
    private static final String resultListKey = "RESULT_ARRAY_LIST";
    private static final String showTypeKey = "SHOW_TYPE";

    private static final String showFromWhereKey = "show_from_where";
    /**
     * Origin tag echoed back in the dismiss event; it is null when the dialog is opened through
     * showList.
     */
    private String fromWhere;

    /**
     * Tag under which showListFrom adds the fragment.
     */
    public static final String TAG = "UnlockNewAchievementFragment";

    /**
     * Set when a share starts and cleared in onResume, so repeated taps during a share are
     * ignored.
     */
    private boolean shareInProgress;

    private final int shareTypeMoment = 1;
    private final int shareTypeWechat = 0;
    private final int shareTypeWeibo = -1;

    private static ShowBadgeFragment createFragment(@ShowType int showType, String fromWhere, ArrayList<BadgeResult> badgeResults) {
        ShowBadgeFragment newFragment = new ShowBadgeFragment();
        // Sized for the three entries below. The list goes in as Serializable and is cast back in
        // readArguments.
        Bundle data = new Bundle(3);
        data.putSerializable(resultListKey, badgeResults);
        data.putInt(showTypeKey, showType);
        data.putString(showFromWhereKey, fromWhere);
        newFragment.setArguments(data);
        return newFragment;
    }

    public static void showWithResult(FragmentManager fragmentManager, int showType, BadgeResult badgeResult) {
        ArrayList<BadgeResult> results = new ArrayList<>();
        // A single badge is wrapped in a one-element list so that every path goes through
        // showList.
        results.add(badgeResult);
        showList(fragmentManager, showType, results);
    }

    public static void showWithEntity(FragmentManager fragmentManager, int showType, DataCenter.BadgesEntity.BadgeEntity badgeEntity) {
        ArrayList<BadgeResult> badgeResults = new ArrayList<>();
        badgeResults.add(toBadgeResult(badgeEntity));
        showList(fragmentManager, showType, badgeResults);
    }

    /**
     * Converts the entity's string fields to numbers. Integer.valueOf and Long.parseLong throw
     * NumberFormatException if any of them is null or not a decimal number, and the dialog is then
     * not shown.
     */
    private static BadgeResult toBadgeResult(DataCenter.BadgesEntity.BadgeEntity badgeEntity) {
        BadgeResult badgeResult = new BadgeResult();
        badgeResult.image = badgeEntity.getImage();
        badgeResult.name = badgeEntity.getName();
        badgeResult.type = badgeEntity.getType();
        badgeResult.rank = Integer.valueOf(badgeEntity.getRank());
        badgeResult.badge_rank = Integer.valueOf(badgeEntity.getBadgeRank());
        badgeResult.description = badgeEntity.getDescription();
        badgeResult.granted_at = Long.parseLong(badgeEntity.getGrantedAt());
        badgeResult.id = Long.parseLong(badgeEntity.getId());
        badgeResult.ub_id = Long.parseLong(badgeEntity.getUbId());
        return badgeResult;
    }

    public static void showList(FragmentManager fragmentManager, int showType, ArrayList<BadgeResult> badgeResults) {
        showListFrom(fragmentManager, showType, badgeResults, null);
    }

    public static void showListFrom(FragmentManager fragmentManager, int showType, ArrayList<BadgeResult> badgeResults, String fromWhere) {
        ShowBadgeFragment unlockNewAchievementFragment = createFragment(showType, fromWhere, badgeResults);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Added with no container, so the fragment appears only as its dialog.
        fragmentTransaction.add(unlockNewAchievementFragment, TAG);
        // Allowing state loss lets callers show the dialog even after the host has saved its
        // state; in that case the transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private int shareOrder = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run first, because every step below reads showType or badgeResults.
        readArguments();

        if (showType == TYPE_NEW_UNLOCK) {
            Analytics.getInstance().onEvent(getActivity(), "dialog_medal_show");
        }

        String logShowType = "";
        switch (showType) {
            case TYPE_UNLOCKED:
                logShowType = "已解锁";
                break;
            case TYPE_LOCKED:
                logShowType = "未解锁";
                break;
            case TYPE_NEW_UNLOCK:
                logShowType = "新解锁";
                break;
        }

        // Sends one analytics event per badge, each tagged with the label chosen above; an unknown
        // type logs an empty label.
        for (BadgeResult badgeResult : badgeResults) {
            Analytics2.EventBuilder.create("勋章对话框展示")
                    .put("勋章名称", badgeResult.name)
                    .put("状态", logShowType)
                    .send();
        }


        CustomDialog dialog = new CustomDialog(getActivity());
        // Colour 0 gives a transparent window background, so only the layout's own drawing is
        // visible.
        dialog.setWindowBackground(new ColorDrawable(0));
        // The layout is set before setupViews because its findViewById calls need the content
        // view.
        setDialogLayout(dialog);
        setupViews(dialog);


        // Created here so it exists before any share button can be tapped.
        badgeShare = new BadgeShareController(getActivity());
        return dialog;
    }

    private void readArguments() {
        badgeResults = (ArrayList<BadgeResult>) getArguments().getSerializable(resultListKey);
        showType = getArguments().getInt(showTypeKey);
        fromWhere = getArguments().getString(showFromWhereKey);
    }

    private void setupViews(CustomDialog dialog) {
        switch (showType) {
            case TYPE_NEW_UNLOCK:
            case TYPE_UNLOCKED:
                lightShineView = (LightShineDialogView) dialog.findViewById(R.id.lightShineDialogView);
                // The shine view receives the whole list and tracks which badge is current, which
                // getCurrentBadge asks for later.
                lightShineView.setBadgeData(showType, badgeResults);
                shareMomentView = (ImageView) dialog.findViewById(R.id.share_feed_to_moment);
                shareWeiboView = (ImageView) dialog.findViewById(R.id.share_feed_to_weibo);
                shareQzoneView = (ImageView) dialog.findViewById(R.id.share_feed_to_qzone);
                bindShareClicks();
                break;
            case TYPE_LOCKED:
                SimpleDraweeView badgeView = (SimpleDraweeView) dialog.findViewById(R.id.iv_badge);
                ViewGroup.LayoutParams badgeLayoutParams = badgeView.getLayoutParams();
                // The badge image is forced to a 106 dp square regardless of the layout's size.
                badgeLayoutParams.height = badgeLayoutParams.width = DisplayUtils.dp2px(106);
                badgeView.setLayoutParams(badgeLayoutParams);
                badgeNameView = (TextView) dialog.findViewById(R.id.tv_badge_name);
                badgeConditionView = (TextView) dialog.findViewById(R.id.tv_badge_condition);
                badgeDesView = (TextView) dialog.findViewById(R.id.tv_badge_des);
                // Only the first badge of the list is shown in this mode, so the list must hold at
                // least one.
                bindBadgeView(badgeView);
                break;
        }
    }

    private void bindShareClicks() {
        // The fragment itself handles all three share buttons, which exist only in the unlocked
        // layouts.
        shareMomentView.setOnClickListener(this);
        shareWeiboView.setOnClickListener(this);
        shareQzoneView.setOnClickListener(this);
    }

    private void setDialogLayout(CustomDialog dialog) {
        switch (showType) {
            case TYPE_UNLOCKED:
            case TYPE_NEW_UNLOCK:
                dialog.setContentView(R.layout.dialog_show_did_get_badge);
                break;
            case TYPE_LOCKED:
                dialog.setContentView(R.layout.dialog_show_did_not_get_badge);
                break;
        }
    }

    private void bindBadgeView(SimpleDraweeView badgeView) {
        BadgeResult badgeResult = badgeResults.get(0);
        badgeView.setImageURI(Uri.parse(badgeResult.image));
        badgeNameView.setText(badgeResult.name);
        badgeConditionView.setText(String.format("解锁条件：%s", badgeResult.description));
        // The condition line uses the badge description, and the count line uses badge_rank.
        badgeDesView.setText(String.format("已有 %d 人解锁该勋章", badgeResult.badge_rank));
    }

    public BadgeResult getCurrentBadge() {
        BadgeResult badgeResult = null;
        switch (showType) {
            case TYPE_UNLOCKED:
            case TYPE_NEW_UNLOCK:
                // When the shine view holds more than one badge, it decides which one is current.
                badgeResult = lightShineView.getCurrentBadge();
                break;
            case TYPE_LOCKED:
                badgeResult = badgeResults.get(0);
                break;
        }
        // Returns null for any type other than the three constants.
        return badgeResult;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Share buttons exist only in the unlocked layouts, where lightShineView is set. Sharing
        // is refused with a toast until the badge image has loaded and a network connection is
        // available.
        if (!lightShineView.getCurrentLoadBadgeImageResult() || !isNetworkAvailable()) {
            ToastUtils.show("勋章正在加载,请稍后");
            // The click trace is closed on every return path to match the enter call above.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // 在一个状态下只能进行一次分享
        if (shareInProgress) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Set before the share call; nothing in onClick clears it, only onResume does.
        shareInProgress = true;

        BadgeResult currentBadge = getCurrentBadge();
        if (view.getId() == R.id.share_feed_to_moment) {
            ShareStartAndSuccessEvent.shareToWXMomentsHasValueEvent(210,currentBadge.name);
            // The first two targets get the bitmap rendered for the current shareOrder, with
            // target code 1 or -1; the third target receives only the badge.
            badgeShare.share(1,lightShineView.getBadgeBitmap(shareOrder), currentBadge);
        } else if (view.getId() == R.id.share_feed_to_weibo) {

            ShareStartAndSuccessEvent.shareToSinaWeiboHasValueEvent(210,currentBadge.name);
            badgeShare.share(-1,lightShineView.getBadgeBitmap(shareOrder), currentBadge);
        } else if (view.getId() == R.id.share_feed_to_qzone) {
            ShareStartAndSuccessEvent.shareToQQZoneHasValueEvent(210,currentBadge.name);
            badgeShare.shareToQzone(currentBadge);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    // 回到页面时允许再次分享
    @Override
    public void onResume() {
        super.onResume();
        shareInProgress = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!TextUtils.isEmpty(fromWhere)) {
            // Posted only when an origin tag was supplied through showListFrom, so listeners can
            // tell which caller's dialog closed.
            BusUtils.mainThreadPost(new ShowBadgeFragmentDismissEvent(fromWhere));
        }
    }
}
