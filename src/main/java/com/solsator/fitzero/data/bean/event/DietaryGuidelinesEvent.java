/*
 * Describes a diet-guidelines change as one of two types. The private constructors force creation
 * through the two factories. replaceEvent() leaves the meal null, so getMeal() returns null for
 * TYPE_REPLACE, while recipeChangedEvent() carries the meal it was given.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.model.DietaryGuidelines;

public class DietaryGuidelinesEvent {

    public static final int TYPE_REPLACE = 1;
    public static final int TYPE_RECIPE_CHANGED = 2;

    private int mType;

    private DietaryGuidelines.Meal mMeal;

    private DietaryGuidelinesEvent(int type) {
        mType = type;
    }

    private DietaryGuidelinesEvent(int type, DietaryGuidelines.Meal meal) {
        mType = type;
        mMeal = meal;
    }

    public static DietaryGuidelinesEvent replaceEvent() {
        return new DietaryGuidelinesEvent(TYPE_REPLACE);
    }

    public static DietaryGuidelinesEvent recipeChangedEvent(DietaryGuidelines.Meal meal) {
        return new DietaryGuidelinesEvent(TYPE_RECIPE_CHANGED, meal);
    }

    public int getType() {
        return mType;
    }

    public DietaryGuidelines.Meal getMeal() {
        return mMeal;
    }

}
