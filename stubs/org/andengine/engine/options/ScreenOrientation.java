/* Stand-in for AndEngine (not served by any registry): the screen orientation an engine asks for. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
