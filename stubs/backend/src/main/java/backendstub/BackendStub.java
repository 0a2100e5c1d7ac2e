/*
 * Stand-in for the app's backend server and for its thermostat devices and gateways, for running
 * the app on this machine. It is neither of them: it answers the REST endpoints of
 * com.evmeza.core.api.EvmezaApi (the app's end_point) in the envelope each *Response class reads,
 * and plays the devices over socket.io (the app's socket_host), emitting to a device's subscribers
 * what a device would report after the app's requests change it. State lives in memory and comes
 * only from the app's own requests. What only a device or an outside service would measure (room
 * and outdoor temperature, humidity, battery, weather, forecasts, consumption, and the costs
 * worked out from it) is made up from the time; the devices report their room temperature and
 * battery to a new subscriber and again every few seconds when these have changed.
 */
package backendstub;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BackendStub {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final long HOUR = 3600000L, DAY = 24 * HOUR;
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    // Business error codes, as the app's interactors and presenters read them.
    private static final int WRONG_PASSWORD = -1, UNEXPECTED = -5, EMAIL_EXISTS = -100, UNKNOWN_EMAIL = -104,
            UNKNOWN_SESSION = -108, UNKNOWN_DEVICE = -300, INVALID_SERIAL = -305, DEVICE_REGISTERED = -317,
            UNKNOWN_HOUSE = -501, HOUSE_REGISTERED = -503, EMPTY_STATS = -1201, MANDATORY_FIELDS = -50156;

    /** Calls answered without a session; every other call needs the session of a logged-in user. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("POST user", "POST user/connect",
            "POST user/login/token", "POST user/login", "GET user/currencies", "POST user/password",
            "PUT user/password/reset", "PUT invited/*", "POST user/logout"));

    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ScheduledExecutorService readings = Executors.newSingleThreadScheduledExecutor();
    private HttpServer http;
    private SocketIOServer socket;

    private long nextId = 1;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<Long, House> houses = new LinkedHashMap<>();
    private final Map<Long, Device> devices = new LinkedHashMap<>();
    private final Map<Long, Profile> profiles = new LinkedHashMap<>();
    private final Map<Long, Schedule> schedules = new LinkedHashMap<>();
    private final Map<Long, Period> periods = new LinkedHashMap<>();
    private final Map<Long, Rate> rates = new HashMap<>();
    private final Map<Long, Invitation> invitations = new LinkedHashMap<>();
    private final List<String> mails = new ArrayList<>();

    private static class User {
        long id;
        String email, password, name, surnames, language, city, dateOfBirth, resetToken, loginToken;
        String distance = "km", temperature = "\u00baC";
        int currency = 34;
        boolean newsletter;
        Double latitude, longitude;
        long locationTime;
    }

    private static class House {
        long id, owner, serial;
        String name = "", address, postalCode, city, country, invoiceType, rateType;
        double latitude, longitude, temperatureVariation;
        int radioGeolocation, invoiceDay;
        boolean geolocation, budgetPaused;
        Long rateId;
        Double goalCost;
    }

    /** A thermostat; its id is its serial number. */
    private static class Device {
        long id, house, profile, calendar;
        String name = "", state = "on", mode = "heat";
        double setPoint = 21, calibration, hysteresis = 0.5, energy, reportedRoom;
        int splitType, coolCommands, reportedBattery;
        boolean relay;
        long registered = System.currentTimeMillis();
    }

    private static class Profile {
        long id, house, user;
        String name, mode, color;
        double temperature;
    }

    private static class Schedule {
        long id, house;
        String name;
    }

    private static class Period {
        long id, schedule, profile;
        int startHour, startMin, stopHour, stopMin;
        boolean[] days = new boolean[7];
    }

    private static class Rate {
        long id, house;
        List<Map<String, Object>> periods;
    }

    private static class Invitation {
        long id, house, from, to;
        String name, token, date;
        int state;
    }

    /** A business error: answered with HTTP 200 and the code in the envelope. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    /** Starts REST and socket.io on the loopback address and returns once both listen. */
    public static BackendStub start(int httpPort, int socketPort) throws IOException {
        BackendStub stub = new BackendStub();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        stub.http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        stub.http.createContext("/", stub::handle);
        stub.http.setExecutor(stub.executor);
        stub.http.start();

        Configuration config = new Configuration();
        config.setHostname(loopback.getHostAddress());
        config.setPort(socketPort);
        config.getSocketConfig().setReuseAddress(true);
        stub.socket = new SocketIOServer(config);
        stub.socket.addEventListener("subscribe", Map.class, stub::subscribe);
        stub.socket.start();
        stub.readings.scheduleWithFixedDelay(stub::reportReadings, 3, 3, TimeUnit.SECONDS);
        return stub;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        readings.shutdownNow();
        socket.stop();
    }

    /** The e-mails the server would have sent (invitation and password links), oldest first. */
    public synchronized List<String> mails() {
        return new ArrayList<>(mails);
    }

    public static void main(String[] args) throws IOException {
        start(18080, 18081);
        System.out.println("Backend stand-in: REST on http://localhost:18080/, socket.io on http://localhost:18081");
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        synchronized (this) {
            try {
                answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath().substring(1),
                        query(exchange.getRequestURI().getRawQuery()));
            } catch (Refusal refusal) {
                answer = refusal(refusal.code);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = refusal(UNEXPECTED);
            }
        }
        byte[] body = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
        }
        return query;
    }

    /** Called by the socket.io server when the app subscribes to a device's events. */
    private void subscribe(SocketIOClient client, Map<?, ?> data, AckRequest ack) {
        Object deviceId = data.get("deviceId");
        if (deviceId instanceof Number) {
            long id = ((Number) deviceId).longValue();
            client.joinRoom(String.valueOf(id));
            synchronized (this) {
                // A device tells a new listener that it is online.
                if (devices.containsKey(id) || gateway(id) != null) {
                    client.sendEvent("connection", map("deviceId", id, "connected", true));
                }
                // A thermostat tells it what it measures.
                Device device = devices.get(id);
                if (device != null) {
                    long now = System.currentTimeMillis();
                    Map<String, Object> temperature = temperatureEvent(device, now), battery = batteryEvent(device, now);
                    temperature.put("deviceId", id);
                    battery.put("deviceId", id);
                    client.sendEvent("temperature", temperature);
                    client.sendEvent("battery", battery);
                }
            }
        }
        if (ack.isAckRequested()) {
            ack.sendAckData(data);
        }
    }

    /** Every few seconds each device reports its room temperature (with its relay) and battery, when changed. */
    private synchronized void reportReadings() {
        long now = System.currentTimeMillis();
        for (Device device : devices.values()) {
            if (room(device, now) != device.reportedRoom) {
                emit(device, "temperature", temperatureEvent(device, now));
            }
            if (battery(device, now) != device.reportedBattery) {
                emit(device, "battery", batteryEvent(device, now));
            }
        }
    }

    private Map<String, Object> temperatureEvent(Device device, long now) {
        updateRelay(device);
        device.reportedRoom = room(device, now);
        return map("temperature", device.reportedRoom, "relayStatus", device.relay ? 1 : 0);
    }

    private Map<String, Object> batteryEvent(Device device, long now) {
        device.reportedBattery = battery(device, now);
        return map("batteryLevel", device.reportedBattery);
    }

    private void emit(Device device, String event, Map<String, Object> payload) {
        payload.put("deviceId", device.id);
        socket.getRoomOperations(String.valueOf(device.id)).sendEvent(event, payload);
    }

    // ---------------------------------------------------------------- routing

    /** Answers one request, or null for a path the server does not have (HTTP 404). */
    private Object route(String method, String path, Map<String, String> q) {
        List<Long> ids = new ArrayList<>();
        StringBuilder shape = new StringBuilder();
        for (String segment : path.split("/")) {
            if (shape.length() > 0) {
                shape.append('/');
            }
            if (segment.matches("-?\\d+")) {
                ids.add(Long.parseLong(segment));
                shape.append('*');
            } else {
                shape.append(segment);
            }
        }
        String call = method + " " + shape;
        User me = PUBLIC.contains(call) ? null : me(q);
        long id = ids.isEmpty() ? 0 : ids.get(0);
        switch (call) {
            // users and sessions
            case "POST user": return register(q);
            case "POST user/connect": return connect(q);
            case "POST user/login/token": return loginToken(q);
            case "POST user/login": return login(users.get(key(text(q, "email"))), text(q, "password"));
            case "GET user/currencies": return datas(currencies());
            case "PUT user": return updateUser(me, q);
            case "PUT user/password": return updatePassword(me, q);
            case "PUT invited/*": return updateInvitation(id, q);
            case "POST user/password": return rememberPassword(q);
            case "PUT user/password/reset": return resetPassword(q);
            case "POST user/logout": sessions.remove(q.get("session")); return ok();
            case "GET user/houses": return datas(houses(me));
            case "PUT user/location": return updateLocation(me, q);
            // houses
            case "POST house/register": return registerHouse(me, q);
            case "GET house/*": return data(house(house(id)));
            case "PUT house/*": return data(house(updateHouse(house(id), q)));
            case "DELETE house/*": return deleteHouse(house(id));
            case "GET house/*/devices": return datas(devices(house(id)));
            case "GET house/*/weather": return data(weather(house(id)));
            case "GET house/*/weather/forecast": return datas(forecast(house(id), q));
            case "GET house/*/locations": return datas(locations(house(id)));
            case "POST house/invited": return invite(me, house(number(q, "house")), q);
            case "GET house/*/invited": return datas(invitations(house(id)));
            case "GET house/*/weatherstats": return datas(weatherStats(house(id), q));
            case "GET house/*/consumptionstats": return datas(consumptionStats(house(id), q));
            // budget
            case "GET house/*/cost": return data(cost(house(id)));
            case "GET house/*/deviceCost": return data(deviceCosts(house(id)));
            case "GET house/*/budgetMessage": return data(map("message", budgetMessage(house(id))));
            case "PUT house/*/budgetPaused": return pauseBudget(house(id), q);
            case "PUT house/*/cost": return changeGoal(house(id), q);
            case "PUT house/*/costConfig": return configureCost(house(id), q);
            case "GET house/rate/*": return data(rate(rate(id)));
            case "POST house/rate": return saveRate(new Rate(), q);
            case "PUT house/rate/*": return saveRate(rate(id), q);
            // profiles
            case "GET house/*/profiles": return datas(profiles(house(id)));
            case "GET house/profile/*": return data(profile(profile(id)));
            case "POST house/profile": return saveProfile(me, new Profile(), q);
            case "PUT house/profile/*": return saveProfile(me, profile(id), q);
            // schedules
            case "GET house/*/calendars": return datas(schedules(house(id)));
            case "POST house/calendar": return createSchedule(q);
            case "GET house/calendar/*": return data(schedule(schedule(id)));
            case "PUT house/calendar/*": schedule(id).name = text(q, "name"); return ok();
            case "DELETE house/calendar/*": return deleteSchedule(schedule(id));
            case "PUT house/calendar/*/updated": return scheduleUpdated(schedule(id));
            case "POST house/calendar/period": return savePeriod(new Period(), schedule(number(q, "calendar")).id, q);
            case "PUT house/calendar/period/*": return savePeriod(period(id), period(id).schedule, q);
            case "DELETE house/calendar/period/*": periods.remove(period(id).id); return ok();
            // devices
            case "POST device/register": return registerDevice(q);
            case "GET device/*": return data(devices.containsKey(id) ? device(device(id)) : gatewayDevice(id));
            case "DELETE device/*": devices.remove(device(id).id); return ok();
            case "GET device/*/state": return data(deviceStats(device(id)));
            case "PUT device/*/on": device(id).state = "on"; return changed(device(id), "mode");
            case "PUT device/*/off": device(id).state = "off"; return changed(device(id), "mode");
            case "PUT device/*/temperature": return setTemperature(device(id), q, "setpoint");
            case "PUT device/*/mode": return setTemperature(device(id), q, "setpoint", "mode");
            case "PUT device/*/calendar": return setCalendar(device(id), number(q, "calendar"));
            case "PUT device/*/profile": return applyProfile(device(id), number(q, "profile"));
            case "PUT device/*/name": device(id).name = text(q, "name"); return ok();
            case "PUT device/*/settings": return settings(device(id), q);
            case "PUT device/*/energy": device(id).energy = decimal(q, "energy"); return ok();
            case "PUT device/*/splittype": device(id).splitType = (int) number(q, "splitType"); return ok();
            case "PUT device/*/config/start": device(id).coolCommands = 0; return ok();
            case "PUT device/*/config/up": return learn(device(id), 0);
            case "PUT device/*/config/down": return learn(device(id), 1);
            case "PUT device/*/config/off": return learn(device(id), 2);
            case "PUT device/*/config/test": return relay(device(id), true);
            case "PUT device/*/config/switchoff": return relay(device(id), false);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- users

    private Object register(Map<String, String> q) {
        String email = text(q, "email");
        User user = users.get(key(email));
        // An invited e-mail already has a user without a password; registering completes it.
        if (user != null && user.password != null) {
            throw new Refusal(EMAIL_EXISTS);
        }
        if (user == null) {
            user = newUser(email);
        }
        user.password = text(q, "password");
        user.name = q.get("name");
        user.language = q.get("language");
        return ok();
    }

    private User newUser(String email) {
        User user = new User();
        user.id = nextId++;
        user.email = email;
        users.put(key(email), user);
        return user;
    }

    private Object login(User user, String password) {
        if (user == null) {
            throw new Refusal(UNKNOWN_EMAIL);
        }
        if (!password.equals(user.password)) {
            throw new Refusal(WRONG_PASSWORD);
        }
        String session = token();
        sessions.put(session, user);
        return data(map("email", user.email, "name", user.name, "surnames", user.surnames,
                "language", user.language, "currency", currency(user.currency), "distance", user.distance,
                "temperature", user.temperature, "city", user.city, "dateOfBirth", user.dateOfBirth,
                "newsletter", user.newsletter, "sessionToken", session));
    }

    private Object connect(Map<String, String> q) {
        User user = users.get(key(text(q, "email")));
        if (user == null) {
            throw new Refusal(UNKNOWN_EMAIL);
        }
        user.loginToken = token();
        return data(map("loginToken", user.loginToken));
    }

    private Object loginToken(Map<String, String> q) {
        String loginToken = text(q, "loginToken");
        for (User user : users.values()) {
            if (loginToken.equals(user.loginToken)) {
                Object answer = login(user, text(q, "password"));
                user.loginToken = null;
                return answer;
            }
        }
        throw new Refusal(UNKNOWN_EMAIL);
    }

    private static List<Object> currencies() {
        return Arrays.<Object>asList(currency(34), currency(1), currency(2));
    }

    private static Map<String, Object> currency(int id) {
        switch (id) {
            case 1: return map("id", 1, "name", "US dollar", "code", "USD", "symbol", "$");
            case 2: return map("id", 2, "name", "Pound sterling", "code", "GBP", "symbol", "\u00a3");
            case 34: return map("id", 34, "name", "Euro", "code", "EUR", "symbol", "\u20ac");
            default: return null;
        }
    }

    private Object updateUser(User me, Map<String, String> q) {
        String email = q.get("email");
        if (email != null && !key(email).equals(key(me.email))) {
            if (users.containsKey(key(email))) {
                throw new Refusal(EMAIL_EXISTS);
            }
            users.remove(key(me.email));
            me.email = email;
            users.put(key(email), me);
        }
        me.name = q.getOrDefault("name", me.name);
        me.surnames = q.getOrDefault("surnames", me.surnames);
        me.language = q.getOrDefault("language", me.language);
        me.distance = q.getOrDefault("distance", me.distance);
        me.temperature = q.getOrDefault("temperature", me.temperature);
        me.dateOfBirth = q.getOrDefault("dateOfBirth", me.dateOfBirth);
        me.city = q.getOrDefault("city", me.city);
        if (q.containsKey("currency")) {
            me.currency = Integer.parseInt(q.get("currency"));
        }
        if (q.containsKey("newsletter")) {
            me.newsletter = Boolean.parseBoolean(q.get("newsletter"));
        }
        return ok();
    }

    private Object updatePassword(User me, Map<String, String> q) {
        if (!text(q, "password").equals(me.password)) {
            throw new Refusal(WRONG_PASSWORD);
        }
        me.password = text(q, "newPassword");
        return ok();
    }

    private Object rememberPassword(Map<String, String> q) {
        User user = users.get(key(text(q, "email")));
        if (user == null) {
            throw new Refusal(UNKNOWN_EMAIL);
        }
        user.resetToken = token();
        mail(user.email, "resetPassword?user_resetToken=" + user.resetToken);
        return ok();
    }

    private Object resetPassword(Map<String, String> q) {
        String reset = text(q, "reset");
        for (User user : users.values()) {
            if (reset.equals(user.resetToken)) {
                user.password = text(q, "password");
                user.resetToken = null;
                return ok();
            }
        }
        throw new Refusal(UNEXPECTED);
    }

    private Object updateLocation(User me, Map<String, String> q) {
        me.latitude = decimal(q, "latitude");
        me.longitude = decimal(q, "longitude");
        me.locationTime = System.currentTimeMillis();
        return ok();
    }

    private void mail(String to, String link) {
        String mail = to + " " + link;
        mails.add(mail);
        System.out.println("mail to " + mail);
    }

    // ---------------------------------------------------------------- houses and invitations

    private Object registerHouse(User me, Map<String, String> q) {
        long serial = serial(text(q, "serialNumber"));
        if (gateway(serial) != null || devices.containsKey(serial)) {
            throw new Refusal(HOUSE_REGISTERED);
        }
        House house = new House();
        house.id = nextId++;
        house.owner = me.id;
        house.serial = serial;
        houses.put(house.id, house);
        return data(house(house));
    }

    private House updateHouse(House house, Map<String, String> q) {
        house.name = q.getOrDefault("name", house.name);
        house.address = q.getOrDefault("address", house.address);
        house.postalCode = q.getOrDefault("postalCode", house.postalCode);
        house.city = q.getOrDefault("city", house.city);
        house.country = q.getOrDefault("country", house.country);
        if (q.containsKey("latitude")) {
            house.latitude = decimal(q, "latitude");
            house.longitude = decimal(q, "longitude");
        }
        if (q.containsKey("geolocation")) {
            house.geolocation = "on".equals(q.get("geolocation"));
        }
        if (q.containsKey("radioGeolocation")) {
            house.radioGeolocation = (int) number(q, "radioGeolocation");
        }
        return house;
    }

    private Object deleteHouse(House house) {
        houses.remove(house.id);
        devices.values().removeIf(device -> device.house == house.id);
        profiles.values().removeIf(profile -> profile.house == house.id);
        for (Iterator<Schedule> it = schedules.values().iterator(); it.hasNext(); ) {
            Schedule schedule = it.next();
            if (schedule.house == house.id) {
                periods.values().removeIf(period -> period.schedule == schedule.id);
                it.remove();
            }
        }
        rates.values().removeIf(rate -> rate.house == house.id);
        invitations.values().removeIf(invitation -> invitation.house == house.id);
        return ok();
    }

    /** The houses a user owns or has accepted an invitation to. */
    private List<Object> houses(User me) {
        List<Object> list = new ArrayList<>();
        for (House house : houses.values()) {
            if (house.owner == me.id || member(house, me)) {
                list.add(house(house));
            }
        }
        return list;
    }

    private boolean member(House house, User user) {
        for (Invitation invitation : invitations.values()) {
            if (invitation.house == house.id && invitation.to == user.id && invitation.state == 1) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> house(House house) {
        return map("id", house.id, "name", house.name, "address", house.address, "postalCode", house.postalCode,
                "city", house.city, "country", house.country, "latitude", house.latitude,
                "longitude", house.longitude, "radioGeolocation", house.radioGeolocation,
                "geolocation", house.geolocation, "geolocationStatus", house.geolocation && house.radioGeolocation > 0);
    }

    private House gateway(long serial) {
        for (House house : houses.values()) {
            if (house.serial == serial) {
                return house;
            }
        }
        return null;
    }

    /** A gateway answers as a device under its serial number. */
    private Map<String, Object> gatewayDevice(long serial) {
        if (gateway(serial) == null) {
            throw new Refusal(UNKNOWN_DEVICE);
        }
        // Fixed values: a gateway here always answers as named "", on, relay off and connected,
        // whatever has been done to it, while a real gateway reports its own state.
        return map("id", serial, "name", "", "state", "on", "status", "off", "connected", true);
    }

    private Object invite(User me, House house, Map<String, String> q) {
        String email = text(q, "email");
        User invited = users.get(key(email));
        if (invited == null) {
            invited = newUser(email);
            invited.name = q.get("name");
        }
        Invitation invitation = new Invitation();
        invitation.id = nextId++;
        invitation.house = house.id;
        invitation.from = me.id;
        invitation.to = invited.id;
        invitation.name = q.get("name");
        invitation.token = token();
        invitation.date = format(System.currentTimeMillis());
        invitations.put(invitation.id, invitation);
        // A user without a password sets one through the reset token that comes with the link.
        String link = "invitation?invitation=" + invitation.id + "&invitationToken=" + invitation.token;
        if (invited.password == null) {
            invited.resetToken = token();
            link += "&resetToken=" + invited.resetToken;
        }
        mail(email, link + "&state=1");
        mail(email, link + "&state=2");
        return ok();
    }

    /** state 1 accepts, 2 declines, 3 removes; the session is the invitation's token or a user's. */
    private Object updateInvitation(long id, Map<String, String> q) {
        Invitation invitation = invitations.get(id);
        if (invitation == null) {
            throw new Refusal(UNEXPECTED);
        }
        String session = q.get("session");
        if (!invitation.token.equals(session)) {
            me(q);
        }
        invitation.state = (int) number(q, "state");
        return ok();
    }

    private List<Object> invitations(House house) {
        List<Object> list = new ArrayList<>();
        for (Invitation invitation : invitations.values()) {
            if (invitation.house == house.id) {
                User from = userById(invitation.from), to = userById(invitation.to);
                list.add(map("id", invitation.id, "house", invitation.house, "state", invitation.state,
                        "invitationDate", invitation.date,
                        "user", map("name", from.name, "surnames", from.surnames, "email", from.email),
                        "userInvited", map("name", to.name != null ? to.name : invitation.name,
                                "surnames", to.surnames, "email", to.email)));
            }
        }
        return list;
    }

    private User userById(long id) {
        for (User user : users.values()) {
            if (user.id == id) {
                return user;
            }
        }
        throw new Refusal(UNEXPECTED);
    }

    private List<Object> locations(House house) {
        List<Object> list = new ArrayList<>();
        for (User user : users.values()) {
            if (user.latitude != null && (house.owner == user.id || member(house, user))) {
                list.add(map("name", user.name, "surnames", user.surnames, "latitude", user.latitude,
                        "longitude", user.longitude, "locationTime", format(user.locationTime),
                        "distance", round(km(house.latitude, house.longitude, user.latitude, user.longitude), 1)));
            }
        }
        return list;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- devices

    private Object registerDevice(Map<String, String> q) {
        House house = house(number(q, "house"));
        long serial = serial(text(q, "serialNumber"));
        if (devices.containsKey(serial) || gateway(serial) != null) {
            throw new Refusal(DEVICE_REGISTERED);
        }
        Device device = new Device();
        device.id = serial;
        device.house = house.id;
        devices.put(device.id, device);
        updateRelay(device);
        return data(device(device));
    }

    private List<Object> devices(House house) {
        List<Object> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.house == house.id) {
                list.add(device(device));
            }
        }
        return list;
    }

    /**
     * Several fields here are not what a real thermostat reports: connected is always true, and
     * temperature and battery come from the clock, the serial number and the calibration, through
     * room() and battery(), not from a sensor.
     */
    private Map<String, Object> device(Device device) {
        Profile profile = profiles.get(device.profile);
        return map("id", device.id, "name", device.name, "state", device.state, "status", device.relay ? "on" : "off",
                "connected", true, "calibration", device.calibration, "hysteresis", device.hysteresis,
                "temperature", room(device, System.currentTimeMillis()), "setPoint", device.setPoint,
                "mode", device.mode, "splitType", device.splitType, "coolCommands", device.coolCommands,
                "profile", profile == null ? null : profile(profile), "calendar", calendarInfo(device),
                "battery", battery(device, System.currentTimeMillis()), "energy", device.energy, "relayStatus", device.relay);
    }

    private Object setTemperature(Device device, Map<String, String> q, String... events) {
        String mode = device.mode;
        device.mode = q.getOrDefault("mode", device.mode);
        device.setPoint = decimal(q, "temperature");
        changed(device, events);
        return useModeChanged(device, mode);
    }

    /** A device whose heat/cool mode a request has changed reports its use mode. */
    private Object useModeChanged(Device device, String before) {
        if (!device.mode.equals(before)) {
            Map<String, Object> profile = socketProfile(device);
            profile.put("useMode", device.mode);
            emit(device, "usemode", map("setpoint", device.setPoint, "relayStatus", device.relay ? 1 : 0,
                    "currentProfile", profile));
        }
        return ok();
    }

    private Object setCalendar(Device device, long calendar) {
        device.calendar = calendar == 0 ? 0 : schedule(calendar).id;
        applyCurrentPeriod(device);
        return changed(device, "mode");
    }

    private Object applyProfile(Device device, long profile) {
        device.profile = profile == 0 ? 0 : profile(profile).id;
        String mode = device.mode;
        Profile applied = profiles.get(device.profile);
        if (applied != null) {
            device.setPoint = applied.temperature;
            if (applied.mode != null && !applied.mode.isEmpty()) {
                device.mode = applied.mode;
            }
        }
        changed(device, "setpoint");
        return useModeChanged(device, mode);
    }

    private Object settings(Device device, Map<String, String> q) {
        device.calibration = decimal(q, "calibration");
        device.hysteresis = decimal(q, "hysteresis");
        return changed(device);
    }

    /** Learning a remote's button (0 up, 1 down, 2 off): the device reports the command learnt. */
    private Object learn(Device device, int commandId) {
        device.coolCommands |= 1 << commandId;
        emit(device, "command", map("commandId", commandId, "result", 0));
        return ok();
    }

    /** The device switches the air conditioner on (test) or off, and reports its relay. */
    private Object relay(Device device, boolean on) {
        device.relay = on;
        emit(device, "relay", map("relayStatus", on ? 1 : 0));
        return ok();
    }

    /** Emits what the device reports after a change, then its relay if that changed as well. */
    private Object changed(Device device, String... events) {
        boolean relayChanged = updateRelay(device);
        for (String event : events) {
            emit(device, event, "mode".equals(event) ? modeEvent(device) : setPointEvent(device));
        }
        if (relayChanged) {
            emit(device, "relay", map("relayStatus", device.relay ? 1 : 0));
        }
        return ok();
    }

    /** The relay is on while the device is on and the room has not reached the set point. */
    private boolean updateRelay(Device device) {
        double room = room(device, System.currentTimeMillis());
        boolean relay = "on".equals(device.state)
                && ("cool".equals(device.mode) ? room > device.setPoint : room < device.setPoint);
        boolean changed = relay != device.relay;
        device.relay = relay;
        return changed;
    }

    private Map<String, Object> setPointEvent(Device device) {
        return map("setpoint", device.setPoint, "relayStatus", device.relay ? 1 : 0, "useMode", device.mode,
                "profile", socketProfile(device));
    }

    private Map<String, Object> modeEvent(Device device) {
        Map<String, Object> calendar = calendarInfo(device);
        Object next = calendar == null ? null : calendar.get("nextCalendarPeriod");
        return map("mode", "off".equals(device.state) ? "off" : device.calendar != 0 ? "CALENDAR" : "MANUAL",
                "time", format(System.currentTimeMillis()), "relayStatus", device.relay ? 1 : 0,
                "currentProfile", socketProfile(device), "nextCalendarPeriod", next == null ? "" : next);
    }

    private Map<String, Object> socketProfile(Device device) {
        Profile profile = profiles.get(device.profile);
        if (profile == null) {
            return map("profileId", 0);
        }
        return map("profileId", profile.id, "name", profile.name, "setpoint", profile.temperature,
                "useMode", profile.mode, "temperature", profile.temperature);
    }

    private Map<String, Object> deviceStats(Device device) {
        long now = System.currentTimeMillis();
        double minutes = 0, energy = 0;
        for (double[] frame : onFrames(device, monthStart(now), now)) {
            minutes += frame[1];
            energy += frame[2];
        }
        return map("id", device.id, "name", device.name, "temperature", room(device, now),
                "outdoorTemperature", outdoor(now), "humidity", humidity(now), "outdoorHumidity", outdoorHumidity(now),
                "timeConsumption", (long) minutes, "energyConsumption", round(energy, 2));
    }

    // ---------------------------------------------------------------- profiles and schedules

    private List<Object> profiles(House house) {
        List<Object> list = new ArrayList<>();
        list.add(map("profileId", 0));
        for (Profile profile : profiles.values()) {
            if (profile.house == house.id) {
                list.add(profile(profile));
            }
        }
        return list;
    }

    private Map<String, Object> profile(Profile profile) {
        boolean active = false;
        for (Device device : devices.values()) {
            active |= device.profile == profile.id;
        }
        return map("profileId", profile.id, "user", profile.user, "name", profile.name,
                "temperature", profile.temperature, "mode", profile.mode, "color", profile.color, "active", active);
    }

    private Object saveProfile(User me, Profile profile, Map<String, String> q) {
        if (profile.id == 0) {
            profile.id = nextId++;
            profile.house = house(number(q, "house")).id;
            profile.user = me.id;
            profiles.put(profile.id, profile);
        }
        profile.name = q.getOrDefault("name", profile.name);
        profile.temperature = decimal(q, "temperature");
        profile.mode = q.getOrDefault("mode", profile.mode);
        profile.color = q.getOrDefault("color", profile.color);
        // Devices that use the profile take its new set point.
        for (Device device : devices.values()) {
            if (device.profile == profile.id && device.setPoint != profile.temperature) {
                applyProfile(device, profile.id);
            }
        }
        return ok();
    }

    private List<Object> schedules(House house) {
        List<Object> list = new ArrayList<>();
        list.add(map("id", 0, "periods", new ArrayList<>()));
        for (Schedule schedule : schedules.values()) {
            if (schedule.house == house.id) {
                list.add(schedule(schedule));
            }
        }
        return list;
    }

    private Map<String, Object> schedule(Schedule schedule) {
        List<Object> list = new ArrayList<>();
        for (Period period : periodsOf(schedule.id)) {
            Profile profile = profiles.get(period.profile);
            Map<String, Object> json = map("id", period.id, "startHour", period.startHour,
                    "startMin", period.startMin, "stopHour", period.stopHour, "stopMin", period.stopMin,
                    "profile", profile == null ? null : profile(profile));
            for (int day = 0; day < 7; day++) {
                json.put(DAYS[day], period.days[day]);
            }
            list.add(json);
        }
        return map("id", schedule.id, "name", schedule.name, "periods", list);
    }

    private List<Period> periodsOf(long schedule) {
        List<Period> list = new ArrayList<>();
        for (Period period : periods.values()) {
            if (period.schedule == schedule) {
                list.add(period);
            }
        }
        return list;
    }

    private Object createSchedule(Map<String, String> q) {
        Schedule schedule = new Schedule();
        schedule.id = nextId++;
        schedule.house = house(number(q, "house")).id;
        schedule.name = text(q, "name");
        schedules.put(schedule.id, schedule);
        return data(schedule(schedule));
    }

    private Object deleteSchedule(Schedule schedule) {
        schedules.remove(schedule.id);
        periods.values().removeIf(period -> period.schedule == schedule.id);
        for (Device device : devices.values()) {
            if (device.calendar == schedule.id) {
                setCalendar(device, 0);
            }
        }
        return ok();
    }

    private Object savePeriod(Period period, long schedule, Map<String, String> q) {
        if (period.id == 0) {
            period.id = nextId++;
            periods.put(period.id, period);
        }
        period.schedule = schedule;
        period.startHour = (int) number(q, "startHour");
        period.startMin = (int) number(q, "startMinute");
        period.stopHour = (int) number(q, "stopHour");
        period.stopMin = (int) number(q, "stopMinute");
        period.profile = number(q, "profile");
        for (int day = 0; day < 7; day++) {
            period.days[day] = "on".equals(q.get(DAYS[day]));
        }
        return ok();
    }

    /** The devices on a changed schedule take its current period and report the new schedule. */
    private Object scheduleUpdated(Schedule schedule) {
        for (Device device : devices.values()) {
            if (device.calendar == schedule.id) {
                applyCurrentPeriod(device);
                Object next = calendarInfo(device).get("nextCalendarPeriod");
                emit(device, "schedule", map("currentProfile", socketProfile(device),
                        "nextCalendarPeriod", next == null ? "" : next));
            }
        }
        return ok();
    }

    private void applyCurrentPeriod(Device device) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (Period period : periodsOf(device.calendar)) {
            if (period.days[weekday(now)] && period.startHour * 60 + period.startMin <= minute
                    && minute < period.stopHour * 60 + period.stopMin && profiles.containsKey(period.profile)) {
                applyProfile(device, period.profile);
            }
        }
    }

    /** The device's schedule and the start of its next period within a week. */
    private Map<String, Object> calendarInfo(Device device) {
        Schedule schedule = schedules.get(device.calendar);
        if (schedule == null) {
            return null;
        }
        Map<String, Object> info = map("id", schedule.id, "name", schedule.name, "mode", "CALENDAR");
        long now = System.currentTimeMillis(), next = Long.MAX_VALUE;
        for (Period period : periodsOf(schedule.id)) {
            for (int day = 0; day <= 7; day++) {
                Calendar start = Calendar.getInstance();
                start.add(Calendar.DAY_OF_MONTH, day);
                start.set(Calendar.HOUR_OF_DAY, period.startHour);
                start.set(Calendar.MINUTE, period.startMin);
                start.set(Calendar.SECOND, 0);
                if (period.days[weekday(start)] && start.getTimeInMillis() > now && start.getTimeInMillis() < next) {
                    next = start.getTimeInMillis();
                    Profile profile = profiles.get(period.profile);
                    info.put("nextCalendarPeriod", format(next));
                    info.put("profileId", period.profile);
                    info.put("temperature", profile == null ? null : profile.temperature);
                }
            }
        }
        return info;
    }

    /** 0 Monday ... 6 Sunday. */
    private static int weekday(Calendar calendar) {
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    // ---------------------------------------------------------------- budget

    private Object pauseBudget(House house, Map<String, String> q) {
        if (q.containsKey("budgetPaused")) {
            house.budgetPaused = Boolean.parseBoolean(q.get("budgetPaused"));
        }
        return ok();
    }

    private Object changeGoal(House house, Map<String, String> q) {
        if (q.containsKey("goalCost")) {
            house.goalCost = decimal(q, "goalCost");
        }
        if (q.containsKey("temperatureVariation")) {
            house.temperatureVariation = decimal(q, "temperatureVariation");
        }
        return ok();
    }

    private Object configureCost(House house, Map<String, String> q) {
        house.invoiceType = "weekly".equals(text(q, "invoiceType")) ? "1" : "2";
        house.invoiceDay = (int) number(q, "invoiceDay");
        house.rateType = "with-discrimination".equals(text(q, "rateType")) ? "1" : "2";
        return ok();
    }

    /** Rate periods travel as "v1-v2-...-" strings, one value per period. */
    private Object saveRate(Rate rate, Map<String, String> q) {
        House house = house(number(q, "house"));
        if (rate.id == 0) {
            rate.id = nextId++;
            rates.put(rate.id, rate);
        }
        rate.house = house.id;
        house.rateId = rate.id;
        int count = (int) number(q, "periods");
        String[] cost = text(q, "cost").split("-"), startHour = text(q, "startHour").split("-"),
                startMinute = text(q, "startMinute").split("-"), stopHour = text(q, "stopHour").split("-"),
                stopMinute = text(q, "stopMinute").split("-");
        rate.periods = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rate.periods.add(map("id", nextId++, "cost", Double.parseDouble(cost[i]),
                    "startHour", Integer.parseInt(startHour[i]), "startMinute", Integer.parseInt(startMinute[i]),
                    "stopHour", Integer.parseInt(stopHour[i]), "stopMinute", Integer.parseInt(stopMinute[i])));
        }
        return ok();
    }

    private static Map<String, Object> rate(Rate rate) {
        return map("id", rate.id, "periods", rate.periods);
    }

    /** The price per kWh at a time of day, from the house's rate; 0 without a rate. */
    private double price(House house, long time) {
        Rate rate = house.rateId == null ? null : rates.get(house.rateId);
        if (rate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            for (Map<String, Object> period : rate.periods) {
                int start = (Integer) period.get("startHour") * 60 + (Integer) period.get("startMinute");
                int stop = (Integer) period.get("stopHour") * 60 + (Integer) period.get("stopMinute");
                if (start <= minute && minute <= stop) {
                    return (Double) period.get("cost");
                }
            }
        }
        return 0;
    }

    private double deviceCost(House house, Device device, long from, long to) {
        double cost = 0;
        for (double[] frame : onFrames(device, from, to)) {
            cost += frame[2] * price(house, (long) frame[0]);
        }
        return cost;
    }

    /** Start of the current billing period: the invoice day of the month, or weekday 1 Monday ... 7 Sunday. */
    private static long billingStart(House house, long now) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(dayStart(now));
        if ("1".equals(house.invoiceType)) {
            while (weekday(start) != Math.floorMod(house.invoiceDay - 1, 7)) {
                start.add(Calendar.DAY_OF_MONTH, -1);
            }
        } else if (house.invoiceType != null) {
            if (start.get(Calendar.DAY_OF_MONTH) < house.invoiceDay) {
                start.add(Calendar.MONTH, -1);
            }
            start.set(Calendar.DAY_OF_MONTH, Math.min(house.invoiceDay, start.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            return monthStart(now);
        }
        return start.getTimeInMillis();
    }

    private static long billingEnd(House house, long start) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(start);
        end.add("1".equals(house.invoiceType) ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, 1);
        return end.getTimeInMillis();
    }

    /** What the whole billing period costs at the pace so far, for a set-point variation. */
    private double projectedCost(House house, double variation) {
        long now = System.currentTimeMillis(), start = billingStart(house, now);
        double current = 0;
        for (Device device : devices.values()) {
            if (device.house == house.id) {
                current += deviceCost(house, device, start, now);
            }
        }
        // Each degree of set point changes the consumption by some 7 %.
        return current * (billingEnd(house, start) - start) / Math.max(now - start, HOUR) * (1 + 0.07 * variation);
    }

    private Map<String, Object> cost(House house) {
        long now = System.currentTimeMillis(), start = billingStart(house, now);
        double current = 0;
        for (Device device : devices.values()) {
            if (device.house == house.id) {
                current += deviceCost(house, device, start, now);
            }
        }
        double expected = projectedCost(house, house.temperatureVariation);
        List<Object> simulations = new ArrayList<>();
        for (int variation = -2; variation <= 2; variation++) {
            simulations.add(map("id", variation + 3, "temperatureVariation", (double) variation,
                    "moneyCost", round(projectedCost(house, variation), 2)));
        }
        boolean configured = house.invoiceType != null && house.rateId != null;
        return map("id", house.id, "name", house.name, "currentCost", round(current, 2),
                "expectedCost", round(expected, 2),
                "goalCost", house.goalCost != null ? house.goalCost : round(expected, 2),
                "invoiceType", house.invoiceType, "invoiceDay", house.invoiceDay, "rateType", house.rateType,
                "rate", house.rateId, "infoCost", configured ? 100 : 0,
                "temperatureVariation", house.temperatureVariation, "budgetPaused", house.budgetPaused,
                "message", budgetMessage(house), "simulations", simulations);
    }

    private Map<String, Object> deviceCosts(House house) {
        long now = System.currentTimeMillis(), start = billingStart(house, now);
        double total = 0;
        List<Object> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.house == house.id) {
                double cost = deviceCost(house, device, start, now);
                total += cost;
                list.add(map("name", device.name, "currentCost", round(cost, 2)));
            }
        }
        return map("currentCost", round(total, 2), "devices", list);
    }

    /** 0 none (no budget, or paused); 1 to 5 from well under to well over the goal. */
    private int budgetMessage(House house) {
        if (house.invoiceType == null || house.rateId == null || house.budgetPaused) {
            return 0;
        }
        double expected = projectedCost(house, house.temperatureVariation);
        double ratio = expected / (house.goalCost != null && house.goalCost > 0 ? house.goalCost : Math.max(expected, 0.01));
        return ratio <= 0.9 ? 1 : ratio <= 1 ? 2 : ratio <= 1.1 ? 3 : ratio <= 1.25 ? 4 : 5;
    }

    // ---------------------------------------------------------------- made-up measurements

    /** Fraction of the local day, 0 at midnight, shifted so that the sine peaks at 15:00. */
    private static double wave(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        double day = (calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60.0) / 24;
        return Math.sin(2 * Math.PI * (day - 0.375));
    }

    private static double room(Device device, long time) {
        return round(20.5 + wave(time) + (device.id % 3) * 0.3 + device.calibration, 1);
    }

    private static double outdoor(long time) {
        return round(12 + 6 * wave(time) + dayOffset(time), 1);
    }

    private static double humidity(long time) {
        return round(50 - 8 * wave(time), 1);
    }

    private static double outdoorHumidity(long time) {
        return round(65 - 15 * wave(time), 1);
    }

    /** New batteries (90 to 99) when registered, one point less every ten minutes, new again at 10. */
    private static int battery(Device device, long time) {
        int full = 90 + (int) (device.id % 10);
        return full - (int) ((time - device.registered) / (HOUR / 6) % (full - 10));
    }

    /** A day-to-day change of -2 to +2 degrees, the same all day. */
    private static int dayOffset(long time) {
        return (int) (((dayStart(time) / DAY) * 7) % 5) - 2;
    }

    private static String icon(long time) {
        int rain = rain(time);
        return rain >= 60 ? "rain" : rain >= 30 ? "partly-cloudy-day" : "clear-day";
    }

    private static int rain(long time) {
        return (int) (((dayStart(time) / DAY) * 37) % 10) * 10;
    }

    /**
     * The house argument is ignored, so every house gets the same weather however far apart they
     * are, while a real weather service answers for the house's coordinates.
     */
    private static Map<String, Object> weather(House house) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return map("temperature", outdoor(now), "time", format(now),
                "iconId", hour >= 7 && hour < 21 ? icon(now) : "clear-night");
    }

    /** One forecast per day for a week from the start date. */
    private static List<Object> forecast(House house, Map<String, String> q) {
        long day = dayStart(q.containsKey("startDate") ? parse(q.get("startDate")) : System.currentTimeMillis());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 7; i++, day = nextDay(day)) {
            list.add(map("time", format(day), "minTemperature", outdoor(day + 6 * HOUR),
                    "maxTemperature", outdoor(day + 15 * HOUR), "rain", rain(day), "iconId", icon(day)));
        }
        return list;
    }

    /** The periods a device ran between two times: {start millis, minutes, kWh}, two a day. */
    private static List<double[]> onFrames(Device device, long from, long to) {
        List<double[]> frames = new ArrayList<>();
        double power = device.energy > 0 ? device.energy : 1;
        for (long day = dayStart(from); day < to; day = nextDay(day)) {
            long[][] runs = {{day + 7 * HOUR, 30 + device.id % 4 * 10}, {day + 19 * HOUR, 90 - device.id % 3 * 15}};
            for (long[] run : runs) {
                if (run[0] >= from && run[0] < to) {
                    frames.add(new double[]{run[0], run[1], round(power * run[1] / 60, 2)});
                }
            }
        }
        return frames;
    }

    private List<Object> weatherStats(House house, Map<String, String> q) {
        long from = parse(text(q, "startDate")), to = Math.min(parse(text(q, "endDate")), System.currentTimeMillis());
        long step = step(q.get("groupBy"));
        List<Object> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.house == house.id) {
                List<Object> stats = new ArrayList<>();
                for (long time = from; time < to; time += step) {
                    stats.add(map("temperature", room(device, time), "temperatureOutdoor", outdoor(time),
                            "humidity", humidity(time), "humidityOutdoor", outdoorHumidity(time), "time", format(time)));
                }
                list.add(map("id", device.id, "deviceName", device.name, "weatherStats", stats));
            }
        }
        if (list.isEmpty() || from >= to) {
            throw new Refusal(EMPTY_STATS);
        }
        return list;
    }

    private static long step(String groupBy) {
        switch (groupBy == null ? "hourly" : groupBy) {
            case "daily": return DAY;
            case "weekly": return 7 * DAY;
            case "monthly": return 30 * DAY;
            case "yearly": return 365 * DAY;
            default: return HOUR;
        }
    }

    private List<Object> consumptionStats(House house, Map<String, String> q) {
        long from = parse(text(q, "startDate")), to = Math.min(parse(text(q, "endDate")), System.currentTimeMillis());
        List<Object> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.house == house.id) {
                List<Object> stats = new ArrayList<>();
                double minutes = 0;
                for (double[] frame : onFrames(device, from, to)) {
                    minutes += frame[1];
                    stats.add(map("startTime", format((long) frame[0]), "timeConsumption", frame[1],
                            "energyConsumption", frame[2]));
                }
                list.add(map("id", device.id, "name", device.name, "timeConsumption", minutes,
                        "consumptionStats", stats));
            }
        }
        if (list.isEmpty() || from >= to) {
            throw new Refusal(EMPTY_STATS);
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    private User me(Map<String, String> q) {
        User user = sessions.get(q.get("session"));
        if (user == null) {
            throw new Refusal(UNKNOWN_SESSION);
        }
        return user;
    }

    private House house(long id) {
        House house = houses.get(id);
        if (house == null) {
            throw new Refusal(UNKNOWN_HOUSE);
        }
        return house;
    }

    private Device device(long id) {
        Device device = devices.get(id);
        if (device == null) {
            throw new Refusal(UNKNOWN_DEVICE);
        }
        return device;
    }

    private Profile profile(long id) {
        return found(profiles.get(id));
    }

    private Schedule schedule(long id) {
        return found(schedules.get(id));
    }

    private Period period(long id) {
        return found(periods.get(id));
    }

    private Rate rate(long id) {
        return found(rates.get(id));
    }

    private static <T> T found(T value) {
        if (value == null) {
            throw new Refusal(UNEXPECTED);
        }
        return value;
    }

    /** Serial numbers are numbers; the app loads a gateway as the device of that number. */
    private static long serial(String serial) {
        try {
            return Long.parseLong(serial.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(INVALID_SERIAL);
        }
    }

    private static String text(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal(MANDATORY_FIELDS);
        }
        return value;
    }

    private static long number(Map<String, String> q, String name) {
        return Long.parseLong(text(q, name));
    }

    private static double decimal(Map<String, String> q, String name) {
        return Double.parseDouble(text(q, name));
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String format(long time) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(new Date(time));
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).parse(date).getTime();
        } catch (ParseException e) {
            throw new Refusal(UNEXPECTED);
        }
    }

    private static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long nextDay(long dayStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    private static long monthStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    private static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }

    /** A JSON object from name/value pairs; null values are left out. */
    private static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                map.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return map;
    }

    private static Map<String, Object> ok() {
        return map("result", 200);
    }

    private static Map<String, Object> data(Object data) {
        return map("result", 200, "data", data);
    }

    private static Map<String, Object> datas(List<Object> datas) {
        return map("result", 200, "datas", datas);
    }

    private static Map<String, Object> refusal(int error) {
        return map("result", 400, "error", error);
    }
}
