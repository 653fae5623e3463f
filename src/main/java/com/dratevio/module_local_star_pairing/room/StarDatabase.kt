/*
 * Keeps one Room database per process, built lazily and seeded from the star.db asset when no
 * database file exists yet, and exposes StarDao for all three tables.
 */
package com.dratevio.module_local_star_pairing.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lansadex.lib_base.app.BaseApplication

@Database(
    entities = [StarPairingEntity::class, BloodPairing::class, PairingIndex::class],
    version = 1,
    exportSchema = false
)
abstract class StarDatabase : RoomDatabase() {
    abstract fun dao(): StarDao

    companion object {
        @Volatile
        private var instance: StarDatabase? = null

        /**
         * The fast path reads the volatile field without locking; BaseApplication must already
         * hold the application before the first call, or the !! throws.
         */
        fun getInstance(): StarDatabase {
            return instance ?: synchronized(this) {
                // Re-check under the lock so concurrent callers share one database
                instance ?: Room.databaseBuilder(
                    BaseApplication.getApplication()!!,
                    StarDatabase::class.java,
                    "star.db"
                )
                    .createFromAsset("star.db")
                    .build().also { instance = it }
            }
        }
    }


}
