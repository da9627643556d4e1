package com.calvofen.jesus.item;

/** A reward: quantity of a type (1 hints, 2 buckets). */
public final class AssetsItem {
    private int quantity;
    private int type;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
