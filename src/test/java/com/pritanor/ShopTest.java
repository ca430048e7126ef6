package com.pritanor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pritanor.common.util.PreferencesUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import mapp.MApp;
import shop.Account;
import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that run the app against the stand-in shop server: one server per JVM, on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static final ShopServer server = startServer();

    private static ShopServer startServer() {
        try {
            ShopServer server = ShopServer.start(0);
            System.setProperty("pritanor.server", server.url());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric may run test classes in several sandboxes, each loading this class and starting its own server:
     * each test points the app at its own sandbox's server.
     */
    @Before
    public void useThisServer() {
        System.setProperty("pritanor.server", server.url());
    }

    /** Runs the main looper (where the app's HTTP callbacks arrive) until the condition holds, for up to 10 s. */
    protected static void waitFor(BooleanSupplier condition, String what) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Logs in on the server and keeps the login as LoginActivity does. */
    protected static void loginAs(String username, String password) {
        Account account = server.store.accountByName(username);
        assertEquals(account.password, password);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "sp_token", server.store.login(account));
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "sp_user", username);
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_commont_login", true);
        MApp.isLogin = true;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The intent of the next screen that the app starts, once it has started one; it must be of this class. */
    static Intent next(Class<?> screen) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, screen.getSimpleName());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen of the intent, set up as the app starts it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen that the app starts, set up as the app starts it. */
    static <T extends Activity> T open(Class<T> type) {
        return open(type, next(type));
    }

    /** A finger put down on the view at fromY, moved to toY in steps of 40 px and lifted. */
    static void drag(View view, int fromY, int toY) {
        int step = toY > fromY ? 40 : -40;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int y = fromY + step; step > 0 ? y <= toY : y >= toY; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** The row of a list at a position, scrolled into sight. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }
}
