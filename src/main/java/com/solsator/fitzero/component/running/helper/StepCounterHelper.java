/*
 * Stores the step counter's state in one preferences store: the daily step target, whether the
 * target was reached, the step coefficient, the last live time and a clean-exit flag. Daily step
 * counts are kept as encrypted strings under keys built from today's start time. The constructor
 * picks the store by process. The counting service reads and writes through these methods, and the
 * app's UI can use the public ones.
 */
package com.solsator.fitzero.component.running.helper;

import android.content.Context;
import android.text.TextUtils;

import com.solsator.fitzero.global.FitApplication;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.util.CryptoUtils;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

/**
 * Description 封装记录步数设置、基数、是否被杀死
 */
public final class StepCounterHelper {

    /**
     * 步数长时间无变化则算被杀死 10分钟
     */
    public static final int MIN_DEAD_TIME = 10 * 60 * 1000;

    private static final String FINAL_LIVE_TIME = "final_live_time";

    private IPreferences mPreferences;


    /**
     * This constructor always uses the plain step-counter store, without checking the process.
     */
    StepCounterHelper() {
        mPreferences = PreferencesUtils.getStepCounterPreference();
    }

    public StepCounterHelper(Context context) {
        // A null context falls through to the plain store, the same as any process that is not the
        // main one.
        if (context != null && FitApplication.isMainProcess(context)) {
            mPreferences = PreferencesUtils.getMainStepCounterPreference();
        } else {
            mPreferences = PreferencesUtils.getStepCounterPreference();
        }
    }

    /**
     *  service 非正常退出，且距最后存活时间超过 10 分钟，则视为被杀死，返回 1，否则返回 0
     */
    int ifBeKilled(){
        // The flag defaults to true when it is absent, so a first run is never reported as killed.
        boolean finishNormally = mPreferences.getBoolean("step_counter_finish_normally", true);
        if (!finishNormally) {
            // If the live time was never saved, it defaults to now. The difference is then 0, so
            // the result is 0.
            long finalLiveTime = mPreferences.getLong(FINAL_LIVE_TIME, System.currentTimeMillis());
            // Example: flag false and last live time 11 minutes ago gives 660000 > 600000, so the
            // result is 1. At 9 minutes the result is 0.
            if (System.currentTimeMillis() - finalLiveTime > MIN_DEAD_TIME) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 是否是正常退出了 service
     */
    void setFinishNormally(boolean finishNormally){
        mPreferences.putBoolean("step_counter_finish_normally", finishNormally);
    }

    /**
     * 是否已经达到目标，并保存状态
     */
    boolean isAchieveStepTarget(){
        return mPreferences.getBoolean("is_achieve_step_target", false);
    }

    void setAchieveStepTarget(boolean achieveTarget){
        mPreferences.putBoolean("is_achieve_step_target", achieveTarget);
        // Only a true value records a timestamp. Clearing the flag leaves the old timestamp in
        // place.
        if (achieveTarget) {
            setAchieveStepTargetTime(System.currentTimeMillis());
        }
    }

    void setAchieveStepTargetTime(long timestamp){
        mPreferences.putLong("achieve_step_target_timestamp", timestamp);
    }

    /**
     * 更新最后一次记录的日期，一天的开始时间
     */
    void updateLatestStepDate(){
        mPreferences.putLongImmediate("latest_step_date", Utils.getToday());
    }

    long getLatestStepDate(){
        return mPreferences.getLong("latest_step_date", 0L);
    }

    void setFinalLiveTime(long timestamp){
        mPreferences.putLongImmediate(FINAL_LIVE_TIME, timestamp);
    }

    void saveTodaySteps(int count){
        saveSteps(getTodayStartTime(), count);
    }

    public void saveLoginUserTodaySteps(int count){
        // The key joins the user id and the day start, for example "42|<dayStart>", so each user
        // has separate counts for each day.
        saveSteps(getUserTodayStepsKey(), count);
    }

    private void saveSteps(String key, int count){
        String encryptStepCount = encryptSteps(count);
        mPreferences.putStringImmediately(key, encryptStepCount);
    }

    int getTodaySteps(){
        return getSteps(getTodayStartTime());
    }

    public int getLoginUserTodaySteps(){
        return getSteps(getUserTodayStepsKey());
    }

    /**
     * A missing key gives an empty string to decryptSteps, which turns it into Integer.MIN_VALUE.
     */
    private int getSteps(String key){
        String encryptStepCount = mPreferences.getString(key);
        return decryptSteps(encryptStepCount);
    }

    private String getUserTodayStepsKey() {
        return String.format("%s|%s", LoggedInUser.getUserId(), getTodayStartTime());
    }

    private String getTodayStartTime() {
        return String.valueOf(Utils.getToday());
    }

    public boolean setTargetStepCount(int count){
        boolean changed = false;
        // Zero and negative targets are ignored, and the method returns false.
        if (count > 0) {
            int targetStepCount = getTargetStepCount();
            if (targetStepCount != count) {
                // Only raising the target clears the achieved flag. Example: 8000 to 10000 clears
                // it, while 8000 to 6000 keeps it.
                if (targetStepCount < count) {
                    setAchieveStepTarget(false);
                }
                mPreferences.putIntImmediate("target_step_count", count);
                changed = true;
            }
        }
        return changed;
    }

    public int getTargetStepCount(){
        return mPreferences.getInt("target_step_count", 0);
    }

    public void clearTargetStepCount(){
        mPreferences.putIntImmediate("target_step_count", 0);
    }

    public void clearAll() {
        mPreferences.clearAll();
    }

    public int getStepCoefficient(){
        return mPreferences.getInt("step_coefficient", 1);
    }

    public boolean setStepCoefficient(int coefficient){
        // The check uses the value passed in, but the stored value is clamped to at least 1. For
        // example, passing 0 when 1 is stored returns true and still stores 1.
        boolean changed = getStepCoefficient() != coefficient;
        if (changed) {
            mPreferences.putIntImmediate("step_coefficient", Math.max(coefficient, 1));
        }
        return changed;
    }

    private String encryptSteps(int date) {
        String s = String.valueOf(date);
        try {
            s = TextUtils.isEmpty(s) ? String.valueOf(Integer.MIN_VALUE) : CryptoUtils.encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Decryption is tried first. If it fails, the raw string is parsed as a plain integer, so
     * unencrypted values still read. If both fail, the result is Integer.MIN_VALUE.
     */
    private int decryptSteps(String date) {
        int steps;
        try {
            String decrypt = TextUtils.isEmpty(date) ? String.valueOf(Integer.MIN_VALUE) : CryptoUtils.decrypt(date);
            steps = Integer.parseInt(decrypt);
        } catch (Exception e) {
            try {
                steps = Integer.parseInt(date);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
                steps = Integer.MIN_VALUE;
            }
        }
        return steps;
    }

}
