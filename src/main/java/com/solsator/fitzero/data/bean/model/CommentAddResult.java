/*
 * Result of adding a comment: only the new comment id, which buildFrom copies into the local
 * Comment.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class CommentAddResult implements Serializable {

    public long comment_id;

}
