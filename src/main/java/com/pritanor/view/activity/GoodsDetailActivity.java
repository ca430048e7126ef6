/*
 * Shows one product's detail page and runs its purchase flows. initData asks the presenter for the
 * detail, and onSucceccData, which dispatches on request-type strings, builds the adapter's item
 * list; the tab buttons and the scroll listener rely on that list's indexes 3, 4 and 5. A bottom
 * sheet, inflated again by getView each time it opens, holds the colour and size choice, the
 * quantity and the stock line. The fields goodsColor, goodsSize, stock and txtCurrentNum carry
 * that choice into add-to-cart, buy-now and crowd checkout. The scroll listener sums scroll
 * distance into mTotalDistance, which switches the top bar between a transparent header and a
 * white bar with tabs and starts the crowd progress animation once. Sharing, customer service and
 * collecting hang off the same click listener and token-based login check.
 */
package com.pritanor.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.model.bean.BuyNowBean;
import com.pritanor.model.bean.CarCount;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.model.bean.CommentItemBean;
import com.pritanor.model.bean.CrowdOrder;
import com.pritanor.model.bean.DetailCrowdBean;
import com.pritanor.model.bean.FromGoodsDetailToBags;
import com.pritanor.model.bean.GoodsBeanPic;
import com.pritanor.model.bean.GoodsdetailBean;
import com.pritanor.model.bean.RecommCrowd;
import com.pritanor.model.bean.RecommendedProductBean;
import com.pritanor.model.bean.ShangPinXiangQingBean;
import com.pritanor.model.bean.ShangPinXinXiBean;
import com.pritanor.model.bean.SheJiShiXinXi;
import com.pritanor.model.bean.StockBean;
import com.pritanor.model.bean.YongHuPingJia;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.model.protocal.RetrofitManager;
import com.pritanor.presenter.GoodsDetailPresenter;
import com.pritanor.view.adapter.DetailColorAdapter;
import com.pritanor.view.adapter.DetailSizeAdapter;
import com.pritanor.view.adapter.GoodsDetailAdapter;
import com.pritanor.view.widget.VerticalRecycleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mapp.MApp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen opens and closes with a circular reveal of rel_top. Back presses and both back
 * buttons run animBack, which finishes the activity only when its animation ends.
 */
