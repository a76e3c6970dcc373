package com.solsator.fitzero.ui.module.main.training.plan;

import static com.solsator.fitzero.JobWalk.asked;
import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.solsator.fitzero.JobWalk;
import com.solsator.fitzero.R;
import com.solsator.fitzero.component.videoplayer.VideoPlayerActivity;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.base.activity.DialogContainerActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.plan.finish_plan.FinishPlanActivity;
import com.solsator.fitzero.ui.module.main.training.plan.plan_detail.PlanDetailActivity;
import com.solsator.fitzero.ui.module.main.training.plan.settings.TrainingPlanMenuActivity;

import java.util.TimeZone;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The training tab's plan jobs for seed users against the replacement server: a plan chosen from
 * the list is joined and shown on the plan page, its lesson plays from there, its menu gives a day's
 * leave and takes it back, and leaves the plan (asked first, then why), and a plan whose days are
 * done is finished. Its own sandbox keeps the app's network singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.plan")
public class PlanJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    /** The main looper runs what a test's last tap left, as before a next tap: ButterKnife's click guard opens again. */
    @After
    public void settle() throws Exception {
        JobWalk.settle();
    }

    private static TrainingPlanDetail planOfMine() {
        return RepositoryFactory.getTrainingRepo().getPlanOfMine().toBlocking().single().getData();
    }

    /** The main screen, its training tab tapped: the user's plan page. */
    private static MainActivity trainingTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_training).performClick();
        return main;
    }

    @Test
    public void aPlanChosenFromTheListIsJoinedAndShownOnThePlanPage() throws Exception {
        JobWalk.signIn("13800000003", "fitzero3");
        final MainActivity main = trainingTab();
        // the plan page's "make my plan", then the questionnaire's pick from the plan list
        waitFor(() -> main.findViewById(R.id.tv_plan_start_begin) != null);
        main.findViewById(R.id.tv_plan_start_begin).performClick();
        Activity questions = open(SimpleFragmentActivity.class, main);
        click(questions, "从精选计划中挑选");
        final Activity list = open(SimpleFragmentActivity.class, questions);
        // the rows show the plans' pictures and trainee counts: the first is the seed's first plan
        final RecyclerView plans = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitFor(() -> plans.getChildCount() > 0);
        plans.getChildAt(0).performClick();
        final PlanDetailActivity detail = open(PlanDetailActivity.class, list);
        waitFor(() -> shows(detail.getWindow().getDecorView(), "Two weeks to a stronger body")
                && detail.findViewById(R.id.btn_done).isEnabled());
        detail.findViewById(R.id.btn_done).performClick();
        waitFor(() -> !planOfMine().isUnregistered());

        assertEquals("Two weeks to a stronger body", planOfMine().getPlan().getName());
        waitFor(() -> shows(main.getWindow().getDecorView(), "第 1 周"));
    }

    @Test
    public void aPlanLessonPlaysFromThePlanPage() throws Exception {
        JobWalk.signIn("13800000002", "fitzero2");
        JobWalk.answerServiceBinds();
        RepositoryFactory.getTrainingRepo().addPlan(1, System.currentTimeMillis() / 1000).toBlocking().single();
        MainActivity main = trainingTab();

        // today's task of the plan's first day
        click(main, "Leg strength");
        final Activity lesson = open(SimpleFragmentActivity.class, main);
        waitFor(() -> shows(lesson.getWindow().getDecorView(), "Squat"));
        // start, once the lesson's script is checked; on mobile data the app asks before it downloads the videos
        waitFor(() -> asked() != null || lesson.findViewById(R.id.fl_start_root).isShown() && !lesson.findViewById(R.id.fl_start_root).performClick());
        asked().findViewById(android.R.id.button1).performClick();
        waitFor(() -> shadowOf(lesson).peekNextStartedActivity() != null);
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePlanMenuGivesADaysLeaveAndTakesItBack() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        // the menu binds DownloadService to download the plan's lessons
        JobWalk.answerServiceBinds();
        RepositoryFactory.getTrainingRepo().addPlan(1, System.currentTimeMillis() / 1000).toBlocking().single();
        final MainActivity main = trainingTab();
        waitFor(() -> shows(main.getWindow().getDecorView(), "第 1 周"));

        final Activity menu = menu(main);
        asks(menu, R.id.ll_pause_or_resume).findViewById(R.id.plan_pause_confirm).performClick();
        waitFor(() -> planOfMine().getPlan().getPauseCount() == 1);
        assertTrue(planOfMine().getPlan().getStages().get(0).getDays().get(0).isPause());
        waitFor(() -> shows(main.getWindow().getDecorView(), "请假"));

        // the open menu now offers to resume: today is a training day again
        waitFor(() -> shows(menu.getWindow().getDecorView(), "已暂停 1 次") && shows(menu.getWindow().getDecorView(), "恢复计划"));
        asks(menu, R.id.ll_pause_or_resume).findViewById(R.id.plan_resume_confirm).performClick();
        waitFor(() -> !planOfMine().getPlan().getStages().get(0).getDays().get(0).isPause());
        waitFor(() -> !shows(main.getWindow().getDecorView(), "请假"));
    }

    @Test
    public void aPlanIsLeftAndItsFeedbackTaken() throws Exception {
        JobWalk.signIn("13800000002", "fitzero2");
        JobWalk.answerServiceBinds();
        RepositoryFactory.getTrainingRepo().addPlan(2, System.currentTimeMillis() / 1000).toBlocking().single();
        final MainActivity main = trainingTab();
        waitFor(() -> shows(main.getWindow().getDecorView(), "第 1 周"));

        // asked first, then confirmed
        Activity menu = menu(main);
        asks(menu, R.id.ll_exit_plan).findViewById(android.R.id.button1).performClick();
        waitFor(() -> planOfMine().isUnregistered());
        // why: a reason tapped is thanked for; the plan page offers to make a plan again
        Activity feedback = open(DialogContainerActivity.class, menu);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有时间");
        JobWalk.idle(1000);
        assertEquals("我们已经收到了你的反馈，感谢", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        waitFor(() -> main.findViewById(R.id.tv_plan_start_begin) != null);
    }

    @Test
    public void aPlanBegunYesterdayNamesItsFirstDayYesterday() throws Exception {
        // the server dates a plan's days at midnight UTC: the phone is in that zone, so each day
        // begins at its date
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            JobWalk.signIn("13800000001", "fitzero1");
            JobWalk.answerServiceBinds();
            RepositoryFactory.getTrainingRepo().addPlan(2, System.currentTimeMillis() / 1000 - 86400).toBlocking().single();
            final MainActivity main = trainingTab();
            // its days show, today's and, before it, yesterday's
            waitFor(() -> shows(main.getWindow().getDecorView(), "今天") && shows(main.getWindow().getDecorView(), "昨天"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The plan page's menu, opened from its button. */
    private static Activity menu(MainActivity main) throws Exception {
        main.findViewById(R.id.plan_menu).performClick();
        return open(TrainingPlanMenuActivity.class, main);
    }

    /** A row of the screen tapped: the dialog that asks. */
    private static Dialog asks(Activity screen, int row) throws Exception {
        screen.findViewById(row).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPlanWhoseDaysAreDoneIsFinished() throws Exception {
        // the seed's YogaYan has done the six training days of her week of yoga; today is its rest day
        JobWalk.signIn("13800000004", "fitzero4");
        final MainActivity main = trainingTab();
        waitFor(() -> main.findViewById(R.id.tv_plan_success_finish) != null);

        main.findViewById(R.id.tv_plan_success_finish).performClick();
        final FinishPlanActivity finish = open(FinishPlanActivity.class, main);
        assertEquals("6", ((android.widget.TextView) finish.findViewById(R.id.tv_complete_times)).getText().toString());
        assertTrue(planOfMine().isUnregistered());
    }
}
