/*
 * Extends the Firebase messaging service with no overrides, so only inherited behavior runs.
 */
package com.renlazo.kidsdrawing;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
}
