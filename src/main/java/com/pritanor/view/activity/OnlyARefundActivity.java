/*
 * Handles an after-sale request for one order item. initData reads the extras, sets the title from
 * careType and asks CommonProtocol for the whole order. onSucceccData keeps only the item whose id
 * equals itemId. images holds local photo paths followed by ADD: album picks are inserted before
 * it and taps remove by position. submit checks the reason, encodes each photo as a JSON object
 * and sends everything through HugoProtocl.custCare. The screen closes only when the reply's
 * status is 10.
 */
package com.pritanor.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.PicUtil;
import com.pritanor.model.bean.OrderDetailBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.model.protocal.HugoProtocl;
import com.pritanor.view.adapter.OnlyARefundItemsAdapter;
import com.pritanor.view.holder.OnlyARefundImageHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * After-sale application for one order item. Extras: "orderId", "itemId", "careType" (1 refund
 * only, 2 return goods, 3 exchange) and "retry" (a new try for an earlier application,
 * MApp.backId). Shows the item, takes a reason, a remark and photos from the album, and submits
 * them with HugoProtocl.custCare.
 */
public class OnlyARefundActivity extends BaseActivity {

    /**
     * These request codes let the two callbacks tell an album result apart from a permission
     * result.
     */
    private static final int REQUEST_ALBUM = 100;
    private static final int REQUEST_PERMISSION = 101;
    /**
     * The last entry of images; its tile opens the album.
     */
    private static final String ADD = "add";

    private ImageView imagebuttonBack;
    private TextView tvTitle;
    private RecyclerView rvGoods;
    private EditText editReason;
    private EditText editRemark;
    private RecyclerView rvImages;
    private TextView tvSubmit;
    /**
     * orderId and itemId are -1 when their extras are missing.
     */
    private int orderId;
    private int itemId;
    private int careType;
    private boolean retry;
    private OnlyARefundItemsAdapter itemsAdapter;
    private ImageAdapter imageAdapter;
    private List<String> images = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagebutton_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_only_a_refund;
    }

    @Override
    public void initView() {
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        editReason = (EditText) findViewById(R.id.edit_reason);
        editRemark = (EditText) findViewById(R.id.edit_remark);
        rvImages = (RecyclerView) findViewById(R.id.rv_images);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        itemId = intent.getIntExtra("itemId", -1);
        careType = intent.getIntExtra("careType", 1);
        retry = intent.getBooleanExtra("retry", false);
        // Any careType other than 2 or 3, including the default 1, gets the refund title.
        if (careType == 2) {
            tvTitle.setText(R.string.after_sale_return_goods);
        } else if (careType == 3) {
            tvTitle.setText(R.string.after_sale_exchange);
        } else {
            tvTitle.setText(R.string.after_sale_refund);
        }

        // The goods list starts empty and is filled in onSucceccData once the order detail
        // arrives.
        itemsAdapter = new OnlyARefundItemsAdapter(this, null);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(itemsAdapter);

        // ADD is added before the adapter is built, so the grid opens with just the add tile.
        images.add(ADD);
        imageAdapter = new ImageAdapter(this, images);
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        rvImages.setAdapter(imageAdapter);

        // The dialog is closed in onSucceccData or onFailData, whichever reply comes.
        DialogUtil.showDialog(this);
        new CommonProtocol().getOrderDetailList(this, this, orderId);
    }

    /**
     * The "add" tile: picks a photo from the album, asking for storage access first if needed.
     */
    public void getAlbum() {
        // On the first try only the permission prompt appears. onRequestPermissionsResult calls
        // getAlbum again when access is granted; if it is denied, nothing opens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
        }
    }

    /**
     * A tap on a photo removes it.
     */
    public void setDelete(int position) {
        // The adapter shares this list, so an adapter position is also an index into images.
        images.remove(position);
        imageAdapter.setDatas(images);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, hence the length check.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getAlbum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, adds nothing.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = null;
            // Reads the file path from the DATA column. If the cursor is null or empty, the path
            // falls back to uri.getPath().
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
            if (path == null) {
                path = uri.getPath();
            }
            // New photos go before the "add" tile.
            images.add(images.size() - 1, path);
            // Example: ["add"] becomes [p1, "add"]; a second pick gives [p1, p2, "add"].
            imageAdapter.setDatas(images);
        }
    }

    private void submit() {
        // Only the reason is required; the remark may be empty.
        String reason = editReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Global.showToast(getString(R.string.after_sale_reason_hint));
            return;
        }
        // Each photo goes as {fileData: Base64 image, fileName}, like the avatar upload.
        List<JsonObject> imgs = new ArrayList<>();
        for (String path : images) {
            // The ADD marker is not a file, so it is skipped before decoding.
            if (ADD.equals(path)) {
                continue;
            }
            Bitmap bitmap = PicUtil.decodeUpright(path, 1280);
            // A photo that fails to decode is skipped without notice, so the request may carry
            // fewer images than the grid showed.
            if (bitmap == null) {
                continue;
            }
            JsonObject img = new JsonObject();
            img.addProperty("fileData", PicUtil.GetImageStr(bitmap));
            // The file name sent is the last part of the local path.
            img.addProperty("fileName", new File(path).getName());
            imgs.add(img);
        }
        DialogUtil.showDialog(this);
        // No refund type is chosen on this form, so refType is left out of the request.
        new HugoProtocl().custCare(this, careType, imgs, itemId, orderId, reason, null,
                editRemark.getText().toString().trim(), retry);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        DialogUtil.dimissDialog();
        // An order can hold several items; only those matching itemId are shown, and none matching
        // leaves the list empty.
        if (requestType.equals("get_order_detail_type")) {
            OrderDetailBean orderDetailBean = (OrderDetailBean) msg.obj;
            List<OrderDetailBean.DataBean.ItemsBean> items = new ArrayList<>();
            for (OrderDetailBean.DataBean.ItemsBean item : orderDetailBean.getData().getItems()) {
                if (item.getItemId() == itemId) {
                    items.add(item);
                }
            }
            itemsAdapter.setDatas(items);
        } else if (requestType.equals(HugoProtocl.CUSTCARE)) {
            try {
                JSONObject jsonObject = new JSONObject((String) msg.obj);
                Global.showToast(jsonObject.optString("msg"));
                // Any other status keeps the form open but still shows the reply's msg. A missing
                // status makes getInt throw, which is caught below.
                if (jsonObject.getInt("status") == 10) {
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailData(String requestType, String msg) {
        // On failure only the dialog is closed; the form keeps everything entered.
        DialogUtil.dimissDialog();
    }

    /**
     * Photo grid: the chosen photos, then the "add" tile.
     */
    private class ImageAdapter extends BaseAdapterRV<String> {

        /**
         * The adapter gets the activity's own images list, not a copy, so setDelete and
         * onActivityResult change its data directly.
         */
        ImageAdapter(Context context, List<String> listData) {
            super(context, listData);
        }

        @Override
        public BaseHolderRV<String> createViewHolder(Context context, ViewGroup parent, int viewType) {
            // The holder gets this adapter as well as the context and parent.
            return new OnlyARefundImageHolder(context, parent, this);
        }
    }
}
