/*
 * Reads and writes cached Message rows in the messages table, by code for single lookups or all at
 * once.
 */
package com.brimebex.logis.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brimebex.logis.data.models.Message

@Dao
interface MessageDao {

  /**
   * With REPLACE, an insert that clashes with an existing row removes that row and stores the new
   * one instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertOne(message: Message)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertAll(messages: List<Message>)

  /**
   * If several rows share the code, Room returns the first one.
   */
  @Query("SELECT * FROM messages WHERE code = :code")
  fun getMessage(code: String): Message

  @Query("DELETE FROM messages")
  fun deleteAllMessages()

  @Query("SELECT * FROM messages")
  fun getAll() : List<Message>

}
