/*
 * Drives the registration and password-reset screens against the shop server that ShopTest starts,
 * and reads codes and accounts straight from server.store to check what the screens sent. Each
 * test types into the form of the fragment a screen shows in its container, found again through
 * form() after every tab switch. Each click waits a full second first. waitFor then runs the main
 * looper until the server's answer shows as a message, a toast or a finishing screen. loginScreen
 * clears the login state that loginAs sets, so the login screen built next starts without an
 * earlier test's login.
 */
package com.pritanor;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.view.activity.LoginActivity;
import com.pritanor.view.activity.MemberVipXufeiActivity;
import com.pritanor.view.activity.RetrievePasswordActivity;
import com.pritanor.view.activity.ZhuCeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import mapp.MApp;
import shop.Account;

import static com.pritanor.AccountTest.app;
import static com.pritanor.AccountTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Registration by phone and by mail with the code that the server sends, and a forgotten password. */
public class RegisterTest extends ShopTest {

    /** The form of the tab shown in the screen's container (the tabs' labels reuse the forms' ids). */
    private static View form(FragmentActivity screen, int container) {
        // Idling the main looper first lets pending fragment transactions commit, so
        // findFragmentById returns the tab just chosen rather than the earlier one or null.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(container).getView();
    }

    /**
     * The id must name an EditText inside the given view, or the cast throws; the text is set
     * directly, not typed key by key.
     */
    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Clicks, after the second that the screens wait between two clicks. */
    private static void click(View form, int id) throws InterruptedException {
        // A click within a second of the previous one would be ignored by the screens, so every
        // click here costs at least one second of real time.
        Thread.sleep(1000);
        form.findViewById(id).performClick();
    }

