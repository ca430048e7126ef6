package com.pritanor.model.protocal;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IRetrofitTopic {

    @GET("topic_test.php")
    Call<JsonObject> getTop1Data();

    /**
     * Full URL, so the base URL is ignored; same request as IRetrofitAPIOnline.getTopicData.
     */
    @GET("https://www.shop.example/api/topic.php")
    Call<JsonObject> getTopicData(@Query("act")String act, @Query("id") String id);
}
