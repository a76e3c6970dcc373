/*
 * Builds, for a screen's full class name, the Intent its callers would start it with, so tests can
 * open each screen on its own. Most cases call the screen's own static starter on a host activity
 * and then take the started Intent back from the host's Robolectric shadow, so the extras match
 * the ones the app itself puts in. A few cases build or return the Intent directly, and unknown
 * names give null. Private helpers supply the data: a photo copied into the cache dir, beans
 * parsed from JSON literals, and seed records fetched with blocking calls through the app's
 * repositories.
 */
package com.solsator.fitzero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.component.videoplayer.VideoPlayerActivity;
import com.solsator.fitzero.data.bean.model.Badge;
import com.solsator.fitzero.data.bean.model.CyclingTrainingResult;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.SlomoActionModel;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.model.TrainingPlanHistory;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.data.bean.vo.TrainPlanWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.ui.activity.CategoryTraineesActivity;
import com.solsator.fitzero.ui.activity.CropImageActivity;
import com.solsator.fitzero.ui.activity.CustomCameraActivity;
import com.solsator.fitzero.ui.activity.CustomGalleryActivity;
import com.solsator.fitzero.ui.activity.CustomPhotoEditActivity;
import com.solsator.fitzero.ui.activity.CustomPhotoShowActivity;
import com.solsator.fitzero.ui.activity.CustomPostFeedActivity;
import com.solsator.fitzero.ui.activity.CustomPunchActivity;
import com.solsator.fitzero.ui.activity.InitUserInfo1Activity;
import com.solsator.fitzero.ui.activity.InitUserInfo2Activity;
import com.solsator.fitzero.ui.activity.PlayVideoActivity;
import com.solsator.fitzero.ui.activity.ServiceDialogActivity;
import com.solsator.fitzero.ui.activity.TrainInstructionHintActivity;
import com.solsator.fitzero.ui.activity.WeiboShareActivity;
import com.solsator.fitzero.ui.logon.activity.ForgetPasswordActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.recommend_and_like.RecommendAndLikeUserListActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail.TopicDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_location.ChooseLocationActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_tag.SelectTopicActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish.PostFeedAndShareActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.StickerThemeSelectorActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.choose_ratio.PhotoRatioActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.image_viewer.ViewPictureActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle.choose_mode.SelectPuzzleModeActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer.ViewAndSavePictureActivity;
import com.solsator.fitzero.ui.module.main.live.CyclingTrainingCompleteActivity;
import com.solsator.fitzero.ui.module.main.live.detail.VideoLiveDetailActivity;
import com.solsator.fitzero.ui.module.main.live.detail.playback.PlaybackVideoDetailActivity;
import com.solsator.fitzero.ui.module.main.live.live_introduction.LiveVideoIntroductionActivity;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.BadgeDetailActivity;
import com.solsator.fitzero.ui.module.main.profile.data_center.DataCenterActivity;
import com.solsator.fitzero.ui.module.main.profile.data_center.training_record.TrainingRecordActivity;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.module.main.profile.idols_fans.IdolsAndFansActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.unbind_phone.UnbindPhoneActivity;
import com.solsator.fitzero.ui.module.main.training.calendar.PunchCalendarActivity;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson.ClassificationLevel1Activity;
import com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list.TrainingLessonSortActivity;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.difficulty_detail.DifficultyDetailActivity;
import com.solsator.fitzero.ui.module.main.training.plan.finish_plan.FinishPlanActivity;
import com.solsator.fitzero.ui.module.main.training.plan.plan_detail.PlanDetailActivity;
import com.solsator.fitzero.ui.module.main.training.plan.plan_history.TrainingPlanHistoryFragment;
import com.solsator.fitzero.ui.module.main.training.plan.settings.FeedbackPlanDialog;
import com.solsator.fitzero.ui.module.main.training.plan.settings.TrainingPlanMenuActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.DistanceRunActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.TimeRunActivity;
import com.solsator.fitzero.ui.module.main.training.running.fragment.RunningSettingFragment;
import com.solsator.fitzero.ui.module.main.training.step.PacerActivity;
import com.solsator.fitzero.ui.module.main.training.step.StepsGoalActivity;
import com.solsator.fitzero.ui.module.main.training.step.StepsHistoryActivity;
import com.solsator.fitzero.ui.module.main.training.training_result.LessonTrainingResultActivity;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;
import com.solsator.fitzero.ui.module.web.coach_certification.CoachCertificationWebViewActivity;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.solsator.fitzero.ui.profile.activity.CompleteUserInfoActivity;
import com.solsator.fitzero.ui.search.activity.SearchActivity;
import com.solsator.fitzero.ui.training.activity.LanscapeSlomoActionActivity;
import com.solsator.fitzero.ui.training.activity.PunchDetailActivity;
import com.solsator.fitzero.ui.training.activity.SlomoActionActivity;
import com.solsator.thirdparty.ThirdPartyActivity;
import com.solsator.thirdparty.auth.AuthType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * The Intent each screen's callers start it with: the app's own starter called from a host screen
 * (the Intent it starts is taken back), else the callers' keys and types. Values are small and
 * plausible, their ids those of the replacement server's seed data. Null: the callers pass no extras.
 */
