package com.weltator;

import com.weltator.network.ServerSetting;

import standin.StandInServer;

/** Starts the stand-in server (stubs/server) once on a free loopback port and points the app at it. */
final class StandIn {

    private StandIn() {
    }

    static String startServer() throws Exception {
        String base = StandInServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, base);
        return base;
    }
}
