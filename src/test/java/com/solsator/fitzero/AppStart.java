package com.solsator.fitzero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solsator.fitzero.service.UmengPushService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.FitServer;

/**
 * Starts the app under Robolectric from the launcher activity that the manifest names, follows the
 * activities the app starts and prints each screen's view tree with its texts. It takes the steps a
 * user makes from its arguments: {@code tap:ID}, {@code tapText:TEXT}, {@code tapIn:ID=N} (the Nth of the
 * tappable views inside the view ID, such as a grid's pictures), {@code scroll:TEXT} (the list
 * that shows the text, down by its height; at its end it stays), {@code type:ID=TEXT},
 * {@code back}, {@code home} (to the background), {@code launch} (a second start),
 * {@code broadcast:ACTION EXTRA=VALUE} (from outside the app), {@code push:JSON} (a pushed message's
 * route, whose notification the user taps), {@code wait:MILLIS} ({@code {sms}} in a typed text is the last verification code the
 * in-process server sent) (as arguments, or one argument with the steps parted by ';'). It does the
 * device's part: the app's started services and jobs run, frames follow the clock, and the steps
 * {@code drag:TEXT} (a wheel's row to its middle),
 * {@code fix:LAT,LNG} (a GPS fix), {@code steps:N} (step-detector events) and {@code swipeAway} (the
 * app swiped from the recent apps) hand it what a phone would. Without the {@code fitzero.server} setting it starts the
 * replacement API server (stubs/server) in-process and points the app at it.
 * Not a test (its name doesn't end in Test): README's start command runs {@link #main}.
 */
public class AppStart {

    private static final String STEPS = "fitzero.start.steps";
    private static final String SMS = "fitzero.start.sms";

