package com.callaro.myhomereproduce

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.callaro.myhomereproduce.database.dataStore
import kotlinx.coroutines.runBlocking

/** Empties the app's preferences store, which outlives a single test in Robolectric's sandbox. */
object Store {
    @JvmStatic
    fun clear(context: Context) {
        // runBlocking returns only once the cleared store has been written.
        runBlocking { context.dataStore.edit { it.clear() } }
    }
}
