/*
 * Shows the details of one after-sales or refund request. From there the user can withdraw it,
 * call support, submit return logistics, view tracking or ask for a retry. initListener reads
 * itemId from the launching intent, and initData shows a progress dialog and asks HugoProtocl for
 * the detail. onSucceccData fills the views from the returned CustCareDetailBean and picks which
 * sections appear from custType and custStatus. The loaded data and backId stay in fields for the
 * click handlers, and a withdrawal sent from the confirm dialog is handled in the delete_cust_care
 * branch of the same callback.
 */
package com.pritanor.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Message;
import android.support.transition.TransitionManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.CustCareDetailBean;
import com.pritanor.model.protocal.HugoProtocl;
import com.pritanor.view.adapter.CustCareDetailAdapter;
import com.pritanor.view.adapter.RefundsParticularsAdapter;
import com.pritanor.view.widget.MyLinearLayout;
import com.pritanor.view.widget.ZoomImageView;

import java.util.List;

import mapp.MApp;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundsParticularsActivity extends BaseActivity {
    private ImageView imageBack;
    private TextView textTitle;
    private TextView textState;
    private TextView textDescribe;
    private TextView textOrderNumber;
    private TextView textOrderTime;
    private RecyclerView orderItem;
    private TextView textBackarrowAdress;
    private TextView textCause;
    private TextView textInstruction;
    private TextView textAmount;
    private TextView textWaitForUndo;
    private RecyclerView rvImages;
    private LinearLayout layoutRefundReason;
    private RelativeLayout layoutGetThrough;
    private LinearLayout layoutUndo;
    private TextView textGetThroughUndo;
    private LinearLayout layoutReturnInformation;
    private TextView textUserName;
    private TextView textUserTelephone;
    private TextView textReturnAddress;
    private LinearLayout layoutLogistics;
    private TextView textLogistics;
    private RelativeLayout rllDialog;
    private TextView tvCancer;
    private TextView tvSure;
    private TextView tvContnet;
    /**
     * Created in initData or in the withdraw confirm handler, whichever runs first, then reused
     * for later requests.
     */
    private HugoProtocl hugoProtocl;
    /**
     * Taken from the detail reply; 1 or 2 selects which status table below drives section
     * visibility.
     */
    private int custType;
    /**
     * Refund record id from the detail reply. It stays 0 until the detail has loaded and is sent
     * with withdrawals, passed to the logistics form and stored for a retry.
     */
    private int backId;
    private int itemId;
    private RelativeLayout rllTitle;
    private TextView txt_try_again;
    private TextView textLogisticsInformation;
    private TextView textLogisticsTime;
    private TextView textAmountDetail;
    private ZoomImageView imageView;
    private MyLinearLayout layoutImage;
    /**
     * Null until a successful detail reply; chakanwuliu checks it before reading tracking fields.
     */
    private CustCareDetailBean.DataBean data;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_wait_for_undo:
                // The branch follows the button's current label. '撤消申请' opens the withdraw
                // confirmation; any other label, such as '联系客服' set for processed requests, opens
                // the call-support dialog.
                if (textWaitForUndo.getText().toString().equals("撤消申请")) {
                    showDialog();
                } else {
                    contactShowDialog();
                }
                break;
            case R.id.txt_try_again:
                // No result is passed back; the retry request and this backId are left in static
                // MApp fields as the screen closes.
                MApp.retryOrder = true;
                MApp.backId = backId;
                finish();
                break;
            case R.id.text_logistics:
                // Opens the form for entering return shipping details for this refund, identified
                // by backId.
                intent = new Intent(this, SubmitLogisticsInformationActivity.class);
                intent.putExtra("backId", backId);
                startActivity(intent);
                break;
            case R.id.layout_logistics:
                chakanwuliu();
                break;
            case R.id.image:
                // Animates hiding the zoom overlay that showImage opened.
                TransitionManager.beginDelayedTransition(layoutImage);
                layoutImage.setVisibility(View.GONE);
                break;
            case R.id.text_get_through_undo:
                // Same withdraw confirmation as the wait-for-undo button, reached from the
                // return-goods row.
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Opens tracking only when the detail has loaded and both the tracking number and carrier code
     * are non-null; otherwise a toast is shown instead.
     */
    private void chakanwuliu() {
        Intent intent;
        if (data != null && data.getTrackNum() != null && data.getShipCode() != null) {
            intent = new Intent(this, WuLiuActivity.class);
            String trackNum = data.getTrackNum();
            String shipCode = data.getShipCode();
            intent.putExtra("trackNum", trackNum);
            intent.putExtra("shipCode", shipCode);
            startActivity(intent);
        } else {
            Global.showToast("暂无物流信息");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_refunds_particulars;
    }

    @Override
    public void initView() {
        textGetThroughUndo = (TextView) findViewById(R.id.text_get_through_undo);
        layoutGetThrough = (RelativeLayout) findViewById(R.id.layout_get_through);
        layoutUndo = (LinearLayout) findViewById(R.id.layout_undo);
        textWaitForUndo = (TextView) findViewById(R.id.text_wait_for_undo);
        txt_try_again = (TextView) findViewById(R.id.txt_try_again);
        textLogistics = (TextView) findViewById(R.id.text_logistics);
        imageBack = (ImageView) findViewById(R.id.image_back);
        textTitle = (TextView) findViewById(R.id.text_title);
        textState = (TextView) findViewById(R.id.tv_state);
        textDescribe = (TextView) findViewById(R.id.tv_describe);
        textOrderNumber = (TextView) findViewById(R.id.text_order_number);
        textOrderTime = (TextView) findViewById(R.id.text_order_time);
        orderItem = (RecyclerView) findViewById(R.id.order_item);
        textBackarrowAdress = (TextView) findViewById(R.id.text_backarrow_adress);
        textCause = (TextView) findViewById(R.id.text_cause);
        textInstruction = (TextView) findViewById(R.id.text_instruction);
        textAmount = (TextView) findViewById(R.id.text_amount);
        textAmountDetail = (TextView) findViewById(R.id.text_amount_detail);
        rvImages = (RecyclerView) findViewById(R.id.rv_image);
        layoutRefundReason = (LinearLayout) findViewById(R.id.layout_refund_reason);
        layoutReturnInformation = (LinearLayout) findViewById(R.id.layout_return_information);
        textUserName = (TextView) findViewById(R.id.text_user_name);
        textUserTelephone = (TextView) findViewById(R.id.text_user_telephone);
        textReturnAddress = (TextView) findViewById(R.id.text_return_address);
        layoutLogistics = (LinearLayout) findViewById(R.id.layout_logistics);
        textLogisticsInformation = (TextView) findViewById(R.id.text_logistics_information);
        textLogisticsTime = (TextView) findViewById(R.id.text_logistics_time);
        layoutImage = (MyLinearLayout) findViewById(R.id.layout_image);
        imageView = (ZoomImageView) findViewById(R.id.image);
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
    }

    @Override
    public void initListener() {
        // Defaults to -1 when the intent has no itemId extra; initData sends this value, so it
        // must be read before initData runs.
        itemId = getIntent().getIntExtra("itemId", -1);
        imageBack.setOnClickListener(this);
        textLogistics.setOnClickListener(this);
        textWaitForUndo.setOnClickListener(this);
        txt_try_again.setOnClickListener(this);
        layoutLogistics.setOnClickListener(this);
        textGetThroughUndo.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (hugoProtocl == null) hugoProtocl = new HugoProtocl();
        // The progress dialog stays up until onSucceccData or onFailData dismisses it.
        DialogUtil.showDialog(this);
        hugoProtocl.custCareDetail(this, itemId);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        super.onSucceccData(requestType, msg);
        DialogUtil.dimissDialog();
        if (requestType == "cust_care_detail") {
            CustCareDetailBean bean = (CustCareDetailBean) msg.obj;
            // Status 10 counts as success; any other status leaves the views as laid out, with the
            // progress dialog already dismissed.
            if (bean.getStatus() == 10) {
                data = bean.getData();
                //getCustType 1、没有退货过称为售后 2 售后为退款，退款金额为交易金额
                custType = data.getCustType();
                ////退款id
                backId = data.getBackId();
                //订单列表数据
                List<CustCareDetailBean.DataBean.ItemsBean> items = data.getItems();
                //售后的最终名称
                textState.setText(data.getCustMsg());
                //状态值详细描述
                textDescribe.setText(data.getCustDetailMsg());
                //订单编号
                textOrderNumber.setText("订单编号:" + data.getOrderSn());
                //下单时间
                textOrderTime.setText("订单时间:" + data.getOrderTime());
                //退款原因
                textCause.setText(data.getReason());
                //退款方式，原路退还
                textBackarrowAdress.setText(data.getRefWay());
                //退款金额
                textAmount.setText("￥" + data.getMoney());
                // With money 35.5 this reads 最多￥35.5，含发货邮费￥0.00; the postage part is fixed text.
                textAmountDetail.setText("最多￥" + data.getMoney() + "，含发货邮费￥0.00");
                //退款说明
                textInstruction.setText(data.getRefRemark());
                //订单列表适配器
                CustCareDetailAdapter adapter = new CustCareDetailAdapter(this, items);
                // Ordered items are listed vertically, with CustCareDetailAdapter rendering each
                // one.
                orderItem.setLayoutManager(new LinearLayoutManager(this));
                orderItem.setAdapter(adapter);

                // Visibility is set per status. Status values with no case, and custType values
                // other than 1 and 2, keep the layout's default visibility.
                if (custType == 1) {
                    layoutGetThrough.setVisibility(View.GONE);
                    //custStatus：售后处理状态（1 待处理 2 处理完成 3 已撤消）
                    switch (data.getCustStatus()) {
                        // Statuses 0 and 1 only reveal the wait-for-undo button and keep its
                        // label, so a tap opens the withdraw dialog.
                        case 0:
                            textWaitForUndo.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            textWaitForUndo.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            // Relabelling the button changes what onClick does: the label no
                            // longer matches, so a tap opens the support dialog. Retry is also
                            // offered.
                            textWaitForUndo.setText("联系客服");
                            textWaitForUndo.setVisibility(View.VISIBLE);
                            txt_try_again.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            // A withdrawn request hides the whole action row.
                            layoutUndo.setVisibility(View.GONE);
                            break;
                    }
                } else if (custType == 2) {
                    //custStatus：售后处理状态（0 审核通过 1 待处理 2 处理完成 3 已撤消 4、商家主动退款）
                    switch (data.getCustStatus()) {
                        // While the goods are awaited, the return address and return-action row
                        // are shown, and the reason and logistics sections are hidden.
                        case 0: //等待退货
                            textWaitForUndo.setVisibility(View.GONE);
                            layoutGetThrough.setVisibility(View.VISIBLE);
                            layoutReturnInformation.setVisibility(View.VISIBLE);
                            layoutRefundReason.setVisibility(View.GONE);
                            layoutLogistics.setVisibility(View.GONE);
                            textUserName.setText("收货人：" + data.getConsignee().getName());
                            textUserTelephone.setText("联系电话：" + data.getConsignee().getPhone());
                            // Parts are joined with no separator, e.g. province A省, city B市, area
                            // C区 and address D路1号 give A省B市C区D路1号.
                            textReturnAddress.setText(data.getConsignee().getProvince()
                                    + data.getConsignee().getCity()
                                    + data.getConsignee().getArea()
                                    + data.getConsignee().getAddress());
                            break;
                        case 1: //待处理
                            textWaitForUndo.setVisibility(View.VISIBLE);
                            layoutGetThrough.setVisibility(View.GONE);
                            layoutReturnInformation.setVisibility(View.GONE);
                            layoutRefundReason.setVisibility(View.VISIBLE);
                            layoutLogistics.setVisibility(View.GONE);
                            break;
                        case 2: //处理完成
                            // As for custType 1, the new label routes taps to the support dialog.
                            // The logistics row becomes visible and tapping it opens tracking via
                            // chakanwuliu.
                            textWaitForUndo.setText("联系客服");
                            textWaitForUndo.setVisibility(View.VISIBLE);
                            layoutReturnInformation.setVisibility(View.GONE);
                            txt_try_again.setVisibility(View.VISIBLE);
                            layoutRefundReason.setVisibility(View.VISIBLE);
                            layoutLogistics.setVisibility(View.VISIBLE);
                            break;
                        // Withdrawn and merchant-initiated refunds end up looking the same: no
                        // actions or reason, but logistics stays visible.
                        case 3: //已撤销
                            layoutUndo.setVisibility(View.GONE);
                            layoutReturnInformation.setVisibility(View.GONE);
                            layoutRefundReason.setVisibility(View.GONE);
                            layoutLogistics.setVisibility(View.VISIBLE);
                            break;
                        case 4: //商家主动退款
                            layoutUndo.setVisibility(View.GONE);
                            layoutReturnInformation.setVisibility(View.GONE);
                            layoutRefundReason.setVisibility(View.GONE);
                            layoutLogistics.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                // The image grid is set up only when the reply carries an image list; an empty
                // list still gets a grid with no cells.
                if (data.getImgs() != null) {
                    List<String> images = data.getImgs();
                    // Four columns, scrolling vertically.
                    rvImages.setLayoutManager(new GridLayoutManager(Global.mContext, 4, GridLayoutManager.VERTICAL, false));
                    rvImages.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // 5px on every side, so neighbouring thumbnails end up 10px apart with
                            // a 5px outer margin.
                            outRect.set(5, 5, 5, 5);
                        }
                    });
                    RefundsParticularsAdapter imageAdapter = new RefundsParticularsAdapter(this, images);
                    rvImages.setAdapter(imageAdapter);
                }
            }
        } else if (requestType.equals("delete_cust_care")) {
            // Set before parsing, so the refresh flag is raised whatever the outcome, even when
            // the body is not valid JSON.
            MApp.isrefresh = true;
            String msgs = (String) msg.obj;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(msgs);
                // On status 10 the header is rewritten locally instead of reloading the detail.
                // The action row is hidden so the request cannot be withdrawn twice.
                if (jsonObject.getInt("status") == 10) {
                    textState.setText("退款关闭");
                    textDescribe.setText("你的退款申请已撤消，退款关闭，交易将正常进行。");
                    layoutUndo.setVisibility(View.GONE);
                }
                // The server's msg is toasted on success and failure alike. A body missing status
                // or msg throws JSONException, which is only logged, so no toast appears.
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailData(String requestType, String msg) {
        super.onFailData(requestType, msg);
        // Dismissing here keeps the progress dialog from staying up after a failed request; the
        // views are left as laid out.
        DialogUtil.dimissDialog();
    }

    /**
     * 确定是否撤销退款
     */
    private void showDialog() {
        // A new Dialog is built on every call. The rllDialog, tvCancer and tvSure fields are
        // overwritten with this dialog's views, and the local dialog is captured by both
        // listeners.
        Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.refunds_particulars_dialog, null);
        rllDialog = (RelativeLayout) view.findViewById(R.id.rll_dialog);
        tvCancer = (TextView) view.findViewById(R.id.tv_cancer);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        dialog.setContentView(view);
        // Not cancelable, so back or outside taps cannot close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        tvCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers the case where initData has not yet created the protocol object.
                if (hugoProtocl == null) {
                    hugoProtocl = new HugoProtocl();
                }
                // Sends the backId from the loaded detail; the reply is handled in the
                // delete_cust_care branch of onSucceccData.
                hugoProtocl.deleteCustCare(RefundsParticularsActivity.this, backId);
                dialog.dismiss();
            }
        });
    }

    /**
     * 联系电话
     */
    private void contactShowDialog() {
        // Built the same way as showDialog but from the contact layout; again only its buttons
        // dismiss it.
        Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.refunds_particulars_contact_dialog, null);
        rllDialog = (RelativeLayout) view.findViewById(R.id.rll_dialog);
        tvCancer = (TextView) view.findViewById(R.id.tv_cancer);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        tvCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with this number filled in, so no call
                // permission is needed and the user still places the call.
                Uri uri = Uri.parse("tel:4000000000");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the given image into the zoom view and reveals the overlay with an animated
     * transition; tapping the image hides it again through onClick.
     */
    public void showImage(String bean) {
        TransitionManager.beginDelayedTransition(layoutImage);
        ImageLoader.imageLoader2(imageView, bean);
        layoutImage.setVisibility(View.VISIBLE);
    }
}
