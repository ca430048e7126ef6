/*
 * Shows the user's VIP membership page. initView binds the views, initListener gives them one
 * shared click listener, and initData asks CommonProtocol for member info. The reply comes back
 * through onSucceccData and fills the page in refreshView. From the page the user can copy the
 * member code or link, open the QR code, share-reward or help screens, or open a share dialog.
 * That dialog sends a Umeng web share to WeChat, WeChat Moments or QQ. QQ first checks storage
 * permission, and a missing grant goes through MPermissions and comes back through the code-1002
 * callbacks.
 */
package com.pritanor.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.VipInfoBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.widget.VipTipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberVipActivity extends BaseActivity {
    private ImageView imagebuttonBack;
    /**
     * Share dialog, replaced by each dialogShow call and null until the first call. The click
     * listener and shareListener always dismiss the most recently created one.
     */
    private Dialog dialog;
    private TextView tvVipMember;
    private TextView tvMemberId;//会员id
    private TextView tvMemberState;//会员状态
    private TextView tvGetYunbi;//我的云币
    private TextView tvGetYundou;//我的云豆
    private TextView tvShareNum;//我的分享
    private TextView tvMyShareReWard;//我的分享奖励
    private TextView tvZhuanShuEeWeiMa;//我的专属二维码
    private TextView tvYiJianCopy;//一键复制
    private TextView tvSharing;
    private TextView tvYiJianAddress;//复制地址
    private TextView relProblem;
    /**
     * Created on first use in initData and reused if initData runs again.
     */
    private CommonProtocol mCommonProtocol;
    /**
     * Last member info received. refreshView reads it only after onSucceccData has checked that
     * getData() is non-null.
     */
    private VipInfoBean vipInfoBean;
    private CircleImageView civUserIcon;//头像
    /**
     * Member code shown on the page. Its trimmed text is also the value appended to the share link
     * and the text copied by copyVipCode.
     */
    private TextView vipCode;
    /**
     * Member link shown on the page. copyVipUrl copies it and getErWeiMa passes it to the QR
     * screen.
     */
    private TextView tvVipUrl;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_membervip;
    }

    @Override
    public void initView() {
        Global.moveViewUp(this);
        Global.setStatusBarColor(MemberVipActivity.this, 0);
        imagebuttonBack = ((ImageView) findViewById(R.id.imagebutton_back));
        tvVipMember = (TextView) findViewById(R.id.vip_member);
        tvMemberId = ((TextView) findViewById(R.id.tv_memberid));
        tvMemberState = ((TextView) findViewById(R.id.tv_memberstate));
        tvGetYunbi = ((TextView) findViewById(R.id.tv_getyunbi));
        tvGetYundou = ((TextView) findViewById(R.id.tv_getyundou));
        tvShareNum = ((TextView) findViewById(R.id.tv_sharenum));
        tvMyShareReWard = ((TextView) findViewById(R.id.tv_mysharereward));
        tvZhuanShuEeWeiMa = ((TextView) findViewById(R.id.tv_zhuanshuerweima));
        tvYiJianCopy = (TextView) findViewById(R.id.tv_yijiancopy);
        tvYiJianAddress = ((TextView) findViewById(R.id.tv_yijianfuzhiaddress));
        civUserIcon = ((CircleImageView) findViewById(R.id.civ_user_icon));
        vipCode = ((TextView) findViewById(R.id.vip_code));
        tvVipUrl = ((TextView) findViewById(R.id.tv_vip_url));
        relProblem = ((TextView) findViewById(R.id.rel_problem));
        tvSharing = (TextView) findViewById(R.id.text_sharing);
    }

    /**
     * One listener serves both the page views, wired in initListener, and the share dialog views,
     * wired in dialogShow, and dispatches on view id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
//                返回
                case R.id.imagebutton_back:
                    finish();
                    break;
                // Tapping the dialog's outer layout closes it. layout_content also uses this
                // listener but matches no case, so a tap there does nothing.
                case R.id.layout:
                    dialog.dismiss();
                    break;
//                我的分享奖励
                case R.id.tv_mysharereward:
                    enterMemberType();
                    break;
//                专属二维码
                case R.id.tv_zhuanshuerweima:
                    getErWeiMa();
                    break;
//                一键复制会员码
                case R.id.tv_yijiancopy:
                    copyVipCode();
                    break;
//                一键复制地址
                case R.id.tv_yijianfuzhiaddress:
                    copyVipUrl();
                    break;
                case R.id.rel_problem:
                    // Opens the help screen with type 3.
                    startActivity(new Intent(MemberVipActivity.this, CommonProblemsActivity.class).putExtra("type",3));
                    break;
                case R.id.text_sharing:
                    dialogShow();
                    break;
                case R.id.image_cancel://直接关闭分享界面
                    dialog.dismiss();
                    break;
                case R.id.image_weixin://微信分享
                    shareAction(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.image_pengyouquan:
                    shareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                // QQ sharing goes through the storage permission check in getPermission instead of
                // sharing straight away.
                case R.id.image_qq:
                    getPermission();
                    break;

            }
        }
    };
    /**
     * Only a successful share closes the share dialog. An error or a cancel just shows a toast and
     * leaves the dialog open for another platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MemberVipActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MemberVipActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MemberVipActivity.this, "取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Only the page views are wired here. The dialog buttons get the same listener when dialogShow
     * builds them.
     */
    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(mClickListener);
        tvMyShareReWard.setOnClickListener(mClickListener);
        tvZhuanShuEeWeiMa.setOnClickListener(mClickListener);
        tvYiJianCopy.setOnClickListener(mClickListener);
        tvYiJianAddress.setOnClickListener(mClickListener);
        relProblem.setOnClickListener(mClickListener);
        tvSharing.setOnClickListener(mClickListener);
    }

    /**
     * Builds a web share whose link ends with the trimmed text of vipCode, with a fixed title and
     * description and the bundled logo as thumbnail. The result is reported to shareListener.
     */
    private void shareAction(SHARE_MEDIA share_media) {
        UMImage image = new UMImage(this, R.mipmap.sharing_logo);//资源文件
        UMWeb web = new UMWeb("https://www.shop.example/app_share.php?spo_id=" + vipCode.getText().toString().trim());
        web.setTitle("参与分享VIP会员即赠180元礼包！");//标题
        web.setDescription("注册成为VIP会员即可参与商品返现活动，同时获得2990云豆奖励！");//描述
        web.setThumb(image);  //缩略图
        new ShareAction(MemberVipActivity.this)
                .setPlatform(share_media)//传入平台
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets Umeng handle results of share flows that return to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inflates a fresh share dialog on each call and stores it in the dialog field. It then
     * attaches the shared click listener to the outer area, the content area, the cancel button
     * and the three platform buttons before showing it.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void dialogShow() {
        dialog = new Dialog(MemberVipActivity.this, R.style.alert_dialog);
        View view = View.inflate(MemberVipActivity.this, R.layout.sharing_dialog, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout);
        LinearLayout layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
        ImageView image_cancel = (ImageView) view.findViewById(R.id.image_cancel);
        ImageView image_weixin = (ImageView) view.findViewById(R.id.image_weixin);
        ImageView image_pengyouquan = (ImageView) view.findViewById(R.id.image_pengyouquan);
        ImageView image_qq = (ImageView) view.findViewById(R.id.image_qq);
        linearLayout.setOnClickListener(mClickListener);
        layout_content.setOnClickListener(mClickListener);
        image_cancel.setOnClickListener(mClickListener);
        image_weixin.setOnClickListener(mClickListener);
        image_pengyouquan.setOnClickListener(mClickListener);
        image_qq.setOnClickListener(mClickListener);
        dialog.setContentView(view);
        dialog.show();
    }

    //复制地址
    private void copyVipUrl() {
        // Copies whatever tvVipUrl shows when tapped, which is the layout text until refreshView
        // has run.
        String cotent = tvVipUrl.getText().toString().trim();
        putTextIntoClip(Global.mContext, cotent);
    }

    //复制专属会员码
    private void copyVipCode() {
        // Copies the trimmed member code set by refreshView.
        String cotent = vipCode.getText().toString().trim();
        putTextIntoClip(Global.mContext, cotent);
    }

    /**
     * 放入剪切板
     */
    public void putTextIntoClip(Context context, String cotent) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 保存内容到剪贴板
        clipboard.setText(cotent);
    }

    //生成专属二维码
    private void getErWeiMa() {
        // The QR screen receives the member link under the key "zxing".
        String cotent = tvVipUrl.getText().toString().trim();
        Intent intent = new Intent(this, MemberErWeiMa.class);
        intent.putExtra("zxing", cotent);
        startActivity(intent);
    }

    //进入我的分享奖励
    private void enterMemberType() {
        // Passes the untrimmed text of tvMemberId, which refreshView sets to the same code as
        // vipCode, under the key "vipCode".
        Intent intent = new Intent(this, MemberTypeActivity.class).putExtra("vipCode", tvMemberId.getText().toString());
        startActivity(intent);
    }

    @Override
    public void initData() {
        // Keeps one protocol object for the life of the activity.
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        // Passes this activity as the callback. onSucceccData handles the reply tagged "vip_info".
        mCommonProtocol.getVipMember(this, MemberVipActivity.this);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // Other request types are ignored, and a reply without a data block leaves the page as
        // laid out.
        if (requestType.equals("vip_info")) {
            vipInfoBean = (VipInfoBean) msg.obj;
            if (vipInfoBean.getData()!=null) {
                refreshView();
            }
        }
    }

    /**
     * Fills in the avatar, user name, tvGetYunbi, tvGetYundou, share count, the member code in
     * both vipCode and tvMemberId, and the link. Numeric values get + "" so setText receives a
     * String; an int passed to setText would be read as a resource id.
     */
    private void refreshView() {
        VipInfoBean.DataBean data = vipInfoBean.getData();
        // The avatar loads only when a head image is given; otherwise the layout's default image
        // stays.
        if(data.getHeadImg()!=null) {
            //        头像显示
            ImageLoader.imageLoaderHead(civUserIcon, vipInfoBean.getData().getHeadImg());
        }

        //        用户名
        tvMemberState.setText(data.getUsername());
//                我的云币
        tvGetYunbi.setText(data.getUserMoney() + "");
//        我的云豆
        tvGetYundou.setText(data.getPayPoints() + "");
//        我的分享
        tvShareNum.setText(data.getShareCount() + "");
        //        专属会员id
        vipCode.setText(data.getVipCode() + "");
//        专属地址
        tvVipUrl.setText(data.getVipUrl());
//        会员id
        tvMemberId.setText(data.getVipCode() + "");
//        到期时间
        if (data.getDeadline() != null) {
            // A local reminder dialog, separate from the share dialog field. It appears whenever
            // any deadline is present, not only close to expiry.
            final VipTipDialog dialog = new VipTipDialog(MemberVipActivity.this);
            dialog.txtTime.setText("您的VIP会员将于" + data.getDeadline() + "到期。\n请您及时续费，乐享VIP特权。");
            dialog.txtVipBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the renewal screen, then dismisses the reminder and finishes this
                    // page, so the dialog does not outlive the activity.
                    Intent intent = new Intent(MemberVipActivity.this, MemberVipXufeiActivity.class);
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE. If it is already granted, it shares to QQ at once. Otherwise
     * MPermissions requests GoodsDetailActivity.PERMISSIONS_STORAGE under code 1002, and the share
     * waits for requestSdcardSuccess.
     */
    public void getPermission() {
        int permission = ActivityCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            MPermissions.requestPermissions(MemberVipActivity.this, 1002, GoodsDetailActivity.PERMISSIONS_STORAGE);
        } else {
            shareAction(SHARE_MEDIA.QQ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches by request code through
        // MemberVipActivity$$PermissionProxy to the 1002 handlers below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 申请成功
     */
    @PermissionGrant(1002)
    public void requestSdcardSuccess() {
        // Runs the same QQ share that getPermission starts when the permission was already held.
        shareAction(SHARE_MEDIA.QQ);
    }

    @PermissionDenied(1002)
    public void requestSdcardFailed() {
        // A denial only shows a toast and leaves the share dialog open.
        Toast.makeText(this, "请允许示例商城使用存储权限", Toast.LENGTH_SHORT).show();
    }
}
