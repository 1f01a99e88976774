package cn.cyririo.jinlin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.JinlinServer;

/**
 * The start command's driver: launches the app through the manifest's launcher intent under Robolectric, follows each
 * activity it starts, and plays the phone's user from standard input (tap, type, item, hold, back, home, notice, wait,
 * screen, shot).
 * Tests use the same class to walk the jobs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /**
     * The platform's media provider, as far as the framework asks it: a camera intent with a file URI (target SDK
     * under 30) has that file scanned, and goes out with the media URI of that file instead, which the camera writes.
     */
    public static class MediaScanner extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            files.add(new File(arg));
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM,
                    ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), files.size() - 1));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = files.get((int) ContentUris.parseId(uri));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    /** Every activity class opened so far, in order. */
    public final List<Class<?>> opened = new ArrayList<>();
    private PrintStream out = System.out;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The start command: reads one action a line and prints the screen after each. */
    @Test
    public void run() throws Exception {
        launch();
        wait(3000);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            try {
                act(line.trim());
            } catch (Exception | AssertionError e) {
                out.println("! " + e);
            }
            if (!line.startsWith("screen")) {
                out.print(screen());
            }
        }
    }

    /** Starts the server stand-in and the app from its launcher intent. */
    public Phone launch() {
        JinlinServer.start();
        // An earlier start's background tasks (an earlier test's) end first; what they would hand
        // to the screens they were started for goes with those screens.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 300 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            LockSupport.parkNanos(50_000_000L);
        }
        try {
            Method mainHandler = AsyncTask.class.getDeclaredMethod("getMainHandler");
            mainHandler.setAccessible(true);
            ((Handler) mainHandler.invoke(null)).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Frames come as the clock goes, one each 50 ms: an endless view animation (the vents on a
        // post) would otherwise keep the looper busy for ever, and the others take their real time.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(50));
        // every sound file plays: one second long, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, as on a device
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        open(main, -1);
        settle();
        return this;
    }

    /** Opens a screen that no screen of the app opens. */
    public Phone start(Intent intent) {
        open(intent, -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs one action line. */
    public Phone act(String line) throws Exception {
        String[] p = line.split(" ", 3);
        switch (p[0]) {
            case "tap":
                View v = reach(line.substring(4).trim());
                ClickableSpan[] links = v instanceof TextView && ((TextView) v).getText() instanceof Spanned
                        ? ((Spanned) ((TextView) v).getText()).getSpans(0, ((TextView) v).length(), ClickableSpan.class)
                        : new ClickableSpan[0];
                if (links.length > 0) {
                    links[0].onClick(v);
                    break;
                }
                // A view that takes no clicks passes the tap on to its parents, as a touch does: a
                // row of a list becomes a click on that item. A disabled view takes no click, as for a finger.
                while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
                    v = (View) v.getParent();
                }
                if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                    AdapterView<?> rows = (AdapterView<?>) v.getParent();
                    int at = rows.getPositionForView(v);
                    rows.performItemClick(v, at, rows.getItemIdAtPosition(at));
                } else if (v.isEnabled() && v.isClickable() && !v.performClick()) {
                    v.callOnClick();
                }
                break;
            case "type":
                View t = input(find(p[1]));
                // as a keyboard types: into the field's own text, which its filters and watchers are bound to
                Editable typed = ((TextView) t).getEditableText();
                typed.replace(0, typed.length(), p.length > 2 ? p[2] : "");
                if (t instanceof EditText) {
                    ((EditText) t).setSelection(((EditText) t).length());
                }
                break;
            case "item":
                View list = reach(p[1]);
                if (list instanceof PullToRefreshAdapterViewBase) {
                    list = ((PullToRefreshAdapterViewBase<?>) list).getRefreshableView();
                }
                AdapterView<?> av = (AdapterView<?>) list;
                int n = Integer.parseInt(p[2]);
                if (n < av.getFirstVisiblePosition() || n > av.getLastVisiblePosition()) {
                    av.setSelection(n); // a finger first scrolls the row into sight
                    settle();
                }
                View row = av.getChildAt(n - av.getFirstVisiblePosition());
                if (row == null || !row.isShown()) {
                    throw new AssertionError("item " + n + " of " + p[1] + " is not shown");
                }
                av.performItemClick(row, n, av.getItemIdAtPosition(n));
                break;
            case "hold":
                View held = reach(p[1]);
                if (p.length > 2) {
                    AdapterView<?> rows = (AdapterView<?>) held;
                    held = rows.getChildAt(Integer.parseInt(p[2]) - rows.getFirstVisiblePosition());
                }
                held.performLongClick();
                break;
            case "open":
                start(opening(line.split(" ")));
                return this;
            case "back":
                back();
                break;
            case "sms":
                sms(p[1], p.length > 2 ? p[2] : "");
                break;
            case "home":
                home();
                break;
            case "notice":
                notice();
                break;
            case "wait":
                wait(Integer.parseInt(p[1]));
                return this;
            case "screen":
                out.print(screen());
                return this;
            case "shot":
                shot(p[1]);
                return this;
            default:
                throw new IllegalArgumentException("unknown action " + p[0]);
        }
        settle();
        return this;
    }

    /**
     * As a shell's "am start -n": "open CLASS [KEY=VALUE ...]", a class of the app's activity package or a full
     * name; a whole number goes as an int extra, one with a point as a double, anything else as a string.
     */
    private static Intent opening(String[] words) {
        String name = words[1].contains(".") ? words[1] : "cn.cyririo.jinlin.activity." + words[1];
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        for (int i = 2; i < words.length; i++) {
            String key = words[i].substring(0, words[i].indexOf('='));
            String value = words[i].substring(key.length() + 1);
            if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.matches("-?\\d+\\.\\d+")) {
                intent.putExtra(key, Double.parseDouble(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /** The text input itself, or the first one inside a widget that wraps it. */
    private static View input(View v) {
        for (int i = 0; !(v instanceof TextView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View in = input(((ViewGroup) v).getChildAt(i));
            if (in instanceof EditText) {
                return in;
            }
        }
        return v;
    }

    /** Lets background tasks and the main looper run for about ms milliseconds. */
    public Phone wait(int ms) {
        for (int spent = 0; spent < ms; spent += 50) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            follow();
        }
        return this;
    }

    private void settle() {
        follow();
        // frames until no view asks for another (at most ten: an endless animation always asks)
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (ShadowChoreographer.getNextVsyncTimeNanos() == 0) {
                break;
            }
        }
        follow();
    }

    /** Opens the activities the app started and closes the finished ones, handing results back. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = top();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            int requestCode = -1;
            ShadowActivity.IntentForResult forResult = top == null ? null : shadowOf(top).peekNextStartedActivityForResult();
            if (next != null && forResult != null && forResult.intent.filterEquals(next)) {
                requestCode = shadowOf(top).getNextStartedActivityForResult().requestCode;
            }
            if (next != null && reorderToFront(next)) {
                next = null;
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                if (s.controller.get().isFinishing() || s.controller.get().isDestroyed()) {
                    close(i);
                    changed = true;
                }
            }
            if (next != null && next.getComponent() == null) {
                ResolveInfo inApp = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (inApp == null || !inApp.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    answer(next, requestCode);
                    changed = true;
                    continue;
                }
                next.setClassName(inApp.activityInfo.packageName, inApp.activityInfo.name);
            }
            if (next != null) {
                open(next, requestCode);
                changed = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** FLAG_ACTIVITY_REORDER_TO_FRONT: an open activity of that class comes to the top instead of a new one. */
    private boolean reorderToFront(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == 0 || intent.getComponent() == null) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (s.controller.get().getClass().getName().equals(intent.getComponent().getClassName())
                    && !s.controller.get().isFinishing()) {
                if (i < stack.size() - 1) {
                    stop(stack.get(stack.size() - 1));
                    stack.add(stack.remove(i));
                    s.controller.restart().newIntent(intent).resume();
                    s.controller.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
                }
                return true;
            }
        }
        return false;
    }

    /** Stops a screen that another one covers; as on a device, its window is hidden while stopped. */
    private static void stop(Screen s) {
        s.controller.pause().stop();
        s.controller.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
    }

    private void open(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            answer(intent, requestCode);
            return;
        }
        // the task flags that the app's screens use: a new task alone, or back to an open screen
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (int i = 0; i < stack.size(); i++) {
            Activity a = stack.get(i).controller.get();
            if (clearTask || ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    && a.getClass().getName().equals(intent.getComponent().getClassName()))) {
                for (int j = stack.size() - 1; j >= i; j--) {
                    Screen gone = stack.remove(j);
                    gone.controller.get().finish();
                    if (!gone.controller.get().isDestroyed()) {
                        (j == stack.size() ? gone.controller.pause().stop() : gone.controller).destroy();
                    }
                }
                break;
            }
        }
        Activity below = top();
        if (below != null && !below.isFinishing()) {
            stop(stack.get(stack.size() - 1));
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(new Screen(c, requestCode));
            opened.add(cls);
            c.setup();
            if (noDisplay(c.get())) {
                // a NoDisplay theme: the activity has no window of its own, the screen under it stays in sight
                c.get().getWindow().getDecorView().setVisibility(View.GONE);
                if (below != null && !below.isFinishing()) {
                    below.getWindow().getDecorView().setVisibility(View.VISIBLE);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Another app's screen (gallery, camera): the user picks a picture in it, which goes back as its result. */
    private void answer(Intent intent, int requestCode) {
        Activity top = top();
        if (top == null || requestCode < 0) {
            out.println("(outside the app: " + intent + ")");
            return;
        }
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(70, 140, 200));
        File file = new File(top.getCacheDir(), "picked.png");
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        for (Uri to : output == null ? new Uri[] {Uri.fromFile(file)} : new Uri[] {Uri.fromFile(file), output}) {
            try (OutputStream os = top.getContentResolver().openOutputStream(to)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, os);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(top).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void close(int index) {
        Screen s = stack.remove(index);
        Activity done = s.controller.get();
        boolean wasTop = index == stack.size();
        if (!done.isDestroyed()) {
            s.controller.pause().stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            Screen under = stack.get(stack.size() - 1);
            if (s.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(done);
                shadowOf(under.controller.get()).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            }
            under.controller.restart().resume();
            under.controller.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
    }

    /** The launcher comes to the front: the top screen stops and the app counts as in the background. */
    private void home() {
        stack.get(stack.size() - 1).controller.pause().stop();
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Arrays.asList(launcher));
    }

    /** Taps the newest notification shown: the app comes back to the front and its intent is sent. */
    private void notice() throws Exception {
        List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications();
        if (shown.isEmpty()) {
            throw new AssertionError("no notification shown");
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(new ArrayList<>());
        shown.get(shown.size() - 1).contentIntent.send();
    }

    private void back() {
        View root = windows().get(0);
        Activity top = top();
        if (top != null && root == top.getWindow().getDecorView()) {
            // the key, as a device delivers it: the activity's onKeyDown may take it before onBackPressed
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** The shown windows' root views, topmost first: dialogs and popups above the activity. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field f = global.getDeclaredField("mViews");
            f.setAccessible(true);
            for (View v : (List<View>) f.get(instance)) {
                if (v.isShown() || v.getVisibility() == View.VISIBLE) {
                    // an activity's window lies under the dialogs it showed before it had that window (in onCreate)
                    WindowManager.LayoutParams w = (WindowManager.LayoutParams) v.getLayoutParams();
                    int at = 0;
                    while (w.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && at < roots.size()
                            && ((WindowManager.LayoutParams) roots.get(at).getLayoutParams()).token == w.token) {
                        at++;
                    }
                    roots.add(at, v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Activity top = top();
        if (top != null && !noDisplay(top) && !roots.contains(top.getWindow().getDecorView())) {
            roots.add(top.getWindow().getDecorView());
        }
        return roots;
    }

    private static boolean noDisplay(Activity a) {
        TypedArray style = a.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowNoDisplay});
        try {
            return style.getBoolean(0, false);
        } finally {
            style.recycle();
        }
    }

    /**
     * The shown view with that id name, looked for in the topmost window first (failing a shown one, a hidden one,
     * for a test to look at); failing that, the shown text view (not a text field) with that text: views that the
     * code makes without an id.
     */
    public View find(String idName) {
        if (idName.contains("/")) {
            // a view inside another: row/field
            int cut = idName.lastIndexOf('/');
            View inner = find(idName.substring(0, cut)).findViewById(idOf(idName.substring(cut + 1)));
            if (inner == null) {
                throw new AssertionError("no view " + idName + " on " + top());
            }
            return inner;
        }
        int id = idOf(idName);
        for (View root : windows()) {
            View v = shown(root, id, idName);
            if (v == null && id != 0) {
                v = root.findViewById(id);
            }
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view " + idName + " on " + top());
    }

    /** The view with that id name if it is shown: only a shown view takes a tap. */
    private View reach(String idName) {
        View v = find(idName);
        if (!v.isShown()) {
            throw new AssertionError("view " + idName + " is not shown on " + top());
        }
        return v;
    }

    private static View shown(View v, int id, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (id != 0 ? v.getId() == id
                : v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An id by its name, or a number for a view that the code numbered itself. */
    private static int idOf(String idName) {
        if (idName.matches("[0-9]+")) {
            return Integer.parseInt(idName);
        }
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        return id;
    }

    /**
     * An SMS arrives: a GSM SMS-DELIVER PDU of the text (UCS-2) from that sender, in the ordered
     * SMS_RECEIVED broadcast.
     */
    public void sms(String from, String text) throws Exception {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(new byte[]{0x00, 0x04, (byte) from.length(), (byte) 0x81});
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        byte[] body = text.getBytes("UTF-16BE");
        pdu.write(new byte[]{0x00, 0x08, 0x42, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00, (byte) body.length});
        pdu.write(body);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(sms, null);
    }

    /** The top activity's class and each shown view: id name, class, text. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        Activity top = top();
        b.append("[").append(top == null ? "no activity" : top.getClass().getName()).append("]\n");
        for (View root : windows()) {
            list(root, b, 1);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast; // a toast shows once, after the action that made it
            b.append("  toast").append(toast.getView() == null ? " \"" + ShadowToast.getTextOfLatestToast() + "\"" : "").append('\n');
            if (toast.getView() != null) {
                list(toast.getView(), b, 2);
            }
        }
        return b.toString();
    }

    private Toast lastToast;

    private void list(View v, StringBuilder b, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = null;
        if (v.getId() > 0 && v.getId() >>> 24 == 0) {
            name = String.valueOf(v.getId()); // a plain number given in code
        } else if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                name = String.valueOf(v.getId());
            }
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (text != null && text.length() == 0 && v instanceof EditText) {
            CharSequence hint = ((EditText) v).getHint();
            text = hint == null ? null : "(" + hint + ")";
        }
        if (name != null || (text != null && text.length() > 0)) {
            b.append("  ".repeat(depth)).append(name == null ? "-" : name).append(' ').append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                b.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            b.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                list(g.getChildAt(i), b, depth + 1);
            }
        }
    }

    /** Draws the windows, bottom first, into one picture. */
    public void shot(String file) throws Exception {
        List<View> roots = windows();
        View base = roots.get(roots.size() - 1);
        int w = Math.max(1, base.getWidth());
        int h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View r = roots.get(i);
            int[] at = new int[2];
            r.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            r.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        out.println("wrote " + file);
    }
}
