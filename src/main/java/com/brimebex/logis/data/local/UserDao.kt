/*
 * Keeps cached User rows, where getUser() returns the first row or null when the table is empty.
 */
package com.brimebex.logis.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brimebex.logis.data.models.User

@Dao
interface UserDao {
  @Query("SELECT * FROM users LIMIT 1")
  fun getUser(): User?
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertUser(user: User)

  /**
   * Deletes every row, so the next getUser() returns null.
   */
  @Query("DELETE FROM users")
  fun clear()
}
