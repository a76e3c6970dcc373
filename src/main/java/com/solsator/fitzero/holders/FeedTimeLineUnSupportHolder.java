/*
 * Shows a placeholder row for feed types the app cannot render; every bind replaces the content
 * with a fixed in-app HTML link. create inflates the row as it is, while createWithMargins also
 * gives the link text side margins. bindQuery copies the user from a FeedDetailQuery onto the feed
 * before binding, so the base binding gets a user along with the feed.
 */
package com.solsator.fitzero.holders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.FeedUser;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.util.LinkInAppUtils;

/**
 * 不支持的 feed 类型,可使用此 holder
 * <p/>
 * 使用该 holder 后,尽量避免使用{@link #bindItem(FeedTimeLineItemModel)} ,
 * 这个方法没有 user 信息.
 */
public class FeedTimeLineUnSupportHolder extends FeedTimeLineBaseHolder {

    public static FeedTimeLineBaseHolder create(ViewGroup parent) {
        return new FeedTimeLineUnSupportHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_feed_timeline_unsupport, parent, false));
    }

    public static FeedTimeLineBaseHolder createWithMargins(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_feed_timeline_unsupport, parent, false);
        // The XML layout params of rtv_unSupport are replaced by new LinearLayout params of full
        // width and wrap-content height, with left and right margins from the dimen. Any other
        // layout attributes from XML are dropped, and these params fit only if rtv_unSupport sits
        // inside a LinearLayout.
        int margins =parent.getContext().getResources().getDimensionPixelSize(R.dimen.un_support_type_holder_content_margin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margins;
        params.rightMargin = margins;
        View view = itemView.findViewById(R.id.rtv_unSupport);
        view.setLayoutParams(params);
        return new FeedTimeLineUnSupportHolder(itemView);
    }

    @Bind(R.id.rtv_unSupport)
    RichTextView mRtvUnSupport;

    public FeedTimeLineUnSupportHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindQuery(FeedDetailQuery query) {
        // The user is attached first, so the model already carries it when bindItem reaches the
        // base binding.
        FeedTimeLineItemModel model = attachUserToFeed(query);
        bindItem(model);
    }

    private FeedTimeLineItemModel attachUserToFeed(FeedDetailQuery query) {
        // The user result is set on the object that query.getFeed() returns. query.getUser() must
        // be non-null, or the copy below throws.
        FeedTimeLineItemModel model = query.getFeed();
        FeedUser user = query.getUser();

        // Seven user fields are copied into a new UserResult; medal comes from getMedalType.
        UserResult userResult = new UserResult();
        userResult.avatar = user.getAvatar();
        userResult.created_at = user.getCreated_at();
        userResult.medal = user.getMedalType();
        userResult.signature = user.getSignature();
        userResult.uid = user.getUid();
        userResult.username = user.getUsername();
        userResult.verify = user.getVerify();

        model.setUserResult(userResult);
        return model;
    }

    @Override
    public void bindItem(FeedTimeLineItemModel model) {
        // The model's own content is not shown; only the base binding uses it.
        super.bindItem(model);
        // Every item gets the same fixed HTML link from LinkInAppUtils, whatever its type.
        mRtvUnSupport.setTextForHtmlContent(LinkInAppUtils.getUnSupportTypeHtmlLink());
    }
}
