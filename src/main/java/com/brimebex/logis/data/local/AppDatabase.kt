/*
 * Declares the Room database that holds the Setting, User and Message tables at schema version 1,
 * and hands out one DAO per table.
 */
package com.brimebex.logis.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brimebex.logis.data.models.Message
import com.brimebex.logis.data.models.Setting
import com.brimebex.logis.data.models.User

@Database(
    entities = [(Setting::class), (User::class), (Message::class)],
    version = 1,
    exportSchema = false
)
/**
 * Room generates the concrete implementation, which is obtained through Room's builder.
 */
abstract class AppDatabase : RoomDatabase() {
  abstract fun settingDao(): SettingDao
  abstract fun userDao(): UserDao
  abstract fun messageDao(): MessageDao
}
