/*
 * Describes the greenDAO schema at version 3, made of the MaterialsCutContentBean and
 * HaeProjectBean tables. createAllTables and dropAllTables apply each table DAO's DDL in a fixed
 * order, and the constructor registers both DAO classes so newSession can pass their configs to
 * DaoSession. OpenHelper creates all tables on a new database; DevOpenHelper handles any version
 * increase by dropping every table and recreating it, which discards all stored rows.
 */
package com.huawei.hms.audioeditor.sdk.store.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * dao master
 */
@KeepOriginal
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to the master and to the open helpers; raising it makes an existing database go
     * through onUpgrade when next opened.
     */
    public static final int SCHEMA_VERSION = 3;

    /**
     * 创建所有表
     *
     * @param db          数据库
     * @param ifNotExists 是否仅在表不存在时创建
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MaterialsCutContentBeanDao.createTable(db, ifNotExists);
        HaeProjectBeanDao.createTable(db, ifNotExists);
    }

    /**
     * 删除所有表
     *
     * @param db     数据库
     * @param ifExists 是否仅在表存在时删除
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        MaterialsCutContentBeanDao.dropTable(db, ifExists);
        HaeProjectBeanDao.dropTable(db, ifExists);
    }

    /**
     * 使用开发用 OpenHelper 创建会话
     *
     * @param context 上下文
     * @param name 数据库名
     * @return DaoSession
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so opening a database with an older schema version wipes its tables.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase so the Database-based
        // constructor can be shared.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration must happen here, before any newSession call, because DaoSession looks up
        // each DAO's config by its class in daoConfigMap.
        registerDaoClass(MaterialsCutContentBeanDao.class);
        registerDaoClass(HaeProjectBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key returns the same cached
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * newSession
     *
     * @param type IdentityScopeType
     * @return DaoSession
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 通用DBOpenHelper类
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            SmartLog.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means the CREATE fails if a table already exists; onCreate runs only on a
            // brand-new database, where none do.
            createAllTables(db, false);
        }
    }

    /**
     * 开发用 OpenHelper，升级时删除并重建所有表
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            SmartLog.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the upgrade does not fail when a table is absent, e.g. one added
            // in a later schema version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
