/*
 * Declares the shop backend's HTTP endpoints as Retrofit service methods, followed by a block of
 * string constants. A Retrofit instance turns the interface into a proxy, and each method call
 * only builds a Call. Nothing is sent until execute() or enqueue() runs that Call, and a Call can
 * run only once unless it is cloned. Relative paths resolve against the base URL of that Retrofit
 * instance, while getTopicData gives an absolute URL that bypasses it. Methods that return
 * JsonObject need a Gson converter on the builder. ResponseBody results come back unconverted, and
 * whoever reads them must close them.
 */
package com.pritanor.model.protocal;

import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IRetrofitAPIOnline {

    /**
     * The RequestBody carries its own media type, so the caller picks JSON or form encoding and
     * Retrofit sends it unchanged. A null body throws IllegalArgumentException when the request is
     * built. The login, register and code endpoints that come before postUpdatePwdV2 declare no
     * header parameters of their own.
     */
    @POST("o2ovipV2/user/login")
    Call<ResponseBody> postLogin(@Body RequestBody params);

    //第三方登录
    @POST("o2ovipV2/tpLogin/loginV2")
    Call<ResponseBody> tppostLogin(@Body RequestBody params);

    //第三方注册
    @POST("pritanorV2/tpLogin/registerV2 ")
    Call<ResponseBody> postNregister(@Body RequestBody params);

    /**
     * postMailRegister and postPhoneRegister have identical signatures. Choosing one decides only
     * the path, since the shape of the body is left entirely to the caller.
     */
    @POST("o2ovipV2/user/mailRegisterV2")
    Call<ResponseBody> postMailRegister(@Body RequestBody params);

    //注册 phone
    @POST("o2ovipV2/user/phoneRegisterV2")
    Call<ResponseBody> postPhoneRegister(@Body RequestBody params);

    /**
     * The response is parsed into a Gson JsonObject. If the server answers with something that is
     * not a JSON object, conversion fails, and the Call reports it through onFailure, or as an
     * exception from execute().
     */
    @GET("o2ovipV2/article/userAgreement")
    Call<JsonObject> getRegiserInfo();

    @POST("o2ovipV2/user/sendRegisterEmail")
    Call<ResponseBody> getMailCode(@Body RequestBody params);

    /**
     * This is a POST to sendRegisterMobile. The password-recovery SMS request is
     * postRetrievePhoneCode, which uses the separate sendFindPwdMobile path.
     */
    @POST("o2ovipV2/user/sendRegisterMobile")
    Call<ResponseBody> getSMSCode(@Body RequestBody params);

    //获取首页搜索内容
    @GET("pritanorV2/index/searchKeyword/{keyword}")
    Call<JsonObject> getSearchResult(@Path("keyword") String keyword);

    //找回密码发送邮件
    @POST("o2ovipV2/user/sendFindPwdEmail")
    Call<ResponseBody> postFindPwdEmail(@Body RequestBody params);

    //发送邮箱验证码
    @POST("o2ovipV2/user/sendRegisterEmail")
    Call<ResponseBody> postRetrieveMailCode(@Body RequestBody params);

    //找回密码发送手机验证码
    @POST("o2ovipV2/user/sendFindPwdMobile")
    Call<ResponseBody> postRetrievePhoneCode(@Body RequestBody params);

    //更新用户密码 v2
    @PUT("o2ovipV2/user/updatePwdV2")
    Call<ResponseBody> postUpdatePwdV2(@Header("timeStamp") String timeStamp, @Header("sign") String sign, @Header("pkey") String pkey, @Header("token") String token, @Body RequestBody params);

    @GET("o2ovipV2/user/getSetting")
    Call<JsonObject> getUserInfo(@HeaderMap HashMap<String, String> map);

    //用户信息
    @GET("o2ovipV2/user/infoV2")
    Call<JsonObject> getUserShoppingInfo(@HeaderMap HashMap<String, String> map);

    /**
     * This is the write side of getUserInfo: that method GETs getSetting, and this one PUTs a
     * caller-built body to updateSetting under the same header map.
     */
    @PUT("o2ovipV2/user/updateSetting")
    Call<ResponseBody> upDateUserInfo(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    @POST("o2ovipV2/upload/headimg")
    Call<ResponseBody> upLoadUserIcon(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    /**
     * This is the header-map counterpart of postFindPwdEmail. The find-password mail takes only a
     * body, while this update-password mail also sends the caller's headers.
     */
    @POST("o2ovipV2/user/sendUpdatePwdEmail")
    Call<ResponseBody> sendUpdatePwdEmail(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    /**
     * Password changes appear three times in this interface. postUpdatePwdV2 PUTs with timeStamp,
     * sign, pkey and token as separate named headers. This method PUTs to userUpdatePwd, and the
     * header names come from whatever the caller's map holds.
     */
    @PUT("o2ovipV2/user/userUpdatePwd")
    Call<ResponseBody> upDatePsw(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //获取收货地址列表
    @GET("o2ovipV2/address/list")
    Call<ResponseBody> getUserAdressList(@HeaderMap HashMap<String, String> map);

    //新增收货地址
    @POST("o2ovipV2/address/addV2")
    Call<ResponseBody> newAddUserAdress(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //修改收货地址
    @PUT("o2ovipV2/address/updateV2")
    Call<ResponseBody> refreshUserAdress(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //设置默认收货地址
    @PUT("o2ovipV2/address/default")
    Call<ResponseBody> setDefaultAddress(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //删除收货地址
    @HTTP(hasBody = true, method = "DELETE", path = "o2ovipV2/address/delete")
    Call<ResponseBody> deleteUserAdress(@HeaderMap HashMap<String, String> map, @Body RequestBody params);


    //    获取首页搜索结果
    @GET("pritanorV2/index/search/{pageNo}/{pageSize}/{sort}/{keyword}")
    Call<JsonObject> getSearchGoodsResult(@Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize, @Path("sort") Integer sort, @Path("keyword") String keyword);


    //设计师查看商城
    @GET("o2ovipV2/index/desigMall")
    Call<JsonObject> getDesignerMallList();

    //    获取分类顶部品牌
    @GET("o2ovipV2/brand/recomList")
    Call<JsonObject> getCategoryTopBrand();

    //    获取分类下部品牌
    @GET("o2ovipV2/brand/list")
    Call<JsonObject> getCategoryBottomBrand();

    //	获取分类商品分类商品价格排序
    @GET("pritanorV2/product/catProdsNoSort/{catId}/{pageNo}/{pageSize}")
    Call<JsonObject> getCategoryGoodsNoSort(@Path("catId") Integer catId, @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    //获取广告详情商品
    @GET("pritanorV2/index/indexAdContent/{contentId}/{type}/{sort}/{pageNo}/{pageSize}")
    Call<JsonObject> getAdDetailGoods(@Path("contentId") Integer contentId, @Path("type") String type, @Path("sort") Integer sort, @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

//    活动广告
    @GET("o2ovipV2/crowd/ads")
    Call<JsonObject> getCrowdAds();

    //获取众筹列表
    @GET("pritanorV2/crowd/list/{type}/{pageNo}/{pageSize}")
    Call<JsonObject> getCrowdList(@Path("type") Integer type, @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    //    	获取购物车列表
    @GET("o2ovipV2/cart/list")
    Call<ResponseBody> getCartGoodsList(@HeaderMap HashMap<String, String> map);

    //	加入购物车
    @POST("o2ovipV2/cart/add")
    Call<ResponseBody> postCartAdd(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //修改购物车商品数量
    @PUT("o2ovipV2/cart/reviseItemNum")
    Call<ResponseBody> addCartGoodsNumber(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //修改购物车商品规格
    @PUT("o2ovipV2/cart/reviseItemSpec")
    Call<ResponseBody> reviseCartGoodsSpec(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //	跟新购物车数量规格
    @PUT("o2ovipV2/cart/update")
    Call<ResponseBody> upDateCart(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //	批量删除商品
    @HTTP(hasBody = true, method = "DELETE", path = "o2ovipV2/cart/batchDelete")
    Call<ResponseBody> batchDeleteGoods(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //	删除购物车商品
    @HTTP(hasBody = true, method = "DELETE", path = "o2ovipV2/cart/delete")
    Call<ResponseBody> deleteGoods(@Body RequestBody params);

    //	购物车商品移入收藏
    @POST("o2ovipV2/cart/addToCollects")
    Call<ResponseBody> toCollect(@HeaderMap HashMap<String, String> map, @Body RequestBody params);


    //获取商品规格
    @GET("pritanorV2/product/prodSpeces/{prodId}")
    Call<JsonObject> getGoodsSpec(@Path("prodId") Integer prodId);

    //按规格获取商品规格
    @GET("pritanorV2/product/prodSpecesBySpec/{prodId}/{attrId}")
    Call<JsonObject> getGoodsSpecNew(@Path("prodId") Integer prodId,@Path("attrId") Integer attrId);

    //按颜色获取商品详情图
    @GET("o2ovipV2/product/detaimgByColor")
    Call<JsonObject> getGoodsBeanPic(@Query("prodId") Integer prodId, @Query("colorName") String colorName);


    //获取商品库存
    @GET("pritanorV2/product/prodSkuStock/{prodId}/{colorAttrId}/{sizeAttrId}")
    Call<JsonObject> getGoodsStock(@Path("prodId") Integer prodId, @Path("colorAttrId") Integer colorAttrId, @Path("sizeAttrId") Integer sizeAttrId);


    //	关注设计师
    @POST("o2ovipV2/user/collectDesig")
    Call<ResponseBody> collectDesig(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //	取消关注设计师
    @HTTP(hasBody = true, method = "DELETE", path = "o2ovipV2/user/uncollectDesig")
    Call<ResponseBody> uncollectDesig(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //	获取收藏商品列表
    @GET("pritanorV2/user/collectProds/{pageNo}/{pageSize}")
    Call<JsonObject> getCollectdGoodsList(@HeaderMap HashMap<String, String> map, @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    //	获取收藏设计师列表
    @GET("pritanorV2/user/collectDesigs/{pageNo}/{pageSize}")
    Call<JsonObject> getCollectDesigs(@HeaderMap HashMap<String, String> map, @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    //	收藏商品
    @POST("o2ovipV2/user/collectProd")
    Call<ResponseBody> collectProd(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //	取消收藏商品
    @HTTP(hasBody = true, method = "DELETE", path = "o2ovipV2/user/uncollectProd")
    Call<ResponseBody> unCollectGoods(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //	获取订单列表
    @GET("pritanorV2/order/listV2/{type}/{pageNo}/{pageSize}")
    Call<ResponseBody> getOrderList(@HeaderMap HashMap<String, String> map, @Path("type") Integer type, @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

//	获取订单详情
    @GET("pritanorV2/order/detailV2/{orderId}")
    Call<JsonObject> getOrderDetailList(@HeaderMap HashMap<String, String> map, @Path("orderId") Integer orderId);

//获取未评价产品
@GET("pritanorV2/order/uncommentProds/{orderId}")
Call<ResponseBody> getUncommentProd(@HeaderMap HashMap<String, String> map, @Path("orderId") Integer orderId);

    //取消订单
    @POST("o2ovipV2/order/cancle")
    Call<ResponseBody> cancleOrder(@HeaderMap HashMap<String, String> map, @Body RequestBody params);


    //获取订单信息
    @POST("o2ovipV2/order/checkOrderV3")
    Call<ResponseBody> checkOrder(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //创建订单
    @POST("o2ovipV2/order/createOrderV4")
    Call<ResponseBody> createOrder(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //优惠券列表
    @GET("o2ovipV2/order/coupons")
    Call<ResponseBody> getUserCouponsList(@HeaderMap HashMap<String, String> map);

    //微信签名
    @POST("o2ovipV2/wechatPay/unifiedorderAndroidV2")
    Call<ResponseBody> getWeChatPaySign(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //支付宝签名
    @POST("o2ovipV2/aliPay/payV2")
    Call<ResponseBody> getAlipaySign(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //确认收货
    @POST("o2ovipV2/order/receive")
    Call<ResponseBody> chaXunWuLiuXingXi(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //    获取物流信息
    @GET("pritanorV2/order/selectSfRouteService/{orderNo}")
    Call<JsonObject> getShunFenWuLiuData(@HeaderMap HashMap<String, String> map, @Path("orderNo") String orderNo);


    //跳转vip链接
    @GET("o2ovipV2/uservip/getVipCode")
    Call<ResponseBody> getVipCode(@Query("vipUrl") String vipUrl);

    //获取vip常见问题
    @GET("o2ovipV2/article/vipfaqV2")
    Call<JsonObject> getVipCommProblem();

//    获取vip会员信息
    @GET("o2ovipV2/uservip/vipInfoV2")
    Call<JsonObject> getVipInfo(@HeaderMap HashMap<String, String> map);

//    vip开通
    @POST("o2ovipV2/uservip/becomeAndroidV2")
    Call<JsonObject> huiYunXvFeiAli(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //vip开通记录
    @GET("pritanorV2/uservip/rewardRecord/{type}/{pageNo}/{pageSize}")
    Call<JsonObject> getMyRewardRecorde(@HeaderMap HashMap<String, String> map, @Path("type") Integer type,
                                        @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    //获取FAQ
    @GET("o2ovipV2/article/faqV2")
    Call<JsonObject> getCommProblem();

    //获取协议信息
    @GET("o2ovipV2/article/vipAgreement")
    Call<JsonObject> getVipProtocolInfo();

    //    获取钱包信息
    @GET("o2ovipV2/user/myWalletV2")
    Call<JsonObject> myWallet(@HeaderMap HashMap<String, String> map);

    //    返现记录
    @GET("pritanorV2/user/cashBackDetail/{pageNo}/{pageSize}")
    Call<JsonObject> cashBackDetail(@HeaderMap HashMap<String, String> map,
                                    @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    //    获取设计师收益信息
    @GET("pritanorV2/user/prodIncomeRecords/{pageNo}/{pageSize}")
    Call<JsonObject> prodIncomeRecords(@HeaderMap HashMap<String, String> map,
                                       @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    //    获取用户分享奖励信息
    @GET("pritanorV2/user/shareRewardRecords/{pageNo}/{pageSize}")
    Call<JsonObject> shareRewardRecords(@HeaderMap HashMap<String, String> map,
                                        @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    //    获取用户转账信息
    @GET("pritanorV2/user/transitionRecords/{pageNo}/{pageSize}")
    Call<JsonObject> transitionRecords(@HeaderMap HashMap<String, String> map,
                                       @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    //    使用会员卡
    @POST("o2ovipV2/uservip/useCard")
    Call<ResponseBody> useCard(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

//    获取绑定银行卡列表
    @GET("o2ovipV2/user/bankCards")
    Call<JsonObject> getBindBankCardList(@HeaderMap HashMap<String, String> map);

//    绑定银行卡
    @POST("o2ovipV2/user/bindCard")
    Call<ResponseBody> bindBankCard(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //获取银行卡详情
    @GET("pritanorV2/user/bankDetail/{userBankId}")
    Call<JsonObject> getBankDetail(@HeaderMap HashMap<String, String> map, @Path("userBankId") Integer userBankId);

    //删除绑定银行卡
    @HTTP(hasBody = true, method = "DELETE", path = "o2ovipV2/user/unBindCard")
    Call<ResponseBody> deleteUnbind(@HeaderMap HashMap<String, String> map, @Body RequestBody params);


    //获取提现相关属性
    @GET("o2ovipV2/user/validWays")
    Call<JsonObject> getValidWays(@HeaderMap HashMap<String, String> map);

    //    获取提现列表
    @GET("o2ovipV2/user/bankList")
    Call<JsonObject> getTiXianBankList(@HeaderMap HashMap<String, String> map);

    //    申请提现
    @POST("o2ovipV2/user/enchashmentV2")
    Call<ResponseBody> tixian(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //	商品评价
    @POST("o2ovipV2/order/commentV2")
    Call<ResponseBody> goodComment(@HeaderMap HashMap<String, String> map, @Body JsonObject params);

    /**
     * Sends the sign head, whose token tells the server which login to end.
     */
    @PUT("o2ovipV2/user/logout")
    Call<ResponseBody> logout(@HeaderMap HashMap<String, String> map);

    //	获取用户关怀计划详情
    @GET("pritanorV2/care/custCareDetail/{itemId}")
    Call<JsonObject> custCareDetail(@HeaderMap HashMap<String, String> map, @Path("itemId") Integer itemId);

    //  提交用户关怀
    @POST("o2ovipV2/care/custCare")
    Call<ResponseBody> custCare(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //  删除用户关怀
    @HTTP(hasBody = true, method = "DELETE", path = "o2ovipV2/care/deleteCustCare")
    Call<ResponseBody> deleteCustCare(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //	更新用户关怀
    @PUT("o2ovipV2/care/updateCustCare")
    Call<ResponseBody> custCareRetry(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //提交更改物流信息
    @PUT("o2ovipV2/care/updateShip")
    Call<ResponseBody> updateShip(@HeaderMap HashMap<String, String> map, @Body RequestBody params);

    //获取专题信息
    @GET("pritanorV2/topic/topicInfo/{topicId}")
    Call<JsonObject> getTopic(@Path("topicId") Integer topicId);

    //获取专题
    @GET("https://www.shop.example/api/topic.php")
    Call<JsonObject> getTopicData(@Query("act") String act, @Query("id") String id);

    //检查更新
    @GET("o2ovipV2/update/androidCheck")
    Call<ResponseBody> getVersion();

    /**
     * These are string keys whose names and comments echo the requests above: GOODS_BEAN_PIC_TYPE
     * sits beside getGoodsBeanPic, and GET_GOODS_SPEC beside getGoodsSpec. No two values repeat.
     * As interface fields they are implicitly public, static and final. They are compile-time
     * constants, so their values are inlined into any class that uses them, and changing a value
     * means recompiling those classes.
     */
    public static final String GOODS_BEAN_PIC_TYPE = "goods_bean_pic_type";//商品详情图
    public static final String GET_GOODS_SPEC = "get_goods_spec";//商品规格
    /**
     * The spec lookups differ only in path depth. getGoodsSpec asks prodSpeces/{prodId}, and
     * getGoodsSpecNew adds an attrId segment, so prodId 12 with attrId 3 becomes
     * pritanorV2/product/prodSpecesBySpec/12/3.
     */
    public static final String SPEC_GET_SPEC = "spec_get_spec";//规格
    public static final String GET_GOODS_SKU_STOCK = "get_goods_sku_stock";//商品库存
    public static final String ADD_GOODS_TO_CART = "add_goods_to_cart";//加入购物车
    public static final String REVISE_CART_GOODS_NUMBER = "revise_cart_goods_number";//修改购物车商品数量
    public static final String REVISE_CART_GOODS_SPEC = "revise_cart_goods_spec";//修改购物车商品规格
    public static final String UPDATE_CART_GOOD_SPEC = "update_cart_good_spec";//跟新购物车数量规格
    public static final String TO_COLLECT = "to_collect";//收藏商品
    public static final String FOCUS_ON_THE_DESIGNER = "focus_on_the_designer";//关注设计师
    /**
     * These five address keys share the spelling 'adress' with getUserAdressList,
     * newAddUserAdress, refreshUserAdress and deleteUserAdress, while setDefaultAddress spells it
     * in full. Searching for one spelling will therefore not find all of them.
     */
    public static final String DEFAULT_USER_ADRESS = "default_user_adress";
    public static final String DELETE_USER_ADRESS = "delete_user_adress";
    public static final String REFRESH_USER_ADRESS = "refresh_user_adress";
    public static final String NEW_ADD_USER_ADRESS = "new_add_user_adress";
    public static final String GET_USER_ADRESS_LIST = "get_user_adress_list";
    public static final String CART_GOODS_LIST = "cart_goods_list";//获取购物车列表
    public static final String MY_WALLET = "my_wallet";
    /**
     * Wallet records come from four paged GETs: cashBackDetail, prodIncomeRecords,
     * shareRewardRecords and transitionRecords. Each places pageNo and pageSize as path segments,
     * so page 1 of 20 gives pritanorV2/user/cashBackDetail/1/20. A null Integer in any segment
     * throws IllegalArgumentException.
     */
    public static final String MY_WALLET_ALL_RECODE_TYPE = "my_wallet_all_recode_type";//查询全部来源信息
    public static final String MY_WALLET_EARNING_TYPE = "my_wallet_earning_type";//获取设计师收益信息
    public static final String MY_WALLET_SHARE_AWARD_TYPE = "my_wallet_share_award_type";//获取用户分享奖励信息
    public static final String CATEGORY_BRAND_DESIGNER_TOP = "category_brand_designer_top";//获取分类顶部品牌
    public static final String CATEGORY_BRAND_DESIGNER_BOTTOM = "category_brand_designer_bottom";//获取分类下部品牌
    public static final String GET_CATEGORY_GOODS_NO_SORT = "get_category_goods_no_sort";//获取分类商品分类商品价格排序
    public static final String USER_COUPONS_LIST_TYPE = "user_coupons_list_type";//优惠券列表
    public static final String CREATE_ORDER_TYPE = "create_order_type";//创建订单
    public static final String BATCH_CART_GOODS_TYPE = "batch_cart_goods_type";//批量删除商品
    public static final String GET_USER_SHOPPING_INFO = "get_user_shopping_info";//用户信息
    public static final String CASHBACK_DETAIL = "cashback_detail";//返现记录
    public static final String MY_REWARD_RECORDE_TYEP = "my_reward_recorde_tyep";// 会员记录
    /**
     * The change-password key sits among the user keys. Note that upDatePsw, postUpdatePwdV2 and
     * sendUpdatePwdEmail all return a raw ResponseBody, which the reader must close.
     */
    public static final String CHANGE_PSW = "change_psw";//修改密码
    public static final String UPDATE_USER_INFO_TYPE = "update_user_info_type";// 修改用户信息
    public static final String UPLOAD_USER_ICON_TYPE = "upload_user_icon_type";//修改头像
    public static final String COMM_PROBLEM = "comm_problem";//常见问题
    public static final String VIP_COMM_PROBLEM = "vip_comm_problem";//会员常见问题
    public static final String VIP_INFO = "vip_info";//会员信息
    public static final String VIP_PROTECT_INFO = "vip_protocol_info";//会员信息协议
    /**
     * There is only one membership-opening request, huiYunXvFeiAli on becomeAndroidV2, so both
     * payment-channel keys here point at the same path. Nothing in the URL tells the channels
     * apart. Unlike the order payment calls, it returns JsonObject.
     */
    public static final String HUI_YUAN_XV_FEI_ALI = "hui_yuan_xv_fei_ali";//开通会员阿里pay
    public static final String HUI_YUAN_XV_FEI_WEIXIN = "hui_yuan_xv_fei_weixin";//开通会员微信pay
    /**
     * Order payments have two separate endpoints, getAlipaySign on aliPay/payV2 and
     * getWeChatPaySign on wechatPay/unifiedorderAndroidV2. Each takes a header map and a
     * caller-built body, and each returns raw bytes for the caller to parse.
     */
    public static final String ALIPAY_TYPE = "alipay_type";//阿里pay
    public static final String WECHAT_PAY_TYPE = "wechat_pay_type";//微信pay
    public static final String GET_SCOLLECT_DESIGS = "get_scollect_desigs";//获取收藏设计师列表
    public static final String SHOU_CANG_SHANG_PING = "shou_cang_shang_ping";//收藏商品
    public static final String UNCOLLECT_GOODS_TYPE = "uncollect_goods_type";//取消收藏商品
    /**
     * getOrderList fills three path segments in order: type, pageNo and pageSize. For example,
     * type 0, page 1 and size 10 give pritanorV2/order/listV2/0/1/10. The detail and
     * uncommented-product calls take a single Integer orderId instead.
     */
    public static final String GET_ORDER_LIST = "get_order_list";//获取订单列表
    public static final String GET_ORDER_DETAIL_TYPE = "get_order_detail_type";//获取订单详情
    public static final String CANCLE_ORDER_TYPE = "cancle_order_type";//取消订单
    public static final String GET_UNCOMMENT_PRODUCT_LIST = "get_uncomment_product_list";//获取未评价产品
    public static final String DESIGNER_MALL = "designer_mall";//设计师查看商城
    public static final String SEARCH_GOODS_RESULT = "search_goods_result";//获取首页搜索结果
    public static final String HOME_SEARCH_RESULT = "home_search_result";//获取首页搜索内容
    public static final String MAIL_REQISTER = "mail_reqister";//邮箱注册
    public static final String PHONE_REQISTER = "phone_reqister";//手机注册
    public static final String REGISTER_INFO = "register_info";//获取用户注册协议
    public static final String MAIL_CODE = "mail_code";//获取注册码
    public static final String MSM_CODE = "msm_code";//获取手机验证码
    /**
     * postLogin and tppostLogin both POST only a body. The third-party variant goes to
     * tpLogin/loginV2, and its matching register, postNregister, is the only body-only endpoint
     * under pritanorV2.
     */
    public static final String LOGIN_TYPE = "login_type";//登录
    public static final String CHECK_ORDER = "check_order";//获取订单信息
    public static final String TI_XIANG_BANK_LIST_TYPE = "ti_xiang_bank_list_type";//获取提现列表
    public static final String TI_XIAN_TYPE = "ti_xian_type";//申请提现
    public static final String BIND_BANK_CARD_TYPE = "bind_bank_card_type";//绑定银行卡
    public static final String INFORMATION_BANK = "information_bank";
    /**
     * getBankDetail puts an Integer userBankId in the path, while deleteUnbind sends the card to
     * remove in a DELETE body alongside the header map.
     */
    public static final String GET_BIND_BANK_CARD_LIST_TYPE = "get_bind_bank_card_list_type";//获取绑定银行卡列表
    public static final String DELETE_UNBIND = "delete_unbind";//删除绑定银行卡
    public static final String QUE_REN_SHOU_HUO = "que_ren_shou_huo";//确认收货
    /**
     * chaXunWuLiuXingXi POSTs to order/receive, the path commented as confirming receipt. The
     * shipping-route lookup is getShunFenWuLiuData, a GET that takes orderNo as a String path
     * segment and not as an Integer.
     */
    public static final String CHA_XUN_WU_LIU = "cha_xun_wu_liu";//查询物流信息
    public static final String GET_SHOU_CANG_SHANG_PIN_LIST = "get_shou_cang_shang_pin_list";//获取收藏商品列表
    /**
     * useCard POSTs a caller-built body to uservip/useCard. getVipCode instead sends vipUrl as a
     * query parameter, which Retrofit leaves out entirely when the value is null.
     */
    public static final String VIP_POST_USECARD_TYPE = "vip_post_usecard_type";//使用卡激活
    public static final String GET_VIP_CODE_TYEP = "get_vip_code_tyep";//	 会员码
    public static final String GET_AD_DETAIL_GOODS = "get_ad_detail_goods";//		 获取广告详情
    /**
     * goodComment takes a JsonObject body instead of a RequestBody. Retrofit therefore runs it
     * through the registered converter's request side, and without a Gson converter that method
     * fails at first call.
     */
    public static final String COMMENT_GOODS = "comment_goods";//		 评论商品
    public static final String GET_CODE_BY_TYPE = "get_code_by_type";
    public static final String CROWD_ADS = "crowd_ads";// 活动广告
    public static final String CROWD_LIST = "crowd_list";//获取众筹列表
    public static final String REFUND_AND_AFTER_SALE = "refund_and_after_sale";//获取售后单列表
    /**
     * getTopic resolves topicInfo/{topicId} against the base URL. getTopicData carries an absolute
     * URL, so the base URL is ignored for it. A null act or id is dropped from the query, so act
     * "list" with a null id sends only ?act=list.
     */
    public static final String GET_TOPIC = "get_topic";//获取专题信息
    public static final String TO_RESET_YOUR_PASSWORD_TYPE = "to_reset_your_password_type";
    public static final String GET_TOPIC_DATA = "get_topic_data";//		获取数据专题
    public static final String GET_VALIDWAYS = "get_validways";//获取提现相关属性
    public static final String GET_USER_INFO_TYPE = "get_user_info_type";//获取用户信息
    public static final String GET_SHUNFENG_WULIU_DATA = "get_shunfeng_wuliu_data";//获取物流信息
    /**
     * getVersion is a plain GET with no parameters or headers. Its ResponseBody is returned
     * unparsed and must be closed after reading.
     */
    public static final String GET_VERSION = "get_version";// 版本

}
