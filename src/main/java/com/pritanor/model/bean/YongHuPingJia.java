/*
 * Wraps a list of comment items and stores the caller's reference directly.
 */
package com.pritanor.model.bean;

import java.util.List;

public class YongHuPingJia {

    public List<CommentItemBean> list;

    public YongHuPingJia(List<CommentItemBean> list) {
        this.list = list;
    }
}
