/*
 * Holds optional publisher targeting: a post code that both ad formats forward when non-null, and
 * a spots string that only banner requests forward.
 */
package com.google.ads.mediation.domob;

import com.google.ads.mediation.NetworkExtras;

public class DomobAdapterExtras implements NetworkExtras {
	/**
	 * User's postal code.
	 */
	private String postCode;
	private String spots;
	
	public String getPostCode() {
		return postCode;
	}
	
	public String getSpots() {
		return spots;
	}
	
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	
	public void setSpots(String spots) {
		this.spots = spots;
	}
}
