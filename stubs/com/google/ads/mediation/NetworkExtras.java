// Stand-in for the legacy Google AdMob Ads SDK's mediation API (com.google.ads.mediation).
package com.google.ads.mediation;

public interface NetworkExtras {
}
