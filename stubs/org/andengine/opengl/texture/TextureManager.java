/* Stand-in for AndEngine (not served by any registry): the texture manager atlases are made with; there is no GL here. */
package org.andengine.opengl.texture;

public class TextureManager {
}
