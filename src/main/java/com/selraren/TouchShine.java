/*
 * Spawns tinted, drifting sprite particles at the most recent touch point. touch(x, y) records the
 * point and time, and a custom initializer moves each newly spawned particle there while that
 * touch is under 300 ms old; otherwise the particle stays at the far off-screen emitter.
 */
package com.selraren;

import android.graphics.Color;
import android.view.MotionEvent;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchShine extends Touch {
	Random r = new Random();

	public TouchShine(float scale, ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager, int color) {
		// The emitter sits at -1000,-1000, so particles spawned without a recent touch start well
		// outside the view; 90 to 120 spawn per second, with at most 800 alive.
		super(new PointParticleEmitter(-1000, -1000), 90, 120, 800, textureRegion,
				vertexBufferObjectManager);

		// Evaluates to 0.5 for any nonzero scale, so the initializer below gives particles scales
		// between 0.25 and 2.5.
		float factor = scale / scale / 2f;

		float red = Color.red(color);
		float green = Color.green(color);
		float blue = Color.blue(color);
		
		// Channels range from 0 to 255; dividing by 256 maps them to 0 to about 0.996, so 128
		// becomes 0.5.
		addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(
				0 + red/256, 0 + green/256,
				0 + blue/256));

		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(3));
		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-60,60,-60,60));
		addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.5f*factor, 5f*factor));
		addParticleInitializer(new IParticleInitializer<UncoloredSprite>() {

			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {

				// spawn new particles at the last touch point while the touch is recent
				if(System.currentTimeMillis()-wasTouch<MAXNOTTOUCH)
				pParticle.getEntity().setPosition(x,y);
			}
		});

	}

	final long MAXNOTTOUCH = 300;

	long wasTouch;
	float x;
	float y;
	final float SPEED = 50;


	public void touch(float x, float y) {
		wasTouch = System.currentTimeMillis();
		this.x = x;
		this.y = y;
	
	}

	/**
	 * MotionEvent touches are ignored; only the coordinate overload feeds the effect.
	 */
	@Override
	public void touch(MotionEvent event) {
	
		
	}

}
