/* Stand-in for AndEngine (not served by any registry): a camera whose centre approaches its target by at most its maximum velocity per second,
 * kept inside its bounds when they are enabled. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class SmoothCamera {
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mWidth, mHeight, mCenterX, mCenterY, mTargetCenterX, mTargetCenterY;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mBoundsEnabled, mResizeOnSurfaceSizeChanged;
	private HUD mHUD;

	/**
	 * pMaxZoomFactorChange is ignored and this camera never zooms, while AndEngine's SmoothCamera
	 * also eases its zoom factor toward a target.
	 */
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.setCenterDirect(pX + pWidth / 2, pY + pHeight / 2);
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		this.setCenter(pCenterX, pCenterY);
		this.mCenterX = this.bound(pCenterX, this.mBoundsXMin, this.mBoundsXMax, this.mWidth);
		this.mCenterY = this.bound(pCenterY, this.mBoundsYMin, this.mBoundsYMax, this.mHeight);
	}

	/** Keeps the view inside the bounds; bounds narrower than the view centre it. */
	private float bound(final float pCenter, final float pMin, final float pMax, final float pSize) {
		if (!this.mBoundsEnabled) {
			return pCenter;
		} else if (pMax - pMin < pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
	}

	public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) {
		this.mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
		if (this.mResizeOnSurfaceSizeChanged) {
			this.mWidth = pSurfaceWidth;
			this.mHeight = pSurfaceHeight;
		}
	}

	/**
	 * Only stores the HUD, whereas AndEngine's Camera.setHUD also gives the HUD this camera.
	 */
	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void onUpdate(final float pSecondsElapsed) {
		final float maxX = this.mMaxVelocityX * pSecondsElapsed;
		final float maxY = this.mMaxVelocityY * pSecondsElapsed;
		final float x = this.mCenterX + Math.max(-maxX, Math.min(maxX, this.mTargetCenterX - this.mCenterX));
		final float y = this.mCenterY + Math.max(-maxY, Math.min(maxY, this.mTargetCenterY - this.mCenterY));
		this.mCenterX = this.bound(x, this.mBoundsXMin, this.mBoundsXMax, this.mWidth);
		this.mCenterY = this.bound(y, this.mBoundsYMin, this.mBoundsYMax, this.mHeight);
	}
}
