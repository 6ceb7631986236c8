/*
 * Builds the results screen from saved game records. Every file in the local "root/results" folder
 * is parsed as JSON into a GameResultHistoryData. The best record is the one with the most correct
 * answers, with a shorter play duration breaking ties, and the whole list is then sorted newest
 * first. With two or more records the best one is shown in its own section and taken out of the
 * list; with none, a single notice label replaces the list. Each record is drawn as a card by
 * getResult, and the left border returns to the cached menu screen.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.BorderContent;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.game.GameResultHistoryData;
import com.dortavan.ePROTAI.ui.BorderFriendlyScrollPane;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.dortavan.ePROTAI.ui.drawables.ShadowDrawable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.Comparator;
import java.util.Date;

public class ResultsScreenBuilder extends ComplexScreenBuilder {
	
	public ResultsScreenBuilder() {
		super(true, false);
	}
	
	@Override
	public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable) {
		super.build(screen, screenContent, content, contentTable);		
		
		// Every entry in the folder is parsed; nothing filters by name or extension.
		FileHandle[] resultFiles = Gdx.files.local("root/results").list();
		
		GameResultHistoryData bestResult = null;
		Array<GameResultHistoryData> resultsHistory = new Array<GameResultHistoryData>(resultFiles.length);
		Json jsonReader = new Json();
		
		jsonReader.setOutputType(JsonWriter.OutputType.json);
		// Fields that appear in a file but not in GameResultHistoryData are skipped rather than
		// failing the parse.
		jsonReader.setIgnoreUnknownFields(true);
		
		for (FileHandle f : resultFiles) {
			resultsHistory.add(jsonReader.fromJson(GameResultHistoryData.class, f.readString()));
		}
		
		// For example, (8 correct, 40 s) is replaced by (8 correct, 35 s), and both lose to (9
		// correct, 60 s). On an exact tie in count and duration the record met first in folder
		// order stays best.
		for (GameResultHistoryData result : resultsHistory) {
			if (bestResult == null) {
				bestResult = result;
				continue;
			}
			if (bestResult.correctCount < result.correctCount) {
				bestResult = result;
				continue;
			} else if (bestResult.correctCount == result.correctCount) {
				if (result.playDuration < bestResult.playDuration) {
					bestResult = result;
					continue;
				}
			}
			
		}
		
		if (!(resultsHistory.size == 0)) {
			
			// Newest results first
			resultsHistory.sort(new Comparator<GameResultHistoryData>() {

				@Override
				public int compare(GameResultHistoryData first, GameResultHistoryData second) {
					// Returns positive when second is later, so larger playTime values sort to the
					// front.
					return second.playTime > first.playTime ? 1 : (second.playTime < first.playTime ? -1 : 0);
				}
			});
			
			Table list = new Table();
			
			// With exactly one record it would appear both as best and in the list, so the best
			// section is shown only when there are two or more. Sorting first means the removal
			// below leaves the rest in newest-first order.
			if (resultsHistory.size > 1) {
				
				// With identity false the first entry equal to bestResult is removed, which is the
				// best record itself because it was picked from this list.
				resultsHistory.removeValue(bestResult, false);
				
				Label title = new Label("Geriausias rezultatas: ", new LabelStyle(Resources.font.medium, Resources.color.white.color));
				title.setWrap(true);
				title.setAlignment(Align.center);
				
				list.add(title).expandX().fillX().pad(Resources.space.small);
				list.row();
				list.add(getResult(bestResult)).expandX().fillX().padTop(Resources.space.small).padBottom(Resources.space.small).row();
				
			}
			
			Label title = new Label("Žaidimų rezultatai: ", new LabelStyle(Resources.font.medium, Resources.color.white.color));
			title.setWrap(true);
			title.setAlignment(Align.center);
			
			list.add(title).expandX().fillX().pad(Resources.space.small);
			list.row();
			
			for (GameResultHistoryData result : resultsHistory) {
				list.add(getResult(result)).expandX().fillX().padTop(Resources.space.small).padBottom(Resources.space.small).row();
			}
			
			BorderFriendlyScrollPane listScrollPane = new BorderFriendlyScrollPane(list, screenContent);
			contentTable.add(listScrollPane).expand().fill().align(Align.top);
			
		} else {
			
			LabelStyle style = new LabelStyle(Resources.font.getFromSmallest(1), Resources.color.white.color);
			Label description = new Label("Rezultatų nėra. Pažaiskite žaidimą.", style);
			description.setWrap(true);
			description.setAlignment(Align.center);
			
			contentTable.add(description);
			
		}
		
	}
	
	/**
	 * Builds one record card on a white background, with a shadow strip of height space.small just
	 * below and just above it. The text is a local date and time, then the correct-answer count,
	 * then the play time against the game length.
	 */
	private Table getResult(GameResultHistoryData data) {
		
		Table button = new Table() {
			
			// One drawable serves both strips: draw switches its direction before each strip, so
			// its starting direction does not matter.
			private ShadowDrawable shadow = new ShadowDrawable(Resources.color.black.region, ShadowDrawable.Direction.Up);
			
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				float w = getWidth();
				float h = getHeight();
				float s = Resources.space.small;
				float x = getX();
				float y = getY();
				shadow.setDirection(ShadowDrawable.Direction.Down);
				// The lower strip runs from y - s up to the card's bottom edge, and the upper
				// strip starts at y + h.
				shadow.draw(batch, x, y - s, w, s);
				shadow.setDirection(ShadowDrawable.Direction.Up);
				shadow.draw(batch, x, y + h, w, s);
			}
			
		};
		
		Date time = new Date(data.playTime);
		
		LabelStyle smallerStyles = new LabelStyle(Resources.font.getFromSmallest(1), Resources.color.normal.color);
		LabelStyle bigStyles = new LabelStyle(Resources.font.medium, Resources.color.light.color);
		LabelStyle microStyles = new LabelStyle(Resources.font.small, Resources.color.light.color);
		button.setBackground(new TextureRegionDrawable(Resources.color.white.region));
		
		// Date months count from zero, hence the + 1; getYear counts from 1900, which the title
		// adds back.
		int month = time.getMonth() + 1;
		int day = time.getDate();
		int	hour = time.getHours();
		int minute = time.getMinutes();
		
		// Values below 10 get a leading zero, so hour 7 with minute 45 shows as "07:45".
		Label qTitle = new Label((time.getYear()+1900) + "-" + (month > 9 ? month : ("0" + month)) + "-" + (day > 9 ? day : ("0" + day)) + " " + (hour > 9 ? hour : ("0" + hour)) + ":" + (minute > 9 ? minute : ("0" + minute)), bigStyles);
		Label result = new Label("Teisingai atsakyta " + data.correctCount + " iš " + data.questionCount, smallerStyles);
		Label timeLabel = new Label("Žaidimas baigtas per " + data.playDuration + " sek. iš " + data.gameDuration + " sek.", microStyles);
		
		qTitle.setWrap(true);
		result.setWrap(true);
		timeLabel.setWrap(true);
		qTitle.setAlignment(Align.center);
		result.setAlignment(Align.center);
		timeLabel.setAlignment(Align.center);
		
		button.add(qTitle).expandX().fillX().pad(Resources.space.micro).row();
		button.add(result).expandX().fillX().pad(Resources.space.micro).row();
		button.add(timeLabel).expandX().fillX().pad(Resources.space.micro).row();

		return button;
	}

	@Override
	protected void buildBorderLeft(Screen screen, ScreenContent screenContent, final ContentGroup content, BorderContent borderContent) {
		borderContent.setIcon(new TextureRegionDrawable(Resources.texture.arrowLeft));
		Table borderTable = borderContent.getTable();
		borderTable.add(new SizeScalableImage(Resources.texture.arrowLeft));
		borderTable.row().space(Resources.space.medium);
		borderContent.getTable().add(new Label("Grįžti į meniu", new LabelStyle(Resources.font.medium, Resources.color.normal.color)));
		borderContent.setOpenAction(new Runnable() {
			@Override
			public void run() {
				Eprotai.screens.activate(Eprotai.screens.getCache("menu"), true, false);
			}
		});
	}

}
