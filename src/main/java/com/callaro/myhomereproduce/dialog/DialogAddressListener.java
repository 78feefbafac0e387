/*
 * Receives the office code and the five level names chosen in DialogAddressSelect.
 */
package com.callaro.myhomereproduce.dialog;

public interface DialogAddressListener {
    void onInputAddress(String address, String ad1, String ad2, String ad3, String ad4, String ad5);

}
