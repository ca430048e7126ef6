/*
 * Address list screen. It loads the user's saved addresses and shows either the list or an
 * empty-state panel. Each time the screen starts, onStart checks for a stored login token. With a
 * token it requests the list, and this activity, passed as the callback, gets the JSON in
 * onSucceccData, which parses it into the adapter. Both add buttons open NewAddAddressActivity,
 * and the list reloads when the screen starts again. Back, by button or key, goes through
 * updateOrderAddress. When the global MApp.isSelectAddress flag is set, that method returns the
 * address whose id matches the "id" extra as the activity result.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.model.bean.AdressBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.AddressAdapter;

import java.util.ArrayList;

import mapp.MApp;

public class AddressManagerActivity extends BaseActivity {

    private ImageView imagebuttonBack;
    private LinearLayout llNoAdress;
    private TextView tvAddNewAdressNo;
    private CommonProtocol mCommonProtocol;
    private LinearLayout llHaveAdress;
    private RecyclerView rvAdressItem;
    private TextView tvAddNewAdressHave;

    private ArrayList<AdressBean.DataBean.ListBean> arrayList;
    private Gson gson;
    private AddressAdapter addressAdapter;

    private RelativeLayout rllTitle;


    /**
     * Left empty; the view clicks are handled by mClickListener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_adress_manager;
    }

    @Override
    public void initView() {
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        llNoAdress = (LinearLayout) findViewById(R.id.ll_no_adress);
        tvAddNewAdressNo = (TextView) findViewById(R.id.tv_add_new_adress_no);
        llHaveAdress = (LinearLayout) findViewById(R.id.ll_have_adress);
        rvAdressItem = (RecyclerView) findViewById(R.id.rv_adress_item);
        tvAddNewAdressHave = (TextView) findViewById(R.id.tv_add_new_adress_have);

        initRecyclerView();
        rllTitle = (RelativeLayout) findViewById(R.id.rl_title);
    }

    private void initRecyclerView() {
        rvAdressItem.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. It is filled in onSucceccData.
        addressAdapter = new AddressAdapter(this, null);
        rvAdressItem.setAdapter(addressAdapter);

    }

    /**
     * Without a login token, no request is sent and only the empty-state panel is shown.
     */
    public void getUserAdress() {
        if (checkLoginSata()) {
            DialogUtil.showDialog(this);
            // A new CommonProtocol is made on each call, unlike getUserAdress2, which reuses an
            // existing one.
            mCommonProtocol = new CommonProtocol();
            mCommonProtocol.getUserAdressList(this);
        } else {
            llNoAdress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the list without the login check. It shows the loading dialog and creates the
     * protocol only if none exists yet.
     */
    public void getUserAdress2() {
        DialogUtil.showDialog(this);
        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        mCommonProtocol.getUserAdressList(this);
    }


    /**
     * Counts the user as logged in when the "sp_token" preference holds a non-empty string.
     */
    private boolean checkLoginSata() {
        String token = PreferencesUtils.getString(Global.mContext, "sp_token");
        boolean isEmpty = TextUtils.isEmpty(token);
        return !isEmpty;

    }

    @Override
    public void initListener() {

        imagebuttonBack.setOnClickListener(mClickListener);
        tvAddNewAdressNo.setOnClickListener(mClickListener);
        tvAddNewAdressHave.setOnClickListener(mClickListener);

    }

    /**
     * In select mode, scans every adapter row for the address id from the "id" extra, which
     * defaults to 0. If ids repeat, the last match wins: with an id of 7 and rows holding ids [3,
     * 7], pos becomes 1. If nothing matches, an empty ListBean is returned instead.
     */
    public void updateOrderAddress() {
        if (MApp.isSelectAddress) {

            int id = getIntent().getIntExtra("id", 0);
            int pos = -1;
            for (int i = 0; i < addressAdapter.getItemCount(); i++) {
                if (addressAdapter.getItem(i).getAddressId() == id) {
                    pos = i;
                }
            }
            // The global flag is cleared before finishing, so the next visit starts out of select
            // mode unless the flag is set again.
            MApp.isSelectAddress = false;
            Intent intent = new Intent();
            if (pos != -1) {
                intent.putExtra("selectedBean", addressAdapter.getItem(pos));
            } else {
                intent.putExtra("selectedBean", new AdressBean.DataBean.ListBean());
            }
            // -1 is the value of Activity.RESULT_OK.
            setResult(-1, intent);
            finish();

        } else {
            finish();
        }

    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imagebutton_back:
                    updateOrderAddress();
                    break;
                case R.id.tv_add_new_adress_no:
                    newAddAdress();
                    break;
                case R.id.tv_add_new_adress_have:
                    newAddAdress();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {

        // Calls updateOrderAddress first, so that in select mode the result is set before the
        // activity finishes.
        updateOrderAddress();
        super.onBackPressed();
    }

    /**
     * Request code for NewAddAddressActivity. No onActivityResult appears here; the list refreshes
     * through onStart instead.
     */
    private static final int REQUEST_CODE_ADD_ADRESS = 0;

    private void newAddAdress() {
        Intent intent = new Intent(this, NewAddAddressActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADD_ADRESS);
    }

    @Override
    public void initData() {
        arrayList = new ArrayList<>();

    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        DialogUtil.dimissDialog();
        // Only the address list reply is handled. Any other request type just closes the dialog.
        if (requestType.equals("get_user_adress_list")) {
            String json = (String) msg.obj;

            if (gson == null) {
                gson = new Gson();
            }
            // A fresh list is built for each reply, so a reload replaces the rows instead of
            // adding to them.
            arrayList = new ArrayList<>();


            AdressBean adressBean = gson.fromJson(json, AdressBean.class);
            arrayList.addAll(adressBean.getData().getList());

            // Toggles the two panels by row count: an empty list shows the no-address panel with
            // its own add button.
            if (arrayList.size() > 0) {
                llNoAdress.setVisibility(View.GONE);
                llHaveAdress.setVisibility(View.VISIBLE);
            } else {
                llNoAdress.setVisibility(View.VISIBLE);
                llHaveAdress.setVisibility(View.GONE);
            }

            addressAdapter.setDatas(arrayList);
        }

    }

    @Override
    public void onFailData(String requestType, String errorMsg) {
        // On failure, the dialog is closed and the current rows and panels are left as they are.
        DialogUtil.dimissDialog();
    }

    @Override
    protected void onStart() {
        // Loading here, not in initData, refreshes the list each time the screen becomes visible
        // again, for example after returning from adding an address.
        super.onStart();
        getUserAdress();
    }
}
