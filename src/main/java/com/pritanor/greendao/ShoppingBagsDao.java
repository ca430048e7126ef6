/*
 * Manages the shopping-bag table through the generated DAO. An item is found by product id, color
 * and size, and the count, spec and delete methods act on the rows that match. Building an
 * instance runs GreenDaoHelper.getInstance(Global.mContext), which opens the database on first
 * use.
 */
package com.pritanor.greendao;

import com.pritanor.common.base.Global;
import com.pritanor.model.bean.ShoppingBagsGoodsBean;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ShoppingBagsDao {

    /**
     * This runs when each instance is built; the first one in the process opens the database.
     */
    private ShoppingBagsGoodsBeanDao mCartBeanDao = GreenDaoHelper.getInstance(Global.mContext).getSession().getShoppingBagsGoodsBeanDao();

    public ShoppingBagsDao() {
    }

    /**
     * 添加商品到购物袋
     *
     * @param shoppingBagsGoodsBean
     */
    public void addGoods(ShoppingBagsGoodsBean shoppingBagsGoodsBean) {
        // Always adds a new row; a row with the same product, color and size is not merged. A null
        // id gets a row id from SQLite, which is written back into the bean.
        mCartBeanDao.insert(shoppingBagsGoodsBean);
    }

    /**
     * 删除指定商品
     *
     * @param prodId 商品Id
     * @param color  颜色
     * @param size   尺码
     */
    public void delectGoods(int prodId, String color, String size) {
        WhereCondition prodIdCondition = ShoppingBagsGoodsBeanDao.Properties.ProdId.eq(prodId);
        WhereCondition colorCondition = ShoppingBagsGoodsBeanDao.Properties.GoodsColor.eq(color);
        WhereCondition sizeCondition = ShoppingBagsGoodsBeanDao.Properties.GoodsSize.eq(size);
        // The three conditions are joined with AND, so a row must match product id, color and
        // size.
        List<ShoppingBagsGoodsBean> list = mCartBeanDao.queryBuilder().where(prodIdCondition, colorCondition, sizeCondition).build().list();
        // Only the first matching row is deleted; other rows with the same product, color and size
        // stay. With no match, nothing happens.
        if (list != null && list.size() > 0) {
            mCartBeanDao.deleteByKey(list.get(0).getId());
        }
    }

    //清空
    public void clearAllGoods() {
        // Removes every row in the table, without any condition.
        mCartBeanDao.deleteAll();
    }

    /**
     * 数量加一
     *
     * @param prodId
     * @param color
     * @param size
     */
    public void increment(int prodId, String color, String size) {
        WhereCondition prodIdCondition = ShoppingBagsGoodsBeanDao.Properties.ProdId.eq(prodId);
        WhereCondition colorCondition = ShoppingBagsGoodsBeanDao.Properties.GoodsColor.eq(color);
        WhereCondition sizeCondition = ShoppingBagsGoodsBeanDao.Properties.GoodsSize.eq(size);
        List<ShoppingBagsGoodsBean> list = mCartBeanDao.queryBuilder().where(prodIdCondition, colorCondition, sizeCondition).build().list();
        // Only the first matching row gets the increment.
        if (list != null && list.size() > 0) {
            ShoppingBagsGoodsBean goodsBean = list.get(0);
            goodsBean.setGoodsCount(goodsBean.getGoodsCount() + 1);
            mCartBeanDao.update(goodsBean);
        }
    }

    /**
     * 数量减一
     *
     * @param prodId
     * @param color
     * @param size
     */
    public void decrement(int prodId, String color, String size) {
        WhereCondition prodIdCondition = ShoppingBagsGoodsBeanDao.Properties.ProdId.eq(prodId);
        WhereCondition colorCondition = ShoppingBagsGoodsBeanDao.Properties.GoodsColor.eq(color);
        WhereCondition sizeCondition = ShoppingBagsGoodsBeanDao.Properties.GoodsSize.eq(size);
        List<ShoppingBagsGoodsBean> list = mCartBeanDao.queryBuilder().where(prodIdCondition, colorCondition, sizeCondition).build().list();
        if (list != null && list.size() > 0) {
            ShoppingBagsGoodsBean goodsBean = list.get(0);
            // The row stays whatever the new count is; for example, 1 becomes 0 and the item
            // remains in the bag.
            goodsBean.setGoodsCount(goodsBean.getGoodsCount() - 1);
            mCartBeanDao.update(goodsBean);
        }
    }

    /**
     * 修改指定商品的:颜色和尺码
     *
     * @param prodId       商品Id
     * @param oldColor     修改前的颜色
     * @param oldSize      修改前的尺码
     * @param currentColor 商品对应颜色（修改后）
     * @param currentSize  修改后的尺码
     */
    public void alterGoodsSpec(int prodId, String oldColor, String oldSize, String currentColor, String currentSize) {
        WhereCondition prodIdCondition = ShoppingBagsGoodsBeanDao.Properties.ProdId.eq(prodId);
        WhereCondition colorCondition = ShoppingBagsGoodsBeanDao.Properties.GoodsColor.eq(oldColor);
        WhereCondition sizeCondition = ShoppingBagsGoodsBeanDao.Properties.GoodsSize.eq(oldSize);
        List<ShoppingBagsGoodsBean> list = mCartBeanDao.queryBuilder().where(prodIdCondition, colorCondition, sizeCondition).build().list();
        if (list != null && list.size() > 0) {
            // Unlike the count methods, every matching row is changed. A changed row can end up
            // with the same spec as another row, and the two are kept as separate rows.
            for (int i = 0; i < list.size(); i++) {
                ShoppingBagsGoodsBean goodsBean = list.get(i);
                goodsBean.setGoodsColor(currentColor);
                goodsBean.setGoodsSize(currentSize);
                mCartBeanDao.update(goodsBean);
            }
        }
    }

    /**
     * 获取所有购物车商品
     */
    public List<ShoppingBagsGoodsBean> getAllGoods() {
        // No order clause is added, so rows come back in whatever order SQLite returns them.
        return mCartBeanDao.queryBuilder().build().list();
    }
}
