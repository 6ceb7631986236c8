/*
 * Runs the libGDX application lifecycle and keeps the app-wide objects in static fields. create()
 * builds only a plain stage with a waiting label. The first render draws that label, and the
 * second render builds resources, screens, settings and input, loads the question chunk and
 * history, then starts the intro screen. After loading, each frame polls the back and menu keys,
 * updates the screen manager and runs the registered runnables. Pause, resume, resize, dispose and
 * host notifications go to ApplicationStateListeners through a DelayedRemovalArray, and most
 * static fields stay null until that loading frame.
 */
package com.dortavan.ePROTAI;

import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.ApplicationContent;
import com.dortavan.ePROTAI.content.ApplicationStateListener;
import com.dortavan.ePROTAI.content.ScreenManager;
import com.dortavan.ePROTAI.game.ChunkData;
import com.dortavan.ePROTAI.game.DataChunk;
import com.dortavan.ePROTAI.game.ImageData;
import com.dortavan.ePROTAI.game.QuestionData;
import com.dortavan.ePROTAI.game.QuestionHistory;
import com.dortavan.ePROTAI.nofuture.shapes.ShapeRenderer;
import com.dortavan.ePROTAI.screens.IntroScreen;
import com.dortavan.ePROTAI.settings.SettingsCenter;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.pelmenex.utilities.Psu;
import com.pelmenex.utilities.PsuGraphics;
import com.pelmenex.utilities.assets.TextureSizeResolver;
import com.pelmenex.utilities.debug.Log;

public class Eprotai implements ApplicationListener
{	
	/**
	 * manages the screens in the application
	 */
	public static ScreenManager screens;
	
	/**
	 * Assigned only after init() has returned, so it is still null while the intro screen is being
	 * activated.
	 */
	public static TextureSizeResolver sizeResolver;
	/**
	 * Sprite batch shared throughout the application
	 */
	public static SpriteBatch spriteBatch;
	
	/**
	 * Created in the loading frame together with spriteBatch and disposed last in dispose().
	 */
	public static ShapeRenderer shapeRenderer;
	
	/**
	 * Created in create() so that resize() can set its viewport before loading ends; it gets input
	 * through the multiplexer, not directly.
	 */
	public static StageExt stage;
	
	/**
	 * Question, image and chunk data loaded from chunk.dat
	 */
	public static DataChunk chunk;
	
	/**
	 * Question history, stored in root/history.dat
	 */
	public static QuestionHistory history;
	
	/**
	 * Loaded in the loading frame and saved again on every pause() and in dispose().
	 */
	public static SettingsCenter settings;
	
	// Key press flags so that each press of the (menu,back) buttons is handled once
	private boolean menuKey = false;
	private boolean backKey = false;
	// int value codes for (menu,back) buttons on the current platform
	private int menuKeyCode = 0;
	/**
	 * Both codes stay 0 until loading picks ALT_LEFT/ESCAPE on desktop or MENU/BACK elsewhere.
	 */
	private int backKeyCode = 0;
	
	/**
	 * Exists only after loading, so lockInput() and unlockInput() need the data to be loaded
	 * first.
	 */
	private InputMultiplexer input;
	
	/**
	 * While set, the stage is removed from the input multiplexer
	 */
	private boolean inputLocked = false;
	
	/**
	 * Root content actor, manages ads<br> 
	 */
	private static ApplicationContent content;
	
	/**
	 * Communication with the underlying platform layer<br>
	 * set in constructor and cannot be null<br>
	 */
	public static AndroidAbstraction host;
	
	/**
	 * reference to application instance
	 */
	public static Eprotai app;
	
	/**
	 * Raw stage that holds the loading label
	 */
	private Stage rawStage;
	/**
	 * Label shown while the data loads
	 */
	private Label pleaseWaitText;
	/**
	 * Gates both the one-time loading block and all per-frame updating in render(); it stays false
	 * until every loading step has finished.
	 */
	private boolean isLoaded;
	/**
	 * Flag raised for the first render call so the loading label is drawn before the data loads
	 */
	private boolean firstTimeRender;
	
	/**
	 * Generic application state listeners<br>
	 * Adding a listener keeps it from garbage collection, remove it when it is no longer needed.
	 */
	private DelayedRemovalArray<ApplicationStateListener> listeners = new DelayedRemovalArray<ApplicationStateListener>(0);
	
