package com.lorralix.hcz.sensortools.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorralix.hcz.sensortools.bean.AttrBean;
import com.lorralix.hcz.sensortools.bean.DeviceBean;

/**
 * The app's Room database. Room.databaseBuilder finds its implementation, AppDatabase_Impl, by
 * name.
 */
@Database(entities = {AttrBean.class, DeviceBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AttrDao attrDao();

    public abstract DeviceDao deviceDao();
}
