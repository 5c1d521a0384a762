/*
 * Stand-in for AppInviteInvitation under its obfuscated name (com.google.android.gms.appinvite.a):
 * a_2 is its IntentBuilder and a(int, Intent) its getInvitationIds, both handing on to
 * AppInviteInvitation.
 */
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class a {

    private a() {
    }

    public static String[] a(int resultCode, Intent result) {
        return AppInviteInvitation.getInvitationIds(resultCode, result);
    }

    public static class a_2 extends AppInviteInvitation.IntentBuilder {

        public a_2(String title) {
            super(title);
        }
    }
}
