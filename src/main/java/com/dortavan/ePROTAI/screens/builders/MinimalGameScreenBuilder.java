/*
 * Fills both borders of a game screen around the shared game of the given GameScreen. The right
 * border advances the game through requestNext, and it shows an exit icon and "Baigti žaidimą"
 * once the game has ended. The left border asks for confirmation: "Taip" ends the game and "Ne"
 * goes back to the previous screen. The icons and texts depend on isEnded() at build time, so they
 * only change when the borders are built again.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.BorderContent;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.screens.GameScreen;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.dortavan.ePROTAI.ui.elements.BorderButton;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class MinimalGameScreenBuilder extends MinimalComplexScreenBuilder {

	/**
	 * Source of the game that every border action and caption reads.
	 */
	private GameScreen gameScreen;

	public MinimalGameScreenBuilder(GameScreen gameScreen) {
		super(true, true);
		this.gameScreen = gameScreen;
	}

	@Override
	protected void buildBorderRight(Screen s, ScreenContent sc, ContentGroup cg, BorderContent border) {

		// Lets this border open wider than the 0.666f used for the left border.
		border.setMaxWidth(1f);

		// The ended state is read separately for the icon, the image and the caption, all at build
		// time.
		border.setIcon(new TextureRegionDrawable(gameScreen.getGame().isEnded()
				? Resources.texture.exitIcon
				: Resources.texture.arrowRight));

		Table playTable = border.getTable();

		playTable.add(new SizeScalableImage(gameScreen.getGame().isEnded()
				? Resources.texture.exitIcon
				: Resources.texture.arrowRight));
		playTable.row().space(Resources.space.medium);
		border.getTable().add(
				new Label(gameScreen.getGame().isEnded() ? "Baigti žaidimą" : "Toliau...", new Label.LabelStyle(Resources.font.medium,
						Resources.color.normal.color)));

		// Opening the border always calls requestNext, whether or not the game has ended; only the
		// icon and caption differ.
		border.setOpenAction(new Runnable() {
			@Override
			public void run() {
				gameScreen.getGame().requestNext();
			}
		});

	}

	@Override
	protected void buildBorderLeft(Screen s, ScreenContent sc, ContentGroup cg, BorderContent border) {

		border.setMaxWidth(0.666f);
		Table borderTable = border.getTable();
		borderTable.add(new SizeScalableImage(Resources.texture.exitIcon));
		borderTable.row().space(Resources.space.medium);

		final Label title =
				new Label("Ar tikrai norite nutraukti žaidimą?", new Label.LabelStyle(Resources.font.getFromSmallest(1),
						Resources.color.normal.color));
		// Wrapping, together with fillX and medium side padding, keeps the question within the
		// border's width.
		title.setWrap(true);
		title.setAlignment(Align.center);
		border.getTable().add(title).expandX().fillX().padLeft(Resources.space.medium).padRight(Resources.space.medium);

		BorderButton yesButton = new BorderButton("Taip");
		BorderButton noButton = new BorderButton("Ne");

		yesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ends the game through the shared game object.
				gameScreen.getGame().end();
			}
		});

		noButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Leaves the game running and returns to the previous screen.
				Eprotai.screens.back();
			}
		});

		borderTable.row().space(Resources.space.small);

		borderTable.add(yesButton).expandX().fillX();

		borderTable.row().space(Resources.space.small);

		borderTable.add(noButton).expandX().fillX();

		borderTable.row().space(Resources.space.small);
	}

}
