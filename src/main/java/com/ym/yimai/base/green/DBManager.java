/*
 * Generic insert and load-all over one greenDAO table, each call going through the subclass's
 * getAbstractDao; insert returns the row id the DAO reports.
 */
package com.ym.yimai.base.green;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * 对一个 greenDAO 表的增和查，子类给出表的 Dao。
 */
public abstract class DBManager<M, K> {

    public abstract AbstractDao<M, K> getAbstractDao();

    /**
     * 插入一条，返回行号
     */
    public long insert(M entity) {
        return getAbstractDao().insert(entity);
    }

    public List<M> loadAll() {
        return getAbstractDao().loadAll();
    }
}
