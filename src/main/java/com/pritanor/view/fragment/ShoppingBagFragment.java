/*
 * Shows the user's shopping cart, fetched from the server through ShoppingBagPresenter, as a
 * normal list with selection, totals and checkout, plus an edit mode for quantity changes, batch
 * deletion and adding items to collections. onStart calls initLayout, which checks for a stored
 * token; with one it shows a loading dialog and requests the cart, and the reply arrives in
 * onSucceccData keyed by a request-type string. listGoods holds the fetched items and backs the
 * normal list; entering edit mode copies its references into arrayList, so selection flags and
 * quantities changed in either list act on the same beans. Requests that change the cart are
 * followed by a fresh cart fetch, which rebuilds listGoods and, when it is non-empty, reselects
 * every item. Login events received through EventBus between onCreate and onDestroy switch between
 * the logged-in and empty layouts.
 */
package com.pritanor.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.model.bean.AllSelectedGoods;
import com.pritanor.model.bean.LoginEvenBus;
import com.pritanor.model.bean.RemoteCartBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.presenter.ShoppingBagPresenter;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.activity.OrderActivity;
import com.pritanor.view.adapter.ShoppingBagItemAdapter;
import com.pritanor.view.adapter.ShoppingBagItemAdapterEdit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingBagFragment extends BaseFragment {

    /**
     * True while the edit panel is visible; the edit/finish button reads it to choose between
     * entering edit mode and leaving it while saving quantities.
     */
    private boolean showEditView = false;
    private ShoppingBagPresenter shoppingBagPresenter = new ShoppingBagPresenter(this);
    private CommonProtocol mCommonProtocol = new CommonProtocol();

    /**
     * 此界面控件
     */
    private BottomSheetLayout bottomsheet;
    private RelativeLayout rllTitle;
    private TextView tvEditOrFinish;
    private TextView tvDrumpToShopping;
    private LinearLayout llNoGoods;
    private LinearLayout llHaveGoods;
    private CheckBox checkAllSelected;
    private TextView tvTotalMoney;
    private TextView tvTotalCount;
    private RecyclerView rvShowGoods;
    private RelativeLayout llGoToPay;
    private LinearLayout llHaveGoodsEdit;
    private RecyclerView rvShowGoodsEdit;
    private CheckBox checkAllSelectedEdit;
    private RelativeLayout rllDeleteEdit;
    private RelativeLayout rllShouchangEdit;
    private ShoppingBagItemAdapter shoppingBagItemAdapter;
    private ShoppingBagItemAdapterEdit shoppingBagItemAdapterEdit;
    private AllSelectedGoods mAllSelectedGoods;
    /**
     * Edit-mode list built by initEditView from listGoods; it stays null until edit mode is first
     * entered, which is why reviseCartNumber checks it.
     */
    private ArrayList<RemoteCartBean.DataBean.ListBean> arrayList;
    private TextView tvTishi;
    private TextView tvTishi2;
    /**
     * Items from the latest successful cart fetch, null until the first one; the selection and
     * total helpers iterate it without a null check, so they need a fetch to have completed first.
     */
    private ArrayList<RemoteCartBean.DataBean.ListBean> listGoods;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shopping_bag;
    }

    @Override
    public void initView() {

        bottomsheet = findView(R.id.bottomsheet);
        rllTitle = findView(R.id.rl_title);
        tvEditOrFinish = findView(R.id.tv_edit_or_finish);
        tvDrumpToShopping = findView(R.id.tv_drump_to_shopping);
        llNoGoods = findView(R.id.ll_no_goods);
        // The edit button stays hidden until showHaveGoodsFragment or a login event makes it
        // visible.
        tvEditOrFinish.setVisibility(View.GONE);
        tvTishi = findView(R.id.tv_tishi);
        tvTishi2 = findView(R.id.tv_tishi2);

        initDrumpToShopping();

        llHaveGoods = findView(R.id.ll_have_goods);
        checkAllSelected = findView(R.id.check_all_selected);
        tvTotalMoney = findView(R.id.tv_total_money);
        tvTotalCount = findView(R.id.tv_total_count);
        rvShowGoods = findView(R.id.rv_show_goods);
        llGoToPay = findView(R.id.ll_go_to_pay);

        llHaveGoodsEdit = findView(R.id.ll_have_goods_edit);
        rvShowGoodsEdit = findView(R.id.rv_show_goods_edit);
        checkAllSelectedEdit = findView(R.id.check_all_selected_edit);
        rllDeleteEdit = findView(R.id.rll_delete_edit);
        rllShouchangEdit = findView(R.id.rll_shouchang_edit);

        initTitle();
    }

    @Override
    public void initData() {

    }

    public BottomSheetLayout getBottomsheet() {
        return bottomsheet;
    }

    public void initLayout() {
        // With a token, all three panels are hidden while the request is in flight and the
        // response handler makes one of them visible; without one, the empty-cart layout is shown
        // without contacting the server.
        if (checkLoginSata()) {
            DialogUtil.showDialog(mActivity);
            shoppingBagPresenter.getCartGoodsList(mActivity);
            tvEditOrFinish.setText("");
            llNoGoods.setVisibility(View.GONE);
            llHaveGoods.setVisibility(View.GONE);
            llHaveGoodsEdit.setVisibility(View.GONE);
        } else {
            tvEditOrFinish.setVisibility(View.GONE);
            llNoGoods.setVisibility(View.VISIBLE);
            tvTishi.setText("哎呀！购物车还是空的");
            tvTishi2.setVisibility(View.VISIBLE);
            tvDrumpToShopping.setVisibility(View.VISIBLE);
            llHaveGoods.setVisibility(View.GONE);
            llHaveGoodsEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 检测是否登录
     *
     * @return
     */
    private boolean checkLoginSata() {
        // A null or empty "sp_token" preference both count as logged out.
        String token = PreferencesUtils.getString(Global.mContext, "sp_token");
        return !TextUtils.isEmpty(token);
    }


    /**
     * 设置所有商品是否被选中
     */
    public void setAllSelectedState() {
        boolean allGoodsSeletSatuts = getAllGoodsSeletSatuts();
        checkAllSelected.setChecked(allGoodsSeletSatuts);
    }

    /**
     * 显示购物车商品列表
     */
    public void showGoods(ArrayList<RemoteCartBean.DataBean.ListBean> arrayList) {
        // A new adapter is built on each call and given the passed list itself, and this adapter
        // is the one later notified by the select-all handler and the response handler.
        rvShowGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        shoppingBagItemAdapter = new ShoppingBagItemAdapter(mActivity, arrayList);
        rvShowGoods.setAdapter(shoppingBagItemAdapter);
        shoppingBagItemAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化合计的商品数量与金额
     */
    public void initBottom() {
        // Sums only the selected items, using salePrice when it is non-null and price otherwise.
        // Example: one item with num 2 and salePrice 30, another with num 1, salePrice null and
        // price 12.5, gives amount 60 + 12.5 = 72.5 and count 3, shown as "(3)". When count is 0
        // both labels are cleared, which also happens if every selected item has num 0.
        int count = 0;
        double amount = 0;
        AllSelectedGoods allSelectedGoods = getAllSelectedGoods();
        List<RemoteCartBean.DataBean.ListBean> allSelectedGoodsList = allSelectedGoods.allSelectedGoodsList;

        for (int i = 0; i < allSelectedGoodsList.size(); i++) {
            Integer goodsCount = allSelectedGoodsList.get(i).getNum();
            double goodsRealPrice = allSelectedGoodsList.get(i).getPrice();
            Integer salePrice = allSelectedGoodsList.get(i).getSalePrice();
            if (salePrice!=null){
                amount +=goodsCount*salePrice;
            }else {
                amount += goodsCount * goodsRealPrice;
            }
            count += goodsCount;
        }
        if (count == 0) {
            tvTotalMoney.setText("");
            tvTotalCount.setText("");
        } else {
            tvTotalMoney.setText("合计：￥" + amount);
            tvTotalCount.setText("(" + count + ")");
        }
    }

    /**
     * 得到是否全部都被选中
     *
     * @return
     */
    private boolean getAllGoodsSeletSatuts() {
        // Returns true for an empty list, so an empty loaded cart leaves the select-all box
        // checked; the edit-mode check returns false in that case.
        boolean selected = true;
        for (int i = 0; i < listGoods.size(); i++) {
            RemoteCartBean.DataBean.ListBean bagsGoodsBean = listGoods.get(i);
            boolean goodsSelected = bagsGoodsBean.isSelected();
            if (!goodsSelected) {
                return false;
            }
        }
        return selected;
    }

    /**
     * 得到所有商品选中的消息
     *
     * @return
     */
    private AllSelectedGoods getAllSelectedGoods() {
        // Replaces mAllSelectedGoods on every call; its list holds the same bean references as
        // listGoods.
        mAllSelectedGoods = new AllSelectedGoods();
        for (int i = 0; i < listGoods.size(); i++) {
            RemoteCartBean.DataBean.ListBean bagsGoodsBean = listGoods.get(i);
            boolean goodsSelected = bagsGoodsBean.isSelected();
            if (goodsSelected) {
                mAllSelectedGoods.allSelectedGoodsList.add(bagsGoodsBean);
            }
        }
        return mAllSelectedGoods;
    }


    /**
     * 初始化购物车为空时点击跳转到首页的点击事件
     */
    private void initDrumpToShopping() {
        // Passes 0 to MainActivity.skipTofirstFragment; the cast requires this fragment to be
        // hosted by a MainActivity.
        tvDrumpToShopping.setOnClickListener(v -> {
            ((MainActivity)mActivity).skipTofirstFragment(0);
        });
    }


    @Override
    public void initListener() {
        /**
         * 实现全选按钮
         */
        checkAllSelected.setOnClickListener(v -> {
            // The CheckBox has already toggled itself when the listener runs, so isChecked gives
            // the new state, which is copied to every item before totals and rows are refreshed.
            if (!checkAllSelected.isChecked()) {
                for (int i = 0; i < listGoods.size(); i++) {
                    listGoods.get(i).setSelected(false);
                }
            } else {
                for (int i = 0; i < listGoods.size(); i++) {
                    listGoods.get(i).setSelected(true);
                }
            }
            initBottom();
            shoppingBagItemAdapter.notifyDataSetChanged();
        });

        // Leaving edit mode restores the normal panel and sends one quantity update per item in
        // arrayList, whether or not its quantity changed.
        tvEditOrFinish.setOnClickListener(v -> {
            if (!showEditView) {
                initEditView();
            } else {
                llHaveGoods.setVisibility(View.VISIBLE);
                llHaveGoodsEdit.setVisibility(View.GONE);
                tvEditOrFinish.setText("编辑");
                showEditView = false;
                //修改购物车中的数量
                reviseCartNumber();
            }
        });

        /**
         * 编辑状态下的全选监听事件
         */
        checkAllSelectedEdit.setOnClickListener(v -> {
            // Same as the normal select-all but applied to arrayList, and no totals are
            // recomputed.
            if (!checkAllSelectedEdit.isChecked()) {
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).setSelected(false);
                }
            } else {
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).setSelected(true);
                }
            }
            shoppingBagItemAdapterEdit.notifyDataSetChanged();
        });

        /**
         * 编辑状态下的删除事件
         */
        rllDeleteEdit.setOnClickListener(v -> {
            ArrayList<Integer> batchDeleteList = new ArrayList<>();
            // Selected items are removed locally while their rec ids are collected; the i-- keeps
            // the index on the element that shifted into the removed slot. Example: [A selected, B
            // selected, C] removes A at i=0, steps back to i=0, removes B, then keeps C, sending
            // [A, B] ids.
            for (int i = 0; i < arrayList.size(); i++) {
                RemoteCartBean.DataBean.ListBean bagsGoodsBean = arrayList.get(i);
                if (bagsGoodsBean.isSelected()) {
                    arrayList.remove(i);
                    i--;
                    batchDeleteList.add(bagsGoodsBean.getRecId());
                }
            }
            // With nothing selected only a toast is shown and no request is sent.
            if (batchDeleteList.size() == 0) {
                Global.showToast("请选择要删除的商品");
            } else {
                DialogUtil.showDialog(getActivity());
                shoppingBagPresenter.batchDeleteCartGoods(batchDeleteList, mActivity);
                shoppingBagItemAdapterEdit.notifyDataSetChanged();
            }
        });

        /**
         * 去结算事件
         */
        llGoToPay.setOnClickListener(v -> {
            // Checkout reads the selection in listGoods, not the edit list, and does nothing when
            // no item is selected; the selected beans travel to OrderActivity under the
            // "goodslist" extra.
            AllSelectedGoods allSelectedGoods = getAllSelectedGoods();
            List<RemoteCartBean.DataBean.ListBean> allSelectedGoodsList = allSelectedGoods.allSelectedGoodsList;
            if (allSelectedGoodsList.size() > 0) {
                Intent intent = new Intent(mActivity, OrderActivity.class);
                intent.putExtra("goodslist", (Serializable) allSelectedGoodsList);
                mActivity.startActivity(intent);
            }
        });

        /**
         * 编辑状态下的收藏事件
         */
        rllShouchangEdit.setOnClickListener(v -> {
            // Collects product ids from getProdId, unlike delete which sends rec ids; the reply is
            // handled under "to_collect" in onSucceccData.
            ArrayList<Integer> listCollect = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                RemoteCartBean.DataBean.ListBean bagsGoodsBean = arrayList.get(i);
                if (bagsGoodsBean.isSelected()) {
                    listCollect.add(bagsGoodsBean.getProdId());
                }
            }
            if (listCollect.size() > 0) {
                mCommonProtocol.addToCollects(ShoppingBagFragment.this, mActivity, listCollect);
            }
        });
    }

    /**
     * 修改购物车中商品数量接口
     */
    private void reviseCartNumber() {
        // Each item sends its own request, and each successful reply triggers a cart refetch in
        // onSucceccData, so N items lead to N fetches.
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                RemoteCartBean.DataBean.ListBean bagsGoodsBean = arrayList.get(i);
                shoppingBagPresenter.reviseCartNumber(bagsGoodsBean.getRecId(), bagsGoodsBean.getNum(), mActivity);
            }
        }
    }

    /**
     * 切换到编辑状态
     */
    private void initEditView() {
        // Copies references, so the selection state from the normal list carries into edit mode
        // and decides the initial edit select-all state. An empty cart shows a toast and stays in
        // normal mode.
        arrayList = new ArrayList<>();
        for (int i = 0; i < listGoods.size(); i++) {
            RemoteCartBean.DataBean.ListBean bagsGoodsBean = listGoods.get(i);
            arrayList.add(bagsGoodsBean);
        }
        if (arrayList.size() == 0) {
            Global.showToast("请选择要修改的商品");
        } else {
            llHaveGoods.setVisibility(View.GONE);
            llHaveGoodsEdit.setVisibility(View.VISIBLE);
            tvEditOrFinish.setText("完成");
            showEditView = true;
            shoppingBagItemAdapterEdit = new ShoppingBagItemAdapterEdit(mActivity, arrayList);
            rvShowGoodsEdit.setLayoutManager(new LinearLayoutManager(mActivity));
            rvShowGoodsEdit.setAdapter(shoppingBagItemAdapterEdit);
            setAllSelectedStateEdit();
        }
    }

    /**
     * 得到编辑状态下是否所有商品都被选中
     *
     * @return 是否所有商品都被选中
     */
    private boolean getAllGoodsSeletSatutsEdit() {
        for (int i = 0; i < arrayList.size(); i++) {
            RemoteCartBean.DataBean.ListBean bagsGoodsBean = arrayList.get(i);
            boolean goodsSelected = bagsGoodsBean.isSelected();
            if (!goodsSelected) {
                return false;
            }
        }
        // An empty edit list leaves the select-all box unchecked.
        return arrayList.size() != 0;
    }

    /**
     * 设置编辑状态全选
     */
    public void setAllSelectedStateEdit() {
        boolean allGoodsSeletSatuts = getAllGoodsSeletSatutsEdit();
        checkAllSelectedEdit.setChecked(allGoodsSeletSatuts);
    }

    private void initTitle() {
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置状态栏颜色
        Global.setStatusBarColor(mActivity, Color.WHITE);
        // Runs each time the fragment starts, so returning to this screen refetches the cart and
        // resets every selection to checked.
        initLayout();
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        DialogUtil.dimissDialog();
        // Replaces listGoods with a copy of the server list; a non-empty list is all selected and
        // shown, an empty one switches to the empty layout, and the select-all box and totals are
        // recomputed in both cases.
        if (requestType.equals("cart_goods_list")) {
            RemoteCartBean remoteCartBean = (RemoteCartBean) msg.obj;
            List<RemoteCartBean.DataBean.ListBean> list = remoteCartBean.getData().getList();
            listGoods = new ArrayList<>();
            listGoods.addAll(list);
            if (listGoods.size() > 0) {
                setGoodsIsDefaultSelect();
                showHaveGoodsFragment(listGoods);
            } else {
                showNoGoodsFragment();
            }
            setAllSelectedState();
            initBottom();
        }
        // A successful quantity update refetches the cart; the notify call refreshes the existing
        // normal adapter before the new list arrives.
        if (requestType.equals("revise_cart_goods_number")) {
            //修改后重新获取列表数据
            DialogUtil.showDialog(mActivity);
            shoppingBagPresenter.getCartGoodsList(mActivity);
            shoppingBagItemAdapter.notifyDataSetChanged();
        } else if (requestType.equals("batch_cart_goods_type")) {
            String json = (String) msg.obj;
            int status = 0;
            try {
                status = new JSONObject(json).getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only status 10 counts as a success. Any other status, or unparsable JSON, shows
            // a message and reloads the list from the server.
            if (status == 10) {
                Global.showToast("商品已移除");
                //删除后重新获取列表数据
                DialogUtil.showDialog(getActivity());
                shoppingBagPresenter.getCartGoodsList(mActivity);
                shoppingBagItemAdapter.notifyDataSetChanged();
            } else {
                Global.showToast("删除失败");
                DialogUtil.showDialog(getActivity());
                shoppingBagPresenter.getCartGoodsList(mActivity);
            }
        } else if (requestType.equals("to_collect")) {
            String json = (String) msg.obj;
            try {
                // Any status other than 10, or a parse failure, ends without a message.
                int status = new JSONObject(json).getInt("status");
                if (status == 10) {
                    Global.showToast("商品已加入收藏");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置购物车商品为默认选中
     */
    private void setGoodsIsDefaultSelect() {
        // Every fetched item starts selected, so selections made before a refetch are not kept.
        for (int i = 0; i < listGoods.size(); i++) {
            listGoods.get(i).setSelected(true);
        }
    }

    /**
     * 当购物车中没有商品数据时候的界面
     */
    private void showNoGoodsFragment() {
        tvEditOrFinish.setVisibility(View.GONE);
        llNoGoods.setVisibility(View.VISIBLE);
        tvTishi.setText("哎呀！购物车还是空的");
        tvTishi2.setVisibility(View.VISIBLE);
        tvDrumpToShopping.setVisibility(View.VISIBLE);
        llHaveGoods.setVisibility(View.GONE);
        llHaveGoodsEdit.setVisibility(View.GONE);
    }

    /**
     * 当购物车中有商品数据时候的界面
     */
    private void showHaveGoodsFragment(ArrayList<RemoteCartBean.DataBean.ListBean> arrayList) {
        tvEditOrFinish.setVisibility(View.VISIBLE);
        tvEditOrFinish.setText("编辑");
        // Resetting the flag makes the next tap on the button enter edit mode.
        showEditView = false;
        llNoGoods.setVisibility(View.GONE);
        llHaveGoods.setVisibility(View.VISIBLE);
        llHaveGoodsEdit.setVisibility(View.GONE);
        showGoods(arrayList);
    }

    @Override
    public void onFailData(String requestType, String reason) {
        // Only a failed cart fetch switches to the empty-cart view.
        DialogUtil.dimissDialog();
        if (requestType.equals("cart_goods_list")) {
            showNoGoodsFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; getLoginEvent is delivered only between the
        // two, on the main thread.
        EventBus.getDefault().register(ShoppingBagFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ShoppingBagFragment.this);
    }

    /**
     * 处理登录状态变化的事件
     *
     * @param loginEvenBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginEvent(LoginEvenBus loginEvenBus) {
        // On login the edit button and normal panel are shown at once, before any data is
        // confirmed.
        boolean login = loginEvenBus.isLogin();
        if (login) {
            tvEditOrFinish.setVisibility(View.VISIBLE);
            llNoGoods.setVisibility(View.GONE);
            llHaveGoods.setVisibility(View.VISIBLE);
            llHaveGoodsEdit.setVisibility(View.GONE);
            tvEditOrFinish.setText("编辑");
            // Shows the list as it was last fetched, or fetches it if none has been fetched yet.
            if (listGoods != null) {
                showGoods(listGoods);
                setAllSelectedState();
            } else {
                initLayout();
            }
        } else {
            // Logout hides the panels but keeps listGoods, so a later login event shows that
            // earlier list instead of fetching.
            tvEditOrFinish.setVisibility(View.GONE);
            llNoGoods.setVisibility(View.VISIBLE);
            llHaveGoods.setVisibility(View.GONE);
            llHaveGoodsEdit.setVisibility(View.GONE);
        }
    }

    public ShoppingBagPresenter getShoppingBagPresenter() {
        return shoppingBagPresenter;
    }
}
