package com.solsator.fitzero.component.running.helper;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;

/**
 * Estimates a run's distance from steps, and the calories burnt over a distance, for the logged-in
 * user: 0.6 m a step (the step screens' estimate), and 1.05 × weight (kg) × distance (km) kcal,
 * the factor the cycling sensor uses. A missing or non-positive weight counts as 60 kg.
 */
public class SportAnalyser {

    private static final float STEP_LENGTH_IN_METERS = 0.6f;
    private static final float CALORIE_FACTOR = 1.05f;
    private static final float DEFAULT_WEIGHT = 60;

    private final float mWeight;

    private SportAnalyser(Builder builder) {
        mWeight = builder.mWeight;
    }

    /** Metres covered by the given number of steps. */
    public float getStepDistance(int steps) {
        return steps * STEP_LENGTH_IN_METERS;
    }

    /** Kilocalories burnt over the given distance in metres. */
    public float getCalorieForDistance(float distanceInMeters) {
        return CALORIE_FACTOR * mWeight * distanceInMeters / 1000f;
    }

    public static class Builder {

        private float mWeight;

        public Builder() {
            UserResult user = LoggedInUser.getUserInfo();
            mWeight = user != null && user.getWeight() > 0 ? user.getWeight() : DEFAULT_WEIGHT;
        }

        public SportAnalyser build() {
            return new SportAnalyser(this);
        }
    }
}
