/*
 * url binds a free loopback port once under the class lock and caches the base URL; a daemon
 * thread then answers each connection in turn, after the blank line ending its headers, with the
 * same PNG whatever the path.
 */
package com.bytedance.sdk.openadsdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Part of the ad SDK stand-in, not the real ad service: serves the native ads' images, each the
 * placeholder PNG beside this file, over HTTP on the loopback address, started on first need.
 */
final class ImageServer {

    private static String baseUrl = null;

    private ImageServer() {
    }

    static synchronized String url(String path) {
        if (baseUrl == null) {
            try {
                InetAddress loopback = InetAddress.getLoopbackAddress();
                final ServerSocket server = new ServerSocket(0, 50, loopback);
                final byte[] png;
                try (InputStream in = ImageServer.class.getResourceAsStream("placeholder.png")) {
                    png = in.readAllBytes();
                }
                Thread thread = new Thread(() -> serve(server, png), "ImageServer");
                thread.setDaemon(true);
                thread.start();
                baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getLocalPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException("image server failed to start", e);
            }
        }
        return baseUrl + path;
    }

    private static void serve(ServerSocket server, byte[] png) {
        while (true) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
                String line;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    // The request's headers are read and not needed.
                }
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + png.length
                        + "\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
                out.write(png);
                out.flush();
            } catch (IOException e) {
                Log.e("ImageServer", "request failed", e);
            }
        }
    }
}
