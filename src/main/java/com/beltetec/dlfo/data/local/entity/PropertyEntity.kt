package com.beltetec.dlfo.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PropertyEntity.TABLE_NAME)
class PropertyEntity(
    @PrimaryKey
    @ColumnInfo(name = KEY_NAME)
    val key: String,
    @ColumnInfo(name = VALUE_NAME)
    val value: String
) {
    companion object {
        const val TABLE_NAME = "props_astn"

        const val KEY_NAME = "astn_hjd"
        const val VALUE_NAME = "astn_soo"
    }
}
