/*
 * Saves and loads the app's settings in the preferences store reached through context.dataStore:
 * the current page, three address groups, five SP day strings, front and back image URIs with
 * size, position and rotation floats, and twenty voice URIs. Each setter opens one edit and writes
 * a fixed group of keys together. Each getter takes one snapshot of the stored data and returns it
 * as a map keyed by the persisted key names, filling any missing value with a fixed default. Every
 * call blocks its caller through runBlocking until the store has answered. The setters share keys
 * with one another, so when two setters write the same key, the later call decides the stored
 * value.
 */
package com.callaro.myhomereproduce.database

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The object keeps no values itself; every method goes through context.dataStore. The string
 * passed to each key factory is the name that gets persisted, so changing a string such as
 * "address1" leaves data already saved under the old name unread. Renaming only the Kotlin
 * property has no such effect.
 */
object DataStoreHelper {
    /**
     * getPage returns 1 when this key has never been written, so callers see page 1 until setPage
     * stores some other number.
     */
    val CURRENT_PAGE = intPreferencesKey("current_page")  // 何ページ目を開いていたか

    /**
     * There are three groups of seven keys, each group made of an AD_NAME, an ADDRESS and the AD
     * n_1 to n_5 keys. The persisted names are mixed case ("AD_NAME1" and "AD1_1" upper case,
     * "address1" lower case), and getAddress uses exactly these spellings as its map keys.
     */
    val AD_NAME1 = stringPreferencesKey("AD_NAME1")
    val ADDRESS1 = stringPreferencesKey("address1")
    val AD1_1 = stringPreferencesKey("AD1_1")
    val AD1_2 = stringPreferencesKey("AD1_2")
    val AD1_3 = stringPreferencesKey("AD1_3")
    val AD1_4 = stringPreferencesKey("AD1_4")
    val AD1_5 = stringPreferencesKey("AD1_5")
    val AD_NAME2 = stringPreferencesKey("AD_NAME2")
    val ADDRESS2 = stringPreferencesKey("address2")
    val AD2_1 = stringPreferencesKey("AD2_1")
    val AD2_2 = stringPreferencesKey("AD2_2")
    val AD2_3 = stringPreferencesKey("AD2_3")
    val AD2_4 = stringPreferencesKey("AD2_4")
    val AD2_5 = stringPreferencesKey("AD2_5")
    val AD_NAME3 = stringPreferencesKey("AD_NAME3")
    val ADDRESS3 = stringPreferencesKey("address3")
    val AD3_1 = stringPreferencesKey("AD3_1")
    val AD3_2 = stringPreferencesKey("AD3_2")
    val AD3_3 = stringPreferencesKey("AD3_3")
    val AD3_4 = stringPreferencesKey("AD3_4")
    val AD3_5 = stringPreferencesKey("AD3_5")

    /**
     * Only setSPDays writes these five keys, and it always writes all five together; getSPDays
     * returns the text "MM-DD" for any of them that is missing.
     */
    val SP_DAY1 = stringPreferencesKey("sp_day1")
    val SP_DAY2 = stringPreferencesKey("sp_day2")
    val SP_DAY3 = stringPreferencesKey("sp_day3")
    val SP_DAY4 = stringPreferencesKey("sp_day4")
    val SP_DAY5 = stringPreferencesKey("sp_day5")

    /**
     * Both URIs are kept as plain strings, so converting to and from Uri is up to the callers;
     * getImageUri returns the text "NULL" for one that was never set.
     */
    val IMG_URI_FRONT = stringPreferencesKey("img_uri_front") // 表面
    val IMG_URI_BACK = stringPreferencesKey("img_uri_back")  // 裏面

    /**
     * Each side, FRONT and BACK, has a _var set and a _hor set of four floats: size, X, Y and
     * rotate. Every getter defaults a missing size to 1.0f and a missing X, Y or rotate to 0.0f.
     */
    val IMG_SIZE_FRONT_VAR = floatPreferencesKey("img_size_front_var")  // 画像サイズ
    val IMG_POS_X_FRONT_VAR = floatPreferencesKey("img_pos_x_front_var")// X座標
    val IMG_POS_Y_FRONT_VAR = floatPreferencesKey("img_pos_y_front_var")  // Y座標
    val IMG_ROTATE_FRONT_VAR = floatPreferencesKey("img_rotate_front_var")

