package com.solsator.fitzero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.core.ApiServer;

import okio.Okio;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.FitServer;

/**
 * The steps that the job tests share: the in-process server, a seed user's sign-in, following the
 * screens that the app starts, tapping a shown text and waiting while the app's server calls answer.
 */
public final class JobWalk {

    private static final Map<String, Service> SERVICES = new HashMap<>();
    private static final Set<String> STARTED = new HashSet<>();
    private static final Map<JobInfo, Long> JOBS_DUE = new IdentityHashMap<>();
    private static int sStartId;
    private static Location sLastFix;

    private JobWalk() {
    }

    private static volatile String sSentCode;
    private static PrintStream sOut;

    /** Starts the replacement server and points the app at it. */
    public static void startServer() throws Exception {
        System.setProperty(ApiServer.PROPERTY, FitServer.start(0));
        // the server prints each verification code it sends, as its SMS
        sOut = System.out;
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                Matcher code = Pattern.compile("verification code is (\\d+)").matcher(String.valueOf(line));
                if (code.find()) {
                    sSentCode = code.group(1);
                }
                super.println(line);
            }
        });
    }

    /** The verification code that the server sent last. */
    public static String sentCode() {
        return sSentCode;
    }

    public static void stopServer() {
        FitServer.stop();
        System.clearProperty(ApiServer.PROPERTY);
        System.setOut(sOut);
    }

    /** Signs a user in through the app's own repository, as the login screen does. */
    public static void signIn(String phone, String password) {
        LoggedInUser.setUserInfo(RepositoryFactory.getUserRepo().loginByPhone(phone, password)
                .toBlocking().single().getData());
    }

    /** The app's services answer a bind with their own binder, as Android does. */
    public static void answerServiceBinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ServiceInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            create(new Intent().setClassName(app, info.name));
        }
    }

    /** The running instance of one of the app's services. */
    public static <T extends Service> T service(Class<T> type) {
        return type.cast(SERVICES.get(type.getName()));
    }

    /** One instance a service, as the system keeps it; its binds get its binder. */
    private static Service create(Intent started) throws Exception {
        Intent intent = new Intent().setComponent(started.getComponent());
        Service service = Robolectric.buildService(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().get();
        SERVICES.put(intent.getComponent().getClassName(), service);
        IBinder binder = service.onBind(intent);
        if (binder != null) {
            shadowOf(RuntimeEnvironment.getApplication())
                    .setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        }
        return service;
    }

    /** A bind reaches the running service of the intent's component (created if need be), whatever its action or extras. */
    @Implements(Instrumentation.class)
    public static class ServiceBinds extends ShadowInstrumentation {
        @Override
        protected ServiceConnectionDataWrapper getServiceConnectionDataWrapper(Intent intent) {
            if (intent.getComponent() == null || RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) == null) {
                return super.getServiceConnectionDataWrapper(intent);
            }
            try {
                Service service = SERVICES.get(intent.getComponent().getClassName());
                return new ServiceConnectionDataWrapper(intent.getComponent(), (service == null ? create(intent) : service).onBind(intent));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The system's part for the app's services and jobs: a started service of the manifest gets each
     * start (created first if it is not running), a stopped one is destroyed, ActivityManager reports
     * the running ones, and a scheduled job runs when due (a periodic one at once, then once a period).
     */
    public static void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (app.getPackageManager().resolveService(intent, 0) != null) {
                STARTED.add(name);
                (SERVICES.containsKey(name) ? SERVICES.get(name) : create(intent)).onStartCommand(intent, 0, ++sStartId);
            }
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            destroy(SERVICES.get(intent.getComponent().getClassName()));
        }
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Service service : new ArrayList<>(SERVICES.values())) {
            if (shadowOf(service).isStoppedBySelf()) {
                destroy(service);
            } else {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(app, service.getClass());
                running.add(info);
            }
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : jobs.getAllPendingJobs()) {
            Long due = JOBS_DUE.get(job);
            if (due == null || due <= SystemClock.uptimeMillis()) {
                JOBS_DUE.put(job, SystemClock.uptimeMillis() + job.getIntervalMillis());
                if (!job.isPeriodic()) {
                    jobs.cancel(job.getId());
                }
                JobService service = (JobService) Robolectric.buildService(
                        Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create().get();
                if (!service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(),
                        job.getClipData(), job.getClipGrantFlags(), false, false, false, null, null, null))) {
                    service.onDestroy();
                }
            }
        }
    }

    private static void destroy(Service service) {
        if (service != null && SERVICES.values().remove(service)) {
            STARTED.remove(service.getClass().getName());
            service.onDestroy();
        }
    }

    /** The user swipes the app away from the recent apps: its started services hear that its task is gone. */
    public static void removeTask(Intent root) throws Exception {
        for (String name : new ArrayList<>(STARTED)) {
            SERVICES.get(name).onTaskRemoved(root);
        }
        runServices();
    }

    /**
     * What a phone has: frames that come with the clock, storage with room (16 GB, 8 GB free) and a
     * step detector, as the app looks for it.
     */
    public static void phone() {
        ShadowChoreographer.setPaused(true);
        ShadowStatFs.registerStats("/", 4 << 20, 2 << 20, 2 << 20);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR, true);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
    }

    /** The step detector senses one step each (one event of value 1). */
    public static void steps(int count) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = sensors.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        for (int i = 0; i < count; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector)
                    .setValues(new float[]{1}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        }
    }

    /**
     * The phone's GPS fixes the place, as its location provider reports it: the satellites seen, a
     * height, and the speed and heading from the fix before.
     */
    public static void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setAltitude(50);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        if (sLastFix != null && fix.getElapsedRealtimeNanos() > sLastFix.getElapsedRealtimeNanos()) {
            fix.setSpeed(sLastFix.distanceTo(fix) * 1e9f / (fix.getElapsedRealtimeNanos() - sLastFix.getElapsedRealtimeNanos()));
            fix.setBearing(sLastFix.bearingTo(fix));
        }
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        sLastFix = fix;
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
    }

    /** The phone's pictures, as a device's media store lists them: a photo of each colour in its camera folder, newest first. */
    public static void phonePictures(int... colours) throws IOException {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        assertTrue(camera.isDirectory() || camera.mkdirs());
        List<String> paths = new ArrayList<>();
        for (int colour : colours) {
            File photo = new File(camera, "IMG_" + paths.size() + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            try (OutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(0, photo.getPath());
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String path : paths) {
                    MatrixCursor.RowBuilder row = cursor.newRow();
                    for (String column : projection) {
                        row.add(column.equals(MediaStore.Images.Media.DATA) ? path
                                : column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera"
                                : column.equals(MediaStore.Images.Media.DISPLAY_NAME) ? new File(path).getName()
                                : (Object) (paths.size() - paths.indexOf(path)));
                    }
                }
                return cursor;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    /** The screen that the given one started last, created, started and shown. */
    public static Activity next(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** As {@link #next}, checking the screen's type. */
    public static <T extends Activity> T open(Class<T> type, Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(type.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return type.cast(next(from));
    }

    /** Taps the view showing the text (or the row that holds it, or its item of a list), once the screen shows it. */
    public static void click(final Activity screen, final String text) throws Exception {
        click(screen.getWindow().getDecorView(), text);
    }

    /** As {@link #click(Activity, String)}, in a view's tree (a dialog's). */
    public static void click(final View root, final String text) throws Exception {
        waitFor(() -> findText(root, text) != null);
        View view = findText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            assertTrue(text + " can be tapped", list.performItemClick(view, position, list.getItemIdAtPosition(position)));
        } else {
            assertTrue(text + " can be tapped", view.performClick());
        }
    }

    /** The view of the tree whose text is the given one. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view of the tree shows a text that holds the given one. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The web view's engine sends the form of the page that the tree's web view shows, as a browser
     * does (Robolectric's web view loads no page): the page fetched with the view's user agent, its
     * fields, those given as NAME=VALUE&... with their values, posted to its action. Returns the
     * server's answer, its status and body.
     */
    public static String submitForm(View root, String values) throws IOException {
        WebView view = webView(root);
        String agent = view.getSettings().getUserAgentString();
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        page.setRequestProperty("User-Agent", agent);
        String html = Okio.buffer(Okio.source(page.getInputStream())).readUtf8();
        Map<String, String> fields = new LinkedHashMap<>();
        for (Matcher field = Pattern.compile("<(?:input|textarea)[^>]* name=\"([^\"]*)\"").matcher(html); field.find(); ) {
            fields.put(field.group(1), "");
        }
        for (String pair : values.split("&")) {
            fields.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        Matcher action = Pattern.compile("<form[^>]* action=\"([^\"]*)\"").matcher(html);
        assertTrue("the page has a form", action.find());
        HttpURLConnection sent = (HttpURLConnection) new URL(page.getURL(), action.group(1)).openConnection();
        sent.setRequestProperty("User-Agent", agent);
        sent.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        sent.setDoOutput(true);
        sent.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        int status = sent.getResponseCode();
        InputStream answer = status < 400 ? sent.getInputStream() : sent.getErrorStream();
        return status + " " + (answer == null ? "" : Okio.buffer(Okio.source(answer)).readUtf8());
    }

    private static WebView webView(View view) {
        for (int i = 0; !(view instanceof WebView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    /** The dialog showing with a positive button, as one that asks before a download (a loading dialog, its buttons hidden, may come before or after it). */
    public static Dialog asked() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View positive = dialog.isShowing() ? dialog.findViewById(android.R.id.button1) : null;
            if (positive != null && positive.getVisibility() == View.VISIBLE) {
                return dialog;
            }
        }
        return null;
    }

    /** Starts the lesson page's lesson (its videos downloaded when asked) and plays it to its end: the screen that the player opens then. */
    public static Activity playToTheEnd(Activity lesson) throws Exception {
        waitFor(() -> asked() != null || lesson.findViewById(R.id.fl_start_root).isShown() && !lesson.findViewById(R.id.fl_start_root).performClick());
        asked().findViewById(android.R.id.button1).performClick();
        Activity player = next(lesson);
        for (int second = 0; second < 600 && shadowOf(player).peekNextStartedActivity() == null; second++) {
            idle(1000);
        }
        return next(player);
    }

    /** The page that a pager of fragments (TabPagerAdapter) shows: its tabs move no page under Robolectric, which draws no frame. */
    public static View shownPage(ViewPager pager) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** A finger pressed on the view, moved down by the distance (up if less than 0) in steps and lifted, in the given parent. */
    public static void drag(ViewGroup parent, View from, int distance) throws Exception {
        int[] at = new int[2];
        int[] origin = new int[2];
        from.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        float x = at[0] - origin[0] + from.getWidth() / 2f;
        float y = at[1] - origin[1] + from.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            parent.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y + distance * step / 10f, 0));
            settle();
        }
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y + distance, 0));
        settle();
    }

    /** A finger drags the row to the middle of the wheel (a scroll or list view) that holds it, slowly enough not to fling. */
    public static void dragToMiddle(View row) throws Exception {
        View wheel = row;
        while (!(wheel instanceof ScrollView || wheel instanceof AdapterView)) {
            wheel = (View) wheel.getParent();
        }
        int[] rowAt = new int[2];
        int[] wheelAt = new int[2];
        row.getLocationInWindow(rowAt);
        wheel.getLocationInWindow(wheelAt);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float by = rowAt[1] + row.getHeight() / 2f - wheelAt[1] - y;
        float slop = Math.signum(by) * ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - slop - Math.signum(by), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - by - slop, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - by - slop, 0));
        idle(2000); // the wheel settles on the row
    }

    /** The profile tab's settings, as the main screen opens them. */
    public static Activity settings(Activity main) throws Exception {
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.ll_my_settings_container) != null);
        main.findViewById(R.id.ll_my_settings_container).performClick();
        return next(main);
    }

    /** A frame of the view drawn at the clock's time, as the screen draws one: its animations go on. */
    public static void frame(View view) {
        ReflectionHelpers.setField(ReflectionHelpers.getField(view, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The app's clock goes on for the given time while the system runs its services and jobs. */
    public static void live(long millis) throws Exception {
        for (long done = 0; done < millis; done += 100) {
            runServices();
            settle();
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** One turn of the main looper while the app's background work goes on. */
    public static void settle() throws InterruptedException {
        Thread.sleep(20);
        idle(100);
    }

    /** Runs the main looper while the app's server calls answer, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
    }

    /** As waitFor, for work that a loaded machine may take longer at, such as downloads. */
    public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
        }
        idle(0); // what the main thread has due runs, as on a phone (ButterKnife's click guard is re-enabled)
    }
}
