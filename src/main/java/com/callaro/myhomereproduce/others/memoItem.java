/*
 * Holds one memo: its sequence number, which starts at 0, and its text, which is null until set.
 */
package com.callaro.myhomereproduce.others;

public class memoItem {
    private int memo_seq = 0;
    private String memo_txt = null;

    public int getMemo_seq() {
        return memo_seq;
    }

    public void setMemo_seq(int memo_seq) {
        this.memo_seq = memo_seq;
    }

    public String getMemo_txt() {
        return memo_txt;
    }

    public void setMemo_txt(String memo_txt) {
        this.memo_txt = memo_txt;
    }
}
