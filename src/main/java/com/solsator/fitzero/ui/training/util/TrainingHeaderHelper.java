package com.solsator.fitzero.ui.training.util;

/**
 * When the training home shows its header (totals, rank and the data tab): once the user follows
 * any course or a plan; a new user sees only the training list.
 */
public class TrainingHeaderHelper {

    public static boolean isHeaderVisible(boolean hasEnrolledLessons, boolean hasEnrolledPlan) {
        return hasEnrolledLessons || hasEnrolledPlan;
    }
}
