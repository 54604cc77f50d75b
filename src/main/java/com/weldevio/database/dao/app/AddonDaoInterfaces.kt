/*
 * Room DAO for the addons table: a reactive lookup by name, an upsert, a full read and a
 * clear-all.
 */
package com.weldevio.database.dao.app

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.weldevio.database.model.app.AddonEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface AddonDaoInterfaces {

    /**
     * Emits null while no row has this name; Room re-queries and emits again whenever the addons
     * table changes.
     */
    @Query("SELECT * FROM addons WHERE name = :name")
    fun observe(name: String): Flow<AddonEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(addon: AddonEntity)

    @Query("SELECT * FROM addons")
    suspend fun getAll(): List<AddonEntity>

    /**
     * WHERE 1 = 1 matches every row, so this empties the table.
     */
    @Query("DELETE FROM addons WHERE 1 = 1")
    suspend fun deletes()
}
