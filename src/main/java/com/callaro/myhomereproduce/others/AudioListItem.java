package com.callaro.myhomereproduce.others;

/**
 * One row of the voice list: its one-based id, its title and the stored uri ("NULL" when cleared).
 */
public class AudioListItem {
    /**
     * One-based, so the first row has id 1 and its list position is id - 1.
     */
    private int id;
    private String itemName;
    /**
     * Holds the text "NULL" after the row is cleared.
     */
    private String itemUri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUri() {
        return itemUri;
    }

    public void setItemUri(String itemUri) {
        this.itemUri = itemUri;
    }
}
