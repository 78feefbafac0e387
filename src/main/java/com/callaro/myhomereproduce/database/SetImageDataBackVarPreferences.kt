/*
 * Writes the vertical background image's size, x and y position and rotation into the given
 * MutablePreferences. Each Float replaces any earlier value under its DataStoreHelper key, and
 * setImageDataBackPreferences writes these same four keys.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setImageDataBackVarPreferences(preferences: MutablePreferences,
                                img_size_back_var: Float,
                                img_pos_x_back_var: Float,
                                img_pos_y_back_var: Float,
                                img_rotate_back_var: Float
){
    preferences[DataStoreHelper.IMG_SIZE_BACK_VAR] = img_size_back_var
    preferences[DataStoreHelper.IMG_POS_X_BACK_VAR] = img_pos_x_back_var
    preferences[DataStoreHelper.IMG_POS_Y_BACK_VAR] = img_pos_y_back_var
    preferences[DataStoreHelper.IMG_ROTATE_BACK_VAR] = img_rotate_back_var
}
