/*
 * Maps ShoppingBagsGoodsBean to one SQLite table with a Long primary key. The same column order
 * appears in four places: the Properties ordinals, the CREATE TABLE columns, the 1-based bind
 * indexes in bindValues, and the 0-based cursor offsets in readEntity. These must stay in step, or
 * values land in the wrong fields. AbstractDao calls bindValues for inserts and updates,
 * readEntity for query results, and updateKeyAfterInsert after an insert.
 */
package com.pritanor.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritanor.model.bean.ShoppingBagsGoodsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOPPING_BAGS_GOODS_BEAN".
 */
public class ShoppingBagsGoodsBeanDao extends AbstractDao<ShoppingBagsGoodsBean, Long> {

    /**
     * Must match the table name written into the SQL strings below.
     */
    public static final String TABLENAME = "SHOPPING_BAGS_GOODS_BEAN";

    /**
     * Properties of entity ShoppingBagsGoodsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position; true marks this property as the primary
         * key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProdId = new Property(1, Integer.class, "prodId", false, "PROD_ID");
        public final static Property GoodsName = new Property(2, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property GoodsColor = new Property(3, String.class, "goodsColor", false, "GOODS_COLOR");
        public final static Property GoodsSize = new Property(4, String.class, "goodsSize", false, "GOODS_SIZE");
        public final static Property GoodsCount = new Property(5, Integer.class, "goodsCount", false, "GOODS_COUNT");
        public final static Property GoodsPrice = new Property(6, Integer.class, "goodsPrice", false, "GOODS_PRICE");
        public final static Property GoodsRealPrice = new Property(7, Integer.class, "goodsRealPrice", false, "GOODS_REAL_PRICE");
        /**
         * A primitive boolean cannot be null, so its column is NOT NULL and is always bound.
         */
        public final static Property IsSelected = new Property(8, boolean.class, "isSelected", false, "IS_SELECTED");
    }

    public ShoppingBagsGoodsBeanDao(DaoConfig config) {
        super(config);
    }

    public ShoppingBagsGoodsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating over an existing table is a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An "INTEGER PRIMARY KEY" column is SQLite's rowid alias, so inserting with a null id
        // lets SQLite pick the key.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_BAGS_GOODS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROD_ID\" INTEGER," + // 1: prodId
                "\"GOODS_NAME\" TEXT," + // 2: goodsName
                "\"GOODS_COLOR\" TEXT," + // 3: goodsColor
                "\"GOODS_SIZE\" TEXT," + // 4: goodsSize
                "\"GOODS_COUNT\" INTEGER," + // 5: goodsCount
                "\"GOODS_PRICE\" INTEGER," + // 6: goodsPrice
                "\"GOODS_REAL_PRICE\" INTEGER," + // 7: goodsRealPrice
                "\"IS_SELECTED\" INTEGER NOT NULL );"); // 8: isSelected
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_BAGS_GOODS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingBagsGoodsBean entity) {
        // Statements are reused. A null field is left unbound, and clearing first makes it NULL
        // instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the property position: id is property 0 and
            // bind index 1.
            stmt.bindLong(1, id);
        }

        Integer prodId = entity.getProdId();
        if (prodId != null) {
            // Integer values widen to long for binding and come back as int in readEntity.
            stmt.bindLong(2, prodId);
        }

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }

        String goodsColor = entity.getGoodsColor();
        if (goodsColor != null) {
            stmt.bindString(4, goodsColor);
        }

        String goodsSize = entity.getGoodsSize();
        if (goodsSize != null) {
            stmt.bindString(5, goodsSize);
        }

        Integer goodsCount = entity.getGoodsCount();
        if (goodsCount != null) {
            stmt.bindLong(6, goodsCount);
        }

        Integer goodsPrice = entity.getGoodsPrice();
        if (goodsPrice != null) {
            stmt.bindLong(7, goodsPrice);
        }

        Integer goodsRealPrice = entity.getGoodsRealPrice();
        if (goodsRealPrice != null) {
            stmt.bindLong(8, goodsRealPrice);
        }
        // Stored as 1 or 0 and always bound, which meets the NOT NULL column.
        stmt.bindLong(9, entity.getIsSelected() ? 1L : 0L);
    }

    /**
     * Same binding for the Android SQLiteStatement type; any change to the method above must be
     * repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingBagsGoodsBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer prodId = entity.getProdId();
        if (prodId != null) {
            stmt.bindLong(2, prodId);
        }

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }

        String goodsColor = entity.getGoodsColor();
        if (goodsColor != null) {
            stmt.bindString(4, goodsColor);
        }

        String goodsSize = entity.getGoodsSize();
        if (goodsSize != null) {
            stmt.bindString(5, goodsSize);
        }

        Integer goodsCount = entity.getGoodsCount();
        if (goodsCount != null) {
            stmt.bindLong(6, goodsCount);
        }

        Integer goodsPrice = entity.getGoodsPrice();
        if (goodsPrice != null) {
            stmt.bindLong(7, goodsPrice);
        }

        Integer goodsRealPrice = entity.getGoodsRealPrice();
        if (goodsRealPrice != null) {
            stmt.bindLong(8, goodsRealPrice);
        }
        stmt.bindLong(9, entity.getIsSelected() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ShoppingBagsGoodsBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; a NULL column gives a null field, and isSelected is
        // true for any nonzero stored value.
        ShoppingBagsGoodsBean entity = new ShoppingBagsGoodsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // prodId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsColor
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsSize
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // goodsCount
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // goodsPrice
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // goodsRealPrice
                cursor.getShort(offset + 8) != 0 // isSelected
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ShoppingBagsGoodsBean entity, int offset) {
        // Refills an existing object in place, using the same offsets and null handling as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProdId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGoodsName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGoodsPrice(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGoodsRealPrice(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsSelected(cursor.getShort(offset + 8) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ShoppingBagsGoodsBean entity, long rowId) {
        // The row id SQLite assigned is copied into the entity, so the bean carries its key. For
        // example, an insert with a null id that gets row 5 leaves getId() at 5.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ShoppingBagsGoodsBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on these entities; ShoppingBagsDao's count and spec
        // changes use it.
        return true;
    }

}
