package com.brinenor.aenterprise;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinenor.aenterprise.stub.NotaryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;

/** What every job test shares: the server stand-in on loopback and the host's part of a run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected NotaryServer server;

    @Before
    public void startServer() throws Exception {
        server = new NotaryServer(18080).start();
        // A fresh install is a fresh process: no tap of an earlier test counts as the last tap
        // (ButtonUtils drops a tap within a second of the one before).
        java.lang.reflect.Field last = com.brinenor.aenterprise.util.ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // The user allows what the app asks for; a test that needs a refusal revokes it.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Each test is a fresh install: the next start opens a new local database and signs in anew
        // (the database library keeps the first test's files, so its tables are dropped).
        BaseApplication.dbManager.dropDb();
        BaseApplication.dbManager.close();
        BaseApplication.authToken = null;
    }

    /** Starts the launcher activity that the manifest names, as a phone's home screen does. */
    protected Activity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launcher).setup().get();
    }

    /** Starts the activity that an earlier screen asked for, as the system would. */
    protected Activity follow(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Signs in through the login screen with an account the stand-in holds; returns the main screen. */
    protected Activity signIn() throws Exception {
        server.addUser("13800000000", "abc12345");
        return signInAs("13800000000", "abc12345");
    }

    /**
     * Signs in with this account on a fresh login screen and follows to the screen it opens (an intent
     * without a component, such as a permission request, is the system's and is passed over).
     */
    protected Activity signInAs(String account, String password) throws Exception {
        final Activity login = follow(new Intent(RuntimeEnvironment.getApplication(),
                com.brinenor.aenterprise.ui.login.LoginActivity.class));
        ((android.widget.EditText) login.findViewById(R.id.phone)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        final Intent[] opened = new Intent[1];
        waitFor(() -> {
            for (Intent next; opened[0] == null
                    && (next = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity()) != null; ) {
                opened[0] = next.getComponent() == null ? null : next;
            }
            return opened[0] != null;
        });
        return follow(opened[0]);
    }

    /** Runs the main looper until the condition holds, as background answers arrive. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 60000;
        main.idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            main.poll(50);
            main.idle();
        }
    }

    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
