package com.edu.lyphone.college.interfaces;

/**
 * Contract for a loading header. The owner pushes State changes and pull progress, and
 * getContentSize reports the layout's size.
 */
public interface ILoadingLayout {

	/**
	 * States of the View.
	 *
	 */
	public enum State {
		/**
		 * None.
		 */
		NONE,
		/**
		 * Reset
		 */
		RESET,
		/**
		 * When the UI is being pulled.
		 */
		PULL_TO_REFRESH,
		/**
		 * When the UI is ready to refresh once released.
		 */
		RELEASE_TO_REFRESH,
		/**
		 * When the UI is in a state which started right now.
		 */
		REFRESHING,
		@Deprecated
		LOADING,

		NO_MORE_DATA
	}

	/**
	 * State of the header View
	 * 
	 */
	void setState(State state);

	State getState();

	void onPull(float scaleOfLayout);

	int getContentSize();

}
