/*
 * Stores and reads SceneCardInfo rows in the SQLite table shouting_card through Room. The
 * constructor builds three statement adapters that bind an object's fields to placeholders: one
 * inserts, one deletes by id and one updates by id. Every write method wraps its adapter call in
 * its own transaction. Each read method binds at most one argument, runs a select on the table,
 * looks up the fifteen column positions by name and copies each row into a new SceneCardInfo. All
 * of these calls block the calling thread and share the one RoomDatabase passed to the
 * constructor.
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

/**
 * Implements SceneCardInfoDao. It holds no row data of its own, only the database and the three
 * adapters, so one instance can serve repeated calls.
 */
public final class SceneCardInfoDao_Impl implements SceneCardInfoDao {
  /**
   * Database every statement runs on. The write methods open and close transactions on it, and the
   * reads obtain their cursors from it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full row. Its SQL and its bind order must list the same fifteen columns in the same
   * order as the placeholders.
   */
  private final EntityInsertionAdapter<SceneCardInfo> __insertionAdapterOfSceneCardInfo;

  /**
   * Deletes rows that match the entity's id; no other field takes part.
   */
  private final EntityDeletionOrUpdateAdapter<SceneCardInfo> __deletionAdapterOfSceneCardInfo;

  /**
   * Rewrites every column of the row whose id matches. The sixteenth placeholder carries the id
   * for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<SceneCardInfo> __updateAdapterOfSceneCardInfo;

  /**
   * Creates the three adapters against the same database, so every write method works through __db
   * and its transactions.
   */
  public SceneCardInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSceneCardInfo = new EntityInsertionAdapter<SceneCardInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 to SQLite as NULL, and any other id is stored as given. OR ABORT
        // makes a constraint conflict, such as an id that already exists, abort the statement and
        // throw rather than overwrite the existing row.
        return "INSERT OR ABORT INTO `shouting_card` (`id`,`playId`,`title`,`content`,`classOne`,`classTwo`,`voicePath`,`voiceDouDouPath`,`voiceLinFeiChenPath`,`voiceLinXiaoQiPath`,`voiceWenZhuPath`,`voiceXiaoYuePath`,`isNew`,`oilType`,`oilCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneCardInfo value) {
        // Placeholder positions are 1-based and follow the column list above: id is 1, playId is
        // 2, and so on through oilCount at 15.
        stmt.bindLong(1, value.id);
        // Each nullable String field is bound as SQL NULL when it is null, rather than being
        // passed to bindString. The same pattern repeats for every text column below.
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
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        // The field typeClassOne goes to column classOne, and typeClassTwo goes to classTwo. These
        // ints are always bound, with no null case.
        stmt.bindLong(5, value.typeClassOne);
        stmt.bindLong(6, value.typeClassTwo);
        if (value.voicePath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.voicePath);
        }
        if (value.voiceDouDouPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.voiceDouDouPath);
        }
        if (value.voiceLinFeiChenPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.voiceLinFeiChenPath);
        }
        if (value.voiceLinXiaoQiPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.voiceLinXiaoQiPath);
        }
        if (value.voiceWenZhuPath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.voiceWenZhuPath);
        }
        if (value.voiceXiaoYuePath == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.voiceXiaoYuePath);
        }
        // isNew is stored as an integer: true becomes 1 and false becomes 0. The readers turn any
        // non-zero value back into true.
        final int _tmp = value.isNew ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.oilType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.oilType);
        }
        // The field oilMoney is written, as text, to the column named oilCount.
        if (value.oilMoney == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.oilMoney);
        }
      }
    };
    // Binds only the id, so a SceneCardInfo with just its id set is enough to delete its row. An
    // id that matches no row deletes nothing.
    this.__deletionAdapterOfSceneCardInfo = new EntityDeletionOrUpdateAdapter<SceneCardInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `shouting_card` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneCardInfo value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSceneCardInfo = new EntityDeletionOrUpdateAdapter<SceneCardInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values break a uniqueness constraint, SQLite removes
        // the conflicting row and completes the update instead of failing.
        return "UPDATE OR REPLACE `shouting_card` SET `id` = ?,`playId` = ?,`title` = ?,`content` = ?,`classOne` = ?,`classTwo` = ?,`voicePath` = ?,`voiceDouDouPath` = ?,`voiceLinFeiChenPath` = ?,`voiceLinXiaoQiPath` = ?,`voiceWenZhuPath` = ?,`voiceXiaoYuePath` = ?,`isNew` = ?,`oilType` = ?,`oilCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneCardInfo value) {
        // Positions 1 to 15 match the insert binding, so id is also written back. Because position
        // 16 binds the same id, the row keeps its key.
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
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        stmt.bindLong(5, value.typeClassOne);
        stmt.bindLong(6, value.typeClassTwo);
        if (value.voicePath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.voicePath);
        }
        if (value.voiceDouDouPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.voiceDouDouPath);
        }
        if (value.voiceLinFeiChenPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.voiceLinFeiChenPath);
        }
        if (value.voiceLinXiaoQiPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.voiceLinXiaoQiPath);
        }
        if (value.voiceWenZhuPath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.voiceWenZhuPath);
        }
        if (value.voiceXiaoYuePath == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.voiceXiaoYuePath);
        }
        final int _tmp = value.isNew ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.oilType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.oilType);
        }
        if (value.oilMoney == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.oilMoney);
        }
        // The WHERE clause uses the object's own id, so a card whose id is in no row changes
        // nothing.
        stmt.bindLong(16, value.id);
      }
    };
  }

  /**
   * Inserts one card inside its own transaction. If the adapter throws, setTransactionSuccessful
   * is skipped and endTransaction rolls the insert back.
   */
  @Override
  public void insert(SceneCardInfo cardInfo) {
    // Room throws here if the current thread is inside a suspending (coroutine) transaction,
    // because this blocking call could deadlock there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneCardInfo.insert(cardInfo);
      // Marks the work to be committed. It must run before endTransaction, or the transaction is
      // rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction. If any element fails, for example the third of five
   * hitting a duplicate id, all five are rolled back. An empty list commits with no rows written.
   */
  @Override
  public void insert(List<SceneCardInfo> cardInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneCardInfo.insert(cardInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the card's id. The adapter's handle reports an affected-row
   * count, which this method discards.
   */
  @Override
  public void delete(SceneCardInfo sceneCardInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSceneCardInfo.handle(sceneCardInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row for each card's id in a single transaction, so either all of them go or none
   * do. Cards whose ids match no row are passed over without error.
   */
  @Override
  public void deleteAll(List<SceneCardInfo> sceneCardInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSceneCardInfo.handleMultiple(sceneCardInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with every field of the card, matched by id, inside its own
   * transaction.
   */
  @Override
  public void update(SceneCardInfo sceneCardInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSceneCardInfo.handle(sceneCardInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each card in turn under one transaction. If one update throws, the earlier updates in
   * the list are rolled back too.
   */
  @Override
  public void update(List<SceneCardInfo> sceneCardInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSceneCardInfo.handleMultiple(sceneCardInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the card with the given id, or null if there is none. The int argument is widened to
   * long when bound, which matches how id is read back with getLong.
   */
  @Override
  public SceneCardInfo queryById(int id) {
    final String _sql = "select * from shouting_card where id = ?";
    // acquire takes a statement from Room's shared pool, sized for one argument. It must be
    // released in the finally block below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the select with no cancellation signal. The cursor is read fully below and closed
    // before the method returns, so no returned object depends on it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column such as oilCount is missing, so a table without it fails here rather
      // than returning half-filled cards.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTypeClassOne = CursorUtil.getColumnIndexOrThrow(_cursor, "classOne");
      final int _cursorIndexOfTypeClassTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "classTwo");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfVoiceDouDouPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDouDouPath");
      final int _cursorIndexOfVoiceLinFeiChenPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinFeiChenPath");
      final int _cursorIndexOfVoiceLinXiaoQiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinXiaoQiPath");
      final int _cursorIndexOfVoiceWenZhuPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceWenZhuPath");
      final int _cursorIndexOfVoiceXiaoYuePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceXiaoYuePath");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfOilType = CursorUtil.getColumnIndexOrThrow(_cursor, "oilType");
      final int _cursorIndexOfOilMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "oilCount");
      final SceneCardInfo _result;
      // Only the first row is read. If the query returns no rows, moveToFirst is false and the
      // method yields null instead of an empty card.
      if (_cursor.moveToFirst()) {
        _result = new SceneCardInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        // getString returns null for a NULL column, so text fields stored as NULL come back as
        // null.
        _result.playId = _cursor.getString(_cursorIndexOfPlayId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.typeClassOne = _cursor.getInt(_cursorIndexOfTypeClassOne);
        _result.typeClassTwo = _cursor.getInt(_cursorIndexOfTypeClassTwo);
        _result.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _result.voiceDouDouPath = _cursor.getString(_cursorIndexOfVoiceDouDouPath);
        _result.voiceLinFeiChenPath = _cursor.getString(_cursorIndexOfVoiceLinFeiChenPath);
        _result.voiceLinXiaoQiPath = _cursor.getString(_cursorIndexOfVoiceLinXiaoQiPath);
        _result.voiceWenZhuPath = _cursor.getString(_cursorIndexOfVoiceWenZhuPath);
        _result.voiceXiaoYuePath = _cursor.getString(_cursorIndexOfVoiceXiaoYuePath);
        final int _tmp;
        // Uses getInt and treats any non-zero value as true, so a stored 2 would also read as
        // true.
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _result.isNew = _tmp != 0;
        _result.oilType = _cursor.getString(_cursorIndexOfOilType);
        // Reads column oilCount back into oilMoney, the inverse of the write mapping.
        _result.oilMoney = _cursor.getString(_cursorIndexOfOilMoney);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a read throws, so neither the
      // cursor nor the pooled statement is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first card whose playId equals the argument, or null if none matches.
   */
  @Override
  public SceneCardInfo queryByPlayId(String id) {
    final String _sql = "select * from shouting_card where playId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, but in SQL the test playId = NULL is never true. Passing null
    // therefore always returns null, even if some rows store a NULL playId.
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
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTypeClassOne = CursorUtil.getColumnIndexOrThrow(_cursor, "classOne");
      final int _cursorIndexOfTypeClassTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "classTwo");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfVoiceDouDouPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDouDouPath");
      final int _cursorIndexOfVoiceLinFeiChenPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinFeiChenPath");
      final int _cursorIndexOfVoiceLinXiaoQiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinXiaoQiPath");
      final int _cursorIndexOfVoiceWenZhuPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceWenZhuPath");
      final int _cursorIndexOfVoiceXiaoYuePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceXiaoYuePath");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfOilType = CursorUtil.getColumnIndexOrThrow(_cursor, "oilType");
      final int _cursorIndexOfOilMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "oilCount");
      final SceneCardInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new SceneCardInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.playId = _cursor.getString(_cursorIndexOfPlayId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.typeClassOne = _cursor.getInt(_cursorIndexOfTypeClassOne);
        _result.typeClassTwo = _cursor.getInt(_cursorIndexOfTypeClassTwo);
        _result.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _result.voiceDouDouPath = _cursor.getString(_cursorIndexOfVoiceDouDouPath);
        _result.voiceLinFeiChenPath = _cursor.getString(_cursorIndexOfVoiceLinFeiChenPath);
        _result.voiceLinXiaoQiPath = _cursor.getString(_cursorIndexOfVoiceLinXiaoQiPath);
        _result.voiceWenZhuPath = _cursor.getString(_cursorIndexOfVoiceWenZhuPath);
        _result.voiceXiaoYuePath = _cursor.getString(_cursorIndexOfVoiceXiaoYuePath);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _result.isNew = _tmp != 0;
        _result.oilType = _cursor.getString(_cursorIndexOfOilType);
        _result.oilMoney = _cursor.getString(_cursorIndexOfOilMoney);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every card whose classOne column equals type, in whatever order SQLite yields, since
   * the query has no ORDER BY. No match gives an empty list, never null.
   */
  @Override
  public List<SceneCardInfo> queryByClassOne(int type) {
    final String _sql = "select * from shouting_card where classOne = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTypeClassOne = CursorUtil.getColumnIndexOrThrow(_cursor, "classOne");
      final int _cursorIndexOfTypeClassTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "classTwo");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfVoiceDouDouPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDouDouPath");
      final int _cursorIndexOfVoiceLinFeiChenPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinFeiChenPath");
      final int _cursorIndexOfVoiceLinXiaoQiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinXiaoQiPath");
      final int _cursorIndexOfVoiceWenZhuPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceWenZhuPath");
      final int _cursorIndexOfVoiceXiaoYuePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceXiaoYuePath");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfOilType = CursorUtil.getColumnIndexOrThrow(_cursor, "oilType");
      final int _cursorIndexOfOilMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "oilCount");
      // Sizing the list with getCount avoids regrowth: for 40 matching rows the backing array
      // starts at 40.
      final List<SceneCardInfo> _result = new ArrayList<SceneCardInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, and a
      // fresh object is built for each row.
      while(_cursor.moveToNext()) {
        final SceneCardInfo _item;
        _item = new SceneCardInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.playId = _cursor.getString(_cursorIndexOfPlayId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.typeClassOne = _cursor.getInt(_cursorIndexOfTypeClassOne);
        _item.typeClassTwo = _cursor.getInt(_cursorIndexOfTypeClassTwo);
        _item.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _item.voiceDouDouPath = _cursor.getString(_cursorIndexOfVoiceDouDouPath);
        _item.voiceLinFeiChenPath = _cursor.getString(_cursorIndexOfVoiceLinFeiChenPath);
        _item.voiceLinXiaoQiPath = _cursor.getString(_cursorIndexOfVoiceLinXiaoQiPath);
        _item.voiceWenZhuPath = _cursor.getString(_cursorIndexOfVoiceWenZhuPath);
        _item.voiceXiaoYuePath = _cursor.getString(_cursorIndexOfVoiceXiaoYuePath);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp != 0;
        _item.oilType = _cursor.getString(_cursorIndexOfOilType);
        _item.oilMoney = _cursor.getString(_cursorIndexOfOilMoney);
        _result.add(_item);
      }
      // Returns the list built in the loop; the finally block still runs afterward to close the
      // cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one card with the given classTwo, or null. If several rows share that value, only the
   * first one SQLite yields is read, and with no ORDER BY which row that is is not fixed.
   */
  @Override
  public SceneCardInfo queryByClassTwo(int type) {
    final String _sql = "select * from shouting_card where classTwo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTypeClassOne = CursorUtil.getColumnIndexOrThrow(_cursor, "classOne");
      final int _cursorIndexOfTypeClassTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "classTwo");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfVoiceDouDouPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDouDouPath");
      final int _cursorIndexOfVoiceLinFeiChenPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinFeiChenPath");
      final int _cursorIndexOfVoiceLinXiaoQiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinXiaoQiPath");
      final int _cursorIndexOfVoiceWenZhuPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceWenZhuPath");
      final int _cursorIndexOfVoiceXiaoYuePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceXiaoYuePath");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfOilType = CursorUtil.getColumnIndexOrThrow(_cursor, "oilType");
      final int _cursorIndexOfOilMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "oilCount");
      final SceneCardInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new SceneCardInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.playId = _cursor.getString(_cursorIndexOfPlayId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.typeClassOne = _cursor.getInt(_cursorIndexOfTypeClassOne);
        _result.typeClassTwo = _cursor.getInt(_cursorIndexOfTypeClassTwo);
        _result.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _result.voiceDouDouPath = _cursor.getString(_cursorIndexOfVoiceDouDouPath);
        _result.voiceLinFeiChenPath = _cursor.getString(_cursorIndexOfVoiceLinFeiChenPath);
        _result.voiceLinXiaoQiPath = _cursor.getString(_cursorIndexOfVoiceLinXiaoQiPath);
        _result.voiceWenZhuPath = _cursor.getString(_cursorIndexOfVoiceWenZhuPath);
        _result.voiceXiaoYuePath = _cursor.getString(_cursorIndexOfVoiceXiaoYuePath);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _result.isNew = _tmp != 0;
        _result.oilType = _cursor.getString(_cursorIndexOfOilType);
        _result.oilMoney = _cursor.getString(_cursorIndexOfOilMoney);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every card whose title equals name. A null name yields an empty list, for the same
   * reason as the playId lookup above.
   */
  @Override
  public List<SceneCardInfo> queryByName(String name) {
    final String _sql = "select * from shouting_card where title = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTypeClassOne = CursorUtil.getColumnIndexOrThrow(_cursor, "classOne");
      final int _cursorIndexOfTypeClassTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "classTwo");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfVoiceDouDouPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDouDouPath");
      final int _cursorIndexOfVoiceLinFeiChenPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinFeiChenPath");
      final int _cursorIndexOfVoiceLinXiaoQiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinXiaoQiPath");
      final int _cursorIndexOfVoiceWenZhuPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceWenZhuPath");
      final int _cursorIndexOfVoiceXiaoYuePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceXiaoYuePath");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfOilType = CursorUtil.getColumnIndexOrThrow(_cursor, "oilType");
      final int _cursorIndexOfOilMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "oilCount");
      final List<SceneCardInfo> _result = new ArrayList<SceneCardInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SceneCardInfo _item;
        _item = new SceneCardInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.playId = _cursor.getString(_cursorIndexOfPlayId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.typeClassOne = _cursor.getInt(_cursorIndexOfTypeClassOne);
        _item.typeClassTwo = _cursor.getInt(_cursorIndexOfTypeClassTwo);
        _item.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _item.voiceDouDouPath = _cursor.getString(_cursorIndexOfVoiceDouDouPath);
        _item.voiceLinFeiChenPath = _cursor.getString(_cursorIndexOfVoiceLinFeiChenPath);
        _item.voiceLinXiaoQiPath = _cursor.getString(_cursorIndexOfVoiceLinXiaoQiPath);
        _item.voiceWenZhuPath = _cursor.getString(_cursorIndexOfVoiceWenZhuPath);
        _item.voiceXiaoYuePath = _cursor.getString(_cursorIndexOfVoiceXiaoYuePath);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp != 0;
        _item.oilType = _cursor.getString(_cursorIndexOfOilType);
        _item.oilMoney = _cursor.getString(_cursorIndexOfOilMoney);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every card sorted by ascending id. An empty table yields an empty list.
   */
  @Override
  public List<SceneCardInfo> queryAll() {
    final String _sql = "select * from shouting_card order by id";
    // Acquired with zero arguments because this select has no placeholders; the statement is still
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTypeClassOne = CursorUtil.getColumnIndexOrThrow(_cursor, "classOne");
      final int _cursorIndexOfTypeClassTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "classTwo");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePath");
      final int _cursorIndexOfVoiceDouDouPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDouDouPath");
      final int _cursorIndexOfVoiceLinFeiChenPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinFeiChenPath");
      final int _cursorIndexOfVoiceLinXiaoQiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceLinXiaoQiPath");
      final int _cursorIndexOfVoiceWenZhuPath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceWenZhuPath");
      final int _cursorIndexOfVoiceXiaoYuePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceXiaoYuePath");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfOilType = CursorUtil.getColumnIndexOrThrow(_cursor, "oilType");
      final int _cursorIndexOfOilMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "oilCount");
      final List<SceneCardInfo> _result = new ArrayList<SceneCardInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SceneCardInfo _item;
        _item = new SceneCardInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.playId = _cursor.getString(_cursorIndexOfPlayId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.typeClassOne = _cursor.getInt(_cursorIndexOfTypeClassOne);
        _item.typeClassTwo = _cursor.getInt(_cursorIndexOfTypeClassTwo);
        _item.voicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _item.voiceDouDouPath = _cursor.getString(_cursorIndexOfVoiceDouDouPath);
        _item.voiceLinFeiChenPath = _cursor.getString(_cursorIndexOfVoiceLinFeiChenPath);
        _item.voiceLinXiaoQiPath = _cursor.getString(_cursorIndexOfVoiceLinXiaoQiPath);
        _item.voiceWenZhuPath = _cursor.getString(_cursorIndexOfVoiceWenZhuPath);
        _item.voiceXiaoYuePath = _cursor.getString(_cursorIndexOfVoiceXiaoYuePath);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp != 0;
        _item.oilType = _cursor.getString(_cursorIndexOfOilType);
        _item.oilMoney = _cursor.getString(_cursorIndexOfOilMoney);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
