/*
 * Stand-in for Firebase's FirebaseMessagingService
 * (com.google.firebase.messaging.FirebaseMessagingService): a plain Service that takes no
 * bindings and handles no messages.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
