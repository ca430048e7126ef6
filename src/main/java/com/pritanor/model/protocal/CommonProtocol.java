/*
 * Wraps the app's server endpoints in single-call methods that screens use to fetch data or submit
 * actions. Each method picks one of the two Retrofit interfaces that BaseProtocal supplies,
 * getIRetrofitAPI or getIRetrofitAPIOnline. Where a JSON body is needed, it serializes a HashMap
 * with the shared Gson instance. Signed calls add the header from RetrofitManager.getSignHead().
 * The finished call goes to the inherited query or post together with the caller's IHttpCallBack,
 * a string tag, and optionally a bean class and page number. The class keeps no request state of
 * its own besides the Gson instance, so the methods can be called in any order, though
 * getRightCategoryChild reads the static MApp.map and resetPasswords reads the stored "sp_token"
 * preference.
 */
package com.pritanor.model.protocal;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.AESOperator;
import com.pritanor.common.util.Md5Utils;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.model.bean.AliInfoVipXvFeiBean;
import com.pritanor.model.bean.BaobeiBean;
import com.pritanor.model.bean.BestSellerBean;
import com.pritanor.model.bean.CatagoryBean;
import com.pritanor.model.bean.CategoryBrandBottomBean;
import com.pritanor.model.bean.CategoryBrandTopBean;
import com.pritanor.model.bean.ChildCategoryBeanV2;
import com.pritanor.model.bean.ChildCategoryPagerBean;
import com.pritanor.model.bean.CollectDesigsBean;
import com.pritanor.model.bean.CommonProblems;
import com.pritanor.model.bean.CrowdAdsBean;
import com.pritanor.model.bean.CrowdData;
import com.pritanor.model.bean.CrowdFundingBean;
import com.pritanor.model.bean.DesignerGoodsBean;
import com.pritanor.model.bean.DesignerInfoBean;
import com.pritanor.model.bean.DesignerMallBean;
import com.pritanor.model.bean.GoodsBeanPic;
import com.pritanor.model.bean.GoodsSpecBean;
import com.pritanor.model.bean.GoodsdetailBean;
import com.pritanor.model.bean.HotSaleAdBean;
import com.pritanor.model.bean.InformationBank;
import com.pritanor.model.bean.MainAdBean;
import com.pritanor.model.bean.MyBankCarDBean;
import com.pritanor.model.bean.MyRewardBean;
import com.pritanor.model.bean.MyWalletBean;
import com.pritanor.model.bean.MyWalletDetailBean;
import com.pritanor.model.bean.MyWalletInfoBeanFenXiang;
import com.pritanor.model.bean.MyWalletInfoBeanNew;
import com.pritanor.model.bean.MyWalletInfoBeanShouYi;
import com.pritanor.model.bean.NewGoodsCategoryBean;
import com.pritanor.model.bean.NewSpecBean;
import com.pritanor.model.bean.OrderDetailBean;
import com.pritanor.model.bean.ProductsListBean;
import com.pritanor.model.bean.ProtocolBean;
import com.pritanor.model.bean.RecommendedBrandBean;
import com.pritanor.model.bean.RecommendedProductBean;
import com.pritanor.model.bean.RootCategoryBean;
import com.pritanor.model.bean.SearchGoodsResultBean;
import com.pritanor.model.bean.SearchResultBean;
import com.pritanor.model.bean.SelectedTopicsBean;
import com.pritanor.model.bean.SelectedTopicsListBean;
import com.pritanor.model.bean.ShunFengWuLiuDataBean;
import com.pritanor.model.bean.StockBean;
import com.pritanor.model.bean.TiXianBankListBean;
import com.pritanor.model.bean.TopicBean;
import com.pritanor.model.bean.UpDataPswInfoBean;
import com.pritanor.model.bean.UserInfoBean;
import com.pritanor.model.bean.UserShoppingInfoBean;
import com.pritanor.model.bean.VipInfoBean;
import com.pritanor.model.bean.WeChatPayInfo;
import com.pritanor.model.bean.WeeklySelectionBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mapp.MApp;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One method per endpoint. Four argument shapes reach the base class: query or post, each with or
 * without a bean class to parse into, and some with a trailing int that is usually the page
 * number. The tag string passed last identifies the request; resetPasswords hands the same kind of
 * tag to onFailData.
 */
public class CommonProtocol extends BaseProtocal {
    /**
     * A single Gson shared by every body-building method. It uses default settings, so a null
     * value in one of the HashMaps is left out of the JSON rather than written as null.
     */
    private Gson gson = new Gson();

    /**
     * Routed through query rather than post. The tag "category_type" is fixed, so pages and
     * filters of different categories all report under one tag.
     */
    public void getCategoryBean(final IHttpCallBack iHttpCallBack, int pagetno, int pagesize,
                                int filter, int catid) {
        super.query(CatagoryBean.class,
                super.getIRetrofitAPI().getCategoryBean(pagetno, pagesize, filter, catid),
                iHttpCallBack, "category_type");
    }

    /**
     * Uses post, while the other getIRetrofitAPI list calls near it, such as the category ones,
     * use query. The "mainad" tag has no parameters, so every banner request reports under the
     * same tag.
     */
    public void getMainAdBean(final IHttpCallBack iHttpCallBack) {
        super.getIRetrofitAPI();
        super.post(MainAdBean.class, super.getIRetrofitAPI().getBannerList(),
                iHttpCallBack, "mainad");
    }

    /**
     * Unparameterised request, so the fixed tag "root_category_type" is enough to tell its replies
     * apart.
     */
    public void getRootCategorysBean(final IHttpCallBack iHttpCallBack) {
        super.query(RootCategoryBean.class, super.getIRetrofitAPI().getRootCategorysList(),
                iHttpCallBack, "root_category_type");
    }

    /**
     * Fixed-tag post with no arguments, parsed into WeeklySelectionBean.
     */
    public void getWeeklySelectionBean(final IHttpCallBack iHttpCallBack) {
        super.post(WeeklySelectionBean.class, super.getIRetrofitAPI().getWeeklySelectionList(),
                iHttpCallBack, "weekly_selection_type");
    }

    /**
     * Fixed-tag post with no arguments, parsed into RecommendedBrandBean.
     */
    public void getRecommendedBrandBean(final IHttpCallBack iHttpCallBack) {
        super.post(RecommendedBrandBean.class, super.getIRetrofitAPI().getRecommendedBrandList(),
                iHttpCallBack, "recommended_brand_type");
    }

    /**
     * The tag is spelled "selsected_topis_type" exactly as written here, so whatever compares tags
     * must match this spelling.
     */
    public void getSelectedTopicBean(final IHttpCallBack iHttpCallBack) {
        super.post(SelectedTopicsBean.class, super.getIRetrofitAPI().getSelectedTopicsList(),
                iHttpCallBack, "selsected_topis_type");
    }

