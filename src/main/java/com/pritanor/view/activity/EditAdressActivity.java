/*
 * Edits a saved delivery address passed in the intent extra "adressbean", prefilling the form and
 * sending the changes with CommonProtocol.refreshUserAdress. initJsonData reads a province, city
 * and district tree from the asset "province.json" into three index-aligned lists for the
 * three-level picker. The picker's selection sets the text and the provinceId, cityId and
 * districtId that saving sends. Saving checks the phone number and optional postcode, then sends
 * the update if a login token is stored and opens LoginActivity if not. A "refresh_user_adress"
 * response with status 10 shows its message and closes the screen.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.GetJsonDataUtil;
import com.pritanor.common.util.PreferencesUtils;
import com.pritanor.common.util.Utils;
import com.pritanor.model.bean.AdressBean;
import com.pritanor.model.bean.JsonBean;
import com.pritanor.model.bean.JsonBean.ItemsBeanXX;
import com.pritanor.model.protocal.CommonProtocol;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAdressActivity extends BaseActivity {

    private RelativeLayout rllTitle;
    private ImageButton imagebuttonBack;
    private EditText editName;
    private EditText editPhone;
    private LinearLayout llSelectedAdress;
    private TextView textView2;
    private EditText editDetailAdress;
    private EditText editYoubian;
    private TextView tvSave;

    /**
     * Aligned by index: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the districts of city c, empty when it has none.
     */
    private ArrayList<JsonBean.ItemsBeanXX> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JsonBean.ItemsBeanXX.ItemsBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonBean.ItemsBeanXX.ItemsBeanX.ItemsBean>> > options3Items = new ArrayList<>();

    /**
     * countryId is fixed at 1. Boxed Integers let districtId be null for a city with no districts.
     */
    private Integer provinceId, cityId,districtId,countryId=1,adressId;
    private AdressBean.DataBean.ListBean adressbean;
    private CommonProtocol mCommonProtocol;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_adress_edit;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack = (ImageButton) findViewById(R.id.imagebutton_back);
        editName = (EditText) findViewById(R.id.edit_name);
        editPhone = (EditText) findViewById(R.id.edit_phone);
        llSelectedAdress = (LinearLayout) findViewById(R.id.ll_selected_adress);
        textView2 = (TextView) findViewById(R.id.textView2);
        editDetailAdress = (EditText) findViewById(R.id.edit_detail_adress);
        editYoubian = (EditText) findViewById(R.id.edit_youbian);
        tvSave = (TextView) findViewById(R.id.tv_save);
        Global.moveViewDown(rllTitle);
        Global.setStatusBarColor(this,-1);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(mClickListener);
        llSelectedAdress.setOnClickListener(mClickListener);
        tvSave.setOnClickListener(mClickListener);
    }

    @Override
    public void initData() {
        // Null when the extra is missing; refreshView then leaves the form empty.
        adressbean = (AdressBean.DataBean.ListBean) getIntent().getSerializableExtra("adressbean");
        initJsonData();
        refreshView();
    }

    private void refreshView() {
        if(adressbean!=null){
            editName.setText(adressbean.getConsignee());
            editPhone.setText(adressbean.getMobile());
            editDetailAdress.setText(adressbean.getAddress());
            editYoubian.setText(adressbean.getZipcode());
            // Shows the stored names joined with no separator, while the ids below are kept so a
            // save without picking again sends the same region.
            textView2.setText(adressbean.getProvince() + adressbean.getCity() + adressbean.getDistrict());
            provinceId = adressbean.getProvinceId();
            cityId = adressbean.getCityId();
            districtId = adressbean.getDistrictId();
        }

    }

    //点击事件：返回、选择地区、保存
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imagebutton_back:
                    finish();
                    break;

                case R.id.ll_selected_adress:
                    // The keyboard is hidden first so it does not cover the picker.
                    Utils.hideKeyboard(EditAdressActivity.this);
                    ShowPickerView();
                    break;

                case R.id.tv_save:
                    saveUserAdress();
                    break;

            }
        }
    };

    /**
     * 联动选择地址
     * */
    private void ShowPickerView() {// 条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ArrayList<JsonBean.ItemsBeanXX.ItemsBeanX.ItemsBean> districts = options3Items.get(options1).get(options2);
                // The three positions index the aligned option lists. When the chosen city has no
                // districts, only province and city are shown.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + (districts.isEmpty() ? "" : districts.get(options3).getPickerViewText());

                textView2.setText(tx);
                textView2.setTextColor(getResources().getColor(R.color.textcolor));
                provinceId = options1Items.get(options1).getRegion_id();
                cityId = options2Items.get(options1).get(options2).getRegion_id();
                // A city with no districts sends a null district id.
                districtId = districts.isEmpty() ? null : districts.get(options3).getRegion_id();

            }
        })
                .setTitleText("地区选择")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The picker needs the same three aligned lists that initJsonData built.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();


    }

    /**
     * 加载json文件数据
     */
    private void initJsonData() {

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // parseData returns an empty list on any parse failure, so the picker then has no options.
        ArrayList<JsonBean.ItemsBeanXX> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, one city list and one list of district lists are added, which keeps
        // all three levels aligned by index.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<ItemsBeanXX.ItemsBeanX> CityList = new ArrayList<>();//该省的城市列表（第二级）

            ArrayList<ArrayList<ItemsBeanXX.ItemsBeanX.ItemsBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getItems().size(); c++) {//遍历该省份的所有城市
                ItemsBeanXX.ItemsBeanX CityName = jsonBean.get(i).getItems().get(c);
                CityList.add(CityName);//添加城市

                ArrayList<ItemsBeanXX.ItemsBeanX.ItemsBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时该城市的地区列表保持为空
                if (jsonBean.get(i).getItems().get(c).getItems()!=null&&
                        jsonBean.get(i).getItems().get(c).getItems().size() != 0) {
                    for (int d = 0; d < jsonBean.get(i).getItems().get(c).getItems().size(); d++) {//该城市对应地区所有数据
                        ItemsBeanXX.ItemsBeanX.ItemsBean AreaName = jsonBean.get(i).getItems().get(c).getItems().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                // Added even when empty, so district indexes stay matched to city indexes.
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

    }

    public ArrayList<JsonBean.ItemsBeanXX> parseData(String result) {//Gson 解析
        ArrayList<JsonBean.ItemsBeanXX> detail = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonBean entity = gson.fromJson(result,JsonBean.class);
            // Any exception, including one thrown on null input, is caught, and whatever was added
            // so far is returned.
            detail.addAll(entity.getItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
    private void saveUserAdress(){
        // A new protocol object is created on every save.
        mCommonProtocol = new CommonProtocol();
        String user = editName.getText().toString().trim() ;
        String moblie= editPhone.getText().toString().trim();
        String detailAdress=editDetailAdress.getText().toString().trim();
        String emailBox=editYoubian.getText().toString().trim();
        // Reads the id from the intent's address, so saving relies on that extra being present.
        adressId = adressbean.getAddressId();
        // An invalid phone number only shows a toast, and nothing is sent.
        if(!Utils.isMobileNO(moblie)){
            Global.showToast("手机号码格式不正确");
        }else {
            // The postcode is optional; it is checked only when something was entered.
            if (!TextUtils.isEmpty(emailBox)) {
                if (!Utils.isPostCode(emailBox)) {
                    Global.showToast("邮编格式不正确");
                    return;
                }
            }
            //保存到服务器
            if (checkLoginSata()) {
                // An empty postcode is sent as null rather than an empty string.
                mCommonProtocol.refreshUserAdress(EditAdressActivity.this, detailAdress, adressId, cityId, user, countryId, districtId, moblie, provinceId, TextUtils.isEmpty(emailBox) ? null : emailBox);
            } else {

                Intent intent = new Intent(EditAdressActivity.this, LoginActivity.class);
                // NEW_TASK is set on the login intent; this screen stays open under it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

    }

    //判断登录状态
    private boolean checkLoginSata() {
        // The user counts as logged in whenever a non-empty "sp_token" string is stored.
        String token = PreferencesUtils.getString(Global.mContext, "sp_token");

        if (TextUtils.isEmpty(token)) {
            return false;
        } else {
            return true;
        }
    }
    @Override
    public void onSucceccData(String requestType, Message msg) {
        // msg.obj is read as the raw JSON string of the response.
        if (requestType.equals("refresh_user_adress")){
            String json = (String) msg.obj;

            try {
                JSONObject jsonObject = new JSONObject(json);
                int status = jsonObject.getInt("status");
                String msg1 = jsonObject.getString("msg");
                // Only status 10 shows the server message and closes the screen; any other status
                // does nothing, and bad JSON is only printed.
                if(status == 10){
                    Global.showToast(msg1);
                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
