/*
 * Checks the saved state through AstnRepositoryImpl over the real Room database: what an empty
 * database reads as, and that writes survive closing and reopening it.
 */
package com.beltetec.dlfo.data

import app.data.implementation.AstnRepositoryImpl
import app.data.implementation.Wallpapers
import com.beltetec.dlfo.data.local.db.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SavedStateTest {
    private fun open(): Pair<AppDatabase, AstnRepositoryImpl> {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        return db to AstnRepositoryImpl(db.dao())
    }

    /**
     * Reads the list once and keeps the owned ids in list order, so assertions compare ids rather
     * than whole objects.
     */
    private fun AstnRepositoryImpl.owned() = runBlocking { getWallpaperList().first() }.filter { it.owned }.map { it.id }

    @Test
    fun absentKeysReadAsDefaults() = runBlocking {
        val (_, repository) = open()
        assertEquals(0, repository.getStars().first())
        assertEquals(0, repository.getRecord().first())
        // single also fails if Wallpapers.all() ever has zero or several owned entries.
        assertEquals(Wallpapers.all().single { it.owned }, repository.getWallpaper().first())
        assertEquals(listOf(1), repository.owned())
    }

    @Test
    fun writtenValuesOutliveARestart() {
        val (db, repository) = open()
        val wallpapers = Wallpapers.all()
        runBlocking {
            repository.saveStars(7)
            repository.saveRecord(12)
            // Buying 3 before 2 checks that owned ids read back in catalogue order, 1, 2, 3, not
            // in purchase order.
            repository.openWallpaper(wallpapers[2])
            repository.openWallpaper(wallpapers[1])
            repository.saveWallpaper(wallpapers[2])
        }
        // Closing before reopening means the reads below come from a second open of the database,
        // as after a restart.
        db.close()

        val (_, restarted) = open()
        runBlocking {
            assertEquals(7, restarted.getStars().first())
            assertEquals(12, restarted.getRecord().first())
            assertEquals(3, restarted.getWallpaper().first().id)
        }
        assertEquals(listOf(1, 2, 3), restarted.owned())
    }
}
