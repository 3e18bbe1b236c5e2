/*
 * Stores and reads AttrBean rows in the attr_table SQLite table through Room. The constructor
 * builds two statement adapters, and both share one AttrEnumConverters instance. The insertion
 * adapter writes all fifteen columns with INSERT OR REPLACE. The update adapter rewrites the same
 * columns for the row whose index matches. insertAttr and updateAttr each wrap their adapter call
 * in one transaction, while getAllAttr and getLiveDataAllAttr run the same SELECT and rebuild each
 * row through the fifteen-argument AttrBean constructor, turning integers back into booleans and
 * text back into AttrEnum.
 */
package com.lorralix.hcz.sensortools.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorralix.hcz.sensortools.bean.AttrBean;
import com.lorralix.hcz.sensortools.bean.AttrEnumConverters;
import com.lorralix.hcz.sensortools.enums.AttrEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AttrDao_Impl implements AttrDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AttrBean> __insertionAdapterOfAttrBean;

  private final EntityDeletionOrUpdateAdapter<AttrBean> __updateAdapterOfAttrBean;

  /**
   * Turns an AttrEnum into the text kept in the attrEnum column and back again. The same instance
   * serves both bind methods and both readers, so text written by one side is parsed by the same
   * rules on the other.
   */
  private final AttrEnumConverters __attrEnumConverters = new AttrEnumConverters();

  public AttrDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes beans with INSERT OR REPLACE; bind fills the fifteen placeholders of createQuery by
    // position.
    this.__insertionAdapterOfAttrBean = new EntityInsertionAdapter<AttrBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the 1-to-15 slot order used in bind. OR REPLACE deletes
        // any existing row that clashes on a unique key before inserting. nullif(?, 0) turns a
        // bound index of 0 into NULL, so a bean with index 0 gets a key chosen by SQLite rather
        // than the value 0.
        return "INSERT OR REPLACE INTO `attr_table` (`attrEnum`,`mac`,`name`,`currentValue`,`newValue`,`defaultValue`,`cluster`,`attributes`,`dataType`,`code`,`isSelect`,`isSupport`,`nodeId`,`endpoint`,`index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttrBean value) {
        final String _tmp;
        // A null from the converter is bound as SQL NULL, because bindString takes no null. mac,
        // name and code are handled the same way below.
        _tmp = __attrEnumConverters.objectToString(value.getAttrEnum());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Numeric fields are bound with no null branch. Both readers take them back with getInt,
        // so they round-trip as 32-bit values.
        stmt.bindLong(4, value.getCurrentValue());
        stmt.bindLong(5, value.getNewValue());
        stmt.bindLong(6, value.getDefaultValue());
        stmt.bindLong(7, value.getCluster());
        stmt.bindLong(8, value.getAttributes());
        stmt.bindLong(9, value.getDataType());
        if (value.getCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCode());
        }
        final int _tmp_1;
        // SQLite has no boolean type, so isSelect and isSupport are stored as 1 or 0.
        _tmp_1 = value.isSelect() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSupport() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        stmt.bindLong(13, value.getNodeId());
        stmt.bindLong(14, value.getEndpoint());
        // Slot 15 feeds nullif(?, 0) in the query. An index of 0 is therefore stored as NULL,
        // while an index of 7 is stored as 7.
        stmt.bindLong(15, value.getIndex());
      }
    };
    // Updates an existing row. Slots 1 to 15 set the columns and slot 16 picks the row by index.
    this.__updateAdapterOfAttrBean = new EntityDeletionOrUpdateAdapter<AttrBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement and undoes its changes on a constraint clash. index is set
        // to the same value it is matched on, so an update never moves a row to another key.
        return "UPDATE OR ABORT `attr_table` SET `attrEnum` = ?,`mac` = ?,`name` = ?,`currentValue` = ?,`newValue` = ?,`defaultValue` = ?,`cluster` = ?,`attributes` = ?,`dataType` = ?,`code` = ?,`isSelect` = ?,`isSupport` = ?,`nodeId` = ?,`endpoint` = ?,`index` = ? WHERE `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttrBean value) {
        final String _tmp;
        _tmp = __attrEnumConverters.objectToString(value.getAttrEnum());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getCurrentValue());
        stmt.bindLong(5, value.getNewValue());
        stmt.bindLong(6, value.getDefaultValue());
        stmt.bindLong(7, value.getCluster());
        stmt.bindLong(8, value.getAttributes());
        stmt.bindLong(9, value.getDataType());
        if (value.getCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCode());
        }
        final int _tmp_1;
        _tmp_1 = value.isSelect() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSupport() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        stmt.bindLong(13, value.getNodeId());
        stmt.bindLong(14, value.getEndpoint());
        stmt.bindLong(15, value.getIndex());
        // This is the WHERE value. If a bean's index matches no row, nothing changes and that bean
        // adds 0 to the count.
        stmt.bindLong(16, value.getIndex());
      }
    };
  }

  @Override
  public void insertAttr(final AttrBean... attrs) {
    // Fails at once if the call is made inside a suspending transaction, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // One transaction covers every bean passed. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttrBean.insert(attrs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAttr(final AttrBean... attrs) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per bean and sums the changed-row counts. For example,
      // three beans of which two match existing indexes give 2.
      _total +=__updateAdapterOfAttrBean.handleMultiple(attrs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AttrBean> getAllAttr() {
    final String _sql = "SELECT * FROM attr_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the column order of SELECT
      // * does not matter. A missing column throws.
      final int _cursorIndexOfAttrEnum = CursorUtil.getColumnIndexOrThrow(_cursor, "attrEnum");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
      final int _cursorIndexOfNewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "newValue");
      final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
      final int _cursorIndexOfCluster = CursorUtil.getColumnIndexOrThrow(_cursor, "cluster");
      final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfIsSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "isSupport");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      // Sized to the row count, so adding rows never grows the list.
      final List<AttrBean> _result = new ArrayList<AttrBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttrBean _item;
        final AttrEnum _tmpAttrEnum;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAttrEnum);
        // A NULL attrEnum column reaches the converter as null.
        _tmpAttrEnum = __attrEnumConverters.stringToObject(_tmp);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpCurrentValue;
        _tmpCurrentValue = _cursor.getInt(_cursorIndexOfCurrentValue);
        final int _tmpNewValue;
        _tmpNewValue = _cursor.getInt(_cursorIndexOfNewValue);
        final int _tmpDefaultValue;
        _tmpDefaultValue = _cursor.getInt(_cursorIndexOfDefaultValue);
        final int _tmpCluster;
        _tmpCluster = _cursor.getInt(_cursorIndexOfCluster);
        final int _tmpAttributes;
        _tmpAttributes = _cursor.getInt(_cursorIndexOfAttributes);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final boolean _tmpIsSelect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        // Any nonzero value reads as true, so a stored 1 gives true and a stored 0 gives false.
        _tmpIsSelect = _tmp_1 != 0;
        final boolean _tmpIsSupport;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSupport);
        _tmpIsSupport = _tmp_2 != 0;
        final int _tmpNodeId;
        _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
        final int _tmpEndpoint;
        _tmpEndpoint = _cursor.getInt(_cursorIndexOfEndpoint);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item = new AttrBean(_tmpAttrEnum,_tmpMac,_tmpName,_tmpCurrentValue,_tmpNewValue,_tmpDefaultValue,_tmpCluster,_tmpAttributes,_tmpDataType,_tmpCode,_tmpIsSelect,_tmpIsSupport,_tmpNodeId,_tmpEndpoint,_tmpIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query object are released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AttrBean>> getLiveDataAllAttr() {
    final String _sql = "SELECT * FROM attr_table";
    // One statement is acquired here and reused by every later query. For that reason call() only
    // closes its cursor, and the statement is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the tables whose changes trigger a new query. false means the query does not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"attr_table"}, false, new Callable<List<AttrBean>>() {
      @Override
      public List<AttrBean> call() throws Exception {
        // Repeats the mapping of getAllAttr, so any change to the columns must be made in both
        // readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttrEnum = CursorUtil.getColumnIndexOrThrow(_cursor, "attrEnum");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
          final int _cursorIndexOfNewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "newValue");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
          final int _cursorIndexOfCluster = CursorUtil.getColumnIndexOrThrow(_cursor, "cluster");
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
          final int _cursorIndexOfIsSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "isSupport");
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
          final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<AttrBean> _result = new ArrayList<AttrBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttrBean _item;
            final AttrEnum _tmpAttrEnum;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAttrEnum);
            _tmpAttrEnum = __attrEnumConverters.stringToObject(_tmp);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpCurrentValue;
            _tmpCurrentValue = _cursor.getInt(_cursorIndexOfCurrentValue);
            final int _tmpNewValue;
            _tmpNewValue = _cursor.getInt(_cursorIndexOfNewValue);
            final int _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getInt(_cursorIndexOfDefaultValue);
            final int _tmpCluster;
            _tmpCluster = _cursor.getInt(_cursorIndexOfCluster);
            final int _tmpAttributes;
            _tmpAttributes = _cursor.getInt(_cursorIndexOfAttributes);
            final int _tmpDataType;
            _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final boolean _tmpIsSelect;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
            _tmpIsSelect = _tmp_1 != 0;
            final boolean _tmpIsSupport;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSupport);
            _tmpIsSupport = _tmp_2 != 0;
            final int _tmpNodeId;
            _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
            final int _tmpEndpoint;
            _tmpEndpoint = _cursor.getInt(_cursorIndexOfEndpoint);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item = new AttrBean(_tmpAttrEnum,_tmpMac,_tmpName,_tmpCurrentValue,_tmpNewValue,_tmpDefaultValue,_tmpCluster,_tmpAttributes,_tmpDataType,_tmpCode,_tmpIsSelect,_tmpIsSupport,_tmpNodeId,_tmpEndpoint,_tmpIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The shared statement must stay usable for the next
          // change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement once the Callable is garbage collected.
        _statement.release();
      }
    });
  }
}
