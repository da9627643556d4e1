/*
 * Holds one row of the my_art table as ObjectBoxUtils reads and writes it. A new MyArt starts as
 * status "normal" with percent 0, empty progress strings, no like, and xtag and flag null. The
 * updatePaintingItem overloads read a row, change the progress fields or the like, and store the
 * whole object back.
 */
package com.calvofen.jesus.orm;

/** One of the user's works: status normal, started or completed, progress and like. */
public final class MyArt {
    private String itemId;
    /**
     * The default "normal" is what getInProgressList treats as not begun, so a row created only by
     * a like keeps this value.
     */
    private String status = "normal";
    private int percent;
    /**
     * Empty rather than null, so saving a fresh work writes empty strings into filled_ids,
     * pick_color and all_sort_color.
     */
    private String filledIds = "";
    private String pickColor = "";
    private String allSortColor = "";
    private boolean like;
    private String xtag;
    private String flag;
    /**
     * Filled from the row when queried, but save writes the current clock time rather than this
     * value.
     */
    private long updateTime;

    public MyArt() {
    }

    public MyArt(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getFilledIds() {
        return filledIds;
    }

    public void setFilledIds(String filledIds) {
        this.filledIds = filledIds;
    }

    public String getPickColor() {
        return pickColor;
    }

    public void setPickColor(String pickColor) {
        this.pickColor = pickColor;
    }

    public String getAllSortColor() {
        return allSortColor;
    }

    public void setAllSortColor(String allSortColor) {
        this.allSortColor = allSortColor;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
