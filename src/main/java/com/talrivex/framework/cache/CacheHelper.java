/*
 * Holds one shared ORMLite database for the process. Each entity's table is made lazily in dao(),
 * which every other method goes through, so callers never create tables themselves. The many save
 * and query names forward to saveList, queryByField and queryAll. Errors are caught and printed:
 * writes then return 0, queryByField returns null and queryAll returns an empty list.
 */
package com.talrivex.framework.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 本地缓存库（ORMLite）。表在第一次使用某个实体类时建立。
 * 保存类方法返回 1 表示成功，0 表示失败。
 */
public class CacheHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "mos_cache.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static CacheHelper instance;

    /**
     * Classes whose table has already been ensured in this process; kept in memory only, so after
     * a restart each class triggers one more createTableIfNotExists.
     */
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private CacheHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads cannot build two helpers; keeping the application context avoids
     * holding an activity.
     */
    public static synchronized CacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static CacheHelper getStore(Context context) {
        return getInstance(context);
    }

    /**
     * No tables are made here; dao() creates them when a class is first used.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                          int newVersion) {
    }

    /**
     * Synchronized so the contains/add check on the set cannot race between threads.
     */
    private synchronized <T> Dao<T, Object> dao(Class<T> clazz) throws SQLException {
        if (!tables.contains(clazz)) {
            TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
            tables.add(clazz);
        }
        return getDao(clazz);
    }

    /**
     * 保存一组记录
     *
     * @param clear 先清空该表
     * @return 1 成功，0 失败
     */
    public <T> int saveList(Class<T> clazz, final List<T> list, final boolean clear) {
        try {
            final Dao<T, Object> dao = dao(clazz);
            final Class<T> table = clazz;
            // The optional clear and all inserts run as one ORMLite batch task.
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The clear runs before the inserts, so clear=true replaces the table's rows:
                    // a list of three items leaves exactly those three rows.
                    if (clear) {
                        TableUtils.clearTable(getConnectionSource(), table);
                    }
                    // A null list throws here; the exception is caught below and the method
                    // returns 0.
                    for (T item : list) {
                        dao.create(item);
                    }
                    return null;
                }
            });
            // The result is 1 whatever the row count; an empty list also gives 1, and with
            // clear=true it leaves the table empty.
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public <T> int saveAll(Class<T> clazz, List<T> list, boolean clear) {
        return saveList(clazz, list, clear);
    }

    public <T> int save(Class<T> clazz, List<T> list, boolean clear) {
        return saveList(clazz, list, clear);
    }

    public <T> int put(Class<T> clazz, List<T> list, boolean clear) {
        return saveList(clazz, list, clear);
    }

    public <T> int putList(Class<T> clazz, List<T> list, boolean clear) {
        return saveList(clazz, list, clear);
    }

    /**
     * 按字段值查询，出错时返回 null
     */
    public <T> List<T> queryByField(Class<T> clazz, String field, Object value) {
        try {
            // field is the column name; the result lists every row whose column equals value.
            return dao(clazz).queryForEq(field, value);
        } catch (SQLException e) {
            e.printStackTrace();
            // Callers must check for null here, unlike queryAll, which returns an empty list.
            return null;
        }
    }

    public <T> List<T> find(Class<T> clazz, String field, Object value) {
        return queryByField(clazz, field, value);
    }

    public <T> List<T> get(Class<T> clazz, String field, Object value) {
        return queryByField(clazz, field, value);
    }

    public <T> List<T> getList(Class<T> clazz, String field, Object value) {
        return queryByField(clazz, field, value);
    }

    /**
     * 查询全表，出错时返回空列表
     */
    public <T> List<T> queryAll(Class<T> clazz) {
        try {
            return dao(clazz).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<T>();
        }
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return queryAll(clazz);
    }

    public <T> int update(Class<T> clazz, T item) {
        try {
            // The count returned here is 0 both on error and when no row matched, so callers
            // cannot tell the two apart.
            return dao(clazz).update(item);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The item comes before the class here, the reverse of update's order.
     */
    public <T> int delete(T item, Class<T> clazz) {
        try {
            return dao(clazz).delete(item);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
