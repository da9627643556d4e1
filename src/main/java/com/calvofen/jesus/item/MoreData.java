/*
 * Holds one more-apps entry and has no setters, so only the five-argument constructor fills it.
 * The no-argument constructor leaves the strings null and tag 0, which is not the new mark.
 * GalleryTabFragment shows these entries and opens a store page from the package name and link.
 */
package com.calvofen.jesus.item;

/** Another app shown under More: name, banner image, store package and link; tag 1 marks it new. */
public final class MoreData {
    private String name;
    private String image;
    private String packageName;
    private String link;
    private int tag;

    public MoreData() {
    }

    public MoreData(String name, String image, String packageName, String link, int tag) {
        this.name = name;
        this.image = image;
        this.packageName = packageName;
        this.link = link;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLink() {
        return link;
    }

    public int getTag() {
        return tag;
    }
}
