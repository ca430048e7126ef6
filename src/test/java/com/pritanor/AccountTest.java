/*
 * Robolectric tests that drive the account screens through their views and then check both the
 * screens and the in-memory server store that ShopTest provides. Activities are built with
 * Robolectric and their views are clicked. Activities started from them are rebuilt from the
 * captured intents, because Robolectric does not launch them. waitFor holds each test until a
 * condition that depends on the server's asynchronous answer becomes true. The login token is kept
 * in preferences under sp_token. Static flags such as LoginActivity.REGISTERED_SUCCESSFULLY and
 * MApp.gotoHome are global, so tests set or reset them around their use.
 */
package com.pritanor;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pritanor.common.ui.TabBar;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.view.activity.AboutUsAcitivity;
import com.pritanor.view.activity.ChangeLoginPassWordActivity;
import com.pritanor.view.activity.ChangeNameActivity;
import com.pritanor.view.activity.CommonProblemsActivity;
import com.pritanor.view.activity.LoginActivity;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.activity.SettingActivity;
import com.pritanor.view.activity.UserInfoActivity;
import com.pritanor.view.activity.UsersbindingActivity;
import com.pritanor.view.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import mapp.MApp;
import shop.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Third-party sign-in, password change, profile, logout, FAQ, settings and the member centre. */
public class AccountTest extends ShopTest {
    /** The application of the running test (each test has its own). */
    static Application app() {
        // Preferences, installed packages and started intents are all read through this
        // application.
        return RuntimeEnvironment.getApplication();
    }

    /** A customer of this test's own (other tests log in with the seed accounts). */
    static Account newAccount(String phone, String email, String password) {
        Account a = new Account();
        // The id comes from the store's counter. The name starts out as the phone number, which
        // editsTheProfile checks before renaming.
        a.id = server.store.nextId();
        a.phone = phone;
        a.email = email;
        a.name = phone;
        a.password = password;
        a.sex = "保密";
        // The add holds the store's monitor, so it does not interleave with other code that locks
        // server.store while using the account list.
        synchronized (server.store) {
            server.store.accounts.add(a);
        }
        return a;
    }

    static String token() {
        // The tests treat an empty value as logged out.
        return PreferencesUtils.getString(app(), "sp_token");
    }

