/*
 * Describes one timeline entry: the feed id, a message type code, message id, related user,
 * creation time, attached meta and an optional UserResult. The predicates group numeric msg_type
 * codes into punch, plan and image kinds, and changeMessageTypeToUnSupportType overwrites the code
 * with -1 so that none of them match afterwards.
 */
package com.solsator.fitzero.models;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.rebirth.tool.util.MessageTypeDefs;

public class FeedTimeLineItemModel extends FeedModel {

    private String feed_uid;

    /**
     * Annotated with MessageTypeDefs.MessageType; codes such as 1, 2, 3, 9, 10, 11 and 12 are the
     * ones the predicates below test.
     */
    @MessageTypeDefs.MessageType
    private int msg_type;

    private String msg_id;

    private String related_uid;

    private long created_at;

    private MetaModel meta;

    private UserResult userResult;

    public FeedTimeLineItemModel(String feed_uid, int msg_type, String msg_id, String related_uid, long created_at, MetaModel meta) {
        this.feed_uid = feed_uid;
        this.msg_type = msg_type;
        this.msg_id = msg_id;
        this.related_uid = related_uid;
        this.created_at = created_at;
        this.meta = meta;
    }

    /**
     * Leaves feed_uid, msg_id, related_uid and userResult null and created_at 0.
     */
    public FeedTimeLineItemModel(int msg_type, MetaModel meta) {
        this.msg_type = msg_type;
        this.meta = meta;
    }

    public String getFeedUid() {
        return feed_uid;
    }

    public void setFeedUid(String feed_uid) {
        this.feed_uid = feed_uid;
    }

    // punch, text + punch, punch + image
    public boolean isPunchType() {
        return msg_type == 2 || msg_type == 9
                || msg_type == 3;
    }

    // punch plan, text + punch plan, punch plan + image
    public boolean isPlanType() {
        return msg_type == 10 || msg_type == 12
                || msg_type == 11;
    }

    public boolean hasPunch() {
        // True for the six codes 2, 3, 9, 10, 11 and 12; code 1 (text plus image) gives false.
        return isPunchType() || isPlanType();
    }

    public boolean hasImage() {
        // Code 3 is both a punch and an image type, and code 11 both a plan and an image type.
        return msg_type == 1 || msg_type == 11
                || msg_type == 3;
    }

    @MessageTypeDefs.MessageType
    public int getMessageType() {
        return msg_type;
    }

    public void changeMessageTypeToUnSupportType(){
        // After this call isPunchType, isPlanType, hasPunch and hasImage all return false.
        msg_type = -1;
    }

    public String getMsgId() {
        return msg_id;
    }

    public String getRelated_uid() {
        return related_uid;
    }

    public long getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(long createdAt){
        this.created_at = createdAt;
    }

    public MetaModel getMeta() {
        return meta;
    }

    public void setMeta(MetaModel meta) {
        this.meta = meta;
    }

    public UserResult getUserResult() {
        return userResult;
    }

    public void setUserResult(UserResult userResult) {
        this.userResult = userResult;
    }

    @Override
    public String toString() {
        return "FeedTimeLineItemModel{" +
                "feed_uid='" + feed_uid + '\'' +
                ", msg_type=" + msg_type +
                ", msg_id='" + msg_id + '\'' +
                ", related_uid='" + related_uid + '\'' +
                ", created_at=" + created_at +
                ", meta=" + meta +
                ", userResult=" + userResult +
                '}';
    }
}
