/*
 * Gson model for accumulated training data: a punch string and two SubDataList groups, duration
 * and calorie, each holding training, run and walk values as strings. SubDataList lazily turns
 * those strings into a float list of the usable entries plus a map from list position to TYPE_*
 * constant, so callers index by position and ask getType what that position holds.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 近期总计、总共训练数据集合
 */
public class AccumulateData {

    @SerializedName("punch")
    private String punch;
    @SerializedName("duration")
    private SubDataList duration;
    @SerializedName("calorie")
    private SubDataList calorie;
    private String desc;

    public String getPunch() {
        return punch;
    }

    public void setPunch(String punch) {
        this.punch = punch;
    }

    public SubDataList getDuration() {
        return duration;
    }

    public SubDataList getCalorie() {
        return calorie;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    //子集合表示一组包括训练、跑步、行走的数据集合
    public static class SubDataList {

        public static final int TYPE_TRAINING = 0;
        public static final int TYPE_RUN = 1;
        public static final int TYPE_WALK = 2;

        @SerializedName("training")
        private String training;
        @SerializedName("run")
        private String run;
        @SerializedName("walk")
        private String walk;
        /**
         * Both are built together by init on first access; a null mList means parsing has not run
         * yet.
         */
        private List<Float> mList;
        private Map<Integer, Integer> mTypeMap;

        public SubDataList(float trainValue, float runValue, float walkValue) {
            this.training = String.valueOf(trainValue);
            this.run = String.valueOf(runValue);
            this.walk = String.valueOf(walkValue);
        }

        /**
         * The index is a position in the filtered list, not a TYPE_* constant; e.g. with run
         * empty, index 1 is walk.
         */
        public float getSubData(int index) {
            init();
            return mList.get(index);
        }

        /**
         * Reads mTypeMap without calling init, so it depends on getSubData or getSubDataCount
         * having run first.
         */
        public int getType(int index){
            return mTypeMap.get(index);
        }

        private void init(){
            if (mList == null){
                mList = new ArrayList<>(3);
                mTypeMap = new HashMap<>(3);
                addValidValue(training, TYPE_TRAINING);
                addValidValue(run, TYPE_RUN);
                addValidValue(walk, TYPE_WALK);
            }
        }

        /**
         * Empty strings are skipped; unparsable text leaves fValue at 0 and is added as 0;
         * negatives are skipped. Example: "12.5", "", "-1" gives list [12.5] and map {0:
         * TYPE_TRAINING}.
         */
        private void addValidValue(String value, int type){
            if (!TextUtils.isEmpty(value)){
                float fValue = 0;
                try {
                    fValue = Float.parseFloat(value);
                }catch (NumberFormatException e){
                }
                if (fValue >= 0){
                    mTypeMap.put(mList.size(), type);
                    mList.add(fValue);
                }
            }
        }

        public int getSubDataCount() {
            init();
            return mList.size();
        }

        public float getTotal() {
            final int size = getSubDataCount();
            float total = 0;
            for (int i = 0; i < size; i++){
                total += mList.get(i);
            }
            return total;
        }

    }
}
