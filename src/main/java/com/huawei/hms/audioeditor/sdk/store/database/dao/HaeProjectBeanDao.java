/*
 * Maps HaeProjectBean to the HAE_PROJECT_BEAN table, whose primary key is the text column ID
 * supplied by the entity itself. Each Property ordinal is used three ways: as the column's
 * position in CREATE TABLE, as a statement parameter index (ordinal + 1) in bindValues, and as a
 * cursor column (offset + ordinal) in readEntity. These three must stay in step, so a new column
 * needs a change in all of them and in the schema version. The four long fields map to NOT NULL
 * INTEGER columns; the text fields other than ID may be NULL.
 */
package com.huawei.hms.audioeditor.sdk.store.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hms.audioeditor.sdk.http.HttpMessages;
import com.huawei.hms.audioeditor.sdk.store.database.bean.project.HaeProjectBean;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Hae project bean dao
 */
@KeepOriginal
public class HaeProjectBeanDao extends AbstractDao<HaeProjectBean, String> {

    public static final String TABLENAME = "HAE_PROJECT_BEAN";

    /**
     * 属性对应 bean的 成员变量
     */
    @KeepOriginal
    public static class Properties {
        /**
         * Ordinal 0 and marked as primary key; ID.eq is the condition HAELocalDataManager uses for
         * every lookup and delete.
         */
        public final static Property ID = new Property(0, String.class, "id", true, "ID");
        public final static Property CREATE_TIME =
                new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UPDATE_TIME =
                new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property DURATION =
                new Property(3, long.class, "duration", false, "DURATION");
        public final static Property STORAGE_SIZE =
                new Property(4, long.class, "storageSize", false, "STORAGE_SIZE");
        public final static Property NAME =
                new Property(5, String.class, "name", false, "NAME");
        public final static Property COVER_URL =
                new Property(6, String.class, "coverUrl", false, "COVER_URL");

        public final static Property PROJECT_URL =
                new Property(7, String.class, "projectUrl", false, "PROJECT_URL");
    }

    public HaeProjectBeanDao(DaoConfig config) {
        super(config);
    }

    public HaeProjectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     *
     * @param db          数据库
     * @param ifNotExists 是否仅在表不存在时创建
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes the CREATE fail if the table exists; "IF NOT EXISTS " makes it a
        // no-op instead.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here matches the Property ordinals 0 to 7, which the binding and reading
        // code rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"HAE_PROJECT_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                "\"DURATION\" INTEGER NOT NULL ," +
                "\"STORAGE_SIZE\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"COVER_URL\" TEXT," +
                "\"PROJECT_URL\" TEXT);");
    }

    /**
     * 删除表
     *
     * @param db     数据库
     * @param ifExists 是否仅在表存在时删除
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds, for ifExists true, DROP TABLE IF EXISTS "HAE_PROJECT_BEAN".
        String sql = HttpMessages.newBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "")
                .append("\"HAE_PROJECT_BEAN\"").toString();
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HaeProjectBean entity) {
        // Bindings are cleared first because the statement is reused; a null string is then simply
        // left unbound, which SQLite treats as NULL, rather than inheriting the previous entity's
        // value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Parameter indexes are one-based, i.e. the property ordinal plus one.
            stmt.bindString(1, id);
        }
        // The long fields are primitives, so they are always bound and satisfy the NOT NULL
        // columns.
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getStorageSize());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(7, coverUrl);
        }
        String projectUrl = entity.getProjectUrl();
        if (projectUrl != null) {
            stmt.bindString(8, projectUrl);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HaeProjectBean entity) {
        // Same binding as the DatabaseStatement variant, for Android's SQLiteStatement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getStorageSize());


        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(7, coverUrl);
        }
        String projectUrl = entity.getProjectUrl();
        if (projectUrl != null) {
            stmt.bindString(8, projectUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first entity column, read at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HaeProjectBean readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in a wider row; with offset 3, ID is
        // read from column 3 and PROJECT_URL from column 10.
        HaeProjectBean entity = new HaeProjectBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HaeProjectBean entity, int offset) {
        // Same column layout as the constructor-based readEntity, but fills an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setDuration(cursor.getLong(offset + 3));
        entity.setStorageSize(cursor.getLong(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProjectUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public final String updateKeyAfterInsert(HaeProjectBean entity, long rowId) {
        // The SQLite row id is ignored because the key is the text ID the entity already carries.
        return entity.getId();
    }

    @Override
    public String getKey(HaeProjectBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(HaeProjectBean entity) {
        // An entity whose id is null is reported as having no key.
        return entity.getId() != null;
    }
}
