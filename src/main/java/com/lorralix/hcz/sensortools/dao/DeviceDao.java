/*
 * Declares the Room access for DeviceBean rows in device_table: replacing inserts, aborting
 * updates, and lookups by mac that return either one bean or LiveData that follows changes.
 */
package com.lorralix.hcz.sensortools.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorralix.hcz.sensortools.bean.DeviceBean;

@Dao
public interface DeviceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDevice(DeviceBean... deviceBeans);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateDevice(DeviceBean... deviceBeans);

    /**
     * Returns null when no row has the given mac.
     */
    @Query("SELECT * FROM device_table WHERE mac=:mac")
    DeviceBean getDeviceByMac(String mac);

    @Query("SELECT * FROM device_table WHERE mac=:mac")
    LiveData<DeviceBean> getLiveDataDeviceByMac(String mac);

}
