/*
 * Opens the database once, on the first getInstance call, and keeps the single DaoSession built on
 * it. Later calls ignore the context and return the same instance.
 */
package com.pritanor.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class GreenDaoHelper {
    private static volatile GreenDaoHelper instance;
    /**
     * Set only inside the first getInstance call, so getSession returns a usable session only
     * after getInstance has run.
     */
    private static DaoSession session;

    private GreenDaoHelper() {
    }

    public static GreenDaoHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GreenDaoHelper.class) {
                if (instance == null) {
                    //数据库名
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "maxberry.db", null);
                    // Creates or opens the database file and creates missing tables, on the
                    // calling thread.
                    SQLiteDatabase db = helper.getWritableDatabase();
                    DaoMaster daoMaster = new DaoMaster(db);
                    session = daoMaster.newSession();
                    instance = new GreenDaoHelper();
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