    static MainActivity memberCentre() {
        // setup() takes the activity through create, start and resume. Tab child 4 is the one
        // these tests use as the member centre. Idling the main looper runs the work the tab
        // switch posted before the caller reads any views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabBar) main.findViewById(R.id.tab_main)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void thirdPartySignInIsCancelledAndBindingMakesAnAccount() {
        // The test starts logged out, so the third-party button is the only way in.
        PreferencesUtils.putString(app(), "sp_token", "");
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // With a package of this name installed, the login screen attempts third-party sign-in. In
        // this environment that attempt ends in the cancellation toast, with no token saved and no
        // activity started.
        shadowOf(app().getPackageManager()).installPackage(qq);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_qq).performClick();
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        assertEquals("", token());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // the binding screen, as the login screen opens it for a login that the server doesn't know (3003)
        Intent intent = new Intent(app(), UsersbindingActivity.class).putExtra("openid", "qq-openid").putExtra("type", "qq")
                .putExtra("unionid", "qq-unionid");
        // The invite code goes into the field with id tv_user_name. The server refuses code 99,
        // and then accepts the id of a seed account.
        UsersbindingActivity bind = Robolectric.buildActivity(UsersbindingActivity.class, intent).setup().get();
        EditText invite = bind.findViewById(R.id.tv_user_name);
        invite.setText("99");
        bind.findViewById(R.id.btn_zhuce).performClick();
        waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()), "the refused invite code");
        Account inviter = server.store.accountByName("13800000000");
        invite.setText(String.valueOf(inviter.id));
        bind.findViewById(R.id.btn_zhuce).performClick();
        // The binding screen finishing is the sign that the server accepted the code.
        waitFor(bind::isFinishing, "the binding");
        assertTrue(LoginActivity.REGISTERED_SUCCESSFULLY);
        // The static flag outlives the test, so it is cleared to stop later tests from seeing a
        // registration.
        LoginActivity.REGISTERED_SUCCESSFULLY = false;
        // The new server account carries the third-party openid and type, and its spokeId records
        // the inviter whose id was typed.
        Account bound = server.store.accounts.stream().filter(a -> "qq-openid".equals(a.tpOpenId)).findFirst().get();
        assertEquals("qq", bound.tpType);
        assertEquals(inviter.id, bound.spokeId);
    }

    @Test
    public void changesThePasswordByMail() {
        // The test uses an account of its own because changing the password would otherwise alter
        // a seed login that other tests rely on.
        Account a = newAccount("13700000040", "change40@mail.example", "old40pw");
        loginAs(a.phone, "old40pw");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rll_change_paw).performClick();
        // The dialog offers the ways to get a code, and tv_email picks mail.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_email).performClick();
        // The setting screen starts the change screen for a result. The test builds that activity
        // from the captured intent.
        ShadowActivity.IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
        ChangeLoginPassWordActivity change =
                Robolectric.buildActivity(ChangeLoginPassWordActivity.class, started.intent).setup().get();

        // the screen keeps the address of the way (validWays) that it asked for to itself
        waitFor(() -> a.email.equals(ReflectionHelpers.getField(change, "identity")), "the ways to send a code");
        change.findViewById(R.id.tv_get_check_word).performClick();
        TextView tip = change.findViewById(R.id.tv_tip);
        waitFor(() -> tip.getText().toString().endsWith(a.email), "the code sent to the mail");
        ((EditText) change.findViewById(R.id.edt_check_word)).setText(server.store.codes.get(a.email));
        ((EditText) change.findViewById(R.id.edt_new_psw)).setText("new40pw");
        change.findViewById(R.id.tv_srue).performClick();
        waitFor(change::isFinishing, "the change");
        // After the change, the token is cleared and the login screen is started, so the user must
        // log in again with the new password.
        assertEquals("new40pw", a.password);
        assertEquals("", token());
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editsTheProfile() throws IOException {
        Account a = newAccount("13700000041", "profile41@mail.example", "pw41pw");
        loginAs(a.phone, "pw41pw");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rll_user).performClick();
        // open comes from ShopTest and yields the UserInfoActivity that the click started.
        UserInfoActivity info = open(UserInfoActivity.class);
        TextView name = info.findViewById(R.id.tv_user_name);
        waitFor(() -> a.phone.equals(name.getText().toString()), "the profile");

        info.findViewById(R.id.rll_chang_user_name).performClick();
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        ChangeNameActivity changeName = Robolectric.buildActivity(ChangeNameActivity.class, started.intent).setup().get();
        ((EditText) changeName.findViewById(R.id.edit_user_name)).setText("小雨");
        changeName.findViewById(R.id.imagebutton_back).performClick();
        // The result of the name screen is delivered by hand, so the new name shows on the profile
        // before anything is saved.
        shadowOf(info).receiveResult(started.intent, shadowOf(changeName).getResultCode(), shadowOf(changeName).getResultIntent());
        assertEquals("小雨", name.getText().toString());

        info.findViewById(R.id.rll_sex).performClick();
        info.findViewById(R.id.tv_man).performClick();
        info.findViewById(R.id.rll_sex).performClick();
        info.findViewById(R.id.tv_cancer).performClick();
        info.findViewById(R.id.rll_birthday).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's view is a LinearLayout holding year, month and day NumberPickers in that
        // order; month 3 and day 8 must show zero-padded.
        LinearLayout fields = (LinearLayout) shadowOf(picker).getView();
        ((NumberPicker) fields.getChildAt(0)).setValue(1995);
        ((NumberPicker) fields.getChildAt(1)).setValue(3);
        ((NumberPicker) fields.getChildAt(2)).setValue(8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1995-03-08", ((TextView) info.findViewById(R.id.tv_user_shengri)).getText().toString());

        // With the permission already granted, tapping the icon goes straight to an ACTION_PICK
        // intent instead of a permission request.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.rll_user_icon).performClick();
        started = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        File picture = new File(server.store.dir, "images/avatar.png");
        // -1 is Activity.RESULT_OK. The picture comes from the store's own directory.
        shadowOf(info).receiveResult(started.intent, -1, new Intent().setData(Uri.fromFile(picture)));
        info.findViewById(R.id.imagebutton_back).performClick();
        waitFor(() -> "小雨".equals(a.name) && a.headImg != null, "the saved profile");
        assertEquals("男", a.sex);
        assertEquals("1995-03-08", a.birthday);
        assertTrue(new File(server.store.dir, "images/" + a.headImg).length() > 0);

        MainActivity main = memberCentre();
        TextView shown = main.findViewById(R.id.tv_login);
        waitFor(() -> "小雨".equals(shown.getText().toString()), "the member centre's name");
        // The member centre keeps the image URL that the store builds from the saved file name.
        assertEquals(server.store.img(a.headImg), MApp.userInfo.getHeadImg());
    }

    @Test
    public void logsOut() {
        Account a = newAccount("13700000042", "out42@mail.example", "pw42pw");
        loginAs(a.phone, "pw42pw");
        // The token is kept so the test can check afterwards that the server no longer knows it.
        String token = token();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_logout).performClick();
        waitFor(setting::isFinishing, "the logout");
        assertNull(server.store.account(token));
        assertEquals("", token());

        // The global flag is set to false before the member centre is built.
        MApp.gotoHome = false;
        MainActivity main = memberCentre();
        assertEquals("登录", ((TextView) main.findViewById(R.id.tv_login)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.lin_is_vip).getVisibility());
        // While logged out, the member centre starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readsTheFaqAndTheAgreement() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rel_problem).performClick();
        CommonProblemsActivity faq = open(CommonProblemsActivity.class);
        ListView list = faq.findViewById(R.id.list_content);
        // The list counts as loaded once it has as many rows as the store has FAQ entries.
        waitFor(() -> list.getAdapter().getCount() == server.store.faq.size(), "the FAQ");
        shadowOf(list).performItemClick(1);
        WebActivity answer = open(WebActivity.class);
        assertEquals(server.store.faq.get(1).title, ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());
        // The answer page shows the entry's title and loads its content as HTML data.
        assertEquals(server.store.faq.get(1).content, shadowOf((WebView) answer.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);

        // the user agreement, as the register and binding screens open it
        WebActivity agreement = Robolectric.buildActivity(WebActivity.class, new Intent(app(), WebActivity.class).putExtra("type", 0)).setup().get();
        WebView web = agreement.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, "the agreement");
        // Line breaks in the stored agreement become <br> before the text is loaded.
        assertEquals(server.store.userAgreement.replace("\n", "<br>"), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void clearsTheCacheShowsAboutUsAndRates() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rll_cache).performClick();
        // Clearing first leaves only the entry saved next, so the size shown comes from that entry
        // alone.
        setting.findViewById(R.id.tv_ensure_clear).performClick();
        // 3072 copies of 'a' give 3 KiB if stored one byte each, so the size label should begin
        // with 3.
        MApp.mCacheUtils.saveCache("a-request", new String(new char[3072]).replace('\0', 'a')); // a request's answer
        // A new settings screen is built because the size is read when the screen is created.
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = setting.findViewById(R.id.tv_huancundaxiao);
        assertTrue(size.getText().toString().startsWith("3."));
        setting.findViewById(R.id.rll_cache).performClick();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.rll_show_clear_cache_window).getVisibility());
        setting.findViewById(R.id.tv_ensure_clear).performClick();
        // After clearing, the size label is empty and the saved entry is gone.
        assertEquals("", size.getText().toString());
        assertNull(MApp.mCacheUtils.getCache("a-request"));

        setting.findViewById(R.id.rll_about_us).performClick();
        AboutUsAcitivity about = open(AboutUsAcitivity.class);
        assertEquals("云裳会 1.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());

        setting.findViewById(R.id.rel_market).performClick();
        Intent rate = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens a market URI built from the app's package id.
        assertEquals("market://details?id=com.pritanor", rate.getDataString());
    }

    @Test
    public void showsTheMemberCentreSummary() {
        Account lin = server.store.accountByName("13800000000");
        loginAs(lin.phone, "123456");
        MainActivity main = memberCentre();
        TextView name = main.findViewById(R.id.tv_login);
        waitFor(() -> lin.name.equals(name.getText().toString()), "the member centre");
        // Orders are counted by status, so status values must stay below 7.
        int[] counts = new int[7];
        lin.orders.forEach(o -> counts[o.status]++);
        // Badge ids are indexed by order status. Slot 1 holds 0 because status 1 has no badge and
        // the loop skips it.
        int[] badges = {R.id.tv_count_daifakuan, 0, R.id.tv_count_daifahuo, R.id.tv_count_daishouhuo, R.id.tv_count_daipinjia};
        for (int status : new int[]{0, 2, 3, 4}) {
            TextView badge = main.findViewById(badges[status]);
            // A status with no orders hides its badge, and any other count shows as the badge
            // text.
            assertEquals(counts[status] == 0 ? View.GONE : View.VISIBLE, badge.getVisibility());
            assertTrue(counts[status] == 0 || badge.getText().toString().equals("" + counts[status]));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_is_vip).getVisibility());

        Account zhou = server.store.accountByName("13900000000");
        loginAs(zhou.phone, "123456");
        main = memberCentre();
        TextView other = main.findViewById(R.id.tv_login);
        waitFor(() -> zhou.name.equals(other.getText().toString()), "the other member");
        assertEquals(View.GONE, main.findViewById(R.id.lin_is_vip).getVisibility());
    }
}
