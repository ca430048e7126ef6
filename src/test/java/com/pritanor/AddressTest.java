/*
 * A Robolectric test of the address list that checks each step both on screen and in the server
 * store. The list's rows are reached through the AddressAdapter. The add form and its region
 * picker are driven directly. Edits, a change of default and a confirmed delete follow, and the
 * list is reloaded by cycling its activity's lifecycle. Three static helpers find a row view, a
 * stored address and the picker columns, and the test calls them throughout.
 */
package com.pritanor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pritanor.model.bean.AdressBean;
import com.pritanor.view.activity.AddressManagerActivity;
import com.pritanor.view.activity.EditAdressActivity;
import com.pritanor.view.activity.NewAddAddressActivity;
import com.pritanor.view.adapter.AddressAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import mapp.MApp;
import shop.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list; add with the region picker (a missing phone or name refused), edit, set default, delete. */
public class AddressTest extends ShopTest {

    private static View row(RecyclerView rows, String consignee) {
        // The search goes through the adapter's data rather than the views, because rows off
        // screen have no view yet.
        AddressAdapter adapter = (AddressAdapter) rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getConsignee().equals(consignee)) {
                // Scrolling and idling make the layout manager create the view; without this,
                // findViewByPosition returns null for rows that are not laid out.
                rows.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return rows.getLayoutManager().findViewByPosition(i);
            }
        }
        throw new AssertionError("no row of " + consignee);
    }

    /**
     * Returns the consignee's address on the server account, or null when there is none, which is
     * how the delete is checked.
     */
    private static Account.Address address(Account a, String consignee) {
        for (Account.Address ad : a.addresses) {
            if (ad.consignee.equals(consignee)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Collects NumberPickers depth-first, so the columns come out in layout order.
     */
    private static void pickers(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) {
            found.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    @Test
    public void addsEditsSetsDefaultAndDeletes() throws InterruptedException {
        loginAs("13900000000", "123456");
        // A global flag that other code may leave set, reset here before the list opens.
        MApp.isSelectAddress = false;
        Account zhou = server.store.accountByName("13900000000");
        // The count before the add; the list later has one more row, then this many again after
        // the delete.
        int before = zhou.addresses.size();
        ActivityController<AddressManagerActivity> list = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.rv_adress_item);
        waitFor(() -> rows.getAdapter().getItemCount() == before, "the list");

        // add: the form refuses a missing phone, then a missing name
        list.get().findViewById(R.id.tv_add_new_adress_have).performClick();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        NewAddAddressActivity add = Robolectric.buildActivity(NewAddAddressActivity.class, next).setup().get();
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tv_moblie)).setText("13911112222");
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请添加收货人", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tv_shouhuoren)).setText("周太太");
        ((EditText) add.findViewById(R.id.edit_detail_adress)).setText("金融街7号");
        add.findViewById(R.id.ll_selected_adress).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        // The columns sit somewhere under the dialog's decor view, so the whole tree is searched.
        pickers(picker.getWindow().getDecorView(), columns);
        columns.get(2).setValue(1); // 北京市 北京市 西城区
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市北京市西城区", ((TextView) add.findViewById(R.id.textView2)).getText().toString());
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing, "the new address saved");
        Account.Address added = address(zhou, "周太太");
        // The district id saved with the address comes from the picker's third column.
        assertEquals(110102, added.districtId);
        assertEquals("西城区", added.district);
        assertFalse(added.isDefault);

        // The list loads its rows when the activity resumes, so a full pause-to-resume cycle
        // reloads it.
        list.pause().stop().restart().start().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == before + 1, "the list with the new address");
        assertEquals("13911112222", ((TextView) row(rows, "周太太").findViewById(R.id.tv_phone)).getText().toString());

        // edit: the server refuses an empty name, then saves the new detail
        row(rows, "周太太").findViewById(R.id.tv_edit).performClick();
        next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(added.addressId, ((AdressBean.DataBean.ListBean) next.getSerializableExtra("adressbean")).getAddressId());
        EditAdressActivity edit = Robolectric.buildActivity(EditAdressActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("");
        edit.findViewById(R.id.tv_save).performClick();
        // The refusal changes nothing to wait for, so the test sleeps to give the server time to
        // answer, then runs the main looper before checking that the screen stayed open and the
        // name was kept.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isFinishing());
        assertEquals("周太太", added.consignee);
        ((EditText) edit.findViewById(R.id.edit_name)).setText("周太太");
        ((EditText) edit.findViewById(R.id.edit_detail_adress)).setText("金融街9号");
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(edit::isFinishing, "the edit saved");
        assertEquals("金融街9号", added.address);
        assertEquals("西城区", added.district);

        // set default: the row's box; the list reloads
        list.pause().stop().restart().start().resume();
        waitFor(() -> "北京市北京市西城区金融街9号".equals(((TextView) row(rows, "周太太").findViewById(R.id.tv_adress)).getText().toString()),
                "the edited row");
        row(rows, "周太太").findViewById(R.id.imageButton).performClick();
        // The new default shows once the other account's earlier default row is unchecked.
        waitFor(() -> !((CheckBox) row(rows, "周先生").findViewById(R.id.imageButton)).isChecked(), "the new default");
        assertTrue(((CheckBox) row(rows, "周太太").findViewById(R.id.imageButton)).isChecked());
        assertTrue(added.isDefault);
        // Exactly one address of the account is the default.
        assertEquals(1, zhou.addresses.stream().filter(ad -> ad.isDefault).count());

        // delete, confirmed in the dialog: the default passes to the address left
        row(rows, "周太太").findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == before, "the list without it");
        assertEquals(null, address(zhou, "周太太"));
        assertTrue(zhou.addresses.get(0).isDefault);
    }
}
