package com.renrevia.sklad;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import shopserver.ShopServer;

/**
 * A test class that drives the app against the shop's stand-in server, started once for the class
 * and handed to the app through the "sklad.api.url" setting. The main screens a test opened are
 * closed after it (left resumed, one would take the next test's navigation).
 */
abstract class ServerTest {

    static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty("sklad.api.url", server.url());
        System.setProperty("sklad.tracking.url", server.url() + "tracking/event");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeMain() {
        Driving.closeMain();
    }
}
