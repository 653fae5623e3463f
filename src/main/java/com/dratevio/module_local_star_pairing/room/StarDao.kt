/*
 * Suspend queries over the three tables of StarDatabase: star rows match on cname, blood and index
 * rows on two column values.
 */
package com.dratevio.module_local_star_pairing.room

import androidx.room.Dao
import androidx.room.Query

@Dao
interface StarDao {

    /**
     * 根据星座名获取对应所有星座数据
     */
    @Query("select * from t_pairing where cname = :cname")
    suspend fun getDataByStar(cname: String): List<StarPairingEntity>

    /**
     * If several rows match the pair, only the first is returned.
     */
    @Query("select * from blood_pairing where one= :one and two = :two")
    suspend fun getDataByBlood(one: String, two: String): BloodPairing

    @Query("select * from pairing_index where boys= :boys and girls = :girls")
    suspend fun getDataByStar2(boys: String, girls: String): PairingIndex

}
