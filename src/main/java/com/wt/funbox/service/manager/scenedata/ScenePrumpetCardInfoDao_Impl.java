/*
 * Implements the ScenePrumpetCardInfoDao contract on Room, mapping ScenePrumpetCardInfo objects to
 * rows of the prumpet_card table and its seven columns. The constructor builds three statement
 * adapters, for insert, delete by id and update by id, and each binds an entity's fields to its
 * SQL. Each write method runs one adapter call inside its own transaction. Each read method
 * acquires a pooled query, binds at most one argument, copies the cursor rows into new entities,
 * and then closes the cursor and releases the statement. The boolean isNew is stored as 0 or 1.
 */
package com.wt.funbox.service.manager.scenedata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ScenePrumpetCardInfoDao_Impl implements ScenePrumpetCardInfoDao {
  /**
   * Database shared by the three adapters and every query method; the adapters prepare their
   * statements against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes new rows. Because of the ABORT conflict rule, an explicit id that already exists makes
   * the insert fail with a constraint error instead of overwriting the row.
   */
  private final EntityInsertionAdapter<ScenePrumpetCardInfo> __insertionAdapterOfScenePrumpetCardInfo;

  /**
   * Deletes rows by matching the entity's id alone.
   */
  private final EntityDeletionOrUpdateAdapter<ScenePrumpetCardInfo> __deletionAdapterOfScenePrumpetCardInfo;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ScenePrumpetCardInfo> __updateAdapterOfScenePrumpetCardInfo;

  public ScenePrumpetCardInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScenePrumpetCardInfo = new EntityInsertionAdapter<ScenePrumpetCardInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as SQL NULL, while any other id, such as 5, is stored as
        // given.
        return "INSERT OR ABORT INTO `prumpet_card` (`id`,`playId`,`title`,`voicePath`,`subType`,`isNew`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenePrumpetCardInfo value) {
        // Bind positions follow the column order in the query: 1 id, 2 playId, 3 title, 4
        // voicePath, 5 subType, 6 isNew, 7 type.
        stmt.bindLong(1, value.id);
        // A null string needs bindNull, because Android's bindString rejects null. The column then
        // holds NULL and reads back as null.
        if (value.playId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.playId);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.voicePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.voicePath);
        }
        stmt.bindLong(5, value.subType);
        final int _tmp;
        // true becomes 1 and false becomes 0; the read methods turn any nonzero value back into
        // true.
        _tmp = value.isNew ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.type);
      }
    };
    this.__deletionAdapterOfScenePrumpetCardInfo = new EntityDeletionOrUpdateAdapter<ScenePrumpetCardInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `prumpet_card` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenePrumpetCardInfo value) {
        // Only the id is bound, so an entity whose other fields are stale still deletes the row
        // that carries its id.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfScenePrumpetCardInfo = new EntityDeletionOrUpdateAdapter<ScenePrumpetCardInfo>(__db) {
      @Override
      public String createQuery() {
        // Position 1 and position 8 both take the entity's id, so the row keeps its key. If no row
        // has that id, nothing is changed and nothing is inserted.
        return "UPDATE OR REPLACE `prumpet_card` SET `id` = ?,`playId` = ?,`title` = ?,`voicePath` = ?,`subType` = ?,`isNew` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenePrumpetCardInfo value) {
        stmt.bindLong(1, value.id);
        if (value.playId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.playId);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.voicePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.voicePath);
        }
        stmt.bindLong(5, value.subType);
        final int _tmp;
        _tmp = value.isNew ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.type);
        // The WHERE id receives the same value that was bound as the new id at position 1.
        stmt.bindLong(8, value.id);
      }
    };
  }

  @Override
  public void insert(final ScenePrumpetCardInfo cardInfo) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw, and endTransaction in
    // finally then commits. After a failure it rolls back instead.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScenePrumpetCardInfo.insert(cardInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ScenePrumpetCardInfo> cardInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing row, such as a duplicate id,
      // rolls back every row of the call.
      __insertionAdapterOfScenePrumpetCardInfo.insert(cardInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScenePrumpetCardInfo cardInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows that handle returns is discarded, so deleting an entity that
      // has no row does nothing and reports nothing.
      __deletionAdapterOfScenePrumpetCardInfo.handle(cardInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<ScenePrumpetCardInfo> scenePrumpetCardInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is deleted by id inside this single transaction, so all deletions
      // commit together or none do.
      __deletionAdapterOfScenePrumpetCardInfo.handleMultiple(scenePrumpetCardInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ScenePrumpetCardInfo cardInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity with no stored row is skipped silently, because the row count from handle is
      // ignored here as well.
      __updateAdapterOfScenePrumpetCardInfo.handle(cardInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ScenePrumpetCardInfo queryById(final int id) {
    final String _sql = "select * from prumpet_card where id = ?";
    // Takes a statement from Room's pool, sized for one argument; the release in finally returns
    // it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final ScenePrumpetCardInfo _result;
      // Only the first row is read. If no row matches, the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = new ScenePrumpetCardInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.playId = _cursor.getString(_cursorIndexOfPlayId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _result.subType = _cursor.getInt(_cursorIndexOfSubType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _result.isNew = _tmp != 0;
        _result.type = _cursor.getInt(_cursorIndexOfType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before its statement goes back to the pool, and this runs even if a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScenePrumpetCardInfo queryByPlayId(final String id) {
    final String _sql = "select * from prumpet_card where playId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, but `playId = NULL` is never true in SQL, so a null id
    // always yields a null result, even for rows whose playId is NULL.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final ScenePrumpetCardInfo _result;
      // If several rows share a playId, only the first one the cursor returns is used. The query
      // has no ORDER BY, so which row that is stays unspecified.
      if (_cursor.moveToFirst()) {
        _result = new ScenePrumpetCardInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.playId = _cursor.getString(_cursorIndexOfPlayId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _result.subType = _cursor.getInt(_cursorIndexOfSubType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _result.isNew = _tmp != 0;
        _result.type = _cursor.getInt(_cursorIndexOfType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScenePrumpetCardInfo> queryByClassOne(final int type) {
    final String _sql = "select * from prumpet_card where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is sized from the row count. With no matching type the list is empty, never null.
      final List<ScenePrumpetCardInfo> _result = new ArrayList<ScenePrumpetCardInfo>(_cursor.getCount());
      // A new cursor starts before its first row, so moveToNext visits every row, including the
      // first one.
      while(_cursor.moveToNext()) {
        final ScenePrumpetCardInfo _item;
        _item = new ScenePrumpetCardInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.playId = _cursor.getString(_cursorIndexOfPlayId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp != 0;
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScenePrumpetCardInfo> queryByName(final String name) {
    final String _sql = "select * from prumpet_card where title = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in queryByPlayId, a null name compares with NULL and matches nothing, so the result is an
    // empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<ScenePrumpetCardInfo> _result = new ArrayList<ScenePrumpetCardInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScenePrumpetCardInfo _item;
        _item = new ScenePrumpetCardInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.playId = _cursor.getString(_cursorIndexOfPlayId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp != 0;
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScenePrumpetCardInfo> queryAll() {
    // This is the only query with an ORDER BY, so its results come in ascending id order. For
    // example, ids stored as 7, 2, 5 come back as 2, 5, 7.
    final String _sql = "select * from prumpet_card order by id";
    // The query has no placeholders, so the statement is acquired with zero arguments and nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<ScenePrumpetCardInfo> _result = new ArrayList<ScenePrumpetCardInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScenePrumpetCardInfo _item;
        _item = new ScenePrumpetCardInfo();
        // id is read as a long, while queryById takes an int, so lookups by that method can only
        // reach ids within int range.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.playId = _cursor.getString(_cursorIndexOfPlayId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp != 0;
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
