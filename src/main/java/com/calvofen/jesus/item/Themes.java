/*
 * Holds one theme id, fixed at construction and read through getId.
 */
package com.calvofen.jesus.item;

/** A promoted theme: its id is its shown name and its cover folder under the resource base URL. */
public final class Themes {
    private String id;

    public Themes(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
