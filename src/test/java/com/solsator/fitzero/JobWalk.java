package com.solsator.fitzero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.core.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.FitServer;

/**
 * The steps that the job tests share: the in-process server, a seed user's sign-in, following the
 * screens that the app starts, tapping a shown text and waiting while the app's server calls answer.
 */
public final class JobWalk {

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
            Intent intent = new Intent().setClassName(app, info.name);
            IBinder binder = Robolectric.buildService(
                    Class.forName(info.name).asSubclass(Service.class), intent).create().get().onBind(intent);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
            }
        }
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
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
        }
    }
}
