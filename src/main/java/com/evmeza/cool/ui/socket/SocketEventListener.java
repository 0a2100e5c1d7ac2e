package com.evmeza.cool.ui.socket;

import com.evmeza.core.data.event.SocketEvent;

/**
 * Listener bound to one event class, compared by exact equality rather than as a subtype check.
 */
public abstract class SocketEventListener {

    private Class<? extends SocketEvent> classType;

    public SocketEventListener(Class<? extends SocketEvent> eventClass){
        classType = eventClass;
    }

    public final boolean isAssignableFrom(Class<? extends SocketEvent> type){
        // A subclass of classType does not match.
        return type.equals(classType);
    }


    /**
     * Called when event of the given type is received.
     * Listener will only be called if service is started and while registered
     * @param event event received.
     */
    public abstract void onSocketEventReceived(SocketEvent event);

}
