/*
 * End-to-end tests, run under Robolectric, of sorting and removing the lessons a seed user has
 * enrolled in free training. One server is started for the whole class, and each test reads back
 * what the server holds through the app's training repository. Before each test, the first seed
 * user is signed in, every manifest service is created with its binder registered, and the main
 * screen is built. Each test goes from the training tab to the sort screen, moves a row by its
 * handle with touch events and taps done. It then waits for the screen to finish before checking
 * the server's order.
 */
package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.drag;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list.TrainingLessonSortActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The training tab's free training for a signed-in seed user against the replacement server: the
 * enrolled lessons are sorted by dragging and one is removed. Its own sandbox keeps the app's network
 * singletons, built against this test's server, from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.freetraining")
public class FreeTrainingJobsTest {

    private MainActivity mMain;

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Before
    public void signIn() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        // Binds that the main screen makes then reach a running service instead of getting no
        // binder.
        JobWalk.answerServiceBinds();
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theLessonsAreSortedAndOneIsRemoved() throws Exception {
        mMain.findViewById(R.id.main_tab_training).performClick();
        click(mMain, "自由训练");
        waitFor(() -> shows(mMain.getWindow().getDecorView(), "Core basics"));
        mMain.findViewById(R.id.iv_sort).performClick();
        Activity sort = open(TrainingLessonSortActivity.class, mMain);
        // "Leg strength", the first, is dragged by its handle below "Core basics"
        RecyclerView list = sort.findViewById(R.id.recycler_view_lesson_sort);
        waitFor(() -> list.getChildCount() == 2);
        // The distance is one and a half rows in integer pixels; with 100 px rows, that is 150.
        // JobWalk.drag covers it in 10 moves of 15 px, so the handle ends below the second row's
        // middle.
        drag(list, list.getChildAt(0).findViewById(R.id.iv_sort_holder), list.getChildAt(1).getHeight() * 3 / 2);
        sort.findViewById(R.id.tv_sort_done).performClick();
        // The server is read only once the sort screen is closing, after done has been handled.
        waitFor(sort::isFinishing);
        assertEquals("[Core basics, Leg strength]", enrolled().toString());

        // The sort screen is opened again to check that it shows the saved order, not the one left
        // in the view.
        mMain.findViewById(R.id.iv_sort).performClick();
        Activity again = open(TrainingLessonSortActivity.class, mMain);
        RecyclerView shown = again.findViewById(R.id.recycler_view_lesson_sort);
        waitFor(() -> shown.getChildCount() == 2);
        assertEquals("Core basics", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_lesson_name)).getText().toString());
        shown.getChildAt(0).findViewById(R.id.iv_delete_lesson).performClick();
        // Deletion waits for confirmation; the latest dialog's button with this text confirms it.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除课程");
        // Removal answers asynchronously, so the server is polled until one lesson is left.
        waitFor(() -> enrolled().size() == 1);
        assertEquals("[Leg strength]", enrolled().toString());
    }

    @Test
    public void aQuickDragPastTwoLessonsSavesTheOrderShown() throws Exception {
        // the second seed user, with "Morning yoga", enrols two lessons more: three to sort
        JobWalk.signIn("13800000002", "fitzero2");
        // Blocking on the last value waits for each enrolment to finish; the default value lets an
        // empty answer pass.
        RepositoryFactory.getTrainingRepo().addLesson(1).toBlocking().lastOrDefault(null);
        RepositoryFactory.getTrainingRepo().addLesson(2).toBlocking().lastOrDefault(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_training).performClick();
        click(main, "自由训练");
        waitFor(() -> shows(main.getWindow().getDecorView(), "Morning yoga"));
        main.findViewById(R.id.iv_sort).performClick();
        Activity sort = open(TrainingLessonSortActivity.class, main);
        RecyclerView list = sort.findViewById(R.id.recycler_view_lesson_sort);
        waitFor(() -> list.getChildCount() == 3);
        // "Morning yoga", the first, is flicked by its handle below both others in one move
        View handle = list.getChildAt(0).findViewById(R.id.iv_sort_holder);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The coordinates are the handle's centre relative to the list, since the list takes the
        // events in its own coordinates.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        // Two and a half rows, for example 250 px with 100 px rows, puts the handle below both
        // other lessons.
        float by = list.getChildAt(0).getHeight() * 5 / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        JobWalk.settle();
        for (int step = 1; step <= 2; step++) {
            // Both moves go straight to the final height, at 16 and 32 ms, so the whole distance
            // is crossed at once rather than in steps.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y + by, 0));
            JobWalk.settle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 48, MotionEvent.ACTION_UP, x, y + by, 0));
        JobWalk.settle();
        sort.findViewById(R.id.tv_sort_done).performClick();
        waitFor(sort::isFinishing);
        assertEquals("[Leg strength, Core basics, Morning yoga]", enrolled().toString());
    }

    /** The names of the lessons the server holds as enrolled, in its order. */
    private static List<String> enrolled() {
        List<String> names = new ArrayList<>();
        // single() waits for exactly one answer from the repository, whose data is the enrolled
        // lesson list.
        for (Lesson lesson : RepositoryFactory.getTrainingRepo().getEnrolledSubjects().toBlocking().single().getData()) {
            names.add(lesson.getName());
        }
        return names;
    }
}
