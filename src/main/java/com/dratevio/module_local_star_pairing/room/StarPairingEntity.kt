/*
 * Room row of t_pairing; StarDao returns every row sharing a given cname, with all fields as
 * strings.
 */
package com.dratevio.module_local_star_pairing.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("t_pairing")
data class StarPairingEntity(
    @PrimaryKey
    val id: Int,
    val cname: String,
    val score: String,
    val weight: String,
    val analysis: String,
    val notice: String
)
