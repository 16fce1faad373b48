/* Stand-in for AndEngine (not served by any registry): what an atlas holds: an image of a size. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	public int getTextureWidth();

	public int getTextureHeight();
}
