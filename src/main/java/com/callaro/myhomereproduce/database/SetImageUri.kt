/*
 * Returns a suspend transform that stores the front and back image URI strings under their two
 * keys, replacing the earlier ones.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setImageUriEdit(
    imgUriFront: String,
    imgUriBack: String
): suspend (MutablePreferences) -> Unit {
    return { preferences ->
        preferences[DataStoreHelper.IMG_URI_FRONT] = imgUriFront
        preferences[DataStoreHelper.IMG_URI_BACK] = imgUriBack
    }
}
