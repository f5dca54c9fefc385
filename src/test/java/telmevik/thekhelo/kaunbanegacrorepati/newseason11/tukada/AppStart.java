/*
 * Runs without AppHost's @Before, so it serves the checked-in sample folder rather than the
 * temporary one, and it installs the providers itself. Its loops move the looper clock in fixed
 * steps and sleep between them so that server replies can arrive. It reports by printing rather
 * than by asserting.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import appserver.FileServer;

/**
 * The start (not a test; the README's start command runs it): the server stand-in on the sample
 * data in stubs/data, the launcher screen under Robolectric, the main looper and its clock until
 * the next screen opens, and that screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        HttpServer server = FileServer.start(Paths.get("stubs/data").toAbsolutePath());
        try {
            AppHost.installProviders();
            Robolectric.buildActivity(AppCompatActivitySvaagatKariyeLogoKaa.class).setup();
            Intent next = null;
            // Each round moves looper time on by 50 ms and sleeps 10 ms, until an intent is
            // started or 20 seconds of wall time pass.
            for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
                AppHost.advanceClock(50);
                Thread.sleep(10);
                next = AppHost.nextStarted();
            }
            if (next == null) {
                System.out.println("No screen opened after the launcher.");
                // When no screen has started, this is only printed, and the run still passes.
                return;
            }
            Activity screen = AppHost.open(next);
            // A hundred rounds give the opened screen two seconds of looper time, with matching
            // real time for replies.
            for (int i = 0; i < 100; i++) {
                AppHost.advanceClock(20);
                Thread.sleep(20);
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            System.out.println("Texts: " + AppHost.visibleTexts(screen.getWindow().getDecorView()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + AppHost.visibleTexts(dialog.getWindow().getDecorView()));
            }
        } finally {
            // Stopped with no delay even when a step throws, so the port is freed.
            server.stop(0);
        }
    }
}
