/*
 * Holds one chosen area as six plain strings, filled all at once by setAll or one at a time by the
 * setters. Nothing is checked or defaulted, so each getter returns null until its field has been
 * set.
 */
package com.callaro.myhomereproduce.others;

/**
 * One chosen area: the office code and the names chosen at the five levels ("NULL" where unused).
 */
public class AreaItem {
    private String address;
    private String ad1;
    private String ad2;
    private String ad3;
    private String ad4;
    private String ad5;

    /**
     * Replaces all six fields in one call, in the same order as the getters. Every argument is
     * stored as given, null included, so a partly filled area has to be passed with its unused
     * levels already set.
     */
    public void setAll(String address, String ad1, String ad2, String ad3, String ad4, String ad5) {
        this.address = address;
        this.ad1 = ad1;
        this.ad2 = ad2;
        this.ad3 = ad3;
        this.ad4 = ad4;
        this.ad5 = ad5;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAd1() {
        return ad1;
    }

    public void setAd1(String ad1) {
        this.ad1 = ad1;
    }

    public String getAd2() {
        return ad2;
    }

    public void setAd2(String ad2) {
        this.ad2 = ad2;
    }

    public String getAd3() {
        return ad3;
    }

    public void setAd3(String ad3) {
        this.ad3 = ad3;
    }

    public String getAd4() {
        return ad4;
    }

    public void setAd4(String ad4) {
        this.ad4 = ad4;
    }

    public String getAd5() {
        return ad5;
    }

    public void setAd5(String ad5) {
        this.ad5 = ad5;
    }
}