	/**
	 * Loads the downloaded chunk if present, otherwise the bundled one
	 */
	public void loadChunk()
	{
		  // Either source is read whole and parsed the same way, so both files must hold the same
		  // format.
		  FileHandle file;
		  
		  // A missing local file also reports length 0, so an absent or empty downloaded chunk
		  // falls back to the bundled one.
		  if (Gdx.files.local("chunk.dat").length() != 0)
		  {
		   Log.trace(this, "loading downloaded chunk.");
		   file = Gdx.files.local("chunk.dat");
		  } else {
		   Log.trace(this, "loading internal chunk.");
			file = Gdx.files.internal("data/Database/data/chunk.dat");
		  }
		  
		  Json json = new Json();
		  json.setOutputType(JsonWriter.OutputType.json);
		  json.setIgnoreUnknownFields(true);
		  Class<?>[] classes = {ImageData.class, QuestionData.class, ChunkData.class};
		  
		  // Emptying first makes a reload replace the earlier data instead of adding to it.
		  chunk.clear();
		  // string loaded
		  String chunkRaw = file.readString();
		  // The raw text, the configured Json and the type list go to DataChunk.split, and
		  // whatever it returns is added to the now-empty chunk.
		  chunk.addData(chunk.split(chunkRaw, json, (Class[]) classes));
	}
	
	/** Unescapes escaped double and single quotes. */
	private String fixJsonString(String jsonString)
	{
		// Backslash-quote pairs lose their backslash, for example {\"k\":\"it\'s\"} becomes
		// {"k":"it's"}; other escapes are left as they are.
		return jsonString.replace("\\\"", "\"").replace("\\'", "'");
	}

	/**
	 * @param android null is forbidden.
	 */
	public Eprotai(AndroidAbstraction android){
		
		// Rejecting null here is what lets the rest of the code call host without any check.
		if(android == null) throw new IllegalArgumentException("android cannot be null.");
		
		// Both statics are overwritten by each new instance, so they always point at the most
		// recently built one.
		host = android;
		app = this;
	}
	
	/** For data Setup and other potential needs. */
	public void init()
	{
		// Needs screens to exist already, so it may only run from the loading block in render().
		screens.activate(new IntroScreen());
	}
	
	@Override
	public void create()
	{
		// The flag defaults to true, so on the first start, or after the preferences have been
		// wiped, every "settings-center" entry is cleared once. The flag is then stored as false
		// and flushed. Updater writes to the same preferences file.
		if(Gdx.app.getPreferences("settings-center").getBoolean("v120FirstBoot", true)) 
		{	
			Gdx.app.getPreferences("settings-center").clear();
			Gdx.app.getPreferences("settings-center").putBoolean("v120FirstBoot", false);
			Gdx.app.getPreferences("settings-center").flush();	
		}
		
		isLoaded = false;
		firstTimeRender = true;
		
		// On desktop Psu.graphics is not assigned here, although resize() calls it on every
		// platform.
		if(Gdx.app.getType() !=(Application.ApplicationType.Desktop)) Psu.graphics = new PsuGraphics(host.getResolutionWidth(), host.getResolutionHeight(), Gdx.graphics.getHeight());
		int viewPortWidth =  Gdx.graphics.getWidth();
		int viewPortHeight = Gdx.graphics.getHeight();
		
		stage = new StageExt(viewPortWidth, viewPortHeight, false);		
		
		// Temp label for initial loading while data loads
		pleaseWaitText = new Label("Jungiame ePROTAI ... :)", new Label.LabelStyle(new BitmapFont(), new Color(0.0f, 0.13f, 0.24f, 1.0f)));
		// Centres the label on screen; for example, on a 480x800 screen a 200x20 label lands at
		// (140, 390).
		pleaseWaitText.setPosition((Gdx.graphics.getWidth()/2)-(pleaseWaitText.getWidth()/2), (Gdx.graphics.getHeight()/2)-pleaseWaitText.getHeight()/2);
		// A separate default stage, so the label can be drawn before the main stage and its
		// content exist.
		rawStage = new Stage();
		rawStage.addActor(pleaseWaitText);
	}
	
	/**
	 * Runnables executed on every rendered frame
	 */
	private final Array<Runnable> runnables = new Array<Runnable>(0);
	
	private boolean ignoreDelta = true;
	/**
	 * Both values are reset to zero in resume().
	 */
	private float totalDelta = 0;
	private int deltaCount = 0;
	private boolean doubleDeltaIgnored = false;
	private int DELTA_SMOOTHING = 60;
	
	/**
	 * Runnables run once per loaded frame, after the screen update, in the order they were added;
	 * the shown code never removes them.
	 */
	public void addRunnable(Runnable run)
	{
		runnables.add(run);
	}
	
