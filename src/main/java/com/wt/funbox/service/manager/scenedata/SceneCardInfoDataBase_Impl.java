/*
 * Implements the abstract scene card database for Room. It builds the SQLite open helper, sets up
 * change tracking for both tables, empties them on request and hands out the two DAOs. On each
 * open, Room's helper calls the delegate defined here to create tables in a new file, to check
 * that both existing tables match the expected columns, or to drop them when a destructive
 * migration runs. DAO objects are created lazily, once per database instance, and cached in
 * volatile fields. The delegate's version 2 and table layout must stay in step with the entity
 * classes and with the version in the @Database annotation.
 */
package com.wt.funbox.service.manager.scenedata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneCardInfoDataBase_Impl extends SceneCardInfoDataBase {
  // Cached after first use. Being volatile lets the unlocked fast path in the accessor see a fully
  // built object.
  private volatile SceneCardInfoDao _sceneCardInfoDao;

  private volatile ScenePrumpetCardInfoDao _scenePrumpetCardInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string after the delegate is the same value written into room_master_table when
    // the tables are created. RoomOpenHelper compares it with the stored value when it opens an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names come from the @ColumnInfo names, so classOne and oilCount appear here
        // instead of the field names. Every primitive field becomes NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shouting_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playId` TEXT, `title` TEXT, `content` TEXT, `classOne` INTEGER NOT NULL, `classTwo` INTEGER NOT NULL, `voicePath` TEXT, `voiceDouDouPath` TEXT, `voiceLinFeiChenPath` TEXT, `voiceLinXiaoQiPath` TEXT, `voiceWenZhuPath` TEXT, `voiceXiaoYuePath` TEXT, `isNew` INTEGER NOT NULL, `oilType` TEXT, `oilCount` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prumpet_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playId` TEXT, `title` TEXT, `voicePath` TEXT, `subType` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        // room_master_table keeps one fixed-id row holding the schema identity value. INSERT OR
        // REPLACE keeps it a single row even if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bbfdbe45bc91c23e0927c92d466d975a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `shouting_card`");
        _db.execSQL("DROP TABLE IF EXISTS `prumpet_card`");
        // The null check lets this run when no callback list exists. Callbacks hear about the
        // destructive migration only after both tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Sets the open database and starts change tracking before any user onOpen callback runs,
        // so those callbacks see both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected layout of each table and compares it with the layout TableInfo.read
      // finds in the file. The first mismatch returns false with an Expected and Found message and
      // stops there, so prumpet_card is checked only after shouting_card passes.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag and primary key position. Only id has
        // position 1, and every other column has 0. The map's initial size of 15 matches the
        // column count.
        final HashMap<String, TableInfo.Column> _columnsShoutingCard = new HashMap<String, TableInfo.Column>(15);
        _columnsShoutingCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("playId", new TableInfo.Column("playId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("classOne", new TableInfo.Column("classOne", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("classTwo", new TableInfo.Column("classTwo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("voicePath", new TableInfo.Column("voicePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("voiceDouDouPath", new TableInfo.Column("voiceDouDouPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("voiceLinFeiChenPath", new TableInfo.Column("voiceLinFeiChenPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("voiceLinXiaoQiPath", new TableInfo.Column("voiceLinXiaoQiPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("voiceWenZhuPath", new TableInfo.Column("voiceWenZhuPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("voiceXiaoYuePath", new TableInfo.Column("voiceXiaoYuePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("oilType", new TableInfo.Column("oilType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoutingCard.put("oilCount", new TableInfo.Column("oilCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoutingCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoutingCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoutingCard = new TableInfo("shouting_card", _columnsShoutingCard, _foreignKeysShoutingCard, _indicesShoutingCard);
        final TableInfo _existingShoutingCard = TableInfo.read(_db, "shouting_card");
        // Any difference, such as a renamed field or a changed nullability in the entity without a
        // matching schema change, fails validation here.
        if (! _infoShoutingCard.equals(_existingShoutingCard)) {
          return new RoomOpenHelper.ValidationResult(false, "shouting_card(com.wt.funbox.service.manager.scenedata.SceneCardInfo).\n"
                  + " Expected:\n" + _infoShoutingCard + "\n"
                  + " Found:\n" + _existingShoutingCard);
        }
        // Holds seven columns, matching the prumpet_card CREATE statement in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPrumpetCard = new HashMap<String, TableInfo.Column>(7);
        _columnsPrumpetCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrumpetCard.put("playId", new TableInfo.Column("playId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrumpetCard.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrumpetCard.put("voicePath", new TableInfo.Column("voicePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrumpetCard.put("subType", new TableInfo.Column("subType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrumpetCard.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrumpetCard.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrumpetCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrumpetCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrumpetCard = new TableInfo("prumpet_card", _columnsPrumpetCard, _foreignKeysPrumpetCard, _indicesPrumpetCard);
        final TableInfo _existingPrumpetCard = TableInfo.read(_db, "prumpet_card");
        if (! _infoPrumpetCard.equals(_existingPrumpetCard)) {
          return new RoomOpenHelper.ValidationResult(false, "prumpet_card(com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo).\n"
                  + " Expected:\n" + _infoPrumpetCard + "\n"
                  + " Found:\n" + _existingPrumpetCard);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bbfdbe45bc91c23e0927c92d466d975a", "a1d5a1cfd7cad3896ccc1ac1fbb9945e");
    // The helper uses the configured file name and the callback above. The configured factory
    // decides how the file is actually opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker watches only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shouting_card","prumpet_card");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction. If either fails, setTransactionSuccessful is skipped
      // and endTransaction rolls back, so neither table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shouting_card`");
      _db.execSQL("DELETE FROM `prumpet_card`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after every attempt, whether it succeeded or not. The full WAL checkpoint moves
      // pending changes into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside an open transaction. The step is therefore skipped when an
      // outer transaction is still active, for example when this call is nested inside another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SceneCardInfoDao sceneCardInfoDao() {
    // Double-checked locking. The unlocked read returns the cached DAO, and the second check under
    // the lock stops two threads from each building one.
    if (_sceneCardInfoDao != null) {
      return _sceneCardInfoDao;
    } else {
      synchronized(this) {
        if(_sceneCardInfoDao == null) {
          _sceneCardInfoDao = new SceneCardInfoDao_Impl(this);
        }
        return _sceneCardInfoDao;
      }
    }
  }

  @Override
  public ScenePrumpetCardInfoDao scenePrumpetCardInfoDao() {
    // Uses the same lazy, locked creation as sceneCardInfoDao. Both accessors lock on this
    // database instance.
    if (_scenePrumpetCardInfoDao != null) {
      return _scenePrumpetCardInfoDao;
    } else {
      synchronized(this) {
        if(_scenePrumpetCardInfoDao == null) {
          _scenePrumpetCardInfoDao = new ScenePrumpetCardInfoDao_Impl(this);
        }
        return _scenePrumpetCardInfoDao;
      }
    }
  }
}
