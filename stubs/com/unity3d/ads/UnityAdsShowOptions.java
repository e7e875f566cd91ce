// Stand-in for Unity Ads' UnityAdsShowOptions (ad service, not rebuilt).
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
