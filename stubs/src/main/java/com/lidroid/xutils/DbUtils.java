// Stand-in for the xUtils 2.x DbUtils (no registry serves xUtils 2.x as a jar): a small ORM over Android's
// SQLite that stores and reads entity rows (ClientInfo); the columns come from the entity's fields by
// reflection, @Table names the table and @Id the (auto-increment) key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 实体的增删改查 (数据库 xUtils.db)。
 */
public class DbUtils {

	private static final String DB_NAME = "xUtils.db";

	private static final HashMap<String, DbUtils> daoMap = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * 取得应用的默认数据库。
	 */
	public static synchronized DbUtils create(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		String path = app.getDatabasePath(DB_NAME).getAbsolutePath();
		DbUtils dao = daoMap.get(path);
		if (dao == null || !dao.database.isOpen()) {
			dao = new DbUtils(app.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
			daoMap.put(path, dao);
		}
		return dao;
	}

	public synchronized boolean tableIsExist(Class<?> entityType) throws DbException {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
					new String[] { tableName(entityType) });
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 查询全部行; 表不存在时返回 null。
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T> List<T> findAll(Selector selector) throws DbException {
		Class<?> type = selector.getEntityType();
		if (!tableIsExist(type)) {
			return null;
		}
		List<Field> fields = columns(type);
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = database.query(quote(tableName(type)), null, null, null, null, null, selector.getOrderBy());
			while (cursor.moveToNext()) {
				Object entity = newInstance(type);
				for (Field field : fields) {
					int index = cursor.getColumnIndex(columnName(field));
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, read(cursor, index, field.getType()));
					}
				}
				result.add((T) entity);
			}
			return result;
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 按主键更新一行; 不给列名时更新全部列。表不存在时不做任何事。
	 */
	public synchronized void update(Object entity, String... updateColumnNames) throws DbException {
		Class<?> type = entity.getClass();
		if (!tableIsExist(type)) {
			return;
		}
		Field idField = idField(type);
		List<String> only = updateColumnNames == null || updateColumnNames.length == 0 ? null
				: Arrays.asList(updateColumnNames);
		ContentValues values = new ContentValues();
		for (Field field : columns(type)) {
			if (!field.equals(idField) && (only == null || only.contains(columnName(field)))) {
				put(values, columnName(field), get(field, entity));
			}
		}
		if (values.size() == 0) {
			return;
		}
		try {
			database.update(quote(tableName(type)), values, quote(columnName(idField)) + " = ?",
					new String[] { String.valueOf(get(idField, entity)) });
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	/**
	 * 自增主键为 0 (或 null) 时插入新行并写回主键, 否则按主键替换该行。表不存在时先建表。
	 */
	public synchronized void saveOrUpdate(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		createTableIfNotExist(type);
		Field idField = idField(type);
		Object id = get(idField, entity);
		boolean autoId = isAutoIncrement(idField);
		boolean isNew = autoId && (id == null || ((Number) id).longValue() == 0);
		ContentValues values = new ContentValues();
		for (Field field : columns(type)) {
			if (!field.equals(idField) || !isNew) {
				put(values, columnName(field), get(field, entity));
			}
		}
		try {
			if (isNew) {
				long rowId = database.insertOrThrow(quote(tableName(type)), null, values);
				if (idField.getType() == int.class || idField.getType() == Integer.class) {
					idField.set(entity, Integer.valueOf((int) rowId));
				} else {
					idField.set(entity, Long.valueOf(rowId));
				}
			} else {
				database.replaceOrThrow(quote(tableName(type)), null, values);
			}
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	private void createTableIfNotExist(Class<?> type) throws DbException {
		if (tableIsExist(type)) {
			return;
		}
		Field idField = idField(type);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(type))).append(" (");
		sql.append(quote(columnName(idField)));
		sql.append(isAutoIncrement(idField) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + sqlType(idField.getType()) + " PRIMARY KEY");
		for (Field field : columns(type)) {
			if (!field.equals(idField)) {
				sql.append(", ").append(quote(columnName(field))).append(' ').append(sqlType(field.getType()));
			}
		}
		sql.append(')');
		try {
			database.execSQL(sql.toString());
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	private static String tableName(Class<?> type) {
		Table table = type.getAnnotation(Table.class);
		if (table != null && table.name().length() > 0) {
			return table.name();
		}
		return type.getName().replace('.', '_');
	}

	private static String columnName(Field field) {
		Id id = field.getAnnotation(Id.class);
		if (id != null && id.column().length() > 0) {
			return id.column();
		}
		return field.getName();
	}

	private static String quote(String name) {
		return '"' + name.replace("\"", "\"\"") + '"';
	}

	/** 实体中可存储的字段: 非 static、非 transient、类型受支持 */
	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
						|| sqlType(field.getType()) == null) {
					continue;
				}
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static Field idField(Class<?> type) throws DbException {
		for (Field field : columns(type)) {
			if (field.getAnnotation(Id.class) != null) {
				return field;
			}
		}
		throw new DbException("no @Id field in " + type.getName());
	}

	private static boolean isAutoIncrement(Field field) {
		Class<?> t = field.getType();
		return t == int.class || t == Integer.class || t == long.class || t == Long.class;
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
				|| t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		return null;
	}

	private static Object newInstance(Class<?> type) throws DbException {
		try {
			java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private static Object get(Field field, Object entity) throws DbException {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof Boolean) {
			values.put(column, ((Boolean) value).booleanValue() ? 1 : 0);
		} else if (value instanceof String) {
			values.put(column, (String) value);
		} else if (value instanceof Float || value instanceof Double) {
			values.put(column, ((Number) value).doubleValue());
		} else {
			values.put(column, ((Number) value).longValue());
		}
	}

	private static Object read(Cursor cursor, int index, Class<?> t) {
		if (t == String.class) {
			return cursor.getString(index);
		}
		if (t == int.class || t == Integer.class) {
			return Integer.valueOf(cursor.getInt(index));
		}
		if (t == long.class || t == Long.class) {
			return Long.valueOf(cursor.getLong(index));
		}
		if (t == short.class || t == Short.class) {
			return Short.valueOf(cursor.getShort(index));
		}
		if (t == byte.class || t == Byte.class) {
			return Byte.valueOf((byte) cursor.getInt(index));
		}
		if (t == boolean.class || t == Boolean.class) {
			return Boolean.valueOf(cursor.getInt(index) != 0);
		}
		if (t == float.class || t == Float.class) {
			return Float.valueOf(cursor.getFloat(index));
		}
		return Double.valueOf(cursor.getDouble(index));
	}
}
