/*
 * Static memo state that the app's screens read and write.
 */
package com.callaro.myhomereproduce.others;

public class PublicItem {
    public static boolean memo_open_flag = false;
    public static int tmp_page = 1;
    public static String tmp_memo_txt = "";


}
