/* Stand-in for AndEngine (not served by any registry): a wallpaper service that sets up the game on create and,
 * while visible, runs the engine's update once a frame from the main thread's Handler, in place
 * of the real engine's update thread. No GL and no drawing. */
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private static final long FRAME_MILLISECONDS = 16;

	protected org.andengine.engine.Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
		try {
			this.onCreateResources(() -> this.onCreateScene(pScene -> this.onPopulateScene(pScene, () -> this.mEngine.setScene(pScene))));
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	/** The scene has no touch areas here, so nothing more is done with the event. */
	public void _onTouch(final MotionEvent pMotionEvent) {
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	class LiveWallpaperEngine extends Engine implements Runnable {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private long mLastFrame;

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			BaseLiveWallpaperService.this._onTouch(pMotionEvent);
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			BaseLiveWallpaperService.this.onSurfaceChanged(new GLState(), pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			this.mHandler.removeCallbacks(this);
			if (pVisible) {
				this.mLastFrame = SystemClock.uptimeMillis();
				this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}

		@Override
		public void onDestroy() {
			this.mHandler.removeCallbacks(this);
		}

		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			BaseLiveWallpaperService.this.mEngine.onUpdate((now - this.mLastFrame) / 1000f);
			this.mLastFrame = now;
			this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	}
}
