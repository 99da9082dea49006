package com.ralrolor.rfb.protocol;

/**
 * Settings of an RFB session; the canvas keeps the defaults.
 */
public class ProtocolSettings {

	public static ProtocolSettings getDefaultSettings() {
		return new ProtocolSettings();
	}
}
