/*
 * Serializable badge record with its identity, text, image, rank fields and the user-badge link.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class BadgeResult implements Serializable {

    public String type;
    public long id;
    public String name;
    public String description;
    public long ub_id;
    public long granted_at;
    public String image;
    public int badge_rank;
    public int rank;

    /**
     * A non-zero ub_id means the user owns the badge; 0 means not granted.
     */
    public boolean hasGot() {
        return ub_id != 0;
    }
}
