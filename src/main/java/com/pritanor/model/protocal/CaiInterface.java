/*
 * Declares Retrofit endpoints whose responses are converted into bean types, with cancelTixian
 * returning a plain JsonObject. Each path resolves against the base URL of the Retrofit instance
 * that creates the interface. Order, cart and account calls take caller-supplied headers through
 * @HeaderMap.
 */
package com.pritanor.model.protocal;

import com.google.gson.JsonObject;
import com.pritanor.model.bean.BuyNowBean;
import com.pritanor.model.bean.CarCount;
import com.pritanor.model.bean.CrowdOrder;
import com.pritanor.model.bean.FilterBean;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.model.bean.MoreCommBean;
import com.pritanor.model.bean.OrderNumberBean;
import com.pritanor.model.bean.RecommCrowd;
import com.pritanor.model.bean.TiXianRecordBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CaiInterface {
	@POST("o2ovipV2/order/createBuyNowOrder")
	Call<OrderNumberBean> createBuyNowOrder(@HeaderMap HashMap<String, String> map, @Body JsonObject json);

	@GET("o2ovipV2/index/contentV2")
	Call<HomeContentBean> homeContent();

    @GET("o2ovipV2/crowd/recomCrowdProds")
    Call<RecommCrowd> recomCrowdProds();

	@POST("o2ovipV2/crowd/crowdCheckOrder")
	Call<CrowdOrder> crowdCheckOrder(@HeaderMap HashMap<String, String> map, @Body JsonObject jsonObject);

	@POST("o2ovipV2/crowd/createCrowdOrder")
	Call<OrderNumberBean> createCrowdOrder(@HeaderMap HashMap<String, String> map,@Body JsonObject jsonObject);

	@POST("o2ovipV2/order/buyNowCheckOut")
	Call<BuyNowBean> buyNowCheckOut(@HeaderMap HashMap<String, String> map,@Body JsonObject jsonObject);

    /**
     * catId is an Integer, so a null value makes Retrofit throw when building the request.
     */
    @GET("pritanorV2/product/condition/{catId}")
    Call<FilterBean> getFilterData(@Path("catId") Integer catId);

    @GET("o2ovipV2/cart/count")
    Call<CarCount> getCarCount(@HeaderMap HashMap<String, String> map);

    /**
     * For example, prodId 5, pageNo 1 and pageSize 10 request pritanorV2/product/comments/5/1/10.
     */
    @GET("pritanorV2/product/comments/{prodId}/{pageNo}/{pageSize}")
    Call<MoreCommBean> getMoreComment(@HeaderMap Map<String, String> map, @Path("prodId") Integer prodId, @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    @GET("pritanorV2/user/enchashmentRecords/{pageNo}/{pageSize}")
    Call<TiXianRecordBean> getTixianRecord(@HeaderMap Map<String, String> map, @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    @HTTP(method = "DELETE",path = "o2ovipV2/user/cancleEnchashment", hasBody = true)
    Call<JsonObject> cancelTixian(@HeaderMap HashMap<String, String> map,@Body JsonObject jsonObject);
}
