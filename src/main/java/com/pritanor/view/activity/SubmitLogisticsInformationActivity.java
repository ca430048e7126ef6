/*
 * Lets the user pick a courier from a bottom-sheet list, enter a tracking number, and send both
 * with the intent's backId through HugoProtocl.updateShip. initData fills the static listName with
 * five courier names and fills list with five parallel maps, each with an "isChecked" flag. show()
 * builds the dialog over that same list, setCheckBox rewrites the flags, and setSubmit reads the
 * first checked index back into shipName. The server reply arrives in onSucceccData under
 * "up_date_ship".
 */
package com.pritanor.view.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.model.protocal.HugoProtocl;
import com.pritanor.view.adapter.LogisticsCompanyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitLogisticsInformationActivity extends BaseActivity {

    private RelativeLayout layoutLogisticsCompany;
    private TextView textLogisticsCompany;
    private TextView textSubmit;
    private EditText editTrackingNumber;
    private RelativeLayout rllTitle;
    private ImageView imageBack;

    private int backId;

    private HugoProtocl mHugoProtocl;

    private String trackNum;

    private String shipName;

    /**
     * Static, so every instance shares it; initData clears it before refilling, so reopening the
     * screen does not leave ten names. Index i here matches index i in list.
     */
    public static List<String> listName = new ArrayList<>();

    private Dialog bottomDialog;
    private ListView listLogisticsCompany;
    private TextView textCancel;
    private TextView textDetermine;
    /**
     * One map per courier, each holding only the "isChecked" key. The loops that build it assume
     * exactly five entries, matching listName.
     */
    private List<Map<String, Boolean>> list;
    private LogisticsCompanyAdapter adapter;

    /**
     * Last index passed to setCheckBox, 0 until then; the confirm button treats it as the chosen
     * courier.
     */
    private int position;

    /**
     * Shared handler for the screen's own views and for the dialog's two buttons, which show()
     * registers with this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_logistics_company:
                show();
                break;
            case R.id.text_submit:
                setSubmit();
                break;
            case R.id.imagebutton_back:
                finish();
                break;
            // Cancel only closes the sheet; the courier text on the screen is not updated.
            case R.id.text_cancel:
                bottomDialog.dismiss();
                break;
            case R.id.text_determine:
                bottomDialog.dismiss();
                // The shown row is marked checked as well, since submit reads the checked flag
                // in list, not this text.
                setCheckBox(position);
                textLogisticsCompany.setText(listName.get(position));
                break;
        }
    }

    /**
     * Reads the trimmed tracking number and the first checked courier, then sends the update. If
     * no row is checked, shipName keeps its earlier value, which is null on the first submit, and
     * is sent as it is. An empty or whitespace-only number shows a long toast and sends nothing.
     */
    private void setSubmit() {
        trackNum = editTrackingNumber.getText().toString().trim();
        if (!trackNum.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("isChecked")) {
                    shipName = listName.get(i);
                    break;
                }
            }
            // Normally already built by initData; it is created here too, so a submit never meets
            // a null protocol object.
            if (mHugoProtocl == null)
                mHugoProtocl = new HugoProtocl();
            mHugoProtocl.updateShip(this, backId, shipName, trackNum);
        } else {
            Toast.makeText(this, "请输入运单号码！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_submit_logistics_information;
    }

    @Override
    public void initView() {
        layoutLogisticsCompany = (RelativeLayout) findViewById(R.id.layout_logistics_company);
        textLogisticsCompany = (TextView) findViewById(R.id.text_logistics_company);
        textSubmit = (TextView) findViewById(R.id.text_submit);
        editTrackingNumber = (EditText) findViewById(R.id.edit_tracking_number);
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        imageBack = (ImageView) findViewById(R.id.imagebutton_back);
    }

    @Override
    public void initListener() {
        imageBack.setOnClickListener(this);
        textSubmit.setOnClickListener(this);
        layoutLogisticsCompany.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // -1 when the launching intent carries no backId; the value goes to updateShip unchanged.
        backId = getIntent().getIntExtra("backId", -1);
        listName.clear();
        listName.add("顺丰速运");
        listName.add("中通快递");
        listName.add("韵达快递");
        listName.add("申通快递");
        listName.add("圆通快递");
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Map<String, Boolean> map = new HashMap<>();
            map.put("isChecked", false);
            list.add(map);
        }
        mHugoProtocl = new HugoProtocl();
    }

    /**
     * Rebuilds list so that only index position is true, e.g. position 2 gives false, false, true,
     * false, false, then hands it to the adapter. It keeps the same list object the adapter was
     * built with, and it needs show() to have run first, since adapter is created there.
     */
    public void setCheckBox(int position) {
        this.position = position;
        list.clear();
        for (int i = 0; i < 5; i++) {
            Map<String, Boolean> map = new HashMap<>();
            if (i == position)
                map.put("isChecked", true);
            else
                map.put("isChecked", false);
            list.add(map);
        }
        adapter.setDatas(list);
    }

    /**
     * Builds a fresh dialog and adapter on every open over the current list, so the previous
     * choice still shows as checked.
     */
    private void show() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_logistics_company, null);
        textCancel = (TextView) contentView.findViewById(R.id.text_cancel);
        textDetermine = (TextView) contentView.findViewById(R.id.text_determine);
        listLogisticsCompany = (ListView) contentView.findViewById(R.id.list_logistics_company);
        adapter = new LogisticsCompanyAdapter(this, list);
        listLogisticsCompany.setAdapter(adapter);
        textCancel.setOnClickListener(this);
        textDetermine.setOnClickListener(this);
        bottomDialog.setContentView(contentView);
        // Read after setContentView because the view was inflated with no parent; it only has
        // layout params once the dialog window has added it. The width is then forced to the full
        // screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        super.onSucceccData(requestType, msg);
        String content = (String) msg.obj;
        // Only the updateShip reply is handled here. Status 10 closes the screen, the server's msg
        // is toasted in both outcomes, and malformed JSON is only printed.
        if (requestType.equals("up_date_ship")) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 10) {
                    finish();
                }
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
