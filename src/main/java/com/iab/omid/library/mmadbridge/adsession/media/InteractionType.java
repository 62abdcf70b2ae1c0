package com.iab.omid.library.mmadbridge.adsession.media;

/**
 * Optional type fired to denote the type of interaction the user had with the ad.
 */
public enum InteractionType {

    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    String value;

    InteractionType(String type) {
        this.value = type;
    }

    @Override
    public String toString() {
        // INVITATION_ACCEPTED yields "invitationAccept", not its constant name.
        return value;
    }
}
