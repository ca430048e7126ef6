/*
 * Runs the order-confirmation screen in one of three modes chosen from the launching Intent: a
 * crowd order, a buy-now order, or a checkout of cart items. Crowd and buy-now screens are filled
 * straight from the Serializable bean in the Intent. The cart mode asks the server for totals and
 * handles the reply in onSucceccData. The delivery address, an optional coupon and an optional
 * points deduction are held in fields. Submitting posts the order through the matching endpoint,
 * and a reply with status 10 opens PayActivity with the order number and the displayed total.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.AdressBean;
import com.pritanor.model.bean.BuyNowBean;
import com.pritanor.model.bean.CheckOrderBean;
import com.pritanor.model.bean.CouponsBean;
import com.pritanor.model.bean.CrowdOrder;
import com.pritanor.model.bean.OrderNumberBean;
import com.pritanor.model.bean.RemoteCartBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.model.protocal.RetrofitManager;
import com.pritanor.view.adapter.CouponsAdapter;
import com.pritanor.view.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

import mapp.MApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderActivity extends BaseActivity {

    /**
     * Views are injected by ButterKnife from the layout returned by getLayoutRes, so they can only
     * be used once the base class has bound them.
     */
    @BindView(R.id.iv_yundou_guanbi)
    ImageView ivYundouGuanbi;
    @BindView(R.id.imagebutton_back)
    ImageButton imagebuttonBack;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.rv_selected_goods)
    RecyclerView rvSelectedGoods;
    @BindView(R.id.tv_detail_adress)
    TextView tvDetailAdress;
    @BindView(R.id.rll_select_youhuijuan)
    RelativeLayout rllSelectYouhuijuan;
    @BindView(R.id.rll_select_peisongfangshi)
    RelativeLayout rllSelectPeisongfangshi;
    @BindView(R.id.tv_goods_yunfei)
    TextView tvGoodsYunfei;
    @BindView(R.id.tv_goods_youhui)
    TextView tvGoodsYouhui;
    @BindView(R.id.rll_maijialiuyan)
    RelativeLayout rllMaijialiuyan;
    @BindView(R.id.tv_total_amount_tijiao)
    TextView tvTotalAmountTijiao;
    @BindView(R.id.rll_tijiaodingdan)
    RelativeLayout rll_tijiaodingdan;
    @BindView(R.id.ll_show_adress)
    LinearLayout llShowAdress;
    @BindView(R.id.rll_edit_adress)
    RelativeLayout rllEditAdress;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.edit_liuyan)
    EditText editLiuyan;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomsheet;

    @BindView(R.id.txt_crowd_tip)
    TextView txt_crowd_tip;

    /**
     * Unlike the bound views, tvUser is looked up by hand in initView; the next three are re-read
     * from the bottom-sheet layout each time a sheet is inflated.
     */
    private TextView tvUser;
    private TextView tvNoCoupons;
    private TextView tvCancer;
    private RecyclerView rvBottomList;
    @BindView(R.id.tv_yundou_count)
    TextView tvYundouCount;
    @BindView(R.id.tv_dikou)
    TextView tvDikou;
    @BindView(R.id.ll_yundou_dikou)
    LinearLayout llYundouDikou;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.ll_selected)
    LinearLayout llSelected;
    @BindView(R.id.rll_select_yundou)
    RelativeLayout rllSelectYundou;
    @BindView(R.id.rll_yundou_zhushi)
    RelativeLayout rllYundouZhushi;
    @BindView(R.id.lin_yundou)
    LinearLayout lin_yundou;

    @BindView(R.id.rel_yundou)
    RelativeLayout rel_yundou;
    /**
     * Created by checkOrder in cart mode or lazily by getCouponsList; the cart submit path calls
     * createOrder on it, while the crowd and buy-now paths return before reaching that call.
     */
    private CommonProtocol mCommonProtocol;
    private OrderAdapter mOrderAdapter;
    private CouponsAdapter couponsAdapter;
    private ArrayList<RemoteCartBean.DataBean.ListBean> goodslist;
    /**
     * Sent to createOrder as-is, so 0 goes to the server when no coupon has been set through
     * setCouponsId.
     */
    private Integer couponsId = 0;
    /**
     * Holds 0 until an address arrives from the mode's bean, the check_order reply or the address
     * picker.
     */
    public int addressId = 0;
    /**
     * Request code for the address picker; onActivityResult matches on it.
     */
    private static final int SELECTED_ADRESS = 0;
    /**
     * Flipped by the points selector and sent as the deduction flag by the cart and buy-now
     * submits; crowd mode never installs the selector, so it stays false there.
     */
    private boolean isUseYunDou = false;
    private Gson gson;
    private ArrayList<CouponsBean.DataBean.ListBean> couposList;
    private CheckOrderBean checkOrderBean;
    /**
     * Holds real record ids in cart mode and one empty-string placeholder in crowd and buy-now
     * modes, so the size check in the submit handler passes in every mode.
     */
    private ArrayList cartIdList;
    /**
     * Set to the server subtotal in every mode and returned by getCompareMoney.
     */
    private double compareMoney;

    /**
     * Boxed flags set from Intent extras in initData, which defaults them to false; the submit
     * handler unboxes them.
     */
    private Boolean isCrowd;
    private Boolean isBuyNow;

    CrowdOrder crowdOrder;

    private BuyNowBean buyNowBean;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_check_order;
    }

    @Override
    public void initView() {
        // Makes the window pan instead of resizing when the keyboard opens, so the remarks field
        // stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvUser = (TextView) findViewById(R.id.tv_user);
        // Starts in the "no address" state; the visibility of rllEditAdress doubles as the flag
        // the submit handler checks before ordering.
        rllEditAdress.setVisibility(View.VISIBLE);
        llShowAdress.setVisibility(View.GONE);
        initRecyclerView();

        // Tapping the points row toggles the explanatory note between shown and hidden; other
        // visibility states such as INVISIBLE are left unchanged.
        rllSelectYundou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rllYundouZhushi.getVisibility() == View.VISIBLE) {
                    rllYundouZhushi.setVisibility(View.GONE);
                } else if (rllYundouZhushi.getVisibility() == View.GONE) {
                    rllYundouZhushi.setVisibility(View.VISIBLE);
                }

            }
        });
        // Returning true consumes every touch on the note overlay, so taps do not fall through to
        // the views beneath it.
        rllYundouZhushi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ivYundouGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rllYundouZhushi.getVisibility() == View.VISIBLE) {
                    rllYundouZhushi.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Cart-mode setup for the points row, called after checkOrderBean is parsed. With more than
     * 100 points, for example 101, the deduction amount is shown. With 100 or fewer the deduction
     * text and the selector icon are hidden, so the user cannot tap the icon that shows the
     * choice.
     */
    private void inityundou() {
        int payPoints = checkOrderBean.getData().getPayPoints();
        tvYundouCount.setText("共" + payPoints + "云豆");
        if (payPoints > 100) {
            tvDikou.setText("￥" + checkOrderBean.getData().getDeduction());
        } else {
            llYundouDikou.setVisibility(View.GONE);
            ivSelected.setVisibility(View.GONE);
        }
        llSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUseYunDou) {
                    isUseYunDou = false;
                    ivSelected.setSelected(false);
                } else {
                    isUseYunDou = true;
                    ivSelected.setSelected(true);
                }
                // Totals are recomputed from checkOrderBean. With points on, total = total -
                // deduction, e.g. 120 - 5 = 115; fee and server discount stay part of this
                // figure.
                calculateGoodsAmount(isUseYunDou);
            }
        });
    }

    /**
     * Shows the progress dialog before the request; onSucceccData or onFailData dismisses it when
     * the "check_order" reply or its failure arrives.
     */
    private void checkOrder(ArrayList list) {
        mCommonProtocol = new CommonProtocol();
        DialogUtil.showDialog(this);
        mCommonProtocol.checkOrder(this, list, this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Disabling nested scrolling lets the goods list scroll together with the outer page instead
     * of on its own.
     */
    private void initRecyclerView() {
        rvSelectedGoods.setNestedScrollingEnabled(false);
        rvSelectedGoods.setFocusableInTouchMode(false);
        rvSelectedGoods.requestFocus();
        rvSelectedGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; initData later supplies the list through setDatas.
        mOrderAdapter = new OrderAdapter(this, null);
        rvSelectedGoods.setAdapter(mOrderAdapter);
        mOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(mClickListener);
        llShowAdress.setOnClickListener(mClickListener);
        rllSelectYouhuijuan.setOnClickListener(mClickListener);
        rllSelectPeisongfangshi.setOnClickListener(mClickListener);
        rllMaijialiuyan.setOnClickListener(mClickListener);
        rll_tijiaodingdan.setOnClickListener(mClickListener);
        rllEditAdress.setOnClickListener(mClickListener);

    }

    /**
     * One listener serves all the clickable rows registered in initListener and dispatches on the
     * view id; the delivery-method and remarks rows reach it but match no case.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imagebutton_back:
                    finish();
                    break;
                case R.id.rll_edit_adress:
                    openAdressSelectedList();
                    break;
                case R.id.ll_show_adress:
                    openAdressSelectedList();
                    break;
                case R.id.rll_select_youhuijuan:
                    getCouponsList();
                    break;
                case R.id.rll_tijiaodingdan:
                    try {
                        // Steps run in a fixed order: a visible edit-address row stops with a
                        // prompt, the dialog is shown, and then exactly one of the crowd, buy-now
                        // or cart submits runs. Each submit's reply dismisses the dialog.
                        if (cartIdList.size() > 0) {
                            if (rllEditAdress.isShown()) {
                                Toast.makeText(OrderActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String remarks = editLiuyan.getText().toString().trim();
                            DialogUtil.showDialog(OrderActivity.this);

                            // Crowd mode needs both the flag and a bean; if the bean is null, the
                            // flow moves on to the buy-now and cart checks.
                            if (crowdOrder != null && isCrowd) {
                                submitCrowdOrder();
                                return;
                            }

                            if (buyNowBean!=null&&isBuyNow) {
                                submiyBuyNowOrder();
                                return;
                            }

                            // The cart submit answers through onSucceccData with request type
                            // "create_order_type".
                            mCommonProtocol.createOrder(OrderActivity.this,
                                    cartIdList,
                                    couponsId, remarks,
                                    OrderActivity.this, addressId, isUseYunDou);
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * Builds the buy-now request body from the Intent bean plus the current address, points flag
     * and trimmed remarks, then posts it asynchronously with the signed header.
     */
    private void submiyBuyNowOrder() {
        String remarks = editLiuyan.getText().toString().trim();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("addressId", addressId);
        jsonObject.addProperty("color", buyNowBean.color);
        jsonObject.addProperty("isUseDeduction", isUseYunDou);
        jsonObject.addProperty("size", buyNowBean.size);
        jsonObject.addProperty("prodId", buyNowBean.prodId);
        jsonObject.addProperty("num", buyNowBean.num);
        jsonObject.addProperty("remark", remarks);

        RetrofitManager.getCaiRetrofit().createBuyNowOrder(RetrofitManager.getSignHead(),
                jsonObject).enqueue(new Callback<OrderNumberBean>() {
            @Override
            public void onResponse(Call<OrderNumberBean> call, Response<OrderNumberBean> response) {
                DialogUtil.dimissDialog();
                // Only a successful HTTP response is inspected; an unsuccessful one just closes
                // the dialog with no message. With status 10 the flow moves to payment, otherwise
                // the server's message is toasted.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 10) {
                        gotoPay(response.body());
                    } else {
                        Toast.makeText(OrderActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderNumberBean> call, Throwable t) {
                DialogUtil.dimissDialog();
                Toast.makeText(OrderActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same flow as the buy-now submit, but the crowd body has no points-deduction property and
     * goes to the crowd-order endpoint.
     */
    public void submitCrowdOrder() {
        String remarks = editLiuyan.getText().toString().trim();

        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("addressId",addressId);
        jsonObject.addProperty("color",crowdOrder.color);
        jsonObject.addProperty("size",crowdOrder.size);
        jsonObject.addProperty("prodId",crowdOrder.prodId);
        jsonObject.addProperty("num",crowdOrder.num);
        jsonObject.addProperty("remark",remarks);

        RetrofitManager.getCaiRetrofit().createCrowdOrder(
                RetrofitManager.getSignHead(),
                jsonObject).enqueue(new Callback<OrderNumberBean>() {
            @Override
            public void onResponse(Call<OrderNumberBean> call,
                                   Response<OrderNumberBean> response) {
                DialogUtil.dimissDialog();

                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 10) {
                        gotoPay(response.body());
                    } else {
                        Toast.makeText(OrderActivity.this, response.body().getMsg(),
                                Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<OrderNumberBean> call, Throwable t) {
                DialogUtil.dimissDialog();
                Toast.makeText(OrderActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The coupon list reply arrives in onSucceccData as "user_coupons_list_type", which then opens
     * one of the two bottom sheets.
     */
    private void getCouponsList() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        mCommonProtocol.getUserCouponsList(this);
    }

    /**
     * Acts as a toggle: if a sheet is already up it is dismissed, otherwise a fresh sheet with a
     * new CouponsAdapter over couposList is inflated and shown.
     */
    private void selectedCoupons() {
        if (!bottomsheet.isSheetShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_order_bottom, null);
            tvCancer = (TextView) view.findViewById(R.id.tv_cancer);
            rvBottomList = (RecyclerView) view.findViewById(R.id.rv_bottom_list);
            tvNoCoupons = (TextView) view.findViewById(R.id.tv_no_coupons);
            tvNoCoupons.setVisibility(View.GONE);
            rvBottomList.setLayoutManager(new LinearLayoutManager(this));
            couponsAdapter = new CouponsAdapter(this, couposList);
            rvBottomList.setAdapter(couponsAdapter);
            bottomsheet.showWithSheetView(view);
        } else {
            dismissBottomSheet();
        }

    }

    /**
     * Same toggle as selectedCoupons, but the inflated sheet shows the "no coupons" text with a
     * cancel button that closes it.
     */
    private void showNoCouponsView() {
        if (!bottomsheet.isSheetShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_order_bottom, null);
            tvNoCoupons = (TextView) view.findViewById(R.id.tv_no_coupons);
            tvNoCoupons.setVisibility(View.VISIBLE);
            tvCancer = (TextView) view.findViewById(R.id.tv_cancer);
            tvCancer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissBottomSheet();
                }
            });
            bottomsheet.showWithSheetView(view);
        } else {
            dismissBottomSheet();
        }
    }

    /**
     * Guards against a null layout and an already-closed sheet, so it can be called in any state.
     */
    public void dismissBottomSheet() {
        if (bottomsheet != null) {
            if (bottomsheet.isSheetShowing()) {
                bottomsheet.dismissSheet();
            }
        }
    }

    /**
     * Sets the global MApp.isSelectAddress flag before launching and passes the current addressId;
     * the chosen address comes back through onActivityResult.
     */
    private void openAdressSelectedList() {
        MApp.isSelectAddress = true;
        Intent intent = new Intent(this, AddressManagerActivity.class).putExtra("id", addressId);
        startActivityForResult(intent, SELECTED_ADRESS);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isCrowd = intent.getBooleanExtra("isCrowd", false);
        isBuyNow = intent.getBooleanExtra("isBuyNow", false);

        // Crowd mode hides both points sections and shows the crowd tip, then builds a one-row
        // goods list from the bean.
        if (isCrowd) {
            crowdOrder = (CrowdOrder) intent.getSerializableExtra("bean");
            lin_yundou.setVisibility(View.GONE);
            txt_crowd_tip.setVisibility(View.VISIBLE);
            rel_yundou.setVisibility(View.GONE);
            goodslist = new ArrayList<>();
            cartIdList = new ArrayList();
            cartIdList.add("");
            RemoteCartBean.DataBean.ListBean bean = new RemoteCartBean.DataBean.ListBean();
            bean.setImg(crowdOrder.img);
            bean.setName(crowdOrder.name);
            bean.setNum(crowdOrder.num);

            // Each label is added only when its value is non-empty. For example, color Red and
            // size XL give the color label + Red, two spaces, then the size label + XL.
            String color = TextUtils.isEmpty(crowdOrder.color) ? "" : "颜色：";
            String size = TextUtils.isEmpty(crowdOrder.size) ? "" : "尺寸：";
            bean.setSpec(color + crowdOrder.color + "  " + size + crowdOrder.size);
            // The unit price comes from a separate extra and is 0 when it is missing.
            double singlePrice = intent.getDoubleExtra("singlePrice", 0);
            bean.setPrice(singlePrice);
            goodslist.add(bean);
            mOrderAdapter.setDatas(goodslist);

            // An address id of 0 in the bean keeps the "choose address" row; any other id fills in
            // the address block.
            if (crowdOrder.getData().getAddressId() != 0) {
                rllEditAdress.setVisibility(View.GONE);
                llShowAdress.setVisibility(View.VISIBLE);
                addressId = crowdOrder.getData().getAddressId();
                tvUser.setText(crowdOrder.getData().getConsignee());
                tvPhoneNumber.setText(crowdOrder.getData().getPhone());
                tvDetailAdress.setText(crowdOrder.getData().getAddress());
            } else {
                rllEditAdress.setVisibility(View.VISIBLE);
                llShowAdress.setVisibility(View.GONE);
            }
            // Crowd and buy-now screens show the bean's figures as they are; no server check runs
            // for these modes.
            compareMoney = crowdOrder.getData().getSubTotal();
            tvGoodsAmount.setText("￥" + crowdOrder.getData().getSubTotal());
            tvGoodsYouhui.setText("-￥" + crowdOrder.getData().getDiscount());
            tvGoodsYunfei.setText("￥" + crowdOrder.getData().getFee());
            tvTotalAmount.setText("￥" + crowdOrder.getData().getTotal());
            tvTotalAmountTijiao.setText("￥" + crowdOrder.getData().getTotal());

        } else if (isBuyNow) {
            buyNowBean = (BuyNowBean) getIntent().getSerializableExtra("bean");

            goodslist = new ArrayList<>();
            cartIdList = new ArrayList();
            cartIdList.add("");
            RemoteCartBean.DataBean.ListBean bean = new RemoteCartBean.DataBean.ListBean();
            bean.setImg(buyNowBean.img);
            bean.setName(buyNowBean.name);
            bean.setNum(buyNowBean.num);
            String color = TextUtils.isEmpty(buyNowBean.color) ? "" : "颜色：";
            String size = TextUtils.isEmpty(buyNowBean.size) ? "" : "尺寸：";
            bean.setSpec(color + buyNowBean.color + "  " + size + buyNowBean.size);
            double singlePrice = intent.getDoubleExtra("singlePrice", 0);
            bean.setPrice(singlePrice);
            goodslist.add(bean);
            mOrderAdapter.setDatas(goodslist);

            if (buyNowBean.getData().getAddressId() != 0) {
                rllEditAdress.setVisibility(View.GONE);
                llShowAdress.setVisibility(View.VISIBLE);
                addressId = buyNowBean.getData().getAddressId();
                tvUser.setText(buyNowBean.getData().getConsignee());
                tvPhoneNumber.setText(buyNowBean.getData().getPhone());
                tvDetailAdress.setText(buyNowBean.getData().getAddress());
            } else {
                rllEditAdress.setVisibility(View.VISIBLE);
                llShowAdress.setVisibility(View.GONE);
            }
            compareMoney = buyNowBean.getData().getSubTotal();
            tvGoodsAmount.setText("￥" + buyNowBean.getData().getSubTotal());
            tvGoodsYouhui.setText("-￥" + buyNowBean.getData().getDiscount());
            tvGoodsYunfei.setText("￥" + buyNowBean.getData().getFee());
            tvTotalAmount.setText("￥" + buyNowBean.getData().getTotal());
            tvTotalAmountTijiao.setText("￥" + buyNowBean.getData().getTotal());

            // Only buy-now installs a points selector here; crowd mode does not.
            setYunDou();

        }else {
            // Cart mode sends every item's record id to the server check; a null or empty list
            // sends no request.
            goodslist = (ArrayList<RemoteCartBean.DataBean.ListBean>) intent.getSerializableExtra("goodslist");
            mOrderAdapter.setDatas(goodslist);

            if (goodslist != null && goodslist.size() > 0) {
                cartIdList = new ArrayList<>();
                for (int i = 0; i < goodslist.size(); i++) {
                    RemoteCartBean.DataBean.ListBean listBean = goodslist.get(i);
                    int recId = listBean.getRecId();
                    cartIdList.add(recId);
                }
                checkOrder(cartIdList);
            }
        }
    }

    /**
     * Buy-now counterpart of inityundou, using the same threshold: more than 100 points shows the
     * deduction, otherwise the row and selector are hidden.
     */
    private void setYunDou() {

        int payPoints = buyNowBean.getData().getPayPoints();
        tvYundouCount.setText("共" + payPoints + "云豆");
        if (payPoints > 100) {
            tvDikou.setText("￥" + buyNowBean.getData().getDeduction());
        } else {
            llYundouDikou.setVisibility(View.GONE);
            ivSelected.setVisibility(View.GONE);
        }
        llSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUseYunDou) {
                    isUseYunDou = false;
                    ivSelected.setSelected(false);
                } else {
                    isUseYunDou = true;
                    ivSelected.setSelected(true);
                }
                calculateGoodsAmount(isUseYunDou, buyNowBean);
            }
        });


    }

    /**
     * Buy-now variant of the points toggle. With points on, total = total - deduction, e.g.
     * 99.0 - 3.0 = 96.0; with points off, the discount shows the server discount and the total
     * equals the server total.
     */
    private void calculateGoodsAmount(boolean isUseYunDou, BuyNowBean buyNowBean) {
        if (isUseYunDou) {
            if (buyNowBean != null) {
                tvGoodsYouhui.setText("-￥" + (buyNowBean.getData().getDiscount() + buyNowBean.getData().getDeduction()));
                tvTotalAmount.setText("￥" + (buyNowBean.getData().getTotal() - buyNowBean.getData().getDeduction()));
                tvTotalAmountTijiao.setText("￥" + (buyNowBean.getData().getTotal() - buyNowBean.getData().getDeduction()));
            }
        } else {
            tvGoodsYouhui.setText("-￥" + buyNowBean.getData().getDiscount());
            tvTotalAmount.setText("￥" + buyNowBean.getData().getTotal());
            tvTotalAmountTijiao.setText("￥" + buyNowBean.getData().getTotal());
        }
    }

    /**
     * Shows the server's figures for the reply as they are and records the subtotal in
     * compareMoney.
     */
    private void calculateGoodsAmount(CheckOrderBean.DataBean dataBean) {
        compareMoney = dataBean.getSubTotal();
        tvGoodsAmount.setText("￥" + dataBean.getSubTotal());
        tvGoodsYouhui.setText("-￥" + dataBean.getDiscount());
        tvGoodsYunfei.setText("￥" + dataBean.getFee());
        tvTotalAmount.setText("￥" + dataBean.getTotal());
        tvTotalAmountTijiao.setText("￥" + dataBean.getTotal());
    }

    /**
     * Cart-mode points toggle working on checkOrderBean. With points on, the discount line shows
     * discount plus deduction, e.g. 5 + 5 = 10, while the total subtracts the deduction.
     */
    private void calculateGoodsAmount(boolean isUseYunDou) {
        if (isUseYunDou) {
            if (checkOrderBean != null) {
                tvGoodsYouhui.setText("-￥" + (checkOrderBean.getData().getDiscount() + checkOrderBean.getData().getDeduction()));
                tvTotalAmount.setText("￥" + (checkOrderBean.getData().getTotal() - checkOrderBean.getData().getDeduction()));
                tvTotalAmountTijiao.setText("￥" + (checkOrderBean.getData().getTotal() - checkOrderBean.getData().getDeduction()));
            }
        } else {
            tvGoodsYouhui.setText("-￥" + checkOrderBean.getData().getDiscount());
            tvTotalAmount.setText("￥" + checkOrderBean.getData().getTotal());
            tvTotalAmountTijiao.setText("￥" + checkOrderBean.getData().getTotal());
        }
    }

    public double getCompareMoney() {
        return compareMoney;
    }

    /**
     * Stores the coupon id that the cart submit later passes to createOrder.
     */
    public void setCouponsId(Integer couponsId) {
        this.couponsId = couponsId;
    }

    /**
     * Applies a coupon amount on top of the server figures from checkOrderBean. For total 120,
     * discount 5 and amount 10, the discount shows 15 and both totals show 110. Because it starts
     * again from the server total, a points deduction shown earlier is not kept in these figures.
     */
    public void setTotalMoney(double momey) {
        double finalMoney = checkOrderBean.getData().getTotal() - momey;
        tvGoodsYouhui.setText("-￥" + (checkOrderBean.getData().getDiscount() + momey));
        tvTotalAmount.setText("￥" + finalMoney);
        tvTotalAmountTijiao.setText("￥" + finalMoney);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        DialogUtil.dimissDialog();
        // Parses the order check and then switches to the address block when the server knows an
        // address. It renders the totals and only after that sets up the points row, because
        // inityundou reads checkOrderBean.
        if (requestType.equals("check_order")) {//进入页面，查询确认订单信息
            String json = (String) msg.obj;
            if (gson == null) {
                gson = new Gson();
            }
            checkOrderBean = gson.fromJson(json, CheckOrderBean.class);
            if (checkOrderBean.getData().getAddressId() != 0) {
                rllEditAdress.setVisibility(View.GONE);
                llShowAdress.setVisibility(View.VISIBLE);
                addressId = checkOrderBean.getData().getAddressId();
                initAdress(checkOrderBean);
            } else {
                rllEditAdress.setVisibility(View.VISIBLE);
                llShowAdress.setVisibility(View.GONE);
            }
            calculateGoodsAmount(checkOrderBean.getData());
            inityundou();
        }


        if (requestType.equals("user_coupons_list_type")) {//点击优惠券后，获取可用优惠券列表
            String json = (String) msg.obj;
            if (gson == null) {
                gson = new Gson();
            }
            // couposList is rebuilt on every reply, so the sheet always lists the latest coupons;
            // an empty list opens the "no coupons" sheet instead.
            couposList = new ArrayList<>();
            CouponsBean couponsBean = gson.fromJson(json, CouponsBean.class);
            List<CouponsBean.DataBean.ListBean> list = couponsBean.getData().getList();
            couposList.addAll(list);
            if (list.size() == 0) {
                showNoCouponsView();
            } else {
                selectedCoupons();
            }
        }


        if (requestType.equals("create_order_type")) {//点击提交举行，返回生成的订单号
            String json = (String) msg.obj;
            // Uses the gson instance that an earlier "check_order" reply created.
            OrderNumberBean orderNumberBean = gson.fromJson(json, OrderNumberBean.class);
            gotoPay(orderNumberBean);
        }

    }

    /**
     * The payment amount is read back from the displayed submit total, so it reflects any points
     * or coupon adjustment. For example, "￥96.0" loses its currency sign and becomes 96.0; text
     * that cannot be parsed sends 0. The activity finishes after launching payment.
     */
    private void gotoPay(OrderNumberBean orderNumberBean) {
        if (orderNumberBean.getStatus() != 10) {
            Toast.makeText(OrderActivity.this, "" + orderNumberBean.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(OrderActivity.this, PayActivity.class);
            intent.putExtra("orderSn", orderNumberBean.getData().getOrderSn());
            String momey = tvTotalAmountTijiao.getText().toString().trim();

            double momey1 = 0;
            try {
                momey = momey.replace("￥", "");
                momey1 = Double.parseDouble(momey);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            intent.putExtra("momey", momey1);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailData(String requestType, String errorMsg) {
        DialogUtil.dimissDialog();
    }

    private void initAdress(CheckOrderBean checkOrderBean) {
        tvUser.setText(checkOrderBean.getData().getConsignee());
        tvPhoneNumber.setText(checkOrderBean.getData().getPhone());
        tvDetailAdress.setText(checkOrderBean.getData().getAddress());
    }

    /**
     * A null bean or an id of 0 goes back to the "choose address" state, but addressId keeps its
     * previous value. The address text joins province, city, district and street with no
     * separators.
     */
    private void refreshAdress(AdressBean.DataBean.ListBean listBean) {
        if (listBean != null && listBean.getAddressId() != 0) {
            addressId = listBean.getAddressId();
            rllEditAdress.setVisibility(View.GONE);
            llShowAdress.setVisibility(View.VISIBLE);
            tvUser.setText(listBean.getConsignee());
            tvPhoneNumber.setText(listBean.getMobile());
            tvDetailAdress.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
        } else {
            rllEditAdress.setVisibility(View.VISIBLE);
            llShowAdress.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a picker result with RESULT_OK is used; a cancelled pick leaves the current address
        // unchanged.
        if (requestCode == SELECTED_ADRESS && resultCode == RESULT_OK) {
            AdressBean.DataBean.ListBean selectedBean = (AdressBean.DataBean.ListBean) data.getSerializableExtra("selectedBean");
            refreshAdress(selectedBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open when the screen is destroyed, for example after
        // finish() during a pending request.
        if (DialogUtil.isShowing()) {
            DialogUtil.dimissDialog();
        }
    }
}
