/*
 * Checks that the edit helpers of the database package and the DataStoreHelper getters use the
 * same keys. Each helper writes through DataStore edit inside runBlocking, and every edit commits
 * before the next one starts. The getters then read the values back. Comparing values.toList()
 * also fixes the order in which each getter builds its map, because the lists are compared
 * position by position.
 */
package com.callaro.myhomereproduce

import androidx.datastore.preferences.core.edit
import com.callaro.myhomereproduce.database.DataStoreHelper
import com.callaro.myhomereproduce.database.dataStore
import com.callaro.myhomereproduce.database.setAddressPreferences
import com.callaro.myhomereproduce.database.setAudioUriPreferences
import com.callaro.myhomereproduce.database.setImageDataBackHorPreferences
import com.callaro.myhomereproduce.database.setImageDataBackPreferences
import com.callaro.myhomereproduce.database.setImageDataBackVarPreferences
import com.callaro.myhomereproduce.database.setImageDataFrontEdit
import com.callaro.myhomereproduce.database.setImageDataFrontHorEdit
import com.callaro.myhomereproduce.database.setImageDataFrontVarEdit
import com.callaro.myhomereproduce.database.setImageUriEdit
import com.callaro.myhomereproduce.database.setPageEdit
import com.callaro.myhomereproduce.database.setSPDaysEdit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EditHelpersTest {

    @Test
    fun editHelpersWriteWhatTheGettersRead() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        Store.clear(context)
        val store = context.dataStore
        store.edit(setPageEdit(7))
        store.edit(setImageUriEdit("content://front", "content://back"))
        store.edit(setSPDaysEdit("01-02", "MM-DD", "03-04", "MM-DD", "12-31"))
        // The full front write stores 1 to 8. The var write then replaces the first four values
        // with 9 to 12, and the hor write replaces the last four with 13 to 16, so the getter
        // returns 9 to 16 with nothing left from the first write.
        store.edit(setImageDataFrontEdit(1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f))
        store.edit(setImageDataFrontVarEdit(9f, 10f, 11f, 12f))
        store.edit(setImageDataFrontHorEdit(13f, 14f, 15f, 16f))
        // The back values show the partial overwrite step by step: 1 to 8, then the var helper
        // turns the first four into 21 to 24. The assertion at 244 therefore expects 21, 22, 23,
        // 24, 5, 6, 7, 8, and only after the hor helper at 245 do the last four become 25 to 28.
        store.edit { setImageDataBackPreferences(it, 1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f) }
        store.edit { setImageDataBackVarPreferences(it, 21f, 22f, 23f, 24f) }
        // Twenty-one distinct strings, a1 to a21, so a key that is swapped or dropped appears as a
        // mismatch at its exact position.
        val names = (1..21).map { "a$it" }
        store.edit { setAddressPreferences(it, names[0], names[1], names[2], names[3], names[4], names[5], names[6],
            names[7], names[8], names[9], names[10], names[11], names[12], names[13],
            names[14], names[15], names[16], names[17], names[18], names[19], names[20]) }
        // Nineteen uris, numbers 1 to 20 without 13, to match the helper's nineteen arguments. The
        // getter also returns voice_uri_13_sp, which the helper does not write, so that key is
        // filtered out before the comparison at 250. The nineteenth argument, voice/20, has to
        // land under voice_uri_20_t.
        val voices = (1..20).filter { it != 13 }.map { "content://voice/$it" }
        store.edit { setAudioUriPreferences(it, voices[0], voices[1], voices[2], voices[3], voices[4], voices[5],
            voices[6], voices[7], voices[8], voices[9], voices[10], voices[11], voices[12], voices[13], voices[14],
            voices[15], voices[16], voices[17], voices[18]) }

        assertEquals(7, DataStoreHelper.getPage(context))
        assertEquals(mapOf("img_uri_front" to "content://front", "img_uri_back" to "content://back"),
            DataStoreHelper.getImageUri(context))
        assertEquals(listOf("01-02", "MM-DD", "03-04", "MM-DD", "12-31"), DataStoreHelper.getSPDays(context).values.toList())
        assertEquals(listOf(9f, 10f, 11f, 12f, 13f, 14f, 15f, 16f), DataStoreHelper.getImageDataFront(context).values.toList())
        assertEquals(listOf(21f, 22f, 23f, 24f, 5f, 6f, 7f, 8f), DataStoreHelper.getImageDataBack(context).values.toList())
        store.edit { setImageDataBackHorPreferences(it, 25f, 26f, 27f, 28f) }
        assertEquals(listOf(21f, 22f, 23f, 24f, 25f, 26f, 27f, 28f), DataStoreHelper.getImageDataBack(context).values.toList())
        assertEquals(names, DataStoreHelper.getAddress(context).values.toList())
        val stored = DataStoreHelper.getAudioUri(context)
        assertEquals("content://voice/20", stored["voice_uri_20_t"])
        assertEquals(voices, stored.filterKeys { it != "voice_uri_13_sp" }.values.toList())
    }
}
