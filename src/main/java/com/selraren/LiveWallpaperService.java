/*
 * Runs an AndEngine live wallpaper that draws a background image twice the screen height wide, lit
 * by a vertical colour gradient, with optional bokeh particle layers and a touch glow above it.
 * Startup runs in this order: onCreateEngineOptions measures the screen and builds the camera,
 * onCreateResources reads preferences and loads textures through AtlasesLoad, and onCreateScene
 * registers a per-frame handler and builds sprites through LoadResources. When a preference
 * changes, onSharedPreferenceChanged rebuilds the gradient texture itself but only raises the
 * static rebuildParticles and rebuildTouch flags. The update handler then rebuilds those scene
 * objects on the engine's update thread. Touch events pan the SmoothCamera across the background
 * in quarter-screen steps and also feed the particle and touch effects.
 */
package com.selraren;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator.LinearGradientDirection;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener{ 
	private static int CAMERA_WIDTH = 480; 
	private static int CAMERA_HEIGHT = 720;
	/**
	 * Created with a top speed of 70 on each axis, so setCenter glides toward its target over
	 * several frames while setCenterDirect jumps at once.
	 */
	private SmoothCamera mCamera;
	HUD mhud = new HUD();
	/**
	 * Last touch position in raw screen pixels. It is reset on ACTION_DOWN and updated on every
	 * move, so each move's dx is the distance since the previous event, not since the finger went
	 * down.
	 */
	float mTouchX = 0;
	float mTouchY = 0;
	/**
	 * Pixel size of the display, replaced by the surface size in onSurfaceChanged. Every sprite
	 * size, camera bound and touch conversion is derived from these two values.
	 */
	int screenWidth, screenHeight;
	public final String SHARED_PREFS_NAME = "cityLiveWallpaper";
	/**
	 * Static and shared with onSharedPreferenceChanged, which reads the two colour preferences
	 * from this object rather than from its argument.
	 */
	private static SharedPreferences mPrefs = null;

	Sprite spriteGradient,spriteBackground;
		
	private BitmapTextureAtlas atlasBackground,atlasGradient,atlasTouchShine,atlas_light1,atlas_light2,atlas_light3;
	ITextureRegion regionTouchShine, region_light1, region_light2,region_light3,regionBkg_back, regionSunRay;
	
	TextureRegion backgroundGradientTextureRegion;
	private Scene mScene;
	Touch touchEffect;
	ParticleLight pl1, pl2, pl3;
	Sprite bokeh;
	
	/**
	 * mback picks one of the seventeen gradient pairs below (0 selects pair 1, 15 selects pair 16,
	 * and any other value selects pair 17). from and to hold the bottom and top colours of the
	 * current gradient.
	 */
	int mback=0, from = Color.rgb(50, 10, 50), to = Color.rgb(255, 50, 255);
	public static int pref_particle_color = Color.rgb(255, 255, 255);
	/**
	 * Static flags set by onSharedPreferenceChanged and read, acted on and cleared by the update
	 * handler in onCreateScene.
	 */
	public static boolean rebuildParticles = false;

	public static int pref_touch_color = Color.rgb(255, 255, 255);
	public static boolean rebuildTouch = false;

	/**
	 * Seventeen bottom and top gradient colour pairs, indexed through mback in AtlasesLoad and
	 * onSharedPreferenceChanged.
	 */
	int from_color1 = Color.rgb(50, 10, 50), to_color1 = Color.rgb(255, 50, 255), from_color2 = Color.rgb(50, 50, 10), to_color2 = Color.rgb(255, 255, 60), from_color3 = Color.rgb(00, 00, 128),
			to_color3 = Color.rgb(43, 101, 236), from_color4 = Color.rgb(52, 39, 40), to_color4 = Color.rgb(162, 150, 154), from_color5 = Color.rgb(67, 124, 23), to_color5 = Color.rgb(82, 208, 23), 
					from_color6 = Color.rgb(153, 00, 18), to_color6 = Color.rgb(255, 36, 00), from_color7 = Color.rgb(10, 10, 34), to_color7 = Color.rgb(50, 50, 74), from_color8 = Color.rgb(0, 0, 255), 
					to_color8 = Color.rgb(255, 0, 255), from_color9 = Color.rgb(127, 255, 212), to_color9 = Color.rgb(0, 191, 255), from_color10 = Color.rgb(138, 43, 226), to_color10 = Color.rgb(128, 0, 128),
					from_color11 = Color.rgb(255, 8, 53), to_color11 = Color.rgb(0, 0, 0), from_color12 = Color.rgb(102, 102, 255), to_color12 = Color.rgb(102, 204, 00), from_color13 = Color.rgb(00, 00, 255), to_color13 = Color.rgb(0, 0, 0), 
					from_color14 = Color.rgb(72, 61, 139), to_color14 = Color.rgb(123, 104, 238), from_color15 = Color.rgb(255, 255, 255), to_color15 = Color.rgb(255, 255, 255), from_color16 = Color.rgb(71, 73, 70), to_color16 = Color.rgb(255, 0, 00),
					from_color17 = Color.rgb(248, 141, 06), to_color17 = Color.rgb(247, 07, 64);

	boolean touch;
	/**
	 * particleType 0, 1 or 2 shows only pl1, pl2 or pl3; 3 shows all three; any other value shows
	 * none. part_Q is the intensity passed as the first argument to each ParticleLight.
	 */
	int particleType=0, part_Q = 50;
	/**
	 * Only gates whether pl1 and pl2 receive touches. Camera panning in _onTouch happens
	 * regardless of this flag.
	 */
	boolean scroll = true;

	/**
	 * getScreenWidthHeight must run first because the camera is sized from screenWidth and
	 * screenHeight. The camera starts centred on the first screen-sized area of the scene, and the
	 * HUD attached to it stays fixed at the origin.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		getScreenWidthHeight();

		mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight, 70, 70, 5.0f);
		mCamera.setCenterDirect(screenWidth / 2, screenHeight / 2);
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);		
		mhud.setPosition(0, 0);
		
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.mCamera); 
		
		engineOptions.getRenderOptions().setDithering(true);
		
		return engineOptions;
	}
	
	/**
	 * Preferences are read before any texture is built because AtlasesLoad chooses the gradient
	 * colours from mback. backPref and pariclePref are stored as strings, so a value that is not
	 * numeric makes Integer.parseInt throw out of this method.
	 */
	@Override
	public void onCreateResources( final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		
		mback = Integer.parseInt(mPrefs.getString("backPref", "12"));
		particleType = Integer.parseInt(mPrefs.getString("pariclePref", "1"));
		part_Q = mPrefs.getInt("intensity", 50);
		pref_particle_color = mPrefs.getInt("paricle_color", Color.WHITE);
		pref_touch_color = mPrefs.getInt("touch_color", Color.WHITE);
		
		scroll = mPrefs.getBoolean("scroll", true);
		touch = mPrefs.getBoolean("TouchOnOffPref", true);

		// The key is ignored. Every field was just read from the same preferences, so this call
		// normally finds no difference and raises no rebuild flag.
		onSharedPreferenceChanged(mPrefs, "");

		AtlasesLoad(false);
		
		// Reports completion only after every atlas has been created and loaded.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	/**
	 * Screen x is turned into scene x by adding the camera's left edge. For example, with a 480 px
	 * screen and the camera centred at 720, the left edge is 480, so a touch at x=100 becomes 580.
	 * The particle layers get y measured from the bottom (screenHeight - y), while the touch
	 * effect gets raw screen y.
	 */
	@Override
	public void _onTouch(MotionEvent event) {
		if (event != null) {
			float cameraLeftX = mCamera.getCenterX() - screenWidth / 2;
			
			if (pl1 != null && scroll)
				pl1.touch(event.getX() + cameraLeftX, screenHeight - event.getY());
			if (pl2 != null && scroll)
				pl2.touch(event.getX() + cameraLeftX, screenHeight - event.getY());
			
			if (touchEffect != null)
				touchEffect.touch(event.getX() + cameraLeftX, event.getY());

			if (event.getAction() == MotionEvent.ACTION_DOWN){
				mTouchX = event.getX();
				mTouchY = event.getY();
			}
			
			// horizontal drag scrolls the camera
			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				float x = event.getX();
				float y = event.getY();
				float dx = x - mTouchX;
				
				mTouchX = x;
				mTouchY = y;
				
				// The drag distance is turned into a fraction of screen width and multiplied by 5.
				// On a 480 px screen, a 120 px leftward drag gives 1.25, which moves the camera
				// right. The 0.1 cutoff in smoothMoveCamera means drags under 2% of the width
				// (9.6 px here) are ignored.
				if (dx < 0)
					smoothMoveCamera(true, (-1 * (dx / screenWidth)) * 5.0f);		
				else
					smoothMoveCamera(false, (dx / screenWidth) * 5.0f);
			}	
			
			// The event is passed on to the base service only after this class has handled it.
			super._onTouch(event);
		}
	}
		
	/**
	 * Only the threshold looks at countToValue. Each accepted event moves the camera target one
	 * quarter of the screen width (integer division, so 120 on a 480 px screen), to the right when
	 * mright is true. The bounds set in LoadResources then keep the view inside the background.
	 */
	void smoothMoveCamera(boolean mright, float countToValue) {
		if (countToValue < 0.1f) return;

		float x0 = mCamera.getCenterX();
		float y0 = mCamera.getCenterY();

		float x = 0;

		if (mright)
			x = x0 + screenWidth / 4;
		else
			x = x0 - screenWidth / 4;
		
		mCamera.setCenter(x, y0);
	}
	
	/**
	 * Reads the pixel size of the default display from the window manager.
	 */
	void getScreenWidthHeight(){
		Display display = (getSystemService(Context.WINDOW_SERVICE) != null) ? ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay() : null;      
		DisplayMetrics  displaymetrics = new DisplayMetrics();
		display.getMetrics(displaymetrics);

	    screenWidth = displaymetrics.widthPixels;
	    screenHeight = displaymetrics.heightPixels;
	}
	
	/**
	 * The asset base path makes names such as "background.jpg" resolve under gfx/ in the assets.
	 * With unload true, the gradient, background and three light atlases are unloaded, emptied and
	 * set to null. With unload false, the colours are chosen and every atlas is built and loaded.
	 */
	void AtlasesLoad(boolean unload){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	
		if (unload){
			if (atlasGradient  != null){
				atlasGradient.unload();
				atlasGradient.clearTextureAtlasSources();
				atlasGradient = null;
			}
			
			if (atlasBackground != null){
				atlasBackground.unload();
				atlasBackground.clearTextureAtlasSources();
				atlasBackground = null;
			}
			
			if (atlas_light1 != null){
				atlas_light1.unload();
				atlas_light1.clearTextureAtlasSources();
				atlas_light1 = null;
			}
			
			if (atlas_light2 != null){
				atlas_light2.unload();
				atlas_light2.clearTextureAtlasSources();
				atlas_light2 = null;
			}
			
			if (atlas_light3 != null){
				atlas_light3.unload();
				atlas_light3.clearTextureAtlasSources();
				atlas_light3 = null;
			}
		} else {
			if (mback == 0){
				from = from_color1;
                to = to_color1;
			} else if (mback == 1){
				from = from_color2;
                to = to_color2;
			} else if (mback == 2){
				from = from_color3;
				to = to_color3;
			}
			else if (mback == 3){
				from = from_color4;
				to = to_color4;
			} else if (mback == 4){
				from = from_color5;
				to = to_color5;
			} else if (mback == 5){
				from = from_color6;
				to = to_color6;
			}
			else if (mback == 6){
				from = from_color7;
				to = to_color7;
			} else if (mback == 7){
				from = from_color8;
				to = to_color8;
			} else if (mback == 8){
				from = from_color9;
				to = to_color9;
			}
			else if (mback == 9){
				from = from_color10;
				to = to_color10;
			} else if (mback == 10){
				from = from_color11;
				to = to_color11;
			} else if (mback == 11){
				from = from_color12;
				to = to_color12;
			}
			else if (mback == 12){
				from = from_color13;
				to = to_color13;
			} else if (mback == 13){
				from = from_color14;
				to = to_color14;
			} else if (mback == 14){
				from = from_color15;
				to = to_color15;
			}
			else if (mback == 15){
				from = from_color16;
				to = to_color16;
			}
			else {
				from = from_color17;
				to = to_color17;
			}
			
			// The background image is placed at the atlas origin, and the atlas is uploaded with
			// load() so the region can be drawn.
			atlasBackground = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBackground, this, "background.jpg", 0, 0);
			atlasBackground.load();
			
			atlas_light1 = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region_light1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_light1, this, "bokeh1.png", 0, 0);
			atlas_light1.load();
			
			atlas_light2 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region_light2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_light2, this, "bokeh2.png", 0, 0);
			atlas_light2.load();
			
			atlas_light3 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region_light3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_light3, this, "bokeh3.png", 0, 0);
			atlas_light3.load();
			
			// A 2 by 512 texel strip matches the empty source exactly. NEAREST filtering samples
			// its texels directly, and the sprite stretches the strip across the whole background
			// width.
			atlasGradient = new BitmapTextureAtlas(this.getTextureManager(), 2, 512, TextureOptions.NEAREST);
			EmptyBitmapTextureAtlasSource bitmap = new EmptyBitmapTextureAtlasSource(2, 512);
	        // Fills the strip with from at the bottom and to at the top.
	        LinearGradientFillBitmapTextureAtlasSourceDecorator gradientSource = new LinearGradientFillBitmapTextureAtlasSourceDecorator(bitmap, new RectangleBitmapTextureAtlasSourceDecoratorShape(), from, to, LinearGradientDirection.BOTTOM_TO_TOP);

	        backgroundGradientTextureRegion = TextureRegionFactory.createFromSource(atlasGradient, gradientSource, 0, 0);
	        atlasGradient.load();
	        
	        atlasTouchShine = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionTouchShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasTouchShine, this, "particle.png", 0, 0);
			atlasTouchShine.load();
		}
	}
	
	/**
	 * With detach true, every sprite and effect is removed from the scene and its field is set to
	 * null, so the null checks in _onTouch and the update handler skip it. With detach false, they
	 * are rebuilt at the current screen size. Both calls assume mScene and the texture regions
	 * already exist.
	 */
	void LoadResources(boolean detach){		
		if (detach){			
			if (spriteGradient != null){
				spriteGradient.detachSelf();
				spriteGradient = null;
			}
			
			if (spriteBackground != null){
				spriteBackground.detachSelf();
				spriteBackground = null;
			}
			
			if (touchEffect != null){
				touchEffect.detachSelf();
				touchEffect = null;
				
			}
			
			if (pl1 != null){
				pl1.detachSelf();
				pl1 = null;
			}
			
			if (pl2 != null){
				pl2.detachSelf();
				pl2 = null;
			}
			
			if (pl3 != null){
				pl3.detachSelf();
				pl3 = null;
			}
		} else {
			float y = screenHeight;
			// The background is twice the screen height wide. A 480x800 screen gives a 1600x800
			// background, a little over three screens of horizontal panning.
			float width =  (screenHeight) * 2;
			
			spriteBackground = new Sprite (0, 0, width, y, regionBkg_back, this.getVertexBufferObjectManager());
			spriteBackground.setZIndex(0);
			// Standard alpha blending for the base image.
			spriteBackground.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			this.mScene.attachChild(spriteBackground);
			
			spriteGradient = new Sprite (0, 0, width, y, backgroundGradientTextureRegion, this.getVertexBufferObjectManager());
			spriteGradient.setZIndex(50);
			// Additive blending (SRC_ALPHA, ONE) adds the gradient's colour onto whatever is drawn
			// beneath it, tinting the image. Its z-index of 50 places it above the particle layers
			// at 20.
			spriteGradient.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			this.mScene.attachChild(spriteGradient);
			
			mCamera.setBoundsEnabled(true);
			// The vertical minimum and maximum are both half the screen height, so the view cannot
			// move vertically. Horizontally the camera may range over the whole background width.
			mCamera.setBounds(0, screenHeight/2, spriteBackground.getWidth(), screenHeight /2);
			
			if (particleType == 3){
				// Type 3 shows all three particle layers at once, so each layer gets half the
				// intensity, with a floor of 8. For example, 50 gives 25 per layer and 10 gives 8.
				// The half is taken of the stored intensity, so a rebuild does not halve it again.
				part_Q = mPrefs.getInt("intensity", 50)/2;
				if (part_Q <= 8)  part_Q = 8;
			}

			if (particleType == 0  || particleType == 3){
				pl1 = new ParticleLight(part_Q, 0,  spriteGradient.getWidth(), spriteGradient.getHeight(), region_light1, this.getVertexBufferObjectManager(), pref_particle_color);
				pl1.setZIndex(20);
				this.mScene.attachChild(pl1);
			}
			
			if (particleType == 1  || particleType == 3){
				pl2 = new ParticleLight(part_Q, 0, spriteGradient.getWidth(),  spriteGradient.getHeight(), region_light2, this.getVertexBufferObjectManager(), pref_particle_color);
				pl2.setZIndex(20);
				this.mScene.attachChild(pl2);
			}
			
			if (particleType == 2  || particleType == 3){
				pl3 = new ParticleLight(part_Q, 0, spriteGradient.getWidth(),  spriteGradient.getHeight(), region_light3, this.getVertexBufferObjectManager(), pref_particle_color);
				pl3.setZIndex(20);
				this.mScene.attachChild(pl3);
			}
			
			// The touch effect sits at z 55, above the gradient, and is built only while the touch
			// preference is on.
			if (touch){
				touchEffect = new TouchShine(screenWidth, regionTouchShine, this.getVertexBufferObjectManager(), pref_touch_color);
				touchEffect.setZIndex(55);
				this.mScene.attachChild(touchEffect);
			}
			
			// Reorders children by the z-indices just set. Without this, draw order would follow
			// attach order.
			this.mScene.sortChildren();
		}
	}
	
	/**
	 * The handler is registered before mScene exists. mScene is then assigned and filled by
	 * LoadResources before onCreateSceneFinished hands it to the engine.
	 */
	@Override
	public void onCreateScene(
			final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		
		// rebuilds touch and particle effects on the update thread after preference changes
		this.mEngine.registerUpdateHandler(new FPSLogger() {
			// Overriding onUpdate without calling super means this FPSLogger does no logging and
			// only does the rebuild work.
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				
				// The old touch effect is always removed, and a new one is made only if touch is
				// on, so switching the preference off leaves no effect. The flag is cleared only
				// after the rebuild.
				if (rebuildTouch){
					if (touchEffect != null){
						touchEffect.detachSelf();
						touchEffect = null;
					}
					
					if (touch){
						touchEffect = new TouchShine(screenWidth, regionTouchShine, getVertexBufferObjectManager(), pref_touch_color);
						touchEffect.setZIndex(55);
						mScene.attachChild(touchEffect);
					}
					
					rebuildTouch = false;
				}
				
				// All three layers are removed whatever the new type is, so switching from type 3
				// to a single type leaves no stray layers.
				if (rebuildParticles){
					if (pl1 != null){
						pl1.detachSelf();
						pl1 = null;
					}
					
					if (pl2 != null){
						pl2.detachSelf();
						pl2 = null;
					}
					
					if (pl3 != null){
						pl3.detachSelf();
						pl3 = null;
					}
					
					if (particleType == 3){
						part_Q = mPrefs.getInt("intensity", 50)/2;
						if (part_Q <= 8)  part_Q = 8;
					}
					
					if (particleType == 0  || particleType == 3){
						// This relies on spriteGradient already existing, which
						// LoadResources(false) in onCreateScene ensures before any frame runs.
						pl1 = new ParticleLight(part_Q, 0,  spriteGradient.getWidth(), spriteGradient.getHeight(), region_light1, getVertexBufferObjectManager(), pref_particle_color);
						pl1.setZIndex(20);
						mScene.attachChild(pl1);
					}
					
					if (particleType == 1  || particleType == 3){
						pl2 = new ParticleLight(part_Q, 0,  spriteGradient.getWidth(), spriteGradient.getHeight(), region_light2, getVertexBufferObjectManager(), pref_particle_color);
						pl2.setZIndex(20);
						mScene.attachChild(pl2);
					}
					
					if (particleType == 2  || particleType == 3){
						pl3 = new ParticleLight(part_Q, 0,  spriteGradient.getWidth(), spriteGradient.getHeight(), region_light3, getVertexBufferObjectManager(), pref_particle_color);
						pl3.setZIndex(20);
						mScene.attachChild(pl3);
					}
					
					// New layers are attached last, so sorting is needed to put them back under
					// the gradient.
					mScene.sortChildren();
					
					rebuildParticles = false;
				}
			}

			@Override
			public void reset() {
			}
		});
		
		this.mScene = new Scene();
		LoadResources(false);
		
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	/**
	 * A size change, for example from rotation, updates the stored size and rebuilds every sprite
	 * to match. Textures are kept. The camera is then re-centred on the first screen, so any
	 * panning is lost.
	 */
	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		if (screenWidth != pWidth || screenHeight != pHeight){
			screenWidth = pWidth;
			screenHeight = pHeight;
			
			LoadResources(true);
			LoadResources(false);
		}
		
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		mCamera.setCenter(screenWidth / 2, screenHeight / 2);
		
		mhud.setPosition(0, 0);
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}	
	
	/**
	 * Nothing is added here; all scene content is built in onCreateScene and LoadResources.
	 */
	@Override
	public void onPopulateScene(Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	/**
	 * The key is ignored. Every watched preference is re-read and compared with its field, and
	 * only differences act. The gradient is rebuilt directly here, while particle and touch
	 * changes only raise flags for the update handler.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
		int backPref = Integer.parseInt(sharedPreferences.getString("backPref", "12"));
		int particlePref = Integer.parseInt(sharedPreferences.getString("pariclePref", "1"));
		int particlePrefQ = sharedPreferences.getInt("intensity", 50);
		
		boolean bScroll = sharedPreferences.getBoolean("scroll", true);
		boolean bTouch = sharedPreferences.getBoolean("TouchOnOffPref", true);

		int particlePrefColor = mPrefs.getInt("paricle_color", Color.WHITE);
		int touch_color = mPrefs.getInt("touch_color", Color.WHITE);
		
		// The gradient is only regenerated when the background choice changes. Its sources are
		// cleared first so the new fill replaces the old one in atlasGradient instead of adding to it.
		if (mback != backPref){
			mback = backPref;
			
			if (atlasGradient  != null)
				atlasGradient.clearTextureAtlasSources();
			
			if (mback == 0){
				from = from_color1;
                to = to_color1;
			} else if (mback == 1){
				from = from_color2;
                to = to_color2;
			} else if (mback == 2){
				from = from_color3;
				to = to_color3;
			}
			else if (mback == 3){
				from = from_color4;
				to = to_color4;
			} else if (mback == 4){
				from = from_color5;
				to = to_color5;
			} else if (mback == 5){
				from = from_color6;
				to = to_color6;
			}
			else if (mback == 6){
				from = from_color7;
				to = to_color7;
			} else if (mback == 7){
				from = from_color8;
				to = to_color8;
			} else if (mback == 8){
				from = from_color9;
				to = to_color9;
			}
			else if (mback == 9){
				from = from_color10;
				to = to_color10;
			} else if (mback == 10){
				from = from_color11;
				to = to_color11;
			} else if (mback == 11){
				from = from_color12;
				to = to_color12;
			}
			else if (mback == 12){
				from = from_color13;
				to = to_color13;
			} else if (mback == 13){
				from = from_color14;
				to = to_color14;
			} else if (mback == 14){
				from = from_color15;
				to = to_color15;
			}
			else if (mback == 15){
				from = from_color16;
				to = to_color16;
			}
			else {
				from = from_color17;
				to = to_color17;
			}
			EmptyBitmapTextureAtlasSource bitmap = new EmptyBitmapTextureAtlasSource(2, 512);
	        LinearGradientFillBitmapTextureAtlasSourceDecorator gradientSource = new LinearGradientFillBitmapTextureAtlasSourceDecorator(bitmap, new RectangleBitmapTextureAtlasSourceDecoratorShape(), from, to, LinearGradientDirection.BOTTOM_TO_TOP);

	        backgroundGradientTextureRegion = TextureRegionFactory.createFromSource(atlasGradient, gradientSource, 0, 0);
	        atlasGradient.load();
		}
		
		// Changes to type, particle colour or intensity are not applied here. They take effect on
		// the next frame through rebuildParticles.
		if (particleType != particlePref){
			particleType = particlePref;
			
			rebuildParticles = true;
		}
		
		if (pref_particle_color != particlePrefColor){
			pref_particle_color = particlePrefColor;
			rebuildParticles = true;
		}
		
		if (pref_touch_color != touch_color){
			pref_touch_color = touch_color;
			rebuildTouch = true;
		}
		if (part_Q != particlePrefQ){
			part_Q = particlePrefQ;
			
			rebuildParticles = true;
		}
		
		// No rebuild is needed because _onTouch reads scroll on every event.
		if (scroll != bScroll){
			scroll = bScroll;
		}
		
		// Turning touch on or off goes through rebuildTouch, which creates or drops the touch
		// effect.
		if (touch != bTouch){
			touch = bTouch;
			
			rebuildTouch = true;
		}
	}
}
