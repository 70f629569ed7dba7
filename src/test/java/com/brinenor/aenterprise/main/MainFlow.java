package com.brinenor.aenterprise.main;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brinenor.aenterprise.AppTest;
import com.brinenor.aenterprise.stub.NotaryServer;


import java.lang.reflect.Field;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the main-screen tests share: a staff sign-in, the main screen's tabs, popups and taps. */
abstract class MainFlow extends AppTest {

    /** Signs in as a staff member of the company 13800000000 with these business scopes. */
    protected Activity signInStaff(String... scopes) throws Exception {
        NotaryServer.User company = server.addUser("13800000000", "abc12345");
        NotaryServer.User staff = server.addUser("staff01", "abc12345");
        staff.roleCode = 2;
        staff.companyId = company.id;
        staff.mobile = "13900000001";
        staff.scopes.clear();
        for (String scope : scopes) {
            staff.scopes.add(scope);
        }
        return signInAs("staff01", "abc12345");
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Clicks a view and starts the screen its activity asked for. */
    protected Activity tapAndFollow(final Activity from, View view) throws Exception {
        view.performClick();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(shadowOf(from).getNextStartedActivity());
    }

    /** Lets a frame pass, so lists lay out the rows an answer brought. */
    protected static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** The root view of the window shown last (a popup window or dialog). */
    @SuppressWarnings("unchecked")
    protected static View topWindow() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> list = (List<View>) views.get(global);
        return list.get(list.size() - 1);
    }
}
