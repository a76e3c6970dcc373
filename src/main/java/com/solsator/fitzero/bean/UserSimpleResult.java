/*
 * Lightweight user record that adds an author_id to the inherited user fields, with equality that
 * depends on which of id and author_id is set, plus Parcel support. newLoggedInUserLike builds one
 * from the account's current user, filling author_id rather than id, so equals compares it with
 * other author-keyed records.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsator.fitzero.global.AccountManager;

public class UserSimpleResult extends BaseUserResult implements Parcelable {
   public long author_id;

   // Equal by id when neither has an author_id, by author_id when neither has an id.
   @Override
   public boolean equals(Object o) {
      boolean equal = true;
      if(o != null && o instanceof UserSimpleResult) {
         UserSimpleResult that = (UserSimpleResult)o;
         // Example: id 3/author 0 against id 3/author 0 is equal; author 5/id 0 against id
         // 5/author 0 is not, because the first branch needs both author_ids zero and the second
         // needs both ids zero.
         if(that.author_id == 0L && this.author_id == 0L) {
            if(that.id == this.id) {
               return equal;
            }

            equal = false;
         } else {
            if(that.id == 0L && this.id == 0L) {
               if(that.author_id != this.author_id) {
                  equal = false;
               }

               return equal;
            }

            equal = false;
         }

         return equal;
      } else {
         return false;
      }
   }

   public static UserSimpleResult newLoggedInUserLike() {
      UserResult user = AccountManager.getUser();
      UserSimpleResult userSimpleResult = new UserSimpleResult();
      // The user's id goes into author_id while id stays 0; signature is not copied.
      userSimpleResult.author_id = user.id;
      userSimpleResult.avatar = user.avatar;
      userSimpleResult.username = user.username;
      userSimpleResult.verify = user.verify;
      userSimpleResult.medal = user.medal;
      return userSimpleResult;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Fields are written in exactly the order the Parcel constructor reads them, so adding a
      // field means changing both methods.
      dest.writeLong(this.author_id);
      dest.writeLong(this.id);
      dest.writeString(this.avatar);
      dest.writeString(this.username);
      dest.writeString(this.signature);
      dest.writeString(this.verify);
      dest.writeInt(this.medal);
   }

   public UserSimpleResult() {
   }

   UserSimpleResult(Parcel in) {
      this.author_id = in.readLong();
      this.id = in.readLong();
      this.avatar = in.readString();
      this.username = in.readString();
      this.signature = in.readString();
      this.verify = in.readString();
      this.medal = in.readInt();
   }

   public static final Creator<UserSimpleResult> CREATOR = new Creator<UserSimpleResult>() {
      @Override
      public UserSimpleResult createFromParcel(Parcel source) {
         return new UserSimpleResult(source);
      }

      @Override
      public UserSimpleResult[] newArray(int size) {
         return new UserSimpleResult[size];
      }
   };
}
