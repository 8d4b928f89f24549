package com.welvara.hlog;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welvara.hlog.api.service.APIService;
import com.welvara.hlog.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, under Robolectric, against the server stand-in in stubs/server:
 * starts the server when it is not running, does Android's part of binding the RoboSpice service,
 * runs the main looper until the server's replies arrive and follows the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    static final File SERVER_DIR = new File(System.getProperty("server.dir", "stubs/server"));
    private static Process server;

    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        startServer();
        app = RuntimeEnvironment.getApplication();
        APIService service = Robolectric.buildService(APIService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, APIService.class), service.onBind(new Intent(app, APIService.class)));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    static synchronized void startServer() throws Exception {
        if (listening()) return;
        server = new ProcessBuilder("python3", new File(SERVER_DIR, "server.py").getPath()).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !listening(); i++) Thread.sleep(100);
    }

    /** Stops the server, as when the network or the server is down; the next test starts it again. */
    static synchronized void stopServer() throws Exception {
        server.destroy();
        server.waitFor();
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, as the server's replies arrive. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
            } catch (Exception ignored) {
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Creates and shows the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts its next activity and returns that intent. */
    public Intent nextStarted() {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the app starts its next activity, checks its class and opens it. */
    public <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** Signs in from the launcher through the login screen and returns the screen reached. */
    public Activity signIn(String username, String password) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity login = follow(com.welvara.hlog.ui.activity.LoginActivity.class);
        type(login, R.id.et_username, username);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return launch(nextStarted());
    }

    /** Taps an item of the screen's navigation drawer. */
    public static void drawer(Activity activity, int id) {
        activity.findViewById(R.id.nav_drawer).findViewById(id).performClick();
    }

    /** The text of the snackbar the screen shows, or null. */
    public static String snackbar(Activity activity) {
        TextView view = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Switches the device's network off. */
    public void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Measures and lays out the list as a screen 1000 wide and 4000 high would, so its rows exist. */
    public static RecyclerView laidOut(View view) {
        int spec = View.MeasureSpec.EXACTLY;
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, spec), View.MeasureSpec.makeMeasureSpec(4000, spec));
        view.layout(0, 0, 1000, 4000);
        return (RecyclerView) view;
    }

    /** Every text shown on the visible views under the root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static File outbox() {
        String path = System.getenv("HLOG_SMS_OUTBOX");
        return path != null ? new File(path) : new File(SERVER_DIR, "../../target/sms_outbox.jsonl");
    }

    /** The request lines the server has logged. */
    public static String serverLog() throws Exception {
        return new String(Files.readAllBytes(new File(outbox().getParentFile(), "server_access.log").toPath()));
    }

    /** The last OTP the server wrote to its SMS outbox for this phone. */
    public static String otpSentTo(String phone) throws Exception {
        String otp = null;
        for (String line : Files.readAllLines(outbox().toPath())) {
            if (line.contains("\"" + phone + "\"")) otp = line.replaceAll(".*\"otp\": *\"?(\\d{4}).*", "$1");
        }
        return otp;
    }
}
