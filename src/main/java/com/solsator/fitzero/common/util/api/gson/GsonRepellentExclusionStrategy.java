/*
 * Registered with a GsonBuilder, this strategy skips any field that carries @GsonRepellent,
 * checking field by field, and never skips a whole class.
 */
package com.solsator.fitzero.common.util.api.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Leaves out of Gson's output every field marked @GsonRepellent.
 */
public class GsonRepellentExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(GsonRepellent.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
