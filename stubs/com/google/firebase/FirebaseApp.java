// Stand-in for Firebase's FirebaseApp: the remote settings database here is the in-memory
// FirebaseDatabase beside it, which needs no setup.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
