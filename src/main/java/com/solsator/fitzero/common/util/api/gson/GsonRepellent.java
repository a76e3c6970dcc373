package com.solsator.fitzero.common.util.api.gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field注解，可使用Gson序列化时排除该字段。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonRepellent {
}
