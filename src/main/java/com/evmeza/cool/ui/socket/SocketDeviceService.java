/*
 * Bound service holding one socket.io connection. onCreate reads the host from resources, connects
 * and registers a handler for each name in SocketDeviceApi.EVENTS. Subscribed device ids form a
 * set, and each new id, as well as each connect event, re-emits a "subscribe" message for every id
 * in the set. onEventReceived parses incoming payloads with Gson into the event class matching the
 * event name and passes them to each still-reachable, weakly held Callback. Clients reach the
 * instance through SocketBinder and must call addListener to receive events.
 */
package com.evmeza.cool.ui.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.evmeza.cool.R;
import com.evmeza.core.api.SocketDeviceApi;
import com.evmeza.core.data.event.SocketBatteryEvent;
import com.evmeza.core.data.event.SocketCommandEvent;
import com.evmeza.core.data.event.SocketConnectionEvent;
import com.evmeza.core.data.event.SocketListeningEvent;
import com.evmeza.core.data.event.SocketModeEvent;
import com.evmeza.core.data.event.SocketRelayEvent;
import com.evmeza.core.data.event.SocketScheduleEvent;
import com.evmeza.core.data.event.SocketSetPointEvent;
import com.evmeza.core.data.event.SocketTemperatureEvent;
import com.evmeza.core.data.event.SocketUseModeEvent;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketDeviceService extends Service {


    /**
     * Filled from the socket_host string resource in onCreate, before connect() uses it.
     */
    private String HOST = "";

    private IBinder mBinder = new SocketBinder();

    private Gson mGson = new Gson();

    private Socket mSocket;

    /**
     * Weak references let a registered client that is never removed still be collected; entries
     * whose referent is gone are pruned in addListener and removeListener. The copy-on-write list
     * lets onEventReceived iterate while callbacks are added or removed.
     */
    private List<WeakReference<Callback>> mCallbacks;

    /**
     * Every id subscribed during this service's lifetime; ids are never removed, so each later
     * emit round covers all of them.
     */
    private Set<Long> mSubscribedDeviceIds;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        mSubscribedDeviceIds = new HashSet<>();
        mCallbacks = new CopyOnWriteArrayList<>();
        HOST = getString(R.string.socket_host);

        // Connecting after the collections and HOST are set means the connect handler's
        // updateSubscriptions finds the set already created.
        connect();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnect();
    }


    synchronized public void addListener(Callback callback) {
        // Iterates a copy so entries can be removed from mCallbacks inside the loop; with equals()
        // matching, registering the same callback twice keeps a single entry.
        List<WeakReference<Callback>> callbacksCopy = new ArrayList<>(mCallbacks);
        boolean alreadyAdded = false;
        for (WeakReference<Callback> ref : callbacksCopy) {
            Callback curr = ref.get();
            if (curr != null) {
                if (curr.equals(callback)) {
                    alreadyAdded = true;
                }
            } else {
                mCallbacks.remove(ref);
            }
        }

        if (!alreadyAdded) {
            mCallbacks.add(new WeakReference<>(callback));
        }
    }

    synchronized public void removeListener(Callback callback) {
        List<WeakReference<Callback>> callbacksCopy = new ArrayList<>(mCallbacks);
        for (WeakReference<Callback> ref : callbacksCopy) {
            Callback curr = ref.get();
            // Removes every entry matching the callback, along with any whose referent has been
            // collected.
            if (curr == null || curr.equals(callback)) {
                mCallbacks.remove(ref);
            }
        }
    }

    /**
     * Adds all ids and emits at most one round; for example, with {1} already present, passing {1,
     * 2} makes only 2 new, but updateSubscriptions then emits for both 1 and 2.
     */
    synchronized public void addSubscriptions(long[] deviceId) {
        boolean needUpdate = false;
        for (long l : deviceId) {
            needUpdate |= mSubscribedDeviceIds.add(l);
        }

        if (needUpdate) {
            updateSubscriptions();
        }

    }

    synchronized public void addSubscription(long deviceId) {
        // Set.add returns false for an id already present, so repeating a subscription emits
        // nothing.
        boolean added = mSubscribedDeviceIds.add(deviceId);
        if (added) {
            updateSubscriptions();
        }
    }


    /**
     * Sends one "subscribe" message per id in the set, including ids already subscribed, each
     * carrying a JSON object with a single deviceId field. The lock keeps the set from changing
     * while it is iterated.
     */
    synchronized private void updateSubscriptions() {
        Iterator<Long> iterator = mSubscribedDeviceIds.iterator();
        while (iterator.hasNext()) {
            final long deviceId = iterator.next();
            JSONObject obj = new JSONObject();
            try {
                obj.put("deviceId", deviceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("SocketDeviceService", String.format("Emitted subscription event to device (%s)", deviceId));
            // The connect handler calls this method again on each connect event, so ids added
            // before the socket connects are sent then as well.
            mSocket.emit("subscribe", obj, new Ack() {
                @Override
                public void call(Object... args) {
                    Log.d("SocketDeviceService", String.format("Subscribed to device (%s)", deviceId));
                }
            });

        }
    }


    private void connect() {
        try {

            mSocket = IO.socket(HOST);

        } catch (URISyntaxException ignore) {
        }


        // ev is a final copy for the anonymous handler; only the first argument of each event is
        // used, converted with toString as the JSON payload.
        for (String eventId : SocketDeviceApi.EVENTS) {
            final String ev = eventId;
            mSocket.on(eventId, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    onEventReceived(ev, args[0].toString());
                }
            });
        }


        // Re-sends the whole subscription set on each connect event.
        mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                Log.d("SocketDeviceService", "Connection established!");
                updateSubscriptions();
            }
        });

        mSocket.connect();

    }

    /**
     * off() with no arguments removes every handler registered in connect().
     */
    private void disconnect() {
        mSocket.disconnect();
        mSocket.off();
    }


    /**
     * The event name selects the target class and callback method; for example, "temperature"
     * parses data into SocketTemperatureEvent and calls onTemperatureEventReceived. Gson parses
     * the payload once per live callback. Any exception from parsing or from a callback is logged
     * and ends delivery of this event, so callbacks later in the list do not receive it. Names
     * with no case are ignored.
     */
    private void onEventReceived(String event, String data) {

        Log.d("SocketDeviceService", String.format("Event received(%s) = %s", event, data));

        try {
            switch (event) {
                case "listening":
                    for (WeakReference<Callback> ref : mCallbacks) {
                        Callback callback = ref.get();
                        if (callback != null) {
                            callback.onListeningEventReceived(mGson.fromJson(data, SocketListeningEvent.class));
                        }
                    }
                    break;
                case "command":
                    for (WeakReference<Callback> ref : mCallbacks) {
                        Callback callback = ref.get();
                        if (callback != null) {
                            callback.onCommandEventReceived(mGson.fromJson(data, SocketCommandEvent.class));
                        }
                    }
                    break;
                case "temperature":
                    for (WeakReference<Callback> ref : mCallbacks) {
                        Callback callback = ref.get();
                        if (callback != null) {
                            callback.onTemperatureEventReceived(mGson.fromJson(data, SocketTemperatureEvent.class));
                        }
                    }
                    break;
                case "setpoint":
                    for (WeakReference<Callback> ref : mCallbacks) {
                        Callback callback = ref.get();
                        if (callback != null) {
                            callback.onSetPointEventReceived(mGson.fromJson(data, SocketSetPointEvent.class));
                        }
                    }
                    break;
                case "usemode":
                    for (WeakReference<Callback> ref : mCallbacks) {
                        Callback callback = ref.get();
                        if (callback != null) {
                            callback.onUseModeEventReceived(mGson.fromJson(data, SocketUseModeEvent.class));
                        }
                    }
                    break;
                case "mode":
                    for (WeakReference<Callback> ref : mCallbacks) {
                        Callback callback = ref.get();
                        if (callback != null) {
                            callback.onModeEventReceived(mGson.fromJson(data, SocketModeEvent.class));
                        }
                    }
                    break;

                case "connection":
                    for (WeakReference<Callback> ref : mCallbacks) {
                        Callback callback = ref.get();
                        if (callback != null) {
                            callback.onConnectionEventReceived(mGson.fromJson(data, SocketConnectionEvent.class));
                        }
                    }
                    break;

                case "schedule":
                    for (WeakReference<Callback> ref : mCallbacks) {
                        Callback callback = ref.get();
                        if (callback != null) {
                            callback.onScheduleEventReceived(mGson.fromJson(data, SocketScheduleEvent.class));
                        }
                    }
                    break;

                case "battery":
                    for (WeakReference<Callback> ref : mCallbacks) {
                        Callback callback = ref.get();
                        if (callback != null) {
                            callback.onBatteryEventReceived(mGson.fromJson(data, SocketBatteryEvent.class));
                        }
                    }
                    break;

                case "relay":
                    for (WeakReference<Callback> ref : mCallbacks) {
                        Callback callback = ref.get();
                        if (callback != null) {
                            callback.onRelayEventReceived(mGson.fromJson(data, SocketRelayEvent.class));
                        }
                    }
                    break;
                default:
                    break;

            }

        } catch (Exception e) {
            Log.d("EvmezaSocket", "Invalid event", e);
        }
    }

    /**
     * Returned from onBind; getService is package-private, so only classes in this package can
     * reach the service instance through it.
     */
    public class SocketBinder extends Binder {

        SocketDeviceService getService() {
            return SocketDeviceService.this;
        }

    }

    /**
     * One method per event name handled in onEventReceived, each receiving that name's parsed
     * event type.
     */
    public interface Callback {

        void onListeningEventReceived(SocketListeningEvent event);

        void onCommandEventReceived(SocketCommandEvent event);

        void onTemperatureEventReceived(SocketTemperatureEvent event);

        void onSetPointEventReceived(SocketSetPointEvent event);

        void onUseModeEventReceived(SocketUseModeEvent event);

        void onModeEventReceived(SocketModeEvent event);

        void onConnectionEventReceived(SocketConnectionEvent event);

        void onScheduleEventReceived(SocketScheduleEvent event);

        void onBatteryEventReceived(SocketBatteryEvent event);

        void onRelayEventReceived(SocketRelayEvent event);

    }

}
