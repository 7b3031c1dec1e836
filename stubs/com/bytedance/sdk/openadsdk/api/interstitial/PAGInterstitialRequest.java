// Stand-in for the Pangle SDK: full-screen ad request.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
