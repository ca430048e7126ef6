/*
 * Shows the member center: account figures, order-status badges and shortcuts to the order,
 * refund, wallet, VIP, bank card, follow and address screens. Login state is just a non-empty
 * "sp_token" preference. onResume either resets the view to a logged-out look or calls
 * getUserInfo, whose shopping-info request is answered in onSucceccData or onFailData. A success
 * stores the data, sets isVip and, when data is present, calls refreshView. A failure clears the
 * token and opens login. Every shortcut click passes through one listener that sends logged-out
 * users to login first.
 */
package com.pritanor.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.common.util.LogUtils;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.model.bean.UserShoppingInfoBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.activity.AddressManagerActivity;
import com.pritanor.view.activity.AttentionActivity;
import com.pritanor.view.activity.LoginActivity;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.activity.MemberVipActivity;
import com.pritanor.view.activity.MemberVipXufeiActivity;
import com.pritanor.view.activity.MyBankCardListActivity;
import com.pritanor.view.activity.MyOrderActivity;
import com.pritanor.view.activity.MyWalletActivity;
import com.pritanor.view.activity.RefundActivity;
import com.pritanor.view.activity.SettingActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import mapp.MApp;

public class MenberCenterFragment extends BaseFragment {

    /**
     * Request code for the VIP activity started from the ll_vip click when isVip is false. It is
     * started through the host activity's startActivityForResult, so the result reaches that
     * activity's onActivityResult, not this fragment's.
     */
    public static final int REQUESTCODE_XVFEI = 1;
    private CommonProtocol mCommonProtocol;

    private View llShare;
    private TextView tvMoney;
    private TextView tvJifen;
    private TextView tvCoupon;
    private TextView tvHuiyuan;
    private TextView tvMyOrder;
    private TextView tvLogin;
    private TextView tvCountDaifakuan;
    private TextView tvCountDaifahuo;
    private TextView tvCountDaishouhuo;
    private TextView tvCountDaipinjia;
    private TextView tvCountTuikuan;
    private RelativeLayout rllDrder;
    private RelativeLayout rllDaifukuan;
    private RelativeLayout rllDaifahuo;
    private RelativeLayout rllDaishouhuo;
    private RelativeLayout rllDaipinjia;
    private RelativeLayout rllTuikuan;
    private View llMyWallet;
    private View llVip;
    public View   txt_guangzhu;
    private View llBankCard;
    private View llAttention;
    private CircleImageView civUserIcon;
    private ImageView ivSettingFragmentMenberCenter;
    private RelativeLayout rllSelected;
    private LinearLayout linIsVip;
    private RelativeLayout ivVipIcon;
    private ScrollView scrollViewMenberCenter;

