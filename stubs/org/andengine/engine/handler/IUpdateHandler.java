/* Stand-in for AndEngine (not served by any registry): what the engine runs on each update. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
