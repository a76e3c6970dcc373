/*
 * Sends a lesson punch after training with the lesson id, an image and text, and decodes the reply
 * into LessonPunchAfterTrainingResult. On success it posts a FeedEvent on the main thread and
 * updates the stored user's punch count and time before passing the data on. The punch-day count
 * given to the constructor is not sent as a parameter; it is only written into the local user.
 */
package com.solsator.fitzero.io.net;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.LessonPunchAfterTrainingResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.FeedEvent;
import com.solsator.fitzero.global.UserManager;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.util.BusProvider;

import java.lang.reflect.Type;
import java.util.Map;

public class LessonPunchAfterTraining extends ApiRequestContent<LessonPunchAfterTrainingResult> {
   private final long id;
   private final String image;
   private final String text;
   private final int punchDays;

   public LessonPunchAfterTraining(long id, String image, String text, int punchDays) {
      this.id = id;
      this.image = image;
      this.text = text;
      this.punchDays = punchDays;
   }

   @Override
   public int getRequestMethod() {
      return 1;
   }

   @Override
   public String getRelativeUrl() {
      return "lesson/punch_after_training";
   }

   @Override
   public void getParams(Map<String, String> params) {
      params.put("id", String.valueOf(this.id));
      params.put("image", this.image);
      params.put("text", this.text);
   }

   @Override
   public Type getType() {
      return (new TypeToken<LessonPunchAfterTrainingResult>() {
      }).getType();
   }

   @Override
   public long getCacheExpireTime() {
      return -1L;
   }

   @Override
   public LessonPunchAfterTrainingResult onSuccessPreparing(LessonPunchAfterTrainingResult responseData) {
      BusProvider.mainThreadPost(new FeedEvent(0L, true));
      UserResult user = UserManager.getUser();
      user.punch = this.punchDays;
      // punch_at is kept in whole seconds: 12,345 ms gives 12, with the remainder dropped by
      // integer division.
      user.punch_at = System.currentTimeMillis() / 1000L;
      UserManager.saveUser(user);
      return super.onSuccessPreparing(responseData);
   }
}
