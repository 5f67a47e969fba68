package com.selnetix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.Util.PreferenceServices;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.Backend;

/** What the tests share: the replacement backend, waiting for its answers, and signed-in users. */
public final class TestSupport {

    /**
     * Together with nanoTime this keeps every signed-in user's e-mail unique within the JVM.
     */
    private static final AtomicInteger users = new AtomicInteger();

    private TestSupport() {
    }

    /** Starts the backend (once per JVM) and forgets the stored account of an earlier test. */
    public static void reset() {
        // On a device Retrofit answers on the main looper; its platform check reads java.vm.name.
        String vm = System.getProperty("java.vm.name");
        // Initializing the class while the property reads Dalvik makes Retrofit take its Android
        // path; the real value is put back afterwards for all other code.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // initialize=true runs the static initializer now; once the class is initialized,
            // later calls do not run it again.
            Class.forName("retrofit2.Platform", true, TestSupport.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        Backend.start();
        // Clears a failure mode that an earlier test may have switched on.
        System.clearProperty("stubs.fail");
        // A device grants the manifest's INTERNET permission at install; Branch checks it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        PreferenceServices.init(RuntimeEnvironment.getApplication());
        // Without this, the account an earlier test stored would still count as signed in.
        PreferenceServices.getInstance().clearPreferences();
    }

    /** Runs the main looper until the condition holds, while Volley's answers come in. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 20 s; fail throws an AssertionError, so a finally block in the caller
        // still runs.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // idle runs whatever Volley's threads have posted to the main looper, and the sleep
            // below gives those threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Volley's live network dispatchers: four for each request queue that is not stopped. */
    public static long dispatchers() {
        // Matches the exact class name, so subclasses of NetworkDispatcher are not counted.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getName().equals("com.android.volley.NetworkDispatcher")).count();
    }

    public static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast that a later one replaces is
        // never seen.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** POSTs a form to the backend as the app does and returns the parsed answer. */
    public static JSONObject post(String route, String... pairs) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example/api/Users/" + route).openConnection();
        connection.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // pairs alternate name and value; only values are URL-encoded, and an odd count throws on
        // the last name.
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // "\A" makes the whole body one token; an empty body throws NoSuchElementException.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Registers a new user and stores it as SignInActivity does after picking the main profile. */
    public static JSONObject signedInUser() throws Exception {
        String email = "user" + users.incrementAndGet() + "." + System.nanoTime() + "@mail.example";
        return stored(post("registerr", "name", "Tester", "email", email, "password", "secret"));
    }

    /** Signs in to an account of the backend (pat@example.com is subscribed) and stores it. */
    public static JSONObject signedInUser(String email, String password) throws Exception {
        return stored(post("login", "email", email, "password", password));
    }

    /**
     * getString throws JSONException if the answer's data lacks any of these fields.
     */
    private static JSONObject stored(JSONObject answer) throws Exception {
        JSONObject data = answer.getJSONObject("data");
        PreferenceServices preferences = PreferenceServices.getInstance();
        preferences.setMainId(data.getString("main_id"));
        preferences.setUserId(data.getString("user_id"));
        preferences.setUserName(data.getString("name"));
        preferences.setUserEmail(data.getString("email"));
        preferences.setUserSubscriptionId(data.getString("subscription_id"));
        preferences.setUserAgeRestriction(data.getString("age_restriction"));
        return data;
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Lays a list out at a phone's size and returns the view of the row at the position. */
    public static View row(RecyclerView list, int position) {
        // Exact 1080x1920 specs make the list lay out rows; a position off that screen has no view
        // holder, and itemView then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next screen the given one started. */
    public static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so calls go through started screens in order
        // and give null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
