/*
 * Paged story query for story/query_v2 whose response decodes into a list of StoryResult. It is
 * either date-ordered, through the single-argument constructor, or filtered by theme_id; getParams
 * sends only the fields that are positive, plus offset.
 */
package com.solsator.fitzero.io.net;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class StoryQueryV2 extends ApiRequestContent<ArrayList<StoryResult>> {
   private int order_by_date;
   private long theme_id;
   private int offset;
   private int limit;
   private int expireTime = 0;

   public StoryQueryV2(int offset) {
      this.order_by_date = 1;
      this.offset = offset;
   }

   /**
    * new StoryQueryV2(4L, 0) sends theme_id=4 and offset=0; order_by_date stays 0 and is omitted.
    */
   public StoryQueryV2(long theme_id, int offset) {
      this.theme_id = theme_id;
      this.offset = offset;
   }

   @Override
   public int getRequestMethod() {
      return 1;
   }

   @Override
   public String getRelativeUrl() {
      return "story/query_v2";
   }

   @Override
   public void getParams(Map<String, String> params) {
      if(this.order_by_date > 0) {
         params.put("order_by_date", String.valueOf(this.order_by_date));
      }

      if(this.theme_id > 0L) {
         params.put("theme_id", String.valueOf(this.theme_id));
      }

      // offset is sent unconditionally, so the first page goes out as offset=0.
      params.put("offset", String.valueOf(this.offset));
      if(this.limit > 0) {
         params.put("limit", String.valueOf(this.limit));
      }

   }

   @Override
   public long getCacheExpireTime() {
      return super.getCacheExpireTime();
   }

   @Override
   public Type getType() {
      return (new TypeToken<ArrayList<StoryResult>>() {
      }).getType();
   }
}
