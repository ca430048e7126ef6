/*
 * Serves a goods detail screen. Detail, recommendation, cart and favourite requests go to
 * CommonProtocol with a callback that relays results to the activity. The presenter also totals
 * the local shopping bag, read through ShoppingBagsDao. The bag total is recomputed from the DAO
 * on each call rather than tracked as items change.
 */
package com.pritanor.presenter;

import android.app.Activity;
import android.os.Message;

import com.pritanor.common.base.BaseActivity;
import com.pritanor.greendao.ShoppingBagsDao;
import com.pritanor.model.bean.ShoppingBagsCountAndAmount;
import com.pritanor.model.bean.ShoppingBagsGoodsBean;
import com.pritanor.model.protocal.BaseProtocal;

import java.util.List;

public class GoodsDetailPresenter extends BasePresenter {
    public GoodsDetailPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Replaced by a new object on each getAllGoodsCountAndAmount call, so objects returned earlier
     * are not updated afterwards.
     */
    private ShoppingBagsCountAndAmount mShoppingBagsCountAndAmount;
    /**
     * One DAO per presenter, also exposed through getShoppingBagsDao so the screen can use the
     * same instance.
     */
    private ShoppingBagsDao mShoppingBagsDao = new ShoppingBagsDao();
    /**
     * Uses baseActivity without a null check; the only constructor here always sets it.
     */
    private BaseProtocal.IHttpCallBack mCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {

            baseActivity.onSucceccData(requestType, msg);
        }

        @Override
        public void onFailData(String requestType, String str) {

            baseActivity.onFailData(requestType, str);
        }
    };

    /**
     * 获取商品详情
     */
    public void getGoodsDetailDate(int prodId) {
        mCommonProtocol.getGoodsDetailDate(mCallBack, prodId);
    }

    /**
     * 获取推荐的商品
     */
    public void getGoodsDetailRecommendedProduct() {
        mCommonProtocol.getGoodsDetailRecommendedProduct(mCallBack);
    }


    /**
     * 商品详情接口
     */
    public void getRecommGoods(String id) {
        mCommonProtocol.goodDetailProduct(mCallBack, id);
    }

    /**
     * 获取所有商品数量和total
     */
    public ShoppingBagsCountAndAmount getAllGoodsCountAndAmount() {
        mShoppingBagsCountAndAmount = new ShoppingBagsCountAndAmount();
        // A null list leaves count and amount at the new object's initial values.
        List<ShoppingBagsGoodsBean> allGoods = mShoppingBagsDao.getAllGoods();
        if (allGoods != null) {
            for (int i = 0; i < allGoods.size(); i++) {
                ShoppingBagsGoodsBean shoppingBagsGoodsBean = allGoods.get(i);
                Integer goodsCount = shoppingBagsGoodsBean.getGoodsCount();
                Integer goodsRealPrice = shoppingBagsGoodsBean.getGoodsRealPrice();
                Integer goodsPrice = shoppingBagsGoodsBean.getGoodsPrice();

                //算Count
                mShoppingBagsCountAndAmount.count += goodsCount;

                //算价格
                if (goodsRealPrice != null) {
                    mShoppingBagsCountAndAmount.amount += shoppingBagsGoodsBean.getGoodsCount() * goodsRealPrice;
                } else {
                    mShoppingBagsCountAndAmount.amount += shoppingBagsGoodsBean.getGoodsCount() * goodsPrice;
                }
            }
        }
        return mShoppingBagsCountAndAmount;
    }

    /**
     * 返回购物袋操作类
     */
    public ShoppingBagsDao getShoppingBagsDao() {
        return mShoppingBagsDao;
    }

    /**
     * 添加到购物车
     */
    public void addToCart(String color, Integer num, Integer prodId, String size, Activity activity) {
        mCommonProtocol.cartAdd(mCallBack, color, num, prodId, size);
    }

    /**
     * 收藏商品
     */
    public void collecteProd(Activity activity, Integer prodId) {
        // The activity is passed to the protocol along with the product id.
        mCommonProtocol.collectProd(mCallBack, activity, prodId);
    }
}
