/*
 * Holds a public, mutable list of cart entries that starts empty rather than null.
 */
package com.pritanor.model.bean;

import java.util.ArrayList;
import java.util.List;

public class AllSelectedGoods {

    public List<RemoteCartBean.DataBean.ListBean> allSelectedGoodsList = new ArrayList<>();
}
