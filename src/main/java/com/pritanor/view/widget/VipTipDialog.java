package com.pritanor.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pritanor.R;

/**
 * VIP expiry reminder. The caller fills txtTime with the expiry message and hangs the renewal on
 * txtVipBuy.
 */
public class VipTipDialog extends Dialog {
    public TextView txtTime;
    public TextView txtVipBuy;

    public VipTipDialog(Context context) {
        super(context, R.style.KCornerDialog);
        View view = View.inflate(context, R.layout.dialog_vip_tip, null);
        setContentView(view);
        txtTime = (TextView) view.findViewById(R.id.txt_time);
        txtVipBuy = (TextView) view.findViewById(R.id.txt_vip_buy);
    }
}
