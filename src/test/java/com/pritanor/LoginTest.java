/*
 * Walks a logged-out user from the member-centre tab of MainActivity into LoginActivity, tries a
 * wrong and then the right password, and checks the screen and the shared login state after each.
 * MApp.isLogin and the "sp_token" preference are that state, so isLogin is reset first and both
 * are asserted after each try. Finally the main activity is paused and resumed so the member
 * centre shows the account's name from the server store.
 */
package com.pritanor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.common.ui.TabBar;
import com.pritanor.view.activity.LoginActivity;
import com.pritanor.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import mapp.MApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre asks a logged-out user to log in; a wrong password is refused, the right one logs in. */
public class LoginTest extends ShopTest {

    /**
     * Sleeping a full wall-clock second first means consecutive calls are never swallowed by the
     * button's one-second guard; the phone number is fixed and only the password varies.
     */
    private static void logIn(LoginActivity login, String password) throws InterruptedException {
        // the login button ignores a click within a second (of the wall clock) of the last one
        Thread.sleep(1000);
        ((EditText) login.findViewById(R.id.tv_user_name)).setText("13800000000");
        ((EditText) login.findViewById(R.id.tv_user_paw)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void logsInWithAccountAndPassword() throws InterruptedException {
        MApp.isLogin = false; // the app's statics outlive a test
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabBar) main.get().findViewById(R.id.tab_main)).getChildAt(4).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null, "the member centre's call to log in");
        Intent next = app.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the exact intent the app sent, so it gets the same
        // extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        TextView message = login.findViewById(R.id.tv_show_dialog);
        logIn(login, "654321");
        waitFor(() -> message.getVisibility() == View.VISIBLE, "the refusal");
        assertEquals("密码错误", message.getText().toString());
        assertFalse(MApp.isLogin);
        // A refused login must leave no token: the preference still reads as an empty string.
        assertEquals("", PreferencesUtils.getString(login, "sp_token"));
        assertFalse(login.isFinishing());

        logIn(login, "123456");
        waitFor(login::isFinishing, "the login");
        // The saved token is resolved back through the store, tying the preference to the seeded
        // account.
        String token = PreferencesUtils.getString(login, "sp_token");
        assertEquals("林小姐", server.store.account(token).name);
        assertTrue(MApp.isLogin);

        // Pausing and resuming re-runs the member centre's resume path so it can reload the
        // logged-in name.
        main.pause().resume();
        TextView name = main.get().findViewById(R.id.tv_login);
        waitFor(() -> "林小姐".equals(name.getText().toString()), "the member centre's name");
    }
}
