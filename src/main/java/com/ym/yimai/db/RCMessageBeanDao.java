/*
 * Maps RCMessageBean entities to rows of the RCMESSAGE_BEAN SQLite table for greenDAO: it creates
 * and drops the table, binds an entity's fields to insert or update statements, and rebuilds
 * entities from cursor rows. Column order is fixed by Properties and must match the CREATE TABLE
 * statement, the bind indices (ordinal plus one) and the read positions (offset plus ordinal).
 * After an insert, the row id is written back into the entity as its key.
 */
package com.ym.yimai.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ym.yimai.bean.RCMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "RCMESSAGE_BEAN".
*/
public class RCMessageBeanDao extends AbstractDao<RCMessageBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "RCMESSAGE_BEAN";

    /**
     * Properties of entity RCMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal; Id is the only one marked as
         * primary key and maps to the _id column, with a primitive long type so it is never null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property PublishTime = new Property(2, String.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property RoleStr = new Property(3, String.class, "roleStr", false, "ROLE_STR");
        public final static Property AcceptType = new Property(4, String.class, "acceptType", false, "ACCEPT_TYPE");
        public final static Property NoticeId = new Property(5, String.class, "noticeId", false, "NOTICE_ID");
        public final static Property ApplyId = new Property(6, String.class, "applyId", false, "APPLY_ID");
        public final static Property BlankStr = new Property(7, String.class, "blankStr", false, "BLANK_STR");
    }


    public RCMessageBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public RCMessageBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "RCMESSAGE_BEAN"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RCMESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"PUBLISH_TIME\" TEXT," + // 2: publishTime
                "\"ROLE_STR\" TEXT," + // 3: roleStr
                "\"ACCEPT_TYPE\" TEXT," + // 4: acceptType
                "\"NOTICE_ID\" TEXT," + // 5: noticeId
                "\"APPLY_ID\" TEXT," + // 6: applyId
                "\"BLANK_STR\" TEXT);"); // 7: blankStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "RCMESSAGE_BEAN", which succeeds even when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RCMESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RCMessageBean entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is written
        // as NULL rather than a value left over from the previous entity bound to this reused
        // statement.
        stmt.clearBindings();
        // Parameters are 1-based: the id goes to 1 and each later property to its ordinal plus
        // one, e.g. noticeId (ordinal 5) binds at 6.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(3, publishTime);
        }
 
        String roleStr = entity.getRoleStr();
        if (roleStr != null) {
            stmt.bindString(4, roleStr);
        }
 
        String acceptType = entity.getAcceptType();
        if (acceptType != null) {
            stmt.bindString(5, acceptType);
        }
 
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(6, noticeId);
        }
 
        String applyId = entity.getApplyId();
        if (applyId != null) {
            stmt.bindString(7, applyId);
        }
 
        String blankStr = entity.getBlankStr();
        if (blankStr != null) {
            stmt.bindString(8, blankStr);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but for a raw Android SQLiteStatement; the
     * two must be kept in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RCMessageBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(3, publishTime);
        }
 
        String roleStr = entity.getRoleStr();
        if (roleStr != null) {
            stmt.bindString(4, roleStr);
        }
 
        String acceptType = entity.getAcceptType();
        if (acceptType != null) {
            stmt.bindString(5, acceptType);
        }
 
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(6, noticeId);
        }
 
        String applyId = entity.getApplyId();
        if (applyId != null) {
            stmt.bindString(7, applyId);
        }
 
        String blankStr = entity.getBlankStr();
        if (blankStr != null) {
            stmt.bindString(8, blankStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is read at
        // offset plus ordinal 0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public RCMessageBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and the isNull checks turn SQL NULL text into a Java
        // null.
        RCMessageBean entity = new RCMessageBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // publishTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roleStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // acceptType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // noticeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // applyId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // blankStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RCMessageBean entity, int offset) {
        // Refills an existing instance in place instead of allocating a new one, using the same
        // column positions as the constructor path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPublishTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoleStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAcceptType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoticeId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setApplyId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBlankStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RCMessageBean entity, long rowId) {
        // Copies the SQLite row id into the entity so it carries the key the database assigned,
        // and returns that id as the boxed key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RCMessageBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RCMessageBean entity) {
        // Every call throws UnsupportedOperationException, as its message states for entities with
        // a non-null key; the primitive long id has no null state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as updatable for greenDAO.
        return true;
    }
    
}
