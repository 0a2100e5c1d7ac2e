/*
 * Socket event keyed "listening" that carries only a command id.
 */
package com.evmeza.core.data.event;

public class SocketListeningEvent extends SocketEvent {

    public static final String KEY = "listening";
    private int commandId;

    public SocketListeningEvent(String key) {
        super(KEY);
    }

    public int getCommandId() {
        return commandId;
    }
}
