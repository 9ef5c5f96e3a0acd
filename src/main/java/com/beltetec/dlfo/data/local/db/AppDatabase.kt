package com.beltetec.dlfo.data.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.beltetec.dlfo.data.local.entity.PropertyEntity
import dao.RecordDao

@Database(entities = [PropertyEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): RecordDao

    companion object {
        fun getDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "arcade_seventeen_items"
            ).build()
        }
    }
}
