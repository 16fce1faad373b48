/* Stand-in for AndEngine (not served by any registry): spawns sprites of one texture region at its emitter, at a random
 * rate between its minimum and maximum per second, up to its maximum; runs the initializers and
 * modifiers on them and removes the expired ones. The alive ones are mParticles[0 .. mParticlesAlive-1]. */
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final float[] mSpawnPosition = new float[2];
	private float mParticlesDueToSpawn;

	protected final Particle<UncoloredSprite>[] mParticles;
	protected int mParticlesAlive;

	public BatchedSpriteParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(0, 0, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion, pVertexBufferObjectManager);
	}

	@SuppressWarnings("unchecked")
	public BatchedSpriteParticleSystem(final float pX, final float pY, final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		this.mParticles = new Particle[pParticlesMaximum];
	}

	public void addParticleInitializer(final IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<UncoloredSprite> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (int i = this.mParticlesAlive - 1; i >= 0; i--) {
			final Particle<UncoloredSprite> particle = this.mParticles[i];
			particle.onUpdate(pSecondsElapsed);
			for (final IParticleModifier<UncoloredSprite> modifier : this.mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if (particle.isExpired()) {
				this.mParticlesAlive--;
				this.mParticles[i] = this.mParticles[this.mParticlesAlive];
				// The expired particle is dropped here and spawnParticle makes a new Particle and
				// sprite each time. AndEngine's particle systems keep expired particles in the
				// array past the alive count and reuse them on the next spawn.
				this.mParticles[this.mParticlesAlive] = null;
			}
		}

		final float rate = this.mRateMinimum + (float) Math.random() * (this.mRateMaximum - this.mRateMinimum);
		this.mParticlesDueToSpawn += rate * pSecondsElapsed;
		final int count = Math.min(this.mParticles.length - this.mParticlesAlive, (int) this.mParticlesDueToSpawn);
		// Spawns that do not fit under the maximum are dropped, not saved up.
		this.mParticlesDueToSpawn -= (int) this.mParticlesDueToSpawn;
		for (int i = 0; i < count; i++) {
			this.spawnParticle();
		}
		super.onUpdate(pSecondsElapsed);
	}

	private void spawnParticle() {
		this.mParticleEmitter.getPositionOffset(this.mSpawnPosition);
		final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(this.mSpawnPosition[0], this.mSpawnPosition[1], this.mTextureRegion, this.mVertexBufferObjectManager));
		for (final IParticleInitializer<UncoloredSprite> initializer : this.mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (final IParticleModifier<UncoloredSprite> modifier : this.mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
		this.mParticles[this.mParticlesAlive++] = particle;
	}
}
