// Stand-in for the Domob Ads SDK (cn.domob.android.ads): its error codes.
package cn.domob.android.ads;

public enum n {
    INTERNAL_ERROR, NETWORK_ERROR, INVALID_REQUEST, NO_FILL,
    RT_SPLASH_TIMEOUT_LOAD_RESOURCE, RT_SPLASH_TIMEOUT_REQUEST_AD
}
