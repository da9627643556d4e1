/*
 * Pairs a billing event code with a payload typed only as Object, so subscribers have to cast
 * params to whatever type that code carries.
 */
package com.calvofen.jesus.item;

/** Billing bus event: code 1 connection failed, 2 product list, 4 purchase, 5 restore. */
public final class PurchaseEntity {
    private final int code;
    private final Object params;

    public PurchaseEntity(int code, Object params) {
        this.code = code;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public Object getParams() {
        return params;
    }
}