    /**
     * Loads the home crowd block into CrowdData. Compare getCrowdList further down, which uses the
     * online interface and a status-specific tag.
     */
    public void getHomeCrowd(final IHttpCallBack iHttpCallBack) {
        super.post(CrowdData.class, super.getIRetrofitAPI().getcrowdList(),
                iHttpCallBack, "home_crowd_type");
    }

    /**
     * Fixed-tag post with no arguments, parsed into HotSaleAdBean.
     */
    public void getHotSaleAdBean(final IHttpCallBack iHttpCallBack) {
        super.post(HotSaleAdBean.class, super.getIRetrofitAPI().getHotSaleAdList(),
                iHttpCallBack, "hot_sale_ad_type");
    }

    /**
     * pageno goes to the endpoint and is also passed to post as the trailing int, so the base call
     * knows which page a reply belongs to.
     */
    public void getProductsListBean(final IHttpCallBack iHttpCallBack, int pageno, int pagesize) {
        super.post(ProductsListBean.class, super.getIRetrofitAPI().getProductsList(pageno, pagesize),
                iHttpCallBack, "products_list_type", pageno);
    }

    /**
     * The four WeeklySelectionBestSeller methods call the same endpoint and differ only in the tag
     * prefix. For example, contentId 12 and type "new" give
     * "best_seller_type_zui_xin12contentIdnewtype". The sort value is forwarded but not put in the
     * tag, so the caller must pass the sort that matches the method it picks.
     */
    public void getWeeklySelectionBestSellerZuiXin(final IHttpCallBack iHttpCallBack, int contentId,
                                                   String type, int sort, int pageno, int pagesize) {
        super.query(BestSellerBean.class, super.getIRetrofitAPI()
                        .getWeeklySelectionCategoryList(contentId, type, sort, pageno, pagesize),
                iHttpCallBack, "best_seller_type_zui_xin" + contentId + "contentId" + type + "type", pageno);
    }

    /**
     * Same request as the ZuiXin variant, but reported under the "best_seller_type_xiao_liang"
     * prefix. The contentId and type suffix is built the same way.
     */
    public void getWeeklySelectionBestSellerXiaoLiang(final IHttpCallBack iHttpCallBack, int contentId,
                                                      String type, int sort, int pageno, int pagesize) {
        super.query(BestSellerBean.class, super.getIRetrofitAPI()
                        .getWeeklySelectionCategoryList(contentId, type, sort, pageno, pagesize),
                iHttpCallBack, "best_seller_type_xiao_liang" + contentId + "contentId" + type + "type", pageno);
    }

    /**
     * Same request shape, tagged with the "best_seller_type_price_up" prefix. The sort argument is
     * what selects the order on the server.
     */
    public void getWeeklySelectionBestSellerPriceUp(final IHttpCallBack iHttpCallBack, int contentId,
                                                    String type, int sort, int pageno, int pagesize) {
        super.query(BestSellerBean.class, super.getIRetrofitAPI()
                        .getWeeklySelectionCategoryList(contentId, type, sort, pageno, pagesize),
                iHttpCallBack, "best_seller_type_price_up" + contentId + "contentId" + type + "type", pageno);
    }

    /**
     * Same request shape, tagged with the "best_seller_type_price_down" prefix and the same
     * contentId and type suffix.
     */
    public void getWeeklySelectionBestSellerPriceDown(final IHttpCallBack iHttpCallBack, int contentId,
                                                      String type, int sort, int pageno, int pagesize) {
        super.query(BestSellerBean.class, super.getIRetrofitAPI()
                        .getWeeklySelectionCategoryList(contentId, type, sort, pageno, pagesize),
                iHttpCallBack, "best_seller_type_price_down" + contentId + "contentId" + type + "type", pageno);
    }

    /**
     * Here the trailing int given to query is designerId rather than a page number. The tag itself
     * is fixed.
     */
    public void getDesignerInfosBean(final IHttpCallBack iHttpCallBack, int designerId) {
        super.query(DesignerInfoBean.class, super.getIRetrofitAPI().getDesignerInfos(designerId),
                iHttpCallBack, "designer_infos_type", designerId);
    }

    /**
     * The tag carries designerId, for example 8 gives "designer_goods_type8", and pageno rides as
     * the trailing int. Two designers' lists therefore report under different tags.
     */
    public void getDesignerGoodsListBean(final IHttpCallBack iHttpCallBack, int designerId, int pageno, int pageszie) {
        super.query(DesignerGoodsBean.class, super.getIRetrofitAPI()
                        .getDesignerGoodsList(designerId, pageno, pageszie),
                iHttpCallBack, "designer_goods_type" + designerId, pageno);
    }

    /**
     * The four SelectedTopicsList methods share one endpoint. The tag is a per-method prefix plus
     * topicId, for example topicId 5 here gives "selected_topisc_type_zuixin5". The sort argument
     * is forwarded unchanged and must match the variant chosen.
     */
    public void getSelectedTopicsListBeanZuiXin(final IHttpCallBack iHttpCallBack, int topicId,
                                                int sort, int pageno, int pagesize) {
        super.query(SelectedTopicsListBean.class, super.getIRetrofitAPI()
                        .getSelectedTopicList(topicId, sort, pageno, pagesize),
                iHttpCallBack, "selected_topisc_type_zuixin" + topicId, pageno);
    }

    /**
     * Same endpoint as the ZuiXin variant. For topicId 5 the tag is
     * "selected_topisc_type_xiao_liang5".
     */
    public void getSelectedTopicsListBeanXiaoLiang(final IHttpCallBack iHttpCallBack, int topicId,
                                                   int sort, int pageno, int pagesize) {
        super.query(SelectedTopicsListBean.class, super.getIRetrofitAPI()
                        .getSelectedTopicList(topicId, sort, pageno, pagesize),
                iHttpCallBack, "selected_topisc_type_xiao_liang" + topicId, pageno);
    }

    /**
     * Same endpoint, tagged "selected_topisc_type_price_up" plus topicId.
     */
    public void getSelectedTopicsListBeanPriceUp(final IHttpCallBack iHttpCallBack, int topicId,
                                                 int sort, int pageno, int pagesize) {
        super.query(SelectedTopicsListBean.class, super.getIRetrofitAPI()
                        .getSelectedTopicList(topicId, sort, pageno, pagesize),
                iHttpCallBack, "selected_topisc_type_price_up" + topicId, pageno);
    }

    /**
     * Same endpoint, tagged "selected_topisc_type_price_down" plus topicId.
     */
    public void getSelectedTopicsListBeanPriceDown(final IHttpCallBack iHttpCallBack, int topicId,
                                                   int sort, int pageno, int pagesize) {
        super.query(SelectedTopicsListBean.class, super.getIRetrofitAPI()
                        .getSelectedTopicList(topicId, sort, pageno, pagesize),
                iHttpCallBack, "selected_topisc_type_price_down" + topicId, pageno);
    }

