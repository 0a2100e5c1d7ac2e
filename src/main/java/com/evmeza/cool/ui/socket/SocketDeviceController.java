/*
 * Lets screens subscribe to a device's socket events and add or drop listeners for them.
 */
package com.evmeza.cool.ui.socket;

public interface SocketDeviceController {

    void subscribeForDevice(long deviceId);


    void listenForEvent(long deviceId, SocketEventListener listener);


    void stopListenForEvent(long deviceId, SocketEventListener listener);


}
