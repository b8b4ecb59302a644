// Part of the LitePal stand-in (not a LitePal API): maps model classes to SQLite tables by
// reflection over their fields (int/long/short/boolean/float/double/String and boxed forms),
// reads assets/litepal.xml (dbname, version, mapping list) and runs parameterised queries.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Tables {
    private static final String TAG = "LitePal";
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final List<String> mapping = new ArrayList<>();
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();
    private static final Set<String> ensured = new HashSet<>();

    private Tables() {
    }

    public static synchronized void init(Context c) {
        Context app = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        if (app != context && helper != null) {
            // a new application (e.g. a new test run in the same process): reopen for it
            helper.close();
            helper = null;
        }
        context = app;
    }

    public static synchronized SQLiteDatabase db() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (helper == null) {
            String name = "litepal";
            int version = 1;
            mapping.clear();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(p.getName())) name = p.getAttributeValue(null, "value");
                    else if ("version".equals(p.getName())) version = Integer.parseInt(p.getAttributeValue(null, "value").trim());
                    else if ("mapping".equals(p.getName())) mapping.add(p.getAttributeValue(null, "class"));
                }
            } catch (Exception ex) {
                Log.w(TAG, "assets/litepal.xml not read: " + ex);
            }
            if (!name.endsWith(".db")) name = name + ".db";
            helper = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // new tables and columns are added by ensure() below
                }
            };
            ensured.clear();
            SQLiteDatabase db = helper.getWritableDatabase();
            for (String cls : mapping) {
                try {
                    ensure(db, Class.forName(cls));
                } catch (ClassNotFoundException ex) {
                    Log.w(TAG, "mapped class not found: " + cls);
                }
            }
            return db;
        }
        return helper.getWritableDatabase();
    }

    static synchronized List<Field> fields(Class<?> cls) {
        List<Field> list = columns.get(cls);
        if (list != null) return list;
        list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        columns.put(cls, list);
        return list;
    }

    /**
     * In this stub, fields of other types, such as java.util.Date, which LitePal does store, get
     * no column.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class) return "TEXT";
        return null;
    }

    private static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id");
    }

    /** Creates the model's table if missing and adds any column it lacks; returns the table name. */
    public static synchronized String ensure(SQLiteDatabase db, Class<?> cls) {
        String table = cls.getSimpleName();
        if (ensured.contains(table)) return table;
        // Unlike LitePal, which changes tables only when the version in litepal.xml rises, this
        // stub adds any missing column every time a table is first used after opening, whatever
        // the version.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(cls)) {
            if (!isId(f)) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
        }
        for (Field f : fields(cls)) {
            if (!isId(f) && !have.contains(f.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
            }
        }
        ensured.add(table);
        return table;
    }

    /** The model's column values; with onlyChanged, fields holding null, 0 or false are left out. */
    static ContentValues values(Object model, boolean onlyChanged) {
        ContentValues v = new ContentValues();
        for (Field f : fields(model.getClass())) {
            if (isId(f)) continue;
            Object o;
            try {
                o = f.get(model);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (onlyChanged && (o == null || Boolean.FALSE.equals(o)
                    || (o instanceof Number && ((Number) o).doubleValue() == 0))) continue;
            String n = f.getName();
            if (o == null) v.putNull(n);
            else if (o instanceof Boolean) v.put(n, (Boolean) o ? 1 : 0);
            else if (o instanceof Integer || o instanceof Short) v.put(n, ((Number) o).intValue());
            else if (o instanceof Long) v.put(n, (Long) o);
            else if (o instanceof Float || o instanceof Double) v.put(n, ((Number) o).doubleValue());
            else v.put(n, o.toString());
        }
        return v;
    }

    static void setIdField(Object model, long id) {
        for (Field f : fields(model.getClass())) {
            if (!isId(f)) continue;
            try {
                if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
                else if (f.getType() == long.class || f.getType() == Long.class) f.set(model, id);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Rows of the model's table matching selection (with ? placeholders) and args, by id order. */
    public static <T> List<T> query(Class<T> cls, String selection, String[] args) {
        SQLiteDatabase db = db();
        String table = ensure(db, cls);
        List<T> result = new ArrayList<>();
        // Rows always come back in id order here; LitePal adds no ORDER BY unless order() is
        // called.
        try (Cursor c = db.query(table, null, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                T item;
                try {
                    java.lang.reflect.Constructor<T> k = cls.getDeclaredConstructor();
                    k.setAccessible(true);
                    item = k.newInstance();
                    for (Field f : fields(cls)) {
                        int i = c.getColumnIndex(isId(f) ? "id" : f.getName());
                        if (i < 0) continue;
                        Class<?> t = f.getType();
                        if (c.isNull(i)) {
                            if (!t.isPrimitive()) f.set(item, null);
                        } else if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
                        else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
                        else if (t == short.class || t == Short.class) f.set(item, c.getShort(i));
                        else if (t == boolean.class || t == Boolean.class) f.set(item, c.getInt(i) != 0);
                        else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
                        else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
                        else f.set(item, c.getString(i));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("cannot load " + cls.getName(), e);
                }
                if (item instanceof LitePalSupport) {
                    ((LitePalSupport) item).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                }
                result.add(item);
            }
        }
        return result;
    }
}
