/*
 * Exercises the membership screens: scanning QR pictures from a gallery, paying for VIP,
 * activating a card, the VIP page's copy and share buttons, reward tiers and the update prompt.
 * Gallery is a content provider registered under the MediaStore authority. Any image query on it
 * yields one row whose data column is Gallery.path. pickQrCode writes a real QR PNG, points that
 * field at it and replays the pick and crop results into the scanner. offersANewerVersionOnly
 * swaps the store's release and puts it back in a finally block so later tests see the original.
 */
package com.pritanor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.activity.MemberJiHuoActivity;
import com.pritanor.view.activity.MemberPaymentActivity;
import com.pritanor.view.activity.MemberTypeActivity;
import com.pritanor.view.activity.MemberVipActivity;
import com.pritanor.view.activity.MemberVipXufeiActivity;
import com.pritanor.view.activity.SaoYiSaoActivity;
import com.pritanor.view.activity.ZhuCeActivity;
import com.pritanor.view.adapter.MyRewardAdapter;
import com.pritanor.view.widget.UpdateAppDialog;
import com.pritanor.zxing.ImageCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import mapp.MApp;
import shop.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership: the QR scanner, VIP payment, card activation, VIP page, share rewards, app update. */
public class MemberTest extends ShopTest {

    /** The device's gallery: one picture, at this path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so pickQrCode can set it without a handle on the provider instance that
         * Robolectric creates; each query reads it at call time.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Whatever URI, projection or selection is asked for, the cursor has a single DATA
            // column and one row, which is how a picked image URI resolves to the temp file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks a picture of a QR code of the text from the gallery, frames it and confirms. */
    private static void pickQrCode(SaoYiSaoActivity scanner, String text) throws Exception {
        // Encodes the text into a 400 by 400 matrix with a margin hint of 8, the quiet zone around
        // the code.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                Collections.singletonMap(EncodeHintType.MARGIN, 8));
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // Set bits become black (0) and clear bits white (0xFFFFFF), giving a plain RGB
                // picture for the app to decode.
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        // Must be set before the pick result is delivered, since the scanner resolves the returned
        // content URI through Gallery.query.
        Gallery.path = file.getPath();

        ShadowActivity shadow = shadowOf(scanner);
        scanner.findViewById(R.id.tv_photo).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The id "1" in the result URI is arbitrary: Gallery ignores the URI and always answers
        // with path.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        Intent crop = shadow.getNextStartedActivity();
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        // Idling 100 ms of looper time lets work posted by the crop screen run before confirm is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cropper.findViewById(R.id.tv_confirm).performClick();
        // The cropper's result code and intent go back to the scanner as the answer to the crop
        // request it started.
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scansAGoodsLinkAndAnInviteFromAPicture() throws Exception {
        // Granting camera and storage up front keeps the scanner from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers Gallery under MediaStore's authority, so queries on MediaStore image URIs
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        SaoYiSaoActivity scanner = Robolectric.buildActivity(SaoYiSaoActivity.class, scan).setup().get();
        // the device has no camera here: the scanner opens none and its live scan and light do nothing
        scanner.findViewById(R.id.iv_flashlight).performClick();
        // A second of looper time after the flashlight click shows the scanner keeps running with
        // no camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A goods link makes the scanner start GoodsDetailActivity with the link's numeric id as
        // the int extra prodId, here 12.
        pickQrCode(scanner, "https://www.shop.example/mobile/goods.php?id=12");
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null, "the goods page");
        Intent goods = shadowOf(scanner).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(12, goods.getIntExtra("prodId", 0));

        String invite = "https://www.shop.example/app_share.php?spo_id=LIN888";
        pickQrCode(scanner, invite);
        // An invite link instead finishes the scanner with a result. MainActivity receives that
        // result and opens ZhuCeActivity with the full invite URL as vipUrl.
        waitFor(scanner::isFinishing, "the invite's return");
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent register = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhuCeActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(invite, register.getStringExtra("vipUrl"));
        TextView code = Robolectric.buildActivity(ZhuCeActivity.class, register).setup().get().findViewById(R.id.tv_huiyuanma_name);
        // The registration screen must show the inviter's account id, which for this invite code
        // is the id of account 13800000000.
        waitFor(() -> code.getText().toString().equals("" + server.store.accountByName("13800000000").id), "the inviter's code");

        // back from the registration, the home asks the server again whether the member is a VIP
        loginAs("13800000000", "123456");
        // isVip is cleared by hand so the wait can only pass if returning from ZhuCeActivity makes
        // the home query the server again for the logged-in member.
        MApp.isVip = false;
        shadowOf(main).receiveResult(register, Activity.RESULT_CANCELED, null);
        waitFor(() -> MApp.isVip, "the VIP state");
    }

