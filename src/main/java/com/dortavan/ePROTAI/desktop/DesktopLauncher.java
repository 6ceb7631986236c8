/*
 * Opens a 480 by 800 LWJGL window with the game, using this launcher as the game's host. An
 * optional first argument is queued as a notification. The host calls are answered from the
 * desktop: sizes come from the window, network state from the local interfaces, and messages go to
 * standard output.
 */
package com.dortavan.ePROTAI.desktop;

import java.net.NetworkInterface;
import java.util.Collections;

import com.dortavan.ePROTAI.AndroidAbstraction;
import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.NotificationHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.pelmenex.utilities.Psu;
import com.pelmenex.utilities.PsuFiles;
import com.pelmenex.utilities.PsuGraphics;

/**
 * Starts the game on the desktop. The launcher also stands in for the Android host: toasts and
 * shared content go to standard output.
 */
public class DesktopLauncher implements AndroidAbstraction {

	public static void main(final String[] args) {
		// The first two numbers match the window size set below.
		Psu.graphics = new PsuGraphics(480, 800, 800);
		Psu.files = new PsuFiles();

		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "ePROTAI";
		config.width = 480;
		config.height = 800;

		Eprotai game = new Eprotai(new DesktopLauncher());
		// The handler is registered before the window starts, so it is in place when the queued
		// notification runs.
		Eprotai.app.addListener(new NotificationHandler());
		new LwjglApplication(game, config);

		if (args.length > 0) {
			// The notification is posted rather than called, so it runs on the render thread once
			// the application loop is running.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					Eprotai.app.notification(args[0]);
				}
			});
		}
	}

	@Override
	public void postUIRunnable(Runnable r) {
		Gdx.app.postRunnable(r);
	}

	@Override
	public int getResolutionWidth() {
		return Gdx.graphics.getWidth();
	}

	@Override
	public int getResolutionHeight() {
		return Gdx.graphics.getHeight();
	}

	@Override
	public void toast(String msg) {
		System.out.println(msg);
	}

	@Override
	public boolean isInternetAvailable() {
		try {
			for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				// Any interface that is up and not loopback counts, and no host is contacted. An
				// exception while listing, such as a SocketException, yields false.
				if (network.isUp() && !network.isLoopback()) return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean isAndroid() {
		return false;
	}

	@Override
	public void shareContent(String subject, String link, String status) {
		System.out.println(subject + "\n" + link + "\n" + status);
	}
}
