/*
 * Runs a local JDK HttpServer that echoes each request body back, then checks that PsuNet.request
 * sends exactly the one name=value pair it is given. A second request on a new PsuNet must not
 * carry the first one's pair. Port 0 lets the OS choose a free port, which is read back with
 * getAddress.
 */
package com.pelmenex.utilities;

import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglNet;
import com.sun.net.httpserver.HttpServer;

public class PsuNetTest {

	@Test(timeout = 20000)
	public void requestReturnsTheBodyAndSendsOnlyItsOwnParameters() throws Exception {
		HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		echo.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		echo.start();
		try {
			if (Gdx.net == null) Gdx.net = new LwjglNet();
			String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/";

			assertEquals("vardas=Jonas", new PsuNet().request(url, "vardas", "Jonas"));
			assertEquals("taskai=7", new PsuNet().request(url, "taskai", "7"));
		} finally {
			echo.stop(0);
		}
	}
}
