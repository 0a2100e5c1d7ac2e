/*
 * Base activity that binds to the socket service while alive and passes per-device events to
 * listeners registered by device id. subscribeForDevice forwards to the service, or queues the id
 * until onServiceConnected replays the queue if the binding is not complete yet. Each Callback
 * method tags its event with its class, and notifyEvent looks up listeners by the event's device
 * id. On the UI thread it then calls those whose declared class equals that tag. The listener map
 * and the pending set are guarded by the activity's monitor.
 */
package com.evmeza.cool.ui.socket;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evmeza.cool.ui.common.PermissionsActivity;
import com.evmeza.core.data.event.SocketBatteryEvent;
import com.evmeza.core.data.event.SocketCommandEvent;
import com.evmeza.core.data.event.SocketConnectionEvent;
import com.evmeza.core.data.event.SocketEvent;
import com.evmeza.core.data.event.SocketListeningEvent;
import com.evmeza.core.data.event.SocketModeEvent;
import com.evmeza.core.data.event.SocketRelayEvent;
import com.evmeza.core.data.event.SocketScheduleEvent;
import com.evmeza.core.data.event.SocketSetPointEvent;
import com.evmeza.core.data.event.SocketTemperatureEvent;
import com.evmeza.core.data.event.SocketUseModeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SocketDeviceActivity extends PermissionsActivity implements SocketDeviceController, SocketDeviceService.Callback {

    private SocketDeviceService mSocketService;
    /**
     * Listeners per device id; a list stays mapped after its last listener is removed, and an
     * empty list simply notifies no one.
     */
    private HashMap<Long, List<SocketEventListener>> mListeners = new HashMap<>();
    /**
     * Device ids requested before the service is bound; being a set, repeated requests for one id
     * are queued once.
     */
    private Set<Long> mPendingSubscriptions = new TreeSet<>();

    /**
     * Set once a bindService call succeeds, so onDestroy unbinds only when a binding was actually
     * made.
     */
    private boolean mBound;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            SocketDeviceService.SocketBinder sBinder = (SocketDeviceService.SocketBinder) binder;
            mSocketService = sBinder.getService();
            mSocketService.addListener(SocketDeviceActivity.this);
            // Replayed only after mSocketService is assigned, so each queued id now goes to the
            // service instead of back into the queue.
            processPendingSubscriptions();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // With the reference cleared, later subscribeForDevice calls queue ids again.
            mSocketService = null;
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, SocketDeviceService.class);
        // OR-ing with the old value keeps mBound true once any bind has succeeded, so a failing
        // bind in a later onStart does not hide an existing binding from onDestroy.
        mBound = bindService(intent, mConnection, Context.BIND_AUTO_CREATE) || mBound;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // The activity is removed as a callback before unbinding, so the service stops delivering
        // to it.
        if (mSocketService != null) {
            mSocketService.removeListener(this);
            mSocketService = null;
        }
        if (mBound) {
            mBound = false;
            unbindService(mConnection);
        }

        super.onDestroy();
    }


    @Override
    public void onListeningEventReceived(SocketListeningEvent event) {
        notifyEvent(SocketListeningEvent.class, event);
    }

    @Override
    public void onCommandEventReceived(SocketCommandEvent event) {
        notifyEvent(SocketCommandEvent.class, event);
    }


    @Override
    public void onTemperatureEventReceived(SocketTemperatureEvent event) {
        notifyEvent(SocketTemperatureEvent.class, event);
    }


    @Override
    public void onSetPointEventReceived(SocketSetPointEvent event) {
        notifyEvent(SocketSetPointEvent.class, event);
    }


    @Override
    public void onUseModeEventReceived(SocketUseModeEvent event) {
        notifyEvent(SocketUseModeEvent.class, event);
    }


    @Override
    public void onModeEventReceived(SocketModeEvent event) {
        notifyEvent(SocketModeEvent.class, event);
    }


    @Override
    public void onConnectionEventReceived(SocketConnectionEvent event) {
        notifyEvent(SocketConnectionEvent.class, event);
    }


    @Override
    public void onScheduleEventReceived(SocketScheduleEvent event) {
        notifyEvent(SocketScheduleEvent.class, event);
    }


    @Override
    public void onBatteryEventReceived(SocketBatteryEvent event) {
        notifyEvent(SocketBatteryEvent.class, event);
    }


    @Override
    public void onRelayEventReceived(SocketRelayEvent event) {
        notifyEvent(SocketRelayEvent.class, event);
    }


    private void notifyEvent(final Class<? extends SocketEvent> classType, final SocketEvent event) {

        final List<SocketEventListener> listeners;
        // Only the map lookup is locked; dispatch happens later on the UI thread.
        synchronized (this) {
            listeners = mListeners.get(event.getDeviceId());
        }

        if (listeners != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Iterating a copy lets a listener call stopListenForEvent from its own
                    // callback without disturbing this loop.
                    List<SocketEventListener> shallowListeners = new ArrayList<SocketEventListener>(listeners);
                    for (SocketEventListener listener : shallowListeners) {
                        // Matching is by exact class equality; for example, a listener built with
                        // SocketTemperatureEvent.class receives only events routed through
                        // onTemperatureEventReceived.
                        if (listener.isAssignableFrom(classType)) {
                            listener.onSocketEventReceived(event);
                        }
                    }
                }
            });
        }

    }


    @Override
    public synchronized void subscribeForDevice(long deviceId) {
        if (mSocketService != null){
            mSocketService.addSubscription(deviceId);
        }
        else {
            mPendingSubscriptions.add(deviceId);
        }
    }



    synchronized private void processPendingSubscriptions(){
        // Iterates a copy because subscribeForDevice adds to mPendingSubscriptions when no service
        // is set, which would change the set during the loop.
        Set<Long> longs = new TreeSet<>(mPendingSubscriptions);
        for (long deviceId : longs) {
            subscribeForDevice(deviceId);
        }
        mPendingSubscriptions.clear();
    }

    @Override
    public synchronized void listenForEvent(long deviceId, SocketEventListener listener) {
        // The list is created on first registration for a device; a listener added twice is stored
        // twice and notified twice per event.
        List<SocketEventListener> listeners = mListeners.get(deviceId);
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
        mListeners.put(deviceId, listeners);
    }


    @Override
    public synchronized void stopListenForEvent(long deviceId, SocketEventListener listener) {

        List<SocketEventListener> listeners = mListeners.get(deviceId);
        if (listeners != null) {
            // Removes one occurrence; the list stays in the map even when empty.
            listeners.remove(listener);
        }

    }
}