    /**
     * Shared by every shortcut view bound in initListener. With no token, any click, including one
     * on tv_login, opens login. When logged in, tv_login has no case and a click on it does
     * nothing.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkLoginStata()) {
                switch (v.getId()) {
                    case R.id.rll_order:
                        getMyOrder();
                        break;
                    case R.id.rll_daifukuan:
                        skipToMyOrderActivityDaifukuan();
                        break;
                    case R.id.rll_daifahuo:
                        skipToMyOrderActivityDaifahuo();
                        break;
                    case R.id.rll_daishouhuo:
                        skipToMyOrderActivityDaishouhuo();
                        break;
                    case R.id.rll_daipinjia:
                        skipToMyOrderActivityDaipinjia();
                        break;
                    case R.id.rll_tuikuan:
                        skipToRefundListActivity();
                        break;
                    case R.id.ll_my_wallet:
                        erterMallet();
                        break;
                    case R.id.ll_vip:
                        // isVip is set from the last successful shopping-info response and reset
                        // to false on a logged-out resume, so this choice follows the latest
                        // loaded account.
                        if (isVip) {
                            memberVip();
                        } else {
                            memberVipXufei();
                        }
                        break;
                    case R.id.ll_bank_card:
                        erterMyBankCard();
                        break;
                    case R.id.ll_attention:
                        // ll_attention opens AttentionActivity with pos 1 and txt_guangzhu opens
                        // it with pos 0.
                        attention(1);
                        break;
                    case R.id.txt_guangzhu:
                        attention(0);
                        break;
                    case R.id.ll_share:
                        startActivity(new Intent(mActivity, AddressManagerActivity.class));
                        break;
                }
            } else {
                if (v.getId() == R.id.tv_login) {
                    login();
                } else {
                    login();
                }
            }
        }
    };
    /**
     * Set in onSucceccData and cleared in onResume; it decides both the ll_vip target and whether
     * linIsVip is visible.
     */
    private boolean isVip = false;
    /**
     * Last shopping-info payload. It is read only by refreshView, which runs only after this field
     * has been checked for non-null.
     */
    private UserShoppingInfoBean.DataBean data;
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_menber_center;
    }

    @Override
    public void initView() {
        rllSelected = (RelativeLayout) findView(R.id.rll_selected);
        ivSettingFragmentMenberCenter = (ImageView) findView(R.id.iv_setting_fragment_menber_center);

        linIsVip = (LinearLayout) findView(R.id.lin_is_vip);
        ivVipIcon = (RelativeLayout) findView(R.id.iv_vip_icon);

        civUserIcon = (CircleImageView) findView(R.id.civ_user_icon);
        tvLogin = (TextView) findView(R.id.tv_login);

        tvMoney = (TextView) findView(R.id.tv_money);
        tvJifen = (TextView) findView(R.id.tv_jifen);
        tvCoupon = (TextView) findView(R.id.tv_coupon);
        llMyWallet = findView(R.id.ll_my_wallet);
        llVip = findView(R.id.ll_vip);
        txt_guangzhu = findView(R.id.txt_guangzhu);
        llBankCard = findView(R.id.ll_bank_card);
        llAttention = findView(R.id.ll_attention);
        llShare = findView(R.id.ll_share);

        tvMyOrder = (TextView) findView(R.id.tv_my_order);
        tvCountDaifakuan = (TextView) findView(R.id.tv_count_daifakuan);
        tvCountDaifahuo = (TextView) findView(R.id.tv_count_daifahuo);
        tvCountDaishouhuo = (TextView) findView(R.id.tv_count_daishouhuo);
        tvCountDaipinjia = (TextView) findView(R.id.tv_count_daipinjia);
        tvCountTuikuan = (TextView) findView(R.id.tv_count_tuikuan);
        rllDrder = (RelativeLayout) findView(R.id.rll_order);
        rllDaifukuan = (RelativeLayout) findView(R.id.rll_daifukuan);
        rllDaifahuo = (RelativeLayout) findView(R.id.rll_daifahuo);
        rllDaishouhuo = (RelativeLayout) findView(R.id.rll_daishouhuo);
        rllDaipinjia = (RelativeLayout) findView(R.id.rll_daipinjia);
        rllTuikuan = (RelativeLayout) findView(R.id.rll_tuikuan);
        tvHuiyuan = (TextView) findView(R.id.tv_huiyuan);
        scrollViewMenberCenter = (ScrollView) findView(R.id.scrollView_menber_center);
    }

    @Override
    public void initListener() {
        llShare.setOnClickListener(mClickListener);
        tvLogin.setOnClickListener(mClickListener);
        rllDrder.setOnClickListener(mClickListener);
        llVip.setOnClickListener(mClickListener);
        txt_guangzhu.setOnClickListener(mClickListener);
        llAttention.setOnClickListener(mClickListener);
        rllDaifukuan.setOnClickListener(mClickListener);
        rllDaifahuo.setOnClickListener(mClickListener);
        rllDaishouhuo.setOnClickListener(mClickListener);
        rllDaipinjia.setOnClickListener(mClickListener);
        rllTuikuan.setOnClickListener(mClickListener);
        llMyWallet.setOnClickListener(mClickListener);
        llBankCard.setOnClickListener(mClickListener);
        // The customer-service button works logged in or out. It adds name and avatar to the
        // client info only when MApp.userInfo has a non-empty username, and otherwise sends an
        // empty map.
        mRoot.findViewById(R.id.img_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> clientInfo = new HashMap<String, String>();
                if (MApp.userInfo != null && !TextUtils.isEmpty(MApp.userInfo.getUsername())) {
                    clientInfo.put("name", MApp.userInfo.getUsername()); // 用户名
                    clientInfo.put("avatar", MApp.userInfo.getHeadImg()); // 头像地址
                }
                Intent intent = new MQIntentBuilder(getActivity()).setClientInfo(clientInfo).build();
                startActivity(intent);
            }
        });
        ivSettingFragmentMenberCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting();
            }
        });

    }

    @Override
    public void initData() {
    }

    /**
     * Does nothing without a token. The protocol is created once and reused, and this fragment is
     * passed as the callback, so the reply arrives as "get_user_shopping_info" in onSucceccData or
     * onFailData.
     */
    public void getUserInfo() {
        if (checkLoginStata()) {
            LogUtils.d("4");
            if (mCommonProtocol == null) {
                mCommonProtocol = new CommonProtocol();
            }
            mCommonProtocol.getUserShoppingInfo(this, mActivity);
        }
    }


    private void skipToRefundListActivity() {
        Intent intent = new Intent(mActivity, RefundActivity.class);
        startActivity(intent);
    }


    private void erterMyBankCard() {
        Intent intent = new Intent(mActivity, MyBankCardListActivity.class);
        startActivity(intent);
    }

    private void erterMallet() {
        Intent intent = new Intent(mActivity, MyWalletActivity.class);
        startActivity(intent);
    }

    private void skipToMyOrderActivityDaipinjia() {
        Intent intent = new Intent(mActivity, MyOrderActivity.class);
        // MyOrderActivity gets currentItemId 1 to 4 from the four status shortcuts. The plain
        // order entry in getMyOrder sends no extra.
        intent.putExtra("currentItemId", 4);
        startActivity(intent);
    }

    private void skipToMyOrderActivityDaishouhuo() {
        Intent intent = new Intent(mActivity, MyOrderActivity.class);
        intent.putExtra("currentItemId", 3);
        startActivity(intent);
    }

    private void skipToMyOrderActivityDaifahuo() {
        Intent intent = new Intent(mActivity, MyOrderActivity.class);
        intent.putExtra("currentItemId", 2);
        startActivity(intent);
    }

    private void skipToMyOrderActivityDaifukuan() {
        Intent intent = new Intent(mActivity, MyOrderActivity.class);
        intent.putExtra("currentItemId", 1);
        startActivity(intent);
    }

    private void memberVip() {
        Intent intent = new Intent(mActivity, MemberVipActivity.class);
        startActivity(intent);
    }

    private void memberVipXufei() {
        Intent intent = new Intent(mActivity, MemberVipXufeiActivity.class);
        getActivity().startActivityForResult(intent, REQUESTCODE_XVFEI);
    }

    private void attention(int pos) {
        Intent intent = new Intent(mActivity, AttentionActivity.class).putExtra("pos", pos);
        startActivity(intent);
    }

    private void getMyOrder() {
        Intent intent = new Intent(mActivity, MyOrderActivity.class);
        startActivity(intent);
    }

    private void setting() {
        Intent intent = new Intent(mActivity, SettingActivity.class);
        startActivity(intent);
    }

    private void login() {
        // Guard for a fragment that is not attached, where startActivity would throw. This matters
        // because login() is also reached from the asynchronous onFailData.
        if (isAdded()) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        }
    }


    /**
     * TextUtils.isEmpty treats a null and an empty token alike, so a missing preference and the
     * empty string written by onFailData both count as logged out.
     */
    private boolean checkLoginStata() {
        String token = PreferencesUtils.getString(Global.mContext, "sp_token");
        return !TextUtils.isEmpty(token);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        if (requestType.equals("get_user_shopping_info")) {
            UserShoppingInfoBean shoppingInfoBean = (UserShoppingInfoBean) msg.obj;
            data = shoppingInfoBean.getData();
            // MApp.userInfo is overwritten even when getData() is null. The customer-service click
            // reads that shared field, so it then sends no client info.
            MApp.userInfo = shoppingInfoBean.getData();
            if (data != null) {
                isVip = data.isIsVip();
                refreshView();
            }
        }
    }

    /**
     * Fills the figures and badges from data. A badge is shown with its number only when the count
     * is non-zero: getWaitPayCount 3 shows "3" on tvCountDaifakuan, and 0 hides it. The other four
     * badges follow the same rule with the ship, receive, comment and refund counts.
     */
    private void refreshView() {
        tvMoney.setText("" + data.getUserMoney());
        tvJifen.setText("" + data.getPayPoints());
        tvCoupon.setText("" + data.getCouponCount());
        if (data.getWaitPayCount() != 0) {
            tvCountDaifakuan.setVisibility(View.VISIBLE);
            tvCountDaifakuan.setText("" + data.getWaitPayCount());
        } else {
            tvCountDaifakuan.setVisibility(View.GONE);
        }
        if (data.getWaitShipCount() != 0) {
            tvCountDaifahuo.setVisibility(View.VISIBLE);
            tvCountDaifahuo.setText("" + data.getWaitShipCount());
        } else {
            tvCountDaifahuo.setVisibility(View.GONE);
        }
        if (data.getWaitReceiveCount() != 0) {
            tvCountDaishouhuo.setVisibility(View.VISIBLE);
            tvCountDaishouhuo.setText("" + data.getWaitReceiveCount());
        } else {
            tvCountDaishouhuo.setVisibility(View.GONE);
        }
        if (data.getWaitCommentCount() != 0) {
            tvCountDaipinjia.setVisibility(View.VISIBLE);
            tvCountDaipinjia.setText("" + data.getWaitCommentCount());
        } else {
            tvCountDaipinjia.setVisibility(View.GONE);
        }
        if (data.getRefundCount() != 0) {
            tvCountTuikuan.setVisibility(View.VISIBLE);
            tvCountTuikuan.setText("" + data.getRefundCount());
        } else {
            tvCountTuikuan.setVisibility(View.GONE);
        }
        tvLogin.setText(data.getUsername());
        // The VIP tag, hidden while logged out, shows the account's VIP state.
        linIsVip.setVisibility(isVip ? View.VISIBLE : View.GONE);

        // A null head image leaves whatever the avatar view showed before, such as the default set
        // on a logged-out resume.
        if (data.getHeadImg() != null) {
            ImageLoader.imageLoaderHead(civUserIcon, data.getHeadImg());

        }

    }


    @Override
    public void onFailData(String requestType, String error) {
        DialogUtil.dimissDialog();
        // A failed shopping-info request is treated as an invalid session. Writing the empty token
        // makes checkLoginStata false from then on, and the login screen is opened.
        if (requestType.equals("get_user_shopping_info")) {
            PreferencesUtils.putString(Global.mContext, "sp_token", "");
            login();
            LogUtils.d("2");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Scrolls back to the top on pause, so the page starts at the top when shown again.
        scrollViewMenberCenter.smoothScrollTo(0, 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so this screen's status bar colour is restored after other screens
        // change it.
        Global.setStatusBarColor(mActivity, Color.parseColor("#1D2A41"));
        // Logged-out path: the figures go back to "0", all five badges and the VIP tag are hidden,
        // tvLogin gets its fixed logged-out label and the default avatar is loaded.
        if (!checkLoginStata()) {
            isVip = false;
            tvMoney.setText("0");
            tvJifen.setText("0");
            tvCoupon.setText("0");
            tvCountDaifakuan.setVisibility(View.GONE);
            tvCountDaifahuo.setVisibility(View.GONE);
            tvCountDaishouhuo.setVisibility(View.GONE);
            tvCountDaipinjia.setVisibility(View.GONE);
            tvCountTuikuan.setVisibility(View.GONE);
            tvLogin.setText("登录");
            Glide.with(Global.mContext).load(R.mipmap.touxiang).into(civUserIcon);
            linIsVip.setVisibility(View.GONE);
            // MApp.gotoHome sends the user to the host's first tab instead of the login screen. It
            // is cleared here so the next logged-out resume opens login. The cast requires the
            // host to be MainActivity.
            if (MApp.gotoHome) {
                ((MainActivity) getActivity()).skipTofirstFragment(0);
                MApp.gotoHome = false;
            } else {
                login();
                LogUtils.d("3");
            }

        } else {
            getUserInfo();
            LogUtils.d("1");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending posts on mHandler and closes a dialog still shown by DialogUtil, so
        // neither outlives the fragment.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (DialogUtil.isShowing()) {
            DialogUtil.dimissDialog();
        }
    }

}
