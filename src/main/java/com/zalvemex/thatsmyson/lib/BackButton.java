/*
 * Declares the back-key callback that both Scene and SimpleApplication implement.
 */
package com.zalvemex.thatsmyson.lib;

public interface BackButton {
	
	public void onBackPressed();
	
}