    /**
     * Clears the flag and stored token that loginAs sets, so this screen, set up last, starts
     * logged out.
     */
    private static ActivityController<LoginActivity> loginScreen() {
        MApp.isLogin = false;
        PreferencesUtils.putString(app(), "sp_token", "");
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /**
     * Only the newest toast counts, so an earlier toast with the same text doesn't end the wait
     * once a different one has replaced it.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), "the toast " + text);
    }

    @Test
    public void registersByPhoneAndLogsIn() throws InterruptedException {
        ActivityController<LoginActivity> login = loginScreen();
        // The register label starts ZhuCeActivity; open() checks that this class is the next one
        // started and sets it up.
        login.get().findViewById(R.id.tv_zhuce).performClick();
        ZhuCeActivity register = open(ZhuCeActivity.class);
        View form = form(register, R.id.fl_zhuce);
        TextView message = form.findViewById(R.id.tv_show_dialog);
        String phone = "13700000037";
        type(form, R.id.tv_phone, phone);
        click(form, R.id.tv_check_sms);
        // Only once the sent message shows does server.store.codes hold this phone's code, so the
        // code is read after the wait.
        waitFor(() -> "验证码已发送".equals(message.getText().toString()), "the code");
        String code = server.store.codes.get(phone);

        // asked again within the minute, from a new register screen
        View again = form(Robolectric.buildActivity(ZhuCeActivity.class).setup().get(), R.id.fl_zhuce);
        type(again, R.id.tv_phone, phone);
        click(again, R.id.tv_check_sms);
        TextView refused = again.findViewById(R.id.tv_show_dialog);
        // The refusal lands on the second screen's own message view; the first form's code still
        // registers the account below.
        waitFor(() -> "验证码发送过于频繁".equals(refused.getText().toString()), "the refusal");

        // Appending a digit makes the code wrong whatever it is: code 4821 becomes 48211, and the
        // server answers with the wrong-code toast.
        type(form, R.id.tv_check_code, code + "1");
        type(form, R.id.tv_login_paw, "pass37");
        type(form, R.id.tv_login_paw_check, "pass37");
        click(form, R.id.tv_zhuce);
        waitForToast("验证码错误");
        type(form, R.id.tv_check_code, code);
        // With the right code, the server refuses the member code 99 with the toast awaited next.
        type(form, R.id.tv_huiyuanma_name, "99");
        click(form, R.id.tv_zhuce);
        waitForToast("邀请码无效");
        type(form, R.id.tv_huiyuanma_name, "13800000000"); // a phone number, beyond any code
        click(form, R.id.tv_zhuce);
        // No wait precedes this check, so the screen rejects this member code without a server
        // answer; the next line confirms that no account was made.
        assertEquals("请输入正确的会员码", message.getText().toString());
        assertNull(server.store.accountByName(phone));
        Account inviter = server.store.accountByName("13800000000");
        // The inviter is given by its account id; the new account's spokeId must then equal that
        // id.
        type(form, R.id.tv_huiyuanma_name, String.valueOf(inviter.id));
        click(form, R.id.tv_zhuce);
        // Success finishes the register screen; only then does the store hold an account named by
        // the phone.
        waitFor(register::isFinishing, "the registration");
        assertEquals(inviter.id, server.store.accountByName(phone).spokeId);

        // back on the login screen, which logs the new account in
        Thread.sleep(1000);
        // Pausing and resuming runs the login screen's resume step, as returning from the finished
        // register screen would.
        login.pause().resume();
        waitFor(login.get()::isFinishing, "the login");
        assertEquals(phone, server.store.account(token()).phone);
        assertEquals(MemberVipXufeiActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The phone path ends with MApp.userName empty, whereas the mail test finds the mail there
        // and clears it itself.
        assertEquals("", MApp.userName);
    }

    @Test
    public void registersByMail() throws InterruptedException {
        // Built directly, without the login screen, since this test checks only the registration.
        ZhuCeActivity register = Robolectric.buildActivity(ZhuCeActivity.class).setup().get();
        // Switching to the mail tab replaces the fragment; its fields reuse the phone form's ids,
        // so tv_phone takes the mail.
        register.findViewById(R.id.ll_mail_register).performClick();
        View form = form(register, R.id.fl_zhuce);
        String mail = "new38@mail.example";
        type(form, R.id.tv_phone, mail);
        click(form, R.id.tv_check_sms);
        // Nothing on the form is awaited here; the test waits until the store holds a code keyed
        // by the mail.
        waitFor(() -> server.store.codes.containsKey(mail), "the code");
        type(form, R.id.tv_check_code, server.store.codes.get(mail));
        type(form, R.id.tv_login_paw, "pass38");
        type(form, R.id.tv_login_paw_check, "pass38");
        click(form, R.id.tv_zhuce);
        waitFor(register::isFinishing, "the registration");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pass38", server.store.accountByName(mail).password);
        // the login screen would log in with these
        assertEquals(mail, MApp.userName);
        assertEquals("pass38", MApp.password);
        // MApp's fields are static, so clearing them keeps later tests in this JVM from seeing
        // these credentials.
        MApp.userName = "";
        MApp.password = "";
    }

    @Test
    public void resetsAForgottenPassword() throws InterruptedException {
        // The known old password is used at the end to show that the reset replaced it.
        Account a = AccountTest.newAccount("13700000039", "reset39@mail.example", "old39pw");
        ActivityController<LoginActivity> login = loginScreen();
        login.get().findViewById(R.id.tv_user_paw_forget).performClick();
        RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class);
        retrieve.findViewById(R.id.ll_mail).performClick();
        View form = form(retrieve, R.id.fl_retrieve_paw);
        type(form, R.id.tv_phone, "nobody@mail.example");
        click(form, R.id.tv_check_code);
        // An unknown address gets the not-found toast, and no code is sent.
        waitForToast("用户不存在");

        retrieve.findViewById(R.id.ll_phone).performClick();
        // The tab switch replaced the fragment, so the form is looked up again; the old view still
        // holds the mail tab's fields.
        form = form(retrieve, R.id.fl_retrieve_paw);
        type(form, R.id.tv_phone, a.phone);
        click(form, R.id.tv_check_code);
        waitForToast("验证码发送成功");
        // On this form the code goes into the field whose id is tv_user_name.
        type(form, R.id.tv_user_name, server.store.codes.get(a.phone));
        type(form, R.id.tv_login_paw, "new39pw");
        type(form, R.id.tv_login_paw_check, "new39pw");
        click(form, R.id.tv_zhuce);
        waitFor(retrieve::isFinishing, "the reset");
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

        // The login screen is not a fragment form, so its fields are found through the window's
        // decor view.
        View screen = login.get().getWindow().getDecorView();
        TextView message = login.get().findViewById(R.id.tv_show_dialog);
        type(screen, R.id.tv_user_name, a.phone);
        type(screen, R.id.tv_user_paw, "old39pw");
        click(screen, R.id.tv_login);
        waitFor(() -> "密码错误".equals(message.getText().toString()), "the old password refused");
        // The refused login leaves the stored token empty.
        assertEquals("", token());
        type(screen, R.id.tv_user_paw, "new39pw");
        click(screen, R.id.tv_login);
        waitFor(login.get()::isFinishing, "the login");
        // The new password logs in, and the token maps back to the same account.
        assertEquals(a, server.store.account(token()));
    }
}
