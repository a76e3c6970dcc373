/*
 * Enumerates the data kinds recorded during a video training session. Each constant supplies a
 * drawable icon and string resources for name and unit, may override how a raw double is formatted
 * for display, and carries two constructor flags saying whether the value is kept locally and
 * whether it is sent to the remote side. The two revolution totals have no display resources:
 * their resource getters throw and needShowData returns false, so callers should check
 * needShowData before asking for icon, name or unit.
 */
package com.solsator.fitzero.data.bean.vo;

import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.solsator.fitzero.R;

public enum VideoTrainingDataCategory {

    /**
     * Keeps the default one-decimal format, so 12.36 shows as "12.4".
     */
    CALORIES(true, true) {

        @Override
        public int getDataIcon() {
            return R.drawable.icon_live_calorie;
        }

        @Override
        public int getDataName() {
            return R.string.video_live_training_data_name_calories;
        }

        @Override
        public int getDataUnit() {
            return R.string.video_live_training_data_unit_calories;
        }

    },
    DISTANCE(true, true) {

        @Override
        public int getDataIcon() {
            return R.drawable.icon_live_distance;
        }

        @Override
        public int getDataName() {
            return R.string.video_live_training_data_name_distance;
        }

        @Override
        public int getDataUnit() {
            return R.string.video_live_training_data_unit_distance;
        }

        @Override
        public String convertToShowValue(double rawValue) {
            // Two decimals: 1.234 shows as "1.23".
            return String.format("%.2f", rawValue);
        }

    },
    /**
     * Not stored locally but sent to the remote side; RESISTANCE and CADENCE use the same flag
     * pair.
     */
    SPEED(false, true) {

        @Override
        public int getDataIcon() {
            return R.drawable.icon_live_speed;
        }

        @Override
        public int getDataName() {
            return R.string.video_live_training_data_name_speed;
        }

        @Override
        public int getDataUnit() {
            return R.string.video_live_training_data_unit_speed;
        }

        @Override
        public String convertToShowValue(double rawValue) {
            return String.format("%.2f", rawValue);
        }

    },
    RESISTANCE(false, true) {

        @Override
        public int getDataIcon() {
            return R.drawable.icon_live_resistance;
        }

        @Override
        public int getDataName() {
            return R.string.video_live_training_data_name_resistance;
        }

        @Override
        public int getDataUnit() {
            return R.string.video_live_training_data_unit_resistance;
        }

        @Override
        public String convertToShowValue(double rawValue) {
            // No decimals, rounding half up: 7.6 shows as "8".
            return String.format("%.0f", rawValue);
        }

    },
    CADENCE(false, true) {

        @Override
        public int getDataIcon() {
            return R.drawable.icon_live_cadence;
        }

        @Override
        public int getDataName() {
            return R.string.video_live_training_data_name_cadence;
        }

        @Override
        public int getDataUnit() {
            return R.string.video_live_training_data_unit_cadence;
        }

        @Override
        public String convertToShowValue(double rawValue) {
            return String.format("%.0f", rawValue);
        }
    },
    OUTPUT_POWER(true, true) {

        @Override
        public int getDataIcon() {
            return R.drawable.icon_live_output_power;
        }

        @Override
        public int getDataName() {
            return R.string.video_live_training_data_name_output_power;
        }

        @Override
        public int getDataUnit() {
            return R.string.video_live_training_data_unit_output_power;
        }

        @Override
        public String convertToShowValue(double rawValue) {
            return String.format("%.0f", rawValue);
        }

    },
    /**
     * Stored locally but not sent to the remote side, and never displayed.
     */
    TOTAL_WHEEL_REVS(true, false) {

        @Override
        public int getDataIcon() {
            throw new UnsupportedOperationException("total_wheel_revs no has data icon");
        }

        @Override
        public int getDataName() {
            throw new UnsupportedOperationException("total_wheel_revs no has data name");
        }

        @Override
        public int getDataUnit() {
            throw new UnsupportedOperationException("total_wheel_revs no has data unit");
        }

        @Override
        public boolean needShowData() {
            return false;
        }

    },
    TOTAL_CRANKS_REVS(true, false) {

        @Override
        public int getDataIcon() {
            throw new UnsupportedOperationException("total_cranks_revs no has data icon");
        }

        @Override
        public int getDataName() {
            throw new UnsupportedOperationException("total_cranks_revs no has data name");
        }

        @Override
        public int getDataUnit() {
            throw new UnsupportedOperationException("total_cranks_revs no has data unit");
        }

        @Override
        public boolean needShowData() {
            return false;
        }

    };

    /**
     * Public and non-final, so any code can change these flags on the single shared constant at
     * runtime.
     */
    public boolean shouldLocalPersistence;
    public boolean shouldSendToRemote;

    /**
     * Flags are fixed per constant at declaration; CALORIES, DISTANCE and OUTPUT_POWER are both
     * stored and sent.
     */
    VideoTrainingDataCategory(boolean shouldLocalPersistence, boolean shouldSendToRemote) {
        this.shouldLocalPersistence = shouldLocalPersistence;
        this.shouldSendToRemote = shouldSendToRemote;
    }

    @CheckResult
    public String convertToShowValue(double rawValue) {
        return String.format("%.1f", rawValue);
    }

    @DrawableRes
    public abstract int getDataIcon();

    @StringRes
    public abstract int getDataName();

    @StringRes
    public abstract int getDataUnit();

    /**
     * Only the two revolution constants override this to return false.
     */
    public boolean needShowData() {
        return true;
    }

}