final class ScreenIntents {

    /**
     * Holds only static methods, so there are no instances.
     */
    private ScreenIntents() {
    }

    /**
     * The host should have no starts left unconsumed before this call, since the result is the
     * earliest Intent queued on its shadow. Screens whose starters fetch from the repositories
     * block until the server answers.
     */
    static Intent of(Activity host, String screen) throws IOException {
        // The photo is created on the first call and reused after that.
        String photo = photoFile(host).getAbsolutePath();
        // The bundle is made fresh on each call, so cases that add keys to it (the post form and
        // the post-and-share screen) do not leak those keys into later calls.
        Bundle post = new Bundle(); // what the camera flow carries from the training result screen
        post.putInt("extra_camera_from_where", 3);
        post.putLong("extra_training_finish_id", 1);
        post.putString(CustomPhotoShowActivity.EXTRA_IMAGE_PATH, photo);
        post.putString("extra_temp_file_path", photo);
        // The prefix is stripped so the cases can use short names. The third-party screen lives
        // outside that package, so its case keeps the full name.
        switch (screen.replace("com.solsator.fitzero.", "")) {
            case "component.videoplayer.VideoPlayerActivity":
                // the lesson detail screen's script, as the server gives it
                VideoPlayerActivity.start(host, RepositoryFactory.getTrainingRepo().getPlayScript("1").toBlocking().single().getData());
                break;
            case "ui.activity.CategoryTraineesActivity":
                CategoryTraineesActivity.startWithCategoryId(host, 1);
                break;
            case "ui.activity.CropImageActivity": // startAvatarCrop, from a fragment
                // The crop screen is started from a fragment rather than through a starter on the
                // host, so its Intent is built here and returned without going through the shadow.
                // Both ratio extras are 1, so the crop is square.
                return new Intent(host, CropImageActivity.class).setData(Uri.fromFile(new File(photo)))
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(host.getCacheDir(), "cropped.png")))
                        .putExtra(CropImageActivity.RATIO_X, 1).putExtra(CropImageActivity.RATIO_Y, 1)
                        .putExtra("title", "avatar");
            case "ui.activity.CustomPhotoShowActivity":
                CustomPhotoShowActivity.start(host, post);
                break;
            case "ui.activity.CustomPhotoEditActivity":
                CustomPhotoEditActivity.start(host, post);
                break;
            case "ui.activity.CustomPostFeedActivity":
                post.putLong("extra_tag_id", 1);
                post.putString("extra_tag_name", "Workout stickers");
                CustomPostFeedActivity.start(host, post);
                break;
            case "ui.activity.CustomPunchActivity": // after the training, whose files were downloaded
                // The category's background_image is the server URL set in category().
                // downloaded() puts the photo where the downloader would store that URL's file, so
                // the punch screen finds the file as already downloaded.
                CategoryResult category = bean(CategoryResult.class, category());
                downloaded(host, category.background_image, new File(photo));
                CustomPunchActivity.start(host, category);
                break;
            case "ui.activity.InitUserInfo2Activity":
                InitUserInfo2Activity.startForModify(host);
                break;
            case "ui.activity.PlayVideoActivity":
                PlayVideoActivity.start(host, bean(CategoryResult.class, category()));
                break;
            case "ui.activity.WeiboShareActivity":
                WeiboShareActivity.startWithPath(host, "Leg day done", "http://127.0.0.1/feed/1", photo);
                break;
            case "ui.module.main.explore.feed_detail.feed.FeedDetailActivity":
                FeedDetailActivity.start(host, "1", "timeline");
                break;
            case "ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity":
                VideoFeedDetailActivity.start(host, "1");
                break;
            case "ui.module.main.explore.post_feed.take_picture.add_sticker.StickerThemeSelectorActivity":
                StickerThemeSelectorActivity.start(host, photo, 1f, 1);
                break;
            case "ui.module.main.explore.post_feed.take_picture.choose_ratio.PhotoRatioActivity":
                PhotoRatioActivity.start(host, photo, 1);
                break;
            case "ui.module.main.explore.post_feed.take_picture.image_viewer.ViewPictureActivity":
                ViewPictureActivity.start(host, new File(photo));
                break;
            case "ui.module.main.explore.post_feed.take_picture.puzzle.choose_mode.SelectPuzzleModeActivity":
                // The same path is passed twice, so the puzzle gets two pictures.
                SelectPuzzleModeActivity.start(host, new ArrayList<>(Arrays.asList(photo, photo)), 1);
                break;
            case "ui.module.main.explore.timeline.image_viewer.ViewAndSavePictureActivity":
                // startSmooth takes a view to start its transition from; here it gets a new View
                // created on the host.
                ViewAndSavePictureActivity.startSmooth(host, Uri.fromFile(new File(photo)).toString(), new View(host));
                break;
            case "ui.module.main.profile.badge.detail.BadgeDetailActivity":
                // The badge screen takes a list, which here holds a single badge parsed from JSON.
                BadgeDetailActivity.launchAsMoreBadges(host, Collections.singletonList(bean(Badge.class,
                        "{id:1,name:'First training',image:'/media/badge.png',type:'training',amount:1}")));
                break;
            case "ui.module.main.training.free.sort_lesson_list.TrainingLessonSortActivity":
                TrainingLessonSortActivity.start(host, new ArrayList<>(Collections.singletonList(
                        bean(Lesson.class, "{id:1,name:'Leg strength day 1',index:1,image:'/media/course.png'}"))));
                break;
            case "ui.module.main.training.plan.finish_plan.FinishPlanActivity":
                FinishPlanActivity.start(host, bean(TrainingPlanHistory.class, "{id:1,name:'Two weeks to a stronger body',"
                        + "image:'/media/plan.png',duration:120,count:8,calorie:900,ratio:100,start_time:1700000000000}"));
                break;
            case "ui.module.main.training.plan.plan_detail.PlanDetailActivity":
                PlanDetailActivity.startFromLink(host, "1");
                break;
            case "ui.module.main.training.plan.settings.TrainingPlanMenuActivity":
                // The plan detail is wrapped as the menu screen's starter expects; false and null
                // are the values that starter is called with here.
                TrainingPlanMenuActivity.start(host, new TrainPlanWrapper(bean(TrainingPlanDetail.class, PLAN)), false, null);
                break;
            case "ui.training.activity.PunchDetailActivity":
                PunchDetailActivity.start(host, bean(NewPunchResult.class, "{keep_count:3,month_punch:5,punch_total:12,"
                        + "user_lessons:[{category_id:1,category_name:'Leg strength'}]}"), "training");
                break;
            case "ui.training.activity.SlomoActionActivity":
                SlomoActionActivity.launch(host, 0, slomoActions());
                break;
            case "ui.training.activity.LanscapeSlomoActionActivity":
                LanscapeSlomoActionActivity.start(host, 0, slomoActions());
                break;
            case "ui.module.main.explore.post_feed.choose_tag.SelectTopicActivity":
                SelectTopicActivity.launchForTopic(host, 1);
                break;
            case "ui.module.main.training.calendar.PunchCalendarActivity":
                PunchCalendarActivity.start(host, "profile");
                break;
            case "ui.activity.SearchActivity":
                // This class is written out in full because the imported SearchActivity is the one
                // in ui.search.activity. The two classes share a simple name but take different
                // arguments.
                com.solsator.fitzero.ui.activity.SearchActivity.start(host, "13800000002");
                break;
            case "ui.search.activity.SearchActivity":
                // The import resolves this one, which is started with a search scope.
                SearchActivity.start(host, SearchActivity.SearchScope.Lesson);
                break;
            case "ui.activity.ServiceDialogActivity":
                ServiceDialogActivity.start(host, 1);
                break;
            case "ui.logon.activity.ForgetPasswordActivity":
                ForgetPasswordActivity.start(host, "13800000001");
                break;
            case "ui.module.main.explore.plaza.hot_topic.detail.TopicDetailActivity":
                TopicDetailActivity.start(host, 1);
                break;
            case "ui.module.main.profile.homepage.ProfileActivity": // another user's page
                ProfileActivity.start(host, "2");
                break;
            case "ui.module.main.profile.data_center.training_record.TrainingRecordActivity":
                TrainingRecordActivity.start(host, TrainingRecordActivity.TYPE_TRAINING);
                break;
            case "ui.module.main.profile.settings.account_manager.unbind_phone.UnbindPhoneActivity":
                UnbindPhoneActivity.start(host, "13800000001", 1);
                break;
            case "ui.module.main.training.free.add_lesson.classification_lesson.ClassificationLevel1Activity":
                ClassificationLevel1Activity.start(host, "1");
                break;
            case "ui.module.main.training.running.activity.DistanceRunActivity":
                // getIntent only builds the Intent and starts nothing, so it is returned directly
                // instead of being read from the shadow.
                return DistanceRunActivity.getIntent(host, 5f);
            case "ui.module.main.training.running.activity.TimeRunActivity":
                return TimeRunActivity.getIntent(host, 1800);
            case "ui.module.main.training.running.activity.RunningSimpleFragmentActivity":
                // The case key is the container activity, but the start goes through a fragment's
                // starter. The same holds for the next two cases, where SimpleFragmentActivity and
                // DialogContainerActivity are reached through a fragment and a dialog.
                RunningSettingFragment.start(host);
                break;
            case "ui.module.base.activity.SimpleFragmentActivity":
                TrainingPlanHistoryFragment.start(host);
                break;
            case "ui.module.base.activity.DialogContainerActivity":
                FeedbackPlanDialog.show(host, 1, "Two weeks to a stronger body", 3);
                break;
            case "ui.module.main.training.step.PacerActivity":
                PacerActivity.start(host, 3200);
                break;
            case "ui.module.main.training.step.StepsHistoryActivity":
                StepsHistoryActivity.start(host, "Steps");
                break;
            case "ui.module.main.training.step.StepsGoalActivity":
                StepsGoalActivity.start(host, 8000, 6500);
                break;
            case "ui.module.main.explore.post_feed.CreateFeedActivity":
                CreateFeedActivity.start(host, 2);
                break;
            case "ui.module.main.explore.feed_detail.recommend_and_like.RecommendAndLikeUserListActivity":
                RecommendAndLikeUserListActivity.start(host, "1", 0);
                break;
            case "ui.module.main.profile.idols_fans.IdolsAndFansActivity":
                IdolsAndFansActivity.start(host, "1", 0);
                break;
            case "ui.module.main.training.lesson_detail.difficulty_detail.DifficultyDetailActivity":
                DifficultyDetailActivity.start(host, 1, "Beginner");
                break;
            case "ui.module.web.blog.BlogDetailWebViewActivity":
                BlogDetailWebViewActivity.start(host, "3");
                break;
            case "ui.module.web.coach_certification.CoachCertificationWebViewActivity":
                CoachCertificationWebViewActivity.startCertApply(host, "1");
                break;
            case "ui.module.web.common.CommonWebViewActivity":
                CommonWebViewActivity.startUserAgreement(host);
                break;
            case "ui.activity.CustomGalleryActivity":
                CustomGalleryActivity.start(host, 3);
                break;
            case "ui.profile.activity.CompleteUserInfoActivity":
                CompleteUserInfoActivity.startNewTask(host, 0, "13800000001");
                break;
            case "com.solsator.thirdparty.ThirdPartyActivity":
                ThirdPartyActivity.startAuth(host, AuthType.WECHAT);
                break;
            case "ui.module.main.live.detail.VideoLiveDetailActivity":
                // Each live screen gets the seed record that live() fetches from the server.
                VideoLiveDetailActivity.launch(host, live("1"));
                break;
            case "ui.module.main.live.detail.playback.PlaybackVideoDetailActivity":
                PlaybackVideoDetailActivity.launch(host, live("2"));
                break;
            case "ui.module.main.live.live_introduction.LiveVideoIntroductionActivity":
                LiveVideoIntroductionActivity.launch(host, live("1"));
                break;
            case "ui.module.main.live.CyclingTrainingCompleteActivity":
                CyclingTrainingCompleteActivity.start(host, new CyclingTrainingResult(live("1"), 5200, 180, 3400, 1200000, 1500000));
                break;
            case "ui.module.main.training.training_result.LessonTrainingResultActivity": // as the lesson player ends
                // The result carries the finished lesson, parsed like the one for the lesson sort
                // screen, along with an empty list.
                LessonTrainingResultActivity.start(host, new CustomPunchVO(720000L, new ArrayList<>(),
                        bean(Lesson.class, "{id:1,name:'Leg strength day 1',index:1,image:'/media/course.png'}")));
                break;
            case "ui.activity.TrainInstructionHintActivity":
                TrainInstructionHintActivity.start(host, bean(CategoryResult.class, category()));
                break;
            case "ui.module.main.explore.post_feed.choose_location.ChooseLocationActivity":
                ChooseLocationActivity.start(host, null, 1);
                break;
            case "ui.activity.CustomCameraActivity": // from the gallery, with its extras
                // The camera reads the same bundle as the photo screens, carried here as the
                // extras of an Intent.
                CustomCameraActivity.start(host, new Intent().putExtras(post));
                break;
            case "ui.module.main.explore.post_feed.post_finish.PostFeedAndShareActivity": // the post form's Post
                post.putString("extra_sticker_name", "Workout stickers");
                post.putString("extra_feed_text", "Leg day done");
                post.putLong("extra_sticker_id", 1);
                HashMap<String, String> params = new HashMap<>();
                params.put("text", "Leg day done");
                params.put("theme_ids", "1");
                params.put("image_ratio", "0");
                params.put("citycode", "021");
                params.put("adcode", "310000");
                params.put("is_private", "0");
                // The form's fields go in a map of strings, as the post request sends them, along
                // with the photo file.
                PostFeedAndShareActivity.start(host, post, params, new File(photo), 153);
                break;
            case "ui.activity.InitUserInfo1Activity": // after a third-party sign-in, with its profile
                // Built directly, because it is reached after a third-party sign-in rather than
                // through a starter. The avatar URL points at the test server so the image can
                // load.
                return new Intent(host, InitUserInfo1Activity.class).putExtra("avatar", ApiServer.getServer() + "/media/avatar.png")
                        .putExtra("username", "Newcomer").putExtra("gender", "1");
            case "ui.module.main.profile.data_center.DataCenterActivity":
                DataCenterActivity.start7DayAccumulateData(host);
                break;
            default:
                // Names that are not listed return before the shadow is read, so no queued start
                // is consumed.
                return null;
        }
        // Every starter case ends here. The shadow gives the earliest Intent the host started, or
        // null if it started none.
        return shadowOf(host).getNextStartedActivity();
    }

    /** A lesson of the seed, with its first action and a break, as the lesson detail screens hand on. */
    private static String category() {
        // The background image URL is built from ApiServer.getServer(), so it points at the
        // running server and matches the path that downloaded() maps. The lesson has one timed
        // action and one break marked by is_break.
        return "{id:1,name:'Leg strength',background_image:'" + ApiServer.getServer() + "/media/course.png',"
            + "duration_in_minute:15,calorie_count:120,lesson:{id:1,category_id:1,name:'Leg strength day 1',actions:["
            + "{id:1,name:'Squat',preview_duration_in_second:5,duration_in_second:40,reps:'12',video:'/media/video.mp4',"
            + "preview_video:'/media/video.mp4',sound:'/media/sound.mp3'},"
            + "{id:5,name:'Rest',duration_in_second:20,is_break:1}]}}";
    }

    /** A plan in progress: one stage, today a training day. */
    private static final String PLAN = "{plan:{id:1,name:'Two weeks to a stronger body',image:'/media/plan.png',"
            + "stages:[{id:1,desc:'Week 1',days:[{date:" + System.currentTimeMillis() / 1000
            + ",date_type:1,tasks:[{index:0,task_type:1,is_finished:0,meta:{id:1,name:'Leg strength day 1'}}]}]}]}}";

    private static ArrayList<SlomoActionModel> slomoActions() {
        // A single action, passed with start index 0 by both slow-motion screens.
        return new ArrayList<>(Collections.singletonList(
                new SlomoActionModel("1", "/media/video.mp4", "Squat", "/media/action.png", false, 28)));
    }

    /** A file as the downloader leaves it: where DownloadService puts it (the library keeps no record of a finished download). */
    private static void downloaded(Context context, String url, File file) throws IOException {
        // TutorialUtils gives the path where the app looks for a URL's download. mkdirs creates
        // the folders, which may not exist yet in a fresh sandbox.
        File target = TutorialUtils.getDownloadFile(context, url);
        target.getParentFile().mkdirs();
        // REPLACE_EXISTING lets later calls overwrite a file copied earlier.
        Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** A live ride of the seed, as the live list's screens get it from the server. */
    private static TrainingVideo live(String id) {
        // Fetched with a blocking call, so the screen gets the record exactly as the server
        // returns it.
        return RepositoryFactory.getOtherRepo().getLiveDetail(id).toBlocking().single().getData();
    }

    private static <T> T bean(Class<T> type, String json) {
        // Parsing goes through the app's own GsonUtils, so the beans are read the way the app
        // reads server JSON.
        return GsonUtils.fromJson(json, type);
    }

    /** A photo as the camera leaves one: a file in the app's cache dir. */
    private static File photoFile(Activity host) throws IOException {
        // The file name is fixed, so every call within one sandbox shares the same photo.
        File photo = new File(host.getCacheDir(), "photo1.png");
        if (!photo.exists()) {
            // The picture comes from the test resources and is copied only when the cache file is
            // missing.
            try (InputStream in = ScreenIntents.class.getResourceAsStream("/server/media/photo1.png")) {
                Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return photo;
    }
}
