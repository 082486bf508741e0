/*
 * Holds one lazily created Socket.IO client shared across the app and connects it on first use, to
 * the driver.gps_socket_url system property or a built-in default.
 */
package com.selreto.driver;

import io.socket.client.IO;
import io.socket.client.Socket;

public class SocketManager {

    private static Socket socket;

    public static Socket getSocket() {
        // If creation throws, null is returned and the next call tries again.
        if (socket == null) {
            try {
                IO.Options options = new IO.Options();
                options.reconnection = true;
                options.forceNew = true;

                socket = IO.socket(System.getProperty("driver.gps_socket_url", "https://api.company.example/gps/"), options);
                socket.connect();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return socket;
    }
}
