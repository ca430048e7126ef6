/*
 * Lets the user narrow a goods list by size, designer, color and price range, and passes the
 * choice back to the caller through the shared map in MApp. initData sets up three three-column
 * grids, shows a progress dialog and fetches the filter options for the category id in the intent.
 * It then fills each section and re-marks entries already saved in the map. Size and color grids
 * start trimmed to six entries and can be expanded with their arrow icons, while the designer grid
 * shows five entries plus an extra named one. gotoAllDesigner and onActivityResult exchange the
 * full designer list with FilterDesignerActivity. Confirm writes the choices into the map and
 * finishes with RESULT_OK; reset clears the map and every selection.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.FilterBean;
import com.pritanor.model.bean.FilterSelectBean;
import com.pritanor.model.protocal.RetrofitManager;
import com.pritanor.view.adapter.FilerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import mapp.MApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterGoodsActivity extends BaseActivity {

    @BindView(R.id.recycle_designer)
    RecyclerView recycle_designer;
    @BindView(R.id.recycle_size)
    RecyclerView recycle_size;
    @BindView(R.id.txt_designer_choose)
    TextView txt_designer_choose;
    @BindView(R.id.txt_size_choose)
    TextView txt_size_choose;
    @BindView(R.id.edt_min_price)
    EditText edtMinPrice;
    @BindView(R.id.edt_max_price)
    EditText edtMaxPrice;
    @BindView(R.id.img_size)
    ImageView img_size;

    @BindView(R.id.txt_color_choose)
    TextView txtColorChoose;

    @BindView(R.id.img_color)
    ImageView imgColor;
    @BindView(R.id.recycle_color)
    RecyclerView recycleColor;
    @BindView(R.id.lin_designer)
    LinearLayout linDesigner;
    @BindView(R.id.lin_size)
    LinearLayout linSize;
    @BindView(R.id.lin_color)
    LinearLayout linColor;

    /**
     * There is one adapter per section. Each adapter starts with no data and is handed its
     * section's summary TextView; the designerEvent, sizeEvent and colorEvent methods supply its
     * list once the response arrives.
     */
    FilerAdapter adapterDesigner;
    FilerAdapter adapterSize;
    FilerAdapter adapterColor;



    @Override
    public void onClick(View view) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.filter_goods;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
    /**
     * Sends the full designer list, selection flags included, under the key "list" with request
     * code 100. onActivityResult only acts on that same code.
     */
    public void gotoAllDesigner() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", listDisign);
        startActivityForResult(new Intent(this, FilterDesignerActivity.class).putExtras(bundle), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from gotoAllDesigner that ended with RESULT_OK is handled. A cancelled
        // return keeps the current list and selections.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            listDesignSix.clear();
            // The returned list replaces listDisign outright. Later reads, such as the desigId
            // string built on confirm, use this edited copy, not the one the grid showed before.
            listDisign = (ArrayList<FilterSelectBean>) data.getSerializableExtra("list");
            // Rebuilds the short grid the same way designerEvent does: the first five entries plus
            // a name-only entry, six cells in all.
            for (int i = 0; i < 5; i++) {
                listDesignSix.add(listDisign.get(i));
            }
            FilterSelectBean filterSelectBean = new FilterSelectBean();
            filterSelectBean.name = "全部品牌";

            listDesignSix.add(filterSelectBean);
            adapterDesigner.setDatas(listDesignSix);
            // Joins the names of every selected designer with commas, in list order. If designers
            // named B and D are selected, the summary becomes "B,D"; with none selected it becomes
            // an empty string.
            String s = "";
            for (FilterSelectBean filterSelectBean1 : listDisign) {
                if (filterSelectBean1.isSelect) {
                    if (s.equals("")) {
                        s = filterSelectBean1.name;
                    } else {
                        s += ("," + filterSelectBean1.name);
                    }
                }
            }
            txt_designer_choose.setText(s);


        }
    }

    @Override
    public void initData() {
        recycle_designer.setNestedScrollingEnabled(false);
        recycle_designer.setLayoutManager(new GridLayoutManager(this, 3));
        // Every cell gets 10 px on the left and right and 12 px on the top and bottom. All three
        // grids use the same spacing.
        recycle_designer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(10, 12, 10, 12);
            }
        });
        // Built with no data; designerEvent gives it a list after the response has filled
        // listDisign.
        adapterDesigner = new FilerAdapter(this, null, txt_designer_choose);
        recycle_designer.setAdapter(adapterDesigner);


        recycle_size.setNestedScrollingEnabled(false);
        recycle_size.setLayoutManager(new GridLayoutManager(this, 3));
        recycle_size.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(10, 12, 10, 12);
            }
        });
        adapterSize = new FilerAdapter(this, null, txt_size_choose);
        recycle_size.setAdapter(adapterSize);

        recycleColor.setNestedScrollingEnabled(false);
        recycleColor.setLayoutManager(new GridLayoutManager(this, 3));
        recycleColor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(10, 12, 10, 12);
            }
        });
        adapterColor = new FilerAdapter(this, null, txtColorChoose);
        recycleColor.setAdapter(adapterColor);

        // The dialog shown here is dismissed in both onResponse and onFailure, so every finished
        // request closes it.
        DialogUtil.showDialog(this);
        // A missing catId falls back to 0, and that value is still sent in the request.
        int catId = getIntent().getIntExtra("catId", 0);
        RetrofitManager.getCaiRetrofit().getFilterData(catId).enqueue(new Callback<FilterBean>() {
            @Override
            public void onResponse(Call<FilterBean> call, Response<FilterBean> response) {
                DialogUtil.dimissDialog();
                // Only a status of 10 fills the lists. Any other status, or a non-2xx reply without a
                // body, leaves every section empty, with only the dialog dismissed.
                if (response.body() != null && response.body().getStatus() == 10) {
                    FilterBean.DataBean bean = response.body().getData();
                    // MApp.map holds the choices saved by an earlier confirm. Its "size", "color"
                    // and "desigId" values are comma-joined strings, split here to re-mark
                    // entries.
                    HashMap<String, String> map = MApp.map;

                    // An empty size list hides the whole size section instead of showing an empty
                    // grid.
                    if (bean.getCondSizes().size() > 0) {
                        for (int i = 0; i < bean.getCondSizes().size(); i++) {
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.name = bean.getCondSizes().get(i);
                            listSize.add(filterSelectBean);
                        }
                        if (map.containsKey("size")) {
                            String size = map.get("size");
                            // The stored string is shown as it is, even if some of its names are
                            // no longer offered; only names that still match an entry get marked.
                            txt_size_choose.setText(size);
                            // Names are matched exactly after splitting on commas. For "S,M", the
                            // entries named S and M get isSelect set and all others stay as they
                            // were.
                            String[] split = size.split(",");
                            for (int i = 0; i < listSize.size(); i++) {
                                for (int i1 = 0; i1 < split.length; i1++) {
                                    if (split[i1].equals(listSize.get(i).name)) {
                                        listSize.get(i).isSelect = true;
                                    }
                                }
                            }
                        }
                        // Runs only after the list is filled and marked, because it copies these
                        // same entry objects into the short list.
                        sizeEvent();
                    } else {
                        linSize.setVisibility(View.GONE);
                    }
                    if (bean.getDesigs().size() > 0) {
                        for (int i = 0; i < bean.getDesigs().size(); i++) {
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.name = bean.getDesigs().get(i).getDesigName();
                            filterSelectBean.desigId = bean.getDesigs().get(i).getDesigId();
                            listDisign.add(filterSelectBean);
                        }
                        // Designers are restored by id, not by name. A stored "3,7" marks the
                        // entries whose desigId prints as 3 or 7, and the summary is rebuilt from
                        // their names in list order.
                        if (map.containsKey("desigId")) {
                            String size = map.get("desigId");
                            String desgigerName = "";
                            String[] split = size.split(",");
                            for (int i = 0; i < listDisign.size(); i++) {
                                for (int i1 = 0; i1 < split.length; i1++) {
                                    if (split[i1].equals(listDisign.get(i).desigId + "")) {
                                        listDisign.get(i).isSelect = true;
                                        if (desgigerName.equals("")) {
                                            desgigerName = listDisign.get(i).name;
                                        } else {
                                            desgigerName += ("," + listDisign.get(i).name);
                                        }
                                    }
                                }
                            }
                            txt_designer_choose.setText(desgigerName);
                        }

                        designerEvent();
                    } else {
                        linDesigner.setVisibility(View.GONE);
                    }
                    if (bean.getCondColors().size() > 0) {
                        for (int i = 0; i < bean.getCondColors().size(); i++) {
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.name = bean.getCondColors().get(i);
                            listColor.add(filterSelectBean);
                        }
                        if (map.containsKey("color")) {
                            String color = map.get("color");
                            txtColorChoose.setText(color);
                            String[] split = color.split(",");
                            for (int i = 0; i < listColor.size(); i++) {
                                for (int i1 = 0; i1 < split.length; i1++) {
                                    if (split[i1].equals(listColor.get(i).name)) {
                                        listColor.get(i).isSelect = true;
                                    }
                                }
                            }
                        }
                        colorEvent();
                    } else {
                        linColor.setVisibility(View.GONE);
                    }
                    // Only the presence of minPrice is checked. Confirm always writes both keys
                    // together, so maxPrice is read along with it, and either value may be an
                    // empty string.
                    if (map.containsKey("minPrice")) {
                        edtMinPrice.setText(map.get("minPrice"));
                        edtMaxPrice.setText(map.get("maxPrice"));
                    }

                }
            }

            @Override
            public void onFailure(Call<FilterBean> call, Throwable t) {
                DialogUtil.dimissDialog();
            }
        });
    }

    /**
     * Each section keeps its full list and a short list for the collapsed grid. The short list
     * holds the same objects, so a selection made in one view shows in the other.
     */
    ArrayList<FilterSelectBean> listSize = new ArrayList<>();
    ArrayList<FilterSelectBean> listSizeSix = new ArrayList<>();
    ArrayList<FilterSelectBean> listColor = new ArrayList<>();
    ArrayList<FilterSelectBean> listColorSix = new ArrayList<>();
    ArrayList<FilterSelectBean> listDisign = new ArrayList<>();
    ArrayList<FilterSelectBean> listDesignSix = new ArrayList<>();

    /**
     * Uses five or more as its cutoff, unlike size and color. With exactly five designers the grid
     * shows all five plus the extra entry, six cells; with fewer it shows the full list without
     * that entry. It appends without clearing, so it must run only once per filled list.
     */
    private void designerEvent() {
        if (listDisign.size() >= 5) {
            for (int i = 0; i < 5; i++) {
                listDesignSix.add(listDisign.get(i));
            }
            FilterSelectBean filterSelectBean = new FilterSelectBean();
            filterSelectBean.name = "全部品牌";

            listDesignSix.add(filterSelectBean);
            adapterDesigner.setDatas(listDesignSix);
        } else {
            adapterDesigner.setDatas(listDisign);
        }
    }
    private void colorEvent() {
        // With more than five colors the grid starts with the first six. For eight colors the grid
        // shows six and img_color can expand it; with exactly six colors the short list already
        // holds every color.
        if (listColor.size() > 5) {
            for (int i = 0; i < 6; i++) {
                listColorSix.add(listColor.get(i));
            }
            adapterColor.setDatas(listColorSix);
        } else {
            adapterColor.setDatas(listColor);
        }
    }

    private void sizeEvent() {
        // Follows the same cutoff as colorEvent: more than five sizes start the grid at six,
        // otherwise it shows the whole list.
        if (listSize.size() > 5) {
            for (int i = 0; i < 6; i++) {
                listSizeSix.add(listSize.get(i));
            }

            adapterSize.setDatas(listSizeSix);
        } else {
            adapterSize.setDatas(listSize);
        }
    }

    @OnClick({R.id.img_back_top,R.id.txt_reset,R.id.txt_confirm,R.id.img_size,R.id.img_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_top:
                finish();
                break;
            case R.id.txt_reset:
                // Reset empties the saved filters and sets RESULT_OK but keeps the screen open.
                // The caller still gets RESULT_OK when the user later leaves with back.
                MApp.map.clear();
                setResult(RESULT_OK);
                restore();
                break;
            case R.id.txt_confirm:
                // The map is cleared first, so a confirm rebuilds it from the current screen only.
                // Keys for sections with an empty summary are left out.
                MApp.map.clear();
                String minPrice = edtMinPrice.getText().toString();
                String maxPrice = edtMaxPrice.getText().toString();
                // Both prices are stored even when empty, which is what makes initData restore the
                // price fields on the next open.
                MApp.map.put("minPrice",minPrice);
                MApp.map.put("maxPrice",maxPrice);
                // The range check runs only when both fields are filled. If min exceeds max, for
                // example 200 and 100, a toast shows and the switch exits. The screen stays open,
                // and the map, already cleared, holds just the two prices.
                if(!TextUtils.isEmpty(minPrice)&&!TextUtils.isEmpty(maxPrice)){

                    if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                        Toast.makeText(this, "最低价不能高于最高价", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                // Size and color are saved as their summary text, the same comma-joined names that
                // initData later splits.
                if (!TextUtils.isEmpty(txt_size_choose.getText().toString())) {
                    MApp.map.put("size", txt_size_choose.getText().toString());
                }
                if (!TextUtils.isEmpty(txtColorChoose.getText().toString())) {
                    MApp.map.put("color", txtColorChoose.getText().toString());
                }
                // Designers are saved as ids rather than the displayed names, read from the
                // isSelect flags in listDisign. With ids 3 and 7 selected, the value is "3,7".
                if (!TextUtils.isEmpty(txt_designer_choose.getText().toString())) {
                    String id = "";
                    for (FilterSelectBean filterSelectBean : listDisign) {
                        if (filterSelectBean.isSelect){
                            if (id.equals("")) {
                                id = filterSelectBean.desigId+"";
                            } else {
                                id += ("," + filterSelectBean.desigId);
                            }
                        }
                    }
                    MApp.map.put("desigId", id);
                }



                setResult(RESULT_OK);
                finish();
                break;

            case R.id.img_size:
                // The arrow only acts when there are more than six sizes. The icon's selected
                // state marks the expanded grid: rotated to 90 when open and 270 when folded.
                if (listSize.size() > 6) {
                    if (img_size.isSelected()) {
                        img_size.setSelected(false);
                        adapterSize.setDatas(listSizeSix);
                        img_size.setRotation(270);
                    } else {
                        img_size.setSelected(true);
                        adapterSize.setDatas(listSize);
                        img_size.setRotation(90);
                    }
                }

                break;

            case R.id.img_color:
                // Works like the size arrow: it does nothing for six colors or fewer, and
                // otherwise swaps between the short and full lists.
                if (listColor.size() > 6) {
                    if (imgColor.isSelected()) {
                        imgColor.setSelected(false);
                        imgColor.setRotation(270);
                        adapterColor.setDatas(listColorSix);
                    } else {
                        imgColor.setSelected(true);
                        imgColor.setRotation(90);
                        adapterColor.setDatas(listColor);
                    }
                }


                break;
        }
    }

    /**
     * Clears the prices, the summaries and every isSelect flag in the full lists. The short lists
     * share those objects, so notifying each adapter redraws whichever list it currently shows.
     * The map itself is cleared by the caller.
     */
    private void restore() {
        edtMinPrice.setText("");
        edtMaxPrice.setText("");
        if(listSize != null && listSize.size() > 0){
            txt_size_choose.setText("");
            for(int i=0;i<listSize.size();i++){
                listSize.get(i).isSelect = false;
            }
            adapterSize.notifyDataSetChanged();
        }

        if(listColor != null && listColor.size() > 0){
            txtColorChoose.setText("");
            for(int i=0;i<listColor.size();i++){
                listColor.get(i).isSelect = false;
            }
            adapterColor.notifyDataSetChanged();
        }

        if(listDisign != null && listDisign.size() > 0){
            txt_designer_choose.setText("");
            for(int i=0;i<listDisign.size();i++){
                listDisign.get(i).isSelect = false;
            }
            adapterDesigner.notifyDataSetChanged();
        }
    }
}
