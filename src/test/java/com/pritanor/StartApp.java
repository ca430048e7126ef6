package com.pritanor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.activity.SplashActivity;
import com.pritanor.view.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import shop.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the stand-in shop server and points the app at it with the setting
 * "pritanor.server"; Robolectric, standing in for the device, builds the application from the
 * manifest and launches the launcher activity; the main looper runs on, and each screen reached is printed with
 * the texts it shows. Not a test: `mvn -B test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        System.setProperty("pritanor.server", server.url());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            print(screen);
            if (screen instanceof TutorialActivity) {
                readTutorial(screen);
            }
            if (screen instanceof MainActivity) {
                runFor(3);
                print(screen);
                break;
            }
            screen = next(screen);
        }
        server.stop();
    }

    /** Runs the main looper on until the screen starts another one, for 10 s at most. */
    private static Activity next(Activity screen) {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    return Robolectric.buildActivity(type, intent).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            runFor(0.1);
        }
        System.out.println("(" + screen.getClass().getSimpleName() + " stays)");
        return null;
    }

    /** As a person does: pages to the tutorial's last page and drags on leftwards. */
    private static void readTutorial(Activity tutorial) {
        ViewPager pager = tutorial.findViewById(R.id.vp_tutorial);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        long now = SystemClock.uptimeMillis();
        tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
    }

    private static void runFor(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        try {
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
