/*
 * Shows the home screen as one vertical list built from several network replies, plus category
 * tabs, a search entry and a camera scan button. Loading is a chain: the ad reply starts a fresh
 * section list, homeContent then appends six content sections through Retrofit, and only then is
 * the first products page requested, whose reply appends one more element and ends the refresh.
 * Pull-to-refresh restarts the chain, and load-more appends further product pages to the same
 * list. The scan button asks for camera permission through MPermissions; a returned vipUrl opens
 * ZhuCeActivity, and coming back from it fetches the user's VIP flag into MApp.isVip.
 */
package com.pritanor.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.annotation.Keep;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jimi_wu.ptlrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.jimi_wu.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.jimi_wu.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.model.bean.MainAdBean;
import com.pritanor.model.bean.ProductsListBean;
import com.pritanor.model.bean.UserShoppingInfoBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.model.protocal.RetrofitManager;
import com.pritanor.presenter.HomePresenter;
import com.pritanor.view.activity.ChildCategoryActivity;
import com.pritanor.view.activity.SaoYiSaoActivity;
import com.pritanor.view.activity.SearchActivity;
import com.pritanor.view.activity.ZhuCeActivity;
import com.pritanor.view.adapter.HomeAdapter;
import com.pritanor.view.widget.NewAnimation;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

