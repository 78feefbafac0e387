/*
 * Copies three groups of address data into the caller's MutablePreferences under DataStoreHelper
 * keys, twenty-one values in all. Each group is a name, an address and five further strings. The
 * function only fills the passed object, so the values are written out only when the edit or
 * update that supplied it saves them. Every parameter is a non-null String, so a slot can't be
 * cleared through this function: an empty string is stored as an empty string rather than removed.
 */
package com.callaro.myhomereproduce.database

import androidx.datastore.preferences.core.MutablePreferences

fun setAddressPreferences(preferences: MutablePreferences,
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
                           ad_name3: String,
                           address3: String,
                           ad3_1: String,
                           ad3_2: String,
                           ad3_3: String,
                           ad3_4: String,
                           ad3_5: String,
){
    // Each assignment replaces whatever value that key held before. A caller changing one field
    // must still pass the current values of the other twenty, or those slots are overwritten too.
    preferences[DataStoreHelper.AD_NAME1] = ad_name1
    preferences[DataStoreHelper.ADDRESS1] = address1
    preferences[DataStoreHelper.AD1_1] = ad1_1
    preferences[DataStoreHelper.AD1_2] = ad1_2
    preferences[DataStoreHelper.AD1_3] = ad1_3
    preferences[DataStoreHelper.AD1_4] = ad1_4
    preferences[DataStoreHelper.AD1_5] = ad1_5
    // The second and third groups repeat the first group's pattern of name, address and five
    // fields, keyed by the matching group number.
    preferences[DataStoreHelper.AD_NAME2] = ad_name2
    preferences[DataStoreHelper.ADDRESS2] = address2
    preferences[DataStoreHelper.AD2_1] = ad2_1
    preferences[DataStoreHelper.AD2_2] = ad2_2
    preferences[DataStoreHelper.AD2_3] = ad2_3
    preferences[DataStoreHelper.AD2_4] = ad2_4
    preferences[DataStoreHelper.AD2_5] = ad2_5
    preferences[DataStoreHelper.AD_NAME3] = ad_name3
    preferences[DataStoreHelper.ADDRESS3] = address3
    preferences[DataStoreHelper.AD3_1] = ad3_1
    preferences[DataStoreHelper.AD3_2] = ad3_2
    preferences[DataStoreHelper.AD3_3] = ad3_3
    preferences[DataStoreHelper.AD3_4] = ad3_4
    preferences[DataStoreHelper.AD3_5] = ad3_5
}
