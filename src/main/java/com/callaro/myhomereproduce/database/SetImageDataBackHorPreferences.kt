/*
 * Writes the horizontal background image's size, x and y position and rotation into the given
 * MutablePreferences as four Floats under DataStoreHelper keys. Each value is stored unchanged
 * with no range check.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setImageDataBackHorPreferences(preferences: MutablePreferences,
                                img_size_back_hor: Float,
                                img_pos_x_back_hor: Float,
                                img_pos_y_back_hor: Float,
                                img_rotate_back_hor: Float,
){
    preferences[DataStoreHelper.IMG_SIZE_BACK_HOR] = img_size_back_hor
    preferences[DataStoreHelper.IMG_POS_X_BACK_HOR] = img_pos_x_back_hor
    preferences[DataStoreHelper.IMG_POS_Y_BACK_HOR] = img_pos_y_back_hor
    preferences[DataStoreHelper.IMG_ROTATE_BACK_HOR] = img_rotate_back_hor
}