    /**
     * The tag ends with prodId, so detail requests for different products, for example 301 giving
     * "goods_detail_date_type301", are told apart. No page number is passed.
     */
    public void getGoodsDetailDate(final IHttpCallBack iHttpCallBack, int prodId) {
        super.post(GoodsdetailBean.class, super.getIRetrofitAPI().getGoodsDetailDate(prodId),
                iHttpCallBack, "goods_detail_date_type" + prodId);
    }

    /**
     * Takes no argument and uses a fixed tag. goodDetailProduct below is the id-specific form of
     * the same recommendation call.
     */
    public void getGoodsDetailRecommendedProduct(final IHttpCallBack iHttpCallBack) {
        super.query(RecommendedProductBean.class,
                super.getIRetrofitAPI().getGoodsDetailRecommendedProduct(),
                iHttpCallBack, "goods_datail_recommended_product_type");
    }

    /**
     * Uses the one-argument overload of getGoodsDetailRecommendedProduct. The tag ends with the
     * raw id string, so id "77" gives "goods_datail_recommended77".
     */
    public void goodDetailProduct(final IHttpCallBack iHttpCallBack, String id) {
        super.query(RecommendedProductBean.class,
                super.getIRetrofitAPI().getGoodsDetailRecommendedProduct(id),
                iHttpCallBack, "goods_datail_recommended" + id);
    }

    /**
     * The category string is used only in the tag and never sent. Only catId and the paging values
     * reach the endpoint.
     */
    public void getNewGoodsCategoryBean(final IHttpCallBack iHttpCallBack, String category, int catId, int pagetno, int pagesize) {
        super.query(NewGoodsCategoryBean.class,
                super.getIRetrofitAPI().getNewGoodsCategoryList(catId, pagetno, pagesize),
                iHttpCallBack, "newgoods_category_type" + category, pagetno);
    }

    /**
     * The tag carries catId, for example 4 gives "category_root_child4". No page number is passed.
     */
    public void getChildCategoryList(final IHttpCallBack iHttpCallBack, int catId) {
        super.query(ChildCategoryBeanV2.class,
                super.getIRetrofitAPI().getChildCategoryList(catId),
                iHttpCallBack, "category_root_child" + catId);
    }

    /**
     * childCategory only shapes the tag, while catId, paging and filter go to the server. The
     * static MApp.map is passed as well, so its contents at the moment of the call become part of
     * the request.
     */
    public void getRightCategoryChild(final IHttpCallBack iHttpCallBack, String childCategory, int catId, int pagetno
            , int pagesize, int filter) {
        super.post(ChildCategoryPagerBean.class,
                super.getIRetrofitAPI().getCategoryList(catId, pagetno, pagesize, filter, MApp.map),
                iHttpCallBack, "category_child_right_type" + childCategory, pagetno);
    }

    /**
     * Builds {"phone": phone} as a UTF-8 JSON body and posts it to the online interface. This post
     * overload takes no bean class, so no parse type is given here.
     */
    public void getSMSCode(String phone, IHttpCallBack iHttpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        super.post(super.getIRetrofitAPIOnline().getSMSCode(body), iHttpCallBack, "msm_code");
    }

    /**
     * Integer spokeId is boxed so it can be null. With the default Gson a null spokeId is dropped
     * from the body rather than sent as null.
     */
    public void phoneRegister(String phone, String pwd, String repwd,
                              Integer spokeId, String vercode, IHttpCallBack iHttpCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("repwd", repwd);
        map.put("spokeId", spokeId);
        map.put("vercode", vercode);
        // Every registration and payment body here that sets clientType sets it to the literal
        // "android".
        map.put("clientType", "android");
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        super.post(super.getIRetrofitAPIOnline().postPhoneRegister(body), iHttpCallBack, "phone_reqister");
    }

    /**
     * The key is "email", while mailRegister below sends the address under "mail". Each method
     * uses its own key name.
     */
    public void getMailCode(String email, IHttpCallBack iHttpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        super.post(super.getIRetrofitAPIOnline().getMailCode(body), iHttpCallBack, "mail_code");
    }

    /**
     * Same field set as phoneRegister except that the address goes under "mail". The tag is
     * "mail_reqister".
     */
    public void mailRegister(String mail, String pwd, String repwd,
                             Integer spokeId, String vercode, IHttpCallBack iHttpCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mail", mail);
        map.put("pwd", pwd);
        map.put("repwd", repwd);
        map.put("spokeId", spokeId);
        map.put("vercode", vercode);
        map.put("clientType", "android");
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        super.post(super.getIRetrofitAPIOnline().postMailRegister(body), iHttpCallBack, "mail_reqister");
    }

    /**
     * Posts pwd and username with the two-argument post overload, which has neither a bean class
     * nor a tag.
     */
    public void login(String pwd, String username, IHttpCallBack iHttpCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pwd", pwd);
        map.put("username", username);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        super.post(super.getIRetrofitAPIOnline().postLogin(body), iHttpCallBack);
    }

    /**
     * Sends the third-party openId, the int spokeId, type, clientType and the uid value under
     * "unionId". The tag "login_type" is the same one tplogin uses.
     */
    public void nregister(String openId, int spokeId, String type, String uid, IHttpCallBack iHttpCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("spokeId", spokeId);
        map.put("type", type);
        map.put("clientType", "android");
        map.put("unionId", uid);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        super.post(super.getIRetrofitAPIOnline().postNregister(body), iHttpCallBack, "login_type");
    }

    /**
     * Shares the tag "login_type" with nregister, so a reply to either call is reported under the
     * same tag.
     */
    public void tplogin(String openId, String type, String uid, IHttpCallBack iHttpCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("type", type);
        map.put("unionId", uid);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        super.post(super.getIRetrofitAPIOnline().tppostLogin(body), iHttpCallBack, "login_type");
    }

    /**
     * Tagless two-argument post carrying only the phone number.
     */
    public void getRetrievePhoneCode(String phone, IHttpCallBack iHttpCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        super.post(super.getIRetrofitAPIOnline().postRetrievePhoneCode(body), iHttpCallBack);
    }

    /**
     * Tagless post with {"email": email}, sent to the postFindPwdEmail endpoint.
     */
    public void getRetrieveMailCode(String email, IHttpCallBack iHttpCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", email);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        super.post(super.getIRetrofitAPIOnline().postFindPwdEmail(body), iHttpCallBack);
    }

