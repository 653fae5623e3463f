/*
 * Room row of pairing_index, fetched by its boys and girls values, holding four index strings plus
 * a description.
 */
package com.dratevio.module_local_star_pairing.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("pairing_index")
data class PairingIndex(
    @PrimaryKey
    val id: Int,
    val boys: String,
    val girls: String,
    val pname: String,
    val yqindex: String,
    val aqindex: String,
    val hyindex: String,
    val qqindex: String,
    val description: String
)
