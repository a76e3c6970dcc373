/*
 * Carries a punch reply's share token and punch count, and implements Parcelable so instances can
 * be passed between Android components.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonPunchAfterTrainingResult implements Parcelable {
   public String share_token;
   public int punch;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Write order, string then int, must match the Parcel constructor's read order, because
      // Parcel reads values back by position.
      dest.writeString(this.share_token);
      dest.writeInt(this.punch);
   }

   public LessonPunchAfterTrainingResult() {
   }

   protected LessonPunchAfterTrainingResult(Parcel in) {
      this.share_token = in.readString();
      this.punch = in.readInt();
   }

   /**
    * Android looks up CREATOR to rebuild instances from a Parcel.
    */
   public static final Creator<LessonPunchAfterTrainingResult> CREATOR = new Creator<LessonPunchAfterTrainingResult>() {
      @Override
      public LessonPunchAfterTrainingResult createFromParcel(Parcel source) {
         return new LessonPunchAfterTrainingResult(source);
      }

      @Override
      public LessonPunchAfterTrainingResult[] newArray(int size) {
         return new LessonPunchAfterTrainingResult[size];
      }
   };
}