    /**
     * Signs the reset request with values derived from the device id and the current time. Any
     * exception while building them, from the device id, the encryption, the preferences or the
     * body, is printed before post is reached, so no request goes out, and reported to
     * iHttpCallBack as a failure of "to_reset_your_password_type".
     */
    public void resetPasswords(String username, String code, String pwd,
                               String repwd, IHttpCallBack iHttpCallBack, Activity activity) {
        try {
            // The device id is read first and is reused in both the MD5 input and the encrypted
            // string.
            String imei = Global.getPhoneUniqueID(activity);
            // Formats the local time as a 14-digit string, year through second. A new formatter is
            // built on every call.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // One time reading feeds both the formatted string and sysTime, so the two headers
            // describe the same instant.
            long currentTimeMillis = System.currentTimeMillis();
            Date date0 = new Date(currentTimeMillis);
            String date = sDateFormat.format(date0);
            // The MD5 is over the device id, then the formatted time, then a fixed salt,
            // concatenated without separators.
            String strMd5 = Md5Utils.md5(imei + date + "./!#%TGYYHH");
            // Reads the token that earlier code stored under "sp_token"; this method does not
            // check or write it.
            String spToken = PreferencesUtils.getString(Global.mContext, "sp_token");
            // Converts milliseconds to whole seconds by integer division, for example 5,500 ms
            // becomes 5.
            int sysTime = (int) (currentTimeMillis / 1000);
            // Here the id and time are joined with ";", unlike the unseparated MD5 input. The
            // joined string is encrypted and trimmed before being sent.
            String originSring = imei + ";" + date;
            String desString = AESOperator.getInstance().encrypt(originSring).trim();
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", code);
            // The username is sent under the key "identity".
            map.put("identity", username);
            map.put("pwd", pwd);
            map.put("repwd", repwd);
            String route = gson.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
            // sysTime is turned into a string by concatenating it with an empty string. The
            // seconds, MD5, ciphertext and token are passed as arguments to postUpdatePwdV2 ahead
            // of the JSON body.
            super.post(super.getIRetrofitAPIOnline().postUpdatePwdV2("" + sysTime, strMd5,
                    desString, spToken, body), iHttpCallBack, "to_reset_your_password_type");
        } catch (Exception e) {
            e.printStackTrace();
            // This is the only catch block in the class that informs the callback. It passes the
            // same tag as the request and the exception message, which may be null.
            iHttpCallBack.onFailData("to_reset_your_password_type", e.getMessage());
        }
    }

