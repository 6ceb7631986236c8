/*
 * Builds the main menu, with Play, Results and an optional question-download button in the centre,
 * a settings list on the left border and a play prompt on the right border. Both Play and opening
 * the right border run runPlay. It cleans the chunk's question strings in place, parses
 * gameflow.json and builds a QuestionMap and GameProcessor, then opens a QuestionScreen. The
 * download button's visibility comes from the "isDownloadButtonVisible" preference that the intro
 * sets. runPlay has to exist before buildBorderRight runs, because that method hands it to the
 * right border.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.BorderContent;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.game.GameFlowData;
import com.dortavan.ePROTAI.game.GameProcessor;
import com.dortavan.ePROTAI.game.QuestionData;
import com.dortavan.ePROTAI.game.QuestionMap;
import com.dortavan.ePROTAI.screens.DownloadScreen;
import com.dortavan.ePROTAI.screens.InfoScreen;
import com.dortavan.ePROTAI.screens.QuestionScreen;
import com.dortavan.ePROTAI.screens.ResultsScreen;
import com.dortavan.ePROTAI.ui.BorderFriendlyScrollPane;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.dortavan.ePROTAI.ui.elements.BorderButton;
import com.dortavan.ePROTAI.ui.elements.BorderCheckButton;
import com.dortavan.ePROTAI.ui.elements.OvalButton;
import com.dortavan.ePROTAI.ui.elements.ShareButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class MenuScreenBuilder extends ComplexScreenBuilder {

	/**
	 * Right-border caption; the Game listener replaces it after enough clicks.
	 */
	public Label borderText = new Label("Žaisti", new Label.LabelStyle(Resources.font.medium, Resources.color.normal.color));
	/**
	 * Hidden when the right border is built and shown only after more than 10 clicks counted by
	 * Game.
	 */
	public Label creatorsText = new Label("Kūrėjai:\nJonas Petraitis\nTomas Kazlauskas", new Label.LabelStyle(Resources.font.small,
			Resources.color.normal.color));

	private Preferences settings = Gdx.app.getPreferences("settings-center");

	/**
	 * Holds exactly one parsed flow per play run.
	 */
	private Array<GameFlowData> gameFlows = new Array<GameFlowData>();

	private BorderCheckButton soundButton;
	private BorderCheckButton vibrationButton;
	private QuestionMap questionMap;
	/**
	 * The click-counting listener; it is unrelated to the local GameProcessor also named game
	 * inside runPlay.
	 */
	private Game game;
	private Runnable runPlay;

	public MenuScreenBuilder() {
		super(true, true);

	}

	// Removes the backslashes left before quotes in the text
	private String fixJsonString(String jsonString) {

		// Replace all \" with "
		String newString = jsonString.replace("\\\"", "\"");

		// Replace all \' with '
		newString = newString.replace("\\\'", "\'");

		return newString;
	}

	@Override
	public void build(Screen s, ScreenContent sc, ContentGroup cg, Table table) {

		// Assigned before super.build so that buildBorderRight can pass it to the right border.
		runPlay = new Runnable() {
			@Override
			public void run() {

				//---- Formatuojama chunk'o informacija, kad nebūtu nereikalingų simbolių --//

				// Iteruojama per klausimus kiekvienam
				for (QuestionData quest : Eprotai.chunk.getData(QuestionData.class)) {
					// The chunk's question objects are overwritten, so every later play run works
					// on the already-cleaned strings.
					quest.additionalInfo = fixJsonString(quest.additionalInfo);
					quest.questionText = fixJsonString(quest.questionText);
					quest.resourceLink = fixJsonString(quest.resourceLink);

					// Iteruojama per atsakymus kiekvienam
					for (int i = 0, n = quest.answers.length; i < n; i++) {
						quest.answers[i] = fixJsonString(quest.answers[i]);
					}
				}

				// Loadinamos žaidimo srauto instrukcijos
				Json json = new Json();
				json.setOutputType(JsonWriter.OutputType.json);
				// Unknown keys in gameflow.json are skipped instead of failing the parse.
				json.setIgnoreUnknownFields(true);
				// gameFlows is a field, so it is cleared before each run parses the flow again.
				gameFlows.clear();
				gameFlows.add(json.fromJson(GameFlowData.class, Gdx.files.internal("data/Database/data/gameflow.json")
						.readString()));

				// Sukuriamas klausimų žemėlapis
				questionMap = new QuestionMap(Eprotai.chunk.getData(QuestionData.class));

				// Sukuriamas žaidimo atvejis
				final GameProcessor game = new GameProcessor(gameFlows, Eprotai.history, questionMap);

				// Aktyvuojamas ekranas su klausimo animacija
				Eprotai.screens.activate(new QuestionScreen(game, game.update()));

			}
		};

		super.build(s, sc, cg, table);

		OvalButton play = new OvalButton("Žaisti");
		OvalButton results = new OvalButton("Rezultatai");

		play.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Counted and flushed before the game starts. Opening the right border skips this
				// counter, because it calls runPlay directly.
				int gamesStarted = settings.getInteger("gamesStarted", 0);
				gamesStarted++;
				settings.putInteger("gamesStarted", gamesStarted);
				settings.flush();

				runPlay.run();

			}

		});

		results.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Eprotai.screens.activate(new ResultsScreen());
			}

		});

		SizeScalableImage appIcon = new SizeScalableImage(Resources.texture.appIcon);
		appIcon.scaleSize();

		// Turns on libGDX debug lines for this table's layout.
		table.debug();

		table.add(appIcon);
		table.row();
		// fill(0.5f, 0f) stretches the button over half the cell width and not vertically; the
		// minimum height is three large spaces.
		table.add(play).expandX().fill(0.5f, 0f).minHeight(Resources.space.large * 3f);
		table.row();
		table.add(results).expandX().fill(0.5f, 0f).minHeight(Resources.space.large * 3f);
		final OvalButton downloadButton = new OvalButton("Parsisiųsti klausimų");
		// Shrinks the label font, since this caption is longer than the others.
		downloadButton.getLabel().setFontScale(0.8f);

		// Read once at build time, so a later change to the flag only shows after the menu is
		// built again.
		if (settings.getBoolean("isDownloadButtonVisible") == false) {
			downloadButton.setVisible(false);
		} else {
			downloadButton.setVisible(true);

		}

		table.row();
		table.add(downloadButton).expandX().fill(0.5f, 0f).minHeight(Resources.space.large * 3f);

		downloadButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				// The flag is cleared even when there is no internet, so the button stays hidden
				// until an intro sets it again.
				settings.putBoolean("isDownloadButtonVisible", false);
				settings.flush();
				downloadButton.setVisible(false);

				if (Eprotai.host.isInternetAvailable()) {

					Eprotai.screens.activate(new DownloadScreen(3984588L), true, true);

				} else {
					Eprotai.host.toast("Neprisijungta prie interneto.");
				}

			}

		});

	}

	@Override
	protected void buildBorderLeft(Screen s, ScreenContent sc, ContentGroup cg, BorderContent borderContent) {

		borderContent.setMaxWidth(0.666f);

		ShareButton shareButton = new ShareButton();
		BorderButton rateButton = new BorderButton("Įvertink");

		// Captions reflect the current setting; the click listeners below rebuild them after each
		// toggle.
		soundButton = new BorderCheckButton((Eprotai.settings.isSoundsEnabled() ? "Garsai" : "Garsai Išjungti"));
		vibrationButton = new BorderCheckButton((Eprotai.settings.isVibrationEnabled() ? "Vibracija" : "Vibracija Išjungta"));

		BorderButton quitButton = new BorderButton("Išeiti");
		BorderButton infoButton = new BorderButton("Taisyklės");

		soundButton.setChecked(Eprotai.settings.isSoundsEnabled());
		vibrationButton.setChecked(Eprotai.settings.isVibrationEnabled());

		shareButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Eprotai.host
						.shareContent("Pranešti per:", "ePROTAI | Protų kovos internete", "Labas,"
								+ "\n\n"
								+ "Man patiko. Rekomenduoju išbandyti jėgas ePROTAI žaidime!"
								+ "\n\n"
								+ "Nesnausk ir spausk" + "\n" + "http://www.trivia-host.example"
								+ "\n\n"
								+ "Atsisiųsk programėlę >>>" + "\n" + "http://play.google.com/store/apps/details?id=com.dortavan.ePROTAI");
			}
		});

		infoButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Eprotai.screens.activate(new InfoScreen());
			}

		});

		rateButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				Gdx.net.openURI("market://details?id=com.dortavan.ePROTAI");

			}

		});

		soundButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The state is toggled first, so the new caption is read from the updated setting.
				Eprotai.settings.toggleSounds();
				soundButton.setText((Eprotai.settings.isSoundsEnabled() ? "Garsai" : "Garsai Išjungti"));
			}

		});

		vibrationButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Eprotai.settings.toggleVibration();
				vibrationButton.setText((Eprotai.settings.isVibrationEnabled() ? "Vibracija" : "Vibracija Išjungta"));
			}

		});

		quitButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				Gdx.app.exit();
			}

		});

		// These calls override the earlier setChecked calls, so each button ends up checked when
		// its feature is off.
		soundButton.setChecked(!Eprotai.settings.isSoundsEnabled());
		vibrationButton.setChecked(!Eprotai.settings.isVibrationEnabled());

		Table buttonList = new Table();
		buttonList.add(shareButton).expandX().fillX().padTop(Resources.space.small);
		buttonList.row().space(Resources.space.small);
		buttonList.add(rateButton).expandX().fillX();
		buttonList.row().space(Resources.space.small);
		buttonList.add(infoButton).expandX().fillX();
		buttonList.row().space(Resources.space.small);
		buttonList.add(soundButton).expandX().fillX();
		buttonList.row().space(Resources.space.small);
		buttonList.add(vibrationButton).expandX().fillX();
		buttonList.row().space(Resources.space.small);
		buttonList.add(quitButton).expandX().fillX();
		buttonList.row().space(Resources.space.small);

		// Wrapping the list in a scroll pane lets it scroll when it is taller than the border.
		BorderFriendlyScrollPane buttonScroll = new BorderFriendlyScrollPane(buttonList, sc);

		borderContent.getTable().add(buttonScroll).align(Align.top).expand().fill();

		borderContent.setIcon(new TextureRegionDrawable(Resources.texture.settingsIcon));

	}

	@Override
	protected void buildBorderRight(Screen screen, ScreenContent sc, ContentGroup cg, BorderContent border) {

		border.setIcon(new TextureRegionDrawable(Resources.texture.arrowRight));

		Table playTable = border.getTable();

		playTable.add(new SizeScalableImage(Resources.texture.arrowRight));
		playTable.row().space(Resources.space.medium);
		border.getTable().add(borderText).row();

		creatorsText.setVisible(false);
		border.getTable().add(creatorsText);

		// A new Game is made on each build and registered on the screen content, so clicks on the
		// screen content count toward it.
		game = new Game(borderText, creatorsText);
		sc.addListener(game);

		// Opening this border starts a game through the same runPlay as the Play button.
		border.setOpenAction(runPlay);

	}

	/**
	 * Counts clicks. Example: the 4th click sets the caption to "Spaudinėjam!!! Taškai: 4", and
	 * the 11th shows the credits. reset() zeroes the counter but leaves the caption and the
	 * credits' visibility as they are.
	 */
	public static class Game extends ClickListener {
		private int clicks = 0;
		private Label borderText, creatorsText;

		public Game(Label borderText, Label creatorsText) {
			this.borderText = borderText;
			this.creatorsText = creatorsText;
		}

		public void reset() {
			this.clicks = 0;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			clicks++;

			if (clicks > 3) borderText.setText("Spaudinėjam!!! Taškai: " + clicks);

			if (clicks > 10) creatorsText.setVisible(true);
		}
	}

	/**
	 * Returns null until buildBorderRight has run.
	 */
	public Game getGame() {
		return this.game;
	}
}
