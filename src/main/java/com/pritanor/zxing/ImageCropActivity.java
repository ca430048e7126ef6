/*
 * Reads the picture path from the intent in initData, decodes it with PicUtil and shows it in the
 * CropImageView, finishing at once with a toast if nothing can be decoded. The confirm button runs
 * crop, which writes the framed bitmap as a JPEG into the app's cache directory and hands its
 * absolute path back to the caller; the back button finishes without setting a result.
 */
package com.pritanor.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.PicUtil;
import com.pritanor.zxing.cropper.CropImageView;
import com.pritanor.zxing.cropper.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the user frame the QR code in the picture at extra "path". On confirm the framed part is
 * saved to a file and returned under "path" with result code RESULT_CROPPED.
 */
public class ImageCropActivity extends BaseActivity {

    /**
     * The result code the scanner checks for, instead of RESULT_OK.
     */
    public static final int RESULT_CROPPED = 20;

    private ImageView imagebuttonBack;
    private CropImageView cropImageView;
    private TextView tvConfirm;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagebutton_back:
                finish();
                break;
            case R.id.tv_confirm:
                crop();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_image_crop;
    }

    @Override
    public void initView() {
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String path = getIntent().getStringExtra("path");
        // A null or empty path skips decoding and takes the same failure path as a file that
        // cannot be decoded.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : PicUtil.decodeUpright(path, 2048);
        if (bitmap == null) {
            Global.showToast(getString(R.string.crop_load_failed));
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    private void crop() {
        Bitmap cropped = cropImageView.getCroppedBitmap();
        if (cropped == null) {
            // With no framed bitmap the button does nothing and the screen stays open.
            return;
        }
        // Prefers the external cache directory and falls back to the internal one when external
        // storage is unavailable or getExternalCacheDir returns null.
        File dir = StorageUtil.isExternalStorageAvailable() && getExternalCacheDir() != null
                ? getExternalCacheDir() : getCacheDir();
        // The fixed file name means each crop overwrites the previous one.
        File file = new File(dir, "crop_qrcode.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the least lossy JPEG setting.
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Global.showToast(getString(R.string.crop_save_failed));
            // On a write error no result is set and the screen stays open for another try.
            return;
        }
        // A caller that checks only for RESULT_OK will not see this result.
        setResult(RESULT_CROPPED, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }
}
