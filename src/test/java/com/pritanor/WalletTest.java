/*
 * Checks the wallet screens of the seed account against its records in the server's store:
 * balances and record tabs, withdrawal requests and their cancelling, and binding and unbinding a
 * bank card. Before each test, logIn stores a login and keeps the store's account as lin; expected
 * values are read from lin's lists after each action, since the server changes them as the screens
 * call it. Screens started for a result are driven by hand: the test builds the child screen,
 * clicks in it, then hands its result code and intent to the parent with receiveResult.
 */
package com.pritanor;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.model.bean.MyWalletInfoBeanShouYi;
import com.pritanor.view.activity.BankCategoryActivity;
import com.pritanor.view.activity.BindBankActivty;
import com.pritanor.view.activity.CheckBankCardActivity;
import com.pritanor.view.activity.MyBankCardListActivity;
import com.pritanor.view.activity.MyWalletActivity;
import com.pritanor.view.activity.MyWalletDetailActivity;
import com.pritanor.view.activity.TiXianActivity;
import com.pritanor.view.activity.TiXianRecordActivity;
import com.pritanor.view.activity.UnbindActivty;
import com.pritanor.view.adapter.MyWalletAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shop.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, withdrawals and bank cards, of the seed VIP. */
public class WalletTest extends ShopTest {
    /**
     * The tests wait on changes to this object's fields, such as a withdrawal's status, so they
     * need the account the server updates.
     */
    private Account lin;

    @Before
    public void logIn() {
        // loginAs fails unless this is the stored password, and keeps the token that the screens
        // send.
        loginAs("13800000000", "123456");
        lin = server.store.accountByName("13800000000");
    }

    /** What the wallet's records have credited. */
    private double balance() {
        // Sums the amounts of records that are not pending, rounded to cents: 12.345 + 0.1 gives
        // 1244.5 cents, rounded to 1245, so 12.45. The rounding lets text and == comparisons with
        // the screen hold despite double sums like 0.1 + 0.2.
        return Math.round(lin.wallet.stream().filter(w -> !w.pending).mapToDouble(w -> w.amount).sum() * 100) / 100.0;
    }

    /** The withdrawal screen as the wallet opens it, with the member's first card chosen on the card screen. */
    private TiXianActivity withdrawalWithCard() {
        // The balance goes in the extra yunbi, as showsBalancesAndRecords checks the wallet itself
        // does.
        TiXianActivity tiXian = Robolectric.buildActivity(TiXianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TiXianActivity.class).putExtra("yunbi", balance())).setup().get();
        tiXian.findViewById(R.id.tv_genghuan).performClick();
        CheckBankCardActivity cards = open(CheckBankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_bank_item);
        // Waits until every card is listed before choosing row 0.
        waitFor(() -> list.getAdapter().getItemCount() == lin.bankCards.size(), "the cards");
        row(list, 0).findViewById(R.id.rll_choose_bank).performClick();
        cards.findViewById(R.id.imagebutton_back).performClick();
        // Hands the card screen's result to the withdrawal screen, as the system would on return;
        // the label then shows the bank name and the card's last four digits, such as (3445).
        shadowOf(tiXian).receiveResult(new Intent(tiXian, CheckBankCardActivity.class), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals(lin.bankCards.get(0).bankName + "(" + tail(lin.bankCards.get(0).bankNo) + ")", text(tiXian, R.id.tv_bank_card));
        return tiXian;
    }

    private static String tail(String bankNo) {
        // A number shorter than four characters would throw here.
        return bankNo.substring(bankNo.length() - 4);
    }

    private static void askFor(TiXianActivity tiXian, double money) {
        ((EditText) tiXian.findViewById(R.id.edit_tixianjiner)).setText("" + money);
        tiXian.findViewById(R.id.tv_ensure).performClick();
    }

    @Test
    public void showsBalancesAndRecords() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The screen shows the balance as Java prints a double, hence the comparison with "" +
        // balance().
        waitFor(() -> text(wallet, R.id.tv_yunbi_count).equals("" + balance()), "the balance");
        double waiting = lin.wallet.stream().filter(w -> w.pending).mapToDouble(w -> w.amount).sum();
        assertEquals("" + waiting, text(wallet, R.id.tv_yunbi_daifan));
        assertEquals("" + lin.wallet.stream().mapToInt(w -> w.points).sum(), text(wallet, R.id.tv_yundou_leiji));
        RecyclerView records = wallet.findViewById(R.id.rv_jilu);
        // The first page holds at most 10 records.
        waitFor(() -> records.getAdapter().getItemCount() == Math.min(10, lin.wallet.size()), "all records");

