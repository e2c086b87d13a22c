package com.google.ads.mediation.domob;

import com.google.ads.mediation.MediationServerParameters;

/**
 * Both fields must be non-empty, or the request fails with INVALID_REQUEST.
 */
public class DomobAdapterServerParameters extends MediationServerParameters {
	/**
	 * Publisher ID parameter.
	 */
	public String publisherID;
	
	/**
	 * Placement ID parameter.
	 */
	public String placementID;
}
