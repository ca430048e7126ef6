/*
 * Binds one row of a logistics company list: each row shows a company name and a check box whose
 * checked state comes from the row's map under the key "isChecked". The name is not in the bean;
 * it is read from the activity's static listName at the same position, so that list and the
 * adapter's maps must stay in the same order. Taps go back to the hosting activity, which must be
 * a SubmitLogisticsInformationActivity.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterLV;
import com.pritanor.common.ui.BaseHolderLV;
import com.pritanor.view.activity.SubmitLogisticsInformationActivity;

import java.util.Map;

public class LogisticsCompanyHolder extends BaseHolderLV<Map<String,Boolean>> {

    private TextView textName;
    private CheckBox checkLogistics;

    public LogisticsCompanyHolder(Context context, ViewGroup parent, BaseAdapterLV<Map<String,Boolean>> adapter, int position, Map<String,Boolean> bean) {
        super(context, parent, adapter, position, bean);
    }

        @Override
    public View onCreateView(Context context, ViewGroup paretn) {
        View view = View.inflate(context,R.layout.item_logistics_company, null);
        textName = (TextView) view.findViewById(R.id.text_name);
        checkLogistics = (CheckBox) view.findViewById(R.id.check_logistics);

        return view;
    }

    @Override
    protected void onRefreshView(Map<String,Boolean> bean, final int position) {
        // get returns a Boolean that is unboxed here, so a map without "isChecked" throws
        // NullPointerException.
        checkLogistics.setChecked(bean.get("isChecked"));

        textName.setText(SubmitLogisticsInformationActivity.listName.get(position));
        // A new listener is set on each refresh so it captures this row's current position; the
        // cast throws ClassCastException if context is another activity type.
        checkLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SubmitLogisticsInformationActivity)context).setCheckBox(position);
            }
        });
    }
}
