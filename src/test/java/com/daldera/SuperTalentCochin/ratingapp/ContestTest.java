package com.daldera.SuperTalentCochin.ratingapp;

import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import contest.ContestServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the contest server's replacement, on a device whose ANDROID_ID is set. */
@RunWith(RobolectricTestRunner.class)
public abstract class ContestTest {
    ContestServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContestServer();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "judge-1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where Volley delivers its answers, until done or 5 seconds pass. */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
