/*
 * Encodes the "zxing" extra as a QR bitmap, 240 dp square, on a background thread and shows it in
 * ivErWeiMa. The back button closes the screen. If the extra is null or empty, the image view
 * stays blank.
 */
package com.pritanor.view.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * Shows the member's VIP link (extra "zxing") as a QR code that others can scan.
 */
public class MemberErWeiMa extends BaseActivity {

    private ImageView imagebuttonBack;
    private ImageView ivErWeiMa;

    /**
     * The back button has its own listener in initListener, so this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_member_er_wei_ma;
    }

    @Override
    public void initView() {
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        ivErWeiMa = (ImageView) findViewById(R.id.iv_erweima);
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
        final String content = getIntent().getStringExtra("zxing");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Converting to pixels gives the code the same physical size on any screen density. The
        // size is computed before the thread starts.
        final int size = Global.dp2px(240);
        // Encoding takes a moment, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, size);
                // Views may only be changed on the UI thread, so the bitmap is handed back through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivErWeiMa.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }
}
