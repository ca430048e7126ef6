/*
 * Binds one bank card row: it picks a bank logo from the card's bankId code and a card background
 * from its color name, then shows the bank name and card number. Every branch of both switches
 * sets its view, so a row reused by the RecyclerView never keeps the last card's icon or
 * background. Tapping a row asks the hosting MyBankCardListActivity to unbind the card at that
 * position, so the holder's context has to be that activity.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyBankCarDBean;
import com.pritanor.view.activity.MyBankCardListActivity;

public class MyBankCardHolder extends BaseHolderRV<MyBankCarDBean.DataBean.ListBean> {

    private RelativeLayout layoutBack;
    private ImageView tmageIcon;
    private TextView tvBankName;
    private TextView tvChuxvka;
    private TextView tvBankNumber;

    public MyBankCardHolder(Context context, ViewGroup parent, BaseAdapterRV<MyBankCarDBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_bank);
    }

    @Override
    public void onFindViews(View itemView) {
        layoutBack = (RelativeLayout) itemView.findViewById(R.id.layout_back_card_bg);
        tmageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
        tvBankName = (TextView) itemView.findViewById(R.id.tv_bank_name);
        tvChuxvka = (TextView) itemView.findViewById(R.id.tv_chuxvka);
        tvBankNumber = (TextView) itemView.findViewById(R.id.tv_bank_number);

    }

    @Override
    protected void onItemClick(View itemView, int position, MyBankCarDBean.DataBean.ListBean bean) {
        // The cast throws ClassCastException if the holder was built with another context;
        // onItemUnbind receives the adapter position, not the card's bankId.
        super.onItemClick(itemView, position, bean);
        ((MyBankCardListActivity) context).onItemUnbind(position);
    }

    @Override
    protected void onRefreshView(MyBankCarDBean.DataBean.ListBean bean, int position) {
        // bankId and color are matched by exact, case-sensitive equality, so "icbc" in lower case
        // falls to the default branch and gets no icon.
        String bankId = bean.getBankId();
        String color = bean.getColor();
        // A String switch throws NullPointerException on a null bankId. An unlisted bank code clears
        // the icon, so a recycled row does not keep the previous card's icon.
        switch (bankId) {
            // Each listed code maps to one mipmap; banks1 through banks13 follow the order of the
            // cases below.
            case "ICBC":
                tmageIcon.setImageResource(R.mipmap.banks1);
                break;
            case "CCB":
                tmageIcon.setImageResource(R.mipmap.banks2);
                break;
            case "BOC":
                tmageIcon.setImageResource(R.mipmap.banks3);
                break;
            case "BCM":
                tmageIcon.setImageResource(R.mipmap.banks4);
                break;
            case "ABC":
                tmageIcon.setImageResource(R.mipmap.banks5);
                break;
            case "CMB":
                tmageIcon.setImageResource(R.mipmap.banks6);
                break;
            case "PSBC":
                tmageIcon.setImageResource(R.mipmap.banks7);
                break;
            case "CMBC":
                tmageIcon.setImageResource(R.mipmap.banks8);
                break;
            case "PAB":
                tmageIcon.setImageResource(R.mipmap.banks9);
                break;
            case "SPDB":
                tmageIcon.setImageResource(R.mipmap.banks10);
                break;
            case "CITIC":
                tmageIcon.setImageResource(R.mipmap.banks11);
                break;
            case "CIB":
                tmageIcon.setImageResource(R.mipmap.banks12);
                break;
            case "CEB":
                tmageIcon.setImageResource(R.mipmap.banks13);
                break;
            default:
                // Passing null clears any drawable left from an earlier bind.
                tmageIcon.setImageDrawable(null);
                break;
        }

        // As with bankId, a null color throws NullPointerException in the String switch.
        switch (color) {
            case "orange":
                layoutBack.setBackgroundResource(R.drawable.bank_orange_bg);
                break;
            case "red":
                layoutBack.setBackgroundResource(R.drawable.bank_red_bg);
                break;
            case "yellow":
                layoutBack.setBackgroundResource(R.drawable.bank_yellow_bg);
                break;
            case "blue":
                layoutBack.setBackgroundResource(R.drawable.bank_blue_bg);
                break;
            case "green":
                layoutBack.setBackgroundResource(R.drawable.bank_green_bg);
                break;
            default:
                // Any missing or unlisted color name falls back to the blue background, so
                // "purple" looks the same as "blue".
                layoutBack.setBackgroundResource(R.drawable.bank_blue_bg);
                break;

        }
        // Name and number are written on every refresh, replacing whatever the recycled row
        // showed.
        tvBankName.setText(bean.getBankName());
        tvBankNumber.setText(bean.getBankNo());
    }
}
