/*
 * Abstract base for touch-driven particle effects: it fixes the particle system's position at 0,0
 * and passes the emitter, spawn rates, particle cap and texture to the batched sprite system,
 * leaving subclasses to react to touches given as coordinates or as a MotionEvent.
 */
package com.selraren;

import android.view.MotionEvent;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Touch extends BatchedSpriteParticleSystem {

	public Touch(IParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0,0, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum,
				pTextureRegion, pVertexBufferObjectManager);
	}
	

	public abstract void touch(float x, float y);

	public abstract void touch(MotionEvent event);
}
