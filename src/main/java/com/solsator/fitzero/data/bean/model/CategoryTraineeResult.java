/*
 * Extends the base user fields with a follow flag, an image list and an update timestamp.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程下面参与进度里面用户信息
 */
public class CategoryTraineeResult extends BaseUserResult implements Serializable {
    public int is_following;
    public ArrayList<ImageResult> images;
    public long updated_at;
}
