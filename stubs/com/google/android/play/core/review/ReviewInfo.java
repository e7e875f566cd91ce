// Stand-in for Play In-App Review's ReviewInfo (the Play Store is not here).
package com.google.android.play.core.review;

public class ReviewInfo {
}
