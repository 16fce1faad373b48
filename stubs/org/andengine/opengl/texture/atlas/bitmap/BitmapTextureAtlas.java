/* Stand-in for AndEngine (not served by any registry): a texture atlas that keeps its sources and whether it is loaded. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Ignores the manager and options and drops each source's position, unlike AndEngine.
 */
public class BitmapTextureAtlas {
	private final int mWidth, mHeight;
	private final ArrayList<IBitmapTextureAtlasSource> mTextureAtlasSources = new ArrayList<IBitmapTextureAtlasSource>();
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + pSource.getTextureWidth() > this.mWidth || pTextureY + pSource.getTextureHeight() > this.mHeight) {
			throw new IllegalArgumentException("The source does not fit the atlas.");
		}
		this.mTextureAtlasSources.add(pSource);
	}

	public ArrayList<IBitmapTextureAtlasSource> getTextureAtlasSources() {
		return this.mTextureAtlasSources;
	}

	public void clearTextureAtlasSources() {
		this.mTextureAtlasSources.clear();
	}

	public boolean isLoadedToHardware() {
		return this.mLoadedToHardware;
	}

	/**
	 * Marks the atlas loaded at once; AndEngine queues loading for the GL thread.
	 */
	public void load() {
		this.mLoadedToHardware = true;
	}

	public void unload() {
		this.mLoadedToHardware = false;
	}
}
