/*
 * Socket event keyed "command" carrying a command id and a result code.
 */
package com.evmeza.core.data.event;

public class SocketCommandEvent extends SocketEvent {

    /**
     * Names the command ids 0, 1 and 2; this class never compares commandId against them.
     */
    public static final int COMMAND_UP = 0;
    public static final int COMMAND_DOWN = 1;
    public static final int COMMAND_OFF = 2;
    public static final String KEY = "command";

    private int commandId;
    private int result;

    public SocketCommandEvent() {
        super(KEY);
    }

    public int getCommandId() {
        return commandId;
    }

    public int getResult() {
        return result;
    }
}
