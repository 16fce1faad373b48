/*
 * Runs the app's screens and wallpaper for a look, with no assertions. With native graphics mode,
 * both activities are drawn into real bitmaps. The wallpaper engine is then given a 480 by 800
 * surface, made visible, and driven for five seconds of main-looper time. Afterwards each scene
 * layer, the live particle count of each particle system, and the camera centre are printed from
 * private fields read by reflection.
 */
package com.selraren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android does: both screens, saved as target/launcher.png and
 * target/settings.png, then the live wallpaper for a few seconds of frames. Run with
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		save(Robolectric.setupActivity(PhaseBeamLiveWallpaper.class), "launcher");
		save(Robolectric.setupActivity(WallpaperPreference.class), "settings");

		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		// The holder is null and only the 480 by 800 size matters to the engine here.
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		// idleFor moves Robolectric's clock on five seconds and runs every runnable that falls due
		// on the way, which is what drives the frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		// The field names must match the private fields of LiveWallpaperService and the AndEngine
		// classes exactly, or ReflectionHelpers throws.
		Scene scene = ReflectionHelpers.getField(service, "mScene");
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity layer = scene.getChildByIndex(i);
			// Only particle systems have the mParticlesAlive field, so the count is read for them
			// alone.
			String alive = layer instanceof BatchedSpriteParticleSystem ? ", particles alive: " + ReflectionHelpers.getField(layer, "mParticlesAlive") : "";
			System.out.println("layer " + i + ": " + layer.getClass().getSimpleName() + alive);
		}
		SmoothCamera camera = ReflectionHelpers.getField(service, "mCamera");
		System.out.println("camera centre: " + camera.getCenterX() + ", " + camera.getCenterY());
	}

	private static void save(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		// The size comes from the layout done by setupActivity. A zero width or height would make
		// createBitmap throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The target directory must already exist, as FileOutputStream does not create it.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			// PNG is lossless, so Android ignores the quality argument 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/" + name + ".png");
	}
}
