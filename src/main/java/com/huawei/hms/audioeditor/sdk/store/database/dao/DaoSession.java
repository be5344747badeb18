/*
 * Builds one DAO per table for a session: each DAO gets a copy of the config DaoMaster registered,
 * with its own identity scope of the requested type, and is registered under its entity class so
 * generic session calls such as delete, insertOrReplace and getDao(clazz) can find it. clear
 * empties both identity scopes so later loads read fresh objects from the database.
 */
package com.huawei.hms.audioeditor.sdk.store.database.dao;

import com.huawei.hms.audioeditor.sdk.store.database.bean.materials.MaterialsCutContentBean;
import com.huawei.hms.audioeditor.sdk.store.database.bean.project.HaeProjectBean;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * dao session
 */
@KeepOriginal
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig materialsCutContentBeanDaoConfig;
    private final DaoConfig haeProjectBeanDaoConfig;

    private final MaterialsCutContentBeanDao materialsCutContentBeanDao;
    private final HaeProjectBeanDao haeProjectBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Copying the config gives this session its own identity scope instead of sharing one with
        // other sessions from the same master.
        materialsCutContentBeanDaoConfig = new DaoConfig(daoConfigMap.get(MaterialsCutContentBeanDao.class));
        materialsCutContentBeanDaoConfig.initIdentityScope(type);

        haeProjectBeanDaoConfig = new DaoConfig(daoConfigMap.get(HaeProjectBeanDao.class));
        haeProjectBeanDaoConfig.initIdentityScope(type);

        materialsCutContentBeanDao = new MaterialsCutContentBeanDao(materialsCutContentBeanDaoConfig, this);
        haeProjectBeanDao = new HaeProjectBeanDao(haeProjectBeanDaoConfig, this);

        // Registering by entity class is what lets DBManager work generically from an entity or
        // Class object.
        registerDao(MaterialsCutContentBean.class, materialsCutContentBeanDao);
        registerDao(HaeProjectBean.class, haeProjectBeanDao);
    }

    public void clear() {
        materialsCutContentBeanDaoConfig.clearIdentityScope();
        haeProjectBeanDaoConfig.clearIdentityScope();
    }

    public HaeProjectBeanDao getHaeProjectBeanDao() {
        return haeProjectBeanDao;
    }

    public MaterialsCutContentBeanDao getMaterialsCutContentBeanDao() {
        return materialsCutContentBeanDao;
    }

}
