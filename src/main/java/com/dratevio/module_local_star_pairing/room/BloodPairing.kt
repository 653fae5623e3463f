/*
 * Room row of blood_pairing, fetched by its one and two values; summary is stored in column
 * abstruct.
 */
package com.dratevio.module_local_star_pairing.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("blood_pairing")
data class BloodPairing(
    @PrimaryKey
    val id: Int,
    val one: String,
    val two: String,
    @ColumnInfo(name = "abstruct")
    val summary: String,
    val detail: String
)
