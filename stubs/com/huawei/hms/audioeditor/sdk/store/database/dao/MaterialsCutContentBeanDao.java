// Stand-in for the Huawei audio editor SDK's DAO of downloaded materials (com.huawei.hms:audio-editor-sdk, not
// served): the table DaoMaster creates and drops and DaoSession registers, with the key column only.
package com.huawei.hms.audioeditor.sdk.store.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hms.audioeditor.sdk.store.database.bean.materials.MaterialsCutContentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MaterialsCutContentBeanDao extends AbstractDao<MaterialsCutContentBean, String> {
    public static final String TABLENAME = "MATERIALS_CUT_CONTENT_BEAN";

    public static class Properties {
        public final static Property ID = new Property(0, String.class, "id", true, "ID");
    }

    public MaterialsCutContentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"" + TABLENAME + "\" (\"ID\" TEXT PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialsCutContentBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialsCutContentBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    public MaterialsCutContentBean readEntity(Cursor cursor, int offset) {
        return new MaterialsCutContentBean(cursor.getString(offset));
    }

    @Override
    public void readEntity(Cursor cursor, MaterialsCutContentBean entity, int offset) {
        entity.setId(cursor.getString(offset));
    }

    @Override
    protected final String updateKeyAfterInsert(MaterialsCutContentBean entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(MaterialsCutContentBean entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(MaterialsCutContentBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
