/*
 * Base class for Robolectric tests. Its @Before runs before every test in a subclass: it starts
 * one HTTP file server per JVM on a temporary folder, empties that folder, and resets the statics
 * the activities share between screens. Tests place responses with serve() and store preferences
 * with hostConfig and adId. They drive time with runUntil and advanceClock, which run the main
 * looper while the server thread answers, and follow the app from screen to screen with
 * nextStarted, awaitStarted and open.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.FileServer;
import unnamed.SaajhaShartenPrefs;

/**
 * The host's part for tests and the start: the server stand-in on a data folder, the main looper
 * and its clock, and the screens that the app starts.
 */
public abstract class AppHost {
    /**
     * Static, so the folder and server outlive each test instance and are shared by all tests in
     * the JVM.
     */
    private static Path data;
    private static HttpServer server;

    /** Starts the server stand-in once, on an empty folder, and clears what the app keeps in statics. */
    @Before
    public void freshServerAndState() throws IOException {
        if (server == null) {
            data = Files.createTempDirectory("appserver");
            server = FileServer.start(data);
        }
        // Deleting every file before each test stops a response served by an earlier test from
        // answering a later one. The try closes the directory stream.
        try (java.util.stream.Stream<Path> files = Files.list(data)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.delete(file);
            }
        }
        // These statics survive from test to test within one JVM, so each is reset to its
        // fresh-process state.
        AppCompatActivityPahleFormBhariye.PahleFormBha_urldata.clear();
        AppCompatActivityPahleFormBhariye.PahleFormBha_image = null;
        AppCompatActivityPahleFormBhariye.PahleFormBhastng_pkg = null;
        AppCompatActivityFormMeThikseDataDaliye.ThikseDataints.clear();
        AppCompatActivityGharBaitheKheloKaunBanegaCrorepati.AppItem.setSecondaryApps(new ArrayList<>());
        StartAppSDK.init(null, "", false);
        installProviders();
    }

    /** Robolectric 4.18 leaves the manifest's content providers to the host. */
    static void installProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static void serve(String name, String body) throws IOException {
        serve(name, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes the body under that name in the served folder, replacing any earlier file of the same
     * name.
     */
    static void serve(String name, byte[] body) throws IOException {
        Files.write(data.resolve(name), body);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the "data" preferences the way the launch screen does. */
    static void hostConfig(String advar) {
        // The screens read this static field, so it is assigned here as well as written to. The
        // values can be read at once, although apply() writes them to disk later.
        AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared = app().getSharedPreferences("data", Context.MODE_PRIVATE);
        AppCompatActivitySvaagatKariyeLogoKaa.SvaagatKariyeSPF_shared.edit()
                .putString("Url", "http://pages.appserver.test/").putString("advar", advar).apply();
    }

    static void adId(String key, String value) {
        SaajhaShartenPrefs.setSaajhaShartenString(app(), key, value);
    }

    /** Runs the main looper, while other threads answer, until the condition holds. */
    static void runUntil(BooleanSupplier condition) {
        runUntil(condition, 0);
    }

    /** The same, moving the clock on by the tick each round (for the delays of other loopers). */
    static void runUntil(BooleanSupplier condition, long tickMillis) {
        // The wait is bounded by fifteen seconds of wall time, not looper time, so a condition
        // that never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // A tick of 0 still runs every main-looper task already due. The sleep then lets
            // server and network threads make progress.
            advanceClock(tickMillis);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    static void advanceClock(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs until the app starts a screen, and returns its intent. */
    static Intent awaitStarted() {
        final Intent[] started = new Intent[1];
        // The one-element array lets the lambda both test the started intent and keep it.
        runUntil(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Opens the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component explicitly. setup() then drives the loaded class
            // through create, start and resume.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(app(), type);
        // Extras come as key and value pairs, so the count must be even.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View lastChild(ViewGroup group) {
        // An empty group gives getChildAt(-1), which returns null.
        return group.getChildAt(group.getChildCount() - 1);
    }

    /** The texts of the shown TextViews (buttons included) below a view, in order. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also requires every ancestor to be visible, so texts under a hidden parent are
        // skipped. Texts are collected in depth-first order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
