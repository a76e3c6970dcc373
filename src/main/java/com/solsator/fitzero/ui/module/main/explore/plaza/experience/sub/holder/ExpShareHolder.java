/*
 * Renders one shared-experience feed card in a list. onBind fills in the title, theme tag, author,
 * thumbnail and description from the item's meta. It hands the like and comment buttons to a
 * nested FeedLikeAndCommendHolder built over the same item view. Clicks on the card and the user
 * name, and the avatar's registered click listener, come to this holder, which reports them
 * through onHolderViewClick and then either runs the avatar's action or jumps to the feed item.
 * The nested holder's button clicks are reported back the same way, and window attach and detach
 * are passed down so that holder hears bus events only while the row is on screen.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.experience.sub.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.data.bean.model.BlogTheme;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.models.FeedUser;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ExpShareHolder extends BaseHolder<FeedTimeLineItemModelWrapper> implements View.OnClickListener, BaseHolder.OnHolderViewClickListener {

    @BindView(R.id.bottom_line)
    public View mBottomLine;
    @BindView(R.id.avatar_view)
    public AvatarView mAvatarView;
    @BindView(R.id.iv_feed_image)
    ExImageView mIvFeedImage;
    @BindView(R.id.tv_feed_title)
    TextView mTvFeedTitle;
    @BindView(R.id.tv_feed_desc)
    TextView mTvFeedDesc;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_tag)
    TextView mTvTag;

    /**
     * Shares this holder's item view and owns the like and comment buttons and their bus
     * subscription.
     */
    private FeedLikeAndCommendHolder mLikeAndCommendHolder;

    /**
     * Last item passed to onBind; onClick reads it for the jump, so before the first bind it is
     * null.
     */
    private FeedTimeLineItemModelWrapper mData;

    public ExpShareHolder(@NonNull View itemView) {
        super(itemView);
        // Must run before any bound field is used below, since mAvatarView and mTvUserName are
        // null until then.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        // Binds btn_like and btn_comment inside this same layout, so item_exp_share must contain
        // both ids.
        mLikeAndCommendHolder = new FeedLikeAndCommendHolder(itemView);
        mLikeAndCommendHolder.mFeedLikeBtn.setPadding(0, 0, 0, 0);
        mLikeAndCommendHolder.mFeedCommentBtn.setPadding(0, 0, 0, 0);
        // Routes the nested holder's button clicks into onHolderViewClick(int, ...) below, which
        // re-reports them as clicks of this holder.
        mLikeAndCommendHolder.setOnHolderViewClickListener(this);
        mAvatarView.setClickListener(this);
        mTvUserName.setOnClickListener(this);
    }

    public static ExpShareHolder create(ViewGroup parent) {
        return new ExpShareHolder(createView(parent, R.layout.item_exp_share));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        mData = data;
        // Forces the row visible on every bind, whatever visibility the reused view had before.
        itemView.setVisibility(View.VISIBLE);
        MetaModelWrapper meta = data.getMeta();
        String feedTitle = meta.getTitle();
        // The description takes up the title's room: 2 lines when a title is shown, 3 when it is
        // gone.
        if (!TextUtils.isEmpty(feedTitle)) {
            mTvFeedTitle.setVisibility(View.VISIBLE);
            mTvFeedTitle.setText(feedTitle);
            mTvFeedDesc.setMaxLines(2);
        } else {
            mTvFeedTitle.setVisibility(View.GONE);
            mTvFeedDesc.setMaxLines(3);
        }
        BlogTheme theme = meta.getTheme();
        // The tag shows only when a theme exists and its name is non-empty; otherwise it is hidden
        // so a reused row drops the old tag.
        if (theme != null && !TextUtils.isEmpty(theme.getName())) {
            mTvTag.setVisibility(View.VISIBLE);
            mTvTag.setText(theme.getName());
        } else {
            mTvTag.setVisibility(View.GONE);
        }
        mLikeAndCommendHolder.onBind(data);

        // With no user, the name and avatar are not touched and keep whatever the view last
        // showed.
        FeedUser feedUser = data.getFeedUser();
        if (feedUser != null) {
            mTvUserName.setText(feedUser.getUserName());
            mAvatarView.setUser(feedUser.getUid(), feedUser.getAvatar(), feedUser.getVerify());
        }
        // Blog and video items use the detail image and the description, and every other kind uses
        // the plain image and the text; both load at FEED_SMALL size and go through
        // getContentWithoutATag.
        if (meta.isBlog() || mData.getMeta().isVideo()) {
            mIvFeedImage.load(ImageType.FEED_SMALL.formatUrl(meta.getImageDetail()));
            mTvFeedDesc.setText(LinkInAppUtils.getContentWithoutATag(meta.getDescription()));

        } else {
            mIvFeedImage.load(ImageType.FEED_SMALL.formatUrl(meta.getImage()));
            mTvFeedDesc.setText(LinkInAppUtils.getContentWithoutATag(meta.getText()));

        }


    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Reported before routing, so listeners see every click, including avatar clicks that do
        // nothing further here.
        onHolderViewClick(view);
        // A user name tap reuses the avatar's own click action, and an avatar_view click stops
        // here. Any other id opens the feed item with an empty source string and this row's
        // adapter position.
        if (view.getId() == R.id.tv_user_name) {
            mAvatarView.onClick();
        } else if (view.getId() != R.id.avatar_view) {
            JumpUtils.jump(view.getContext(), mData, "", getAdapterPosition());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void attachedToWindow() {
        // Forwarded so the nested holder registers on the event bus only while this row is
        // attached.
        super.attachedToWindow();
        mLikeAndCommendHolder.attachedToWindow();
    }

    @Override
    public void detachedFromWindow() {
        super.detachedFromWindow();
        mLikeAndCommendHolder.detachedFromWindow();
    }

    @Override
    public void onHolderViewClick(int event, BaseHolder baseHolder, View view, int itemViewType) {
        onHolderViewClick(view);
    }
}
