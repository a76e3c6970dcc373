/*
 * Holds profile edits until they are saved, and uploads a new avatar. init fills the view from the
 * logged-in user and empties the pending map, and updateProfile records each changed field by key.
 * back asks about saving only when edits are pending. saveProfile checks and normalizes the
 * pending values and sends them in one request; on success it posts a profile event, plus a diet
 * event when gender, birthday, height or weight changed, then finishes the activity. uploadAvatar
 * uploads the image and sends the returned path as the avatar field.
 */
package com.solsator.fitzero.ui.module.main.profile.edit_info;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.QiniuUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.event.DietaryGuidelinesEvent;
import com.solsator.fitzero.bean.event.ProfileEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.UserSubscriber;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EditProfilePresenter implements EditProfileContract.Presenter {

  /**
   * Matches runs of non-digits, empty runs included; replacing every match with "" keeps only the
   * digits, so "170cm" becomes "170".
   */
  private static final String NON_NUM_REGEX = "\\D*";

  /**
   * Set by attachView and cleared by detachView; init and the avatar success callback call it, so
   * they need an attached view.
   */
  private EditProfileContract.View mView;

  /**
   * Pending changes keyed by request field name. A key that is present counts as a change even if
   * its value equals the saved one, and saveProfile rewrites some values in place.
   */
  private Map<String, String> mUpdateInfo = new HashMap<>();

  @Override
  public void attachView(EditProfileContract.View view) {
    mView = view;
  }

  @Override
  public void detachView() {
    mView = null;
  }

  @Override
  public void init() {
    UserResult user = LoggedInUser.getUserInfo();
    mView.setAvatar(user.getAvatar());
    mView.setUser(user);
    // Starts with no pending changes, so back finishes without asking until updateProfile is
    // called.
    mUpdateInfo.clear();
  }

  private boolean isUpdated() {
    return mUpdateInfo.size() > 0;
  }

  @Override
  public void back(final BaseActivity activity) {
    // With pending edits, the confirm button saves (which finishes on success) and the cancel
    // button discards them by finishing.
    if (isUpdated()) {
      new AlertDialog.Builder(activity)
          .setMessage(R.string.dialog_quit_message)
          .setPositiveButton(R.string.dialog_quit_btn_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              saveProfile(activity);
            }
          })
          .setNegativeButton(R.string.dialog_quit_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              activity.finish();
            }
          })
          .show();
    } else {
      activity.finish();
    }
  }

  @Override
  public void saveProfile(final BaseActivity activity) {
    // Only a present key is checked, so an unchanged username is not validated; an empty new one
    // aborts and nothing is sent.
    if (mUpdateInfo.containsKey("username") && TextUtils.isEmpty(mUpdateInfo.get("username"))) {
      BlockLoadingDialog.showFailure(R.string.error_empty_username);
      return;
    }

    if (mUpdateInfo.containsKey("signature")) {
      String signature = mUpdateInfo.get("signature");
      // Length is measured by StringUtils.getRealLength, and anything over 20 of its units aborts
      // the save.
      if (StringUtils.getRealLength(signature) > 20) {
        BlockLoadingDialog.showFailure(R.string.error_limited_signature);
        return;
      }
    }

    boolean dietaryChanged = false;

    if (mUpdateInfo.containsKey("gender")) {
      String gender = mUpdateInfo.get("gender");
      // The label 男, or an already converted "1", becomes "1"; any other value becomes "0".
      mUpdateInfo.put("gender", "男".equals(gender) || "1".equals(gender) ? "1" : "0");
      dietaryChanged = true;
    }
    // Year and month are merged into one birthday, starting from the stored one (seconds scaled to
    // milliseconds) or January 1992 when it is 0. For example, a stored 0 with only month "3"
    // gives March 1992, with day and time taken from the current moment.
    if (mUpdateInfo.containsKey("birthday_year") || mUpdateInfo.containsKey("birthday_month")) {
      Calendar calendar = Calendar.getInstance();
      long birthday = LoggedInUser.getUserInfo().birthday * 1000L;
      if (birthday == 0L) {
        calendar.set(Calendar.YEAR, 1992);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
      } else {
        calendar.setTimeInMillis(birthday);
      }

      if (mUpdateInfo.containsKey("birthday_year")) {
        calendar.set(Calendar.YEAR, Integer.parseInt(findNums(mUpdateInfo.get("birthday_year"))));
      }
      if (mUpdateInfo.containsKey("birthday_month")) {
        // Calendar months start at 0, so an entry of "3" sets 2, which is March.
        calendar.set(Calendar.MONTH, Integer.parseInt(findNums(mUpdateInfo.get("birthday_month"))) - 1);
      }
      // Written back in seconds; the birthday_year and birthday_month keys stay in the map and are
      // sent as well.
      mUpdateInfo.put("birthday", String.valueOf(calendar.getTimeInMillis() / 1000));
      dietaryChanged = true;
    }

    if (mUpdateInfo.containsKey("height")) {
      String height = findNums(mUpdateInfo.get("height"));
      mUpdateInfo.put("height", height);
      dietaryChanged = true;
    }
    if (mUpdateInfo.containsKey("weight")) {
      String weight = findNums(mUpdateInfo.get("weight"));
      mUpdateInfo.put("weight", weight);
      dietaryChanged = true;
    }

    // Copied to a final local because the anonymous subscriber reads it.
    final boolean finalDietaryChanged = dietaryChanged;

    // Shows the loading dialog on subscribe and dismisses it after success or error; the
    // subscription is handed to the activity to hold.
    Subscription subscription = RepositoryFactory.getUserRepo().updateUserInfo(mUpdateInfo)
        .compose(RxSchedulers.<Resp<UserResult>>applyIOToMainThreadSchedulers())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            BlockLoadingDialog.showLoading(activity, R.string.block_save_loading);
          }
        })
        .doAfterTerminate(new Action0() {
          @Override
          public void call() {
            BlockLoadingDialog.dismissDialog();
          }
        })
        .subscribe(new UserSubscriber() {
          @Override
          public void onSuccess(Resp<UserResult> userResultResp) {
            // The diet event is posted before onUpdateSuccess, and the activity finishes after
            // both.
            if (finalDietaryChanged) {
              BusUtils.mainThreadPost(DietaryGuidelinesEvent.replaceEvent());
            }
            onUpdateSuccess(activity);
            activity.finish();
          }
        });
    activity.addSubscription(subscription);
  }

  @Override
  public void uploadAvatar(final BaseActivity activity, File imageFile) {
    // The upload emits the stored path, which flatMap turns into a one-field avatar update
    // subscribed on the IO scheduler.
    Subscription subscription =
        QiniuUtils.uploadFileToQiniu(activity, imageFile, QiniuUtils.FileType.JPG)
            .flatMap(new Func1<String, Observable<Resp<UserResult>>>() {
              @Override
              public Observable<Resp<UserResult>> call(String path) {
                Map<String, String> params = new HashMap<>(1);
                params.put("avatar", path);
                return RepositoryFactory.getUserRepo().updateUserInfo(params).subscribeOn(Schedulers.io());
              }
            })
            .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                BlockLoadingDialog.showLoading(activity, R.string.block_upload_image_loading);
              }
            })
            .compose(RxSchedulers.<Resp<UserResult>>applyMainToMainSchedulers())
            .subscribe(new UserSubscriber() {
              @Override
              public void onSuccess(Resp<UserResult> userResultResp) {
                mView.setAvatar(userResultResp.getData().getAvatar());
                onUpdateSuccess(activity);
              }

              // Only the failure path dismisses the loading dialog here, after the default
              // handling; success goes through onUpdateSuccess instead.
              @Override
              public void onFailure(RequestException exception) {
                super.onFailure(exception);
                BlockLoadingDialog.dismissDialog();
              }
            });
    activity.addSubscription(subscription);
  }

  @Override
  public void updateProfile(String key, String value) {
    // A repeated key overwrites the earlier value, so only the last edit for each field is sent.
    mUpdateInfo.put(key, value);
  }

  private String findNums(String str) {
    return str.replaceAll(NON_NUM_REGEX, "");
  }

  /**
   * Shared by save and avatar upload: posts the profile-updated event on the main thread and shows
   * the save success message.
   */
  private void onUpdateSuccess(Activity activity) {
    BusUtils.mainThreadPost(ProfileEvent.createUpdateUserInfoEvent());
    BlockLoadingDialog.showSuccess(R.string.block_save_success);
  }

}
