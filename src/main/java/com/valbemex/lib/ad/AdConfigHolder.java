/*
 * Supplies one AdConfig to every dispatcher call: a DefaultAdConfig created when the class loads.
 */
package com.valbemex.lib.ad;

public class AdConfigHolder {
	
    private static AdConfig config = new DefaultAdConfig();
    
    public static AdConfig getAdConfig() {
        return config;
    }
}
