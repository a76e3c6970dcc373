/*
 * Plain holder for one promotion's fields, with a getter and a setter for each field. Unlike the
 * other beans here it is not Parcelable. Every field is a String, including count and the time
 * fields, so callers convert the values themselves.
 */
package com.solsator.fitzero.bean;

public class PromotionResult {
    /**
     * The snake_case names are kept as they are. If Gson fills this class with its default naming,
     * JSON keys map to these field names exactly, so renaming a field would break that mapping.
     */
    private String end_at;
    private String id;
    private String description;
    private String type;
    private String updated_at;
    private String title;
    private String created_at;
    private String button;
    private String count;
    private String start_at;
    private String image;
    private String target_id;
    private String share_title;
    private String at;
    private String topic;

    /**
     * The accessors only store and return references. Nothing is validated or parsed when a value
     * is set or read.
     */
    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setButton(String button) {
        this.button = button;
    }

    /**
     * count is stored as text. A caller that needs a number must parse it, and parsing fails on
     * null or on text that is not a number.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getButton() {
        return button;
    }

    public String getCount() {
        return count;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getImage() {
        return image;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getAt() {
        return at;
    }

    public String getTopic() {
        return topic;
    }
}
