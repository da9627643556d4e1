/*
 * Holds a reward amount and its type code, both written after construction through the setters.
 */
package com.calvofen.jesus.item;

/** A reward: quantity of a type (1 hints, 2 buckets). */
public final class AssetsItem {
    private int quantity;
    private int type;

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setType(int type) {
        this.type = type;
    }
}
