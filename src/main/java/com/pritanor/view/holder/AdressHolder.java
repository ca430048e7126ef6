/*
 * Binds one saved address row: it shows consignee, phone and the joined address, marks the default
 * with a checkbox, and wires four actions. Tapping the checkbox asks the server to make this
 * address the default. Delete opens a confirm dialog whose confirm button sends the delete
 * request. Edit opens EditAdressActivity with the row's bean, and tapping the row hands the bean
 * back to the calling activity only while MApp.isSelectAddress is set. Both requests report to the
 * shared callBack, which closes the loading dialog and, on success, has the hosting
 * AddressManagerActivity reload its list.
 */
package com.pritanor.view.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.AdressBean;
import com.pritanor.model.protocal.BaseProtocal;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.activity.AddressManagerActivity;
import com.pritanor.view.activity.EditAdressActivity;

import mapp.MApp;

public class AdressHolder extends BaseHolderRV<AdressBean.DataBean.ListBean> {
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAdress;
    private CheckBox checkBox;
    private TextView tvEdit;
    private TextView tvDelete;
    private TextView tvSetupToDefual;
    View linAddress_select;

    //对话框
    private RelativeLayout rllDialog;
    private TextView tvShowDialog;
    private TextView tvCancer;
    private TextView tvSure;
    private CommonProtocol mCommonProtocol;

    public AdressHolder(Context context, ViewGroup parent, BaseAdapterRV<AdressBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_adress);
    }

    @Override
    public void onFindViews(View itemView) {
        tvName = itemView.findViewById(R.id.tv_name);
        tvPhone = itemView.findViewById(R.id.tv_phone);
        tvAdress = itemView.findViewById(R.id.tv_adress);
        checkBox = itemView.findViewById(R.id.imageButton);
        tvEdit = itemView.findViewById(R.id.tv_edit);
        tvDelete = itemView.findViewById(R.id.tv_delete);
        tvSetupToDefual = itemView.findViewById(R.id.tv_setup_to_defual);
        linAddress_select = itemView.findViewById(R.id.lin_address_select);
    }

    @Override
    protected void onRefreshView(final AdressBean.DataBean.ListBean bean, int position) {
        // The checked state is set in both branches because a recycled holder would otherwise keep
        // the previous row's state.
        if (bean.isIsDefault()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        tvName.setText(bean.getConsignee());
        tvPhone.setText(bean.getMobile());
        // The four parts are joined with no separator, e.g. province "A", city "B", district "C"
        // and address "D" show as "ABCD".
        tvAdress.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress());

        // Listeners are attached again on every bind, so each click acts on the bean now shown
        // rather than on one from an earlier position.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonProtocol = new CommonProtocol();
                // callBack tells this request apart from the delete request by the request type
                // string it receives.
                mCommonProtocol.setDefaultAddress(callBack, bean.getAddressId());
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAdress();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAdressActivity.class);
                intent.putExtra("adressbean", bean);
                context.startActivity(intent);
            }
        });

        linAddress_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before finishing, so only the first tap while selecting
                // returns a result. When the flag is false the tap does nothing.
                if (MApp.isSelectAddress) {
                    MApp.isSelectAddress = false;
                    Intent intent = new Intent();
                    intent.putExtra("selectedBean", bean);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Nothing is deleted here; the request is sent only when the user confirms in the dialog.
     */
    private void deleteAdress() {

        showDialog();


    }

    private void showDialog(){

        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        View view = View.inflate(context, R.layout.view_delete_adress_dialog, null);
        rllDialog = view.findViewById(R.id.rll_dialog);
        tvCancer = view.findViewById(R.id.tv_cancer);
        tvSure = view.findViewById(R.id.tv_sure);
        dialog.setContentView(view);
        // Back presses do not close this dialog, so only the cancel and confirm buttons can
        // dismiss it.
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
                // The loading dialog opened here is closed in callBack when the request finishes.
                DialogUtil.showDialog(context);
                mCommonProtocol = new CommonProtocol();
                // The id comes from the holder's current bean at the moment of confirming. The
                // confirm dialog closes right after sending, while the loading dialog stays open
                // until callBack runs.
                mCommonProtocol.deleteUserAdress(callBack, bean.getAddressId());
                dialog.dismiss();
            }
        });


    }

    /**
     * Shared by the set-default and delete requests. The context is cast to AddressManagerActivity
     * on success, so this holder must be bound inside that activity. Set-default reloads through
     * getUserAdress and delete through getUserAdress2. Any other request type only closes the
     * loading dialog.
     */
    private BaseProtocal.IHttpCallBack callBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {
            DialogUtil.dimissDialog();
            if (requestType.equals("default_user_adress")) {
                ((AddressManagerActivity) context).getUserAdress();
            } else if (requestType.equals("delete_user_adress")) {
                ((AddressManagerActivity) context).getUserAdress2();
            }
        }

        @Override
        public void onFailData(String requestType, String errorMessage) {
            DialogUtil.dimissDialog();
            // A failure shows the returned message as a short toast and leaves the list as it was.
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
    };


}
