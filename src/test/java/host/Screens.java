package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.layout.widget.LayoutWidget;
import com.talrivex.ui.view.QrScanSearchView;
import com.torritro.ict.platform.plugin.service.PluginService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import standin.printer.BluetoothLabelPrinter;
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

    /** The launch data a portal app hands over: the sign-in server, its signature of the launch, the user. */
    public static JSONObject launchData(String url, String openId, boolean signed) throws Exception {
        JSONObject data = new JSONObject();
        data.put("url", url);
        data.put("Timestamp", "1765800000");
        data.put("Nonce", "42");
        data.put("openId", openId);
        char[] c = ("1765800000" + "42" + "YOUR_APP_KEY").toCharArray();
        java.util.Arrays.sort(c);
        byte[] hash = java.security.MessageDigest.getInstance("SHA-1").digest(
                java.util.Base64.getEncoder().encode(String.valueOf(c).getBytes("ISO-8859-1")));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        data.put("Signature", signed ? hex.toString() : "0000");
        return data;
    }

    /** Starts the activity that the intent resolves to, as Android would. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            throw new IllegalStateException("no activity for " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app's activity that the intent resolves to, or null when none of the app's activities takes it. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                return null;
            }
            name = info.activityInfo.name;
        }
        return (Class<? extends Activity>) Class.forName(name);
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

    /** Adds the visible views under view, one line each: class, id and text. */
    public static void walk(View view, String indent, List<String> lines) {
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
        if (image(view) != null) {
            line.append(" [").append(image(view)).append(']');
        }
        lines.add(line.toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), indent + "  ", lines);
            }
        }
    }

    /** The name of the image resource an image view shows, or null. */
    public static String image(View view) {
        int resource = view instanceof ImageView ? (Integer) ReflectionHelpers.getField(view, "mResource") : 0;
        return resource == 0 ? null : view.getResources().getResourceEntryName(resource);
    }

    /**
     * Adds the shown views under view (itself included; in no view that is hidden or gone) with the id of the name
     * (or number), or else showing the image of the name, in the order they are printed.
     */
    public static void byName(View view, String name, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int id = name.matches("\\d+") ? Integer.parseInt(name) : id(name);
        if (view.getId() == id && id != 0 || name.equals(image(view))) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            byName(((ViewGroup) view).getChildAt(i), name, found);
        }
    }

    /** Taps the view that shows the text, as a user would: the nearest view that takes clicks gets it. */
    public static boolean tap(Activity activity, String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Taps the view under root that shows the text: the nearest view that takes clicks gets it, or, in a row
     * of a list, the list gets an item click on that row.
     */
    public static boolean tap(View root, String text) {
        View view = shownWithText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                return list.performItemClick(view, position, list.getItemIdAtPosition(position));
            }
            if (fieldTarget(view) != null) {
                return fieldTarget(view).performClick();
            }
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

    /**
     * The view that takes a tap on a field built from a page config (a picker or label text component, tapped by
     * its number or label): its text box, or, where a tap on the box only focuses it though it takes clicks, the
     * view beside it that takes clicks (the picker's image); null for a view that is no such field or takes clicks.
     */
    public static View fieldTarget(View view) {
        EditText box = view instanceof LayoutWidget && !view.hasOnClickListeners() ? editIn(view) : null;
        if (box == null || box == view) {
            return null;
        }
        ViewGroup row = (ViewGroup) box.getParent();
        for (int i = row.indexOfChild(box) + 1; box.hasOnClickListeners() && box.isFocusableInTouchMode() && !box.isFocused()
                && i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getVisibility() == View.VISIBLE && row.getChildAt(i).hasOnClickListeners()) {
                return row.getChildAt(i);
            }
        }
        return box;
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
        setting("provinceCode", code);
    }

    /** Sets a deployment setting (meta-data) of the app's manifest. */
    public static void setting(String name, String value) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(name, value);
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
     * Installs the plugin platform app (com.torritro.ict.hbPlatform) with the stand-in of its plugin service behind
     * the binding the app opens; staffId is the staff signed in on the platform ("-1": nobody).
     */
    public static void installPlatform(String staffId) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo host = new PackageInfo();
        host.packageName = "com.torritro.ict.hbPlatform";
        shadowOf(app.getPackageManager()).installPackage(host);
        Intent bind = new Intent("com.torritro.ict.platform.plugin.service").setPackage(host.packageName);
        PluginService service = Robolectric.buildService(PluginService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(host.packageName, PluginService.class.getName()), service.onBind(bind));
        PluginService.signedInUserId = staffId;
    }

    /** The device's GPS is switched on. */
    public static void gpsOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The device's GPS reports the position, through LocationManager to the listeners the app registered. */
    public static void gpsReports(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        fix.setAccuracy(5);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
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
        return photoTaken(camera, capture);
    }

    /** Plays the system camera app: writes a JPEG where the capture intent asks and hands the result to caller. */
    public static File photoTaken(Activity caller, Intent capture) throws Exception {
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(caller).receiveResult(capture, Activity.RESULT_OK, null);
        return photo;
    }

    /**
     * A printer in reach: named and switched on; it serves each connection the code opens (with ShadowPrinterDevice),
     * else Robolectric's one socket of the device; not yet paired.
     */
    public static BluetoothLabelPrinter printerInReach(BluetoothDevice device) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothLabelPrinter printer = new BluetoothLabelPrinter(device.getName(), device.getAddress(), 203);
        ShadowPrinterDevice.OPENED.remove(device.getAddress());
        if (!(Shadow.extract(device) instanceof ShadowPrinterDevice)) {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString(BluetoothLabelPrinter.SPP_UUID));
            printer.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        }
        return printer;
    }

    /** A Bluetooth device of that name and address. */
    public static BluetoothDevice device(String name, String address) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** What the system holds once the device is paired. */
    public static void bond(BluetoothDevice device) {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(device)));
    }

    /** A printer paired in the system settings. */
    public static BluetoothLabelPrinter pairedPrinter(String name, String address) throws Exception {
        BluetoothDevice device = device(name, address);
        BluetoothLabelPrinter printer = printerInReach(device);
        bond(device);
        return printer;
    }

    /**
     * Answers the next dialog that holds the main thread in a loop of its own until it closes (ConfirmDialog.show runs
     * Looper.loop there until its handler throws) by a tap on the text: posted to the main looper before the step that
     * opens it, the task runs inside that loop and comes again until the window that dialog gives (null for none)
     * shows the text; then shown runs and the text is tapped. Robolectric takes the handler's throw for the main
     * looper's crash and blocks it (ShadowPausedLooper.loop, LooperControlService.crashed); a thread of the host then
     * puts the looper back to its paused state, so show() returns the dialog's result. Outside such a loop (the step
     * held nothing) the task does nothing.
     */
    public static void answerHeldDialog(final String text, final Supplier<View> dialog, final Runnable shown) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!Arrays.toString(new Throwable().getStackTrace()).contains("ShadowPausedLooper.loop(")) {
                    return;
                }
                View window = dialog.get();
                if (window == null || shownWithText(window, text) == null) {
                    new Handler(Looper.getMainLooper()).post(this);
                    return;
                }
                shown.run();
                pausedAgainAfterCrash();
                tap(window, text);
            }
        });
    }

    /** A thread of the host that waits for the main looper's crash and puts the looper back to its paused state. */
    private static void pausedAgainAfterCrash() {
        Object control = ReflectionHelpers.getField(shadowOf(Looper.getMainLooper()), "looperControlService");
        Thread thread = new Thread(() -> {
            try {
                while (!"CRASHED".equals(String.valueOf(ReflectionHelpers.<Object>getField(control, "state")))) {
                    Thread.sleep(10);
                }
                synchronized (ReflectionHelpers.<Object>getField(control, "lock")) {
                    ReflectionHelpers.<AtomicReference<?>>getField(Shadow.extract(Looper.getMainLooper().getQueue()),
                            "uncaughtExceptionRef").set(null);
                    ReflectionHelpers.setField(control, "state", ReflectionHelpers.getStaticField(
                            Class.forName("org.robolectric.shadows.LooperControlService$State"), "PAUSED"));
                }
                // wakes the looper's wait for a control task, which now finds it paused
                ReflectionHelpers.<Collection<Object>>getField(control, "controlQueue").add(ReflectionHelpers.callConstructor(
                        Class.forName("org.robolectric.shadows.LooperControlService$EmptyCancelableFuture")));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * A paired printer's serial-port service: each socket the app opens to it, by the SPP UUID or by the hidden
     * createRfcommSocket(channel) that app.printer.BluetoothPrinter calls by reflection, is a new connection that
     * the printer in reach at the device's address serves, as a printer accepts a new connection each time.
     * (Robolectric hands out one socket for every device, which stays closed once the app has closed it, and
     * answers createRfcommSocket(int) with a socket whose streams end nowhere.)
     */
    @Implements(BluetoothDevice.class)
    public static class ShadowPrinterDevice extends ShadowBluetoothDevice {
        /** How many connections the app has opened to each address since its printer came in reach. */
        public static final Map<String, Integer> OPENED = new ConcurrentHashMap<String, Integer>();

        @RealObject
        private BluetoothDevice device;

        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
            return connection();
        }

        @Implementation
        protected BluetoothSocket createRfcommSocket(int channel) {
            return connection();
        }

        private BluetoothSocket connection() {
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            OPENED.merge(device.getAddress(), 1, Integer::sum);
            BluetoothLabelPrinter printer = BluetoothLabelPrinter.inReach(device.getAddress());
            if (printer != null) {
                printer.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
            }
            return socket;
        }
    }

    /** The first view with the given id name in the activity, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return (T) activity.findViewById(id);
    }
}
