/*
 * Stand-in for Google's AppInviteInvitation (com.google.android.gms.appinvite.AppInviteInvitation):
 * the builder of the invitation Intent and the reader of the ids in its result.
 */
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class AppInviteInvitation {

    private static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    private AppInviteInvitation() {
    }

    /**
     * The ids of the sent invitations, or none when the result is not RESULT_OK or holds none.
     */
    public static String[] getInvitationIds(int resultCode, Intent result) {
        String[] ids = resultCode == Activity.RESULT_OK && result != null
                ? result.getStringArrayExtra(EXTRA_INVITATION_IDS) : null;
        return ids != null ? ids : new String[0];
    }

    public static class IntentBuilder {

        private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

        public IntentBuilder(String title) {
            intent.putExtra("com.google.android.gms.appinvite.TITLE", title);
        }

        public IntentBuilder setMessage(String message) {
            intent.putExtra("com.google.android.gms.appinvite.MESSAGE", message);
            return this;
        }

        public IntentBuilder setCustomImage(Uri customImage) {
            intent.putExtra("com.google.android.gms.appinvite.CUSTOM_IMAGE", customImage);
            return this;
        }

        public IntentBuilder setCallToActionText(String callToActionText) {
            intent.putExtra("com.google.android.gms.appinvite.CALL_TO_ACTION_TEXT", callToActionText);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
