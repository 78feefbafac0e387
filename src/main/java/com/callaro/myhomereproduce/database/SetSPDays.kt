/*
 * Returns a suspend transform that stores five strings under SP_DAY1 to SP_DAY5, one per parameter
 * in order.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setSPDaysEdit(
    spDay1: String,
    spDay2: String,
    spDay3: String,
    spDay4: String,
    spDay5: String
): suspend (MutablePreferences) -> Unit {
    // All five keys are always written, replacing any earlier values.
    return { preferences ->
        preferences[DataStoreHelper.SP_DAY1] = spDay1
        preferences[DataStoreHelper.SP_DAY2] = spDay2
        preferences[DataStoreHelper.SP_DAY3] = spDay3
        preferences[DataStoreHelper.SP_DAY4] = spDay4
        preferences[DataStoreHelper.SP_DAY5] = spDay5
    }
}
