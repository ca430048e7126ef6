/*
 * Renders one row of a withdrawal-record list and lets the user cancel a record that is not yet
 * complete. onRefreshView fills the row and wires the cancel label to showDialog. On confirmation,
 * showDialog calls cancel, which posts the record id over Retrofit. When the server returns status
 * 10, cancel reports the amount back to the hosting TiXianRecordActivity as its result and removes
 * the row from the shared adapter.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.TiXianRecordBean;
import com.pritanor.model.protocal.RetrofitManager;
import com.pritanor.view.activity.TiXianRecordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TixianRecordHolder extends BaseHolderRV<TiXianRecordBean.DataBean.ListBean> {
    TextView txt_status;
    TextView txt_time;
    TextView txt_money;
    TextView txt_cancel;
    ImageView img_tixian;
    /**
     * Result code handed to the hosting activity after a successful cancel. Whoever started that
     * activity receives 2 together with the money extra.
     */
    private static final int RESULT_CODE_CANCER_TIXIAN = 2;
    public TixianRecordHolder(Context context, ViewGroup parent, BaseAdapterRV<TiXianRecordBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.tixian_record_item);
    }

    @Override
    public void onFindViews(View itemView) {
        txt_status = (TextView) itemView.findViewById(R.id.txt_status);
        txt_time = (TextView) itemView.findViewById(R.id.txt_time);
        txt_money = (TextView) itemView.findViewById(R.id.txt_money);
        txt_cancel = (TextView) itemView.findViewById(R.id.txt_cancel);
        img_tixian = (ImageView) itemView.findViewById(R.id.img_tixian);
    }

    @Override
    protected void onRefreshView(final TiXianRecordBean.DataBean.ListBean bean, final int position) {
        txt_status.setText(bean.getStatusStr());
        txt_money.setText("提现金额："+bean.getMoney()+"云币");
        txt_time.setText("提现时间："+bean.getDate());
        // A row whose status text contains 完成 hides the cancel label but keeps its space
        // (INVISIBLE, not GONE) and uses the tixian_b icon. Every other status shows the label and
        // tixian_a. Both branches set both views because holders are reused across rows.
        if(bean.getStatusStr().contains("完成")){
            txt_cancel.setVisibility(View.INVISIBLE);
            img_tixian.setImageResource(R.drawable.tixian_b);
        }else{
            txt_cancel.setVisibility(View.VISIBLE);
            img_tixian.setImageResource(R.drawable.tixian_a);
        }
        // A new listener is set on every bind, so the captured position is the one this row was
        // last bound with.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(position);;
            }
        });
    }
    /**
     * Looks the record up in the adapter when the user confirms, then sends {"recordId": id} with
     * the signed header. The request runs asynchronously, and the row is removed only once the
     * server answers.
     */
    public void cancel(final int pos){
        JsonObject js = new JsonObject();
        final TiXianRecordBean.DataBean.ListBean item = adapter.getItem(pos);
        js.addProperty("recordId",item.getRecordId());
        RetrofitManager.getCaiRetrofit().cancelTixian(RetrofitManager.getSignHead(),js).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // A missing body, or a missing or JSON-null status, ends handling quietly and
                // leaves the row in place.
                if(body == null || !body.has("status") || body.get("status").isJsonNull()){
                    return;
                }
                int status = body.get("status").getAsInt();
                // Only status 10 counts as success, and any other code is ignored. On success, the
                // activity result carries the record's money under the "money" key, then the row
                // is removed and the whole list redrawn.
                if(status == 10){
                    Intent intent = new Intent();
                    intent.putExtra("money",item.getMoney());
                    ((TiXianRecordActivity)context).setResult(RESULT_CODE_CANCER_TIXIAN,intent);
                    adapter.remove(item);
                    adapter.notifyDataSetChanged();
                }
            }

            // Network failures are swallowed, so the row stays and no message is shown.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
    /**
     * Shows a confirm dialog. Only the positive button triggers cancel; the negative button just
     * lets the dialog close.
     */
    protected void showDialog(final int pos){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("是否取消提现申请");
        builder.setPositiveButton("确定",  new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancel(pos);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消",  new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create().show();
    }
}
