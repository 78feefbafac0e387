/*
 * Stores nineteen audio URI strings into the supplied MutablePreferences, one DataStoreHelper key
 * per parameter, with no parsing or checking of the URI text. The parameter names carry three
 * suffixes: _n for slots 1 to 8, _sp for 9 to 12 and _t for 14 to 20. Each parameter goes to the
 * key with the same name in upper case. Nothing is persisted here; the values stay in the passed
 * object until whoever supplied it saves the edit.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setAudioUriPreferences(preferences: MutablePreferences,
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
                           voice_uri_14_t: String,
                           voice_uri_15_t: String,
                           voice_uri_16_t: String,
                           voice_uri_17_t: String,
                           voice_uri_18_t: String,
                           voice_uri_19_t: String,
                           voice_uri_20_t: String,
){
    // Every slot is overwritten on each call, so the current URI must be passed for any slot that
    // should stay unchanged. Otherwise that slot takes the new string, even an empty one.
    preferences[DataStoreHelper.VOICE_URI_1_N] = voice_uri_1_n
    preferences[DataStoreHelper.VOICE_URI_2_N] = voice_uri_2_n
    preferences[DataStoreHelper.VOICE_URI_3_N] = voice_uri_3_n
    preferences[DataStoreHelper.VOICE_URI_4_N] = voice_uri_4_n
    preferences[DataStoreHelper.VOICE_URI_5_N] = voice_uri_5_n
    preferences[DataStoreHelper.VOICE_URI_6_N] = voice_uri_6_n
    preferences[DataStoreHelper.VOICE_URI_7_N] = voice_uri_7_n
    preferences[DataStoreHelper.VOICE_URI_8_N] = voice_uri_8_n
    preferences[DataStoreHelper.VOICE_URI_9_SP] = voice_uri_9_sp
    preferences[DataStoreHelper.VOICE_URI_10_SP] = voice_uri_10_sp
    preferences[DataStoreHelper.VOICE_URI_11_SP] = voice_uri_11_sp
    preferences[DataStoreHelper.VOICE_URI_12_SP] = voice_uri_12_sp
    // The numbering skips 13, so no key with that number is written by this function.
    preferences[DataStoreHelper.VOICE_URI_14_T] = voice_uri_14_t
    preferences[DataStoreHelper.VOICE_URI_15_T] = voice_uri_15_t
    preferences[DataStoreHelper.VOICE_URI_16_T] = voice_uri_16_t
    preferences[DataStoreHelper.VOICE_URI_17_T] = voice_uri_17_t
    preferences[DataStoreHelper.VOICE_URI_18_T] = voice_uri_18_t
    preferences[DataStoreHelper.VOICE_URI_19_T] = voice_uri_19_t
    preferences[DataStoreHelper.VOICE_URI_20_T] = voice_uri_20_t
}
