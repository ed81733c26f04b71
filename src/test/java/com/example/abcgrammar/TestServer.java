package com.example.abcgrammar;

import stubs.AppServer;

/** One replacement server for the whole test run; the app is pointed at it by abc.server. */
public final class TestServer {
  private static AppServer server;

  public static synchronized AppServer get() throws Exception {
    if (server == null) {
      server = AppServer.start(0);
      System.setProperty("abc.server", server.baseUrl());
    }
    return server;
  }
}
