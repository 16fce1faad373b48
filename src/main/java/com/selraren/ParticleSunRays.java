/*
 * Draws white, near-vertical light rays from a one-unit-high emitter strip centred at the origin,
 * scaled 5 to 10 and pushed to the right by a positive x acceleration. Each particle's alpha
 * pulses between about 0 and 0.28. The alphaincrement flag on Particle carries the pulse direction
 * between updates and starts as rising in onInitializeParticle. A particle is expired once its x
 * passes the right edge by 50.
 */
package com.selraren;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleSunRays extends BatchedSpriteParticleSystem {
	/**
	 * Shared by every instance and created lazily on the first getRandomBoolean call.
	 */
	public static Random rand = null;

	public static boolean getRandomBoolean() {
		if (rand == null) {
			rand = new Random();
		}

		return rand.nextBoolean();
	}

	float offsetX, offsetY, screenW;

	public ParticleSunRays(final float width, final float height,
			ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		// The emitter is a strip 1 high spanning 0 to width; it spawns 0.2 to 1 particle per
		// second, at most 200.
		super(new RectangleParticleEmitter( 0,  0, width, 1), .2f, 1.0f, 200,
				pTextureRegion, vbo);
		// Only read by the expiry test in the modifier.
		screenW = width;

		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA adds the source colour without scaling it by alpha,
		// which brightens the background.
		this.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(1f, 1f,
				1f));
		// Each ray gets a random rotation between 85 and 95 degrees.
		this.addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(85,
				95));
		// Acceleration is 2 to 4 in x and -3 to -1 in y, so rays keep speeding up rightward.
		this.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(
				2f, 4f, -3.0f, -1.0f));
		this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(
				GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA));
		// The starting alpha is random within the pulse range, so rays on screen are out of step
		// with each other.
		this.addParticleInitializer(new AlphaParticleInitializer<UncoloredSprite>(0.0f,
				0.28f));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(5f, 10f));

		this.addParticleModifier(new IParticleModifier<UncoloredSprite>() {

			@Override
			public void onUpdateParticle(final Particle<UncoloredSprite> 
			pParticle) {
				float x = pParticle.getEntity().getX();
				float alpha = pParticle.getEntity().getAlpha();

				// pulse the alpha between 0 and 0.28
				if (pParticle.alphaincrement) {

					// Alpha is read back from the sprite on each update, and the flag flips on the
					// step that reaches or passes the bound. For example, 0.275 becomes 0.285 and
					// then turns downward.
					if ((alpha = alpha + .01f) >= .28f) {
						pParticle.alphaincrement = false;
					}
				} else {
					if ((alpha = alpha - .01f) <= 0.0f) {
						pParticle.alphaincrement = true;
					}
				}
				pParticle.getEntity().setAlpha(alpha);
				

				// Only the right edge is tested. With a width of 480, a ray is expired once x
				// reaches 530.
				if (x >= (screenW + 50)) {

					pParticle.setExpired(true);

				}
			}

			@Override
			public void onInitializeParticle(
					final Particle<UncoloredSprite> pParticle) {
				// New particles always start by brightening, whatever their initial alpha.
				pParticle.alphaincrement = true;
			}

		});
	}

}
