/*
 * Keeps one process-wide helper that opens the greenDAO database, holds its master and session,
 * and hands out a cached DBManager for RCMessageBean rows. init must run before getDaoSession or
 * the manager's DAO is used; clear drops the session, and close also closes the open helper.
 */
package com.ym.yimai.db;

import android.content.Context;

import com.ym.yimai.base.green.DBManager;
import com.ym.yimai.bean.RCMessageBean;

import org.greenrobot.greendao.AbstractDao;

public class DbHelper {
    private static DbHelper instance;

    /**
     * Lazy singleton: the outer null check skips locking once the instance exists, and the inner
     * check stops two threads that both saw null from building two instances.
     */
    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }


    private DbHelper() {

    }


    /**
     * 默认的数据库名
     **/
    private static final String DB_NAME = "ymrymsg.db";

    /**
     * 数据库帮助类
     **/
    private DaoMaster.DevOpenHelper mHelper;

    /**
     * DaoMaster
     **/
    private DaoMaster mDaoMaster;

    /**
     * DaoSession
     **/
    private DaoSession mDaoSession;

    /**
     * 初始化Helper、Master、Session
     *
     * @param context
     * @param name
     */
    public void init(Context context, String name) {
        mHelper = new DaoMaster.DevOpenHelper(context, name, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }


    /**
     * 初始化Helper、Master、Session
     *
     * @param context
     */
    public void init(Context context) {
        // Uses the default file name; getWritableDatabase opens or creates the file right away.
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void clear() {
        if (null != mDaoSession) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }


    public void close() {
        clear();
        if (null != mHelper) {
            mHelper.close();
            mHelper = null;
        }
    }


    private static DBManager<RCMessageBean, Long> author = null;


    public DBManager<RCMessageBean, Long> ryMsg() {
        if (author == null) {
            // The manager is built once and kept static, but getAbstractDao reads mDaoSession on
            // every call, so it follows the latest init and throws a NullPointerException if the
            // session was cleared or never set.
            author = new DBManager<RCMessageBean, Long>() {

                @Override
                public AbstractDao<RCMessageBean, Long> getAbstractDao() {
                    return mDaoSession.getRCMessageBeanDao();
                }
            };
        }
        return author;
    }

}
