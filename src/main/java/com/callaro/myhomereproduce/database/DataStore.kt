package com.callaro.myhomereproduce.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one preferences store, shared by DataStoreHelper and the edit helpers of this package.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
