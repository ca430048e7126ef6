/*
 * Holds one designer info record from the goods detail data. The constructor and the setter both
 * store the given reference unchanged, including null.
 */
package com.pritanor.model.bean;

public class SheJiShiXinXi {
    private GoodsdetailBean.DataBean.DesigInfoBean bean;

    public SheJiShiXinXi(GoodsdetailBean.DataBean.DesigInfoBean bean) {
        this.bean = bean;
    }

    public GoodsdetailBean.DataBean.DesigInfoBean getBean() {
        return bean;
    }

    public void setBean(GoodsdetailBean.DataBean.DesigInfoBean bean) {
        this.bean = bean;
    }
}
