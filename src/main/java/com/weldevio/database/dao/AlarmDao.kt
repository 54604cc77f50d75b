package com.weldevio.database.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface AlarmDao {

    @Query("DELETE FROM alarms WHERE id = :id")
    suspend fun deleteById(id: String)
}
