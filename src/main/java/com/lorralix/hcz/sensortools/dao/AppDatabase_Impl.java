/*
 * Implements AppDatabase on top of Room's open helper. createOpenHelper builds a RoomOpenHelper
 * delegate at schema version 1 that creates attr_table and device_table and records an identity
 * hash, then asks the configured factory for the SQLite helper. createInvalidationTracker
 * registers both tables by name, so Room's observable queries over them can be rerun after writes.
 * The DAO getters lazily build one AttrDao_Impl and one DeviceDao_Impl per database, locking on
 * the database object. clearAllTables empties both tables in one transaction and must be called
 * off the main thread.
 */
package com.lorralix.hcz.sensortools.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Implements AppDatabase: creates attr_table and device_table in version 1 and hands out one
 * instance of each DAO.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a thread that finds the field non-null on the unlocked fast path in attrDao also
   * sees a fully constructed AttrDao_Impl.
   */
  private volatile AttrDao _attrDao;

  private volatile DeviceDao _deviceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two hash strings passed after the delegate match the identity_hash that createAllTables
    // writes, and RoomOpenHelper compares them with the stored row when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // index is the row key that AttrDao_Impl updates by; an inserted index of 0 arrives as
        // NULL and is assigned here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attr_table` (`attrEnum` TEXT NOT NULL, `mac` TEXT NOT NULL, `name` TEXT NOT NULL, `currentValue` INTEGER NOT NULL, `newValue` INTEGER NOT NULL, `defaultValue` INTEGER NOT NULL, `cluster` INTEGER NOT NULL, `attributes` INTEGER NOT NULL, `dataType` INTEGER NOT NULL, `code` TEXT NOT NULL, `isSelect` INTEGER NOT NULL, `isSupport` INTEGER NOT NULL, `nodeId` INTEGER NOT NULL, `endpoint` INTEGER NOT NULL, `index` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // device_table is keyed by mac, so a second device with the same mac conflicts with the
        // existing row instead of adding a new one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_table` (`name` TEXT NOT NULL, `mac` TEXT NOT NULL, `attrs` TEXT NOT NULL, PRIMARY KEY(`mac`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps room_master_table at a single row, even if the
        // tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'sensor_tools_1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped here; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `attr_table`");
        _db.execSQL("DROP TABLE IF EXISTS `device_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker is initialised, because the tracker
        // works on this same connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "sensor_tools_1", "sensor_tools_1");
    // The file name comes from the configuration given to Room's builder; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "attr_table", "device_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because both deletes below run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together: if either one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls both back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `attr_table`");
      _db.execSQL("DELETE FROM `device_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public AttrDao attrDao() {
    // Once the DAO exists it is returned without locking. The second null check inside the lock
    // stops two threads that both saw null from building two instances.
    if (_attrDao != null) {
      return _attrDao;
    }
    synchronized (this) {
      if (_attrDao == null) {
        _attrDao = new AttrDao_Impl(this);
      }
      return _attrDao;
    }
  }

  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    }
    synchronized (this) {
      if (_deviceDao == null) {
        _deviceDao = new DeviceDao_Impl(this);
      }
      return _deviceDao;
    }
  }
}
