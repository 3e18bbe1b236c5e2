/*
 * Stores and reads DeviceBean rows in device_table, where updates and lookups match rows by mac.
 * name and mac are plain text columns. The attrs column holds the bean's AttrBean list as one
 * string, written and parsed by a shared AttrBeanConverters. Each write runs its adapter inside
 * one transaction. The two lookups run the same SELECT on mac, one once on the calling thread and
 * one as LiveData that queries again when device_table changes.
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
import com.lorralix.hcz.sensortools.bean.AttrBeanConverters;
import com.lorralix.hcz.sensortools.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceBean> __insertionAdapterOfDeviceBean;

  private final EntityDeletionOrUpdateAdapter<DeviceBean> __updateAdapterOfDeviceBean;

  /**
   * Turns a whole AttrBean list into one string for the attrs column and back. Both bind methods
   * and both readers use this instance.
   */
  private final AttrBeanConverters __attrBeanConverters = new AttrBeanConverters();

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceBean = new EntityInsertionAdapter<DeviceBean>(__db) {
      @Override
      public String createQuery() {
        // A bean that clashes with an existing row on a unique key replaces that row.
        return "INSERT OR REPLACE INTO `device_table` (`name`,`mac`,`attrs`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBean value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        final String _tmp;
        // The list is kept as text inside this row, so nothing is written to attr_table by this
        // adapter.
        _tmp = __attrBeanConverters.objectToString(value.getAttrs());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfDeviceBean = new EntityDeletionOrUpdateAdapter<DeviceBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by mac. mac is also set to the same value, so an update never changes
        // which row a bean names.
        return "UPDATE OR ABORT `device_table` SET `name` = ?,`mac` = ?,`attrs` = ? WHERE `mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBean value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        final String _tmp;
        _tmp = __attrBeanConverters.objectToString(value.getAttrs());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Slot 4 is the WHERE value, taken from the bean's own mac. A mac with no row updates
        // nothing.
        if (value.getMac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMac());
        }
      }
    };
  }

  @Override
  public void insertDevice(final DeviceBean... deviceBeans) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers every bean. If any insert throws, the whole batch is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceBean.insert(deviceBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateDevice(final DeviceBean... deviceBeans) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the changed-row counts over all beans, for example 1 when one of two beans has a
      // matching mac.
      _total +=__updateAdapterOfDeviceBean.handleMultiple(deviceBeans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DeviceBean getDeviceByMac(String mac) {
    final String _sql = "SELECT * FROM device_table WHERE mac=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mac is bound as NULL. In SQL, mac = NULL is never true, so a null argument finds no
    // row and the method returns null.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfAttrs = CursorUtil.getColumnIndexOrThrow(_cursor, "attrs");
      final DeviceBean _result;
      // Only the first matching row is read. No match gives null.
      if(_cursor.moveToFirst()) {
        // Built with the no-argument constructor and setters, not with a full constructor as
        // AttrBean rows are.
        _result = new DeviceBean();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _result.setMac(_tmpMac);
        final ArrayList<AttrBean> _tmpAttrs;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAttrs);
        // The stored text goes back through the same converter that wrote it. A NULL column
        // reaches it as null.
        _tmpAttrs = __attrBeanConverters.stringToObject(_tmp);
        _result.setAttrs(_tmpAttrs);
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
  public LiveData<DeviceBean> getLiveDataDeviceByMac(String mac) {
    final String _sql = "SELECT * FROM device_table WHERE mac=?";
    // Acquired once and reused each time the LiveData queries again. It is released in finalize,
    // not after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    // The LiveData holds null while no row has this mac and updates after any change to
    // device_table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_table"}, false, new Callable<DeviceBean>() {
      @Override
      public DeviceBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfAttrs = CursorUtil.getColumnIndexOrThrow(_cursor, "attrs");
          final DeviceBean _result;
          if(_cursor.moveToFirst()) {
            _result = new DeviceBean();
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _result.setMac(_tmpMac);
            final ArrayList<AttrBean> _tmpAttrs;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAttrs);
            _tmpAttrs = __attrBeanConverters.stringToObject(_tmp);
            _result.setAttrs(_tmpAttrs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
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
