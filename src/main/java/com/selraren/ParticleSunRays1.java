/*
 * Works like the full-width sun rays but mirrored: the emitter strip is half as wide and the rays
 * accelerate leftward. Each particle's alpha pulses between about 0 and 0.28, using the
 * alphaincrement flag stored on Particle. onInitializeParticle sets that flag to rising. A
 * particle is expired once its x reaches 50 units past the left edge.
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

public class ParticleSunRays1 extends BatchedSpriteParticleSystem {
	/**
	 * Static, so it is shared across instances, and it is created only by the first
	 * getRandomBoolean call.
	 */
	public static Random rand = null;

	public static boolean getRandomBoolean() {
		if (rand == null) {
			rand = new Random();
		}

		return rand.nextBoolean();
	}

	float offsetX, offsetY, screenW;

	boolean flag = true;

	public ParticleSunRays1(final float width, final float height,
			ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		// The emitter covers only the left half, 0 to width / 2, 1 high; it spawns 0.2 to 1
		// particle per second, at most 200.
		super(new RectangleParticleEmitter( 0,  0, width / 2.0f, 1), .2f, 1.0f, 200,
				pTextureRegion, vbo);
		// Stored but not read by the left-edge expiry test below.
		screenW = width;

		this.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(1f, 1f,
				1f));
		// Rotation is random between 85 and 95 degrees, the same as in the right-drifting variant.
		this.addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(85,
				95));
		// The x acceleration is negative (between -2 and -4) and y is -3 to -1, so rays speed up
		// leftward.
		this.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(
				-2.0f, -4.0f, -3.0f, -1.0f));
		this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(
				GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA));
		// A random start within the pulse range keeps rays from flickering in unison.
		this.addParticleInitializer(new AlphaParticleInitializer<UncoloredSprite>(0.0f,
				0.28f));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(5f, 10f));

		this.addParticleModifier(new IParticleModifier<UncoloredSprite>() {

			@Override
			public void onUpdateParticle(final Particle<UncoloredSprite> 
			pParticle) {
				float x = pParticle.getEntity().getX(), alpha;

				alpha = pParticle.getEntity().getAlpha();

				// pulse the alpha between 0 and 0.28
				if (pParticle.alphaincrement) {
					// The step is applied to the sprite's current alpha. The bound may be passed
					// by up to 0.01 before the direction flips, for example 0.005 going down
					// becomes -0.005.
					if ((alpha = alpha + .01f) >= .28f) {
						pParticle.alphaincrement = false;
					}
				} else {
					if ((alpha = alpha - .01f) <= 0.0f) {
						pParticle.alphaincrement = true;
					}
				}
				pParticle.getEntity().setAlpha(alpha);
				
				
				// Only the left edge is checked, so a ray ends once x is -50 or less.
				if (x <= (-50)) {

					pParticle.setExpired(true);
				}

			}

			@Override
			public void onInitializeParticle(
					final Particle<UncoloredSprite> pParticle) {
				// Every new ray starts by brightening.
				pParticle.alphaincrement = true;
			}

		});
	}

}
