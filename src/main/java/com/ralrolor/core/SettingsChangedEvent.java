package com.ralrolor.core;

/**
 *  Connection Settings changed
 *
 */
public class SettingsChangedEvent {
	/**
	 * The source is stored as given and never checked for null.
	 */
	private final Object source;

	public SettingsChangedEvent(Object source) {
		this.source = source;
    }

    /**
     * @return the source
     */
    public Object getSource() {
        return source;
    }
}
