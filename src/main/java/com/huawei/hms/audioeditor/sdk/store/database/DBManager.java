/*
 * Process-wide access point to the greenDAO database file audio_mediacreative.db. The holder class
 * creates the shared instance on the first getInstance call, and its constructor opens the
 * database for writing and builds one DaoSession that all methods use. Each wrapper catches every
 * exception and logs it instead of throwing, so callers learn of failure only through return
 * values: -1 from the insert methods, null from the condition queries, an empty list from
 * queryAll, and nothing at all from delete, deleteAll and update.
 */
package com.huawei.hms.audioeditor.sdk.store.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.http.HttpMessages;
import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoMaster;
import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoSession;
import com.huawei.hms.audioeditor.sdk.store.database.util.MyOpenHelper;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import org.greenrobot.greendao.query.QueryBuilder;

import errorlog.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * DB管理，基础类
 */
@KeepOriginal
public class DBManager {
    private static final String TAG = "BaseDBManager";
    private static final String DATABASE_NAME = "audio_mediacreative.db";
    /**
     * Assigned once in the constructor via initGreenDao; every method reads it.
     */
    private volatile DaoSession daoSession;

    /**
     * Public, so each extra instance would open its own helper and session; getInstance returns
     * the shared one.
     */
    public DBManager() {
        initGreenDao();
    }

    /**
     * 单例持有类
     */
    public static class DBManagerHolder {
        /**
         * Initialized when DBManagerHolder is first accessed; the JVM runs that class
         * initialization once and thread-safely, so the database opens lazily.
         */
        private static final DBManager instance = new DBManager();

        public static DBManager getInstance() {
            return instance;
        }
    }

    public static DBManager getInstance() {
        return DBManagerHolder.getInstance();
    }

    /**
     * 初始化数据库
     */
    private void initGreenDao() {
        // Nothing here is caught, so a failure to open the database escapes the constructor and
        // therefore the holder's first initialization.
        MyOpenHelper helper = new MyOpenHelper(HAEEditorLibraryApplication.getContext(), DATABASE_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * 删除单条数据
     *
     * @param entity 数据库bean
     */
    public <T> void delete(T entity) {
        try {
            // The session finds the DAO from the entity's class and deletes the row with that
            // entity's key.
            daoSession.delete(entity);
        } catch (Exception exception) {
            ErrorLogger.logError(exception, HttpMessages.newBuilder("deleteDbBean fail\uff1a"), TAG);
        }
    }

    /**
     * 删除全部数据
     *
     * @param entity 数据库bean
     */
    public <T> void deleteAll(T entity) {
        try {
            // The argument is used only for its runtime class; every row of that entity's table is
            // removed.
            daoSession.deleteAll(entity.getClass());
        } catch (Exception exception) {
            ErrorLogger.logError(exception, HttpMessages.newBuilder("deleteAllDbBean fail\uff1a"), TAG);
        }
    }

    /**
     * 插入一条数据，失败时返回-1
     *
     * @param entity 数据库bean
     */
    public <T> Long insert(T entity) {
        try {
            return daoSession.insert(entity);
        } catch (Exception e) {
            Log.e(TAG, HttpMessages.newBuilder("insertDbBean fail\uff1a").append(e.getMessage()).toString());
        }
        // -1 is the failure sentinel, since a successful insert returns the row id.
        return -1L;
    }

    /**
     * 插入一条数据，如果表中存在一个相同主键值的实体，则替换它
     *
     * @param entity 数据库bean
     */
    public <T> Long insertOrReplace(T entity) {
        try {
            // An existing row with the same primary key is replaced instead of raising a
            // constraint error.
            return daoSession.insertOrReplace(entity);
        } catch (Exception e) {
            Log.e(TAG, HttpMessages.newBuilder("insertOrReplaceDbBean fail\uff1a").append(e.getMessage()).toString());
        }
        return -1L;
    }

    /**
     * 查询所有数据
     *
     * @param clazz 数据库bean
     */
    public <T> List<T> queryAll(Class<T> clazz) {
        if (daoSession == null) {
            return Collections.emptyList();
        }
        // Results are copied into a fresh list, so the caller gets an empty list rather than null
        // when loading throws.
        ArrayList<T> list = new ArrayList<>();
        try {
            // Unchecked cast; getDao throws for a class that has no registered DAO, which the
            // catch turns into an empty result.
            AbstractDao<T, ?> abstractDao = (AbstractDao<T, ?>) daoSession.getDao(clazz);
            List<T> templist = abstractDao.loadAll();
            list.addAll(templist);
        } catch (Exception e) {
            Log.d(TAG, HttpMessages.newBuilder("queryAll fail\uff1a").append(e.getMessage()).toString());
        }
        return list;
    }

    /**
     * 查询 按条件
     *
     * @param clazz     数据库bean
     * @param condition 查询条件
     */
    public <T> List<T> queryByCondition(Class<T> clazz, List<WhereCondition> condition) {
        // Remains null when the query throws, so callers can tell a failed query from an empty
        // one.
        List<T> userList = null;
        try {
            QueryBuilder<T> userBuilder = daoSession.queryBuilder(clazz);
            if (condition != null) {
                // Each condition is added through where, which greenDAO combines with AND.
                for (WhereCondition whereCondition : condition) {
                    userBuilder.where(whereCondition);
                }
            }
            userList = userBuilder
                    .build().list();
        } catch (Exception e) {
            ErrorLogger.logError(e, HttpMessages.newBuilder("queryConditionAll fail\uff1a"), TAG);
        }

        return userList;
    }

    /**
     * 查询 按sql语句condition
     *
     * @param clazz        数据库bean
     * @param sqlCondition sql查询条件
     */
    public <T> List<T> querySqlCondition(Class<T> clazz, String sqlCondition) {
        List<T> userList = null;
        WhereCondition.StringCondition whereCondition;
        try {
            // The string is used verbatim as a WHERE fragment with no bound arguments.
            whereCondition = new WhereCondition.StringCondition(sqlCondition);
            QueryBuilder<T> userBuilder = daoSession.queryBuilder(clazz);
            userBuilder.where(whereCondition);
            userList = userBuilder.build().list();
        } catch (Exception e) {
            ErrorLogger.logError(e, HttpMessages.newBuilder("queryConditionAll fail\uff1a"), TAG);
        }

        return userList;
    }

    /**
     * 更新数据
     *
     * @param entity 数据库bean
     */
    public <T> void update(T entity) {
        try {
            // Updates the row whose primary key matches the entity.
            daoSession.update(entity);
        } catch (Exception e) {
            ErrorLogger.logError(e, HttpMessages.newBuilder("updateDbBean fail\uff1a"), TAG);
        }
    }
}
