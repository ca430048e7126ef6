/*
 * Lists common questions by title and opens the chosen one's content in WebActivity. The launching
 * intent's type selects the request: 2 calls getCommProblem, 3 calls getVipCommProblem, and any
 * other value sends nothing and leaves the list empty. A loading dialog is shown with the request
 * and dismissed when a response arrives; only a status of 10 fills the adapter. The list kept in
 * listBean is the same one given to the adapter, which the item click handler relies on to map a
 * position to its question.
 */
package com.pritanor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.ui.BaseAdapterLV;
import com.pritanor.common.ui.BaseHolderLV;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.CommonProblems;
import com.pritanor.model.protocal.CommonProtocol;

import java.util.List;

public class CommonProblemsActivity extends BaseActivity {
    private ListView listView;
    /**
     * Null until a successful response arrives; the click handler reads it by position.
     */
    private List<CommonProblems.DataBean.ListBean> listBean;
    private CommonProblemsAdapter adapter;
    private CommonProtocol mCommonProtocol;
    /**
     * Kept after initData so each item click can pass the same value on to WebActivity.
     */
    private int type;
    private ImageView imageBack;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_common_problems;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.list_content);
        imageBack = (ImageView) findViewById(R.id.imagebutton_back);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommonProblemsActivity.this, WebActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("content", listBean.get(position).getContent());
                intent.putExtra("title", listBean.get(position).getTitle());
                startActivity(intent);
            }
        });
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The adapter starts without data and receives it in onSucceccData.
        adapter = new CommonProblemsAdapter(this, null);
        listView.setAdapter(adapter);

        if (mCommonProtocol == null) {
            mCommonProtocol = new CommonProtocol();
        }
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            DialogUtil.showDialog(this);
            mCommonProtocol.getCommProblem(this);
        } else if (type == 3) {
            DialogUtil.showDialog(this);
            mCommonProtocol.getVipCommProblem(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void onSucceccData(String requestType, Message msg) {
        super.onSucceccData(requestType, msg);
        // The dialog is dismissed for any response before the type check, so it closes even when
        // the response is not one of the two handled types or its status is not 10.
        DialogUtil.dimissDialog();
        if ("comm_problem".equals(requestType) || "vip_comm_problem".equals(requestType)) {
            CommonProblems commonProblems = (CommonProblems) msg.obj;
            // Any status other than 10 leaves the current list and listBean unchanged.
            if (commonProblems.getStatus() == 10) {
                listBean = commonProblems.getData().getList();
                adapter.setDatas(listBean);
            }
        }
    }

    class CommonProblemsAdapter extends BaseAdapterLV<CommonProblems.DataBean.ListBean> {
        public CommonProblemsAdapter(Context context, List<CommonProblems.DataBean.ListBean> listData) {
            super(context, listData);
        }

        @Override
        public BaseHolderLV<CommonProblems.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, CommonProblems.DataBean.ListBean bean, int position) {
            // Each call builds a new holder bound to this adapter with the row's bean and
            // position.
            return new CommonProblemsHolder(context, parent, this, position, bean);
        }

        class CommonProblemsHolder extends BaseHolderLV<CommonProblems.DataBean.ListBean> {
            private TextView textName;

            public CommonProblemsHolder(Context context, ViewGroup parent, BaseAdapterLV<CommonProblems.DataBean.ListBean> adapter, int position, CommonProblems.DataBean.ListBean bean) {
                super(context, parent, adapter, position, bean);
            }

            @Override
            public View onCreateView(Context context, ViewGroup parent) {
                // The holder keeps the title view from its inflated row, so onRefreshView can set
                // the text without looking the view up again.
                View view = View.inflate(context, R.layout.item_commonprobles_list, null);
                textName = (TextView) view.findViewById(R.id.text_name);
                return view;
            }

            @Override
            protected void onRefreshView(CommonProblems.DataBean.ListBean bean, int position) {
                textName.setText(bean.getTitle());
            }
        }
    }
}
