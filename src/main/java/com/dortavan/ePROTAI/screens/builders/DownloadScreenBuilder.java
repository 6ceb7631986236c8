/*
 * Builds a download-progress screen and runs a content update on a background thread created in
 * the constructor. build lays out a progress label and a loading indicator. It starts the thread
 * one second later through a delayed action and creates the shared ProgressRunnable that the
 * thread's ProgressReceiver callbacks update. Label changes are posted to the render thread with
 * Gdx.app.postRunnable. On success the app moves to the intro screen; on failure it goes back to
 * the cached menu screen.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.ProgressReceiver;
import com.dortavan.ePROTAI.Updater;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.BorderContent;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.screens.IntroScreen;
import com.dortavan.ePROTAI.ui.BorderFriendlyScrollPane;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.dortavan.ePROTAI.ui.elements.LoadingIndicator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelmenex.utilities.PsuFiles;

import java.text.DecimalFormat;

/** Atsiuncia turinio atnaujinima atskirame threade ir rodo atsiuntimo progresa. */
public class DownloadScreenBuilder extends MinimalComplexScreenBuilder{
	private final long totalSize;
	/**
	 * Created but not started here; build starts it, and DownloadScreen and the left border's open
	 * action interrupt it.
	 */
	private final Thread downloadThread;
	private Label progressLabel;
	/**
	 * Assigned at the end of build, and read by the download callbacks.
	 */
	private ProgressRunnable runnable;

	public DownloadScreenBuilder(long totalSize){
		super(true, false);
		this.totalSize = totalSize;

		downloadThread = new Thread(new Runnable(){
			@Override
			public void run(){
				try{
					new Updater().update(PsuFiles.MAX_FILE_SIZE, new ProgressReceiver(){
						@Override
						public void downloadFinished(long recivedSize){
							// Bytes become megabytes by dividing by 1048576 (1024 × 1024); for
							// example 5242880 bytes gives 5.0.
							float mbs = recivedSize/1048576F;

							runnable.setProgressInMb(mbs);
							Gdx.app.postRunnable(new Runnable(){
								@Override
								public void run(){
									progressLabel.setText("Atsiųsta.\nIšsaugomi duomenys...");
								}
							});
						}

						@Override
						public void processFinished(){
							// On the render thread, after a two-second pause, the download-button
							// preference is set false and flushed so it persists. Then addAd and
							// loadChunk are called and the intro screen is shown.
							Gdx.app.postRunnable(new Runnable(){
								@Override
								public void run(){
									progressLabel.addAction(Actions.delay(2, Actions.run(new Runnable(){
										@Override
										public void run(){
											Gdx.app.getPreferences("settings-center").putBoolean("isDownloadButtonVisible", false);
											Gdx.app.getPreferences("settings-center").flush();

											Eprotai.addAd();

											Eprotai.app.loadChunk();
											Eprotai.screens.activate(new IntroScreen(), true, false);
										}
									})));
								}
							});
						}

						// Runs on the download thread; it writes the value into the one shared
						// ProgressRunnable and posts that same instance, so each run shows
						// whatever value was set last.
						@Override
						public void receiveProgress(long sizeDownloaded){
							float mbs = sizeDownloaded/1048576F;

							runnable.setProgressInMb(mbs);
							Gdx.app.postRunnable(runnable);
						}
					});
				}catch(Exception e){
					// Failures are reported with a toast, then the menu switch is posted to the
					// render thread.
					e.printStackTrace();
					Eprotai.host.toast("Atsiunčiant atnaujinimą įvyko klaida. Bandykite dar kartą vėliau.");
					Gdx.app.postRunnable(new Runnable(){
						@Override
						public void run(){
							Eprotai.screens.activate(Eprotai.screens.getCache("menu"), true, false);
						}
					});
				}
			}
		});
	}

	/** @return {@link #downloadThread} */
	public Thread getThread(){
		return downloadThread;
	}

	@Override
	public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable){
		super.build(screen, screenContent, content, contentTable);

		Table list = new Table();
		progressLabel = new Label("Jungiamasi...", new Label.LabelStyle(Resources.font.medium, Resources.color.light.color));
		LoadingIndicator loadingIndicator = new LoadingIndicator();
		loadingIndicator.setColor(Resources.color.light.color);
		loadingIndicator.scaleSize();
		progressLabel.setWrap(true);
		progressLabel.setAlignment(Align.center);

		list.add(progressLabel).expandX().fillX().pad(Resources.space.small);
		list.row();
		list.add(loadingIndicator).center();
		list.row();

		BorderFriendlyScrollPane scrollPane = new BorderFriendlyScrollPane(list, screenContent);
		contentTable.add(scrollPane).expand().fill().align(Align.top);

		// The one-second delay runs only as the scroll pane acts, so the thread starts after build
		// has finished and runnable is already assigned.
		scrollPane.addAction(Actions.delay(1, Actions.run(new Runnable(){
			@Override
			public void run(){
				downloadThread.start();
			}
		})));

		// The total size is converted to megabytes the same way as progress.
		runnable = new ProgressRunnable(totalSize/1048576F, progressLabel);
	}

	@Override
	protected void buildBorderLeft(Screen screen, ScreenContent screenContent, ContentGroup content, BorderContent borderContent){
		borderContent.setIcon(new TextureRegionDrawable(Resources.texture.arrowLeft));

		Table borderTable = borderContent.getTable();
		borderTable.add(new SizeScalableImage(Resources.texture.arrowLeft));
		borderTable.row().space(Resources.space.medium);
		borderContent.getTable().add(new Label("Atšaukti atnaujimą", new Label.LabelStyle(Resources.font.medium, Resources.color.normal.color)));

		// Does the same as DownloadScreen.onBack: interrupt the download, swallow any error, and
		// return to the cached menu.
		borderContent.setOpenAction(new Runnable(){
			@Override
			public void run(){
				try{
					downloadThread.interrupt();
				}catch(Exception e1){}

				Eprotai.screens.activate(Eprotai.screens.getCache("menu"), true, false);
			}
		});
	}

	/**
	 * Formats downloaded megabytes into the progress label; one instance is reused for every
	 * progress update.
	 */
	private static class ProgressRunnable implements Runnable{
		private float progressInMb;
		private final DecimalFormat format = new DecimalFormat("#.00");
		private final com.badlogic.gdx.utils.StringBuilder stringBuilder = new com.badlogic.gdx.utils.StringBuilder();
		private final float totalInMb;
		private final String totalOutput;
		private final Label progressLabel;

		public ProgressRunnable(float totalInMb, Label progressLabel){
			this.totalInMb = totalInMb;
			// The "#.00" pattern prints no digit before the point for values under 1, so "0" is
			// prefixed: 0.5 becomes "0.50", while 12.345 becomes "12.35".
			this.totalOutput = (totalInMb<1? "0":"")+format.format(totalInMb);
			this.progressLabel = progressLabel;
		}

		public void setProgressInMb(float progressInMb){
			this.progressInMb = progressInMb;
		}

		@Override
		public void run(){
			stringBuilder.append("Atsiųsta ");
			stringBuilder.append((progressInMb<1? "0":"")+format.format(progressInMb));
			stringBuilder.append(" MB");
			progressLabel.setText(stringBuilder);
			// Clearing the builder after setText lets the next run start from an empty buffer.
			stringBuilder.length = 0;
		}
	}
}
