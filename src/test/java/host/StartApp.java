package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talrivex.app.activity.LDRMSMInterfaceActivity;
import com.talrivex.ui.barcode.camera.CameraManager;
import com.talrivex.ui.util.AesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.printer.BluetoothLabelPrinter;
import standin.server.BackendServer;
import standin.signin.SignInServer;

/**
 * The start command (README): runs the app in Robolectric from its launcher, with the back-end stand-in, as Android
 * would run it, and prints what it shows. System property start.steps lists what the user or the device does, in
 * order: "id=text" types, "click:id" taps a view by id, "tap:text" taps the view that shows the text (in the
 * showing dialog or popup first), "item:id:n" taps the n-th cell of a list, "page:id:n" swipes a pager to page n,
 * "touch:id:x:y" a finger down and up at pixel x,y of the view ("id:n" names the n-th shown view), "scroll:id" a
 * finger drags the list or scroll view of the id up by most of its height, "swipe:TEXT:left|right" a finger drags
 * across the part on the screen of the view that shows the text (its list row; else the view of that name) to that
 * side, through its window, so that a side menu or a list row takes the drag, "hold:TEXT" a finger rests on the
 * view that shows the text (else the view of that name) for a long press, "back" presses the back key, "wait:ms"
 * lets time pass,
 * "fix:lat:lng" is a GPS fix, "photo" the camera app's picture, "scan:CODE" the scan screen's camera seeing CODE,
 * "printer:NAME:ADDRESS" a paired label printer in reach, "printed" what the printers received, "sms:NAME" types the
 * last code the phone received by text message into the field, "app:CLASS:NAME=VALUE:..." another app starts that
 * exported screen with text extras on top of the open ones; "LABEL=text" types into the field beside the shown
 * label where no view has that name. After each step the main looper runs until the app is quiet, and the screen
 * is printed when it changed, with the dialog or popup showing and each new toast. start.setting.NAME=VALUE sets a meta-data setting
 * of the manifest. start.portal=OPENID starts the run as a portal app's launch, start.ldrms=ACCOUNT:ACTION as the
 * LDRMS app's hand-off, start.app=CLASS as another app's start of that screen, with start.extra.NAME=VALUE extras
 * (see launch()). start.platform=STAFFID installs the plugin platform app (its service stand-in) with that staff
 * signed in on it; start.log=TAG,... prints the app's log lines of those tags. Each text message the back-end
 * stand-in sends to a phone is printed. "answer:TEXT" has the next dialog that holds a step until it is answered
 * (ConfirmDialog.show) printed and answered by a tap on TEXT (see answerHeldDialog()).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.ShadowPrinterDevice.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** An open screen, with the intent that started it and, where it was started for a result, its caller. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        ComponentName name;
        int requestCode;
        Activity caller;
        boolean resumed = true;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> open = new ArrayList<Screen>();
    private final List<ShadowActivity.IntentForResult> forResult = new ArrayList<ShadowActivity.IntentForResult>();
    /** intents to apps outside this one (the camera), with the screen that sent each */
    private final Map<Intent, Activity> outside = new HashMap<Intent, Activity>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
    private final List<BluetoothLabelPrinter> printers = new ArrayList<BluetoothLabelPrinter>();
    private String screenShown = "";
    private String windowsShown = "";
    private String state = "";
    private int toasts;
    private Map<Thread, Long> busySince = new HashMap<Thread, Long>();
    private final Map<String, Boolean> appClasses = new HashMap<String, Boolean>();
    /** the sign-in stand-in of a portal launch, or null */
    private SignInServer portal;
    private BackendServer server;
    private int texts;
    private int logs;
    /** the text to tap in the next dialog that holds a step until it is answered (answer:TEXT), or null */
    private String answer;

    @Test
    public void start() throws Exception {
        server = Screens.startServer(Integer.getInteger("start.port", BackendServer.DEFAULT_PORT));
        try {
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith("start.setting.")) {
                    Screens.setting(name.substring(14), System.getProperty(name));
                }
            }
            // the user allows what the app asks for; every sound the app plays lasts 200 ms; the GPS is on; the
            // storage has its camera folder
            for (String permission : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions) {
                shadowOf(app).grantPermissions(permission);
            }
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
            Screens.gpsOn();
            new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
            if (System.getProperty("start.platform") != null) {
                Screens.installPlatform(System.getProperty("start.platform"));
            }
            update();
            open(launch());
            settle(0);
            String steps = System.getProperty("start.steps", "");
            for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
                System.out.println("-- " + step);
                settle(stepOnceShown(step));
            }
        } finally {
            server.stop();
            if (portal != null) {
                portal.stop();
            }
        }
    }

    /**
     * The intent the run starts with: the launcher's; with start.portal=OPENID a portal app's launch of it, whose
     * launch data names that user and the sign-in stand-in (started here); with start.ldrms=ACCOUNT:ACTION the
     * LDRMS app's hand-off, its action encrypted as the hand-off's protocol has it; with start.app=CLASS another app's
     * start of that exported screen; start.extra.NAME=VALUE gives the intent a text extra.
     */
    private Intent launch() throws Exception {
        Intent launch = Screens.launcherIntent();
        if (System.getProperty("start.portal") != null) {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            portal = new SignInServer().register(meta.getString("LTMH_APPID"), meta.getString("LTMH_SECRET")).start(0);
            launch.putExtra("_data", Screens.launchData(portal.url(), System.getProperty("start.portal"), true).toJSONString());
        } else if (System.getProperty("start.ldrms") != null) {
            String[] handOff = System.getProperty("start.ldrms").split(":", 2);
            launch = new Intent().setClassName(app, LDRMSMInterfaceActivity.class.getName()).putExtra("account", handOff[0])
                    .putExtra("nmbusinessaction", AesUtil.encrypt("{\"action\":\"" + handOff[1] + "\"}", "YOUR_DECRYPT_KEY"));
        } else if (System.getProperty("start.app") != null) {
            launch = new Intent().setClassName(app, System.getProperty("start.app"));
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("start.extra.")) {
                launch.putExtra(name.substring("start.extra.".length()), System.getProperty(name));
            }
        }
        return launch;
    }

    /** Does the step once what it names is shown: an app slower than the wait for quiet (a loaded machine) has up to 10 s more. */
    private long stepOnceShown(String step) throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                answerHeldDialog();
                return step(step);
            } catch (IllegalStateException notShown) {
                if (tries == 5) {
                    throw notShown;
                }
                settle(2000);
            }
        }
    }

    /** Does the step; returns how long the app then runs at least. */
    private long step(String step) throws Exception {
        String[] p = step.split(":", 3);
        if (step.startsWith("page:")) {
            ((android.support.v4.view.ViewPager) find(p[1])).setCurrentItem(Integer.parseInt(p[2]));
        } else if (step.startsWith("tap:")) {
            String text = step.substring(4);
            for (View window : windows()) {
                if (Screens.shownWithText(window, text) != null) {
                    Screens.tap(window, text);
                    return 0;
                }
            }
            throw new IllegalStateException("nothing shows " + text);
        } else if (step.startsWith("click:")) {
            View view = find(step.substring(6));
            View field = Screens.fieldTarget(view);
            (field != null ? field : clickable(view)).performClick();
        } else if (step.startsWith("item:")) {
            AbsListView list = find(p[1]);
            int n = Integer.parseInt(p[2]);
            list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
        } else if (step.startsWith("touch:")) {
            String[] at = step.substring(6).split(":");
            touch(find(String.join(":", Arrays.copyOf(at, at.length - 2))), Float.parseFloat(at[at.length - 2]),
                    Float.parseFloat(at[at.length - 1]), 50);
        } else if (step.startsWith("scroll:")) {
            View view = find(step.substring(7));
            drag(view, view.getWidth() / 2f, view.getHeight() * 0.9f, view.getWidth() / 2f, view.getHeight() * 0.1f);
        } else if (step.startsWith("swipe:")) {
            String[] at = step.substring(6).split(":");
            View view = showing(String.join(":", Arrays.copyOf(at, at.length - 1)));
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof AdapterView) {
                    view = row;
                    break;
                }
            }
            Rect seen = new Rect();
            view.getGlobalVisibleRect(seen);
            float from = seen.left + seen.width() * ("left".equals(at[at.length - 1]) ? 0.9f : 0.1f);
            drag(view.getRootView(), from, seen.exactCenterY(), seen.left + seen.right - from, seen.exactCenterY());
        } else if (step.startsWith("hold:")) {
            View view = showing(step.substring(5));
            int[] in = new int[2];
            view.getLocationInWindow(in);
            touch(view.getRootView(), in[0] + view.getWidth() / 2f, in[1] + view.getHeight() / 2f,
                    2 * ViewConfiguration.getLongPressTimeout());
        } else if (step.startsWith("sms:")) {
            JSONArray sent = server.collection("messageLoginInfoService.sms");
            if (sent == null || sent.isEmpty()) {
                throw new IllegalStateException("the phone received no text message");
            }
            Screens.editIn(find(step.substring(4))).setText(sent.getJSONObject(sent.size() - 1).getString("checkNum"));
        } else if (step.startsWith("app:")) {
            String[] at = step.substring(4).split(":");
            Intent intent = new Intent().setClassName(app, at[0]);
            for (String extra : Arrays.copyOfRange(at, 1, at.length)) {
                intent.putExtra(extra.split("=", 2)[0], extra.split("=", 2)[1]);
            }
            open(intent);
        } else if (step.equals("back")) {
            View window = windows().get(0);
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("wait:")) {
            return Long.parseLong(p[1]);
        } else if (step.startsWith("answer:")) {
            answer = step.substring(7);
        } else if (step.startsWith("fix:")) {
            Screens.gpsReports(Double.parseDouble(p[1]), Double.parseDouble(p[2]));
        } else if (step.equals("photo")) {
            for (Map.Entry<Intent, Activity> sent : outside.entrySet()) {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(sent.getKey().getAction())) {
                    outside.remove(sent.getKey());
                    System.out.println("photo " + Screens.photoTaken(sent.getValue(), sent.getKey()));
                    return 0;
                }
            }
            throw new IllegalStateException("no camera app was asked for a photo");
        } else if (step.startsWith("scan:")) {
            Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
            Camera.Size size = camera.getParameters().getPreviewSize();
            shadowOf(camera).invokePreviewCallback(frame(step.substring(5), size.width, size.height));
        } else if (step.startsWith("printer:")) {
            printers.add(Screens.pairedPrinter(p[1], p[2]));
        } else if (step.equals("printed")) {
            for (BluetoothLabelPrinter printer : printers) {
                System.out.println("printer " + printer.getName() + " received " + printer.getReceivedBytes().length
                        + " bytes over " + Screens.ShadowPrinterDevice.OPENED.getOrDefault(printer.getAddress(), 0)
                        + " connections:" + readable(printer.getReceivedBytes()));
            }
        } else {
            p = step.split("=", 2);
            Screens.editIn(named(p[0]) ? find(p[0]) : beside(p[0])).setText(p[1]);
        }
        return 0;
    }

    /**
     * With an answer armed, has the dialog that holds the step in a loop of its own (ConfirmDialog.show) printed and
     * answered (Screens.answerHeldDialog); where the step holds nothing, the answer waits for the next step.
     */
    private void answerHeldDialog() {
        if (answer != null) {
            Screens.answerHeldDialog(answer, () -> windows().size() > 1 ? windows().get(0) : null, () -> {
                System.out.println(windowsShown = windowLines());
                System.out.println("-- the dialog holds the step: " + answer);
                answer = null;
            });
        }
    }

    /**
     * Runs the main looper, its clock going with the real one, until the app is quiet (nothing changed for a
     * second and no task due within the next 5 s of its clock, which is then moved on), at least atLeast ms;
     * then prints what changed.
     */
    private void settle(long atLeast) throws Exception {
        long start = System.currentTimeMillis();
        long quiet = start;
        long moved = 0;
        while (System.currentTimeMillis() - start < 20000 + atLeast) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            long now = System.currentTimeMillis();
            if (update()) {
                quiet = now;
            } else if (now - quiet > 1000 && now - start >= atLeast && !busy()) {
                Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
                long due = next.toMillis() - SystemClock.uptimeMillis();
                if (next.isZero() || moved + due > 5000) {
                    break;
                }
                moved += Math.max(due, 0);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(due, 0)));
            }
        }
        if (open.isEmpty()) {
            System.out.println("== the app has no screen open");
            return;
        }
        String screen = String.join("\n", Screens.screen(top().controller.get()));
        if (!screen.equals(screenShown)) {
            System.out.println(screenShown = screen);
        }
        String windows = windowLines();
        if (!windows.equals(windowsShown)) {
            System.out.println(windows.isEmpty() ? "== no dialog or popup" : windows);
            windowsShown = windows;
        }
    }

    /** Takes what the app started (services, screens), closes finished screens, prints new toasts; whether anything changed. */
    private boolean update() throws Exception {
        boolean changed = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            startService(intent);
        }
        if (!open.isEmpty()) {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(top().controller.get()).getNextStartedActivityForResult()) != null; ) {
                forResult.add(r);
            }
        }
        // Robolectric hands the started screens back newest first; Android opens them in the order they were started
        List<Intent> started = new ArrayList<Intent>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        for (Intent intent : started) {
            open(intent);
            changed = true;
        }
        for (int i = open.size() - 1; i >= 0; i--) {
            if (open.get(i).controller.get().isFinishing()) {
                close(i);
                changed = true;
            }
        }
        JSONArray sent = server.collection("messageLoginInfoService.sms");
        for (; sent != null && texts < sent.size(); texts++, changed = true) {
            System.out.println("== text message to " + sent.getJSONObject(texts).getString("phoneNum") + ": 验证码 "
                    + sent.getJSONObject(texts).getString("checkNum"));
        }
        List<ShadowLog.LogItem> logged = ShadowLog.getLogs();
        List<String> tags = Arrays.asList(System.getProperty("start.log", "").split(","));
        for (; logs < logged.size(); logs++) {
            if (tags.contains(logged.get(logs).tag)) {
                System.out.println("== log " + logged.get(logs).tag + ": " + logged.get(logs).msg);
            }
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++, changed = true) {
            System.out.println("== toast \"" + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text") + "\"");
        }
        String now = open.isEmpty() ? "" : String.join("\n", Screens.screen(top().controller.get())) + windowLines();
        changed |= !now.equals(state);
        state = now;
        return changed;
    }

    /**
     * Whether a thread beside the main one runs the app's own code (a request, a pause before the next screen);
     * one that has done so for over 5 s (a connection's reader) is not waited for.
     */
    private boolean busy() {
        long now = System.currentTimeMillis();
        Map<Thread, Long> running = new HashMap<Thread, Long>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getKey() == Thread.currentThread() ? new StackTraceElement[0] : thread.getValue()) {
                if (appClass(frame.getClassName())) {
                    running.put(thread.getKey(), busySince.containsKey(thread.getKey()) ? busySince.get(thread.getKey()) : now);
                    break;
                }
            }
        }
        busySince = running;
        for (long since : running.values()) {
            if (now - since < 5000) {
                return true;
            }
        }
        return false;
    }

    /** Whether the class is built from the app's code (src/main/java, stubs/), where MosApp is. */
    private boolean appClass(String name) {
        Boolean app = appClasses.get(name);
        if (app == null) {
            java.net.URL url = getClass().getClassLoader().getResource(name.replaceAll("\\$.*", "").replace('.', '/') + ".class");
            String where = "com/talrivex/ui/cache/MosApp.class";
            String root = getClass().getClassLoader().getResource(where).toString().replace(where, "");
            app = url != null && url.toString().startsWith(root);
            appClasses.put(name, app);
        }
        return app;
    }

    /** Starts the screen the intent resolves to on top, or hands the intent to an app outside. */
    private void open(Intent intent) throws Exception {
        int requestCode = -1;
        for (int i = 0; i < forResult.size(); i++) {
            if (forResult.get(i).intent == intent) {
                requestCode = forResult.remove(i).requestCode;
                break;
            }
        }
        Screen below = open.isEmpty() ? null : top();
        Class<? extends Activity> type = Screens.activityClass(intent);
        if (type == null) {
            System.out.println("-> outside the app: " + intent);
            outside.put(intent, below.controller.get());
            return;
        }
        Screen screen = new Screen();
        screen.intent = intent;
        screen.name = new ComponentName(app, type);
        screen.requestCode = requestCode;
        screen.caller = requestCode >= 0 && below != null ? below.controller.get() : null;
        open.add(screen);
        task();
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        System.out.println("-> " + type.getName());
        // the screen gets its own copy, as on Android: the controller names its class in the intent it is given,
        // and the intent as sent is what its result is matched on
        screen.controller = Robolectric.buildActivity(type, new Intent(intent)).setup();
        surfaces(screen.controller.get());
    }

    /** Android creates the surfaces of a screen that shows: their holders' callbacks hear of it. */
    private static void surfaces(Activity activity) {
        SurfaceView view = Screens.first(activity.getWindow().getDecorView(), SurfaceView.class);
        if (view != null) {
            SurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
    }

    /** Ends the finished screen; its caller gets its result, the screen below comes back on top. */
    private void close(int i) throws Exception {
        Screen screen = open.remove(i);
        task();
        Activity activity = screen.controller.get();
        if (screen.resumed) {
            screen.controller.pause();
        }
        screen.controller.stop().destroy();
        System.out.println("<- " + activity.getClass().getName());
        if (screen.caller != null && !screen.caller.isDestroyed()) {
            shadowOf(screen.caller).receiveResult(screen.intent, shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
        }
        if (!open.isEmpty() && !top().resumed) {
            top().controller.resume();
            top().resumed = true;
        }
    }

    /** Android's running task of the app: its open screens, the top one on top (what getRunningTasks answers). */
    private void task() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
        if (!open.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = open.get(0).name;
            task.topActivity = top().name;
            task.numActivities = open.size();
            tasks.add(task);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** Runs a service of the app that the intent names; another app's service (the platform's, bound) is that app's to run. */
    private void startService(Intent intent) throws Exception {
        String in = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (in != null && !in.equals(app.getPackageName())) {
            return;
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, service);
        }
        service.withIntent(intent).startCommand(0, services.size());
    }

    private Screen top() {
        return open.get(open.size() - 1);
    }

    /**
     * The windows the user sees, topmost first: the top screen's showing dialogs, newest first (a dialog made on a
     * screen below, or on one now closed, is not in sight: Android removes a closed screen's windows), its popup, the screen.
     */
    private List<View> windows() {
        List<View> windows = new ArrayList<View>();
        Activity top = top().controller.get();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null ? ownedBy(dialog.getContext(), top) : dialog.getOwnerActivity() == top)) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && ownedBy(popup.getContentView().getContext(), top)) {
            windows.add(popup.getContentView().getRootView());
        }
        windows.add(top.getWindow().getDecorView());
        return windows;
    }

    private static boolean ownedBy(Context context, Activity top) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == top;
    }

    /** The showing dialogs and popup of the top screen, as lines, or "". */
    private String windowLines() {
        StringBuilder lines = new StringBuilder();
        List<View> windows = windows();
        for (View window : windows.subList(0, windows.size() - 1)) {
            List<String> views = new ArrayList<String>();
            Screens.walk(window, "", views);
            lines.append(window.getClass().getSimpleName().contains("Popup") ? "== popup\n" : "== dialog\n").append(String.join("\n", views)).append('\n');
        }
        return lines.toString();
    }

    /**
     * The shown view of the id (its name or number) or image name in the windows the user sees, topmost first;
     * "NAME:n" is the n-th of them (from 0), as printed.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        String[] p = name.split(":");
        List<View> found = new ArrayList<View>();
        for (View window : windows()) {
            Screens.byName(window, p[0], found);
        }
        int n = p.length > 1 ? Integer.parseInt(p[1]) : 0;
        if (n >= found.size()) {
            throw new IllegalStateException("no view #" + name);
        }
        return (T) found.get(n);
    }

    /** Whether a shown view carries the name (id name or number, image name; "NAME:n" the n-th of them). */
    private boolean named(String name) {
        try {
            find(name);
            return true;
        } catch (IllegalStateException | NumberFormatException none) {
            return false;
        }
    }

    /** The view that shows the text, topmost window first, else the view of that name. */
    private View showing(String text) {
        for (View window : windows()) {
            View view = Screens.shownWithText(window, text);
            if (view != null) {
                return view;
            }
        }
        return find(text);
    }

    /**
     * The field of the shown label: of the views that show the label, topmost window first, the one whose nearest
     * surrounding view that holds a text field holds the fewest (its own field, not a form under a title of that text).
     */
    private View beside(String label) {
        View field = null;
        for (View window : windows()) {
            List<View> labels = new ArrayList<View>();
            shownAll(window, label, labels);
            for (View view : labels) {
                while (view != null && Screens.editIn(view) == null) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view != null && (field == null || fields(view) < fields(field))) {
                    field = view;
                }
            }
            if (field != null) {
                return field;
            }
        }
        throw new IllegalStateException("no field beside " + label);
    }

    /** Adds each shown view under view whose text is the text. */
    private static void shownAll(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownAll(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** How many text fields are under view. */
    private static int fields(View view) {
        int n = view instanceof EditText ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += fields(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /** A finger touches the view at pixel x,y of it and lifts ms later: down and up through the view's touch handling. */
    private static void touch(View view, float x, float y, long ms) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A finger drags over the view from x,y to x1,y1 of it in 20 moves 10 ms apart, rests there 200 ms (so the list
     * does not fling on) and lifts: the list or scroll view under it scrolls by that much, as on a touch screen.
     */
    private static void drag(View view, float x, float y, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 21; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i <= 20 ? 10 : 200));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (x1 - x) * Math.min(i, 20) / 20, y + (y1 - y) * Math.min(i, 20) / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The view, if it takes clicks, else the first view under it that does (where a finger on it lands), else itself. */
    private static View clickable(View view) {
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inside = clickable(((ViewGroup) view).getChildAt(i));
            if (inside.hasOnClickListeners()) {
                return inside;
            }
        }
        return view;
    }

    /** A preview frame (NV21) of the camera that sees the code as a QR code. */
    private static byte[] frame(String code, int width, int height) throws Exception {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int qx = x - (width - side) / 2;
                int qy = y - (height - side) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < side && qy < side && matrix.get(qx, qy);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    /** The bytes as text (GBK), line by line: the readable start of each line, "…" for the rest (data). */
    private static String readable(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (String line : new String(bytes, Charset.forName("GBK")).split("\r\n?|\n")) {
            Matcher start = Pattern.compile("[\\x20-\\x7e\\u4e00-\\u9fa5\\uff01-\\uff5e]*").matcher(line);
            start.lookingAt();
            String shown = start.group() + (start.end() < line.length() ? "…" : "");
            if (!shown.isEmpty() && !(shown.equals("…") && out.toString().endsWith("…"))) {
                out.append(shown.equals("…") ? "" : "\n  ").append(shown);
            }
        }
        return out.toString();
    }
}
