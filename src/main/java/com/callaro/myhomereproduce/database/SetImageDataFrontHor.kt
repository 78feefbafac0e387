/*
 * Returns a suspend transform that writes just the four Hor front-image keys, so the Var keys keep
 * whatever is stored.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setImageDataFrontHorEdit(
    imgSizeFrontHor: Float,
    imgPosXFrontHor: Float,
    imgPosYFrontHor: Float,
    imgRotateFrontHor: Float
): suspend (MutablePreferences) -> Unit {
    // The floats are captured now, and nothing is written until the lambda runs.
    return { preferences ->
        preferences[DataStoreHelper.IMG_SIZE_FRONT_HOR] = imgSizeFrontHor
        preferences[DataStoreHelper.IMG_POS_X_FRONT_HOR] = imgPosXFrontHor
        preferences[DataStoreHelper.IMG_POS_Y_FRONT_HOR] = imgPosYFrontHor
        preferences[DataStoreHelper.IMG_ROTATE_FRONT_HOR] = imgRotateFrontHor
    }
}
