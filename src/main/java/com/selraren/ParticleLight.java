/*
 * Runs a batched sprite particle system whose emitter fills the rectangle from startX to x across
 * and 0 to y down. It tints every particle with one colour and sizes it by the band height. A
 * per-particle modifier pulses alpha, applies and decays any push, writes the new position, and
 * expires particles that drift more than one texture size outside the band. touch() supplies the
 * push by setting the scater_speed fields on hit particles, which the modifier then reads on later
 * updates.
 */
package com.selraren;

import android.graphics.Color;
import android.opengl.GLES20;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Batched sprite particle system filling the band from startX to x, 0 to y, with coloured particles
 * whose alpha pulses and which can be pushed sideways by touch.
 */
public class ParticleLight  extends BatchedSpriteParticleSystem {

	final float INC = 0.02f;
	final float MAX_ALPHA = 0.6f;
	/**
	 * Kept for the expiry test in the modifier; bandHeight also picks the scale range below.
	 */
	float bandWidth, bandHeight;

	public ParticleLight(int max, float startX, float x, float y,
			ITextureRegion pTextureRegion,VertexBufferObjectManager vbo, int color) {
		// The emitter is centred on the band, so it covers [startX, x] by [0, y]; the system spawns
		// 3 to 7 particles per second, up to max alive.
		super(new RectangleParticleEmitter((x - startX) / 2 + startX, y / 2, x - startX, y),
				3, 7, max, pTextureRegion, vbo);
		
		bandWidth = x - startX;
		bandHeight = y;
		
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Color.red/green/blue return 0 to 255 and are divided by 256, so 255 becomes about 0.996
		// and 0 stays 0.
		addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(
				(0.0f + Color.red(color)) / 256, (0.0f + Color.green(color)) / 256,
				(0.0f + Color.blue(color)) / 256));
		// Every particle starts at 0.7. Because onInitializeParticle marks it rising, the first
		// update clamps it at 0.7 and turns it downward.
		addParticleInitializer(new AlphaParticleInitializer<UncoloredSprite>(0.7f));
		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-70f, 70f, -50f, 50f));
		// Taller bands get larger particles. A height of exactly 1000 takes this branch, 1500 gets
		// 0.05 to 2.0, and 2500 gets 0.1 to 2.7.
		if (bandHeight <= 1000) {
			addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.01f, 1.2f));	
		}
		else if (bandHeight > 1000 && bandHeight < 2000) {
			addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.05f , 2.0f));
		}
		else {
			addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.1f, 2.7f));	
		}
		
		addParticleModifier(new IParticleModifier<UncoloredSprite>() {

			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> pParticle) {
				UncoloredSprite sp = pParticle.getEntity();
				float x, y;
				x = sp.getX();
				y = sp.getY();
				
				// pulse the alpha between 0.25 and 0.7
				if (pParticle.valueb1 == true) {
					// Steps of 0.01 per update, so one swing between 0.25 and 0.7 takes about 45
					// updates.
					pParticle.valuef1 +=  0.01f;
					if (pParticle.valuef1 >= 0.7f) {
						pParticle.valuef1 = 0.7f;
						pParticle.valueb1 = false;
					}
				} else {
					pParticle.valuef1 -=  0.01f;
					if (pParticle.valuef1 <= 0.25f) {
						pParticle.valuef1 = 0.25f;
						pParticle.valueb1 = true;	
					}
				}
				sp.setAlpha(pParticle.valuef1);
				
					// scatter speed set by touch, slowed down each frame
					if (pParticle.scater_speed_x != 0) {
						float relativeX = pParticle.scater_speed_x;
						if (pParticle.scater_speed_x > 0) {
							pParticle.scater_speed_x -= 0.04f;
						}
						if (pParticle.scater_speed_x < 0) {
							pParticle.scater_speed_x += 0.04f;
						}
						
						if (pParticle.scater_speed_x < 0.04f && pParticle.scater_speed_x > -0.04f) {
							pParticle.scater_speed_x = 0;
						}
						x += relativeX;
					}
					// The vertical push follows the same decay rule as the horizontal one.
					if (pParticle.scater_speed_y != 0) {
						float relativeY = pParticle.scater_speed_y;
						if (pParticle.scater_speed_y > 0) {
							pParticle.scater_speed_y -= 0.04f;
						} 
						if (pParticle.scater_speed_y < 0) {
							pParticle.scater_speed_y += 0.04f;
						}
						if (pParticle.scater_speed_y < 0.04f && pParticle.scater_speed_y > -0.04f) {
							pParticle.scater_speed_y = 0;
						}
						y += relativeY;	
					}
					
					
					// When neither push is set, x and y are the sprite's own values, so this
					// rewrites the same position.
					sp.setPosition(x, y);

				// A 32-wide texture with startX 0 and bandWidth 480 expires the particle once x
				// exceeds 512 or falls to -32 or below; the y test works the same way with the
				// texture height.
				if (x > (startX + bandWidth + sp.getTextureRegion().getWidth())
						|| x <= (startX - sp.getTextureRegion().getWidth())
						|| y > (bandHeight + sp.getTextureRegion().getHeight())
								|| y <= (0 - sp.getTextureRegion().getHeight())) {
			
					pParticle.setExpired(true);
				}

			}

			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
				// valuef1 carries the pulsed alpha between updates, because the modifier never
				// reads alpha back from the sprite.
				pParticle.valueb1 = true;
				pParticle.valuef1 = pParticle.getEntity().getAlpha();
				pParticle.getEntity().setZIndex(20);				
			}
		});

	}

	/**
	 * A particle is hit when the point lies closer than its scaled width and scaled height to its
	 * x and y. For example, a 32-wide sprite at scale 1.5 is hit within 48 units horizontally. A
	 * hit sets a horizontal push of 3, or -3 when the touch is left of the particle, and leaves
	 * the vertical push unchanged.
	 */
	public void touch(float x, float y) {
		float scaledWidth, scaledHeight, particleX, particleY;
		for (int i = mParticlesAlive-1; i >= 0; i--) {
			particleX = mParticles[i].getEntity().getX();
			particleY = mParticles[i].getEntity().getY();
			scaledWidth = mParticles[i].getEntity().getWidth() * mParticles[i].getEntity().getScaleX();
			scaledHeight = mParticles[i].getEntity().getHeight() * mParticles[i].getEntity().getScaleY();

			if (Math.abs(x - particleX) < scaledWidth && Math.abs(y - particleY) < scaledHeight) {
				if (x >= particleX)
					mParticles[i].scater_speed_x = 3;
				else
					mParticles[i].scater_speed_x = - 3;
			}
		}
	}
}
