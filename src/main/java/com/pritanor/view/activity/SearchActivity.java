/*
 * Search screen that swaps between a tag cloud of saved searches and a live result list as the
 * text changes. History rows live in greenDAO. queryData rebuilds arrayList, which holds at most
 * ten keywords in reversed query order, and that list both feeds the flow layout and is indexed by
 * the selection listener. Non-empty text triggers initData, and CommonProtocol replies through
 * onSucceccData into SeachAdapter. Pressing Enter saves the keyword, moving an existing one to a
 * new row, then opens SearchGoodsActivity and finishes. Tapping a tag fills the box and requests
 * results for that keyword.
 */
package com.pritanor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.greendao.GreenDaoHelper;
import com.pritanor.greendao.SearchDao;
import com.pritanor.greendao.SearchDaoDao;
import com.pritanor.model.bean.SearchResultBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.SeachAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {
    private LinearLayout llSearchFragmentHome;
    private EditText editSearch;
    private ImageView ivGuanbi;
    private TextView tvCancer;
    private RecyclerView rvSearch;
    private TagFlowLayout idFlowlayout;
    private TextView tvClear;
    private LinearLayout llHostorySearch;
    /**
     * Assigned in initSearchDao. It must be set before queryData or hasData runs, because both
     * dereference it without a check.
     */
    private SearchDaoDao searchDaoDao;
    /**
     * Rebuilt on every queryData and shared with the tag adapter. Selection positions index into
     * it, so it must stay the list the adapter was built from.
     */
    private ArrayList<SearchDao> arrayList;
    private SeachAdapter mSeachAdapter;
    /**
     * Replaced in initData on each text change. The tag listener creates it only if it is still
     * null.
     */
    private CommonProtocol mCommonProtocol;

    /**
     * Empty because clicks go through mClickListener and the anonymous listeners set in
     * initListener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        llSearchFragmentHome = (LinearLayout) findViewById(R.id.ll_search_fragment_home);
        editSearch = (EditText) findViewById(R.id.edit_search);
        ivGuanbi = (ImageView) findViewById(R.id.iv_guanbi);
        tvCancer = (TextView) findViewById(R.id.tv_cancer);
        rvSearch = (RecyclerView) findViewById(R.id.rv_search);
        idFlowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        tvClear = (TextView) findViewById(R.id.tv_clear);
        llHostorySearch = (LinearLayout) findViewById(R.id.ll_hostory_search);
        Global.moveViewDown(llSearchFragmentHome);
        Global.setStatusBarColor(this, Color.WHITE);

        // Results stay hidden at first, so the history tags show until text is typed.
        rvSearch.setVisibility(View.GONE);
        editSearch.setSelection(editSearch.getText().toString().trim().length());

        // The DAO must be ready before flowLayoutSeLecte's listener can fire, because queryData
        // fills arrayList.
        initRecyclerView();
        initSearchDao();
        flowLayoutSeLecte();
    }

    private void initSearchDao() {
        searchDaoDao = GreenDaoHelper.getInstance(Global.mContext).getSession().getSearchDaoDao();
        // An empty name makes the pattern "%%", which matches every non-null keyword and loads the
        // full history.
        queryData("");
    }

    private void initRecyclerView() {
        // Starts with no data. onSucceccData supplies the rows.
        mSeachAdapter = new SeachAdapter(this, null);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(mSeachAdapter);
    }

    @Override
    public void initListener() {
        tvCancer.setOnClickListener(mClickListener);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //关键词查询
                if (TextUtils.isEmpty(s.toString().trim())) {
                    llHostorySearch.setVisibility(View.VISIBLE);
                    rvSearch.setVisibility(View.GONE);
                    return;
                }
                llHostorySearch.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                initData();

            }
        });
        ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged with a blank value, which brings the
                // history view back.
                editSearch.setText("");
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After deleting every row, queryData("") gives the tag cloud an empty list.
                if (searchDaoDao != null) {
                    searchDaoDao.deleteAll();
                    queryData("");
                }
            }
        });

        //回车键监听
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter event is consumed. It returns true even when the text is
                // blank, so Enter never reaches the EditText. Key-up and other keys return false.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    String s = editSearch.getText().toString().trim();
                    // 按下回车键
                    if (!TextUtils.isEmpty(s)) {
                        Intent intent = new Intent(SearchActivity.this, SearchGoodsActivity.class);
                        intent.putExtra("keyword", s);
                        SearchDaoDao dao = getSearchDaoDao();

                        // hasData has already moved a repeated keyword to a fresh row, so
                        // inserting only when it returns false avoids duplicates.
                        boolean data = hasData(s);
                        if (!data) {
                            SearchDao searchDao = new SearchDao();
                            searchDao.setKeyword(s);
                            dao.insert(searchDao);
                        }

                        startActivity(intent);
                        // Finishing here means SearchGoodsActivity's search icon starts a fresh
                        // SearchActivity rather than returning to this one.
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Looks up rows whose keyword equals the argument. If any exist, it deletes the first one by
     * id and inserts a new row with the same keyword, then returns true. Otherwise it returns
     * false without writing. Other matching rows beyond the first are left in place.
     */
    public boolean hasData(String trim) {
        Property keyword = SearchDaoDao.Properties.Keyword;
        WhereCondition eq = keyword.eq(trim);
        List<SearchDao> list = searchDaoDao.queryBuilder().where(eq).build().list();
        if (list.size() > 0) {
            searchDaoDao.deleteByKey(list.get(0).getId());
            SearchDao searchDao = new SearchDao();
            searchDao.setKeyword(trim);
            searchDaoDao.insert(searchDao);
            return true;
        }
        return false;
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancer:
                    // Hides the keyboard for the focused window before closing the screen.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //自动关闭软键盘
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    finish();
                    break;
            }

        }
    };

    /**
     * Filters keywords with SQL LIKE on %tempName% and reverses the list. It then copies entries
     * until index 9, so 25 rows give 10 tags and 3 rows give 3.
     */
    private void queryData(String tempName) {
        Property keyword = SearchDaoDao.Properties.Keyword;
        String s = "%" + tempName + "%";
        List<SearchDao> date = searchDaoDao.queryBuilder().where(keyword.like(s)).build().list();
        //反序，倒叙排列
        Collections.reverse(date);

        arrayList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            arrayList.add(date.get(i));
            if (i == 9) {
                break;
            }
        }
        // Single-select mode means the listener's set holds at most one position.
        idFlowlayout.setMaxSelectCount(1);
        idFlowlayout.setAdapter(new TagAdapter<SearchDao>(arrayList) {

            @Override
            public View getView(FlowLayout parent, int position, SearchDao s) {
                // Each tag is a new TextView with 10dp/5dp padding on a gray background with 3dp
                // corners.
                TextView tv = new TextView(Global.mContext);
                tv.setTextColor(Global.getColor(R.color.flow_text_color));
                tv.setText(s.getKeyword());
                tv.setPadding(Global.dp2px(10), Global.dp2px(5), Global.dp2px(10), Global.dp2px(5));
                //圆角弧度
                int roundRadius = Global.dp2px(3); // 3dp 圆角弧度
                int fillColor = Color.parseColor("#DFDFE0");//内部填充颜色
                GradientDrawable gd = new GradientDrawable();//创建drawable
                gd.setCornerRadius(roundRadius);
                gd.setColor(fillColor);
                tv.setBackgroundDrawable(gd);
                return tv;
            }
        });
    }

    public void flowLayoutSeLecte() {
        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // 取消选中时集合为空
                if (selectPosSet.isEmpty()) {
                    return;
                }
                Integer next = selectPosSet.iterator().next();

                SearchDao searchDao = arrayList.get(next);

                // setText also fires afterTextChanged, which switches to the result list and calls
                // initData for the same keyword.
                editSearch.setText(searchDao.getKeyword());
                editSearch.setSelection(editSearch.getText().toString().trim().length());
                //刷新定制的搜索列表
                if (mCommonProtocol == null) {
                    mCommonProtocol = new CommonProtocol();
                }
                String condition = searchDao.getKeyword();
                mCommonProtocol.getSearchResult(SearchActivity.this, condition);
                llHostorySearch.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        //首页搜素
        mCommonProtocol = new CommonProtocol();
        String condition = editSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(condition)) {

            mCommonProtocol.getSearchResult(this, condition);
        }
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // Only "home_search_result" replies update the list. msg.obj is cast to SearchResultBean.
        if (requestType.equals("home_search_result")) {
            SearchResultBean searchResultBean = (SearchResultBean) msg.obj;
            //数据展示
            mSeachAdapter.setDatas(searchResultBean.getData().getList());
        }
    }

    //返回searchDaoDao
    public SearchDaoDao getSearchDaoDao() {
        return searchDaoDao;
    }


}
