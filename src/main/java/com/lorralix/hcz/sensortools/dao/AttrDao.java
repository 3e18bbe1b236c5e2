package com.lorralix.hcz.sensortools.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorralix.hcz.sensortools.bean.AttrBean;

import java.util.List;

@Dao
public interface AttrDao {
    /**
     * An index of 0 is stored as NULL, so SQLite assigns the next index.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAttr(AttrBean... attrs);

    /**
     * Matches rows by index and returns the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateAttr(AttrBean... attrs);

    @Query("SELECT * FROM attr_table")
    List<AttrBean> getAllAttr();

    @Query("SELECT * FROM attr_table")
    LiveData<List<AttrBean>> getLiveDataAllAttr();
}
