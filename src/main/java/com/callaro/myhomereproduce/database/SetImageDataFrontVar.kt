/*
 * Returns a suspend transform that writes just the four Var front-image keys, so the Hor keys keep
 * whatever is stored.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setImageDataFrontVarEdit(
    imgSizeFrontVar: Float,
    imgPosXFrontVar: Float,
    imgPosYFrontVar: Float,
    imgRotateFrontVar: Float
): suspend (MutablePreferences) -> Unit {
    // When run inside one DataStore edit, the four writes are committed together.
    return { preferences ->
        preferences[DataStoreHelper.IMG_SIZE_FRONT_VAR] = imgSizeFrontVar
        preferences[DataStoreHelper.IMG_POS_X_FRONT_VAR] = imgPosXFrontVar
        preferences[DataStoreHelper.IMG_POS_Y_FRONT_VAR] = imgPosYFrontVar
        preferences[DataStoreHelper.IMG_ROTATE_FRONT_VAR] = imgRotateFrontVar
    }
}
