/*
 * Sets up app-wide services once per process. It exposes itself through a static reference and
 * initialises MyBleManager with the characteristic UUID. It then opens the Room database and seeds
 * the attribute table when that table is empty.
 */
package com.lorralix.hcz.sensortools

import android.app.Application

import androidx.room.Room

import com.lorralix.hcz.sensortools.bean.Contents
import com.lorralix.hcz.sensortools.dao.AppDatabase
import com.lorralix.hcz.sensortools.myBle.MyBleManager
import com.lorralix.hcz.sensortools.utils.BleUtils

class MyApplication : Application() {
    companion object {
        lateinit var application: MyApplication;
    }

    lateinit var mAppDatabase: AppDatabase

    /**
     * Set in the constructor, so the static reference exists before onCreate runs.
     */
    init {
        application=this
    }

    var applications: MyApplication;
    init {
        applications=this
    }
    override fun onCreate() {
        super.onCreate()
        MyBleManager.init(applicationContext)
        MyBleManager.Characteristic_UUID=Contents.Characteristic_UUID
        // Main-thread queries are allowed, so the seeding below runs synchronously during startup.
        mAppDatabase=Room.databaseBuilder(applicationContext,AppDatabase::class.java,"android_room_sensor_tools.db").allowMainThreadQueries().build()
        val attrs = mAppDatabase.attrDao().allAttr
        // Seeds only a null or empty table, so later launches keep the existing rows.
        if (null==attrs || attrs?.size==0){
            for (attrBean in BleUtils.getAttrs(applicationContext)){
                mAppDatabase.attrDao().insertAttr(attrBean)
            }
        }


    }

    override fun onTerminate() {
        super.onTerminate()
        println("onTerminate")
    }
}
