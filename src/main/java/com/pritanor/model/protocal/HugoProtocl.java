/*
 * Builds JSON request bodies for after-sale and collection actions and sends them through the
 * online API, with signed headers from RetrofitManager.getSignHead(). Most methods put their
 * fields in a HashMap, serialize it with a shared Gson into an application/json UTF-8 RequestBody,
 * and hand the call to the raw BaseProtocal.post. The callback then gets the body string, tagged
 * with one of the constants below. custCareDetail instead uses the typed post, which checks the
 * status and returns a CustCareDetailBean.
 */
package com.pritanor.model.protocal;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritanor.model.bean.CustCareDetailBean;

import java.util.HashMap;
import java.util.List;

import mapp.MApp;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HugoProtocl extends BaseProtocal {


    /**
     * Request tags passed as requestType and handed back as the first callback argument, so one
     * listener can route the replies.
     */
    public final static String CUSTCARE="custcare";
    public final static String DELETE_CUST_CARE="delete_cust_care";
    public final static String UP_DATE_SHIP="up_date_ship";
    public final static String CUST_CARE_DETAIL="cust_care_detail";
    public final static String UN_COLLECTDESIG="un_collectdesig";

    /**
     * One Gson per protocol object, reused for every request body it builds.
     */
    private Gson gson = new Gson();

    /**
     * Sends an after-sale request. With retry set, the body also carries backId read from
     * MApp.backId and goes to custCareRetry instead of custCare; both reply under the CUSTCARE
     * tag. Any exception while building or enqueuing is only printed, and then no callback fires.
     */
    public void custCare(final IHttpCallBack callBack,
                         final Integer careType,
                         final List<JsonObject> jsonImsg,
                         final Integer itemId, Integer orderId,
                         final String refReason,
                         final Integer refType,
                         final String refRemark,
                         boolean retry) {
        try {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("careType", careType);
            hashMap.put("itemId", itemId);
            hashMap.put("imgs",jsonImsg);
            hashMap.put("orderId", orderId);
            hashMap.put("refReason",refReason);
            hashMap.put("refType",refType);
            hashMap.put("refRemark",refRemark);

            if(retry){
                hashMap.put("backId",MApp.backId);
            }

            String strEntity = gson.toJson(hashMap);
            // The charset in the media type decides how OkHttp encodes the JSON text and is sent
            // as the request's content type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
            if(retry){
                super.post(super.getIRetrofitAPIOnline().
                                custCareRetry(RetrofitManager.getSignHead(),
                                        requestBody),
                        callBack, CUSTCARE);
            }else{
                super.post(super.getIRetrofitAPIOnline().
                                custCare(RetrofitManager.getSignHead(),
                                        requestBody),
                        callBack, CUSTCARE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Typed request: the body's status must be 10 for a CustCareDetailBean to reach onSucceccData
     * in Message.obj, with Message.what set to 0.
     */
    public void custCareDetail(final IHttpCallBack callBack,
                               final Integer backId) {
        try {
            super.post(CustCareDetailBean.class,
                    super.getIRetrofitAPIOnline().
                            custCareDetail(RetrofitManager.getSignHead(),
                            backId),callBack, CUST_CARE_DETAIL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteCustCare(final IHttpCallBack callBack,
                               final Integer backId) {
        try {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("backId", backId);
            String strEntity = gson.toJson(hashMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

            super.post(super.getIRetrofitAPIOnline().
                            deleteCustCare(RetrofitManager.getSignHead(),
                                    requestBody),
                    callBack,DELETE_CUST_CARE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ship_name and track_num are sent under the keys shipName and trackNum.
     */
    public void updateShip(final IHttpCallBack callBack,
                           final int backId,
                           final String ship_name,
                           final String track_num) {
        try {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("backId", backId);
            hashMap.put("shipName", ship_name);
            hashMap.put("trackNum", track_num);
            String strEntity = gson.toJson(hashMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

            super.post(super.getIRetrofitAPIOnline().
                            updateShip(RetrofitManager.getSignHead(),
                                    requestBody),
                    callBack,UP_DATE_SHIP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The backId argument goes into the body under the key desigId.
     */
    public void uncollectDesig(final IHttpCallBack callBack,
                               final int backId) {
        try {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("desigId", backId);
            String strEntity = gson.toJson(hashMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

            super.post(super.getIRetrofitAPIOnline().
                            uncollectDesig(RetrofitManager.getSignHead(),
                                    requestBody),
                    callBack, UN_COLLECTDESIG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
