/*
 * Holds a public, mutable list of goods detail records that starts empty.
 */
package com.pritanor.model.bean;

import java.util.ArrayList;

public class BagsItemGoodsList {

    public ArrayList<GoodsdetailBean.DataBean> bagsItemGoodsList = new ArrayList<>();
}
