/*
 * Binds one favourited goods row and drives its add-to-cart bottom sheet. Binding fills the image,
 * name and price and wires three taps: delete sends an uncollect request, the row opens the goods
 * detail page, and the cart button asks the server for the goods' colours and sizes. One callback,
 * mIHttpCallBack, routes every reply by its type string. The spec reply builds colorAndSizeBean
 * and opens the sheet, whose choices come back through setBottomColor and setBottomSize. Those
 * choices live in the selected-value and attribute-id fields, drive the spec label, stock and
 * picture requests, and are cleared when the sheet is dismissed.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.BaobeiBean;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.model.bean.GoodsBeanPic;
import com.pritanor.model.bean.GoodsSpecBean;
import com.pritanor.model.bean.StockBean;
import com.pritanor.model.protocal.BaseProtocal;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.activity.AttentionActivity;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.adapter.BaobeiDetailColorAdapter;
import com.pritanor.view.adapter.BaobeiDetailSizeAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心-收藏-宝贝
 */

public class BaobeiHolder extends BaseHolderRV<BaobeiBean.DataBean.ListBean> {

    private ImageView ivGoodsPic;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private TextView tvShanchu;
    private TextView tvJiarugouwuche;
    private LinearLayout layoutItem;
    /**
     * Created lazily by whichever path first needs it, then reused for every request this holder
     * sends.
     */
    private CommonProtocol mCommonProtocol;
    /**
     * Holds the latest spec reply. colorsList and sizesList are taken from it and must be set
     * before the sheet or the cart check runs.
     */
    private GoodsSpecBean goodSpecBean;
    private List<GoodsSpecBean.DataBean.ColorsBean> colorsList;
    private List<GoodsSpecBean.DataBean.SizesBean> sizesList;
    private BottomSheetLayout bottomsheetBaobei;//底部的弹出框
    private ImageView ivGuanbi;//弹出框的关闭
    private RecyclerView rvColor;//弹出框的颜色列表
    private TextView tvEnsure;//弹出框的确定按钮
    private TextView tvSpec;//弹出框里选中的规格
    private TextView tvStock;//弹出框里库存
    private TextView tvTitle;//弹出框的标题
    private ImageView ivPic;//弹出框的图片
    private LinearLayout ll;//弹出框的主体部分
    private LinearLayout llColor;
    private LinearLayout llSize;
    private RecyclerView rvSize;//弹出框的尺寸列表
    private BaobeiDetailSizeAdapter detailSizeAdapter;
    private BaobeiDetailColorAdapter detailColorAdapter;
    /**
     * Holds each colour and size entry copied from the spec reply for the sheet grids. It is
     * rebuilt on every spec reply.
     */
    private ColorAndSizeBean colorAndSizeBean;
    /**
     * An empty string means nothing has been picked; the dismiss listener resets both values to
     * empty.
     */
    private String mSelectedColor = "";
    private String mSelectedSize = "";
    /**
     * These are the attribute ids of the picked size and colour. 0 means no pick, and getStock
     * treats that as incomplete.
     */
    private int sizeAttrId = 0;
    private int colorAttrId = 0;


    public BaobeiHolder(Context context, ViewGroup root, BaseAdapterRV<BaobeiBean.DataBean.ListBean> adapter) {
        super(context, root, adapter, R.layout.item_baobei);
    }

    @Override
    public void onFindViews(View convertView) {
        layoutItem = (LinearLayout) convertView.findViewById(R.id.layout_item_bg);
        ivGoodsPic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
        tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        tvShanchu = (TextView) convertView.findViewById(R.id.tv_shanchu);
        tvJiarugouwuche = (TextView) convertView.findViewById(R.id.tv_jiarugouwuche);
    }

