package com.ralrolor.viewer.swing;

/**
 * Display settings of the viewer; the canvas keeps the defaults.
 */
public class UiSettings {
}