	@Override
	public void render()
	{
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		// Drawn on every frame, even after loading; once loading ends the label is hidden, so this
		// draws nothing visible.
		rawStage.draw();
		
		// Initial loading happens only if data is not yet loaded and this is not the first render call 
		
		if(!isLoaded && !firstTimeRender)
		{			
			
			// Must be set before Resources.create() so that textures whose sizes are not powers of
			// two can load.
			Texture.setEnforcePotImages(false);
			
			Resources.create();
	
			screens = new ScreenManager();
			
			settings = new SettingsCenter();
	
			spriteBatch = new SpriteBatch(1000, 1);
			
			shapeRenderer = new ShapeRenderer();
	
			input = new InputMultiplexer();
			// Only the main stage receives input; rawStage never gets touch or key events.
			input.addProcessor(stage);
	
			// Catching back and menu stops the platform from handling them itself, so
			// checkBackKey() and checkMenuKey() see them instead.
			Gdx.input.setCatchBackKey(true);
			Gdx.input.setCatchMenuKey(true);
			Gdx.input.setInputProcessor(input);
	
			/** Data loading and other handling startup **/
			settings.load();
			chunk = new DataChunk();
			loadChunk();
	
			content = new ApplicationContent();
			// Content is added to the stage before init(), so the intro screen starts with the
			// content already in place.
			stage.addActor(content);
		
			// Back key for desktop is ESC
			
			menuKeyCode = (Gdx.app.getType() == Application.ApplicationType.Desktop) ? Keys.ALT_LEFT : Keys.MENU;	
			backKeyCode = (Gdx.app.getType() == Application.ApplicationType.Desktop) ? Keys.ESCAPE : Keys.BACK;
			
			// Runs after screens, the chunk and the content exist, but before sizeResolver and
			// history are created.
			init();
			
			sizeResolver = new TextureSizeResolver();
			
			// question history loaded
			Json json = new Json();
			json.setOutputType(JsonWriter.OutputType.json);
			json.setIgnoreUnknownFields(true);
			
			history = new QuestionHistory();
			
			// With no history file, or an empty one, the history stays as freshly built.
			if(Gdx.files.local("root/history.dat").length() != 0)
			{
				history.fromJson(json, Gdx.files.local("root/history.dat").readString());
			}
			
			// Set only after every loading step succeeds, so an exception above leaves the app
			// unloaded and the block runs again next frame.
			isLoaded = true;
			pleaseWaitText.setVisible(false);
		}
		
		// Rendering occurs after all the the resources are loaded and created
		if(isLoaded)
		{
			// While input is locked, the back and menu keys are ignored along with stage input.
			if(!inputLocked)
			{
				checkBackKey();
				checkMenuKey();
			}
			// The first update after loading gets a zero delta
			if(!doubleDeltaIgnored)
			{
				screens.update(0);
				doubleDeltaIgnored = true;
			}else
			{
				screens.update(Gdx.graphics.getDeltaTime());
			}
			
			// The count is taken before the loop, so runnables added while it runs wait until the
			// next frame.
			int n = runnables.size;
			Runnable r;
			
			for (int i = 0; i < n; i++)
			{
				r = runnables.get(i);
				r.run();
			}
		}
		
		// Clearing this only after the first full frame is what delays loading until the waiting
		// label has been drawn once.
		if(firstTimeRender) firstTimeRender = false;
		
	}

	@Override
	public void resume()
	{
		// Nothing is loaded before the second frame.
		if(!isLoaded) return;
		
		totalDelta = 0;
		deltaCount = 0;
		
		screens.resume();
		// begin() and end() defer removals made by listeners during dispatch until the loop is
		// over.
		listeners.begin();
		
		for (ApplicationStateListener listener : listeners)
		{
			listener.onResume();
		}
		
		listeners.end();
	}

	@Override
	public void pause()
	{
		// Listeners are told first, then screens pause, and settings are saved last, so both can
		// still change settings before the save.
		if(!isLoaded) return;
		
		listeners.begin();
		
		for (ApplicationStateListener listener : listeners)
		{
			listener.onPause();
		}
		
		listeners.end();
		
		screens.pause();
		settings.save();
	}

	/**
	 * Hands a notification from the host to the listeners.
	 */
	public void notification(String message)
	{
		// Has no isLoaded guard; the listener array exists from construction, so calling it before
		// loading just reaches no one.
		listeners.begin();
		
		for (ApplicationStateListener listener : listeners)
		{
			listener.onNotification(message);
		}
		
		listeners.end();
	}

