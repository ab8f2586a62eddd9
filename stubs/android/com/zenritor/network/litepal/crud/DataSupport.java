/*
 * Stand-in for the LitePal ORM's base class of entities (org.litepal.crud.DataSupport), which is
 * not served in the form the code needs. A small reflection ORM on android.database.sqlite: one
 * table per entity class, named after the class and made on its first use from the fields
 * (String, int/long/float/double/boolean and their boxes; static and transient fields are left
 * out), with an auto id column. A field named id mirrors that column. Where clauses are SQL with
 * ? placeholders whose values are bound as parameters. Only the members the app calls are here.
 */
package com.zenritor.network.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zenritor.network.litepal.LitePal;
import com.zenritor.network.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static final String ID = "id";

    private static SQLiteDatabase tablesDb;
    private static final Set<String> tables = new HashSet<>();

    private long baseObjId;

    private List<String> fieldsToSetToDefault = new ArrayList<>();

    /**
     * Inserts a new row, or writes every field to the row this object came from.
     */
    public boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = values(false);
        if (baseObjId > 0) {
            db.update(getClass().getSimpleName(), values, ID + " = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        long rowId = db.insert(getClass().getSimpleName(), null, values);
        if (rowId == -1) {
            return false;
        }
        baseObjId = rowId;
        Field idField = idField(getClass());
        if (idField != null) {
            setLong(idField, this, rowId);
        }
        return true;
    }

    /**
     * As in LitePal, only fields whose value differs from a new instance's are written, plus
     * those named in setToDefault (written with the new instance's value).
     */
    public int update(long id) {
        return updateWhere(new String[]{ID + " = ?", String.valueOf(id)});
    }

    public int updateAll(String... conditions) {
        return updateWhere(conditions);
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int count = database(getClass()).delete(getClass().getSimpleName(), ID + " = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }

    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName);
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * A copy is a new, unsaved object: saving it adds a row instead of rewriting the original's.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        DataSupport copy = (DataSupport) super.clone();
        copy.baseObjId = 0;
        copy.fieldsToSetToDefault = new ArrayList<>();
        return copy;
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, new String[]{ID + " = ?", String.valueOf(id)}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = query(modelClass, null, ID + " desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * conditions[0] is the where clause, the rest fill its placeholders.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(modelClass.getSimpleName(), selection(conditions), selectionArgs(conditions));
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return DatabaseUtils.queryNumEntries(database(modelClass), modelClass.getSimpleName(),
                selection(conditions), selectionArgs(conditions)) > 0;
    }

    private int updateWhere(String[] conditions) {
        ContentValues values = values(true);
        fieldsToSetToDefault.clear();
        if (values.size() == 0) {
            return 0;
        }
        return database(getClass()).update(getClass().getSimpleName(), values, selection(conditions),
                selectionArgs(conditions));
    }

    private ContentValues values(boolean updating) {
        ContentValues values = new ContentValues();
        Object empty = updating ? newInstance(getClass()) : null;
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (updating) {
                    Object defaultValue = field.get(empty);
                    if (containsIgnoreCase(fieldsToSetToDefault, field.getName())) {
                        value = defaultValue;
                    } else if (value == null ? defaultValue == null : value.equals(defaultValue)) {
                        continue;
                    }
                }
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, selection(conditions),
                selectionArgs(conditions), null, null, orderBy, limit);
        try {
            List<Field> columns = columns(modelClass);
            Field idField = idField(modelClass);
            int idIndex = cursor.getColumnIndex(ID);
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                long id = cursor.getLong(idIndex);
                ((DataSupport) model).baseObjId = id;
                if (idField != null) {
                    setLong(idField, model, id);
                }
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        read(cursor, index, field, model);
                    }
                }
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void read(Cursor cursor, int index, Field field, Object model) {
        Class<?> type = field.getType();
        try {
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(model, null);
                }
            } else if (type == String.class) {
                field.set(model, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(model, cursor.getLong(index));
            } else if (type == double.class || type == Double.class) {
                field.set(model, cursor.getDouble(index));
            } else if (type == float.class || type == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else {
                field.set(model, cursor.getInt(index) != 0);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setLong(Field field, Object model, long value) {
        try {
            if (field.getType() == long.class || field.getType() == Long.class) {
                field.set(model, value);
            } else {
                field.set(model, (int) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] selectionArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static boolean containsIgnoreCase(List<String> names, String name) {
        for (String n : names) {
            if (n.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(modelClass.getName() + " needs a constructor without arguments", e);
        }
    }

    private static boolean isColumnType(Class<?> type) {
        return type == String.class || type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == double.class || type == Double.class || type == float.class
                || type == Float.class || type == boolean.class || type == Boolean.class;
    }

    /**
     * The fields stored in their own columns: all but the id field, from the class up to
     * DataSupport.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || !isColumnType(field.getType()) || ID.equalsIgnoreCase(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && ID.equalsIgnoreCase(field.getName())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    /**
     * The database, with the entity's table made if this database does not have it yet.
     */
    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != tablesDb) {
            tablesDb = db;
            tables.clear();
        }
        String table = modelClass.getSimpleName();
        if (tables.add(table)) {
            // The table is made from the fields on first use and never altered afterwards; LitePal
            // makes tables from the classes listed in litepal.xml and adds columns when its
            // version rises.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
                if (column != null && !column.defaultValue().isEmpty()) {
                    sql.append(" DEFAULT ").append(DatabaseUtils.sqlEscapeString(column.defaultValue()));
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
