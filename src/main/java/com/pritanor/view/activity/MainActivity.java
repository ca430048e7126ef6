/*
 * Builds the app's main screen: a five-tab TabBar above a frame that shows one of five fragments
 * built once and kept in fragmentList. A tab selection swaps the fragment in the frame, and
 * skipTofirstFragment also moves the tab highlight for callers outside the tab bar. An EventBus
 * event only sets a flag; the next onResume acts on it by switching to the shopping-bag tab. On
 * creation the screen asks the server for the latest version and shows an update dialog when it is
 * newer than the stored code. A second back press within two seconds closes the screen.
 */
package com.pritanor.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.TabBar;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.model.bean.FromGoodsDetailToBags;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.fragment.CategoryFragment;
import com.pritanor.view.fragment.HomeFragment;
import com.pritanor.view.fragment.MenberCenterFragment;
import com.pritanor.view.fragment.NewGoodsFragment;
import com.pritanor.view.fragment.ShoppingBagFragment;
import com.pritanor.view.widget.UpdateAppDialog;

import java.util.ArrayList;

import mapp.MApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用主界面
 */
public class MainActivity extends BaseActivity {
    private TabBar mTabBar;
    private FrameLayout mFrameLayout;
    private ArrayList<Fragment> fragmentList;
    /**
     * Titles, normal icons and selected icons are parallel arrays, and index i of each matches
     * fragmentList.get(i), so their order must stay the same.
     */
    private String[] mTitels = {"首页", "分类", "新品", "购物车", "会员中心"};
    /**
     * 未选中状态下的图标
     */
    private int[] mNormalIcon = {R.mipmap.homemoren, R.mipmap.fenleimoren, R.mipmap.xinpinmoren, R.mipmap.gouwudaimoren, R.mipmap.gerenzhongxinmoren};
    /**
     * 选中状态下的图标
     */
    private int[] mSelectIcon = {R.mipmap.homexuanzhong, R.mipmap.fenleixuanzhong, R.mipmap.xinpinxuanzhong, R.mipmap.gouwudaixuanzhong, R.mipmap.gerenzhongxinxhuanzhong    };
    private CommonProtocol mCommonProtocol;
    public HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private NewGoodsFragment newGoodsFragment;
    private ShoppingBagFragment shoppingBagFragment;
    private Fragment fragment;
    /**
     * Written by the EventBus subscriber and reset in onResume after it has been acted on.
     */
    private boolean skip = false;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The protocol must exist before the version request at the end of this method.
        mCommonProtocol = new CommonProtocol();
        initTab();
        initFrameLayout();
        mCommonProtocol.getVersion(this);
    }

    private void initFrameLayout() {
        mFrameLayout = (FrameLayout) findView(R.id.fl_main);
        fragmentList = new ArrayList<>();
        homeFragment = new HomeFragment();
        categoryFragment = new CategoryFragment();
        newGoodsFragment = new NewGoodsFragment();
        shoppingBagFragment = new ShoppingBagFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(categoryFragment);
        fragmentList.add(newGoodsFragment);
        fragmentList.add(shoppingBagFragment);
        fragmentList.add(new MenberCenterFragment());
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The home fragment starts in the frame, which matches tab 0.
        transaction.replace(R.id.fl_main, homeFragment);
        transaction.commit();
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        mTabBar = (TabBar) findView(R.id.tab_main);
        mTabBar.setTabColorNormal(Color.GRAY);
        mTabBar.setTabColorSelected(Color.BLACK);
        mTabBar.setTabDatas(mTitels, mNormalIcon, mSelectIcon);
        mTabBar.setPaddingBetweenTextAndIcon(Global.dp2px(3));
    }

    @Override
    public void initListener() {
        setTabBarSelectListener();
        setViewPagerSlidingListener();
    }

    private void setViewPagerSlidingListener() {

    }

    private void setTabBarSelectListener() {
        mTabBar.setOnTabSelectedListener(new TabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                showFragment(position);
            }
        });
    }


    /**
     * Positions 0 to 4 map to the entries of fragmentList in order. Each call replaces the
     * fragment in the frame without moving the tab highlight, since the tab bar itself calls this.
     */
    public void showFragment(int position) {
        fragment = null;
        switch (position) {
            case 0:
                fragment = fragmentList.get(0);
                break;
            case 1:
                fragment = fragmentList.get(1);
                break;
            case 2:
                fragment = fragmentList.get(2);
                break;
            case 3:
                fragment = fragmentList.get(3);
                break;
            case 4:
                fragment = fragmentList.get(4);
                break;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_main, fragment);
        transaction.commit();
    }


    @Override
    public void initData() {

    }




    @Override
    public void onClick(View v) {

    }

    /**
     * Takes id straight as an index into fragmentList, so only 0 to 4 are valid. Unlike
     * showFragment, it also selects the matching tab.
     */
    public void skipTofirstFragment(int id) {
        fragment = fragmentList.get(id);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_main, fragment);
        transaction.commit();
        mTabBar.setTabSelected(id);

    }

    /**
     * Delivered on the main thread. The switch is put off until onResume, which runs when this
     * activity comes back to the front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipToShoppingBags(FromGoodsDetailToBags fromGoodsDetailToBags) {
        skip = fromGoodsDetailToBags.isSkip();
    }

    public CategoryFragment getCategoryFragment() {
        return categoryFragment;
    }

    public ShoppingBagFragment getShoppingBagFragment() {
        return shoppingBagFragment;
    }

    public NewGoodsFragment getnewGoodsFragment() {
        return newGoodsFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity, so events posted while it is in the
        // background still set the flag.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (skip) {
            // Index 3 is the shopping-bag tab.
            skipTofirstFragment(3);
            skip = false;
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getNetworkConn();
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        super.onSucceccData(requestType, msg);
        if ("get_version".equals(requestType)) {
            String obj = (String) msg.obj;
            if (obj != null) {
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    int status = jsonObject.getInt("status");
                    // getJSONObject throws when "data" is missing. The outer catch then ends the
                    // check with no dialog.
                    JSONObject aData = jsonObject.getJSONObject("data");
                    if (status == 10){
                        if (aData != null) {
                            aData = jsonObject.getJSONObject("data");
                            int versioncode = PreferencesUtils.getInt(this, "VERSIONCODE");
                            JSONObject d = aData;
                            int code = d.getInt("version");
                            // Shows the dialog only when the server version is higher than the
                            // stored code; for example, stored 5 and server 6 shows it, while 6
                            // and 6 does not.
                            if (code > versioncode) {
                                MApp.readyUpData = true;
                                UpdateAppDialog dialog = new UpdateAppDialog(this, aData);
                                try {
                                    // A true "isForceUpdate" makes the dialog impossible to
                                    // cancel. If the key is missing, the inner catch still lets
                                    // the dialog show as cancelable.
                                    if (d.getBoolean("isForceUpdate")){
                                        dialog.setCancelable(false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dialog.show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Milliseconds allowed between the two back presses that exit.
     */
    long waitTime = 2000;
    /**
     * Starts at 0, so the first press always shows the toast.
     */
    long touchTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A press 2000 ms or more after the last recorded one shows the toast and restarts the
        // window. For example, presses at 10000 and 11500 exit, while presses at 10000 and 12500
        // show the toast twice.
        if ((currentTime - touchTime) >= waitTime) {
            Toast.makeText(Global.mContext, "再按一次退出云裳会", Toast.LENGTH_SHORT).show();
            touchTime = currentTime;
        } else {
            finish();
        }
    }

    public void showDiaLog() {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.alert_dialog);
        View view = View.inflate(this, R.layout.pay_off_dialog, null);
        ImageView imageCancel = (ImageView) view.findViewById(R.id.image_cancel);
        ImageView image_rouse = (ImageView) view.findViewById(R.id.image_rouse);
        // Copies the resource bitmap into a new bitmap of the same size and config. Drawing it
        // through a clamped shader as a rounded rectangle with a 30-pixel radius gives it rounded
        // corners.
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.meiguihong1211);
        Bitmap mbitmap = drawable.getBitmap();
        Bitmap imageRadius = Bitmap.createBitmap(mbitmap.getWidth(), mbitmap.getHeight(),mbitmap.getConfig());
        Canvas canvas = new Canvas(imageRadius);
        Paint mpaint = new Paint();
        mpaint.setAntiAlias(true);
        mpaint.setShader(new BitmapShader(mbitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0,0, mbitmap.getWidth(),mbitmap.getHeight()),30,30,mpaint);
        image_rouse.setImageBitmap(imageRadius);
        dialog.setContentView(view);
        dialog.show();
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK opens the rounded-image dialog.
        if (requestCode == 1){
            if (resultCode == this.RESULT_OK){
                showDiaLog();
            }
        }
    }
}