    val IMG_SIZE_FRONT_HOR = floatPreferencesKey("img_size_front_hor")  // 画像サイズ
    val IMG_POS_X_FRONT_HOR = floatPreferencesKey("img_pos_x_front_hor")// X座標
    val IMG_POS_Y_FRONT_HOR = floatPreferencesKey("img_pos_y_front_hor")  // Y座標
    val IMG_ROTATE_FRONT_HOR = floatPreferencesKey("img_rotate_front_hor")

    val IMG_SIZE_BACK_VAR = floatPreferencesKey("img_size_back_var")  // 画像サイズ
    val IMG_POS_X_BACK_VAR = floatPreferencesKey("img_pos_x_back_var")// X座標
    val IMG_POS_Y_BACK_VAR = floatPreferencesKey("img_pos_y_back_var")  // Y座標
    val IMG_ROTATE_BACK_VAR = floatPreferencesKey("img_rotate_back_var")

    val IMG_SIZE_BACK_HOR = floatPreferencesKey("img_size_back_hor")  // 画像サイズ
    val IMG_POS_X_BACK_HOR = floatPreferencesKey("img_pos_x_back_hor")// X座標
    val IMG_POS_Y_BACK_HOR = floatPreferencesKey("img_pos_y_back_hor")  // Y座標
    val IMG_ROTATE_BACK_HOR = floatPreferencesKey("img_rotate_back_hor")

    /**
     * The twenty voice keys are numbered 1 to 20 with the suffix _n for 1 to 8, _sp for 9 to 13
     * and _t for 14 to 20. Only setAudioUri writes them and only getAudioUri reads them.
     */
    val VOICE_URI_1_N = stringPreferencesKey("voice_uri_1_n")
    val VOICE_URI_2_N = stringPreferencesKey("voice_uri_2_n")
    val VOICE_URI_3_N = stringPreferencesKey("voice_uri_3_n")
    val VOICE_URI_4_N = stringPreferencesKey("voice_uri_4_n")
    val VOICE_URI_5_N = stringPreferencesKey("voice_uri_5_n")
    val VOICE_URI_6_N = stringPreferencesKey("voice_uri_6_n")
    val VOICE_URI_7_N = stringPreferencesKey("voice_uri_7_n")
    val VOICE_URI_8_N = stringPreferencesKey("voice_uri_8_n")
    val VOICE_URI_9_SP = stringPreferencesKey("voice_uri_9_sp")
    val VOICE_URI_10_SP = stringPreferencesKey("voice_uri_10_sp")
    val VOICE_URI_11_SP = stringPreferencesKey("voice_uri_11_sp")
    val VOICE_URI_12_SP = stringPreferencesKey("voice_uri_12_sp")
    /**
     * VOICE_URI_13_SP is private, so callers outside this object cannot read or write it directly;
     * it is written through setAudioUri and read through getAudioUri, which includes it in its map.
     */
    private val VOICE_URI_13_SP = stringPreferencesKey("voice_uri_13_sp")
    val VOICE_URI_14_T = stringPreferencesKey("voice_uri_14_t")
    val VOICE_URI_15_T = stringPreferencesKey("voice_uri_15_t")
    val VOICE_URI_16_T = stringPreferencesKey("voice_uri_16_t")
    val VOICE_URI_17_T = stringPreferencesKey("voice_uri_17_t")
    val VOICE_URI_18_T = stringPreferencesKey("voice_uri_18_t")
    val VOICE_URI_19_T = stringPreferencesKey("voice_uri_19_t")
    val VOICE_URI_20_T = stringPreferencesKey("voice_uri_20_t")


    @JvmStatic
    fun setPage(
        context: Context,
        page: Int
    ) {
        // The calling thread waits until edit returns, which happens after the change has been
        // written, so a getter called right afterwards reads the new page.
        runBlocking {
            // edit runs the lambda on a mutable copy of the current preferences and commits all of
            // its assignments as one transaction. If the lambda or the write throws, nothing is
            // stored and the exception reaches the caller through runBlocking.
            context.dataStore.edit { preferences ->
                preferences[CURRENT_PAGE] = page
            }
        }
    }



