/*
 * Describes a request to category/training_advice that sends no parameters, and supplies a Gson
 * TypeToken so the response decodes into a CategoryAdviceResult.
 */
package com.solsator.fitzero.io.net;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryAdviceResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class CategoryTrainingAdvice extends ApiRequestContent<CategoryAdviceResult> {
   @Override
   public int getRequestMethod() {
      return 0;
   }

   @Override
   public String getRelativeUrl() {
      return "category/training_advice";
   }

   @Override
   public void getParams(Map<String, String> params) {
   }

   @Override
   public Type getType() {
      // Gson uses this Type for decoding; the type is a plain class here, so the token just wraps
      // CategoryAdviceResult.
      return (new TypeToken<CategoryAdviceResult>() {
      }).getType();
   }
}
