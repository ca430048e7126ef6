package com.pritanor.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.model.bean.FilterSelectBean;
import com.pritanor.view.adapter.DesignerInnerAdapter;
import com.pritanor.view.adapter.FilerDesignChooseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "All designers" picker of the goods filter. Gets every designer under the "list" extra and, on
 * confirm, returns the same list with the new isSelect flags under "list" (RESULT_OK). The chosen
 * designers are shown as removable chips above the list.
 */
public class FilterDesignerActivity extends BaseActivity {

    private ImageView imagebuttonBack;
    private RecyclerView rvChoose;
    private RecyclerView rvDesigner;
    private TextView tvConfirm;
    private ArrayList<FilterSelectBean> list;
    private List<FilterSelectBean> choose = new ArrayList<>();
    private DesignerInnerAdapter designerAdapter;
    private FilerDesignChooseAdapter chooseAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagebutton_back:
                finish();
                break;
            case R.id.tv_confirm:
                setResult(RESULT_OK, new Intent().putExtra("list", list));
                finish();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_filter_designer;
    }

    @Override
    public void initView() {
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        rvChoose = (RecyclerView) findViewById(R.id.rv_choose);
        rvDesigner = (RecyclerView) findViewById(R.id.rv_designer);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        list = (ArrayList<FilterSelectBean>) getIntent().getSerializableExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        for (FilterSelectBean bean : list) {
            if (bean.isSelect) {
                choose.add(bean);
            }
        }
        designerAdapter = new DesignerInnerAdapter(this, list);
        rvDesigner.setLayoutManager(new LinearLayoutManager(this));
        rvDesigner.setAdapter(designerAdapter);
        chooseAdapter = new FilerDesignChooseAdapter(this, choose);
        rvChoose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvChoose.setAdapter(chooseAdapter);
    }

    /**
     * The designers chosen so far.
     */
    public List<FilterSelectBean> getChoose() {
        return choose;
    }

    /**
     * Called after a row flipped the bean's isSelect: adds it to or drops it from the chips.
     */
    public void chooseData(FilterSelectBean bean) {
        if (bean.isSelect) {
            if (!choose.contains(bean)) {
                choose.add(bean);
            }
        } else {
            choose.remove(bean);
        }
        chooseAdapter.setDatas(choose);
    }

    /**
     * A chip's close icon: unselects the designer in both lists.
     */
    public void removeData(FilterSelectBean bean) {
        bean.isSelect = false;
        choose.remove(bean);
        chooseAdapter.setDatas(choose);
        designerAdapter.notifyDataSetChanged();
    }
}
