// Stand-in for the Huawei audio editor SDK's database open helper (com.huawei.hms:audio-editor-sdk, not served):
// DaoMaster's helper, which creates the tables in a new database.
package com.huawei.hms.audioeditor.sdk.store.database.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoMaster;

public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
