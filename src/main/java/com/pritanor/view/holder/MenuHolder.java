/*
 * Binds one entry of a text menu. The label is the bean string, and the row is drawn as selected,
 * with the selected background and white text, only when its position equals
 * NewGoodsFragment.CURRENTITEM; any other row gets the normal background and black text. A click
 * is forwarded to the new-goods fragment that MainActivity holds.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.view.activity.MainActivity;
import com.pritanor.view.fragment.NewGoodsFragment;

public class MenuHolder  extends BaseHolderRV<String>{
    private TextView textName;

    public MenuHolder(Context context, ViewGroup parent, BaseAdapterRV<String> adapter) {
        super(context, parent, adapter, R.layout.item_menu);
    }

    @Override
    public void onFindViews(View itemView) {
        textName = (TextView) itemView.findViewById(R.id.text_name);
    }
    @Override
    protected void onRefreshView(String bean, int position) {
        textName.setText(bean);

        // Both branches set background and text color, so a recycled row never keeps another row's
        // selected look.
        if(NewGoodsFragment.CURRENTITEM!=position){
            textName.setBackgroundResource(R.drawable.adress_normal_bg);
            textName.setTextColor(Color.argb(255,0,0,0));
        }else{
            textName.setBackgroundResource(R.drawable.adress_selected_bg);
            textName.setTextColor(Color.argb(255,255,255,255));
        }
    }

    @Override
    protected void onItemClick(View itemView, int position, String bean) {
        // After the base handling, the position goes to getItemClick on the fragment from
        // MainActivity.getnewGoodsFragment; context must be a MainActivity or the cast throws.
        super.onItemClick(itemView, position, bean);

        ((MainActivity)context).getnewGoodsFragment().getItemClick(position);

    }
}
