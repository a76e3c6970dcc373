package com.solsator.fitzero.bean;

/**
 * A user's row in the training ranking: the user, the kilocalories burnt and whether the current
 * user liked them (1 liked, 0 not).
 */
public class RankingUserResult extends BaseUserResult {
    public int calorie;
    public int is_liked;
}
