package com.weldevio.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.weldevio.database.model.playlist.CategoryEntityModel

@Dao
interface CategoryDaoInterface {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(category: CategoryEntityModel)
}
