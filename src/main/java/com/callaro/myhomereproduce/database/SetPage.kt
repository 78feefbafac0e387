/*
 * Returns a suspend transform that saves the given page number as the current page.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setPageEdit(
    page: Int
): suspend (MutablePreferences) -> Unit {
    return { preferences ->
        preferences[DataStoreHelper.CURRENT_PAGE] = page
    }
}
