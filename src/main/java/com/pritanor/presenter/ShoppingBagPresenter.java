/*
 * Presenter for the shopping bag screen. It sends cart requests through the inherited
 * mCommonProtocol and hands each reply to the inherited baseFragment. Every request method passes
 * the same mCallBack, so all replies meet in one place. There, the cart list reply is parsed from
 * JSON before it is forwarded; every other reply, and every failure, is forwarded unchanged.
 */
package com.pritanor.presenter;

import android.app.Activity;
import android.os.Message;

import com.google.gson.Gson;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.model.bean.RemoteCartBean;
import com.pritanor.model.protocal.BaseProtocal;

import java.util.ArrayList;

public class ShoppingBagPresenter extends BasePresenter{

    /**
     * Shared callback for every request this presenter sends. The fragment gets the parsed
     * RemoteCartBean for "cart_goods_list" and the raw Message for any other request type.
     */
    private BaseProtocal.IHttpCallBack mCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {

            if(requestType.equals("cart_goods_list")){

                // For the cart list, msg.obj carries the JSON text of the reply.
                String json = (String) msg.obj;
                Gson mGson = new Gson();

                RemoteCartBean remoteCartBean = mGson.fromJson(json,RemoteCartBean.class);

                // A new Message is built so that the fragment receives the parsed bean in obj
                // instead of the JSON string.
                Message mMessage = Message.obtain();
                mMessage.obj = remoteCartBean;

                baseFragment.onSucceccData(requestType,mMessage);
                // Returning here keeps the cart list from also being forwarded a second time in
                // its raw form below.
                return;
            }
            baseFragment.onSucceccData(requestType,msg);
        }

        @Override
        public void onFailData(String requestType, String errorMsg) {

            baseFragment.onFailData(requestType,errorMsg);

        }
    };

    public ShoppingBagPresenter(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public void getCartGoodsList(Activity activity) {
        mCommonProtocol.getCartGoodsList(mCallBack);
    }

    public void reviseCartNumber(Integer cartGoodsId, Integer goodsNumber, Activity activity) {

        mCommonProtocol.reviseCartGoodsNumber(mCallBack,cartGoodsId,goodsNumber);

    }

    public void reviseCartGoodsSpec(Integer cartGoodsId,String specColor,Integer specStockNumber,String goodsTitle,Activity activity){

        mCommonProtocol.reviseCartGoodsSpec(mCallBack,cartGoodsId,specColor,specStockNumber,goodsTitle);
    }

    public void batchDeleteCartGoods(ArrayList<Integer> deleteIds,Activity activity){

        mCommonProtocol.batchDeleteCartGoods(mCallBack,deleteIds);
    }

    // 更改购物车中的商品的规格
    public void  upDateCartGoodSpec(Integer itemId,String color,Integer itemNum,Integer prodId,String size,Activity activity){
        // Calls the same protocol method as reviseCartGoodsSpec. The values go in positionally as
        // item id, color, prodId and size, and itemNum is not sent.
        mCommonProtocol.reviseCartGoodsSpec(mCallBack,itemId,color,prodId,size);
    }
}
