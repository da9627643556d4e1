/*
 * Carries one command code, fixed at construction, from poster to bus subscribers.
 */
package com.calvofen.jesus.item;

/** Bus event: 0-2 refresh the gallery page, 3 the user's works, 4/5 permission granted. */
public final class DataResponseEvent {
    private final int cmd;

    public DataResponseEvent(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }
}