    /**
     * All twenty-one strings are replaced in one transaction; no method updates a single group. To
     * change only group 2, a caller passes the current values of groups 1 and 3, for example taken
     * from getAddress. For keys that were never written, getAddress gives the text "NULL", and
     * passing that back stores "NULL" as a real value.
     */
    @JvmStatic
    fun setAddress(
        context: Context,
        ad_name1: String,
        address1: String,
        ad1_1: String,
        ad1_2: String,
        ad1_3: String,
        ad1_4: String,
        ad1_5: String,
        ad_name2: String,
        address2: String,
        ad2_1: String,
        ad2_2: String,
        ad2_3: String,
        ad2_4: String,
        ad2_5: String,
        ad_name3 : String,
        address3: String,
        ad3_1: String,
        ad3_2: String,
        ad3_3: String,
        ad3_4: String,
        ad3_5: String
    ) {
        // Every argument is a positional String, so a call that swaps two of them still compiles
        // and stores each value under the other's key.
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[AD_NAME1] = ad_name1
                preferences[ADDRESS1] = address1
                preferences[AD1_1] = ad1_1
                preferences[AD1_2] = ad1_2
                preferences[AD1_3] = ad1_3
                preferences[AD1_4] = ad1_4
                preferences[AD1_5] = ad1_5
                preferences[AD_NAME2] = ad_name2
                preferences[ADDRESS2] = address2
                preferences[AD2_1] = ad2_1
                preferences[AD2_2] = ad2_2
                preferences[AD2_3] = ad2_3
                preferences[AD2_4] = ad2_4
                preferences[AD2_5] = ad2_5
                preferences[AD_NAME3] = ad_name3
                preferences[ADDRESS3] = address3
                preferences[AD3_1] = ad3_1
                preferences[AD3_2] = ad3_2
                preferences[AD3_3] = ad3_3
                preferences[AD3_4] = ad3_4
                preferences[AD3_5] = ad3_5
            }
        }
    }

    /**
     * The five days are always replaced together. A caller keeping some of them can pass them back
     * from getSPDays, but an unset day read there as "MM-DD" is then stored as that literal text.
     */
    @JvmStatic
    fun setSPDays(
        context: Context,
        sp_day1: String,
        sp_day2: String,
        sp_day3: String,
        sp_day4: String,
        sp_day5: String
    ) {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[SP_DAY1] = sp_day1
                preferences[SP_DAY2] = sp_day2
                preferences[SP_DAY3] = sp_day3
                preferences[SP_DAY4] = sp_day4
                preferences[SP_DAY5] = sp_day5
            }
        }
    }

    /**
     * Both URIs are written together, so changing only the front one requires passing the current
     * back value, which can be read through getImageUri.
     */
    @JvmStatic
    fun setImageUri(
        context: Context,
        img_uri_front: String,
        img_uri_back: String
    ) {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[IMG_URI_FRONT] = img_uri_front
                preferences[IMG_URI_BACK] = img_uri_back
            }
        }
    }

    /**
     * Writes the four _var and four _hor FRONT values in one edit. setImageDataFrontVar and
     * setImageDataFrontHor each write only one of those groups, so for each key the last of these
     * three calls wins. Example: after this call with size_var 2.0f and size_hor 3.0f,
     * setImageDataFrontVar with size 1.5f leaves IMG_SIZE_FRONT_VAR at 1.5f and IMG_SIZE_FRONT_HOR
     * at 3.0f.
     */
    @JvmStatic
    fun setImageDataFront(
        context: Context,
        img_size_front_var: Float,
        img_pos_x_front_var: Float,
        img_pos_y_front_var: Float,
        img_rotate_front_var: Float,
        img_size_front_hor: Float,
        img_pos_x_front_hor: Float,
        img_pos_y_front_hor: Float,
        img_rotate_front_hor: Float
    ) {
        // All eight arguments are positional Floats, so a call that swaps X and Y is accepted and
        // stored as given.
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[IMG_SIZE_FRONT_VAR] = img_size_front_var
                preferences[IMG_POS_X_FRONT_VAR] = img_pos_x_front_var
                preferences[IMG_POS_Y_FRONT_VAR] = img_pos_y_front_var
                preferences[IMG_ROTATE_FRONT_VAR] = img_rotate_front_var
                preferences[IMG_SIZE_FRONT_HOR] = img_size_front_hor
                preferences[IMG_POS_X_FRONT_HOR] = img_pos_x_front_hor
                preferences[IMG_POS_Y_FRONT_HOR] = img_pos_y_front_hor
                preferences[IMG_ROTATE_FRONT_HOR] = img_rotate_front_hor
            }
        }
    }

    /**
     * Writes only the FRONT _var keys; the FRONT _hor keys and every BACK key keep their stored
     * values.
     */
    @JvmStatic
    fun setImageDataFrontVar(
        context: Context,
        img_size_front_var: Float,
        img_pos_x_front_var: Float,
        img_pos_y_front_var: Float,
        img_rotate_front_var: Float
    ) {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[IMG_SIZE_FRONT_VAR] = img_size_front_var
                preferences[IMG_POS_X_FRONT_VAR] = img_pos_x_front_var
                preferences[IMG_POS_Y_FRONT_VAR] = img_pos_y_front_var
                preferences[IMG_ROTATE_FRONT_VAR] = img_rotate_front_var
            }
        }
    }

    /**
     * Writes only the FRONT _hor keys; the FRONT _var keys and every BACK key keep their stored
     * values.
     */
    @JvmStatic
    fun setImageDataFrontHor(
        context: Context,
        img_size_front_hor: Float,
        img_pos_x_front_hor: Float,
        img_pos_y_front_hor: Float,
        img_rotate_front_hor: Float
    ) {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[IMG_SIZE_FRONT_HOR] = img_size_front_hor
                preferences[IMG_POS_X_FRONT_HOR] = img_pos_x_front_hor
                preferences[IMG_POS_Y_FRONT_HOR] = img_pos_y_front_hor
                preferences[IMG_ROTATE_FRONT_HOR] = img_rotate_front_hor
            }
        }
    }

    /**
     * Does for the BACK keys what setImageDataFront does for the FRONT keys: it writes both the
     * _var and the _hor group in one edit, and it overlaps setImageDataBackVar and
     * setImageDataBackHor in the same way.
     */
    @JvmStatic
    fun setImageDataBack(
        context: Context,
        img_size_back_var: Float,
        img_pos_x_back_var: Float,
        img_pos_y_back_var: Float,
        img_rotate_back_var: Float,
        img_size_back_hor: Float,
        img_pos_x_back_hor: Float,
        img_pos_y_back_hor: Float,
        img_rotate_back_hor: Float
    ) {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[IMG_SIZE_BACK_VAR] = img_size_back_var
                preferences[IMG_POS_X_BACK_VAR] = img_pos_x_back_var
                preferences[IMG_POS_Y_BACK_VAR] = img_pos_y_back_var
                preferences[IMG_ROTATE_BACK_VAR] = img_rotate_back_var
                preferences[IMG_SIZE_BACK_HOR] = img_size_back_hor
                preferences[IMG_POS_X_BACK_HOR] = img_pos_x_back_hor
                preferences[IMG_POS_Y_BACK_HOR] = img_pos_y_back_hor
                preferences[IMG_ROTATE_BACK_HOR] = img_rotate_back_hor
            }
        }
    }

    /**
     * Writes only the BACK _var keys and touches no FRONT key. This setter and
     * setImageDataFrontVar together cover what getImageDataVar returns.
     */
    @JvmStatic
    fun setImageDataBackVar(
        context: Context,
        img_size_back_var: Float,
        img_pos_x_back_var: Float,
        img_pos_y_back_var: Float,
        img_rotate_back_var: Float
    ) {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[IMG_SIZE_BACK_VAR] = img_size_back_var
                preferences[IMG_POS_X_BACK_VAR] = img_pos_x_back_var
                preferences[IMG_POS_Y_BACK_VAR] = img_pos_y_back_var
                preferences[IMG_ROTATE_BACK_VAR] = img_rotate_back_var
            }
        }
    }

    /**
     * Writes only the BACK _hor keys. This setter and setImageDataFrontHor together cover what
     * getImageDataHor returns.
     */
    @JvmStatic
    fun setImageDataBackHor(
        context: Context,
        img_size_back_hor: Float,
        img_pos_x_back_hor: Float,
        img_pos_y_back_hor: Float,
        img_rotate_back_hor: Float
    ) {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[IMG_SIZE_BACK_HOR] = img_size_back_hor
                preferences[IMG_POS_X_BACK_HOR] = img_pos_x_back_hor
                preferences[IMG_POS_Y_BACK_HOR] = img_pos_y_back_hor
                preferences[IMG_ROTATE_BACK_HOR] = img_rotate_back_hor
            }
        }
    }



    /**
     * Each call replaces all twenty stored voice URIs, so callers must pass current values for
     * entries they do not mean to change.
     */
    @JvmStatic
    fun setAudioUri(
        context: Context,
        voice_uri_1_n: String,
        voice_uri_2_n: String,
        voice_uri_3_n: String,
        voice_uri_4_n: String,
        voice_uri_5_n: String,
        voice_uri_6_n: String,
        voice_uri_7_n: String,
        voice_uri_8_n: String,
        voice_uri_9_sp: String,
        voice_uri_10_sp: String,
        voice_uri_11_sp: String,
        voice_uri_12_sp: String,
        voice_uri_13_sp: String,
        voice_uri_14_t: String,
        voice_uri_15_t: String,
        voice_uri_16_t: String,
        voice_uri_17_t: String,
        voice_uri_18_t: String,
        voice_uri_19_t: String,
        voice_uri_20_t: String
    ) {
        // For a voice key that was never set, getAudioUri returns the text "NULL". Passing that
        // straight back here stores "NULL" as a real value: the key then counts as present in the
        // store, yet getter output looks the same as before.
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[VOICE_URI_1_N] = voice_uri_1_n
                preferences[VOICE_URI_2_N] = voice_uri_2_n
                preferences[VOICE_URI_3_N] = voice_uri_3_n
                preferences[VOICE_URI_4_N] = voice_uri_4_n
                preferences[VOICE_URI_5_N] = voice_uri_5_n
                preferences[VOICE_URI_6_N] = voice_uri_6_n
                preferences[VOICE_URI_7_N] = voice_uri_7_n
                preferences[VOICE_URI_8_N] = voice_uri_8_n
                preferences[VOICE_URI_9_SP] = voice_uri_9_sp
                preferences[VOICE_URI_10_SP] = voice_uri_10_sp
                preferences[VOICE_URI_11_SP] = voice_uri_11_sp
                preferences[VOICE_URI_12_SP] = voice_uri_12_sp
                preferences[VOICE_URI_13_SP] = voice_uri_13_sp
                preferences[VOICE_URI_14_T] = voice_uri_14_t
                preferences[VOICE_URI_15_T] = voice_uri_15_t
                preferences[VOICE_URI_16_T] = voice_uri_16_t
                preferences[VOICE_URI_17_T] = voice_uri_17_t
                preferences[VOICE_URI_18_T] = voice_uri_18_t
                preferences[VOICE_URI_19_T] = voice_uri_19_t
                preferences[VOICE_URI_20_T] = voice_uri_20_t
            }
        }
    }



    /**
     * first() takes the current snapshot of the data flow and stops collecting, so the returned
     * number does not follow later changes. It returns 1 when CURRENT_PAGE is absent.
     */
    @JvmStatic
    fun getPage(context: Context): Int {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    preferences[CURRENT_PAGE] ?: 1
                }
        }
    }

    /**
     * The map always has twenty-one entries, keyed with the persisted spellings, so
     * map["ADDRESS1"] is null while map["address1"] holds the value. A missing value becomes the
     * text "NULL", so comparing against "NULL" cannot tell an unset field from one that stores
     * that text.
     */
    @JvmStatic
    fun getAddress(context: Context): Map<String, String> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "AD_NAME1" to (preferences[AD_NAME1] ?: "NULL"),
                        "address1" to (preferences[ADDRESS1] ?: "NULL"),
                        "AD1_1" to (preferences[AD1_1] ?: "NULL"),
                        "AD1_2" to (preferences[AD1_2] ?: "NULL"),
                        "AD1_3" to (preferences[AD1_3] ?: "NULL"),
                        "AD1_4" to (preferences[AD1_4] ?: "NULL"),
                        "AD1_5" to (preferences[AD1_5] ?: "NULL"),
                        "AD_NAME2" to (preferences[AD_NAME2] ?: "NULL"),
                        "address2" to (preferences[ADDRESS2] ?: "NULL"),
                        "AD2_1" to (preferences[AD2_1] ?: "NULL"),
                        "AD2_2" to (preferences[AD2_2] ?: "NULL"),
                        "AD2_3" to (preferences[AD2_3] ?: "NULL"),
                        "AD2_4" to (preferences[AD2_4] ?: "NULL"),
                        "AD2_5" to (preferences[AD2_5] ?: "NULL"),
                        "AD_NAME3" to (preferences[AD_NAME3] ?: "NULL"),
                        "address3" to (preferences[ADDRESS3] ?: "NULL"),
                        "AD3_1" to (preferences[AD3_1] ?: "NULL"),
                        "AD3_2" to (preferences[AD3_2] ?: "NULL"),
                        "AD3_3" to (preferences[AD3_3] ?: "NULL"),
                        "AD3_4" to (preferences[AD3_4] ?: "NULL"),
                        "AD3_5" to (preferences[AD3_5] ?: "NULL")
                    )
                }
        }
    }

    /**
     * The map always has five entries, keyed "sp_day1" to "sp_day5", with "MM-DD" in place of any
     * day never written.
     */
    @JvmStatic
    fun getSPDays(context: Context): Map<String, String> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "sp_day1" to (preferences[SP_DAY1] ?: "MM-DD"),
                        "sp_day2" to (preferences[SP_DAY2] ?: "MM-DD"),
                        "sp_day3" to (preferences[SP_DAY3] ?: "MM-DD"),
                        "sp_day4" to (preferences[SP_DAY4] ?: "MM-DD"),
                        "sp_day5" to (preferences[SP_DAY5] ?: "MM-DD")
                    )
                }
        }
    }



    /**
     * The map holds two entries, "img_uri_front" and "img_uri_back", each "NULL" when unset.
     */
    @JvmStatic
    fun getImageUri(context: Context): Map<String, String> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "img_uri_front" to (preferences[IMG_URI_FRONT] ?: "NULL"),
                        "img_uri_back" to (preferences[IMG_URI_BACK] ?: "NULL")
                    )
                }
        }
    }

    /**
     * The map has the same eight FRONT keys that setImageDataFront writes. Example: if only
     * setImageDataFrontVar has run, with size 2.0f, the map holds img_size_front_var 2.0f and
     * img_size_front_hor 1.0f by default.
     */
    @JvmStatic
    fun getImageDataFront(context: Context): Map<String, Float> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "img_size_front_var" to (preferences[IMG_SIZE_FRONT_VAR] ?: 1.0f),
                        "img_pos_x_front_var" to (preferences[IMG_POS_X_FRONT_VAR] ?: 0.0f),
                        "img_pos_y_front_var" to (preferences[IMG_POS_Y_FRONT_VAR] ?: 0.0f),
                        "img_rotate_front_var" to (preferences[IMG_ROTATE_FRONT_VAR] ?: 0.0f),
                        "img_size_front_hor" to (preferences[IMG_SIZE_FRONT_HOR] ?: 1.0f),
                        "img_pos_x_front_hor" to (preferences[IMG_POS_X_FRONT_HOR] ?: 0.0f),
                        "img_pos_y_front_hor" to (preferences[IMG_POS_Y_FRONT_HOR] ?: 0.0f),
                        "img_rotate_front_hor" to (preferences[IMG_ROTATE_FRONT_HOR] ?: 0.0f)
                    )
                }
        }
    }

    /**
     * Groups by suffix rather than by side: it returns the _var keys of both FRONT and BACK. No
     * setter uses this grouping, so writing these values back takes both setImageDataFrontVar and
     * setImageDataBackVar.
     */
    @JvmStatic
    fun getImageDataVar(context: Context): Map<String, Float> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "img_size_front_var" to (preferences[IMG_SIZE_FRONT_VAR] ?: 1.0f),
                        "img_pos_x_front_var" to (preferences[IMG_POS_X_FRONT_VAR] ?: 0.0f),
                        "img_pos_y_front_var" to (preferences[IMG_POS_Y_FRONT_VAR] ?: 0.0f),
                        "img_rotate_front_var" to (preferences[IMG_ROTATE_FRONT_VAR] ?: 0.0f),
                        "img_size_back_var" to (preferences[IMG_SIZE_BACK_VAR] ?: 1.0f),
                        "img_pos_x_back_var" to (preferences[IMG_POS_X_BACK_VAR] ?: 0.0f),
                        "img_pos_y_back_var" to (preferences[IMG_POS_Y_BACK_VAR] ?: 0.0f),
                        "img_rotate_back_var" to (preferences[IMG_ROTATE_BACK_VAR] ?: 0.0f)
                    )
                }
        }
    }

    /**
     * Returns the _hor keys of both FRONT and BACK; writing them back takes both
     * setImageDataFrontHor and setImageDataBackHor.
     */
    @JvmStatic
    fun getImageDataHor(context: Context): Map<String, Float> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "img_size_front_hor" to (preferences[IMG_SIZE_FRONT_HOR] ?: 1.0f),
                        "img_pos_x_front_hor" to (preferences[IMG_POS_X_FRONT_HOR] ?: 0.0f),
                        "img_pos_y_front_hor" to (preferences[IMG_POS_Y_FRONT_HOR] ?: 0.0f),
                        "img_rotate_front_hor" to (preferences[IMG_ROTATE_FRONT_HOR] ?: 0.0f),
                        "img_size_back_hor" to (preferences[IMG_SIZE_BACK_HOR] ?: 1.0f),
                        "img_pos_x_back_hor" to (preferences[IMG_POS_X_BACK_HOR] ?: 0.0f),
                        "img_pos_y_back_hor" to (preferences[IMG_POS_Y_BACK_HOR] ?: 0.0f),
                        "img_rotate_back_hor" to (preferences[IMG_ROTATE_BACK_HOR] ?: 0.0f)
                    )
                }
        }
    }

    /**
     * Returns the four keys that setImageDataFrontVar writes, with the same defaults as the other
     * image getters.
     */
    @JvmStatic
    fun getImageDataFrontVar(context: Context): Map<String, Float> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "img_size_front_var" to (preferences[IMG_SIZE_FRONT_VAR] ?: 1.0f),
                        "img_pos_x_front_var" to (preferences[IMG_POS_X_FRONT_VAR] ?: 0.0f),
                        "img_pos_y_front_var" to (preferences[IMG_POS_Y_FRONT_VAR] ?: 0.0f),
                        "img_rotate_front_var" to (preferences[IMG_ROTATE_FRONT_VAR] ?: 0.0f)
                    )
                }
        }
    }

    /**
     * Returns the four keys that setImageDataFrontHor writes, with size 1.0f and the other values
     * 0.0f when unset.
     */
    @JvmStatic
    fun getImageDataFrontHor(context: Context): Map<String, Float> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "img_size_front_hor" to (preferences[IMG_SIZE_FRONT_HOR] ?: 1.0f),
                        "img_pos_x_front_hor" to (preferences[IMG_POS_X_FRONT_HOR] ?: 0.0f),
                        "img_pos_y_front_hor" to (preferences[IMG_POS_Y_FRONT_HOR] ?: 0.0f),
                        "img_rotate_front_hor" to (preferences[IMG_ROTATE_FRONT_HOR] ?: 0.0f)
                    )
                }
        }
    }

    /**
     * Returns the eight BACK keys that setImageDataBack writes, with size 1.0f and X, Y and rotate
     * 0.0f for any that are missing.
     */
    @JvmStatic
    fun getImageDataBack(context: Context): Map<String, Float> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "img_size_back_var" to (preferences[IMG_SIZE_BACK_VAR] ?: 1.0f),
                        "img_pos_x_back_var" to (preferences[IMG_POS_X_BACK_VAR] ?: 0.0f),
                        "img_pos_y_back_var" to (preferences[IMG_POS_Y_BACK_VAR] ?: 0.0f),
                        "img_rotate_back_var" to (preferences[IMG_ROTATE_BACK_VAR] ?: 0.0f),
                        "img_size_back_hor" to (preferences[IMG_SIZE_BACK_HOR] ?: 1.0f),
                        "img_pos_x_back_hor" to (preferences[IMG_POS_X_BACK_HOR] ?: 0.0f),
                        "img_pos_y_back_hor" to (preferences[IMG_POS_Y_BACK_HOR] ?: 0.0f),
                        "img_rotate_back_hor" to (preferences[IMG_ROTATE_BACK_HOR] ?: 0.0f)
                    )
                }
        }
    }

    /**
     * Returns the four keys that setImageDataBackVar writes, with the same defaults.
     */
    @JvmStatic
    fun getImageDataBackVar(context: Context): Map<String, Float> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "img_size_back_var" to (preferences[IMG_SIZE_BACK_VAR] ?: 1.0f),
                        "img_pos_x_back_var" to (preferences[IMG_POS_X_BACK_VAR] ?: 0.0f),
                        "img_pos_y_back_var" to (preferences[IMG_POS_Y_BACK_VAR] ?: 0.0f),
                        "img_rotate_back_var" to (preferences[IMG_ROTATE_BACK_VAR] ?: 0.0f)
                    )
                }
        }
    }

    /**
     * Returns the four keys that setImageDataBackHor writes, with the same defaults.
     */
    @JvmStatic
    fun getImageDataBackHor(context: Context): Map<String, Float> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "img_size_back_hor" to (preferences[IMG_SIZE_BACK_HOR] ?: 1.0f),
                        "img_pos_x_back_hor" to (preferences[IMG_POS_X_BACK_HOR] ?: 0.0f),
                        "img_pos_y_back_hor" to (preferences[IMG_POS_Y_BACK_HOR] ?: 0.0f),
                        "img_rotate_back_hor" to (preferences[IMG_ROTATE_BACK_HOR] ?: 0.0f)
                    )
                }
        }
    }



    /**
     * The map always has twenty entries, including voice_uri_13_sp, which is readable here even
     * though its key is private; each missing entry holds the text "NULL".
     */
    @JvmStatic
    fun getAudioUri(context: Context): Map<String, String> {
        return runBlocking {
            context.dataStore.data
                .first().let { preferences ->
                    mapOf(
                        "voice_uri_1_n" to (preferences[VOICE_URI_1_N] ?: "NULL"),
                        "voice_uri_2_n" to (preferences[VOICE_URI_2_N] ?: "NULL"),
                        "voice_uri_3_n" to (preferences[VOICE_URI_3_N] ?: "NULL"),
                        "voice_uri_4_n" to (preferences[VOICE_URI_4_N] ?: "NULL"),
                        "voice_uri_5_n" to (preferences[VOICE_URI_5_N] ?: "NULL"),
                        "voice_uri_6_n" to (preferences[VOICE_URI_6_N] ?: "NULL"),
                        "voice_uri_7_n" to (preferences[VOICE_URI_7_N] ?: "NULL"),
                        "voice_uri_8_n" to (preferences[VOICE_URI_8_N] ?: "NULL"),
                        "voice_uri_9_sp" to (preferences[VOICE_URI_9_SP] ?: "NULL"),
                        "voice_uri_10_sp" to (preferences[VOICE_URI_10_SP] ?: "NULL"),
                        "voice_uri_11_sp" to (preferences[VOICE_URI_11_SP] ?: "NULL"),
                        "voice_uri_12_sp" to (preferences[VOICE_URI_12_SP] ?: "NULL"),
                        "voice_uri_13_sp" to (preferences[VOICE_URI_13_SP] ?: "NULL"),
                        "voice_uri_14_t" to (preferences[VOICE_URI_14_T] ?: "NULL"),
                        "voice_uri_15_t" to (preferences[VOICE_URI_15_T] ?: "NULL"),
                        "voice_uri_16_t" to (preferences[VOICE_URI_16_T] ?: "NULL"),
                        "voice_uri_17_t" to (preferences[VOICE_URI_17_T] ?: "NULL"),
                        "voice_uri_18_t" to (preferences[VOICE_URI_18_T] ?: "NULL"),
                        "voice_uri_19_t" to (preferences[VOICE_URI_19_T] ?: "NULL"),
                        "voice_uri_20_t" to (preferences[VOICE_URI_20_T] ?: "NULL"),
                    )
                }
        }
    }



    @JvmStatic
    @Throws(InterruptedException::class)
    fun getLog(context: Context){
        runBlocking {
            // first() reads the whole current snapshot once, exactly as the getters do.
            val preferences = context.dataStore.data.first()
            // The message contains the Preferences' toString, which lists every stored key with
            // its value, including all address fields and URIs. Nothing is returned to the caller.
            Log.d("DataStore", "現在のDataStore: $preferences")
        }
    }
}
