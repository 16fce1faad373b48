/* Stand-in for AndEngine (not served by any registry): a region of a texture atlas. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