    public static void main(String[] args) throws Exception {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        String given = System.getProperty(FitServer.PROPERTY, "");
        if (given.isEmpty() || given.startsWith("${")) {
            System.setProperty(FitServer.PROPERTY, FitServer.start(0));
        }
        System.out.println("API server: " + System.getProperty(FitServer.PROPERTY));
        // the in-process server prints the verification code it sends; {sms} in a type step is that code
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                Matcher code = Pattern.compile("verification code is (\\d+)").matcher(String.valueOf(line));
                if (code.find()) {
                    System.setProperty(SMS, code.group(1));
                }
                super.println(line);
            }
        });
        System.setProperty(STEPS, String.join("\n", args).replace(';', '\n'));
        Result result = new JUnitCore().run(Request.method(Run.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The run itself, inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    // a video view holds a Surface, as on a device (the screens test's shadows)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {ScreensOpenTest.SurfaceViewWithSurface.class, ScreensOpenTest.VideoViewWithSurface.class, JobWalk.ServiceBinds.class})
    public static class Run {

        private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        /** A screen started with FLAG_ACTIVITY_FORWARD_RESULT, and the one whose result it gives. */
        private final Map<Activity, Activity> requests = new HashMap<>();
        /** The app's screens are stopped (home), so the next one to open starts over them. */
        private boolean background;
        private Toast lastToast;
        private Application app;

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            // the device: frames come with the clock, and the phone has storage and a step detector
            JobWalk.phone();
            // as on a device: the app's services answer a bind with their own binder, and the media
            // player plays what it is given (the videos are placeholders it can't decode)
            JobWalk.answerServiceBinds();
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            // the phone's gallery holds a few photos
            JobWalk.phonePictures(0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            open(launch);
            settle(3000);
            print();
            String steps = System.getProperty(STEPS, "");
            for (String step : steps.split("\n")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                System.out.println("\n>>> " + step);
                act(step.trim());
                settle(step.startsWith("wait:") ? Long.parseLong(step.substring(5).trim()) : 3000);
                print();
            }
        }

        private void act(String step) throws Exception {
            Activity top = screens.isEmpty() ? null : top(); // none once the app is swiped away
            if (step.equals("back")) {
                top.onBackPressed();
            } else if (step.startsWith("tap:")) {
                View view = find(step.substring(4));
                if (!view.performClick()) {
                    view.callOnClick();
                }
            } else if (step.startsWith("tapIn:")) {
                String[] in = step.substring(6).split("=");
                List<View> tappable = new ArrayList<>();
                tappables(find(in[0]), tappable);
                tappable.get(Integer.parseInt(in[1]) - 1).performClick();
            } else if (step.startsWith("tapText:")) {
                View view = findText(root(), step.substring(8));
                if (view == null) {
                    throw new IllegalArgumentException("no view shows the text " + step.substring(8));
                }
                while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
            } else if (step.startsWith("scroll:")) {
                View view = findText(root(), step.substring(7));
                while (view != null && !view.canScrollVertically(1)) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view == null) {
                    System.out.println("(the list that shows " + step.substring(7) + " is at its end)");
                } else {
                    view.scrollBy(0, view.getHeight());
                }
            } else if (step.startsWith("type:")) {
                String rest = step.substring(5);
                int eq = rest.indexOf('=');
                ((EditText) find(rest.substring(0, eq))).setText(
                        rest.substring(eq + 1).replace("{sms}", System.getProperty(SMS, "")));
            } else if (step.equals("home")) {
                // the Home key: the app's task goes to the background, each of its screens stopped
                screens.peek().pause();
                screens.forEach(ActivityController::stop);
                background = true;
                // the system keeps the app's task, with that screen on top
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = top().getComponentName();
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            } else if (step.equals("launch")) {
                // a second start from the launcher, once the app's screens are gone
                while (!screens.isEmpty()) {
                    ActivityController<? extends Activity> gone = screens.pop();
                    (background ? gone : gone.pause().stop()).destroy();
                    background = true;
                }
                open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            } else if (step.startsWith("broadcast:")) {
                // a broadcast from outside the app (the system, the push service): ACTION, then EXTRA=VALUE
                String[] parts = step.substring(10).split(" ", 2);
                Intent intent = new Intent(parts[0]).setPackage(app.getPackageName());
                if (parts.length > 1) {
                    int eq = parts[1].indexOf('=');
                    intent.putExtra(parts[1].substring(0, eq), parts[1].substring(eq + 1));
                }
                app.sendBroadcast(intent);
            } else if (step.startsWith("drag:")) {
                // a finger drags the row showing TEXT to the middle of the scroll or list view (a wheel) that holds it
                View row = findText(root(), step.substring(5));
                View list = row;
                while (!(list instanceof ScrollView || list instanceof AdapterView)) {
                    list = (View) list.getParent();
                }
                int[] rowAt = new int[2];
                int[] listAt = new int[2];
                row.getLocationInWindow(rowAt);
                list.getLocationInWindow(listAt);
                float x = list.getWidth() / 2f;
                float y = list.getHeight() / 2f;
                float by = rowAt[1] + row.getHeight() / 2f - listAt[1] - y;
                float slop = Math.signum(by) * ViewConfiguration.get(app).getScaledTouchSlop();
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - slop - Math.signum(by), 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - by - slop, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - by - slop, 0));
            } else if (step.startsWith("fix:")) {
                String[] place = step.substring(4).split(",");
                JobWalk.fix(Double.parseDouble(place[0]), Double.parseDouble(place[1]));
            } else if (step.startsWith("form:")) {
                // the shown page's form, filled NAME=VALUE&... and sent by the web view's engine
                System.out.println("(the page's form is answered: " + JobWalk.submitForm(root(), step.substring(5)) + ")");
            } else if (step.startsWith("steps:")) {
                JobWalk.steps(Integer.parseInt(step.substring(6).trim()));
            } else if (step.equals("swipeAway")) {
                // the user swipes the app away from the recent apps: the system ends its task's screens
                Intent root = screens.peekLast().get().getIntent();
                screens.pop().pause().stop().destroy();
                while (!screens.isEmpty()) {
                    screens.pop().destroy();
                }
                JobWalk.removeTask(root);
            } else if (step.startsWith("push:")) {
                // a pushed message (its route's JSON) reaches the app's push service; the user taps its notification
                Intent message = new Intent(app, UmengPushService.class).putExtra(UmengPushService.EXTRA_CUSTOM, step.substring(5));
                Robolectric.buildIntentService(UmengPushService.class, message).create().handleIntent();
                List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                        .getAllNotifications();
                try {
                    shown.get(shown.size() - 1).contentIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
            } else if (!step.startsWith("wait:")) {
                throw new IllegalArgumentException("unknown step " + step
                        + " (tap:ID, tapText:TEXT, tapIn:ID=N, scroll:TEXT, type:ID=TEXT, push:JSON, back, home, launch, broadcast:ACTION EXTRA=VALUE, wait:MILLIS,"
                        + " drag:TEXT, fix:LAT,LNG, steps:N, swipeAway, form:NAME=VALUE&...)");
            }
        }

        /** Runs the main looper for the given time of the app's clock, following started and finished screens. */
        private void settle(long millis) throws Exception {
            for (long done = 0, step = 50; done < millis; done += step) {
                JobWalk.runServices(); // the system runs the app's started services and jobs
                step = screens.isEmpty() ? 1000 : 50; // with no screen open the phone idles
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                Thread.sleep(20); // lets the app's background threads (network, disk) go on
                Intent next;
                Deque<Intent> started = new ArrayDeque<>(); // Robolectric hands the latest first
                while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                    started.push(next);
                }
                for (Intent each : started) {
                    next = each;
                    if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                        allow(next);
                        continue;
                    }
                    if (next.getComponent() == null) {
                        System.out.println("\n(the app asks for an outside activity: " + next + ")");
                        continue;
                    }
                    open(next);
                }
                while (!screens.isEmpty() && top().isFinishing()) {
                    ActivityController<? extends Activity> gone = screens.pop();
                    gone.pause().stop().destroy();
                    System.out.println("\n(" + gone.get().getClass().getName() + " finished)");
                    // the result goes to the first screen below that stays (a finishing one that
                    // forwarded its result to the screen it started has none of its own)
                    ActivityController<? extends Activity> below = null;
                    for (ActivityController<? extends Activity> screen : screens) {
                        if (below == null && !screen.get().isFinishing()) {
                            below = screen;
                        }
                    }
                    if (below != null && !requests.containsValue(gone.get())) {
                        handBackResult(gone.get(), below.get());
                    }
                    if (!screens.isEmpty() && !top().isFinishing()) {
                        screens.peek().restart().resume();
                    }
                }
                if (screens.isEmpty() && step == 50) {
                    System.out.println("\n(no screen left open)");
                }
            }
        }

        /** The user allows what the app asks for in the system's permission dialog. */
        private void allow(Intent request) {
            String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            System.out.println("\n(the app asks for " + String.join(", ", names) + ": allowed)");
            shadowOf(app).grantPermissions(names);
            shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        }

        /** A screen started for a result gives it to the one that started it, as Android does. */
        private void handBackResult(Activity gone, Activity below) {
            ShadowActivity finished = shadowOf(gone);
            try {
                Activity request = gone;
                while (requests.containsKey(request)) {
                    request = requests.get(request);
                }
                shadowOf(below).receiveResult(request.getIntent(), finished.getResultCode(), finished.getResultIntent());
            } catch (RuntimeException e) {
                // started with startActivity there is no result to hand back; else the screen threw
                if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) {
                    e.printStackTrace(System.out);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private void open(Intent intent) {
            try {
                Class<? extends Activity> type =
                        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                System.out.println("\n(start " + type.getName() + ")");
                if (!screens.isEmpty() && !background) {
                    screens.peek().pause();
                }
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) { // the task's screens go first
                    while (!screens.isEmpty()) {
                        ActivityController<? extends Activity> gone = screens.pop();
                        gone.get().finish();
                        gone.pause().stop().destroy();
                        System.out.println("\n(" + gone.get().getClass().getName() + " finished)");
                    }
                }
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && !screens.isEmpty()) {
                    requests.put(screen.get(), top());
                }
                screens.push(screen);
                screen.setup();
                for (ActivityController<? extends Activity> below : screens) {
                    if (below != screen && !below.get().isFinishing() && !background) {
                        below.stop();
                        break;
                    }
                }
                background = false;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private Activity top() {
            return screens.peek().get();
        }

        private View root() {
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                return popup.getContentView();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog.getWindow().getDecorView();
            }
            return top().getWindow().getDecorView();
        }

        private View find(String idName) {
            int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
            View view = id == 0 ? null : root().findViewById(id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (view == null && id != 0 && dialog != null && dialog.isShowing()) {
                // A dialog opened from a popup stands over it.
                view = dialog.getWindow().getDecorView().findViewById(id);
            }
            if (view == null && id != 0) {
                view = top().getWindow().getDecorView().findViewById(id);
            }
            if (view == null) {
                throw new IllegalArgumentException("no view with the id " + idName + " on " + top().getClass().getName());
            }
            return view;
        }

        private void tappables(View view, List<View> found) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            int before = found.size();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    tappables(((ViewGroup) view).getChildAt(i), found);
                }
            }
            if (found.size() == before && view.isClickable()) {
                found.add(view);
            }
        }

        private View findText(View view, String text) {
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }
            // the whole text, or one line of it
            if (view instanceof TextView && Arrays.asList(((TextView) view).getText().toString().split("\n")).contains(text)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = findText(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private void print() {
            if (screens.isEmpty()) {
                return;
            }
            System.out.println("\n== " + top().getClass().getName());
            printView(top().getWindow().getDecorView(), "");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getName());
                printView(dialog.getWindow().getDecorView(), "");
            }
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                System.out.println("== popup");
                printView(popup.getContentView(), "");
            }
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
                lastToast = ShadowToast.getLatestToast();
                System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
        }

        private void printView(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    line.append(" #").append(app.getResources().getResourceEntryName(view.getId()));
                } catch (Resources.NotFoundException ignored) {
                    // a generated id
                }
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                if (text.getText().length() > 0) {
                    line.append(" \"").append(text.getText()).append('"');
                } else if (text.getHint() != null) {
                    line.append(" (hint \"").append(text.getHint()).append("\")");
                }
            }
            if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
                line.append(" <").append(shadowOf((WebView) view).getLastLoadedUrl()).append('>');
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printView(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
