/*
 * Declares Retrofit endpoints, most returning a raw JsonObject, which matches what BaseProtocal's
 * typed query and post parse for a status and turn into a bean. The string constants at the end
 * are requestType tags. They come back as the callback's first argument and, in query, form the
 * start of the cache key. Each path resolves against the base URL of the Retrofit instance that
 * creates the interface, and placeholders are filled from the matching @Path arguments.
 */
package com.pritanor.model.protocal;

import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@SuppressWarnings("unused")
public interface IRetrofitAPI {
    //首页
    @GET("o2ovipV2/index/mainAd")
    Call<JsonObject> getBannerList();

    @GET("o2ovipV2/index/hotSaleAd")
    Call<JsonObject> getHotSaleAdList();

    @GET("o2ovipV2/index/weeklyBestAd")
    Call<JsonObject> getWeeklySelectionList();

    /**
     * All five segments are required; for example, contentId 7, type "a", sort 1, pageNo 1 and
     * pageSize 20 request pritanorV2/index/indexAdContent/7/a/1/1/20. type is a String, so
     * Retrofit URL-encodes it and rejects null.
     */
    @GET("pritanorV2/index/indexAdContent/{contentId}/{type}/{sort}/{pageNo}/{pageSize}")
    Call<JsonObject> getWeeklySelectionCategoryList(@Path("contentId") int contentId
            , @Path("type") String type, @Path("sort") int sort, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    /**
     * Returns a ResponseBody instead of a JsonObject, so it fits the raw post overloads that pass
     * the body string through without a status check. Each header is set from its own argument
     * rather than from a map.
     */
    @POST("o2ovipV2/aliPay/pay")
    Call<ResponseBody> getAlipaySign(@Header("Content-Type") String content_type, @Header("Accept") String accept,
                                     @Header("timeStamp") String timeStamp, @Header("sign") String sign, @Header("pkey") String pkey,
                                     @Header("token") String token, @Body RequestBody body);

    //分类
    @GET("o2ovipV2/category/rootCategorys")
    Call<JsonObject> getRootCategorysList();

    @GET("pritanorV2/category/rootChildCatsV2/{catId}")
    Call<JsonObject> getChildCategoryList(@Path("catId") int catId);

    @GET("pritanorV2/index/newProdList/{catId}/{pageNo}/{pageSize}")
    Call<JsonObject> getNewGoodsCategoryList(@Path("catId") int catId, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    //商品详情
    @GET("pritanorV2/product/detailV3/{prodId}")
    Call<JsonObject> getGoodsDetailDate(@Path("prodId") int prodId);

    @GET("o2ovipV2/product/recomProdsInDetail")
    Call<JsonObject> getGoodsDetailRecommendedProduct(@Query("prodId") String product_type);

    @GET("o2ovipV2/product/recomProds")
    Call<JsonObject> getGoodsDetailRecommendedProduct();

    @GET("pritanorV2/product/catProdsV2/{catId}/{pageNo}/{pageSize}/{filter}")
    Call<JsonObject> getCategoryList(@Path("catId") int catId, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize, @Path("filter") int filter, @QueryMap HashMap<String, String> hashMap);

    @GET("o2ovipV2/index/crowd")
    Call<JsonObject> getcrowdList();

    @GET("o2ovipV2/index/desigList")
    Call<JsonObject> getRecommendedBrandList();

    @GET("pritanorV2/index/prodList/{pageNo}/{pageSize}")
    Call<JsonObject> getProductsList(@Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    @GET("o2ovipV2/index/topicList")
    Call<JsonObject> getSelectedTopicsList();

    @GET("pritanorV2/product/topicProds/{topicId}/{sort}/{pageNo}/{pageSize}")
    Call<JsonObject> getSelectedTopicList(@Path("topicId") int topicId, @Path("sort") int sort, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    /**
     * Here the path puts page and size before catId and sort, unlike the catProdsV2 path above.
     */
    @GET("pritanorV2/index/product/catProds/{pageNo}/{pageSize}/{catId}/{sort}")
    Call<JsonObject> getCategoryBean(@Path("pageNo") int pageNo, @Path("pageSize") int pageSize, @Path("catId") int catId, @Path("sort") int sort);

    //品牌
    @GET("pritanorV2/product/desigProdsNoSort/{desigId}/{pageNo}/{pageSize}")
    Call<JsonObject> getDesignerGoodsList(@Path("desigId") int desigId, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    @GET("pritanorV2/brand/info/{desigId}")
    Call<JsonObject> getDesignerInfos(@Path("desigId") int desigId);


    /**
     * Interface fields are implicitly public static final. BaseProtocal uses only the string
     * values: the cache key is the value plus what, so CATEGORY_TYPE with what 2 becomes
     * "category_type2" before hashing. No value equals another value followed by digits, so keys
     * from different tags cannot coincide.
     */
    public static final String HOT_SALE_AD_TYPE = "hot_sale_ad_type";
    public static final String WEEKLY_SELECTION_TYPE = "weekly_selection_type";
    public static final String CATEGORY_TYPE = "category_type";
    public static final String PRODUCTS_LIST_TYPE = "products_list_type";
    /**
     * Sorting tags come in groups of four per section, with the suffixes ZUI_XIN, XIAO_LIANG,
     * PRICE_UP and PRICE_DOWN. Each sort order of a listing thus gets its own tag and, through
     * query, its own cache keys.
     */
    public static final String CLEARENCE_SALE_TYPE_ZUI_XIN = "clearance_sale_type_zui_xin";
    public static final String NEWGOODS_CATEGORY_TYPE = "newgoods_category_type";
    public static final String CLEARENCE_SALE_TYPE_XIAO_LIANG = "clearance_sale_type_xiao_liang";
    public static final String CLEARENCE_SALE_TYPE_PRICE_UP = "clearance_sale_type_price_up";
    public static final String CLEARENCE_SALE_TYPE_PRICE_DOWN = "clearance_sale_type_price_down";
    public static final String BAGS_TYPE_ZUI_XIN = "bags_type_zui_xin";
    public static final String BAGS_TYPE_XIAO_LIANG = "bags_type_xiao_liang";
    public static final String BAGS_TYPE_PRICE_UP = "bags_type_price_up";
    public static final String BAGS_TYPE_PRICE_DOWN = "bags_type_price_down";
    public static final String FASHION_ACCESSORIES_TYPE_ZUI_XIN = "fashion_accessories_type_zui_xin";
    public static final String FASHION_ACCESSORIES_TYPE_XIAO_LIANG = "fashion_accessories_type_xiao_liang";
    public static final String FASHION_ACCESSORIES_TYPE_PRICE_UP = "fashion_accessories_type_price_up";
    public static final String FASHION_ACCESSORIES_TYPE_PRICE_DOWN = "fashion_accessories_type_price_down";
    public static final String SHOES_TYPE_ZUI_XIN = "shoes_type_zui_xin";
    public static final String SHOES_TYPE_XIAO_LIANG = "shoes_type_xiao_liang";
    public static final String SHOES_TYPE_PRICE_UP = "shoes_type_price_up";
    public static final String SHOES_TYPE_PRICE_DOWN = "shoes_type_price_down";
    public static final String WOMEN_TYPE_ZUI_XIN = "women_type_zui_xin";
    public static final String WOMEN_TYPE_XIAO_LIANG = "women_type_xiao_liang";
    public static final String WOMEN_TYPE_PRICE_UP = "women_type_price_up";
    public static final String WOMEN_TYPE_PRICE_DOWN = "women_type_price_down";
    public static final String ACCESSORIES_TYPE_ZUI_XIN = "accessories_type_zui_xin";
    public static final String ACCESSORIES_TYPE_XIAO_LIANG = "accessories_type_xiao_liang";
    public static final String ACCESSORIES_TYPE_PRICE_UP = "accessories_type_price_up";
    public static final String ACCESSORIES_TYPE_PRICE_DOWN = "accessories_type_price_down";
    public static final String CUSTOM_MADE_TYPE_ZUI_XIN = "custom_made_type_zui_xin";
    public static final String CUSTOM_MADE_TYPE_XIAO_LIANG = "custom_made_type_xiao_liang";
    public static final String CUSTOM_MADE_TYPE_PRICE_UP = "custom_made_type_price_up";
    public static final String CUSTOM_MADE_TYPE_PRICE_DOWN = "custom_made_type_price_down";
    public static final String WORLDWIDE_TYPE_ZUI_XIN = "worldwide_type_zui_xin";
    public static final String WORLDWIDE_TYPE_XIAO_LIANG = "worldwide_type_xiao_liang";
    public static final String WORLDWIDE_TYPE_PRICE_UP = "worldwide_type_price_up";
    public static final String WORLDWIDE_TYPE_PRICE_DOWN = "worldwide_type_price_down";
    public static final String DISCOUNT_TYPE_ZUI_XIN = "discount_type_zui_xin";
    public static final String DISCOUNT_TYPE_XIAO_LIANG = "discount_type_xiao_liang";
    public static final String DISCOUNT_TYPE_PRICE_UP = "discount_type_price_up";
    public static final String DISCOUNT_TYPE_PRICE_DOWN = "discount_type_price_down";
    public static final String BEST_SELLER_TYPE_ZUI_XIN = "best_seller_type_zui_xin";
    public static final String BEST_SELLER_TYPE_XIAO_LIANG = "best_seller_type_xiao_liang";
    public static final String BEST_SELLER_TYPE_PRICE_UP = "best_seller_type_price_up";
    public static final String BEST_SELLER_TYPE_PRICE_DOWN = "best_seller_type_price_down";
    public static final String MAINAD = "mainad";
    public static final String DESIGNER_INFOS_TYPE = "designer_infos_type";
    public static final String DESIGNER_GOODS_TYPE = "designer_goods_type";
    public static final String GOODS_DATAIL_RECOMMENDED = "goods_datail_recommended";
    public static final String GOODS_DATAIL_RECOMMENDED_PRODUCT_TYPE = "goods_datail_recommended_product_type";
    public static final String HOME_CROWD_TYPE = "home_crowd_type";
    /**
     * A callback receives the value, not the constant name, so this tag arrives as
     * "selsected_topis_type".
     */
    public static final String SELECTED_TOPIS_TYPE = "selsected_topis_type";
    public static final String RECOMMENDED_BRAND_TYPE = "recommended_brand_type";
    public static final String SELECTED_TOPISC_TYPE_ZUIXIN = "selected_topisc_type_zuixin";
    public static final String SELECTED_TOPISC_TYPE_XIAO_LIANG = "selected_topisc_type_xiao_liang";
    public static final String SELECTED_TOPISC_TYPE_PRICE_UP = "selected_topisc_type_price_up";
    public static final String SELECTED_TOPISC_TYPE_PRICE_DOWN = "selected_topisc_type_price_down";
    /**
     * The value is "root_category_type", which differs from CATEGORY_TYPE's "category_type", so
     * the two tags never share cache keys.
     */
    public static final String ROOT_CATAGORYS_TYPE = "root_category_type";
    public static final String CATEGORY_ROOT_CHILD = "category_root_child";
    public static final String CATEGORY_CHILD_RIGHT_TYPE = "category_child_right_type";
    public static final String GOODS_DETAIL_DATE_TYPE = "goods_detail_date_type";

}
