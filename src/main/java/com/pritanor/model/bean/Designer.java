/*
 * Pairs a designer info bean with a designer goods bean in one object; both fields are public and
 * set by the constructor.
 */
package com.pritanor.model.bean;

public class Designer{
    public DesignerInfoBean designerInfoBean;
    public DesignerGoodsBean designerGoodsBean;

    public Designer(DesignerInfoBean designerInfoBean, DesignerGoodsBean designerGoodsBean) {
        this.designerInfoBean = designerInfoBean;
        this.designerGoodsBean = designerGoodsBean;
    }
}