        wallet.findViewById(R.id.tv_shouyi).performClick();
        long incomes = lin.wallet.stream().filter(w -> w.type.equals("income")).count();
        // Waiting for an income bean in the first row ensures the count below is of the income
        // list, not the tab shown before.
        waitFor(() -> ((MyWalletAdapter) records.getAdapter()).getItem(0) instanceof MyWalletInfoBeanShouYi.DataBean.ListBean, "the incomes");
        assertEquals(incomes, records.getAdapter().getItemCount());
        wallet.findViewById(R.id.tv_chakanmingxi).performClick();
        MyWalletDetailActivity detail = open(MyWalletDetailActivity.class);
        RecyclerView all = detail.findViewById(R.id.rv_my_wallet_detail);
        waitFor(() -> all.getAdapter().getItemCount() == incomes, "the income details");

        wallet.findViewById(R.id.tv_tixian).performClick();
        // -1 is returned only if the extra is missing; the delta 0 demands the exact balance.
        assertEquals(balance(), shadowOf(wallet).getNextStartedActivity().getDoubleExtra("yunbi", -1), 0);

        // a tab without records shows none of the tab before
        List<Account.WalletRecord> saved = new ArrayList<>(lin.wallet);
        // Dropping the share records leaves that tab empty; the finally restores the list even if
        // the wait fails, since lin is shared with later tests.
        lin.wallet.removeIf(w -> w.type.equals("share"));
        try {
            wallet.findViewById(R.id.tv_fenxiangjiangli).performClick();
            waitFor(() -> records.getAdapter().getItemCount() == 0, "no share rewards");
        } finally {
            lin.wallet.clear();
            lin.wallet.addAll(saved);
        }
    }

    @Test
    public void opensTheWithdrawalWithoutTheWallet() {
        // With an empty token the wallet's request is refused; the wait for the dialog to close
        // lets that answer arrive before the click.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "sp_token", "");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitFor(() -> !DialogUtil.isShowing(), "the refused wallet");
        wallet.findViewById(R.id.tv_tixian).performClick();
        assertEquals(TiXianActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawsNoMoreThanTheBalance() {
        double before = balance();
        TiXianActivity tiXian = withdrawalWithCard();
        int requests = lin.withdrawals.size();
        askFor(tiXian, before + 1);
        // The amount is refused on the screen: the toast is already there, and no request reaches
        // the server.
        assertEquals("输入金额超过 最大提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, lin.withdrawals.size());

        askFor(tiXian, 10);
        waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()), "the request");
        // The new request sits at the index of the earlier count, at the end of the list.
        Account.Withdrawal w = lin.withdrawals.get(requests);
        assertEquals(10, w.money, 0);
        assertEquals(0, w.status);
        assertEquals(lin.bankCards.get(0).ubId, w.ubId);
        // The balance drops by the 10 as soon as the request is made.
        assertEquals(before - 10, balance(), 0.001);
    }

    @Test
    public void leavesTheCardsBeforeTheyCome() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "sp_token", "");
        // The empty token keeps the cards from loading; back still finishes the screen.
        CheckBankCardActivity cards = Robolectric.buildActivity(CheckBankCardActivity.class).setup().get();
        cards.findViewById(R.id.imagebutton_back).performClick();
        assertTrue(cards.isFinishing());
    }

    @Test
    public void cancelsAWithdrawal() {
        TiXianActivity tiXian = withdrawalWithCard();
        askFor(tiXian, 5);
        waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()), "the request");
        Account.Withdrawal w = lin.withdrawals.get(lin.withdrawals.size() - 1);
        double before = balance();

        tiXian.findViewById(R.id.txt_record).performClick();
        TiXianRecordActivity records = open(TiXianRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycle_record);
        // The record screen lists every request whose status is not 2, the status a cancel sets
        // below.
        long listed = lin.withdrawals.stream().filter(x -> x.status != 2).count();
        waitFor(() -> list.getAdapter().getItemCount() == listed, "the requests");
        assertEquals("审核中", text(row(list, 0), R.id.txt_status)); // the newest first
        row(list, 0).findViewById(R.id.txt_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == listed - 1, "the cancel");
        // The cancel sets the status on lin's own request and credits the 5 back.
        assertEquals(2, w.status);
        assertEquals(before + 5, balance(), 0.001);
        // The record screen's result carries the cancelled amount for the withdrawal screen.
        assertEquals(5, shadowOf(records).getResultIntent().getDoubleExtra("money", 0), 0);

        // the whole balance, shown again, is asked for and then cancelled
        shadowOf(tiXian).receiveResult(new Intent(tiXian, TiXianRecordActivity.class), shadowOf(records).getResultCode(), shadowOf(records).getResultIntent());
        // The balance now includes the 5 given back, so the whole of it must pass the screen's
        // limit.
        askFor(tiXian, balance());
        assertNotEquals("输入金额超过 最大提现金额", ShadowToast.getTextOfLatestToast());
        // Exact comparison works because balance() rounds to cents.
        waitFor(() -> balance() == 0, "the whole balance asked for");
        Account.Withdrawal all = lin.withdrawals.get(lin.withdrawals.size() - 1);
        tiXian.findViewById(R.id.txt_record).performClick();
        RecyclerView again = open(TiXianRecordActivity.class).findViewById(R.id.recycle_record);
        // One request cancelled and one added, so the count is back to listed.
        waitFor(() -> again.getAdapter().getItemCount() == listed, "the new request");
        row(again, 0).findViewById(R.id.txt_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> all.status == 2, "the cancel");
    }

    @Test
    public void bindsAndUnbindsACard() {
        MyBankCardListActivity cards = Robolectric.buildActivity(MyBankCardListActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_bank_item);
        int count = lin.bankCards.size();
        waitFor(() -> list.getAdapter().getItemCount() == count, "the cards");

        cards.findViewById(R.id.tv_choose_bank).performClick();
        BindBankActivty bind = open(BindBankActivty.class);
        bind.findViewById(R.id.ll_choose_bank).performClick();
        BankCategoryActivity banks = open(BankCategoryActivity.class);
        // The bank button sets ICBC and its name through the bank screen's result, passed on just
        // below.
        banks.findViewById(R.id.gsyh).performClick();
        shadowOf(bind).receiveResult(new Intent(bind, BankCategoryActivity.class), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        ((EditText) bind.findViewById(R.id.edit_user_name)).setText("林小姐");
        ((EditText) bind.findViewById(R.id.edit_user_bank)).setText("6222020200112233445");
        ((EditText) bind.findViewById(R.id.edit_user_bank_branch_adress)).setText("上海漕河泾支行");
        ((EditText) bind.findViewById(R.id.edit_user_phone)).setText("13800000000");
        bind.findViewById(R.id.tv_bind_card).performClick();
        waitFor(bind::isFinishing, "the binding");
        Account.BankCard card = lin.bankCards.get(count);
        assertEquals("ICBC", card.bankId);
        assertEquals("中国工商银行", card.bankName);
        // A null intent is passed since the card list only needs the result code to reload.
        shadowOf(cards).receiveResult(new Intent(cards, BindBankActivty.class), shadowOf(bind).getResultCode(), null);
        waitFor(() -> list.getAdapter().getItemCount() == count + 1, "the new card");
        // The card number shows masked to its last four digits: 6222020200112233445 becomes ****
        // **** **** 3445.
        assertEquals("**** **** **** 3445", text(row(list, count), R.id.tv_bank_number));

        row(list, count).performClick();
        UnbindActivty unbind = open(UnbindActivty.class);
        // The detail loads from the server, so the wait ends when the card's number shows.
        waitFor(() -> text(unbind, R.id.text_bank_no).equals(card.bankNo), "the card's detail");
        assertEquals("上海漕河泾支行", text(unbind, R.id.text_bank_addr));
        unbind.findViewById(R.id.tv_unbind).performClick();
        waitFor(unbind::isFinishing, "the unbinding");
        assertFalse(lin.bankCards.contains(card));
        // Passing the unbind screen's result makes the list reload without the card.
        shadowOf(cards).receiveResult(new Intent(cards, UnbindActivty.class), shadowOf(unbind).getResultCode(), null);
        waitFor(() -> list.getAdapter().getItemCount() == count, "the list without it");
    }
}
