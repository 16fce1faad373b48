/* Stand-in for AndEngine (not served by any registry): a source filled with a linear gradient from one colour to another,
 * in a direction; it keeps what it is given and draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;

public class LinearGradientFillBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {
	private final IBitmapTextureAtlasSource mBitmapTextureAtlasSource;
	private final RectangleBitmapTextureAtlasSourceDecoratorShape mShape;
	private final int mFromColor, mToColor;
	private final LinearGradientDirection mLinearGradientDirection;

	public LinearGradientFillBitmapTextureAtlasSourceDecorator(final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final RectangleBitmapTextureAtlasSourceDecoratorShape pShape, final int pFromColor, final int pToColor, final LinearGradientDirection pLinearGradientDirection) {
		this.mBitmapTextureAtlasSource = pBitmapTextureAtlasSource;
		this.mShape = pShape;
		this.mFromColor = pFromColor;
		this.mToColor = pToColor;
		this.mLinearGradientDirection = pLinearGradientDirection;
	}

	@Override
	public int getTextureWidth() {
		return this.mBitmapTextureAtlasSource.getTextureWidth();
	}

	@Override
	public int getTextureHeight() {
		return this.mBitmapTextureAtlasSource.getTextureHeight();
	}

	public enum LinearGradientDirection {
		TOP_TO_BOTTOM, BOTTOM_TO_TOP
	}
}
