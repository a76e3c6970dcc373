/*
 * Requests lessons for one category from lesson/get, sending the category id as its only parameter
 * and decoding the reply into a LessonResult.
 */
package com.solsator.fitzero.io.net;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class LessonGet extends ApiRequestContent<LessonResult> {
   private long categoryId;

   public LessonGet(long categoryId) {
      this.categoryId = categoryId;
   }

   @Override
   public int getRequestMethod() {
      return 0;
   }

   @Override
   public String getRelativeUrl() {
      return "lesson/get";
   }

   @Override
   public void getParams(Map<String, String> params) {
      // The long id goes out as its decimal string, so 42 becomes "42", because params holds only
      // strings.
      params.put("category_id", String.valueOf(this.categoryId));
   }

   @Override
   public Type getType() {
      return (new TypeToken<LessonResult>() {
      }).getType();
   }

   @Override
   public LessonResult onSuccessPreparing(LessonResult responseData) {
      return super.onSuccessPreparing(responseData);
   }
}
