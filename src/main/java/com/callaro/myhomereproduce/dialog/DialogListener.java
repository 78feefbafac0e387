/*
 * Receives a date chosen in DialogDateSelect; MONTH counts from 0.
 */
package com.callaro.myhomereproduce.dialog;

public interface DialogListener {
    void onInputReceived(int YEAR, int MONTH, int DAY);
}