	@Override
	public void dispose()
	{
		// Overwrites the file with the fixed text "false 0" on every dispose.
		Gdx.files.local("root/settingsFile.dat").writeString("false 0",false);
		
		Json json = new Json();
		json.setOutputType(JsonWriter.OutputType.json);
		json.setIgnoreUnknownFields(true);
		
		// Replaces the whole history file; render() reads it back on the next start.
		Gdx.files.local("root/history.dat").writeString(history.toJson(json),false);
		
		// Listeners are told before settings, screens and resources are torn down, and the stage
		// and renderers are disposed last.
		rawStage.dispose();
		
		listeners.begin();
		
		for (ApplicationStateListener listener : listeners)
		{
			listener.onDispose();
		}
		
		listeners.end();
		
		Log.trace(this, "Dispose settings");
		
		settings.save();
		
		Log.trace(this, "Dispose screens");
		
		screens.dispose();
		
		Log.trace(this, "Dispose Resources");
		
		Resources.dispose();
		
		Log.trace(this, "Dispose stage");
		
		stage.dispose();
		
		Log.trace(this, "Dispose shapeRenderer");
		
		shapeRenderer.dispose();
		
		Log.trace(this, "Dispose spriteBatch");

		spriteBatch.dispose();
		
		Log.trace(this, "Dispose finished");
		
	}

	@Override
	public void resize(int width, int height)
	{
		// Flips if needed
		Psu.graphics.attemptFlip(width, height);
		// Sets the main stage viewport even before loading; rawStage keeps its own viewport.
		stage.setViewport(width, height, false);
		
		// content is not created until the data has loaded
		if(content!= null){
					
		// Moves the content down by the decoration space, so its bottom sits below the stage
		// origin.
		content.setY(-Psu.graphics.getDecorationSpace());
		
		listeners.begin();
		
		for (ApplicationStateListener listener : listeners)
		{
			listener.onResize();
		}
		
		listeners.end();
		
		}
	}

	/**
	 * Removes Eprotai stage as input
	 */
	public void lockInput()
	{
		// Calling this again while already locked does nothing; contains() compares by identity.
		if(!inputLocked)
		{
			if(input.getProcessors().contains(stage, true)) input.removeProcessor(stage);
			
			inputLocked = true;
		}
	}
	
	/**
	 * Adds Eprotai stage back as input
	 */
	public void unlockInput()
	{
		// Mirrors lockInput(): the stage is added back at most once, and it goes at the end of the
		// processor list.
		if(inputLocked)
		{
			if(!input.getProcessors().contains(stage, true)) input.addProcessor(stage);
			
			inputLocked = false;
		}
	}
	
	/**
	 * @return whether input is locked
	 */
	public boolean isInputLocked()
	{
		return inputLocked;
	}


	private void checkBackKey()
	{
		
		// Edge detection: a held key calls screens.back() only on the frame it first goes down.
		// For example, pressed for frames 1-5, released at 6 and pressed again at 7 gives two
		// calls.
		if(Gdx.input.isKeyPressed(backKeyCode))
		{
			if(!backKey)
			{
				backKey = true;
				screens.back();
			}
		}else
		{
			backKey = false;
		}
	}
	
	private void checkMenuKey()
	{
		if(Gdx.input.isKeyPressed(menuKeyCode))
		{
			if(!menuKey)
			{
				menuKey = true;
				screens.menu();
			}
		}else
		{
			menuKey = false;
		}
	}
	
	public ApplicationContent getContent()
	{
		return content;
	}
	
	public static void addAd()
	{
		// Needs the content built in the loading frame; before that, content is null.
		content.addAd();
	}
	
	/** Adds an ApplicationStateListener to an array list <br><h3>Modes</h3>
	 *  Listener methods <ul> <li> onResume </li> <li> onPause </li>
	 *  <li> onDispose </li> <li> onResize </li> </ul>
	 * 
	 * @param listener
	 */
	public void addListener(ApplicationStateListener listener)
	{
		// Duplicates are not checked, so a listener added twice is notified twice.
		listeners.add(listener);
	}

	/** Removes the listener; removal is delayed while the listeners are being iterated.
	 * @param listener to be removed from the list
	 */
	public void removeListener(ApplicationStateListener listener)
	{
			// The false flag compares by equals() rather than identity, and only the first match
			// is removed.
			listeners.removeValue(listener, false);
	}
	
	/**
	 * Tells if the listener exists in the class or not<br>
	 * @param listener - listener object to query
	 * @return <b>true</b> if exists<br>
	 * 		<b>false</b> if not exists<br>
	 */
	public boolean hasListener(ApplicationStateListener listener)
	{
		// Compares with equals(), not identity.
		return listeners.contains(listener, false);
	}
	
	/**
	 * Removes all listeners<br>
	 */
	public void clearListeners()
	{
		// Clears at once, with no delay, so calling it from inside a listener callback is not
		// covered by begin() and end().
		listeners.clear();
	}
}
