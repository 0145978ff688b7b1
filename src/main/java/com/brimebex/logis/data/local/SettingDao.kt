/*
 * Keeps cached Setting rows, where a read yields null on an empty table and clear() empties it.
 */
package com.brimebex.logis.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brimebex.logis.data.models.Setting

@Dao
interface SettingDao {
  /**
   * The query has no LIMIT, so with several rows Room returns the first.
   */
  @Query("SELECT * FROM settings")
  fun getSetting(): Setting?
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertSetting(setting: Setting)

  @Query("DELETE FROM settings")
  fun clear()

}
