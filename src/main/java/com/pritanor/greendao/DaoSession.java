/*
 * Holds one DAO for each of two entity types and registers each under its entity class. Each DAO
 * gets its own copy of the DaoConfig from the shared map, with an identity scope of the chosen
 * type. clear() empties those scopes, so later queries build fresh objects from the database.
 */
package com.pritanor.greendao;

import com.pritanor.model.bean.ShoppingBagsGoodsBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchDaoDaoConfig;
    private final DaoConfig shoppingBagsGoodsBeanDaoConfig;

    private final SearchDaoDao searchDaoDao;
    private final ShoppingBagsGoodsBeanDao shoppingBagsGoodsBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning gives this session its own config and identity scope, so the map passed in stays
        // unchanged for other sessions.
        searchDaoDaoConfig = daoConfigMap.get(SearchDaoDao.class).clone();
        searchDaoDaoConfig.initIdentityScope(type);

        shoppingBagsGoodsBeanDaoConfig = daoConfigMap.get(ShoppingBagsGoodsBeanDao.class).clone();
        shoppingBagsGoodsBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs have identity scopes, because each DAO takes its
        // scope from the config.
        searchDaoDao = new SearchDaoDao(searchDaoDaoConfig, this);
        shoppingBagsGoodsBeanDao = new ShoppingBagsGoodsBeanDao(shoppingBagsGoodsBeanDaoConfig, this);

        // Registering maps the entity class to its DAO, so the session's generic methods (insert,
        // update, delete by entity) can find the right DAO.
        registerDao(SearchDao.class, searchDaoDao);
        registerDao(ShoppingBagsGoodsBean.class, shoppingBagsGoodsBeanDao);
    }
    
    public void clear() {
        searchDaoDaoConfig.getIdentityScope().clear();
        shoppingBagsGoodsBeanDaoConfig.getIdentityScope().clear();
    }

    public SearchDaoDao getSearchDaoDao() {
        return searchDaoDao;
    }

    public ShoppingBagsGoodsBeanDao getShoppingBagsGoodsBeanDao() {
        return shoppingBagsGoodsBeanDao;
    }

}
