/* Stand-in for AndEngine (not served by any registry): the options the engine is made with. */
package org.andengine.engine.options;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final SmoothCamera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();

	/**
	 * Only the camera is kept; AndEngine keeps the fullscreen flag, orientation and resolution
	 * policy too.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final SmoothCamera pCamera) {
		this.mCamera = pCamera;
	}

	public SmoothCamera getCamera() {
		return this.mCamera;
	}

	public RenderOptions getRenderOptions() {
		return this.mRenderOptions;
	}

	public static class RenderOptions {
		private boolean mDithering;

		public RenderOptions setDithering(final boolean pDithering) {
			this.mDithering = pDithering;
			return this;
		}
	}
}
