/*
 * Writes both background image transforms into the given MutablePreferences in one call: the
 * vertical set of size, x, y and rotation, then the horizontal set. The eight writes use the same
 * keys and values as setImageDataBackVarPreferences and setImageDataBackHorPreferences together.
 * One call therefore leaves the same state as calling both.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setImageDataBackPreferences(preferences: MutablePreferences,
                               img_size_back_var: Float,
                               img_pos_x_back_var: Float,
                               img_pos_y_back_var: Float,
                               img_rotate_back_var: Float,
                               img_size_back_hor: Float,
                               img_pos_x_back_hor: Float,
                               img_pos_y_back_hor: Float,
                               img_rotate_back_hor: Float,
){
    preferences[DataStoreHelper.IMG_SIZE_BACK_VAR] = img_size_back_var
    preferences[DataStoreHelper.IMG_POS_X_BACK_VAR] = img_pos_x_back_var
    preferences[DataStoreHelper.IMG_POS_Y_BACK_VAR] = img_pos_y_back_var
    preferences[DataStoreHelper.IMG_ROTATE_BACK_VAR] = img_rotate_back_var
    // Floats are stored exactly as passed, so NaN or negative values are kept rather than
    // rejected.
    preferences[DataStoreHelper.IMG_SIZE_BACK_HOR] = img_size_back_hor
    preferences[DataStoreHelper.IMG_POS_X_BACK_HOR] = img_pos_x_back_hor
    preferences[DataStoreHelper.IMG_POS_Y_BACK_HOR] = img_pos_y_back_hor
    preferences[DataStoreHelper.IMG_ROTATE_BACK_HOR] = img_rotate_back_hor
}