    @Test
    public void paysForVipAndStaysUnpaid() {
        loginAs("13900000000", "123456");
        Account zhou = server.store.accountByName("13900000000");
        // The order count is taken before paying so exactly one new VIP order can be checked for
        // afterwards.
        int orders = zhou.vipOrders.size();
        MemberVipXufeiActivity renew = Robolectric.buildActivity(MemberVipXufeiActivity.class).setup().get();
        renew.findViewById(R.id.vip_member).performClick();
        // Clicking buy before ticking the agreement box only shows a toast; the box must be ticked
        // first.
        assertEquals("请勾选VIP会员服务协议", ShadowToast.getTextOfLatestToast());
        renew.findViewById(R.id.img_check).performClick();
        renew.findViewById(R.id.vip_member).performClick();
        MemberPaymentActivity pay = open(MemberPaymentActivity.class);

        pay.findViewById(R.id.weixinpay).performClick();
        // WeChat is not installed on the emulated device, so that choice ends in a toast.
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5)); // Alipay refuses calls in the first 3 s of uptime
        pay.findViewById(R.id.zhifubaopay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), "Alipay's answer");
        // A failed Alipay payment still leaves one new order with payType "alipay" on the server,
        // while the account stays non-VIP and the payment screen stays open.
        assertEquals(orders + 1, zhou.vipOrders.size());
        assertEquals("alipay", zhou.vipOrders.get(orders).payType);
        assertFalse(zhou.isVip);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void refusesAMembershipCard() {
        loginAs("13900000000", "123456");
        MemberVipXufeiActivity renew = Robolectric.buildActivity(MemberVipXufeiActivity.class).setup().get();
        renew.findViewById(R.id.img_check).performClick();
        renew.findViewById(R.id.vip_memberlife).performClick();
        MemberJiHuoActivity activate = open(MemberJiHuoActivity.class);
        // Choosing the card option finishes the renewal screen as the activation screen opens.
        assertTrue(renew.isFinishing());

        activate.findViewById(R.id.tv_activation).performClick();
        // An empty card number is rejected with a toast before any server answer is awaited.
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) activate.findViewById(R.id.edit_jihuo_card_number)).setText("VIP20260001");
        ((EditText) activate.findViewById(R.id.edit_jihuo_password)).setText("888001");
        activate.findViewById(R.id.tv_activation).performClick();
        // A wrong card number and password bring the server's refusal in an AlertDialog rather
        // than a toast.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), "the answer");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("激活失败", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("卡号或密码错误", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Within three seconds of looper time the dialog dismisses itself, the activation screen
        // stays open and the account stays non-VIP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
        assertFalse(activate.isFinishing());
        assertFalse(server.store.accountByName("13900000000").isVip);
    }

    @Test
    public void showsCopiesAndSharesTheInvite() {
        loginAs("13800000000", "123456");
        Account lin = server.store.accountByName("13800000000");
        MemberVipActivity vip = Robolectric.buildActivity(MemberVipActivity.class).setup().get();
        // The VIP page fills in asynchronously. Once the code shows, the share URL must be the
        // share page with the code as spo_id, and the share count must equal the account's number
        // of rewards.
        waitFor(() -> text(vip, R.id.vip_code).equals(lin.vipCode), "the VIP information");
        assertEquals("https://www.shop.example/app_share.php?spo_id=" + lin.vipCode, text(vip, R.id.tv_vip_url));
        assertEquals(lin.name, text(vip, R.id.tv_memberstate));
        assertEquals("" + lin.rewards.size(), text(vip, R.id.tv_sharenum));

        ClipboardManager clipboard = (ClipboardManager) vip.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy button overwrites the clipboard, so each value is checked right after its own
        // click: first the code, then the whole URL.
        vip.findViewById(R.id.tv_yijiancopy).performClick();
        assertEquals(lin.vipCode, clipboard.getText().toString());
        vip.findViewById(R.id.tv_yijianfuzhiaddress).performClick();
        assertEquals(text(vip, R.id.tv_vip_url), clipboard.getText().toString());

        vip.findViewById(R.id.text_sharing).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_weixin).performClick();
        assertEquals("取消", ShadowToast.getTextOfLatestToast()); // the share stand-in cancels
    }

    @Test
    public void listsShareRewardsByTier() {
        loginAs("13800000000", "123456");
        Account lin = server.store.accountByName("13800000000");
        // The reward screen takes the VIP code from the extra vipCode and shows it as the member
        // id.
        MemberTypeActivity rewards = Robolectric.buildActivity(MemberTypeActivity.class,
                new Intent().putExtra("vipCode", lin.vipCode)).setup().get();
        assertEquals(lin.vipCode, text(rewards, R.id.tv_memberid));
        for (int tier = 0; tier < 3; tier++) {
            // Tiers 0, 1 and 2 map to jinzuan, yinzuan and bluezuan in that order. Each click
            // swaps the fragment in fl_vip_type, so the list is looked up again after idling the
            // looper.
            rewards.findViewById(new int[]{R.id.jinzuan, R.id.yinzuan, R.id.bluezuan}[tier]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Expected ids are the account's rewards of this tier, in store order, which the
            // adapter must keep row by row.
            List<String> expected = new ArrayList<>();
            for (Account.Reward w : lin.rewards) {
                if (w.tier == tier) {
                    expected.add(w.vipId);
                }
            }
            RecyclerView list = rewards.getSupportFragmentManager().findFragmentById(R.id.fl_vip_type).getView().findViewById(R.id.rv_membertype);
            MyRewardAdapter adapter = (MyRewardAdapter) list.getAdapter();
            waitFor(() -> adapter.getItemCount() == expected.size(), "tier " + tier);
            for (int i = 0; i < expected.size(); i++) {
                assertEquals(expected.get(i), adapter.getItem(i).getVipId());
            }
        }
    }

    /**
     * Counts UpdateAppDialog instances among every dialog shown so far, so comparing counts before
     * and after reveals a new prompt.
     */
    private static long updateDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateAppDialog).count();
    }

    @Test
    public void offersANewerVersionOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // Stores the installed versionCode under VERSIONCODE so the comparison with the server's
        // release uses the real installed version.
        PreferencesUtils.putInt(app, "VERSIONCODE", installed); // as SplashActivity keeps it
        JsonObject release = server.store.appVersion;
        try {
            Robolectric.buildActivity(MainActivity.class).setup(); // the seed's release is newer
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog, "the update dialog");
            UpdateAppDialog dialog = (UpdateAppDialog) ShadowDialog.getLatestDialog();
            // The dialog's text is the first contents entry followed by a newline.
            assertEquals(release.get("contents").getAsJsonArray().get(0).getAsString() + "\n",
                    ((TextView) dialog.view.findViewById(R.id.txt_update_info)).getText().toString());
            dialog.txt_update_now.performClick();
            // Update now starts an ACTION_VIEW intent at the server URL joined with the release's
            // downloadUrl.
            Intent download = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(server.url() + release.get("downloadUrl").getAsString(), download.getDataString());

            // The release is deep-copied before the edit so the original object stays intact for
            // the finally block; the copy's version equals the installed one.
            server.store.appVersion = release.deepCopy();
            server.store.appVersion.addProperty("version", installed);
            Robolectric.buildActivity(MainActivity.class).setup();
            // With equal versions no new UpdateAppDialog may appear. An absence cannot be awaited,
            // so the test lets 1.5 s of wall time pass through waitFor and then compares counts.
            long shown = updateDialogs(), end = System.nanoTime() + 1_500_000_000L;
            waitFor(() -> System.nanoTime() > end, "a moment");
            assertEquals(shown, updateDialogs());
        } finally {
            // Puts the original release back even when an assertion fails, since the store
            // outlives this test.
            server.store.appVersion = release;
        }
    }
}
