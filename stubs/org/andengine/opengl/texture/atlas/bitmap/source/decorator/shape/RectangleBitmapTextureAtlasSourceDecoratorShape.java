/* Stand-in for AndEngine (not served by any registry): the rectangle a decorator fills. */
package org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape;

public class RectangleBitmapTextureAtlasSourceDecoratorShape {
}