    @Override
    protected void onRefreshView(final BaobeiBean.DataBean.ListBean bean, int position) {
        ImageLoader.imageLoader(ivGoodsPic, bean.getImage());
        tvGoodsName.setText(bean.getName());
        // The price is shown as given with a yuan sign in front, e.g. 199 becomes ￥199.
        tvPrice.setText("￥" + bean.getPrice());
        tvJiarugouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheet();
            }
        });
        tvShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommonProtocol == null) {
                    mCommonProtocol = new CommonProtocol();
                }
                // The cast requires the context to be an AttentionActivity. The reply comes back
                // as uncollect_goods_type in mIHttpCallBack.
                mCommonProtocol.unCollectGoods(mIHttpCallBack, bean.getProdId(), (AttentionActivity) context);
            }
        });
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("prodId", bean.getProdId());
                context.startActivity(intent);
            }
        });
    }


    /**
     * 展示底部弹出框
     */
    private void showBottomSheet() {
        // The sheet belongs to the collect fragment of the hosting AttentionActivity and is shared
        // by all rows, so each tap re-reads it instead of owning one.
        bottomsheetBaobei = ((AttentionActivity) context).getCollectFragment().getBottomsheetBaobei();
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // The sheet does not open here; it opens only when the get_goods_spec reply reaches
        // showAndHideBottom.
        mCommonProtocol.getGoodsSpec(mIHttpCallBack, bean.getProdId());


        // Removing before adding keeps a single registration of this listener after repeated taps.
        bottomsheetBaobei.removeOnSheetDismissedListener(mSheetDismissedListener);
        bottomsheetBaobei.addOnSheetDismissedListener(mSheetDismissedListener);

    }

    /**
     * Clearing the picks on dismiss makes the next opening start with nothing chosen. It also
     * stops getStock from using ids left over from an earlier session.
     */
    private final OnSheetDismissedListener mSheetDismissedListener = new OnSheetDismissedListener() {
        @Override
        public void onDismissed(BottomSheetLayout bottomSheetLayout) {
            mSelectedColor = "";
            mSelectedSize = "";
            colorAttrId = 0;
            sizeAttrId = 0;

        }
    };

    /**
     * Each reply's type string is checked against every branch. Types that match none are ignored,
     * and failures are dropped without any handling.
     */
    private BaseProtocal.IHttpCallBack mIHttpCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String type, Message resultData) {
            if (type.equals("get_goods_spec")) {     //获取商品规格
                goodSpecBean = (GoodsSpecBean) resultData.obj;
                colorsList = goodSpecBean.getData().getColors();
                sizesList = goodSpecBean.getData().getSizes();
                colorAndSizeBean = new ColorAndSizeBean();
                colorAndSizeBean.setProdId(bean.getProdId());
                // Every colour and size entry is copied into colorAndSizeBean, including its
                // stock-out and selected flags.
                if (colorsList.size() > 0) {
                    for (int i = 0; i < colorsList.size(); i++) {
                        GoodsSpecBean.DataBean.ColorsBean colorsBean = colorsList.get(i);
                        colorAndSizeBean.setColorsBeanList(colorsBean.getGoodsAttrId(), colorsBean.getAttrValue(), colorsBean.isIsStockOut(), colorsBean.isSelected);
                    }
                }

                if (sizesList.size() > 0) {
                    for (int i = 0; i < sizesList.size(); i++) {
                        GoodsSpecBean.DataBean.SizesBean sizesBean = sizesList.get(i);
                        colorAndSizeBean.setSizesBeanList(sizesBean.getGoodsAttrId(), sizesBean.getAttrValue(), sizesBean.isIsStockOut(), sizesBean.isSelected);
                    }
                }
                showAndHideBottom();
            }


            if (type.equals("add_goods_to_cart")) {  //商品加入购物车
                String result = (String) resultData.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    // Status 10 marks success, and only then is the server message toasted. A
                    // malformed body is only logged.
                    if (jsonObject.getInt("status") == 10) {
                        Global.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (type.equals("uncollect_goods_type")) {  //宝贝取消收藏
                String result = (String) resultData.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    if (jsonObject.getInt("status") == 10) {
                        Global.showToast(msg);
                        ((AttentionActivity) context).getCollectFragment().initData();
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (type.equals("get_goods_sku_stock")) {  //获取商品单品库存
                StockBean stockBean = (StockBean) resultData.obj;
                if (stockBean.getStatus() == 10) {
                    // tvStock is set only once a sheet has been inflated, so this relies on stock
                    // being asked for from an open sheet.
                    tvStock.setText("库存：" + stockBean.getData().getStock());
                }
            }
            if (type.equals("goods_bean_pic_type")) {  //获取宝贝商品的主图
                GoodsBeanPic goodsBeanPic = (GoodsBeanPic) resultData.obj;
                // Only the first returned image is used. An empty result keeps the current
                // picture.
                if (goodsBeanPic.getData().getResult().size() > 0) {
                    ImageLoader.imageLoader(ivPic, goodsBeanPic.getData().getResult().get(0));
                }
            }
        }

        @Override
        public void onFailData(String type, String error) {

        }
    };

    /**
     * 显示和隐藏底部弹出
     */
    private void showAndHideBottom() {
        // This works as a toggle: if a spec reply arrives while the sheet is showing, it closes
        // the sheet instead of rebuilding it.
        if (!bottomsheetBaobei.isSheetShowing()) {
            // A new sheet view is inflated on each opening, so every sheet view field points at
            // the newest one.
            View view = View.inflate(context, R.layout.view_bottomsheet, null);
            ll = (LinearLayout) view.findViewById(R.id.ll);
            ll.setAlpha(0.0f);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ivGuanbi = (ImageView) view.findViewById(R.id.iv_guanbi);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            rvColor = (RecyclerView) view.findViewById(R.id.rv_color);
            rvSize = (RecyclerView) view.findViewById(R.id.rv_size);
            tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
            tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            tvStock = (TextView) view.findViewById(R.id.tv_stock);
            llColor = (LinearLayout) view.findViewById(R.id.ll_color);
            llSize = (LinearLayout) view.findViewById(R.id.ll_size);
            tvSpec.setText("请选择商品规格");
            tvTitle.setText(bean.getName());
            ImageLoader.imageLoader(ivPic, bean.getImage());
            colorsList = goodSpecBean.getData().getColors();
            sizesList = goodSpecBean.getData().getSizes();
            // When a goods has no colours (or no sizes), that row is hidden and its pick stays
            // empty. addTOshoppingBags and getStock then skip that dimension.
            if (colorsList.size() == 0) {
                llColor.setVisibility(View.GONE);
                mSelectedColor = "";
            }
            if (sizesList.size() == 0) {
                llSize.setVisibility(View.GONE);
                mSelectedSize = "";
            }

            //初始化
            detailColorAdapter = new BaobeiDetailColorAdapter(context, colorAndSizeBean.getColorsBeanList(), this);
            // Both grids use four columns.
            rvColor.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
            rvColor.setAdapter(detailColorAdapter);
            detailSizeAdapter = new BaobeiDetailSizeAdapter(context, colorAndSizeBean.getSizesBeanList(), this);
            rvSize.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
            rvSize.setAdapter(detailSizeAdapter);
            // The two adapters get references to each other and to this holder, and both receive
            // the product id.
            detailColorAdapter.setSizeAdapter(detailSizeAdapter);
            detailSizeAdapter.setColorAdapter(detailColorAdapter);
            detailColorAdapter.setProdId(bean.getProdId());
            detailSizeAdapter.setProdId(bean.getProdId());
            bottomsheetBaobei.showWithSheetView(view);

            // These listeners are attached after the sheet is shown and act on the view just
            // inflated.
            ivGuanbi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissBottomSheet();
                }
            });
            tvEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addTOshoppingBags();
                }
            });

        } else {
            dismissBottomSheet();
        }

    }

    /**
     * 商品加入购物车
     */
    private void addTOshoppingBags() {
        // Picks come first from the isSelected flags in the spec lists, where the last flagged
        // entry wins. Any non-empty value set through setBottomColor or setBottomSize then
        // overrides them.
        String color = "";
        String size = "";
        if (colorsList.size() != 0) {
            for (int i = 0; i < colorsList.size(); i++) {
                GoodsSpecBean.DataBean.ColorsBean colorsBean = colorsList.get(i);
                if (colorsBean.isSelected) {
                    color = colorsBean.getAttrValue();
                }
            }

        }
        if (sizesList.size() != 0) {
            for (int i = 0; i < sizesList.size(); i++) {
                GoodsSpecBean.DataBean.SizesBean sizesBean = sizesList.get(i);
                if (sizesBean.isSelected) {
                    size = sizesBean.getAttrValue();
                }
            }
        }
        if (!mSelectedColor.equals("")) {
            color = mSelectedColor;
        }
        if (!mSelectedSize.equals("")) {
            size = mSelectedSize;
        }

        // Only the dimensions the goods has must be picked: colours with no sizes needs a colour
        // only. With both lists empty, no check is made.
        if (sizesList.size() == 0 && colorsList.size() != 0) {
            if (TextUtils.isEmpty(color)) {
                Global.showToast("请选择商品规格");
                return;
            }

        } else if (colorsList.size() == 0 && sizesList.size() != 0) {
            if (TextUtils.isEmpty(size)) {
                Global.showToast("请选择商品规格");
                return;
            }

        } else if (colorsList.size() != 0 && sizesList.size() != 0) {
            if (TextUtils.isEmpty(color) || TextUtils.isEmpty(size)) {
                Global.showToast("请选择商品规格");
                return;
            }
        }
        if (mCommonProtocol != null) {
            // This adds a quantity of 1, and the reply is handled under add_goods_to_cart. The
            // sheet closes at once without waiting for it.
            mCommonProtocol.cartAdd(mIHttpCallBack, color, 1, bean.getProdId(), size);
        }
        dismissBottomSheet();

    }

    /**
     * 隐藏底部弹出
     */
    public void dismissBottomSheet() {
        // Does nothing when no sheet has been fetched yet or the sheet is already hidden.
        if (bottomsheetBaobei != null && bottomsheetBaobei.isSheetShowing()) {
            bottomsheetBaobei.dismissSheet();
        }
    }

    /**
     * Records a size pick, then refreshes the label and may request stock.
     */
    public void setBottomSize(String attrValue, int goodsAttrId) {
        this.mSelectedSize = attrValue;
        this.sizeAttrId = goodsAttrId;
        setBottomSpec();
    }

    /**
     * A colour pick also requests the picture for that colour.
     */
    public void setBottomColor(String attrValue, int goodsAttrId) {
        this.mSelectedColor = attrValue;
        this.colorAttrId = goodsAttrId;
        setBottomSpec();
        changeGoodsPic(attrValue);
    }

    /**
     * Later checks overwrite earlier ones. With colour Red and size M, the first two checks are
     * skipped and the third shows both. With only Red picked, the second check shows Red alone.
     */
    private void setBottomSpec() {
        if (mSelectedColor.equals("")) {
            tvSpec.setText("已选择：" + mSelectedSize);
        }
        if (mSelectedSize.equals("")) {
            tvSpec.setText("已选择：" + mSelectedColor);
        }
        if (!mSelectedSize.equals("") && !mSelectedColor.equals("")) {
            tvSpec.setText("已选择：" + mSelectedColor + " " + mSelectedSize);
        }
        getStock();
    }

    /**
     * Stock is requested only when each dimension the goods has carries a non-zero attribute id,
     * and any unused id is sent as 0. With both lists empty, nothing is sent.
     */
    public void getStock() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        if (sizesList.size() == 0 && colorsList.size() != 0) {
            if (colorAttrId == 0) {

            } else {
                mCommonProtocol.getGoodsStock(mIHttpCallBack, bean.getProdId(), colorAttrId, sizeAttrId);
            }
        } else if (colorsList.size() == 0 && sizesList.size() != 0) {
            if (sizeAttrId == 0) {

            } else {
                mCommonProtocol.getGoodsStock(mIHttpCallBack, bean.getProdId(), colorAttrId, sizeAttrId);
            }
        } else if (colorsList.size() != 0 && sizesList.size() != 0) {
            if (colorAttrId == 0 || sizeAttrId == 0) {

            } else {
                mCommonProtocol.getGoodsStock(mIHttpCallBack, bean.getProdId(), colorAttrId, sizeAttrId);
            }
        }
    }

    public void changeGoodsPic(String color) {
        // The picture request goes out only when there is more than one colour. With one colour or
        // none, the sheet keeps the list picture.
        if (colorAndSizeBean != null && colorAndSizeBean.getColorsBeanList().size() > 1) {
            mCommonProtocol.getGoodsBeanPic(mIHttpCallBack, bean.getProdId(), color);
        }
    }
}
