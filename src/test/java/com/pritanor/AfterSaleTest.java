/*
 * Robolectric tests of after-sale requests, checked both on screen and in the server store's
 * Account.AfterSale records. A request starts from a goods row of an order's detail. It continues
 * through the return-or-exchange choice and the request form, or follows an existing request to
 * its details, logistics and cancellation. The detail activity is paused while another screen is
 * in front and resumed when the user returns. Tests that change seed requests the server shares
 * put their fields back in a finally block.
 */
package com.pritanor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pritanor.view.activity.AftersaleActivity;
import com.pritanor.view.activity.OnlyARefundActivity;
import com.pritanor.view.activity.OrderDetailActivity;
import com.pritanor.view.activity.RefundActivity;
import com.pritanor.view.activity.RefundsParticularsActivity;
import com.pritanor.view.activity.SubmitLogisticsInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import shop.Account;

import static com.pritanor.MyOrdersTest.orderRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for after-sale (and again once refused), following a request up: logistics, cancelling. */
public class AfterSaleTest extends ShopTest {

    /** The goods rows of an order's detail, once they show the after-sale action of this row. */
    private static View item(OrderDetailActivity detail, int position, String action) {
        // The wait succeeds only once the row exists and its after-sale text matches, because the
        // rows fill in after the server answers.
        RecyclerView items = detail.findViewById(R.id.order_item);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > position
                && action.equals(text(row(items, position), R.id.text_after_sale)), action);
        return row(items, position);
    }

    private static Account.AfterSale request(String user, int itemId) {
        // get() throws when the account has no request for that goods item, which fails the test.
        return server.store.accountByName(user).afterSales.stream().filter(c -> c.itemId == itemId).findFirst().get();
    }

    /** AftersaleActivity (started last) for a received order: returns and exchanges; return goods chosen. */
    private static OnlyARefundActivity chooseReturn(boolean retry) {
        AftersaleActivity choice = open(AftersaleActivity.class);
        // The choices are ready once the refund-only option is hidden; for a received order,
        // returns and exchanges remain.
        waitFor(() -> choice.findViewById(R.id.layout_refunds).getVisibility() == View.GONE, "the choices");
        assertEquals(View.VISIBLE, choice.findViewById(R.id.layout_exchange).getVisibility());
        choice.findViewById(R.id.layout_return_of_goods).performClick();
        Intent form = next(OnlyARefundActivity.class);
        // careType 2 selects a return of goods, and the retry extra tells a first request from a
        // repeat.
        assertEquals(2, form.getIntExtra("careType", 0));
        assertEquals(retry, form.getBooleanExtra("retry", false));
        return Robolectric.buildActivity(OnlyARefundActivity.class, form).setup().get();
    }

    @Test
    public void appliesForAReturnAndAgainWhenRefused() {
        loginAs("13900000000", "123456");
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("prodId", 904)).setup();
        item(detail.get(), 0, "申请售后").findViewById(R.id.text_after_sale).performClick();
        detail.pause();
        OnlyARefundActivity form = chooseReturn(false);
        form.findViewById(R.id.tv_submit).performClick();
        // Submitting without a reason is refused with the hint text as the toast.
        assertEquals(form.getString(R.string.after_sale_reason_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_reason)).setText("尺寸偏小");
        // a picture from the album
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pictures = form.findViewById(R.id.rv_images);
        // The first tile opens the album. After the pick the grid has two rows, while the request
        // carries one image.
        row(pictures, 0).performClick();
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/images/goods-1.png"))));
        assertEquals(2, pictures.getAdapter().getItemCount());
        form.findViewById(R.id.tv_submit).performClick();
        waitFor(form::isFinishing, "the request sent");
        Account.AfterSale sent = request("13900000000", 9041);
        assertEquals(1, sent.status);
        assertEquals(2, sent.careType);
        assertEquals("尺寸偏小", sent.refReason);
        assertEquals(690, sent.money, 0);
        assertEquals(1, sent.imgs.size());

        // the seed's request that the shop refused
        loginAs("13800000000", "123456");
        detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("prodId", 205)).setup();
        item(detail.get(), 0, "售后详情").findViewById(R.id.text_after_sale).performClick();
        detail.pause();
        RefundsParticularsActivity refused = open(RefundsParticularsActivity.class);
        waitFor(() -> "处理完成".equals(text(refused.getWindow().getDecorView(), R.id.tv_state)), "the refused request");
        assertEquals(View.VISIBLE, refused.findViewById(R.id.txt_try_again).getVisibility());
        refused.findViewById(R.id.txt_try_again).performClick();
        // Asking to try again closes the refused request's page.
        assertTrue(refused.isFinishing());
        detail.resume(); // the detail opens the after-sale choice again for the same goods
        form = chooseReturn(true);
        ((EditText) form.findViewById(R.id.edit_reason)).setText("尺寸偏小，已与客服沟通");
        form.findViewById(R.id.tv_submit).performClick();
        waitFor(form::isFinishing, "the request sent again");
        Account.AfterSale retried = request("13800000000", 2051);
        assertEquals(1, retried.status);
        assertEquals("尺寸偏小，已与客服沟通", retried.refReason);
        assertEquals(602, retried.backId);
    }

    @Test
    public void sendsTheReturnsLogisticsAndCancels() {
        loginAs("13900000000", "123456");
        RefundActivity requests = Robolectric.buildActivity(RefundActivity.class).setup().get();
        // orderRow from MyOrdersTest finds the request's row by its order number.
        orderRow(requests.findViewById(R.id.rv_refund), "20261001100904").performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        item(detail, 1, "售后详情").findViewById(R.id.text_after_sale).performClick();
        Intent open = next(RefundsParticularsActivity.class);
        RefundsParticularsActivity request = Robolectric.buildActivity(RefundsParticularsActivity.class, open).setup().get();
        View page = request.getWindow().getDecorView();
        waitFor(() -> "等待退货".equals(text(page, R.id.tv_state)), "the approved return");
        assertEquals("收货人：售后部", text(page, R.id.text_user_name));
        assertEquals("上海市上海市徐汇区虹桥路1号仓库", text(page, R.id.text_return_address));
        assertEquals("￥560.0", text(page, R.id.text_amount));

        request.findViewById(R.id.text_logistics).performClick();
        Intent ship = next(SubmitLogisticsInformationActivity.class);
        // The details page passes the request's backId to the logistics form.
        assertEquals(952, ship.getIntExtra("backId", 0));
        SubmitLogisticsInformationActivity logistics = Robolectric.buildActivity(SubmitLogisticsInformationActivity.class, ship).setup().get();
        ((EditText) logistics.findViewById(R.id.edit_tracking_number)).setText("ZT20261217001");
        logistics.findViewById(R.id.text_submit).performClick();
        waitFor(() -> "请选择物流公司".equals(ShadowToast.getTextOfLatestToast()), "the refusal without a company");
        // Without a company the form stays open.
        assertFalse(logistics.isFinishing());
        logistics.findViewById(R.id.layout_logistics_company).performClick();
        Dialog companies = ShadowDialog.getLatestDialog();
        // Idling lets the dialog's list lay out its rows, so getChildAt can reach them.
        shadowOf(Looper.getMainLooper()).idle();
        ListView names = companies.findViewById(R.id.list_logistics_company);
        assertEquals("中通快递", text(names.getChildAt(1), R.id.text_name));
        // The second row is ticked and confirmed, and the form shows that company.
        names.getChildAt(1).findViewById(R.id.check_logistics).performClick();
        companies.findViewById(R.id.text_determine).performClick();
        assertEquals("中通快递", text(logistics.getWindow().getDecorView(), R.id.text_logistics_company));
        logistics.findViewById(R.id.text_submit).performClick();
        waitFor(logistics::isFinishing, "the logistics sent");
        Account.AfterSale sent = request("13900000000", 9042);
        assertEquals("中通快递", sent.shipName);
        assertEquals("ZT20261217001", sent.trackNum);
        assertEquals(1, sent.status);

        // opened again: waiting for the merchant, and cancelled
        request = Robolectric.buildActivity(RefundsParticularsActivity.class, open).setup().get();
        View again = request.getWindow().getDecorView();
        waitFor(() -> "等待商家处理".equals(text(again, R.id.tv_state)), "the pending request");
        request.findViewById(R.id.text_wait_for_undo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "退款关闭".equals(text(again, R.id.tv_state)), "the cancelled request");
        // Status 3 is what the store holds after the cancellation.
        assertEquals(3, sent.status);
        assertEquals("已撤消申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsTheFirstCompanyWhenNoneIsTapped() {
        loginAs("13800000000", "123456");
        // A seed request the server shares with other tests, which the finally block restores.
        Account.AfterSale approved = request("13800000000", 2062);
        try {
            SubmitLogisticsInformationActivity logistics = Robolectric.buildActivity(SubmitLogisticsInformationActivity.class,
                    new Intent().putExtra("backId", approved.backId)).setup().get();
            ((EditText) logistics.findViewById(R.id.edit_tracking_number)).setText("SF20261217001");
            logistics.findViewById(R.id.layout_logistics_company).performClick();
            // Confirming without ticking any company fills in the first one in the list.
            ShadowDialog.getLatestDialog().findViewById(R.id.text_determine).performClick();
            assertEquals("顺丰速运", text(logistics.getWindow().getDecorView(), R.id.text_logistics_company));
            logistics.findViewById(R.id.text_submit).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null, "the server's answer");
            assertEquals("物流信息已提交", ShadowToast.getTextOfLatestToast());
            assertEquals("顺丰速运", approved.shipName);
        } finally {
            // The status, company and tracking number go back to the seed's values, so other tests
            // still find an approved request with no logistics.
            approved.status = 0;
            approved.shipName = null;
            approved.trackNum = null;
        }
    }
}
