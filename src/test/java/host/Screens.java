package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.view.QrScanSearchView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.BackendServer;

/** Runs the app in Robolectric the way Android does: starts activities from intents and shows their screens. */
public final class Screens {

    private Screens() {
    }

    /** Starts the back-end stand-in on a free port of 127.0.0.1 and points the serverURL setting at it. */
    public static BackendServer startServer(int port) throws Exception {
        BackendServer server = new BackendServer().start(port);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData.putString("serverURL", "http://127.0.0.1:" + server.port() + "/");
        info.metaData.putString("serverIP", server.address());
        return server;
    }

    /**
     * Logs in through the app's own login screen (action com.talrivex.mainframework.LOGIN), as a user does, and
     * returns the intent of the screen it moves on to (HomeActivity), or null when the login is refused.
     */
    public static Intent login(String user, String password) throws Exception {
        Activity login = start(new Intent("com.talrivex.mainframework.LOGIN"));
        ((TextView) find(login, "user_name_txt")).setText(user);
        ((TextView) find(login, "password_txt")).setText(password);
        find(login, "online_login_btn").performClick();
        return nextStarted(login, 8000);
    }

    /** The body (mobileBody) of the last request the server received for the method, or null. */
    public static JSONObject lastBody(BackendServer server, String method) {
        return lastBody(server, null, method);
    }

    /** The body (mobileBody) of the last request for the method of the service (any service if null), or null. */
    public static JSONObject lastBody(BackendServer server, String service, String method) {
        synchronized (server.received) {
            for (int i = server.received.size() - 1; i >= 0; i--) {
                JSONObject request = (JSONObject) server.received.get(i)[1];
                JSONObject param = request.getJSONObject("mobileParam");
                if (param != null && method.equals(param.getString("methodName"))
                        && (service == null || service.equals(param.getString("serviceName")))) {
                    return request.getJSONObject("mobileBody");
                }
            }
        }
        return null;
    }

    /** Logs in as the seed user of the back-end stand-in. */
    public static Intent login() throws Exception {
        return login("fieldstaff", "Field#2026");
    }

    /** The intent Android's launcher sends: MAIN/LAUNCHER of this package. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        return intent.setClassName(app, found.get(0).activityInfo.name);
    }

    /** Starts the activity that the intent resolves to, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                throw new IllegalStateException("no activity for " + intent);
            }
            name = info.activityInfo.name;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits (running the main looper) until the activity starts another one, and returns its intent. */
    public static Intent nextStarted(final Activity activity, long millis) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        }, millis);
        return next[0];
    }

    /** Runs the main looper until the condition holds or the time is up; returns whether it holds. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** The visible views of the activity's screen, one line each: class, id and text. */
    public static List<String> screen(Activity activity) {
        List<String> lines = new ArrayList<String>();
        lines.add("== " + activity.getClass().getName());
        walk(activity.getWindow().getDecorView(), "", lines);
        return lines;
    }

    private static void walk(View view, String indent, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        int pkg = view.getId() >>> 24;
        if (view.getId() > 0 && (pkg == 0x7f || pkg == 0x01)) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        } else if (view.getId() > 0) {
            line.append(" #").append(view.getId());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        lines.add(line.toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), indent + "  ", lines);
            }
        }
    }

    /** Taps the view that shows the text, as a user would: the nearest view that takes clicks gets it. */
    public static boolean tap(Activity activity, String text) {
        View view = shownWithText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    /** Whether the screen shows the text in a visible view. */
    public static boolean shows(Activity activity, String text) {
        return shownWithText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The first view under view whose text is the text, on the screen: in no view that is hidden or gone. */
    public static View shownWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under view (itself included), shown or not, whose text is the text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view showing the text in a dialog that is showing, the newest such dialog first, or null. */
    public static View inDialog(String text) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).isShowing() ? withText(shown.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Whether a view under view, shown or not, holds the text. */
    public static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    /** The first view of the type under view (itself included), or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text field under view, or null. */
    public static EditText editIn(View view) {
        return first(view, EditText.class);
    }

    /** Types into every text field under view. */
    public static void setField(View view, String text) {
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
            return;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            setField(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Taps every text field under view. */
    public static void tapField(View view) {
        if (view instanceof EditText) {
            view.performClick();
            return;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tapField(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Types the text into a scan-and-search box and taps its search icon. */
    public static void search(QrScanSearchView box, String text) throws Exception {
        box.setText(text);
        Field icon = QrScanSearchView.class.getDeclaredField("searchImage");
        icon.setAccessible(true);
        ((View) icon.get(box)).performClick();
    }

    /** The id of the name in the app's resources. */
    public static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** Sets the provinceCode setting of the app's manifest. */
    public static void province(String code) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", code);
    }

    /** Sends the location broadcast that the app's location service sends on a fix. */
    public static void gpsFix(double lat, double lng) {
        Intent fix = new Intent("LocationResponse");
        fix.putExtra("errCode", 200);
        fix.putExtra("latitude", lat);
        fix.putExtra("longitude", lng);
        RuntimeEnvironment.getApplication().sendBroadcast(fix);
    }

    /**
     * Plays the system camera app for the camera screen whose photo source chooser is shown: taps 拍照, writes a JPEG
     * where the capture intent asks and hands the result back. Returns the photo.
     */
    public static File takePhoto(Activity camera) throws Exception {
        View choice = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        assertNotNull("拍照", choice);
        while (!choice.hasOnClickListeners()) {
            choice = (View) choice.getParent();
        }
        choice.performClick();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        return photo;
    }

    /** The first view with the given id name in the activity, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return (T) activity.findViewById(id);
    }
}