public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.lin_crowd)
    LinearLayout lin_crowd;
    @BindView(R.id.lin_good_bottom)
    LinearLayout lin_good_bottom;
    @BindView(R.id.txt_crowd_support)
    TextView txt_crowd_support;

    @BindView(R.id.rll_top)
    RelativeLayout rllTop;

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.rc_detail)
    VerticalRecycleView rcDetail;
    @BindView(R.id.top_line)
    TextView topLine;
    @BindView(R.id.back2)
    ImageView back2;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_xiangqing)
    TextView tvXiangqing;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    @BindView(R.id.imagebutton_share)
    ImageView imageShare;
    @BindView(R.id.tv_xinxi)
    TextView tvXinxi;
    @BindView(R.id.tv_bags)
    ImageView tvBags;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_bags_count)
    TextView tvBagsCount;
    @BindView(R.id.tv_add_to_bags)
    TextView tvAddToBags;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;
    /**
     * Whole detail response; the detail reply sets it before its status is checked.
     */
    private GoodsdetailBean goodsdetailBean;
    /**
     * Data part of the detail response; the sheet, sharing, and the order callbacks read the name
     * and images from it.
     */
    private GoodsdetailBean.DataBean dataBean;
    /**
     * Chosen colour and size values, rescanned from the selected flags in initShow and
     * addToShoppingBags. An empty string means nothing is chosen, which supportCrowd rejects
     * unless the product lists no colours or no sizes.
     */
    private String goodsColor;
    private String goodsSize;
    /**
     * Stock of the current colour/size pair, taken from the get_goods_sku_stock reply. It is the
     * upper bound of the plus button and stays 0 until a reply arrives, so until then a plus press
     * on any count of 1 or more only shows the range toast.
     */
    private int stock;
    private TextView tvTitle;
    private TextView tvSpecColor;
    private TextView tvStock;
    private RecyclerView rvColor;
    private RecyclerView rvSize;
    private ImageView ivPic;
    //加减,显示数量的控件
    ImageView txtNumAdd;
    ImageView txtNumDown;
    /**
     * These quantity views belong to the sheet layout and are replaced each time getView inflates
     * it. The text of txtCurrentNum is the quantity that addToShoppingBags, supportCrowd and the
     * order callbacks parse with Integer.parseInt.
     */
    TextView txtCurrentNum;
    private TextView txt_dia_status;
    private LinearLayoutManager layoutManager;
    /**
     * Selection model built from the detail specs; its colour and size beans carry the isSelected
     * flags that initShow and addToShoppingBags scan.
     */
    private ColorAndSizeBean colorAndSizeBean;
    private DetailColorAdapter detailColorAdapter;
    private DetailSizeAdapter detailSizeAdapter;

    private ImageView ivGuanbi;
    /**
     * Indexes of the last selected colour and size found by initShow; they are handed to the
     * adapters when the sheet opens.
     */
    private int colorPosition;
    private int sizePosition;
    private LinearLayout llNum;
    private LinearLayout ll_Color;
    private LinearLayout ll_size;
    /**
     * Copied from the detail data. Crowd products swap the bottom bar for lin_crowd, hide the bag
     * icon and badge, skip cart-count refreshes and check out through crowdPay.
     */
    public boolean isCrowd;
    public boolean isGlobal;

    /**
     * Left empty; clicks go through mClickListener and the anonymous listeners set up in initView,
     * iniBackButton and initListener.
     */
    @Override
    public void onClick(View v) {

    }

    private CommonProtocol commonProtocol = new CommonProtocol();
    /**
     * True when the detail reply lists no colours, or no sizes. A missing dimension counts as
     * chosen for the stock request in initShow and for the checks in supportCrowd.
     */
    private Boolean noColors = false;
    private Boolean noSize = false;
    /**
     * Shared by the bottom bar, the tab buttons, the collect area and the sharing dialog's
     * entries, so one switch on the view id covers both the page and the dialog.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.lin_collect: {
                    shoucang();
                    break;
                }
                case R.id.tv_add_to_bags: {
                    // Clearing the flag keeps addToShoppingBags on the cart path for non-crowd
                    // products, even if an earlier buy-now attempt stopped at a selection check
                    // and left it set.
                    goToBuyNow = false;
                    addToShoppingBags();
                    break;
                }
                // Buy and crowd support only open the sheet; checkout starts from the sheet's
                // ensure button through goToBuyNow.
                case R.id.tv_buy: {
                    showAndHideBottom();
                    break;
                }
                case R.id.txt_crowd_support: {
                    showAndHideBottom();
                    break;
                }
                case R.id.imagebutton_share: {
                    sharingDialog.show();
                    break;
                }
                case R.id.tv_bags: {
                    skipToShoppingBags();
                    break;
                }
                case R.id.tv_xinxi: {
                    // Tab positions match the list built in onSucceccData: 0 the detail bean, 1
                    // colorAndSizeBean, 2 SheJiShiXinXi, 3 ShangPinXinXiBean from the props, 4
                    // ShangPinXiangQingBean from descImages, 5 YongHuPingJia from the comments.
                    position = 3;//商品信息
                    smoothMoveToPosition(rcDetail, position);
                    tvXinxi.setSelected(true);
                    tvXiangqing.setSelected(false);
                    tvPingjia.setSelected(false);
                    break;
                }
                case R.id.tv_xiangqing: {
                    position = 4;//商品详情
                    smoothMoveToPosition(rcDetail, position);
                    tvXinxi.setSelected(false);
                    tvXiangqing.setSelected(true);
                    tvPingjia.setSelected(false);
                    break;
                }
                case R.id.tv_pingjia: {
                    position = 5;//用户评价
                    smoothMoveToPosition(rcDetail, position);
                    tvXinxi.setSelected(false);
                    tvXiangqing.setSelected(false);
                    tvPingjia.setSelected(true);
                    break;
                }

                case R.id.tv_cancel:
                    sharingDialog.dismiss();
                    break;
                case R.id.text_weixin:
                    sharing(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.text_pengyouquan:
                    sharing(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.text_qq:
                    // QQ sharing goes through the storage permission check first; the other
                    // platforms share straight away.
                    getPermission();
                    break;
                case R.id.text_weibo:
                    sharing(SHARE_MEDIA.SINA);
                    break;
            }
        }
    };
    /**
     * Product id from the launching intent. It keys the detail and recommendation reply types and
     * goes into the customer-service link and the checkout request body.
     */
    public int prodId;
    private GoodsDetailAdapter mGoodsDetailAdapter;
    private GoodsDetailPresenter mGoodsDetailPresenter;
    /**
     * Target adapter position of a tab jump. When move is set, the scroll listener finishes the
     * jump once the target has been scrolled into view.
     */
    private int position;
    private boolean move;
    /**
     * First picture returned for the chosen colour. While it is null, the sheet and the order
     * beans use the first detail image instead.
     */
    private String currentPivUrl;
    private TextView text_weixin;
    private TextView text_pengyouquan;
    private TextView text_qq;
    private TextView text_weibo;
    private TextView text_cancel;
    private Dialog sharingDialog;
    /**
     * Callbacks for the share result. Success also closes the sharing dialog; error and cancel
     * only show a toast and leave the dialog open.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(GoodsDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            sharingDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(GoodsDetailActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GoodsDetailActivity.this, "取消", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Set by the sheet's ensure button so that addToShoppingBags routes to supportCrowd instead of
     * the cart. It is cleared by the add-to-bag button and by supportCrowd just before buyNowPay.
     */
    private boolean goToBuyNow = false;
    private UMImage thumb;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        Global.moveViewUp(this);
        tvBagsCount.setVisibility(View.GONE);

        // The page starts in header mode, which matches what the scroll listener shows while
        // mTotalDistance is 0.
        tvXinxi.setVisibility(View.GONE);
        tvXiangqing.setVisibility(View.GONE);
        tvPingjia.setVisibility(View.GONE);
        topLine.setVisibility(View.GONE);
        back2.setVisibility(View.INVISIBLE);
        findViewById(R.id.lin_collect).setOnClickListener(mClickListener);

        iniBackButton();
        initRecyclerView();
        initTopBar();
        // Inflates the sheet once here so that tvStock, txtCurrentNum and the other sheet views
        // are non-null before the detail, stock or picture replies touch them.
        getView();
        animTo();
        initDialog();
    }

    private void initDialog() {
        // Sharing dialog anchored to the bottom of the screen; its content is widened to the
        // screen width and it can be closed by touching outside.
        sharingDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sharing, null);
        text_weixin = (TextView) contentView.findViewById(R.id.text_weixin);
        text_pengyouquan = (TextView) contentView.findViewById(R.id.text_pengyouquan);
        text_qq = (TextView) contentView.findViewById(R.id.text_qq);
        text_weibo = (TextView) contentView.findViewById(R.id.text_weibo);
        text_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        text_weixin.setOnClickListener(mClickListener);
        text_pengyouquan.setOnClickListener(mClickListener);
        text_qq.setOnClickListener(mClickListener);
        text_weibo.setOnClickListener(mClickListener);
        text_cancel.setOnClickListener(mClickListener);
        sharingDialog.setContentView(contentView);
        // Read after setContentView, which attaches contentView and gives it the layout params
        // that are widened here.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        sharingDialog.getWindow().setGravity(Gravity.BOTTOM);
        sharingDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        sharingDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Reveals rel_top in a circle centred at half the screen width and 80% of its height, growing
     * from radius 2 to 1500 over 400 ms. On a 1080x1920 display the centre is (540, 1536). The
     * content background turns white only when the reveal ends.
     */
    public void animTo() {
        // Posting creates the reveal only after rel_top is attached and laid out.
        rel_top.post(new Runnable() {
            @Override
            public void run() {
                int endBlueX = getResources().getDisplayMetrics().widthPixels / 2;
                int endBlueY = (int) (getResources().getDisplayMetrics().heightPixels * 0.8F);
                Animator animator = null;
                float finalRadius = 1500F;

                animator = ViewAnimationUtils.createCircularReveal(rel_top, endBlueX, endBlueY, 2f, finalRadius);

                animator.setDuration(400L);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        getWindow().getDecorView().findViewById(android.R.id.content).setBackgroundColor(Color.WHITE);
                    }
                });
                animator.start();
            }
        });
    }
    /**
     * Reverse of animTo. The content background is cleared first, then the circle shrinks from
     * 1500 to 0 around the same centre; at the end the content is made fully transparent and the
     * activity finishes.
     */
    void animBack() {
        rel_top.post(new Runnable() {
            @Override
            public void run() {
                getWindow().getDecorView().findViewById(android.R.id.content).setBackgroundColor(Color.parseColor("#00000000"));
                Animator animator = null;
                float finalRadius = 1500F;
                int endBlueX = getResources().getDisplayMetrics().widthPixels / 2;
                int endBlueY = (int) (getResources().getDisplayMetrics().heightPixels * 0.8F);
                animator = ViewAnimationUtils.createCircularReveal(rel_top,
                        endBlueX, endBlueY, finalRadius, 0f);

                animator.setDuration(400L);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        getWindow().getDecorView().findViewById(android.R.id.content).setAlpha(0);
                        finish();
                    }
                });
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
            }
        });


    }

    /**
     * super is not called; the activity finishes from animBack's end listener, so the closing
     * animation plays before the screen goes.
     */
    public void onBackPressed() {
        animBack();
    }

    /**
     * Opens the spec sheet: inflates a fresh layout, fills in the picture, title and crowd status,
     * rebuilds the colour and size grids from colorAndSizeBean, and shows the sheet. If
     * colorAndSizeBean or goodsdetailBean is still null, the sheet is not shown, but the new views
     * still replace the old ones.
     */
    private void showAndHideBottom() {
        View layout = getView();
        TextView tvEnsure = (TextView) layout.findViewById(R.id.tv_ensure);

        llNum.setVisibility(View.VISIBLE);
        // Crowd products show the crowd status text in place of the stock line.
        if (isCrowd) {
            txt_dia_status.setVisibility(View.VISIBLE);
            txt_dia_status.setText(dataBean.crowdInfo.getCrowdStatus());
            tvStock.setVisibility(View.GONE);
        }
        // Uses the picture from the latest colour-picture reply if there is one, otherwise the
        // first detail image.
        ImageLoader.imageLoader(ivPic, (currentPivUrl == null ? dataBean.getImages().get(0) : currentPivUrl));
        tvTitle.setText(dataBean.getName());

        if (colorAndSizeBean != null) {
            if (goodsdetailBean != null) {
                initColorRecyclerView();
                initSizeRecyclerView();
                // initShow runs before setPosition so that colorPosition and sizePosition reflect
                // the current selected flags; it also sends the stock request once a choice is
                // complete.
                initShow();
                detailColorAdapter.setClick(true);
                detailSizeAdapter.setClick(true);
                detailColorAdapter.setPosition(colorPosition);
                detailSizeAdapter.setPosition(sizePosition);
                detailColorAdapter.setSizeAdapter(detailSizeAdapter);
                detailSizeAdapter.setColorAdapter(detailColorAdapter);
                detailColorAdapter.setDatas(colorAndSizeBean.getColorsBeanList());

                detailSizeAdapter.sateDatas(colorAndSizeBean.getSizesBeanList());
                bottomSheetLayout.showWithSheetView(layout);

            }
        }

        // Quantity stepper: minus stops at 1 and plus stops at stock. For example, with stock 3
        // the count goes 1, 2, 3, and a fourth press only shows the range toast.
        txtNumDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int count = Integer.parseInt(txtCurrentNum.getText().toString());
                if (count > 1) {
                    count--;
                    txtCurrentNum.setText("" + count);
                }


            }
        });
        txtNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.parseInt(txtCurrentNum.getText().toString());
                if (count < stock) {
                    count++;
                    txtCurrentNum.setText("" + count);
                } else {
                    Global.showToast("数量超过范围");

                }


            }
        });
        // Ensure is the buy-now entry: goToBuyNow sets the flag and then runs the same login and
        // selection path as add-to-bag.
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToBuyNow();
            }
        });
        // Dismisses the sheet only if it is currently showing.
        ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetLayout != null && bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });

    }

    /**
     * Inflates the sheet layout and stores its views in fields. Each call builds a new view tree,
     * so views from an earlier inflation are dropped, and the quantity text starts again from
     * whatever value the layout holds.
     */
    @NonNull
    private View getView() {
        View layout = LayoutInflater.from(this).inflate(R.layout.view_bottomsheet, null);
        ivPic = (ImageView) layout.findViewById(R.id.iv_pic);
        tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        tvStock = (TextView) layout.findViewById(R.id.tv_stock);
        txtNumAdd = (ImageView) layout.findViewById(R.id.plus);
        txtNumDown = (ImageView) layout.findViewById(R.id.mimus);
        txtCurrentNum = (TextView) layout.findViewById(R.id.tv_count_edit);
        txt_dia_status = (TextView) layout.findViewById(R.id.txt_dia_status);
        ivGuanbi = (ImageView) layout.findViewById(R.id.iv_guanbi);
        tvSpecColor = (TextView) layout.findViewById(R.id.tv_spec_color);
        rvColor = (RecyclerView) layout.findViewById(R.id.rv_color);
        rvSize = (RecyclerView) layout.findViewById(R.id.rv_size);
        ll_size = (LinearLayout) layout.findViewById(R.id.ll_size);
        ll_Color = (LinearLayout) layout.findViewById(R.id.ll_color);
        llNum = (LinearLayout) layout.findViewById(R.id.ll_num);
        return layout;
    }

    /**
     * This rebuilds the displayed spec from the beans. If several entries are flagged as selected,
     * the last one wins. When nothing is selected, the colour and size are empty strings and the
     * attribute ids stay 0. Stock is only requested once a colour is chosen (or the product has no
     * colours) and either the product has no sizes or a size is chosen too.
     */
    public void initShow() {
        goodsColor = "";
        goodsSize = "";
        int colorAttrId = 0;
        int sizeAttrId = 0;

        // The selection is read from the beans' isSelected flags, not from the adapters, so it
        // reflects whatever the adapters have written back to colorAndSizeBean.
        List<ColorAndSizeBean.ColorsBean> colors = colorAndSizeBean.getColorsBeanList();

        for (int i = 0; i < colors.size(); i++) {
            ColorAndSizeBean.ColorsBean colorsBean = colors.get(i);
            if (colorsBean.isSelected) {
                colorPosition = i;
                goodsColor = colorsBean.getAttrValue();
                colorAttrId = colorsBean.getGoodsAttrId();
            }
        }
        List<ColorAndSizeBean.SizesBean> sizes = colorAndSizeBean.getSizesBeanList();

        for (int i = 0; i < sizes.size(); i++) {
            ColorAndSizeBean.SizesBean sizesBean = sizes.get(i);
            if (sizesBean.isSelected) {
                sizePosition = i;
                goodsSize = sizesBean.getAttrValue();
                sizeAttrId = sizesBean.getGoodsAttrId();
            }
        }
        tvSpecColor.setText(goodsColor + " " + goodsSize);
        // Example: a colour is chosen and the product has sizes, but none is selected, so no
        // request is sent and tvStock keeps its previous text. With no colours and no sizes, the
        // request goes out with attribute ids 0 and 0. The answer arrives as get_goods_sku_stock.
        if (!TextUtils.isEmpty(goodsColor) || noColors) {

            if (noSize == true) {
                commonProtocol.getGoodsStock(this, goodsdetailBean.getData().getProdId(), colorAttrId, sizeAttrId);
            } else {
                if (!TextUtils.isEmpty(goodsSize)) {
                    commonProtocol.getGoodsStock(this, goodsdetailBean.getData().getProdId(), colorAttrId, sizeAttrId);
                }
            }

        }
        // Sections with no entries are hidden, so a product without sizes shows only the colour
        // grid.
        if (colors.size() > 0) {
            ll_Color.setVisibility(View.VISIBLE);
        } else {
            ll_Color.setVisibility(View.GONE);
        }
        if (sizes.size() > 0) {
            ll_size.setVisibility(View.VISIBLE);
        } else {
            ll_size.setVisibility(View.GONE);
        }
    }

    /**
     * Each call makes a new adapter with no data, on a vertical grid of 4 columns;
     * showAndHideBottom supplies the list afterwards.
     */
    private void initColorRecyclerView() {
        detailColorAdapter = new DetailColorAdapter(this, null);
        detailColorAdapter.setProdId(goodsdetailBean.getData().getProdId());
        rvColor.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        rvColor.setAdapter(detailColorAdapter);
    }

    /**
     * Same setup as the colour grid, for sizes.
     */
    private void initSizeRecyclerView() {
        detailSizeAdapter = new DetailSizeAdapter(this, null);
        detailSizeAdapter.setProdId(goodsdetailBean.getData().getProdId());
        rvSize.setLayoutManager(new GridLayoutManager(GoodsDetailActivity.this, 4, LinearLayoutManager.VERTICAL,
                false));
        rvSize.setAdapter(detailSizeAdapter);
    }

    /**
     * Does nothing until the detail has loaded. Otherwise it shares a web link built from the
     * product id, with the product name as title and the first detail image as thumbnail, and
     * reports to umShareListener.
     */
    private void sharing(SHARE_MEDIA type) {
        if (dataBean != null) {
            UMImage thumb = new UMImage(this, dataBean.getImages().get(0));
            UMWeb web = new UMWeb("https://www.shop.example/mobile/goods.php?id=" + dataBean.getProdId());
            web.setTitle(dataBean.getName());//标题
            web.setDescription("亲爱的，快帮我参谋参谋！");
            web.setThumb(thumb);
            new ShareAction(this)
                    .setPlatform(type)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Passes the result on to UMShareAPI, which the share SDK needs to complete shares that went
     * through another app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts FromGoodsDetailToBags(true) on the default EventBus, then returns to MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, which finishes activities stacked above an existing MainActivity;
     * this screen is finished as well.
     */
    private void skipToShoppingBags() {
        EventBus.getDefault().post(new FromGoodsDetailToBags(true));
        Intent i = new Intent(new Intent(this, MainActivity.class));
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Collect: logged-out users are sent to LoginActivity. Otherwise the presenter's reply comes
     * back as shou_cang_shang_ping, where status 10 and status 20 each get their own toast.
     */
    private void shoucang() {
        boolean isLogin = checkLoginSata();
        if (!isLogin) {

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        } else {
            if (mGoodsDetailPresenter != null && goodsdetailBean!=null) {
                int prodId = goodsdetailBean.getData().getProdId();
                mGoodsDetailPresenter.collecteProd(this, prodId);
            }
        }
    }

    private void goToBuyNow() {
        goToBuyNow = true;
        addToShoppingBags();
    }


    /**
     * Moves the top bar down by the status-bar height so it sits below the status bar in
     * full-screen header mode.
     */
    private void initTopBar() {
        int statusBarHeight = Global.getStatusBarHeight(Global.mContext);
        rllTop.setTranslationY(statusBarHeight);

    }

    private void iniBackButton() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animBack();
            }
        });
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animBack();

            }
        });
    }

    /**
     * The detail adapter starts empty; onSucceccData fills it once the detail reply arrives.
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Global.mContext, LinearLayoutManager.VERTICAL,
                false);
        mGoodsDetailAdapter = new GoodsDetailAdapter(this, null);
        rcDetail.setLayoutManager(mLayoutManager);
        rcDetail.setAdapter(mGoodsDetailAdapter);
    }

    /**
     * Registers the page's click handlers; both customer-service entries open the same chat.
     */
    @Override
    public void initListener() {
        recyclerViewListening();
        findViewById(R.id.lin_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoKeFu();
            }
        });
        findViewById(R.id.lin_kefu2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoKeFu();
            }
        });
        tvAddToBags.setOnClickListener(mClickListener);
        txt_crowd_support.setOnClickListener(mClickListener);
        tvXinxi.setOnClickListener(mClickListener);
        tvXiangqing.setOnClickListener(mClickListener);
        tvPingjia.setOnClickListener(mClickListener);
        tvBuy.setOnClickListener(mClickListener);
        tvBags.setOnClickListener(mClickListener);
        imageShare.setOnClickListener(mClickListener);
    }

    /**
     * Name and avatar are sent only when MApp.userInfo has a non-empty username; otherwise the
     * client-info map goes out empty.
     */
    private void gotoKeFu() {
        HashMap<String, String> clientInfo = new HashMap<>();
        if (!TextUtils.isEmpty(MApp.userInfo.getUsername())) {
            clientInfo.put("name", MApp.userInfo.getUsername());
            clientInfo.put("avatar", MApp.userInfo.getHeadImg());
        }


        // 预先发送当前商品的链接，再启动客服对话界面
        Intent intent = new MQIntentBuilder(GoodsDetailActivity.this)
                .setClientInfo(clientInfo)
                .setPreSendTextMessage("https://www.shop.example/goods.php?id=" + prodId)
                .build();
        startActivity(intent);
    }

    /**
     * Shared path for add-to-bag and buy-now. It requires a stored token and rescans the selected
     * colour and size into goodsColor and goodsSize. Crowd products and buy-now then go to
     * supportCrowd, and everything else goes to the presenter's addToCart with the quantity from
     * the sheet.
     */
    private void addToShoppingBags() {
        boolean isLogin = checkLoginSata();
        if (!isLogin) {

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        } else {

            // Nothing happens until the detail reply has set goodsdetailBean.
            if (goodsdetailBean != null) {
                dataBean = goodsdetailBean.getData();
                dataBean.mIsSelected = true;
                goodsColor = "";
                goodsSize = "";
                int prodId = dataBean.getProdId();

                List<ColorAndSizeBean.ColorsBean> colorsBeanList = colorAndSizeBean.getColorsBeanList();

                for (int i = 0; i < colorsBeanList.size(); i++) {
                    ColorAndSizeBean.ColorsBean colorsBean = colorsBeanList.get(i);
                    if (colorsBean.isSelected) {
                        goodsColor = colorsBean.getAttrValue();
                    }

                }
                List<ColorAndSizeBean.SizesBean> sizesBeanList = colorAndSizeBean.getSizesBeanList();

                for (int i = 0; i < sizesBeanList.size(); i++) {
                    ColorAndSizeBean.SizesBean sizesBean = sizesBeanList.get(i);
                    if (sizesBean.isSelected) {
                        goodsSize = sizesBean.getAttrValue();
                    }
                }

                // The cart path does not go through supportCrowd's colour and size checks; its
                // reply arrives as add_goods_to_cart.
                if (isCrowd | goToBuyNow) {
                    supportCrowd();
                } else {
                    if (mGoodsDetailPresenter != null) {
                        mGoodsDetailPresenter.addToCart(goodsColor, Integer.parseInt(txtCurrentNum.getText().
                                toString()), prodId, goodsSize, this);
                    }
                }

            }
        }

    }

    /**
     * Logged in means a non-empty sp_token in preferences. A missing value counts as logged out,
     * because TextUtils.isEmpty treats null as empty.
     */
    private boolean checkLoginSata() {
        String token = PreferencesUtils.getString(Global.mContext, "sp_token");

        return !TextUtils.isEmpty(token);
    }

    /**
     * This scroll listener drives the top bar, the tab highlight, the second half of far tab jumps
     * and the one-off crowd animation.
     */
    private void recyclerViewListening() {
        layoutManager = (LinearLayoutManager) rcDetail.getLayoutManager();
        rcDetail.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Running scroll offset, clamped at 0. For example, four scrolls of dy 30 give
                // 120, and a following dy of -200 gives 0.
                mTotalDistance += dy;
                if (mTotalDistance < 0) mTotalDistance = 0;
                // Header mode while the offset is below mRangeDistance or item 0 is still the
                // first visible item: transparent bar, first back button, share and bag icons.
                // Otherwise the bar turns white and shows the tabs and the second back button.
                if ((0 <= mTotalDistance && mTotalDistance < mRangeDistance) || (firstVisibleItemPosition == 0)) {
                    tvXinxi.setVisibility(View.GONE);
                    tvXiangqing.setVisibility(View.GONE);
                    tvPingjia.setVisibility(View.GONE);
                    topLine.setVisibility(View.GONE);
                    back.setVisibility(View.VISIBLE);
                    back2.setVisibility(View.INVISIBLE);
                    if (!isCrowd) {
                        tvBags.setVisibility(View.VISIBLE);
                    }

                    imageShare.setVisibility(View.VISIBLE);
                    // The bag badge returns only for non-crowd products whose count text is not
                    // "0".
                    if (!tvBagsCount.getText().equals("0") && !isCrowd) {
                        tvBagsCount.setVisibility(View.VISIBLE);
                    }
                    rllTop.setAlpha(1);
                    rllTop.setBackgroundColor(0);
                    Global.setNoStatusBarFullMode(GoodsDetailActivity.this);
                } else {

                    back.setVisibility(View.INVISIBLE);
                    back2.setVisibility(View.VISIBLE);
                    tvXinxi.setVisibility(View.VISIBLE);
                    tvXiangqing.setVisibility(View.VISIBLE);
                    tvPingjia.setVisibility(View.VISIBLE);
                    topLine.setVisibility(View.VISIBLE);
                    tvBags.setVisibility(View.GONE);
                    imageShare.setVisibility(View.GONE);
                    tvBagsCount.setVisibility(View.GONE);

                    Global.setStatusBarColor(GoodsDetailActivity.this, Color.WHITE);
                    rllTop.setAlpha(1);
                    rllTop.setBackgroundColor(Color.WHITE);

                }
                // Highlights the tab whose section is first visible; at any other position the
                // last highlight stays.
                if (firstVisibleItemPosition == 3) {
                    tvXinxi.setSelected(true);
                    tvXiangqing.setSelected(false);
                    tvPingjia.setSelected(false);
                } else if (firstVisibleItemPosition == 4) {
                    tvXinxi.setSelected(false);
                    tvXiangqing.setSelected(true);
                    tvPingjia.setSelected(false);
                } else if (firstVisibleItemPosition == 5) {
                    tvXinxi.setSelected(false);
                    tvXiangqing.setSelected(false);
                    tvPingjia.setSelected(true);
                }

                // Second step of a far jump in smoothMoveToPosition: after scrollToPosition the
                // target is only in view, so the list scrolls by the target child's top. Example:
                // position 5 with first visible 2 gives n 3; a child top of 640 gives scrollBy(0,
                // 640).
                if (move) {
                    move = false;
                    //获取目标项相对第一个可见view的位置
                    int n = position - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部距离顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.scrollBy(0, top);
                    }
                }
                // Runs once (isFrist) for crowd products after the offset passes
                // crowdAnimDistance, using the views of adapter item 0.
                if (mTotalDistance > crowdAnimDistance && isCrowd&&isFrist) {
                    isFrist = false;
                    TextView txtPrecent = (TextView) rcDetail.getLayoutManager()
                            .findViewByPosition(0).findViewById(R.id.txt_percent);
                    TextView text_circle = (TextView) rcDetail.getLayoutManager()
                            .findViewByPosition(0).findViewById(R.id.text_circle);
                    ProgressBar progress = (ProgressBar) rcDetail.getLayoutManager()
                            .findViewByPosition(0).findViewById(R.id.progress);

                    final Handler timerHandler = new Handler();
                    final DetailCrowdBean crowdBean = goodsdetailBean.getData().crowdInfo;
                    // pre is the completion percentage added per step, out of 20 steps. For
                    // example, actual 30 and expect 120 give 25 / 20.0 = 1.25, and a 400 px bar
                    // gives a progressLength of 5 px per step. With expect 0, both keep their
                    // initial 0.
                    if (crowdBean.getExpect() != 0){
                        pre = crowdBean.getActual() * 100 / crowdBean.getExpect() / 20.0;
                        progressLength =(int)(progress.getMeasuredWidth()*pre/100);
                    }

                    // 分20步、每50毫秒推进一次众筹进度动画
                    updater = new Runnable() {
                        @Override
                        public void run() {

                            // After 20 steps the text shows pre * 20 (25.0% in the example), the
                            // progress reaches actual/20.0 * 20, that is actual, and the circle
                            // has moved progressLength * count px, as long as that stays inside
                            // the bar width.
                            count++;
                            txtPrecent.setText("完成度：" + String.format("%.1f", pre * count) + "%");

                          int tras =  progressLength * count;
                            if (tras < progress.getMeasuredWidth()) {
                                text_circle.setTranslationX(tras);
                            }
                            progress.setProgress((int) (crowdBean.getActual()/20.0 * count));
                            if (count < 20) {
                                timerHandler.postDelayed(updater, 50);
                            }
                        }
                    };
                    timerHandler.post(updater);
            }
            }
        });
    }

    /**
     * State of the crowd animation: count is shared by every step of updater, and isFrist limits
     * the animation to one run.
     */
    Runnable updater ;
    int progressLength ;
    boolean isFrist = true;
    int count = 0;
    double pre = 0.0;
    public int commCount = 0;
    /**
     * Item list for mGoodsDetailAdapter, rebuilt on each detail reply. Recommendations are
     * requested only after it is built and are appended to it as item 6.
     */
    private ArrayList arrayList;

    @Override
    public void initData() {
        // prodId defaults to 0 when the intent carries none; the detail reply is matched below as
        // goods_detail_date_type followed by prodId.
        prodId = getIntent().getIntExtra("prodId", 0);
        mGoodsDetailPresenter = new GoodsDetailPresenter(this);
        mGoodsDetailPresenter.getGoodsDetailDate(prodId);
    }


    public boolean isCustom;

    /**
     * Every reply is dispatched by request-type string; in each reply whose status is checked
     * here, status 10 marks success.
     */
    @Override
    public void onSucceccData(String requestType, Message msg) {
        if (requestType.equals("goods_detail_date_type" + prodId)) {
            arrayList = new ArrayList();
            goodsdetailBean = (GoodsdetailBean) msg.obj;

            // Any status other than 10 shows the server message and leaves the page unfilled.
            if (goodsdetailBean.getStatus() != 10) {
                Toast.makeText(this,goodsdetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            arrayList.add(goodsdetailBean);
            dataBean = goodsdetailBean.getData();
            isGlobal = dataBean.isGlobal();
            isCustom = dataBean.isCustom;
            isCrowd = dataBean.isCrowd;
            // Crowd products use the crowd bar. If joining is closed, the support button is
            // greyed, made unclickable and relabelled.
            if (isCrowd) {
                tvBags.setVisibility(View.GONE);
                tvBagsCount.setVisibility(View.GONE);
                lin_crowd.setVisibility(View.VISIBLE);
                if (!dataBean.crowdInfo.isCanJoin()){
                    txt_crowd_support.setBackgroundColor(Color.parseColor("#CDCDCD"));
                    txt_crowd_support.setClickable(false);
                    txt_crowd_support.setText("众筹结束");
                }
            } else {
                lin_good_bottom.setVisibility(View.VISIBLE);
            }

            List<GoodsdetailBean.DataBean.SpecsBean.ColorsBean> colors = goodsdetailBean.getData().getSpecs()
                    .getColors();

            List<GoodsdetailBean.DataBean.SpecsBean.SizesBean> sizes = goodsdetailBean.getData().getSpecs().getSizes();
            //初始化 数据信息相关
            colorAndSizeBean = new ColorAndSizeBean();
            colorAndSizeBean.setProdId(goodsdetailBean.getData().getProdId());

            // b records that the first colour not out of stock has already asked changeGoodsPic
            // for its pictures; later in-stock colours do not ask again.
            boolean b = false;
            if (colors.size() > 0) {
                noColors = false;
                for (int i = 0; i < colors.size(); i++) {
                    GoodsdetailBean.DataBean.SpecsBean.ColorsBean colorsBean = colors.get(i);
                    colorAndSizeBean.setColorsBeanList(colorsBean.getGoodsAttrId(), colorsBean.getAttrValue(),
                            colorsBean.isIsStockOut(), colorsBean.isSelected);
                    if (colorsBean.isIsStockOut() == false && b == false) {


                        changeGoodsPic(colorsBean.getAttrValue());
                        b = true;
                    }
                }
            } else {
                noColors = true;
            }
            colorAndSizeBean.setDefaulSelectedColor();


            if (sizes.size() > 0) {
                noSize = false;

                for (int i = 0; i < sizes.size(); i++) {
                    GoodsdetailBean.DataBean.SpecsBean.SizesBean sizesBean = sizes.get(i);
                    colorAndSizeBean.setSizesBeanList(sizesBean.getGoodsAttrId(), sizesBean.getAttrValue(),
                            sizesBean.isIsStockOut(), sizesBean.isSelected);

                }
            } else {
                noSize = true;
            }

            colorAndSizeBean.setDefaulSelectedSize();


            arrayList.add(colorAndSizeBean);


            GoodsdetailBean.DataBean.DesigInfoBean desigInfo = goodsdetailBean.getData().getDesigInfo();
            SheJiShiXinXi sheJiShiXinXi = new SheJiShiXinXi(desigInfo);

            arrayList.add(sheJiShiXinXi);

            // Props are flattened to "key//value" strings in the map's iteration order.
            Set<Map.Entry<String, String>> entries = goodsdetailBean.getData().getProps().entrySet();
            ArrayList<String> list = new ArrayList<>();
            for (Map.Entry<String, String> map : entries) {
                String key = map.getKey();

                String value = map.getValue();
                String data = key + "//" + value;
                list.add(data);
            }
            ShangPinXinXiBean shangPinXinXiBean = new ShangPinXinXiBean(list);

            arrayList.add(shangPinXinXiBean);

            List<String> descImages = goodsdetailBean.getData().getDescImages();

            ShangPinXiangQingBean shangPinXiangQingBean = new ShangPinXiangQingBean(descImages);

            arrayList.add(shangPinXiangQingBean);

            List<CommentItemBean> comments = goodsdetailBean.getData().getComments();

            YongHuPingJia yongHuPingJia = new YongHuPingJia(comments);


            arrayList.add(yongHuPingJia);


            commCount = goodsdetailBean.getData().getCommentCount();
            // Items 0 to 5 are now in place. The recommendation item comes later, from recommCrowd
            // for crowd products or from the presenter's getRecommGoods otherwise.
            mGoodsDetailAdapter.setDatas(arrayList);
            if (isCrowd){
                recommCrowd();
            }else {
                mGoodsDetailPresenter.getRecommGoods(prodId+"");
        }
        }
        // Appends the recommendations as the last item and rebinds the whole list.
        if (requestType.equals("goods_datail_recommended" + prodId)) {
            RecommendedProductBean recommendedProductBean = (RecommendedProductBean) msg.obj;
            arrayList.add(recommendedProductBean);

            mGoodsDetailAdapter.setDatas(arrayList);

        }

        // When the JSON parses, the server message is toasted. Status 10 with goToBuyNow set jumps
        // to the bag and returns; every other case, a JSONException included, ends in
        // getCartCount.
        if (requestType.equals("add_goods_to_cart")) {
            String json = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(json);
                String msg1 = jsonObject.getString("msg");
                // A missing "data" field does not stop the toast or the buy-now jump.
                jsonObject.optString("data");
                int status = jsonObject.getInt("status");
                Global.showToast(msg1);
                if (status == 10 && goToBuyNow == true) {

                    skipToShoppingBags();
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            getCartCount();
        }

        if (requestType.equals("shou_cang_shang_ping")) {

            try {
                String json = (String) msg.obj;
                JSONObject jsonObject = new JSONObject(json);
                int status = jsonObject.getInt("status");
                if (status == 10) {
                    Global.showToast("收藏成功");
                }
                if (status == 20) {
                    Global.showToast("你已收藏");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Stock reply for the current colour/size pair: it updates stock, which caps the plus
        // button, and the stock line.
        if (requestType.equals("get_goods_sku_stock")) {

            StockBean stockBean = (StockBean) msg.obj;
            if (stockBean.getStatus() == 10) {
                stock = stockBean.getData().getStock();
                tvStock.setText("库存：" + stock);

            }
        }

        // Colour-picture reply: while the sheet is closed, the page's image list is replaced and
        // redrawn. Whether or not the sheet is open, the first picture becomes currentPivUrl and
        // is shown in the sheet image.
        if (requestType.equals("goods_bean_pic_type")) {

            GoodsBeanPic goodsBeanPic = (GoodsBeanPic) msg.obj;
            if (goodsBeanPic.getData().getResult().size() > 0) {
                final List<String> result = goodsBeanPic.getData().getResult();
                if (!bottomSheetLayout.isSheetShowing()) {
                    //修改数据
                    goodsdetailBean.getData().setImages(result);
                    mGoodsDetailAdapter.notifyDataSetChanged();
                }

                currentPivUrl = result.get(0);

                ImageLoader.imageLoader(ivPic, currentPivUrl);
            }

        }
    }

    /**
     * Failed requests are ignored; the screen keeps whatever it already shows.
     */
    @Override
    public void onFailData(String requestType, String str) {

    }

    /**
     * Restores the status-bar style for the current scroll state, using the same mRangeDistance
     * threshold as the scroll listener but without its item-0 check.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mTotalDistance < mRangeDistance) {

            Global.setNoStatusBarFullMode(this);
        } else {

            Global.setStatusBarColor(this, Color.WHITE);

        }
    }

    /**
     * Three cases, for example with items 2 to 4 visible. A target of 1 or 2 is jumped to with
     * scrollToPosition, which brings it to the top. A target of 3 is child 1, so the list scrolls
     * by that child's top. A target of 5 is scrolled into view, and move hands the final alignment
     * to onScrolled.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRecyclerView.scrollToPosition(position);
            mRecyclerView.scrollBy(0, 0);

        } else if (position > firstItem && position <= lastItem) {//在第一个条目 与最后一个条目之间
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);

        } else {
            mRecyclerView.scrollToPosition(position);
            move = true;
        }


    }

    /**
     * Scroll thresholds compared with mTotalDistance: mRangeDistance ends header mode, and
     * crowdAnimDistance starts the crowd animation.
     */
    float mRangeDistance = Global.dp2px(500);
    float crowdAnimDistance = Global.dp2px(100);
    float mTotalDistance = 0;



    /**
     * Current selection model; it is null until a detail reply with status 10 has been processed.
     */
    public ColorAndSizeBean getColorAndSizeBean() {
        return colorAndSizeBean;
    }

    /**
     * Closes the spec sheet if it is still open when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomSheetLayout != null) {
            bottomSheetLayout.dismissSheet();
        }
    }

    /**
     * Asks for colour-specific pictures only when the product has more than one colour; the answer
     * arrives as goods_bean_pic_type.
     */
    public void changeGoodsPic(String value) {
        if (goodsdetailBean != null&&goodsdetailBean.getData().getSpecs().getColors().size()>1) {
            commonProtocol.getGoodsBeanPic(this, goodsdetailBean.getData().getProdId(), value);
        }

    }

    /**
     * Below API 21 the top bar is hidden on pause and shown again here when the page is scrolled
     * past mRangeDistance, with the white status bar reapplied. Non-crowd products refresh the bag
     * badge on every resume.
     */
    @Override
    protected void onResume() {
        if (Build.VERSION.SDK_INT < 21) {
            if (mTotalDistance > mRangeDistance) {
                rllTop.setVisibility(View.VISIBLE);
                Global.setStatusBarColor(this, Color.WHITE);
            }
        }
        super.onResume();
        if (!isCrowd) {
            getCartCount();
        }
    }

    @Override
    public void onPause() {
        if (Build.VERSION.SDK_INT < 21) {
            if (mTotalDistance > mRangeDistance) {
                rllTop.setVisibility(View.INVISIBLE);
            }
        }
        super.onPause();

    }

    /**
     * Refreshes the badge asynchronously. With status 10, a count of 0 hides the badge, and a
     * non-zero count is written and shown only in header mode; failures leave the badge as it was.
     */
    private void getCartCount() {
        RetrofitManager.getCaiRetrofit().getCarCount(RetrofitManager.getSignHead()).enqueue(new Callback<CarCount>() {
            @Override
            public void onResponse(Call<CarCount> call, Response<CarCount> response) {
                if (response.body() != null && response.body().getStatus() == 10) {
                    int count = response.body().getData().getCount();
                    if (count != 0) {
                        tvBagsCount.setText(count + "");
                        if (mTotalDistance < mRangeDistance) {
                            tvBagsCount.setVisibility(View.VISIBLE);
                        }

                    } else {
                        tvBagsCount.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<CarCount> call, Throwable t) {

            }
        });

    }
        //所有买东西都分两步去请求，去数服务器校验库存时间等信息、再去下单
    public void supportCrowd() {
        // Request body for both checkout calls. It uses the intent's prodId, and num goes in as
        // the quantity text rather than a number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("color", goodsColor);
        jsonObject.addProperty("size", goodsSize);
        jsonObject.addProperty("prodId", prodId);
        jsonObject.addProperty("num", txtCurrentNum.getText().toString());

        // Every dimension the product has must be chosen. For example, sizes listed with none
        // selected stops here with the size toast, and no request is sent.
        if (noColors == false && TextUtils.isEmpty(goodsColor)) {
            Global.showToast("请选择颜色");
            return;
        }

        if (noSize == false && TextUtils.isEmpty(goodsSize)) {
            Global.showToast("请选择尺寸");
            return;
        }
        // Crowd takes precedence over buy-now. goToBuyNow is cleared here on the buy-now path once
        // both checks have passed, and by the add-to-bag button.
        if (isCrowd) {
            crowdPay(jsonObject);
        }else if (goToBuyNow){
            goToBuyNow = false;
            buyNowPay(jsonObject);
        }

    }

    /**
     * On status 10 the reply bean is filled with the chosen colour, size, quantity, name and
     * picture, and passed with the unit price to OrderActivity, marked isBuyNow. Other statuses
     * toast the server message; an empty body or a network failure does nothing.
     */
    private void buyNowPay(JsonObject jsonObject) {
        RetrofitManager.getCaiRetrofit().buyNowCheckOut(RetrofitManager.getSignHead(), jsonObject).enqueue(new Callback<BuyNowBean>() {
            @Override
            public void onResponse(Call<BuyNowBean> call, Response<BuyNowBean> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 10) {
                        Intent intent = new Intent(GoodsDetailActivity.this, OrderActivity.class);
                        Bundle bundle = new Bundle();
                        BuyNowBean bean = response.body();
                        bean.color = goodsColor;
                        bean.size = goodsSize;
                        bean.num = Integer.parseInt(txtCurrentNum.getText().toString());
                        bean.prodId = prodId + "";
                        bean.name = tvTitle.getText().toString();
                        if (dataBean != null && dataBean.getImages().size() > 0) {
                            bean.img = currentPivUrl == null ? dataBean.getImages().get(0) : currentPivUrl;
                        }
                        bundle.putDouble("singlePrice", goodsdetailBean.getData().getPrice());
                        bundle.putSerializable("bean", bean);
                        intent.putExtras(bundle);
                        intent.putExtra("isBuyNow", true);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GoodsDetailActivity.this,response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyNowBean> call, Throwable t) {

            }
        });
    }

    /**
     * Same as buyNowPay, but with the crowd check call, the CrowdOrder bean and the isCrowd extra.
     */
    private void crowdPay(JsonObject jsonObject) {
        RetrofitManager.getCaiRetrofit().crowdCheckOrder(RetrofitManager.getSignHead(), jsonObject).enqueue(new Callback<CrowdOrder>() {
            @Override
            public void onResponse(Call<CrowdOrder> call, Response<CrowdOrder> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 10) {
                        Intent intent = new Intent(GoodsDetailActivity.this, OrderActivity.class);
                        Bundle bundle = new Bundle();
                        CrowdOrder bean = response.body();
                        bean.color = goodsColor;
                        bean.size = goodsSize;
                        bean.num = Integer.parseInt(txtCurrentNum.getText().toString());
                        bean.prodId = prodId + "";
                        bean.name = tvTitle.getText().toString();
                        if (dataBean != null && dataBean.getImages().size() > 0) {
                            bean.img = currentPivUrl == null ? dataBean.getImages().get(0) : currentPivUrl;
                        }
                        bundle.putDouble("singlePrice", goodsdetailBean.getData().getPrice());
                        bundle.putSerializable("bean", bean);
                        intent.putExtras(bundle);
                        intent.putExtra("isCrowd", true);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GoodsDetailActivity.this,response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CrowdOrder> call, Throwable t) {

            }
        });
    }

    /**
     * Crowd counterpart of getRecommGoods: a status-10 reply is appended to arrayList and the list
     * rebound; any other reply is ignored.
     */
    public void recommCrowd() {
        RetrofitManager.getCaiRetrofit().recomCrowdProds().enqueue(new Callback<RecommCrowd>() {
            @Override
            public void onResponse(Call<RecommCrowd> call, Response<RecommCrowd> response) {
                if (response.body() != null && response.body().getStatus() == 10) {
                    arrayList.add(response.body());
                    mGoodsDetailAdapter.setDatas(arrayList);
                }
            }

            @Override
            public void onFailure(Call<RecommCrowd> call, Throwable t) {

            }
        });

    }
    /**
     * Request code used by the annotated callbacks below and dispatched on by the permission
     * proxy.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1002;
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Only the write permission is checked, but both storage permissions are requested; when it is
     * already granted, QQ sharing starts at once.
     */
    public void getPermission() {
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 检查该权限是否已经获取
        if (permission != PackageManager.PERMISSION_GRANTED) {

            MPermissions.requestPermissions(this, REQUEST_EXTERNAL_STORAGE, PERMISSIONS_STORAGE);

        } else {
            sharing(SHARE_MEDIA.QQ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions routes the result by request code to requestSdcardSuccess or
        // requestSdcardFailed.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * A granted permission continues the QQ share that getPermission started.
     */
    @PermissionGrant(REQUEST_EXTERNAL_STORAGE)
    public void requestSdcardSuccess() {
        sharing(SHARE_MEDIA.QQ);
    }

    /**
     * A denial only shows a toast, and no share is sent.
     */
    @PermissionDenied(REQUEST_EXTERNAL_STORAGE)
    public void requestSdcardFailed() {
        Toast.makeText(this, "请允许星衣坊使用存储权限", Toast.LENGTH_SHORT).show();
    }
}
