/*
 * Builds a paged story query against story/query whose response decodes into a list of
 * StoryResult. Each constructor picks a mode: date-ordered, by sticker, or by author with a limit;
 * getParams sends only the fields that mode set, plus offset.
 */
package com.solsator.fitzero.io.net;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class StoryQuery extends ApiRequestContent<ArrayList<StoryResult>> {
   private int order_by_date;
   private int offset;
   private int limit;
   private long stickerId;
   private long authorId;
   private int expireTime = 0;

   public StoryQuery(int offset) {
      this.order_by_date = 1;
      this.offset = offset;
   }

   /**
    * The long first argument tells this apart from the int offset constructor; new StoryQuery(7L,
    * 20) sends only sticker_id=7 and offset=20.
    */
   public StoryQuery(long stickerId, int offset) {
      this.stickerId = stickerId;
      this.offset = offset;
   }

   public StoryQuery(long authorId, int offset, int limit) {
      this.authorId = authorId;
      this.offset = offset;
      this.limit = limit;
   }

   @Override
   public int getRequestMethod() {
      return 1;
   }

   @Override
   public String getRelativeUrl() {
      return "story/query";
   }

   @Override
   public void getParams(Map<String, String> params) {
      // Zero or negative values count as unset, so each key is added only when positive; offset is
      // the one key always sent, even at 0.
      if(this.order_by_date > 0) {
         params.put("order_by_date", String.valueOf(this.order_by_date));
      }

      if(this.authorId > 0L) {
         params.put("author_id", String.valueOf(this.authorId));
      }

      if(this.stickerId > 0L) {
         params.put("sticker_id", String.valueOf(this.stickerId));
      }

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
