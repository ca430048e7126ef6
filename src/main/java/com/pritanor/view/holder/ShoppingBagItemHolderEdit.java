/*
 * Shows one shopping-bag row in edit mode, where the user toggles selection, changes quantity
 * within stock, and reopens a color/size picker in a bottom sheet. Tapping the spec row requests
 * the product's specs, and the success callback marks the current color and size.
 * showAndHideBottom then fills the sheet's two grids, whose adapters receive this holder. Picks
 * arrive through setBottomColor and setBottomSize, which refresh the sheet summary and request
 * stock for that color/size pair; the stock reply resets the quantity to 1. Confirming sends the
 * new spec through the fragment's presenter and commits the pending pick as the row's current one.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.model.bean.GoodsBeanPic;
import com.pritanor.model.bean.GoodsSpecBean;
import com.pritanor.model.bean.RemoteCartBean;
import com.pritanor.model.bean.StockBean;
import com.pritanor.model.protocal.BaseProtocal;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.adapter.BagDetailColorAdapter;
import com.pritanor.view.adapter.BagDetailSizeAdapter;

import java.util.List;

public class ShoppingBagItemHolderEdit extends BaseHolderRV<RemoteCartBean.DataBean.ListBean> {

    private LinearLayout layoutImage;
    private ImageView ivSelected;
    private ImageView ivGoodsPic;
    private TextView tvGoodsName;
    private ImageView mimus;
    private TextView tvCountEdit;
    private ImageView plus;
    private RelativeLayout rllSpec;

    public ShoppingBagItemHolderEdit(Context context, ViewGroup parent, BaseAdapterRV<RemoteCartBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_bags_finish_list);
    }

    @Override
    public void onFindViews(View itemView) {
        layoutImage = (LinearLayout) itemView.findViewById(R.id.layout_image);
        ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
        ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
        tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        mimus = (ImageView) itemView.findViewById(R.id.mimus);
        plus = (ImageView) itemView.findViewById(R.id.plus);
        rllSpec = (RelativeLayout) itemView.findViewById(R.id.rll_spec);
        tvCountEdit = (TextView) itemView.findViewById(R.id.tv_count_edit);
        tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
        // Builds the sheet view at once so its widget fields exist before any callback touches
        // them; showAndHideBottom inflates a fresh one again before each showing.
        getView();
    }

    @Override
    protected void onRefreshView(RemoteCartBean.DataBean.ListBean bean, int position) {
        // A reference comparison detects the holder being rebound to another cart item. Only then
        // is the picker state cleared, so rebinding the same item keeps a confirmed spec and
        // isChange.
        if (mBoundBean != bean) {
            mBoundBean = bean;
            isChange = false;
            mPreSelectedColor = "";
            mSelectedColor = "";
            mPreSelectedSize = "";
            mSelectedSize = "";
            colorAttrId = 0;
            sizeAttrId = 0;
            colorClick = false;
            sizeClick = false;
        }
        plus.setOnClickListener(mClickListener);
        mimus.setOnClickListener(mClickListener);
        rllSpec.setOnClickListener(mClickListener);

        if (bean.isSelected()) {
            ivSelected.setSelected(true);
        } else {
            ivSelected.setSelected(false);
        }

        // Concatenation turns the quantity into text; passing an int to setText would be read as a
        // resource id.
        tvCountEdit.setText("" + bean.getNum());
        tvGoodsName.setText(bean.getName());
        tvGoodsSpec.setText(bean.getSpec());
        ImageLoader.imageLoader(ivGoodsPic, bean.getImg());

        layoutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the item's selected flag, then asks the fragment to recompute its
                // select-all state before the whole list redraws.
                boolean selected = bean.isSelected();
                if (selected) {
                    bean.setSelected(false);
                    ((MainActivity) context).getShoppingBagFragment().setAllSelectedStateEdit();
                } else {
                    bean.setSelected(true);
                    ((MainActivity) context).getShoppingBagFragment().setAllSelectedStateEdit();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One listener serves the plus, minus and spec views, dispatching by view id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rll_spec:
                    showBottomSheet();
                    break;
                case R.id.mimus:
                    doMinus();
                    break;
                case R.id.plus:
                    doPlus();
                    break;
            }
        }
    };

    /**
     * Never lets the quantity drop below 1: with num 2 it becomes 1, and with num 1 the tap does
     * nothing.
     */
    private void doMinus() {
        Integer count = bean.getNum();
        if (count!= 1) {
            Integer integer = Integer.valueOf(count - 1);
            bean.setNum(integer);
            tvCountEdit.setText(integer + "");
        }
    }

    /**
     * Holds the last proposed quantity; doPlus and the stock reply in mIHttpCallBack both write
     * it.
     */
    private int count;

    /**
     * Raises the quantity only up to the stock stored on the item. With num 3 and stock 3 the
     * proposed 4 exceeds stock, so a toast shows and the item stays at 3.
     */
    private void doPlus() {
        Integer count = bean.getNum();
        this.count = Integer.valueOf(count + 1);

        int stock = bean.getStock();
        if (this.count > stock) {
            Global.showToast("数量超过范围");
        } else {
            bean.setNum(this.count);
            tvCountEdit.setText(this.count + "");
        }
    }

    private BottomSheetLayout bottomsheet;

    /**
     * Takes the sheet from the shopping-bag fragment, creates the protocol on first use, and
     * requests all specs for the product. The sheet opens only once that reply reaches
     * mIHttpCallBack.
     */
    private void showBottomSheet() {
        bottomsheet = ((MainActivity) context).getShoppingBagFragment().getBottomsheet();
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        mCommonProtocol.getGoodsSpec(mIHttpCallBack, bean.getProdId());
    }

    private TextView tvTitle, tvStock, tvSpec, tvEnsure;
    private ImageView ivGuanbi;
    private LinearLayout llColor;
    private RecyclerView rvColor;
    private LinearLayout llSize;
    private RecyclerView rvSize;
    private CommonProtocol mCommonProtocol;


    /**
     * Handles three replies, told apart by request type: the spec list, the picture for a chosen
     * color, and the stock for a color/size pair. Failure replies do nothing.
     */
    private BaseProtocal.IHttpCallBack mIHttpCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {
            //获取商品的所有规格
            if (requestType.equals("get_goods_spec")) {
                goodSpecBean = (GoodsSpecBean) msg.obj;
                colorsList = goodSpecBean.getData().getColors();
                sizesList = goodSpecBean.getData().getSizes();
                //要设置颜色和尺寸的被选中状态
                colorAndSizeBean = new ColorAndSizeBean();
                colorAndSizeBean.setProdId(bean.getProdId());
                if (colorsList.size() > 0) {
                    // The current color is the first space-separated token of the item's spec with
                    // its color label prefix removed, so a first token of that label followed by
                    // "Red" gives "Red".
                    String color = bean.getSpec().split(" ")[0].replace("颜色:", "");
                    for (int i = 0; i < colorsList.size(); i++) {
                        GoodsSpecBean.DataBean.ColorsBean colorsBean = colorsList.get(i);
                        String name1 = colorsBean.getAttrValue();

                        // After a confirmed change the item's spec text is not used; the committed
                        // mPreSelectedColor decides the match. A match records its list position,
                        // attr id and selected flag so the adapter can start on it.
                        if (isChange) {
                            if (mPreSelectedColor.equals(name1)) {
                                colorPosition = i;
                                colorClick = true;
                                colorsBean.isSelected = true;
                                mSelectedColor = name1;
                                colorAttrId = colorsBean.getGoodsAttrId();
                            }
                        } else {
                            if (color.equals(name1)) {
                                colorPosition = i;
                                colorClick = true;
                                colorsBean.isSelected = true;
                                // The first load also sets the committed color, so closing the
                                // sheet without confirming leaves the item's own color committed.
                                mPreSelectedColor = name1;
                                mSelectedColor = name1;
                                colorAttrId = colorsBean.getGoodsAttrId();
                            }
                        }
                        colorAndSizeBean.setColorsBeanList(colorsBean.getGoodsAttrId(), colorsBean.getAttrValue(), colorsBean.isIsStockOut(), colorsBean.isSelected);
                    }
                }

                if (sizesList.size() > 0) {
                    // The size is the last space-separated token.
                    String[] specParts = bean.getSpec().split(" ");
                    // With spec "A B" the size comes from "B"; a one-token spec supplies the same
                    // token for both color and size.
                    String size = specParts[specParts.length - 1].replace("尺码:", "");

                    for (int i = 0; i < sizesList.size(); i++) {
                        GoodsSpecBean.DataBean.SizesBean sizesBean = sizesList.get(i);
                        String name = sizesBean.getAttrValue();

                        if (isChange) {
                            if (mPreSelectedSize.equals(name)) {
                                sizePosition = i;
                                sizeClick = true;
                                sizesBean.isSelected = true;
                                mSelectedSize = name;
                                sizeAttrId = sizesBean.getGoodsAttrId();

                            }
                        } else {
                            if (size.equals(name)) {
                                sizePosition = i;
                                sizeClick = true;
                                sizesBean.isSelected = true;
                                mPreSelectedSize = name;
                                mSelectedSize = name;
                                sizeAttrId = sizesBean.getGoodsAttrId();
                            }
                        }
                        colorAndSizeBean.setSizesBeanList(sizesBean.getGoodsAttrId(), sizesBean.getAttrValue(), sizesBean.isIsStockOut(), sizesBean.isSelected);

                    }
                }
                // Opens the sheet, or closes it if it is already showing.
                showAndHideBottom();
            }
            //所选颜色对应的商品图片
            if (requestType.equals("goods_bean_pic_type")) {
                GoodsBeanPic requsetPic = (GoodsBeanPic) msg.obj;
                // Only the first picture is shown; an empty result leaves the sheet image
                // unchanged.
                List<String> pictureList = requsetPic.getData().getResult();
                if (pictureList.size() > 0)
                    ImageLoader.imageLoader(ivPic, pictureList.get(0));
            }

            if (requestType.equals("get_goods_sku_stock")) {
                StockBean stockBean = (StockBean) msg.obj;
                // Only status 10 is acted on; any other reply leaves quantity and stock as they
                // were.
                if (stockBean.getStatus() == 10) {
                    // A new color/size pair restarts at quantity 1, and its stock replaces the
                    // item's stock, which doPlus then checks against.
                    count = 1;
                    bean.setNum(count);
                    tvCountEdit.setText(count + "");
                    bean.setStock(stockBean.getData().getStock());
                    tvStock.setText("库存：" + stockBean.getData().getStock());
                }
            }
        }

        @Override
        public void onFailData(String requestType, String result) {

        }
    };
    private boolean colorClick;
    private boolean sizeClick;
    private RemoteCartBean.DataBean.ListBean mBoundBean;
    private GoodsSpecBean goodSpecBean;
    private List<GoodsSpecBean.DataBean.ColorsBean> colorsList;
    private List<GoodsSpecBean.DataBean.SizesBean> sizesList;
    private ColorAndSizeBean colorAndSizeBean;
    private int colorPosition;
    private boolean isChange;
    private BagDetailColorAdapter detailColorAdapter;
    private BagDetailSizeAdapter detailSizeAdapter;
    private int sizePosition;
    private LinearLayout ll;
    private TextView tvGoodsSpec;
    private ImageView ivPic;

    /**
     * When opening, it inflates a new sheet view and shows the committed spec. A color or size
     * section with no options is hidden and its pending value cleared, so confirming sends an
     * empty string for it. Both grids are then rebuilt.
     */
    private void showAndHideBottom() {
        if (!bottomsheet.isSheetShowing()) {
            View view = getView();
            ivGuanbi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissBottomSheet();
                }
            });

            tvTitle.setText(bean.getName());
            ImageLoader.imageLoader(ivPic, bean.getImg());
            tvStock.setText("库存：" + bean.getStock());
            tvSpec.setText("已选择：" + mPreSelectedColor + " " + mPreSelectedSize);
            colorsList = goodSpecBean.getData().getColors();
            sizesList = goodSpecBean.getData().getSizes();
            if (colorsList.size() == 0) {
                llColor.setVisibility(View.GONE);
                mSelectedColor = "";
            }

            if (sizesList.size() == 0) {
                llSize.setVisibility(View.GONE);
                mSelectedSize = "";
            }

            initColorRecyclerView();
            initSizeRecyclerView();
            // The flags are set only when the spec loader matched a value; only then does the
            // adapter get a starting position.
            if (sizeClick) {
                detailSizeAdapter.setmPosition(sizePosition);
            }
            if (colorClick) {
                detailColorAdapter.setPosition(colorPosition);
            }
            // The two adapters get references to each other and the product id; their use of these
            // lies inside the adapters.
            detailColorAdapter.setSizeAdapter(detailSizeAdapter);
            detailSizeAdapter.setColorAdapter(detailColorAdapter);

            detailColorAdapter.setProdId(bean.getProdId());
            detailSizeAdapter.setProdId(bean.getProdId());

            tvEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming first sends the spec, then closes the sheet.
                    changSpec();
                    dismissBottomSheet();
                }
            });
            bottomsheet.showWithSheetView(view);
        } else {
            dismissBottomSheet();
        }
    }

    /**
     * Inflates a new sheet layout and repoints every sheet widget field at it, so the fields
     * always refer to the most recently inflated sheet. The ll container starts fully transparent.
     */
    @NonNull
    private View getView() {
        View view = View.inflate(context, R.layout.view_bottomsheet, null);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        ll.setAlpha(0f);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivGuanbi = (ImageView) view.findViewById(R.id.iv_guanbi);
        tvStock = (TextView) view.findViewById(R.id.tv_stock);
        tvSpec = (TextView) view.findViewById(R.id.tv_spec);

        llColor = (LinearLayout) view.findViewById(R.id.ll_color);
        rvColor = (RecyclerView) view.findViewById(R.id.rv_color);
        llSize = (LinearLayout) view.findViewById(R.id.ll_size);
        rvSize = (RecyclerView) view.findViewById(R.id.rv_size);
        ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        return view;
    }


    /**
     * Four-column vertical grid; the adapter gets this holder so it can report picks back.
     */
    private void initSizeRecyclerView() {
        detailSizeAdapter = new BagDetailSizeAdapter(context, colorAndSizeBean.getSizesBeanList(), this);
        detailSizeAdapter.setClick(true);
        rvSize.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        rvSize.setAdapter(detailSizeAdapter);
    }

    private void initColorRecyclerView() {
        detailColorAdapter = new BagDetailColorAdapter(context, colorAndSizeBean.getColorsBeanList(), this);
        detailColorAdapter.setClick(true);
        rvColor.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        rvColor.setAdapter(detailColorAdapter);
    }

    /**
     * Sends the record id, pending color and size, and current quantity to the presenter. It then
     * commits the pending pick and sets isChange so the next sheet marks the committed values
     * instead of parsing the item's spec, and updates the row's spec text.
     */
    private void changSpec() {
        ((MainActivity) context).getShoppingBagFragment().getShoppingBagPresenter().upDateCartGoodSpec(bean.getRecId(),
                mSelectedColor, bean.getNum(), bean.getProdId(), mSelectedSize, (MainActivity) context);
        mPreSelectedColor = mSelectedColor;
        mPreSelectedSize = mSelectedSize;
        isChange = true;
        setGoodsSpec();
    }

    /**
     * Later checks override earlier ones: with both empty, the first two each set a one-part label
     * and the third clears the text; with both set, only the last applies and shows both.
     */
    private void setGoodsSpec() {
        if (mPreSelectedColor.equals("")) {
            tvGoodsSpec.setText("尺寸：" + mPreSelectedSize);
        }

        if (mPreSelectedSize.equals("")) {
            tvGoodsSpec.setText("颜色：" + mPreSelectedColor);
        }

        if (mPreSelectedColor.equals("") && mPreSelectedSize.equals("")) {
            tvGoodsSpec.setText("");
        }

        if (!mPreSelectedSize.equals("") && !mPreSelectedColor.equals("")) {
            tvGoodsSpec.setText("颜色：" + mPreSelectedColor + " 尺寸：" + mPreSelectedSize);
        }
    }

    /**
     * Uses the same override order for the sheet summary: with only a size, the first check shows
     * it, and with both set the last shows both. Stock is then requested for the attr ids held
     * now.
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
     * Does nothing when no sheet has been obtained yet or it is already hidden.
     */
    public void dismissBottomSheet() {
        if (bottomsheet != null && bottomsheet.isSheetShowing()) {
            bottomsheet.dismissSheet();
        }
    }

    private String mPreSelectedColor = "";
    private String mSelectedColor = "";
    /**
     * Set by the spec loader for the preselected color, then by setBottomColor. getStock sends
     * whatever value is held.
     */
    private int colorAttrId = 0;
    private String mPreSelectedSize = "";
    private String mSelectedSize = "";
    private int sizeAttrId = 0;

    /**
     * Records a picked color and its attr id, refreshes the summary (which requests stock), then
     * requests that color's picture.
     */
    public void setBottomColor(String color, int attrId) {
        mSelectedColor = color;
        colorAttrId = attrId;
        setBottomSpec();
        changeGoodsPic(color);
    }

    public void setBottomSize(String size, int attrId) {
        mSelectedSize = size;
        sizeAttrId = attrId;
        setBottomSpec();
    }

    /**
     * Sends the product id with the color and size attr ids held now; each stays 0 until the spec
     * loader or a pick sets it.
     */
    public void getStock() {
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        mCommonProtocol.getGoodsStock(mIHttpCallBack, bean.getProdId(), colorAttrId, sizeAttrId);
    }

    public RemoteCartBean.DataBean.ListBean getChild() {
        return bean;
    }

    /**
     * Requests a picture only when the product has more than one color; the reply replaces the
     * sheet image.
     */
    public void changeGoodsPic(String color) {
        if (colorAndSizeBean != null && colorAndSizeBean.getColorsBeanList().size() > 1) {
            mCommonProtocol.getGoodsBeanPic(mIHttpCallBack, bean.getProdId(), color);
        }
    }
}
