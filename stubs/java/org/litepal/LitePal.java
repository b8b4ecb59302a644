// Stand-in for LitePal (org.litepal): a small working replacement with only the members this app
// calls. A tiny ORM on Android's SQLite: initialize, getDatabase, where(...).find, findAll.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.Tables;

import java.util.List;

public class LitePal {

    /** Remembers the application context; the database is opened on first use. */
    public static void initialize(Context context) {
        Tables.init(context);
    }

    /** Opens (creating or upgrading) the database named in assets/litepal.xml. */
    public static SQLiteDatabase getDatabase() {
        return Tables.db();
    }

    /** conditions[0] is the WHERE clause with ? placeholders, the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Tables.query(modelClass, null, null);
    }
}
