/*
 * Shows the user's bound bank cards in a list and keeps that list current. initData shows a
 * loading dialog and asks CommonProtocol for the card list, with this activity as the callback.
 * onSucceccData closes the dialog, keeps the returned list and hands it to the adapter. Both the
 * bind page and the unbind page are opened for a result, and a RESULT_OK from either reruns
 * initData so the list is fetched again.
 */
package com.pritanor.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.MyBankCarDBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.MyBankCardAdapter;

import java.util.List;

/**
 * 我的绑定银行卡列表界面
 */

public class MyBankCardListActivity extends BaseActivity {
    private ImageView imagebuttonBack;
    private TextView tvTitle;
    private RecyclerView rvBankItem;
    private TextView tvChooseBank;
    private List<MyBankCarDBean.DataBean.ListBean> list;
    private MyBankCardAdapter myBankCardAdapter;
    private CommonProtocol mCommonProtocol;
    /**
     * Request codes let onActivityResult tell the bind page (0) from the unbind page (1); both
     * lead to the same reload.
     */
    private static final  int REQUSER_CODE=0;
    private static final  int UNBIND_CODE=1;//解绑页面的请求码


    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_bank;
    }

    @Override
    public void initView() {
        Global.setStatusBarColor(this, 0);
        imagebuttonBack= (ImageView) findViewById(R.id.imagebutton_back);
        tvTitle= (TextView) findViewById(R.id.tv_title);
        rvBankItem= (RecyclerView) findViewById(R.id.rv_bank_item);
        tvChooseBank= (TextView) findViewById(R.id.tv_choose_bank);
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvBankItem.setNestedScrollingEnabled(false);
        // The adapter starts with no data; rows appear only once onSucceccData calls setDatas.
        myBankCardAdapter = new MyBankCardAdapter(this,null);
        rvBankItem.setLayoutManager(new LinearLayoutManager(this));
        rvBankItem.setAdapter(myBankCardAdapter);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvChooseBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyBankCardListActivity.this,BindBankActivty.class);
                startActivityForResult(intent,REQUSER_CODE);
            }
        });
    }
    @Override
    public void initData() {
        DialogUtil.showDialog(this);
        // The protocol object is created once and reused on each reload triggered from
        // onActivityResult.
        if(mCommonProtocol==null){
            mCommonProtocol = new CommonProtocol();
        }
        mCommonProtocol.getBindBankCardList(this,this);
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void onSucceccData(String requestType, Message msg) {
        // The dialog opened in initData is closed before the type check, so any successful
        // response closes it.
        DialogUtil.dimissDialog();
        if (requestType.equals("get_bind_bank_card_list_type")){
                MyBankCarDBean  myBankCarDBean= (MyBankCarDBean) msg.obj;
                list = myBankCarDBean.getData().getList();
                myBankCardAdapter.setDatas(list);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUSER_CODE && resultCode== Activity.RESULT_OK){
            initData();
        }
       if (requestCode==UNBIND_CODE && resultCode== Activity.RESULT_OK){
            initData();
        }
    }

    public void onItemUnbind(int position) {
        // Reads from the list kept by onSucceccData, so position must index that list, and before
        // the first response the list is still null. The card's ubId goes to the unbind page as an
        // extra; a RESULT_OK from there reloads the list.
        MyBankCarDBean.DataBean.ListBean listBean = list.get(position);
        Intent intent = new Intent(this, UnbindActivty.class);
        intent.putExtra("ubId",listBean.getUbId());
        startActivityForResult(intent,UNBIND_CODE);
    }
}
