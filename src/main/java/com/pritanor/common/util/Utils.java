package com.pritanor.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pritanor.common.base.Global;
import com.pritanor.model.bean.AdBean;
import com.pritanor.view.activity.ChildCategoryActivity;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.activity.RecommendeBrandActivity;
import com.pritanor.view.activity.SelectedTopicListActivity;
import com.pritanor.view.activity.TopActivity;

import java.util.regex.Pattern;

/**
 * 常用工具: input checks, keyboard, network, the back-to-top button and ad navigation.
 */
public class Utils {
    /**
     * Ad types (AdBean.type); the ad's contentId is the id of the goods, designer, topic or category.
     * A topic opens as its goods list, an activity as the topic's landing page (TopActivity).
     */
    private static final String AD_TYPE_GOODS = "goods";
    private static final String AD_TYPE_DESIGNER = "designer";
    private static final String AD_TYPE_TOPIC = "topic";
    private static final String AD_TYPE_CATEGORY = "category";
    private static final String AD_TYPE_ACTIVITY = "activity";

    /**
     * 手机号: 11 digits starting with 1 and then 3 to 9, e.g. "13800138000".
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 邮箱, e.g. "name.x@mail.example.com".
     */
    public static boolean isEmail(String email) {
        return email != null
                && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email);
    }

    /**
     * 邮编: six digits, not starting with 0, e.g. "100080".
     */
    public static boolean isPostCode(String postCode) {
        return postCode != null && Pattern.matches("^[1-9]\\d{5}$", postCode);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean networkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 回到顶部: the button appears once the list is scrolled more than 1.5 screen heights down and
     * a tap jumps back to the first row.
     */
    public static void gotoTop(final FloatingActionButton fab, final RecyclerView list) {
        final int[] totalDy = {0};
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                totalDy[0] = 0;
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy[0] += dy;
                if (totalDy[0] > Global.mScreenHeight * 1.5) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 根据广告类型跳转: goods detail, designer page, topic goods list, category list or topic landing
     * page, opened with the ad's contentId. Other types do nothing.
     */
    public static void showContentByType(Context context, AdBean adBean) {
        String type = adBean.getType();
        Intent intent;
        if (AD_TYPE_GOODS.equals(type)) {
            intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("prodId", adBean.getContentId());
        } else if (AD_TYPE_DESIGNER.equals(type)) {
            intent = new Intent(context, RecommendeBrandActivity.class);
            intent.putExtra("designerId", adBean.getContentId());
        } else if (AD_TYPE_TOPIC.equals(type)) {
            intent = new Intent(context, SelectedTopicListActivity.class);
            intent.putExtra("topicId", adBean.getContentId());
        } else if (AD_TYPE_CATEGORY.equals(type)) {
            intent = new Intent(context, ChildCategoryActivity.class);
            intent.putExtra("catId", adBean.getContentId());
            intent.putExtra("childCategory", adBean.getName());
        } else if (AD_TYPE_ACTIVITY.equals(type)) {
            intent = new Intent(context, TopActivity.class);
            intent.putExtra("contentId", adBean.getContentId());
        } else {
            return;
        }
        context.startActivity(intent);
    }
}
