// Stand-in for Play In-App Review's ReviewManager. The Play Store is not here, so
// requestReviewFlow's task fails with an exception that says so.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class ReviewManager {

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(null, new IllegalStateException("Play Store is not available"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null, new IllegalStateException("Play Store is not available"));
    }
}
