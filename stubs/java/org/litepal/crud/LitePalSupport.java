// Stand-in for LitePal's org.litepal.crud.LitePalSupport: the base class of the app's LitePal
// models, with only save() and updateAll(String...) which this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

public class LitePalSupport {
    /** Row id once saved or loaded; 0 while the object is not in the table. */
    long baseObjId;

    /** Inserts the object (or updates its row if it was saved or loaded before). */
    public boolean save() {
        SQLiteDatabase db = Tables.db();
        String table = Tables.ensure(db, getClass());
        ContentValues values = Tables.values(this, false);
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id > 0) {
            baseObjId = id;
            Tables.setIdField(this, id);
        }
        return id > 0;
    }

    /**
     * Writes the fields that hold a non-default value (not null, 0 or false) into every row
     * matching conditions[0] with the values conditions[1..]; no conditions means every row.
     */
    public int updateAll(String... conditions) {
        SQLiteDatabase db = Tables.db();
        String table = Tables.ensure(db, getClass());
        ContentValues values = Tables.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
        return db.update(table, values, selection, args);
    }
}
