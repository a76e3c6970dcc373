package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.component.bluetooth.BluetoothManager;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * <p/>
 * 계산 규칙:
 * .평균 속도 = 이동한 총 거리 / 소요 시간
 */
public class CyclingTrainingResult implements Serializable {

    private TrainingVideo video;

    /** 합계 소모 칼로리 **/
    private double totalCalories;

    /** 이동한 총 거리 **/
    private double totalDistance;

    /** 이동한 총 크랭크 회전 횟수 **/
    private long totalCrankRevs;

    /** 전체 진행 시간(초) **/
    private long durationInSecond;

    /** 주행 시간(초) **/
    private long cyclingDurationInSecond;

    /** 평균 저항치 **/
    private double mResistance;

    /**
     * Millisecond durations are truncated to whole seconds, so 1999 ms becomes 1 s. The cycling
     * duration is passed before the live duration.
     */
    public CyclingTrainingResult(TrainingVideo video, double totalDistance, double totalCalories, long totalCrankRevs
            ,long cyclingDurationInMillis, long liveDurationInMills) {
        this.video = video;
        this.totalDistance = totalDistance;
        this.totalCalories = totalCalories;
        this.totalCrankRevs = totalCrankRevs;
        this.cyclingDurationInSecond = TimeUnit.MILLISECONDS.toSeconds(cyclingDurationInMillis);
        this.durationInSecond = TimeUnit.MILLISECONDS.toSeconds(liveDurationInMills);
    }

    public TrainingVideo getVideo() {
        return video;
    }

    public double getTotalCalories() {
        return totalCalories;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public long getTotalCrankRevs() {
        return totalCrankRevs;
    }

    public long getCyclingDurationInSecond() {
        return cyclingDurationInSecond;
    }

    public long getDurationInSecond() {
        return durationInSecond;
    }

    /** 이동한 총 거리 / 소요 시간 (시간당) **/
    public double getAverageSpeed() {
        // Distance per second times 3600 gives a per-hour speed: 5 units over 1800 s gives 10 per
        // hour. It divides by total duration, not cycling duration, and zero duration yields 0.
        return durationInSecond > 0 ? totalDistance / durationInSecond * TimeUnit.HOURS.toSeconds(1) : 0d;
    }

    /**
     * 평균 RPM
     * = (크랭크 합계 회전 횟수 / 소요 시간) * 60s
     **/
    public double getAverageCadence() {
        // The float cast keeps the division fractional: 90 revs over 60 s gives 90 RPM.
        return durationInSecond > 0 ? (float) totalCrankRevs / durationInSecond * TimeUnit.MINUTES.toSeconds(1) : 0d;
    }

    /**
     * 평균 출력
     */
    public double getAveragePower() {
        // Uses the force BluetoothManager reports at call time, so repeated calls can differ.
        return getAverageSpeed() * BluetoothManager.getForce();
    }

    /**
     * 총 소모 출력
     */
    public double getTotalPower() {
        // Average power multiplied by total seconds.
        return getAveragePower() * durationInSecond;
    }

    public double getResistance() {
        return mResistance;
    }

    public void setResistance(double resistance) {
        mResistance = resistance;
    }
}
