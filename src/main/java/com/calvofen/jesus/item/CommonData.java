/*
 * Carries one catalog entry's id, xtag and flag as plain strings. The no-argument constructor
 * leaves all three null until the setters run, while the three-argument constructor fills them at
 * once.
 */
package com.calvofen.jesus.item;

/** One picture of the catalog: its id, tags ("video", "hard") and flag. */
public final class CommonData {
    private String itemId;
    private String xtag;
    private String flag;

    public CommonData() {
    }

    public CommonData(String itemId, String xtag, String flag) {
        this.itemId = itemId;
        this.xtag = xtag;
        this.flag = flag;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getXtag() {
        return xtag;
    }

    public void setXtag(String xtag) {
        this.xtag = xtag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
