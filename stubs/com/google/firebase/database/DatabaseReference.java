// Stand-in for the Firebase Realtime Database's DatabaseReference: a '/'-separated path into the
// in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A path into FirebaseDatabase's in-memory tree; unlike Firebase, setValue writes at once and
 * returns nothing instead of a Task, child checks no path characters, and onCancelled is never
 * called.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public void setValue(Object value) {
        JsonObject node = database.root;
        String[] names = names();
        for (int i = 0; i < names.length - 1; i++) {
            JsonElement next = node.get(names[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                node.add(names[i], next);
            }
            node = next.getAsJsonObject();
        }
        node.add(names[names.length - 1], new Gson().toJsonTree(value));
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node = database.root;
        for (String name : names()) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
        }
        final DataSnapshot snapshot = new DataSnapshot(node);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private String[] names() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
