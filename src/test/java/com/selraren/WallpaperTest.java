/*
 * Robolectric tests of the live wallpaper service and its particle layers. start builds the
 * service and an engine on Robolectric's default 320 by 470 screen and makes it visible. run then
 * advances the main looper's clock so frames run. touch feeds motion events to the engine. The
 * helpers read the private particle arrays and camera of the AndEngine stubs by reflection, so the
 * tests can place particles and check counts, colours, positions and camera centres. The last
 * three tests build ParticleLight and the sun-ray systems directly and update them by hand,
 * without the service.
 */
package com.selraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator.LinearGradientDirection;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	// Robolectric's default screen
	private static final int WIDTH = 320, HEIGHT = 470;

	/**
	 * Set by start; tests that build particle systems directly leave both null.
	 */
	private LiveWallpaperService service;
	private WallpaperService.Engine engine;

	private void start() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onSurfaceChanged(null, 0, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
	}

	/**
	 * Runs every main-looper task due within the given span of fake time, which includes the
	 * frames the engine posts.
	 */
	private static void run(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/**
	 * Particles at indices 0 to this count less one are alive; the rest of the array is null.
	 */
	private static int alive(BatchedSpriteParticleSystem system) {
		return ReflectionHelpers.getField(system, "mParticlesAlive");
	}

	private static Particle<UncoloredSprite>[] particles(BatchedSpriteParticleSystem system) {
		return ReflectionHelpers.getField(system, "mParticles");
	}

	private SmoothCamera camera() {
		return ReflectionHelpers.getField(service, "mCamera");
	}

	/**
	 * The arguments are down time, event time, action, x, y and meta state, so both times are 0.
	 */
	private void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void startsWithTheLayersOfTheChosenTypeIntensityAndColour() {
		// Type 3 with intensity 20 is expected to give all three layers, each with an array of 20
		// / 2 = 10 particles.
		RuntimeEnvironment.getApplication().getSharedPreferences("cityLiveWallpaper", 0).edit()
				.putString("pariclePref", "3").putInt("intensity", 20).putInt("paricle_color", Color.RED).commit();
		start();
		run(3000);
		Scene scene = ReflectionHelpers.getField(service, "mScene");
		assertEquals(6, scene.getChildCount());
		assertSame(service.spriteBackground, scene.getChildByIndex(0));
		assertSame(service.spriteGradient, scene.getChildByIndex(4));
		assertSame(service.touchEffect, scene.getChildByIndex(5));
		// The gradient is twice the surface height wide: 2 * 470 = 940.
		assertEquals(2 * HEIGHT, service.spriteGradient.getWidth(), 0);
		for (BatchedSpriteParticleSystem layer : new BatchedSpriteParticleSystem[] {service.pl1, service.pl2, service.pl3}) {
			// all three types at half the intensity each
			assertEquals(10, particles(layer).length);
			assertTrue(alive(layer) > 0);
			// Color.RED has red channel 255, and the expected sprite red is that channel divided
			// by 256, about 0.996, with green 0.
			assertEquals(255 / 256f, particles(layer)[0].getEntity().getRed(), 0.001f);
			assertEquals(0, particles(layer)[0].getEntity().getGreen(), 0);
		}
		// rebuilt for a new surface or colour, each layer keeps half the stored intensity
		engine.onSurfaceChanged(null, 0, 480, 800);
		// After a new surface the array is still 10, the stored 20 halved, not a default.
		assertEquals(10, particles(service.pl1).length);
		RuntimeEnvironment.getApplication().getSharedPreferences("cityLiveWallpaper", 0).edit().putInt("paricle_color", Color.BLUE).commit();
		// The colour change is picked up during a frame, so a short run is needed before checking.
		run(100);
		assertEquals(10, particles(service.pl1).length);
	}

	@Test
	public void touchPushesTheParticleItLandsOnAndSpawnsTheGlow() {
		start();
		run(2000);
		// particle y is the surface height less the touch y: the middle is the same in both
		UncoloredSprite sprite = particles(service.pl2)[0].getEntity();
		// Centred at 235, which stays 235 after the flip: 470 - 235.
		sprite.setPosition(100, HEIGHT / 2);
		// A known scale keeps the touch distance test independent of the scale the particle was
		// spawned with.
		sprite.setScale(1);
		touch(MotionEvent.ACTION_DOWN, 110, HEIGHT / 2);
		// The touch is 10 px right of the particle, which gives a push of +3.
		assertEquals(3, particles(service.pl2)[0].scater_speed_x, 0);
		run(100);
		boolean glowAtTouch = false;
		for (int i = 0; i < alive(service.touchEffect); i++) {
			Entity glow = particles(service.touchEffect)[i].getEntity();
			// A glow within 20 px of the touch in both directions counts as spawned at the touch.
			glowAtTouch |= Math.abs(glow.getX() - 110) < 20 && Math.abs(glow.getY() - HEIGHT / 2) < 20;
		}
		assertTrue(glowAtTouch);
	}

	@Test
	public void dragScrollsTheCameraAQuarterScreenWithinTheBackground() {
		start();
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		// The first drag goes right by 100 px, and the centre stays at 160 because the camera is
		// already at the left edge.
		touch(MotionEvent.ACTION_MOVE, 300, 100);
		run(3000);
		// at the left edge already
		assertEquals(WIDTH / 2, camera().getCenterX(), 0);
		// A 5 px move is 5 / 320, about 1.6% of the width, under the 2% threshold.
		touch(MotionEvent.ACTION_MOVE, 295, 100);
		run(3000);
		// a jitter under 2% of the width is dropped
		assertEquals(WIDTH / 2, camera().getCenterX(), 0);
		touch(MotionEvent.ACTION_MOVE, 200, 100);
		run(3000);
		// The 100 px drag back left moves the centre a quarter width to the right, 160 + 80 = 240,
		// however far the finger went.
		assertEquals(WIDTH / 2 + WIDTH / 4, camera().getCenterX(), 0);
		assertEquals(HEIGHT / 2, camera().getCenterY(), 0);
	}

	@Test
	public void surfaceChangeRebuildsTheSceneAndRecentresTheCamera() {
		start();
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		// A 100 px drag left moves the camera off its starting centre before the surface change.
		touch(MotionEvent.ACTION_MOVE, 100, 100);
		run(3000);
		ParticleLight oldLayer = service.pl2;
		engine.onSurfaceChanged(null, 0, 480, 800);
		run(3000);
		assertNull(oldLayer.getParent());
		assertNotNull(service.pl2.getParent());
		// The new gradient is 2 * 800 wide, and the camera centre is the middle of 480 by 800.
		assertEquals(1600, service.spriteGradient.getWidth(), 0);
		assertEquals(240, camera().getCenterX(), 0);
		assertEquals(400, camera().getCenterY(), 0);
	}

	@Test
	public void settingsChangedWhileRunningApplyOnTheNextFrame() {
		start();
		// The settings screen writes to the same preferences file the service reads, so its
		// changes reach the running wallpaper.
		WallpaperPreference settings = Robolectric.setupActivity(WallpaperPreference.class);
		ParticleLight oldLayer = service.pl2;
		Touch oldGlow = service.touchEffect;
		((ListPreference) settings.findPreference("pariclePref")).setValue("0");
		((CheckBoxPreference) settings.findPreference("TouchOnOffPref")).setChecked(false);
		((ListPreference) settings.findPreference("backPref")).setValue("0");
		run(100);
		assertNull(oldLayer.getParent());
		// With type "0", only pl1 is rebuilt and pl2 is left null.
		assertNull(service.pl2);
		assertNotNull(service.pl1.getParent());
		assertNull(oldGlow.getParent());
		// Turning touch off detaches the glow layer and leaves the field null.
		assertNull(service.touchEffect);
		// the new gradient replaces the old one, drawn as at the start
		BitmapTextureAtlas gradientAtlas = ReflectionHelpers.getField(service, "atlasGradient");
		List<?> sources = gradientAtlas.getTextureAtlasSources();
		// One source means the old gradient was removed from the atlas, not stacked under the new
		// one.
		assertEquals(1, sources.size());
		assertEquals(Color.rgb(50, 10, 50), (int) ReflectionHelpers.getField(sources.get(0), "mFromColor"));
		assertEquals(LinearGradientDirection.BOTTOM_TO_TOP, ReflectionHelpers.getField(sources.get(0), "mLinearGradientDirection"));
	}

	@Test
	public void particleLightPushesEachParticleToTheSideOfTheTouch() {
		// One second of update below is expected to spawn at least the two particles used at
		// indices 0 and 1.
		ParticleLight light = new ParticleLight(2, 0, 480, 800, new TextureRegion(128, 128), new VertexBufferObjectManager(), Color.WHITE);
		light.onUpdate(1);
		for (Particle<UncoloredSprite> particle : particles(light))
			particle.getEntity().setScale(1);
		particles(light)[0].getEntity().setPosition(100, 100);
		particles(light)[1].getEntity().setPosition(400, 400);
		// A touch 10 px left of particle 0 pushes it by -3. Particle 1, at (400, 400), is far away
		// and keeps 0.
		light.touch(90, 100);
		assertEquals(-3, particles(light)[0].scater_speed_x, 0);
		assertEquals(0, particles(light)[1].scater_speed_x, 0);
		// A touch 10 px below particle 1 in y, with equal x, pushes it by +3.
		light.touch(400, 410);
		assertEquals(3, particles(light)[1].scater_speed_x, 0);
	}

	@Test
	public void particleLightExpiresParticlesOnlyOutsideItsBand() {
		// With arguments 400 and 800, a particle at x 700 must stay and one at x 200 must expire
		// on the next update.
		ParticleLight light = new ParticleLight(2, 400, 800, 800, new TextureRegion(128, 128), new VertexBufferObjectManager(), Color.WHITE);
		light.onUpdate(1);
		Particle<UncoloredSprite> inside = particles(light)[0], left = particles(light)[1];
		inside.getEntity().setPosition(700, 400);
		left.getEntity().setPosition(200, 400);
		light.onUpdate(0.01f);
		assertFalse(inside.isExpired());
		assertTrue(left.isExpired());
	}

	/**
	 * Updates in 0.1 s steps, up to 2000 steps or 200 s. It keeps the first particle once one is
	 * alive, and stops when that particle has expired.
	 */
	private static void assertRayExpiresPast(BatchedSpriteParticleSystem rays, float edge) {
		Particle<UncoloredSprite> ray = null;
		for (int i = 0; i < 2000 && (ray == null || !ray.isExpired()); i++) {
			rays.onUpdate(0.1f);
			if (ray == null && alive(rays) > 0)
				ray = particles(rays)[0];
		}
		assertTrue(ray.isExpired());
		// A positive edge means the ray must end at or right of it, and a negative one at or left
		// of it.
		assertTrue(edge > 0 ? ray.getEntity().getX() >= edge : ray.getEntity().getX() <= edge);
	}

	@Test
	public void sunRaysDriftToTheirSideAndExpirePastTheEdge() {
		// ParticleSunRays must drift right past x 530, and ParticleSunRays1 left past x -50.
		assertRayExpiresPast(new ParticleSunRays(480, 0, new TextureRegion(32, 32), new VertexBufferObjectManager()), 530);
		assertRayExpiresPast(new ParticleSunRays1(480, 0, new TextureRegion(32, 32), new VertexBufferObjectManager()), -50);
	}
}
