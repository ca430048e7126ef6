/*
 * Loads a topic page for the intent's contentId from the topic endpoint and lays out its images as
 * absolutely positioned, clickable hotspots. The reply's info gives the title and the template
 * width BaseWith. Each list entry gives an image file and a start/end rectangle in template
 * pixels, which refreshLayout scales to the screen width. Tapping an image opens
 * GoodsDetailActivity with the entry's URL field parsed as a product id.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.TopicBeanNew;
import com.pritanor.model.protocal.IRetrofitTopic;
import com.pritanor.model.protocal.RetrofitManager;
import com.pritanor.view.widget.AdaptiveImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//活动页
public class TopActivity extends BaseActivity {
    // 图片原始的宽度
    private int BaseWith;
    private TextView tvTitle;
    private ImageView imagebuttonBack;
    private RelativeLayout rlContent;
    /**
     * Action name sent with the topic request.
     */
    private final String act = "get_topic";

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_topic;
    }

    @Override
    public void initView() {
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // 0 when the intent has no contentId; the id is sent as a string.
        int contentId = getIntent().getIntExtra("contentId", 0);
        // Built on each call with its own base URL and Gson converter, reusing the HTTP client
        // from RetrofitManager.serverClient().
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.mall.example/api/topic.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(RetrofitManager.serverClient())
                .build();
        IRetrofitTopic retrofitTopic = retrofit.create(IRetrofitTopic.class);
        Call<JsonObject> topData = retrofitTopic.getTopicData(act, "" + contentId);
        topData.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() != null) {
                    // The JsonObject is turned back into text and parsed again into TopicBeanNew.
                    String body = response.body().toString();
                    Gson gson = new Gson();
                    TopicBeanNew topBean = gson.fromJson(body, TopicBeanNew.class);
                    //status为1为请求成功
                    if (topBean.getStauts() == 1) {
                        tvTitle.setText(topBean.getData().getInfo().getTopic_name());
                        // Must be set before refreshLayout, which divides every coordinate by it.
                        BaseWith = topBean.getData().getInfo().getTpl_width();
                        List<TopicBeanNew.DataBean.ListBean> list = topBean.getData().getList();
                        if (list != null) {
                            refreshLayout(list);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Adds one AdaptiveImageView to rlContent for each entry; views are only added, never cleared.
     */
    private void refreshLayout(List<TopicBeanNew.DataBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            //循环通过url去添加Imageview图片
            final TopicBeanNew.DataBean.ListBean data = list.get(i);
            final AdaptiveImageView imgv = new AdaptiveImageView(TopActivity.this);
            rlContent.addView(imgv);
            Glide.with(Global.mContext).load(RetrofitManager.toServer("https://www.mall.example/" + data.getM_image_file())).into(imgv);
            // addView without params gives the child RelativeLayout.LayoutParams, so this cast
            // holds. Each value is template pixels divided by BaseWith, times the screen width,
            // rounded. E.g. with BaseWith 750 on a 1080-px screen, start x 375 gives leftMargin
            // 375/750*1080+0.5 = 540, and end x 750 gives width (750-375)/750*1080 = 540.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgv.getLayoutParams();
            //4舍5入
            params.leftMargin = (int) (Float.parseFloat(data.getM_ps_start_x()) / BaseWith * Global.mScreenWidth + 0.5);
            // Y is scaled by the same width ratio, so each image keeps the template's aspect
            // ratio.
            params.topMargin = (int) (Float.parseFloat(data.getM_ps_start_y()) / BaseWith * Global.mScreenWidth + 0.5);
            //宽度按照原来的比例显示
            params.width = (int) ((Float.parseFloat(data.getM_ps_end_x()) - Float.parseFloat(data.getM_ps_start_x())) / BaseWith * Global.mScreenWidth + 0.5);
            //高度按照原来的比例显示
            params.height = (int) ((Float.parseFloat(data.getM_ps_end_y()) - Float.parseFloat(data.getM_ps_start_y())) / BaseWith * Global.mScreenWidth + 0.5);
            imgv.setLayoutParams(params);
            imgv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entoGoodDetail(data.getM_ps_url());
                }
            });
        }
    }

    /**
     * 去商品详情
     *
     * @param url
     */
    private void entoGoodDetail(String url) {
        // The entry's URL field is used as a numeric product id; 0 means the hotspot has no
        // product, and the tap does nothing.
        int pid = Integer.parseInt(url);
        if (pid == 0)
            return;
        Intent intent = new Intent(TopActivity.this, GoodsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("prodId", pid);
        startActivity(intent);
    }
}
