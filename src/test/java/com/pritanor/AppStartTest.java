/*
 * Robolectric checks of the launch path: the splash screen is set up, the main looper is advanced
 * two seconds, and the activity it started is read from the application's queue of started
 * activities. Before the reader preference is set, the splash leads to the tutorial. A leftward
 * swipe on the tutorial's last page must start the main screen exactly once. With the preference
 * set, the splash goes straight to the main screen, whose tab bar is then clicked tab by tab while
 * the fragment in the main frame is checked.
 */
package com.pritanor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.pritanor.common.base.Const;
import com.pritanor.common.ui.TabBar;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.activity.SplashActivity;
import com.pritanor.view.activity.TutorialActivity;
import com.pritanor.view.fragment.CategoryFragment;
import com.pritanor.view.fragment.HomeFragment;
import com.pritanor.view.fragment.MenberCenterFragment;
import com.pritanor.view.fragment.NewGoodsFragment;
import com.pritanor.view.fragment.ShoppingBagFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import mapp.PritanorApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts from its manifest as its host starts it, and the main screen's five tabs show their fragments. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Advancing the paused main looper's clock lets a start that the splash posted with a delay of
     * up to two seconds run. getNextStartedActivity pops the queue, so each call sees the next
     * start, or null when there is none.
     */
    private static Intent splashMovesOn(Application app) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startsThroughTheTutorialToTheMainTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // The application Robolectric created must be the class the manifest names.
        assertTrue(app instanceof PritanorApplication);
        Intent tutorial = splashMovesOn(app);
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // swiped on leftwards on the last page: one main screen, however many moves the swipe makes
        TutorialActivity read = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
        ViewPager pager = read.findViewById(R.id.vp_tutorial);
        // Jumps straight to the last page (count - 1), so the swipe starts where it can only leave
        // the tutorial.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // One down event at x=300, then moves at 260, 220, 180, 140 and 100: five moves, 200
        // pixels leftwards in all.
        read.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 260; x >= 100; x -= 40) {
            read.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second pop returning null proves the repeated move events started the main screen only
        // once.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With this flag stored, the same splash routine must skip the tutorial.
        PreferencesUtils.putBoolean(app, Const.isReader, true);
        Intent next = splashMovesOn(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabBar tabs = main.findViewById(R.id.tab_main);
        Class<?>[] shown = {HomeFragment.class, CategoryFragment.class, NewGoodsFragment.class,
                ShoppingBagFragment.class, MenberCenterFragment.class};
        // Walks indices 4 down to 0, so the home tab is clicked and checked last.
        for (int i = shown.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            // Runs the posted fragment transaction before the frame is looked up; without it the
            // previous fragment could still be found.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
            assertEquals(shown[i], fragment.getClass());
            assertTrue(fragment.isVisible());
        }
    }
}