import mapp.MApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class HomeFragment extends BaseFragment {
    private View view;
    private AutoLoadRecyclerView rvFragmentHome;
    private LinearLayout llSearchFragmentHome;
    private TabLayout tablayoutHomeFragment;
    private ImageView ivScan;
    private AppBarLayout appbarLayout;
    private HomePresenter mHomePresenter = new HomePresenter(this);
    /**
     * Tab positions follow this order and must match the cases in startTabActivity.
     */
    private String[] tabTitle = new String[]{"女装", "男装", "包袋", "全球购", "鞋履", "配饰"};
    private HomeAdapter mHomeAdapter;
    /**
     * Raw list of mixed beans in display order: the ad bean if it has items, six content sections,
     * then one ProductsListBean per loaded page; the adapter receives this same list.
     */
    private ArrayList arrayList;
    /**
     * Set when load-more starts, so an empty products page ends paging only during load-more and
     * not during a refresh.
     */
    private boolean loadmore;
    private CommonProtocol mCommonProtocol;
    private static final int GET_VIP_CODE = 1;
    /**
     * Request code of the sign-up screen opened from a scanned link; any result for it re-reads
     * VIP status.
     */
    private static final int REQUEST_CODE_GET_VIP_INFO = 101;
    /**
     * Must equal the value switched on in HomeFragment$$PermissionProxy and the annotation
     * arguments below.
     */
    private final static int REQUECT_CODE_CAMERA = 100;
    /**
     * Request code of the scanner activity, whose RESULT_OK carries the vipUrl extra.
     */
    public final static int REQUEST_CODE = 111;
    private static final int REQUEST_CODE_SHOW_TIME = 112;

    private TextView textView;
    private Button btnHomeVipZhuce;
    private TextView tvHomeVipXieyi;

    FloatingActionButton fab_top;
    public SpringView springviewFragmentHome;
    private String msg1 = "立即注册登录成为VIP会员";
    private String msg2 = "立即成为VIP会员";
    public boolean isRefresh = false;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        rvFragmentHome = (AutoLoadRecyclerView) findView(R.id.rv_fragment_home);
        fab_top = (FloatingActionButton) findView(R.id.fab_top);
        llSearchFragmentHome = (LinearLayout) findView(R.id.ll_search_fragment_home);
        tablayoutHomeFragment = (TabLayout) findView(R.id.tablayout_home_fragment);
        ivScan = (ImageView) findView(R.id.iv_scan);
        initRecyclerView();
        initTopBar();
        initTabLayout();
        appbarLayout = (AppBarLayout) findView(R.id.appbar_layout);
    }

    public void onFinish() {
        springviewFragmentHome.onFinishFreshAndLoad();
    }

    private void initTabLayout() {
        // Tabs are added in array order, so tab position i shows tabTitle[i].
        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tab = tablayoutHomeFragment.newTab();
            tab.setText(tabTitle[i]);
            tablayoutHomeFragment.addTab(tab);
        }
    }

    private void initTopBar() {
        Global.setStatusBarColor(mActivity, Color.WHITE);
    }

    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Global.mContext, LinearLayoutManager.VERTICAL, false);
        rvFragmentHome.setLayoutManager(layoutManager);
        rvFragmentHome.setRefreshViewCreator(new NewAnimation());
        // Starts with no data; setDatas fills it once replies arrive.
        mHomeAdapter = new HomeAdapter(mActivity, null);
        rvFragmentHome.setAdapter(mHomeAdapter);
        rvFragmentHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                mHomePresenter.getMainADBean();
                rvFragmentHome.setNoMore(false);
            }
        });

        rvFragmentHome.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // The skip count is not used here; the flag tells the products reply that this
                // request came from load-more.
                loadmore = true;
                mHomePresenter.getMoreProductsListBean();
            }
        });
    }

    @Override
    public void initListener() {
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome arrives through the generated proxy at requestCameraSuccess or
                // requestCameraFailed, both tagged with this request code.
                MPermissions.requestPermissions(HomeFragment.this, REQUECT_CODE_CAMERA, Manifest.permission.CAMERA);
            }
        });
        llSearchFragmentHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SearchActivity.class);
                startActivity(intent);
            }
        });
        Utils.gotoTop(fab_top, rvFragmentHome);

        // Reselection is handled as well because tapping the already selected tab does not fire
        // onTabSelected, so that tab would otherwise open nothing.
        tablayoutHomeFragment.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                startTabActivity(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                startTabActivity(position);
            }
        });
    }

    /**
     * Maps a tab position to a display name and category id; the ids are not in position order,
     * for example position 3 sends 446 and position 4 sends 3, and a position outside 0 to 5
     * starts nothing.
     */
    private void startTabActivity(int position) {
        Intent intent = new Intent(getActivity(), ChildCategoryActivity.class);
        switch (position) {
            case 0:
                intent.putExtra("childCategory", "女装");
                intent.putExtra("catId", 1);
                startActivity(intent);
                break;
            case 1:
                intent.putExtra("childCategory", "男装");
                intent.putExtra("catId", 2);
                startActivity(intent);
                break;
            case 2:
                intent.putExtra("childCategory", "包袋");
                intent.putExtra("catId", 4);
                startActivity(intent);
                break;
            case 3:
                intent.putExtra("childCategory", "全球购");
                intent.putExtra("catId", 446);
                startActivity(intent);
                break;
            case 4:
                intent.putExtra("childCategory", "鞋履");
                intent.putExtra("catId", 3);
                startActivity(intent);
                break;
            case 5:
                intent.putExtra("childCategory", "配饰");
                intent.putExtra("catId", 5);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        // Starts the load chain; the remaining requests follow from the ad reply.
        mHomePresenter.getMainADBean();
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        if (requestType.equals("mainad")) {
            // The ad reply starts a new list, so earlier sections and product pages are dropped on
            // refresh.
            arrayList = new ArrayList();
            arrayList.clear();
            MainAdBean mainAdBean = (MainAdBean) msg.obj;
            // The ad bean is kept only when it has at least one item; homeContent is called either
            // way.
            if (mainAdBean.getData().getList().size() > 0) {
                arrayList.add(mainAdBean);
            }
            homeContent();
        }

        if (requestType.equals("products_list_type")) {
            ProductsListBean productsListBean = (ProductsListBean) msg.obj;
            // Each non-empty page becomes one more list element, and the whole list is handed to
            // the adapter again.
            if (productsListBean.getData().getList().size() > 0) {
                arrayList.add(productsListBean);
                mHomeAdapter.setDatas(arrayList);
                rvFragmentHome.completeRefresh(500);
                rvFragmentHome.completeLoad();
            } else {
                // An empty page ends the refresh; only during load-more does it also set no-more
                // and clear the flag, so an empty first page after a refresh leaves load-more
                // enabled.
                rvFragmentHome.completeRefresh();
                if (loadmore) {
                    rvFragmentHome.setNoMore(true);
                    loadmore = false;
                }
            }
        }
        if (requestType.equals("get_user_shopping_info")) {
            UserShoppingInfoBean shoppingInfoBean = (UserShoppingInfoBean) msg.obj;
            boolean isVip = shoppingInfoBean.getData().isIsVip();
            if (isVip) {
                MApp.isVip = true;

            } else {
                MApp.isVip = false;
            }
        }
    }

    public void homeContent() {
        // Retrofit's enqueue runs the request off the main thread and, on Android, delivers these
        // callbacks on the main thread.
        RetrofitManager.getCaiRetrofit().homeContent().enqueue(new Callback<HomeContentBean>() {
            @Override
            public void onResponse(Call<HomeContentBean> call, Response<HomeContentBean> response) {
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    // With status 10, the six sections are appended after the ad bean in a fixed
                    // order, which sets their display order.
                    if (status == 10) {
                        HomeContentBean.DataBean bean = response.body().getData();
                        arrayList.add(bean.getWeeklyBestAd());
                        arrayList.add(bean.getCrowd());
                        arrayList.add(bean.getDesigList());
                        arrayList.add(bean.getTopicList());
                        arrayList.add(bean.getDesigMall());
                        arrayList.add(bean.getHotSaleAds());

                        mHomeAdapter.setDatas(arrayList);

                        // Returning here skips the completion calls below, so the refresh
                        // indicator stays until the products reply or a failure ends it.
                        mHomePresenter.getProductsListBean();
                        return;
                    }
                }
                // A reply without a body or with any other status ends refresh and load without a
                // message.
                rvFragmentHome.completeRefresh();
                rvFragmentHome.completeLoad();
            }

            @Override
            public void onFailure(Call<HomeContentBean> call, Throwable t) {
                // A network failure ends both indicators and shows the exception message as a
                // toast.
                rvFragmentHome.completeRefresh();
                rvFragmentHome.completeLoad();
                Toast.makeText(mActivity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Re-sends the cached list to the adapter when it holds anything, and clears isRefresh; an
     * empty or never-loaded list leaves the adapter unchanged.
     */
    public void refreshData() {
        isRefresh = false;
        if (arrayList != null && arrayList.size() > 0) {
            mHomeAdapter.setDatas(arrayList);
        }

    }

    @Override
    public void onFailData(String requestType, String str) {
        // Every failed request reported here ends both indicators and shows the given message.
        rvFragmentHome.completeRefresh();
        rvFragmentHome.completeLoad();
        Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The white status bar is reapplied each time the fragment starts.
        initTopBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A null data intent is ignored; a blank vipUrl shows a parse-failure toast;
                // otherwise the trimmed link opens ZhuCeActivity for result 101.
                String vipUrl = data.getStringExtra("vipUrl");
                if (!TextUtils.isEmpty(vipUrl)) {
                    Intent intent = new Intent(mActivity, ZhuCeActivity.class);
                    intent.putExtra("vipUrl", vipUrl.trim());
                    startActivityForResult(intent, REQUEST_CODE_GET_VIP_INFO);
                } else {
                    Toast.makeText(mActivity, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
        //从会员页面回到首页时，重新获取用户是否是vip
        if (requestCode == REQUEST_CODE_GET_VIP_INFO) {
            // This runs for any result code, including a cancelled sign-up.
            getUseInfo();
        }
        if (requestCode == REQUEST_CODE_SHOW_TIME && resultCode == Activity.RESULT_OK) {
            if (mHomeDialog.isShowing()) {
                mHomeDialog.dismiss();
            }
        }
    }

    private void getUseInfo() {
        // A new protocol object is created on every call, and the fragment is passed as the reply
        // receiver.
        mCommonProtocol = new CommonProtocol();
        mCommonProtocol.getUserShoppingInfo(this, mActivity);
    }



    @PermissionGrant(REQUECT_CODE_CAMERA)
    public void requestCameraSuccess() {
        // Opens the scanner for REQUEST_CODE; its result is handled in onActivityResult.
        Intent intent = new Intent(mActivity, SaoYiSaoActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    //扫描二维码健权失败回调用的方法
    @PermissionDenied(REQUECT_CODE_CAMERA)
    public void requestCameraFailed() {
        Toast.makeText(mActivity, "请允许云裳会使用相机权限", Toast.LENGTH_SHORT).show();
    }

    private Dialog dialog;
    private View mShowTimeView;
    private ImageView ivShowTime;
    private Dialog mHomeDialog;

    private void showHomeWindow() {
        mHomeDialog = new Dialog(mActivity, R.style.MyDialogStyleBottom);
        mShowTimeView = LayoutInflater.from(Global.mContext).inflate(R.layout.dialog_home_cloth_show, null, false);
        ivShowTime = (ImageView) mShowTimeView.findViewById(R.id.iv_show_time);
        ivShowTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mHomeDialog.setContentView(mShowTimeView);
        Window dialogWindow = mHomeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is sized from screen width alone: on a 1080-pixel-wide screen it is 720 wide
        // and 1123 high (1080 × 1.04 = 1123.2, truncated).
        lp.width = (int) (Global.mScreenWidth * 2.0f / 3);
        lp.height = (int) (Global.mScreenWidth * 1.04);
        mHomeDialog.getWindow().setAttributes(lp);
        mHomeDialog.show();
    }

}
