/*
 * Carries one request code, fixed at construction, for bus subscribers to read.
 */
package com.calvofen.jesus.item;

/** Bus event asking the UI to refresh; code says what (0 rate prompt, 2 rewards). */
public final class UINotifyEvent {
    private final int code;

    public UINotifyEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
