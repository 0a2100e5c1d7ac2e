/*
 * Holds ten event name strings for device events in one public static array.
 */
package com.evmeza.core.api;

public class SocketDeviceApi {

    public static String[] EVENTS = {
          "listening",
          "command",
          "temperature",
          "setpoint",
          "usemode",
          "mode",
          "connection",
          "schedule",
          "battery",
          "relay"
    };

}