    /**
     * Like most signed methods below, any exception is only printed and iHttpCallBack is never
     * called, so the caller receives nothing on such a failure.
     */
    public void collectDesig(IHttpCallBack iHttpCallBack, int desigId) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("desigId", desigId);
            String route = gson.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            // getSignHead() is evaluated inside the try, so an exception it throws is also
            // swallowed by this catch.
            super.post(super.getIRetrofitAPIOnline().collectDesig(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "focus_on_the_designer");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int parms and the skuSpec string go straight to the endpoint as arguments. The result is
     * parsed into GoodsBeanPic under a fixed tag.
     */
    public void getGoodsBeanPic(final IHttpCallBack iHttpCallBack,
                                int parms, String skuSpec) {
        super.post(GoodsBeanPic.class, super.getIRetrofitAPIOnline().getGoodsBeanPic(parms, skuSpec),
                iHttpCallBack, "goods_bean_pic_type");
    }

    /**
     * Signed and tagless. It is not wrapped in a try, so an exception from getSignHead reaches the
     * caller.
     */
    public void logout(IHttpCallBack iHttpCallBack) {
        super.post(super.getIRetrofitAPIOnline().logout(RetrofitManager.getSignHead()), iHttpCallBack);
    }

    /**
     * skuSpec is sent as "color" and the parameter named date as "size". upDateCartGoodSpec uses
     * the same mapping.
     */
    public void cartAdd(IHttpCallBack iHttpCallBack, String skuSpec, Integer number,
                        Integer goodsId, String date) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("color", skuSpec);
            hashMap.put("num", number);
            hashMap.put("prodId", goodsId);
            hashMap.put("size", date);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().postCartAdd(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "add_goods_to_cart");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed request without a body, reported under "cart_goods_list".
     */
    public void getCartGoodsList(IHttpCallBack iHttpCallBack) {
        try {
            super.post(super.getIRetrofitAPIOnline().getCartGoodsList(RetrofitManager.getSignHead()),
                    iHttpCallBack, "cart_goods_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends cartId with the new count under "num", so the value is the quantity to set. The
     * endpoint name addCartGoodsNumber is used for both raising and lowering it.
     */
    public void reviseCartGoodsNumber(IHttpCallBack iHttpCallBack, Integer cartId, Integer number) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("cartId", cartId);
            hashMap.put("num", number);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().addCartGoodsNumber(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "revise_cart_goods_number");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is built outside any try block, so an exception reaches the caller. This is the
     * only cart call here sent without RetrofitManager.getSignHead().
     */
    public void deleteOneGoods(IHttpCallBack iHttpCallBack, Integer cartId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cartId", cartId);
        String route = gson.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                route);
        super.post(super.getIRetrofitAPIOnline().deleteGoods(body), iHttpCallBack);
    }

    /**
     * Here date is sent as "color" and skuSpec as "size", the reverse of cartAdd. Callers must
     * pass the values in this method's own order.
     */
    public void reviseCartGoodsSpec(IHttpCallBack iHttpCallBack, Integer cartId, String date
            , Integer goodsId, String skuSpec) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("cartId", cartId);
            hashMap.put("color", date);
            hashMap.put("prodId", goodsId);
            hashMap.put("size", skuSpec);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().reviseCartGoodsSpec(RetrofitManager.getSignHead(), body
                    ), iHttpCallBack, "revise_cart_goods_spec");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is serialized as a JSON array, so ids 3 and 7 give {"recIds":[3,7]}. An empty list
     * sends "recIds":[].
     */
    public void batchDeleteCartGoods(IHttpCallBack iHttpCallBack, ArrayList<Integer> ids) {
        try {
            HashMap<String, List> hashMap = new HashMap<>();
            hashMap.put("recIds", ids);
            String route = gson.toJson(hashMap);
            RequestBody bodyArr = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().batchDeleteGoods(RetrofitManager.getSignHead(), bodyArr),
                    iHttpCallBack, "batch_cart_goods_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * countyId goes out as "districtId", phoneNumber as "mobile" and receiptName as "consignee".
     * isDefault is a primitive, so it is always present.
     */
    public void newAddUserAdress(IHttpCallBack iHttpCallBack, String addName, Integer cityId
            , String receiptName, Integer countryId, Integer countyId, boolean isDefault,
                                 String phoneNumber, Integer provinceId, String zipCode) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("address", addName);
            hashMap.put("cityId", cityId);
            hashMap.put("consignee", receiptName);
            hashMap.put("countryId", countryId);
            hashMap.put("districtId", countyId);
            hashMap.put("isDefault", isDefault);
            hashMap.put("mobile", phoneNumber);
            hashMap.put("provinceId", provinceId);
            hashMap.put("zipcode", zipCode);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().newAddUserAdress(RetrofitManager.getSignHead(), body
                    ), iHttpCallBack, "new_add_user_adress");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed request with no body, reported under "get_user_adress_list".
     */
    public void getUserAdressList(IHttpCallBack iHttpCallBack) {
        try {
            super.post(super.getIRetrofitAPIOnline().getUserAdressList(RetrofitManager.getSignHead()
                    ), iHttpCallBack, "get_user_adress_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer-valued map, so the body is {"addressId": n}.
     */
    public void deleteUserAdress(IHttpCallBack iHttpCallBack, int addressId) {
        try {
            HashMap<String, Integer> hashMap = new HashMap<>();
            hashMap.put("addressId", addressId);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().deleteUserAdress(RetrofitManager.getSignHead(), body
                    ), iHttpCallBack, "delete_user_adress");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body shape as deleteUserAdress, sent to setDefaultAddress under the tag
     * "default_user_adress".
     */
    public void setDefaultAddress(IHttpCallBack callBack, int addressId) {
        try {
            HashMap<String, Integer> hashMap = new HashMap<>();
            hashMap.put("addressId", addressId);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().setDefaultAddress(RetrofitManager.getSignHead(), body
                    ), callBack, "default_user_adress");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same key mapping as newAddUserAdress plus "addressId". There is no isDefault key, so this
     * call carries no default flag.
     */
    public void refreshUserAdress(IHttpCallBack iHttpCallBack, String addName, Integer adressId,
                                  Integer cityId, String receiptName, Integer countryId, Integer countyId,
                                  String phoneNumber, Integer provinceId, String zipCode) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("address", addName);
            hashMap.put("addressId", adressId);
            hashMap.put("cityId", cityId);
            hashMap.put("consignee", receiptName);
            hashMap.put("countryId", countryId);
            hashMap.put("districtId", countyId);
            hashMap.put("mobile", phoneNumber);
            hashMap.put("provinceId", provinceId);
            hashMap.put("zipcode", zipCode);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().refreshUserAdress(RetrofitManager.getSignHead(), body
                    ), iHttpCallBack, "refresh_user_adress");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed request with no body, reported under "user_coupons_list_type".
     */
    public void getUserCouponsList(IHttpCallBack iHttpCallBack) {
        try {
            super.post(super.getIRetrofitAPIOnline().getUserCouponsList(RetrofitManager.getSignHead()
                    ), iHttpCallBack, "user_coupons_list_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cart ids are sent as a JSON array under "cartIds", for example {"cartIds":[12,15]}.
     */
    public void checkOrder(IHttpCallBack iHttpCallBack, ArrayList<Integer> listWeiXin, Activity acitvity) {
        try {
            HashMap<String, List> hashMap = new HashMap<>();
            hashMap.put("cartIds", listWeiXin);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().checkOrder(RetrofitManager.getSignHead(), body
                    ), iHttpCallBack, "check_order");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getOrderList and getMoreOrderList send identical requests. This one uses the fixed tag
     * "get_order_list" for every page.
     */
    public void getOrderList(IHttpCallBack iHttpCallBack, Integer type, Integer pageno,
                             Integer pagesize, Activity acitvity) {
        try {
            super.post(super.getIRetrofitAPIOnline().getOrderList(RetrofitManager.getSignHead(),
                    type, pageno, pagesize), iHttpCallBack, "get_order_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends pageno to the tag, so page 2 reports as "get_order_list2". This keeps later pages
     * apart from the first-load tag used by getOrderList.
     */
    public void getMoreOrderList(IHttpCallBack iHttpCallBack, Integer type, Integer pageno,
                                 Integer pagesize, Activity acitvity) {
        try {
            super.post(super.getIRetrofitAPIOnline().getOrderList(RetrofitManager.getSignHead(),
                    type, pageno, pagesize), iHttpCallBack, "get_order_list" + pageno);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null couponsId is dropped from the JSON by the default Gson. The address id and the
     * boolean are primitives and are always present.
     */
    public void createOrder(IHttpCallBack iHttpCallBack, ArrayList<Integer> listWeiXin, Integer couponsId,
                            String weiXinGoodLiu, Activity activity, int userAdressId,
                            boolean isUseJiFenDiKoun) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("cartIds", listWeiXin);
            hashMap.put("couponId", couponsId);
            hashMap.put("remark", weiXinGoodLiu);
            hashMap.put("addressId", userAdressId);
            hashMap.put("isUseDeduction", isUseJiFenDiKoun);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().createOrder(RetrofitManager.getSignHead(), body
                    ), iHttpCallBack, "create_order_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the order number and clientType "android". The reply is left unparsed, since no bean
     * class is given.
     */
    public void getAlipaySign(IHttpCallBack iHttpCallBack, String orderSn, Activity activity) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("orderSn", orderSn);
            hashMap.put("clientType", "android");
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().getAlipaySign(RetrofitManager.getSignHead(),
                    body), iHttpCallBack, "alipay_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as getAlipaySign, sent to getWeChatPaySign under the tag "wechat_pay_type".
     */
    public void getWeChatPaySign(IHttpCallBack iHttpCallBack, String orderSn, Activity activity) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("orderSn", orderSn);
            hashMap.put("clientType", "android");
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().getWeChatPaySign(RetrofitManager.getSignHead(),
                    body), iHttpCallBack, "wechat_pay_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"orderId": orderId}. A null orderId produces an empty JSON object.
     */
    public void cancleOrder(IHttpCallBack iHttpCallBack, Integer orderId, Activity activity) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("orderId", orderId);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().cancleOrder(RetrofitManager.getSignHead(),
                    body), iHttpCallBack, "cancle_order_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From here on, several read-only lists use query on the online interface with fixed tags.
     */
    public void getCategoryTopBrandList(final IHttpCallBack iHttpCallBack) {
        super.query(CategoryBrandTopBean.class, super.getIRetrofitAPIOnline().getCategoryTopBrand(),
                iHttpCallBack, "category_brand_designer_top");
    }

    /**
     * Parameterless query on the online interface, parsed into CategoryBrandBottomBean.
     */
    public void getCategoryBottomBrandList(final IHttpCallBack iHttpCallBack) {
        super.query(CategoryBrandBottomBean.class, super.getIRetrofitAPIOnline().getCategoryBottomBrand(),
                iHttpCallBack, "category_brand_designer_bottom");
    }

    /**
     * getRegisterInfo and getVipProtocolInfo both parse into ProtocolBean. Only the endpoint and
     * the tag differ.
     */
    public void getRegisterInfo(final IHttpCallBack iHttpCallBack) {
        super.query(ProtocolBean.class, super.getIRetrofitAPIOnline().getRegiserInfo(),
                iHttpCallBack, "register_info");
    }

    /**
     * Parameterless query returning ProtocolBean under "vip_protocol_info".
     */
    public void getVipProtocolInfo(final IHttpCallBack iHttpCallBack) {
        super.query(ProtocolBean.class, super.getIRetrofitAPIOnline().getVipProtocolInfo(),
                iHttpCallBack, "vip_protocol_info");
    }

    /**
     * Shares the CommonProblems bean with getVipCommProblem but keeps a separate tag.
     */
    public void getCommProblem(final IHttpCallBack iHttpCallBack) {
        super.query(CommonProblems.class, super.getIRetrofitAPIOnline().getCommProblem(),
                iHttpCallBack, "comm_problem");
    }

    /**
     * The code is passed directly to the endpoint, with no body or sign header.
     */
    public void getVipCode(final IHttpCallBack iHttpCallBack, String vipCode) {
        super.post(super.getIRetrofitAPIOnline().getVipCode(vipCode),
                iHttpCallBack, "get_vip_code_tyep");
    }

    /**
     * The card number goes under "cardNo" and the password under "cardPwd". The request is signed.
     */
    public void membershipActivation(String vipCode, String pwd, IHttpCallBack iHttpCallBack, Activity activity) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("cardNo", vipCode);
            hashMap.put("cardPwd", pwd);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().useCard(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "vip_post_usecard_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed, and parsed into UserInfoBean because this post overload takes a class.
     */
    public void getUserInfo(IHttpCallBack iHttpCallBack, Activity activity) {
        try {
            super.post(UserInfoBean.class, super.getIRetrofitAPIOnline().getUserInfo(RetrofitManager.getSignHead()),
                    iHttpCallBack, "get_user_info_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Integer date is sent as "birthDay", so the endpoint receives a number rather than a
     * formatted date.
     */
    public void upDataUserInfo(IHttpCallBack iHttpCallBack, Integer date, String sex,
                               String userName, Activity activity) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("birthDay", date);
            hashMap.put("sex", sex);
            hashMap.put("username", userName);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().upDateUserInfo(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "update_user_info_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The file content travels as a string inside the JSON, so the whole payload is held in memory
     * as one body.
     */
    public void upLoadUserIcon(IHttpCallBack iHttpCallBack, String fileData, String fileName
            , Activity activity) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("fileData", fileData);
            hashMap.put("fileName", fileName);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().upLoadUserIcon(RetrofitManager.getSignHead()
                    , body), iHttpCallBack, "upload_user_icon_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed request parsed into UserShoppingInfoBean under a fixed tag.
     */
    public void getUserShoppingInfo(IHttpCallBack iHttpCallBack, Activity activity) {
        try {
            super.post(UserShoppingInfoBean.class, super.getIRetrofitAPIOnline().getUserShoppingInfo(RetrofitManager.getSignHead())
                    , iHttpCallBack, "get_user_shopping_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed request parsed into VipInfoBean under "vip_info".
     */
    public void getVipMember(IHttpCallBack iHttpCallBack, Activity activity) {
        try {
            super.post(VipInfoBean.class, super.getIRetrofitAPIOnline().getVipInfo(RetrofitManager.getSignHead())
                    , iHttpCallBack, "vip_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type and the paging values are call arguments, not body fields. The tag does not include
     * pageno.
     */
    public void getMyRewardRecorde(IHttpCallBack iHttpCallBack, Activity activity, Integer type, Integer pageno, Integer pagesize) {
        try {
            super.post(MyRewardBean.class, super.getIRetrofitAPIOnline().getMyRewardRecorde(RetrofitManager.getSignHead(), type, pageno, pagesize)
                    , iHttpCallBack, "my_reward_recorde_tyep");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one prodId. addToCollects below is the form that sends several ids at once.
     */
    public void collectProd(IHttpCallBack iHttpCallBack, Activity activity, Integer prodId) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("prodId", prodId);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().collectProd(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "shou_cang_shang_ping");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The untyped list is serialized as a JSON array under "prodIds". Its element types are
     * whatever the caller put in.
     */
    public void addToCollects(IHttpCallBack iHttpCallBack, Activity activity,
                              ArrayList listProdId) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("prodIds", listProdId);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().toCollect(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "to_collect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag ends with pageno, for example page 3 gives "get_shou_cang_shang_pin_list3".
     */
    public void getCollectdGoodsList(IHttpCallBack iHttpCallBack, Activity activity,
                                     Integer pageno, Integer pagesize) {
        try {
            super.post(BaobeiBean.class, super.getIRetrofitAPIOnline().getCollectdGoodsList(RetrofitManager.
                    getSignHead(), pageno, pagesize), iHttpCallBack, "get_shou_cang_shang_pin_list" + pageno);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same paging and tag pattern as getCollectdGoodsList, with the prefix "get_scollect_desigs".
     */
    public void getCollectDesigs(IHttpCallBack iHttpCallBack, Activity activity,
                                 Integer pageno, Integer pagesize) {
        try {
            super.post(CollectDesigsBean.class, super.getIRetrofitAPIOnline().getCollectDesigs(RetrofitManager.
                    getSignHead(), pageno, pagesize), iHttpCallBack, "get_scollect_desigs" + pageno);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unsigned post parsed into GoodsSpecBean. getGoodsSpecNew below uses a different endpoint and
     * bean.
     */
    public void getGoodsSpec(IHttpCallBack iHttpCallBack, Integer prodId) {
        super.post(GoodsSpecBean.class, super.getIRetrofitAPIOnline().getGoodsSpec(prodId)
                , iHttpCallBack, "get_goods_spec");
    }

    /**
     * Body {"prodId": prodId}, the same shape collectProd sends, but to the unCollectGoods
     * endpoint.
     */
    public void unCollectGoods(IHttpCallBack iHttpCallBack, Integer prodId, Activity activity) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("prodId", prodId);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().unCollectGoods(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "uncollect_goods_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag ends with pageno, for example page 1 gives "cashback_detail1".
     */
    public void cashBackDetail(IHttpCallBack iHttpCallBack, Activity activity, Integer pageno, Integer pagesize) {
        try {
            super.post(MyWalletDetailBean.class, super.getIRetrofitAPIOnline().cashBackDetail(RetrofitManager.
                    getSignHead(), pageno, pagesize), iHttpCallBack, "cashback_detail" + pageno);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed request parsed into MyWalletBean under "my_wallet".
     */
    public void myWallet(IHttpCallBack iHttpCallBack, Activity activity) {
        try {
            super.post(MyWalletBean.class, super.getIRetrofitAPIOnline().myWallet(RetrofitManager.
                    getSignHead()), iHttpCallBack, "my_wallet");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All five bank fields are strings. Null ones are left out of the body by the default Gson.
     */
    public void bindBankCard(IHttpCallBack iHttpCallBack, Activity activity, String bankAddr,
                             String bankId, String bankName, String bankNo, String payee) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("bankAddr", bankAddr);
            hashMap.put("bankId", bankId);
            hashMap.put("bankName", bankName);
            hashMap.put("bankNo", bankNo);
            hashMap.put("payee", payee);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().bindBankCard(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "bind_bank_card_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer map, so the body is {"ubId": n}.
     */
    public void deleteUnbind(IHttpCallBack iHttpCallBack, int ubId) {
        try {
            HashMap<String, Integer> hashMap = new HashMap<>();
            hashMap.put("ubId", ubId);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().deleteUnbind(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "delete_unbind");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed request parsed into TiXianBankListBean under a fixed tag.
     */
    public void getTiXianBankList(IHttpCallBack iHttpCallBack, Activity activity) {
        try {
            super.post(TiXianBankListBean.class, super.getIRetrofitAPIOnline().getTiXianBankList(RetrofitManager.
                    getSignHead()), iHttpCallBack, "ti_xiang_bank_list_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not wrapped in a try, so an exception from getSignHead reaches the caller.
     */
    public void getBankDetail(IHttpCallBack iHttpCallBack, Integer userBankId) {
        super.post(InformationBank.class, super.getIRetrofitAPIOnline().getBankDetail(RetrofitManager.
                getSignHead(), userBankId), iHttpCallBack, "information_bank");
    }

    /**
     * The body holds only money and ubId. A Double of 100 is written by Gson as 100.0.
     */
    public void tiXian(IHttpCallBack iHttpCallBack, Activity activity, Double money
            , String payee, Integer ubId) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("money", money);
            hashMap.put("ubId", ubId);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().tixian(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "ti_xian_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed request parsed into MyBankCarDBean.
     */
    public void getBindBankCardList(IHttpCallBack iHttpCallBack, Activity activity) {
        try {
            super.post(MyBankCarDBean.class, super.getIRetrofitAPIOnline().getBindBankCardList(RetrofitManager.
                    getSignHead()), iHttpCallBack, "get_bind_bank_card_list_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orderId is a call argument rather than a body field. The result is parsed into
     * OrderDetailBean.
     */
    public void getOrderDetailList(IHttpCallBack iHttpCallBack, Activity activity, Integer orderId) {
        try {
            super.post(OrderDetailBean.class, super.getIRetrofitAPIOnline().getOrderDetailList(RetrofitManager.
                    getSignHead(), orderId), iHttpCallBack, "get_order_detail_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts {"orderId": orderId} to the chaXunWuLiuXingXi endpoint under the tag
     * "que_ren_shou_huo".
     */
    public void queRenShouHuo(IHttpCallBack iHttpCallBack, Activity activity, Integer orderId) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("orderId", orderId);
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(super.getIRetrofitAPIOnline().chaXunWuLiuXingXi(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "que_ren_shou_huo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orderId is passed as an argument and the reply is left unparsed.
     */
    public void getUncommentProd(IHttpCallBack iHttpCallBack, Activity activity, Integer orderId) {
        try {
            super.post(super.getIRetrofitAPIOnline().getUncommentProd(RetrofitManager.getSignHead(), orderId),
                    iHttpCallBack, "get_uncomment_product_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The caller builds the comment payload as a Gson JsonObject, which is passed as it is instead
     * of being turned into a RequestBody here.
     */
    public void goodComment(IHttpCallBack iHttpCallBack, Activity activity, JsonObject jsonObject) {
        try {
            super.post(super.getIRetrofitAPIOnline().goodComment(RetrofitManager.getSignHead(), jsonObject),
                    iHttpCallBack, "comment_goods");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payType "alipay" in the body is the only request difference from huiYunXvFeiWeiXin. The
     * reply is parsed into AliInfoVipXvFeiBean.
     */
    public void huiYunXvFeiAli(IHttpCallBack iHttpCallBack, Activity activity) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("payType", "alipay");
            hashMap.put("clientType", "android");
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(AliInfoVipXvFeiBean.class, super.getIRetrofitAPIOnline().huiYunXvFeiAli(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "hui_yuan_xv_fei_ali");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the same huiYunXvFeiAli endpoint with payType "wechatpay" and parses the reply as
     * WeChatPayInfo instead.
     */
    public void huiYunXvFeiWeiXin(IHttpCallBack iHttpCallBack, Activity activity) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("payType", "wechatpay");
            hashMap.put("clientType", "android");
            String route = gson.toJson(hashMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    route);
            super.post(WeChatPayInfo.class, super.getIRetrofitAPIOnline().huiYunXvFeiAli(RetrofitManager.getSignHead(), body),
                    iHttpCallBack, "hui_yuan_xv_fei_weixin");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unsigned post of the raw search string. The fixed tag is shared by all searches.
     */
    public void getSearchResult(IHttpCallBack iHttpCallBack, String searchStr) {
        super.post(SearchResultBean.class, super.getIRetrofitAPIOnline().getSearchResult(searchStr),
                iHttpCallBack, "home_search_result");
    }

    /**
     * The tag includes sort and the search text, for example sort 1 and "bag" give
     * "search_goods_result1bag". The page number rides separately.
     */
    public void getSearchGoodsResult(IHttpCallBack iHttpCallBack, Integer pageno, Integer pagesize,
                                     Integer sort, String searchContent) {
        super.query(SearchGoodsResultBean.class, super.getIRetrofitAPIOnline().getSearchGoodsResult
                (pageno, pagesize, sort, searchContent), iHttpCallBack,
                "search_goods_result" + sort + searchContent, pageno);
    }

    /**
     * Uses the same tag, "revise_cart_goods_spec", as reviseCartGoodsSpec, so results from both
     * report under one tag. This method also sends "num".
     */
    public void upDateCartGoodSpec(IHttpCallBack iHttpCallBack, Integer cartId, String skuSpec,
                                   Integer number, Integer goodsId, String date, Activity acitvity) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("cartId", cartId);
            hashMap.put("color", skuSpec);
            hashMap.put("num", number);
            hashMap.put("prodId", goodsId);
            hashMap.put("size", date);
            // The map is serialized inline. The keys are the same as cartAdd's plus "cartId".
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    gson.toJson(hashMap));
            super.post(super.getIRetrofitAPIOnline().upDateCart(RetrofitManager.getSignHead(),
                    body), iHttpCallBack, "revise_cart_goods_spec");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three wallet record methods share one pattern: a signed paged call with pageno as the
     * trailing int. Each parses into its own bean under its own tag.
     */
    public void transitionRecords(IHttpCallBack iHttpCallBack,
                                  Integer pageno, Integer pagesize, Activity acitvity) {
        try {
            super.post(MyWalletInfoBeanNew.class, super.getIRetrofitAPIOnline().
                            transitionRecords(RetrofitManager.getSignHead(), pageno, pagesize),
                    iHttpCallBack, "my_wallet_all_recode_type", pageno);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as transitionRecords, parsed into MyWalletInfoBeanShouYi under
     * "my_wallet_earning_type".
     */
    public void prodIncomeRecords(IHttpCallBack iHttpCallBack, Integer pageno,
                                  Integer pagesize, Activity acitvity) {
        try {
            super.post(MyWalletInfoBeanShouYi.class, super.getIRetrofitAPIOnline()
                            .prodIncomeRecords(RetrofitManager.getSignHead(), pageno, pagesize),
                    iHttpCallBack, "my_wallet_earning_type", pageno);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as transitionRecords, parsed into MyWalletInfoBeanFenXiang under
     * "my_wallet_share_award_type".
     */
    public void shareRewardRecords(IHttpCallBack iHttpCallBack, Integer pageno,
                                   Integer pagesize, Activity acitvity) {
        try {
            super.post(MyWalletInfoBeanFenXiang.class, super.getIRetrofitAPIOnline().
                            shareRewardRecords(RetrofitManager.getSignHead(), pageno, pagesize),
                    iHttpCallBack, "my_wallet_share_award_type", pageno);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses into ChildCategoryPagerBean like getRightCategoryChild, but sends no filter or
     * MApp.map. The tag is fixed for every catId.
     */
    public void getCategoryNoSort(IHttpCallBack iHttpCallBack, Integer catId, Integer pageno, Integer pagesize) {
        super.post(ChildCategoryPagerBean.class,
                super.getIRetrofitAPIOnline().getCategoryGoodsNoSort(catId, pageno, pagesize),
                iHttpCallBack, "get_category_goods_no_sort", pageno);
    }

    /**
     * Unsigned post with no arguments, no bean class and the tag "get_version".
     */
    public void getVersion(IHttpCallBack iHttpCallBack) {
        super.post(super.getIRetrofitAPIOnline().getVersion(), iHttpCallBack, "get_version");
    }

    /**
     * Sends goodsId and size as call arguments and parses into NewSpecBean.
     */
    public void getGoodsSpecNew(IHttpCallBack iHttpCallBack, Integer goodsId, Integer size) {
        super.post(NewSpecBean.class, super.getIRetrofitAPIOnline().getGoodsSpecNew(goodsId, size)
                , iHttpCallBack, "spec_get_spec");
    }

    /**
     * The stock lookup needs both the size and the colour spec ids alongside goodsId.
     */
    public void getGoodsStock(IHttpCallBack iHttpCallBack, Integer goodsId, Integer sizeSpecId, Integer colourSpecId) {
        super.post(StockBean.class, super.getIRetrofitAPIOnline().getGoodsStock(goodsId, sizeSpecId
                , colourSpecId), iHttpCallBack, "get_goods_sku_stock");
    }

    /**
     * Unsigned post with no arguments, parsed into DesignerMallBean.
     */
    public void getDesignerMallList(IHttpCallBack iHttpCallBack) {
        super.post(DesignerMallBean.class, super.getIRetrofitAPIOnline().getDesignerMallList(),
                iHttpCallBack, "designer_mall");
    }

    /**
     * Parameterless query returning CommonProblems under "vip_comm_problem".
     */
    public void getVipCommProblem(final IHttpCallBack iHttpCallBack) {
        super.query(CommonProblems.class, super.getIRetrofitAPIOnline().getVipCommProblem(),
                iHttpCallBack, "vip_comm_problem");
    }

    /**
     * The tag carries topicId, for example 9 gives "get_topic9".
     */
    public void getTopic(final IHttpCallBack iHttpCallBack, Integer topicId) {
        super.query(TopicBean.class, super.getIRetrofitAPIOnline().getTopic(topicId)
                , iHttpCallBack, "get_topic" + topicId);
    }

    public void getCrowdList(final IHttpCallBack iHttpCallBack
            , Integer status, Integer pageno, Integer pagesize, boolean isFresh) {
        // isFresh chooses post over query. The bean, tag and page are identical on both branches,
        // and status is appended to the tag, so status 2 gives "crowd_list2".
        if (isFresh) {
            super.post(CrowdFundingBean.class, super.getIRetrofitAPIOnline().getCrowdList(status, pageno, pagesize),
                    iHttpCallBack, "crowd_list" + status, pageno);
        } else {
            super.query(CrowdFundingBean.class, super.getIRetrofitAPIOnline().getCrowdList(status, pageno, pagesize),
                    iHttpCallBack, "crowd_list" + status, pageno);
        }
    }

    /**
     * Unsigned post with no arguments, parsed into CrowdAdsBean.
     */
    public void getCrowdAds(final IHttpCallBack iHttpCallBack) {
        super.post(CrowdAdsBean.class, super.getIRetrofitAPIOnline().getCrowdAds(),
                iHttpCallBack, "crowd_ads");
    }

    /**
     * Signed request parsed into UpDataPswInfoBean under "get_validways".
     */
    public void getValidWays(IHttpCallBack iHttpCallBack) {
        super.post(UpDataPswInfoBean.class, super.getIRetrofitAPIOnline().getValidWays(RetrofitManager.
                getSignHead()), iHttpCallBack, "get_validways");
    }

    /**
     * The code argument is sent under the key "type". The body is built outside a try block, so
     * exceptions reach the caller.
     */
    public void sendUpdatePwdEmail(IHttpCallBack iHttpCallBack, String code) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        super.post(super.getIRetrofitAPIOnline().sendUpdatePwdEmail(RetrofitManager.
                getSignHead(), body), iHttpCallBack, "get_code_by_type");
    }

    /**
     * Sends code, the new pwd and type in one signed body under "change_psw".
     */
    public void upDatePsw(IHttpCallBack iHttpCallBack, String code, String pwd, String type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", code);
        hashMap.put("pwd", pwd);
        hashMap.put("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        super.post(super.getIRetrofitAPIOnline().upDatePsw(RetrofitManager.
                getSignHead(), body), iHttpCallBack, "change_psw");
    }

    /**
     * The code string is a call argument, and the reply is parsed into ShunFengWuLiuDataBean.
     */
    public void getShunFenWuLiuData(IHttpCallBack iHttpCallBack, String code) {
        super.post(ShunFengWuLiuDataBean.class, super.getIRetrofitAPIOnline().
                getShunFenWuLiuData(RetrofitManager.getSignHead(), code), iHttpCallBack, "get_shunfeng_wuliu_data");
    }
}
