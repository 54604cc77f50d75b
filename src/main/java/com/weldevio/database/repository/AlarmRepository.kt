package com.weldevio.database.repository

import com.weldevio.database.dao.AlarmDao

interface AlarmRepository {
    suspend fun deleteById(id: String)
}

class AlarmRepositoryImpl(private val alarmDao: AlarmDao) : AlarmRepository {
    override suspend fun deleteById(id: String) = alarmDao.deleteById(id)
}
