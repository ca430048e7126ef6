/*
 * Collects a new delivery address and sends it to the server. initView loads the region tree from
 * the bundled province.json into three parallel lists for provinces, cities and districts. The
 * three-level picker reads those lists and, on confirm, writes the chosen names into the label and
 * the province, city and district ids into fields. Saving reads the text fields and checks them.
 * Only when a login token is stored does it send them, with those ids and the default-address
 * flag, through CommonProtocol. The server reply arrives in onSucceccData, where status 10 closes
 * the page.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.common.util.GetJsonDataUtil;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.JsonBean;
import com.pritanor.model.protocal.CommonProtocol;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用途：新增收货地址
 */
public class NewAddAddressActivity extends BaseActivity {
    private RelativeLayout rllTitle;
    private ImageView imagebuttonBack;
    private LinearLayout llSelectedAdress;
    private TextView textView2;
    private CheckBox mCheck;
    private TextView tvSave;
    private EditText tvShouhuoren;
    private EditText tvMoblie;
    private EditText editDetailAdress;
    private CommonProtocol mCommonProtocol;
    private EditText editEmailBox;
    private RelativeLayout rllSelected;

    //以下是接口参数
    private Integer provinceId;//省份id
    private Integer cityId;//城市id
    private Integer districtId;//区县id
    /**
     * Sent as is with every save; nothing in this class changes it.
     */
    private Integer countryId=1;//国家id
    /**
     * Mirrors the checkbox and is updated on each click of it by isDefaultAdress().
     */
    private boolean isDefaultAdress=false;//是否为默认地址

    @Override
    public int getLayoutRes() {
        return R.layout.activity_new_add_adress;
    }

