/*
 * Builds the session's DAO for RCMessageBean from a shared configuration map and registers it, so
 * the session can route operations on that entity class to it.
 */
package com.ym.yimai.db;

import com.ym.yimai.bean.RCMessageBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig rCMessageBeanDaoConfig;

    private final RCMessageBeanDao rCMessageBeanDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type,
            Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for RCMessageBeanDao; the config is cloned so this session
        // gets its own identity scope, set up for the requested scope type on the next line.
        rCMessageBeanDaoConfig = daoConfigMap.get(RCMessageBeanDao.class).clone();
        rCMessageBeanDaoConfig.initIdentityScope(type);

        rCMessageBeanDao = new RCMessageBeanDao(rCMessageBeanDaoConfig, this);

        registerDao(RCMessageBean.class, rCMessageBeanDao);
    }

    public void clear() {
        rCMessageBeanDaoConfig.clearIdentityScope();
    }

    public RCMessageBeanDao getRCMessageBeanDao() {
        return rCMessageBeanDao;
    }

}
