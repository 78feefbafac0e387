/*
 * Builds a suspend transform that writes all eight front-image values (size, X, Y and rotation for
 * both the Var and the Hor key sets) in one call. The arguments are captured now and written only
 * when the lambda runs, for example as DataStore's edit transform.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setImageDataFrontEdit(
    imgSizeFrontVar: Float,
    imgPosXFrontVar: Float,
    imgPosYFrontVar: Float,
    imgRotateFrontVar: Float,
    imgSizeFrontHor: Float,
    imgPosXFrontHor: Float,
    imgPosYFrontHor: Float,
    imgRotateFrontHor: Float
): suspend (MutablePreferences) -> Unit {
    // Each assignment overwrites any earlier value for its key.
    return { preferences ->
        preferences[DataStoreHelper.IMG_SIZE_FRONT_VAR] = imgSizeFrontVar
        preferences[DataStoreHelper.IMG_POS_X_FRONT_VAR] = imgPosXFrontVar
        preferences[DataStoreHelper.IMG_POS_Y_FRONT_VAR] = imgPosYFrontVar
        preferences[DataStoreHelper.IMG_ROTATE_FRONT_VAR] = imgRotateFrontVar
        preferences[DataStoreHelper.IMG_SIZE_FRONT_HOR] = imgSizeFrontHor
        preferences[DataStoreHelper.IMG_POS_X_FRONT_HOR] = imgPosXFrontHor
        preferences[DataStoreHelper.IMG_POS_Y_FRONT_HOR] = imgPosYFrontHor
        preferences[DataStoreHelper.IMG_ROTATE_FRONT_HOR] = imgRotateFrontHor
    }
}