    @Override
    public void initView() {
        rllTitle= (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack= (ImageView) findViewById(R.id.imagebutton_back);
        llSelectedAdress= (LinearLayout) findViewById(R.id.ll_selected_adress);
        textView2= (TextView) findViewById(R.id.textView2);
        mCheck= (CheckBox) findViewById(R.id.imageButton);
        tvSave= (TextView) findViewById(R.id.tv_save);
        tvShouhuoren= (EditText) findViewById(R.id.tv_shouhuoren);
        tvMoblie= (EditText) findViewById(R.id.tv_moblie);
        editDetailAdress= (EditText) findViewById(R.id.edit_detail_adress);
        editEmailBox= (EditText) findViewById(R.id.edit_email_box);
        rllSelected= (RelativeLayout) findViewById(R.id.rll_selected);
        // Region data is loaded here, ahead of any picker click, so the three option lists are
        // already full when ShowPickerView runs.
        initJsonData();
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(mClickListener);
        tvSave.setOnClickListener(mClickListener);
        llSelectedAdress.setOnClickListener(mClickListener);
        rllSelected.setOnClickListener(mClickListener);
        mCheck.setOnClickListener(mClickListener);
    }

    private View.OnClickListener mClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.imagebutton_back:
                    finish();
                    break;
                case R.id.ll_selected_adress:
                    // Hides the soft keyboard before the picker opens over the form.
                    Utils.hideKeyboard(NewAddAddressActivity.this);
                    //弹出输入菜单
                    ShowPickerView();
                    break;
                case R.id.tv_save:
                    //进行网络操作，保存收货地址
                   saveUserAdress();
                    break;
                case R.id.imageButton:
                    isDefaultAdress();
                    break;
                default:
                    break;
            }
        }
    };

    private void isDefaultAdress() {
        if (mCheck.isChecked()){
            isDefaultAdress=true;
        }else {
            isDefaultAdress=false;
        }
    }

    /**
     * Checks run in this order: mobile format, receiver, detail address, region. The first failure shows a
     * toast and nothing is sent. The email is passed on unchecked and may be empty.
     */
    private void saveUserAdress() {
        // A new protocol object is built on each save attempt, even when a check then fails.
        mCommonProtocol = new CommonProtocol();
        String user = tvShouhuoren.getText().toString().trim();
        String moblie = tvMoblie.getText().toString().trim();
        String detailAdress = editDetailAdress.getText().toString().trim();
        String emailBox = editEmailBox.getText().toString().trim();
        if (!Utils.isMobileNO(moblie)) {
            Global.showToast("手机号码格式不正确");
        }else{
            if (TextUtils.isEmpty(user)){
                Global.showToast("请添加收货人");
                return;
            }

            if (TextUtils.isEmpty(detailAdress)){
                Global.showToast("请填写详细地址");
                return;
            }

            if (provinceId == null || cityId == null){
                Global.showToast("请选择所在地区");
                return;
            }
            // Without a stored token nothing is sent. The user is taken to the login page, and the
            // typed values stay in place.
            if (checkLoginSata()){
                // The dialog opened here is closed in onSucceccData when the response arrives.
                DialogUtil.showDialog(this);
                mCommonProtocol.newAddUserAdress(this,detailAdress,cityId
                        ,user,countryId,districtId,isDefaultAdress,moblie,provinceId,emailBox);
            }else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    private boolean checkLoginSata() {
        String token = PreferencesUtils.getString(Global.mContext, "sp_token");
        // True only when a token string is stored and is not empty.
        return TextUtils.isEmpty(token) ? false : true;
    }

    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ArrayList<JsonBean.ItemsBeanXX.ItemsBeanX.ItemsBean> areas = options3Items.get(options1).get(options2);
                // The three indexes come from the picker: options1 picks a province, options2 a
                // city within it, and options3 a district within that city. A city with no
                // districts has an empty area list, so the label is province plus city and
                // districtId becomes null instead of indexing an empty list. For example, province
                // 3 with city 0 and no districts sets provinceId and cityId from those entries and
                // leaves districtId null.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + (areas.isEmpty() ? "" : areas.get(options3).getPickerViewText());
                textView2.setText(tx);
                textView2.setTextColor(getResources().getColor(R.color.textcolor));
                //----------接口参数的赋值
                provinceId = options1Items.get(options1).getRegion_id();
                cityId = options2Items.get(options1).get(options2).getRegion_id();
                districtId = areas.isEmpty() ? null : areas.get(options3).getRegion_id();
            }
        })
                .setTitleText("地区选择")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The lists must stay index-aligned: options2Items.get(i) holds province i's cities, and
        // options3Items.get(i).get(c) holds the districts of its city c.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }



    private ArrayList<JsonBean.ItemsBeanXX> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JsonBean.ItemsBeanXX.ItemsBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonBean.ItemsBeanXX.ItemsBeanX.ItemsBean>>> options3Items = new ArrayList<>();

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据

        ArrayList<JsonBean.ItemsBeanXX> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Builds options2Items and options3Items in step with the province list, one entry per
        // province, so the picker's province index reaches the matching city and district lists.
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<JsonBean.ItemsBeanXX.ItemsBeanX> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<JsonBean.ItemsBeanXX.ItemsBeanX.ItemsBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c=0; c<jsonBean.get(i).getItems().size(); c++){//遍历该省份的所有城市
                JsonBean.ItemsBeanXX.ItemsBeanX CityName = jsonBean.get(i).getItems().get(c);
                CityList.add(CityName);//添加城市
                ArrayList<JsonBean.ItemsBeanXX.ItemsBeanX.ItemsBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // A city whose district list is null or empty still gets an empty list added
                // below, which keeps the city index aligned within options3Items.
                if (jsonBean.get(i).getItems().get(c).getItems() != null
                        && jsonBean.get(i).getItems().get(c).getItems().size()!=0) {
                    for (int d=0; d < jsonBean.get(i).getItems().get(c).getItems().size(); d++) {//该城市对应地区所有数据
                        JsonBean.ItemsBeanXX.ItemsBeanX.ItemsBean AreaName = jsonBean.get(i).getItems().get(c).getItems().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Any failure while parsing, including a null parsed object, is caught and leaves the list
     * empty, so the picker then offers no provinces.
     */
    public ArrayList<JsonBean.ItemsBeanXX> parseData(String result) {//Gson 解析
        ArrayList<JsonBean.ItemsBeanXX> detail = new ArrayList<>();
        try {
            Gson gson=new Gson();
            JsonBean entity = gson.fromJson(result, JsonBean.class);
            detail.addAll(entity.getItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    @Override
    public void initData() {
        //无需初始化任何数据
    }
    @Override
    public void onSucceccData(String requestType, Message msg) {
        // The dialog is closed first, whatever the request type.
        DialogUtil.dimissDialog();
        if (requestType.equals("new_add_user_adress")){
            String json= (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(json);
                int status = jsonObject.getInt("status");
                String msg1 = jsonObject.getString("msg");
                // Only status 10 shows the server message and closes the page. Any other status,
                // or an unparsable reply, keeps the form open with nothing shown, so the user can
                // edit and save again.
                if (status==10){
                    Global.showToast(msg1);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onClick(View v) {

    }

}
