/*
 * Full-screen QR scanner that runs the camera preview from onStart to onStop. Each decoded text
 * goes to getVipUrl, whether it comes from the live camera or from a gallery image that is picked
 * after a storage permission grant and then cropped. getVipUrl opens the goods detail screen when
 * the text contains "goods". Otherwise it hands the text back to the caller through setResult and
 * finishes. While registered on EventBus, between onCreate and onDestroy, a FromGoodsDetailToBags
 * event with skip set also closes the screen.
 */
package com.pritanor.view.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.FromGoodsDetailToBags;
import com.pritanor.zxing.ImageCropActivity;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫一扫
 */
@Keep
public class SaoYiSaoActivity extends AppCompatActivity {
    private ImageView imagebuttonBack;
    private QRCodeView mQRCodeView;
    private RelativeLayout rllTitle;
    private static final int REQUEST_CODE = 100;
    /**
     * Set from the first row of the media cursor. If the cursor is empty it keeps its previous
     * value, or null, and that value is still sent to the crop screen.
     */
    private String photo_path;
    private TextView tvPhoto;
    private static final int REQUECT_CODE_READ_EXTERNAL_STORAGE = 101;
    //裁剪图片请求Code
    public static final int CROPIMAGES = 4;
    //扫描回调
    private QRCodeView.Delegate delegate = new QRCodeView.Delegate() {
        // Camera results go straight to getVipUrl. Spotting restarts after 800 ms so the next code
        // can be read.
        @Override
        public void onScanQRCodeSuccess(String result) {
            getVipUrl(result);
            vibrate();
            mQRCodeView.startSpotDelay(800);
        }

        // Camera open errors are ignored here, and onStart also swallows startCamera exceptions.
        @Override
        public void onScanQRCodeOpenCameraError() {
        }
    };
    private ImageView ivFlashlight;
    /**
     * Tracks the flashlight toggle. Only the click handler changes it, so it starts false each
     * time the activity is created.
     */
    private boolean isOpenFlashLight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saoyisao);
        Global.setNoStatusBarFullMode(this);
        Global.StatusBarLightMode(SaoYiSaoActivity.this);
        Global.setStatusBarColor(this, Color.WHITE);
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        tvPhoto = (TextView) findViewById(R.id.tv_photo);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        ivFlashlight = (ImageView) findViewById(R.id.iv_flashlight);
        tvPhoto.setOnClickListener(mClickListener);
        ivFlashlight.setOnClickListener(mClickListener);
        imagebuttonBack.setOnClickListener(mClickListener);
        // The delegate is attached in onCreate, before onStart begins spotting, so every camera
        // decode reaches getVipUrl.
        mQRCodeView.setDelegate(delegate);
        // Paired with unregister in onDestroy so skipToShoppingBags receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A camera start failure is only printed. The scan frame and the spot request below still
        // run.
        try {
            mQRCodeView.startCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mQRCodeView.showScanRect();
        mQRCodeView.startSpotDelay(800);
    }

    @Override
    protected void onStop() {
        // The camera stops whenever the screen is hidden, for example while the gallery or crop
        // screen is open, and onStart reopens it on return.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan frame is shown again after any returning activity, whatever its result.
        mQRCodeView.showScanRect();
        if (resultCode == RESULT_OK) {
            // Gallery flow: query the returned content Uri, read the DATA column of its first row
            // as a file path, then send that path to cropping.
            if (requestCode == REQUEST_CODE) {
                ContentResolver resolver = getContentResolver();
                Uri originalUri = data.getData();
                Cursor cursor = resolver.query(originalUri, null, null, null, null);
                if (cursor.moveToFirst()) {
                    photo_path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                startCrop(photo_path);
                cursor.close();
            }
        }

        // The crop screen's success is recognised by result code 20, not RESULT_OK. Its output
        // path comes in the "path" extra.
        if (requestCode == CROPIMAGES && resultCode == 20) {

            if (data != null) {
                // 获取裁剪后图片的路径
                final String path = data.getStringExtra("path");

                if (!TextUtils.isEmpty(path)) {
                    // File decoding runs on a new worker thread instead of the UI thread. A blank
                    // decode result shows a toast, and anything else goes to getVipUrl.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String result = QRCodeDecoder.syncDecodeQRCode(path);
                            if (TextUtils.isEmpty(result)) {
                                Global.showToast("未识别的二维码");
                            } else {
                                getVipUrl(result);

                            }
                        }
                    }).start();

                }

            }

        }
    }

    //裁剪图片
    public void startCrop(String path) {
        // Launches ImageCropActivity with the source path and a false "flag" extra. The reply
        // arrives in onActivityResult under CROPIMAGES.
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.putExtra("flag", false);
        intent.setClass(this, ImageCropActivity.class);
        startActivityForResult(intent, CROPIMAGES);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back finishes the screen. The photo text asks for storage permission, and its
            // outcome returns through the permission proxy. The flashlight icon flips
            // isOpenFlashLight and switches the light to match.
            switch (v.getId()) {
                case R.id.imagebutton_back:
                    finish();
                    break;
                case R.id.tv_photo:
                    MPermissions.requestPermissions(SaoYiSaoActivity.this, REQUECT_CODE_READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
                case R.id.iv_flashlight:
                    if (isOpenFlashLight) {
                        isOpenFlashLight = false;
                        mQRCodeView.closeFlashlight();
                    } else {
                        isOpenFlashLight = true;
                        mQRCodeView.openFlashlight();
                    }
                    break;
            }
        }
    };

    /**
     * A result containing "goods" is parsed as the text after the first "=". For "goods?id=42",
     * split gives ["goods?id", "42"], which opens GoodsDetailActivity with prodId 42. With no "=",
     * or with "goods?id=42&a=1" (where "42&a" fails to parse), the caught exception just returns.
     * Any other result, including an empty one, goes back to the caller as the "vipUrl" extra.
     */
    private void getVipUrl(String result) {

        //跳转商品界面
        if (!TextUtils.isEmpty(result) && result.contains("goods")) {
            int prodId;
            try {
                prodId = Integer.parseInt(result.split("=")[1]);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            // Opens detail in a new task without finishing this screen, so the scanner keeps
            // running underneath.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("prodId", prodId);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("vipUrl", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //访问手机内存卡===权限请求成功和失败的处理
    @PermissionGrant(REQUECT_CODE_READ_EXTERNAL_STORAGE)
    public void requestSdcardSuccess() {
        // Below API 19 it uses a generic GET_CONTENT image chooser. From 19 on it picks from
        // external MediaStore images. Both reply under REQUEST_CODE.
        Intent intent;
        // 对于不同版本的选择图片处理
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Denial does nothing and the scanner stays open.
     */
    @PermissionDenied(REQUECT_CODE_READ_EXTERNAL_STORAGE)
    public void requestSdcardFailed() {

    }

    /**
     * 从商品详情页跳转到购物袋的时候，在扫一扫判断有没有跳转到扫一扫界面（有）--> 关闭扫一扫
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipToShoppingBags(FromGoodsDetailToBags fromGoodsDetailToBags) {
        // Only a true skip flag closes the scanner, and other events are ignored.
        boolean skip = fromGoodsDetailToBags.isSkip();
        if (skip) {
            finish();
        }
    }
}
