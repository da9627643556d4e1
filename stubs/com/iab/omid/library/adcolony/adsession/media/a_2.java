// Stand-in for the IAB Open Measurement SDK (outside code, not available here): only the members this app calls.
package com.iab.omid.library.adcolony.adsession.media;

/** Media interaction types. */
public enum a_2 {
    CLICK("click"), INVITATION_ACCEPTED("invitationAccept");

    private final String type;

    a_2(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
