/*
 * Converts between the server's transport objects and the app's Evmeza models, mostly from server
 * to app, plus a few outgoing requests and query strings. Single-object mappers return null for
 * null input and otherwise copy fields into a new model. List mappers call the single-object
 * mapper once per element, and nested objects go through this class's own mappers, for example
 * device to profile and calendar, or schedule to periods to profile. The only shared state is one
 * static date formatter, which both date methods lock before use. Small codes are translated along
 * the way: unit strings become 1 or 2, weekday flags become day numbers 1 to 7, and consumption
 * times become milliseconds.
 */
package com.evmeza.cool.domain.mapper.server;

import android.location.Address;
import android.text.TextUtils;

import com.evmeza.cool.data.logic.EvmezaCalendarInfoData;
import com.evmeza.cool.data.logic.EvmezaConsumptionStat;
import com.evmeza.cool.data.logic.EvmezaDeviceCost;
import com.evmeza.cool.data.logic.EvmezaDeviceCosts;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.data.logic.EvmezaDeviceStatsData;
import com.evmeza.cool.data.logic.EvmezaHouseConsumptionStats;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaHouseInvitationData;
import com.evmeza.cool.data.logic.EvmezaHouseMyBudgetMessage;
import com.evmeza.cool.data.logic.EvmezaHouseUserLocationData;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherData;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherForecast;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherStats;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.data.logic.EvmezaLocationData;
import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;
import com.evmeza.cool.data.logic.EvmezaPeriodData;
import com.evmeza.cool.data.logic.EvmezaRateData;
import com.evmeza.cool.data.logic.EvmezaRatePeriodData;
import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.data.logic.EvmezaSimulationData;
import com.evmeza.cool.data.logic.EvmezaUserConnectData;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.data.logic.EvmezaWeatherStat;
import com.evmeza.core.data.ServerConnectData;
import com.evmeza.core.data.ServerConsumptionStats;
import com.evmeza.core.data.ServerDeviceCalendarInfo;
import com.evmeza.core.data.ServerDeviceCost;
import com.evmeza.core.data.ServerDeviceCosts;
import com.evmeza.core.data.ServerDeviceData;
import com.evmeza.core.data.ServerDeviceProfileData;
import com.evmeza.core.data.ServerDeviceStatsData;
import com.evmeza.core.data.ServerHouseConsumptionStats;
import com.evmeza.core.data.ServerHouseData;
import com.evmeza.core.data.ServerHouseInvitationData;
import com.evmeza.core.data.ServerHouseUserLocationData;
import com.evmeza.core.data.ServerHouseWeatherData;
import com.evmeza.core.data.ServerHouseWeatherForecastData;
import com.evmeza.core.data.ServerHouseWeatherStats;
import com.evmeza.core.data.ServerItemData;
import com.evmeza.core.data.ServerLoginData;
import com.evmeza.core.data.ServerMyBudgetCostData;
import com.evmeza.core.data.ServerMyBudgetMessage;
import com.evmeza.core.data.ServerPeriodData;
import com.evmeza.core.data.ServerRate;
import com.evmeza.core.data.ServerRatePeriod;
import com.evmeza.core.data.ServerScheduleData;
import com.evmeza.core.data.ServerSimulationData;
import com.evmeza.core.data.ServerWeatherStats;
import com.evmeza.core.data.request.ServerHouseUpdateRequest;
import com.evmeza.core.data.request.ServerSchedulePeriodRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and one static formatter, so callers use it without creating an
 * instance.
 */
public class ServerMapper {

    /**
     * One formatter is shared by mapToEvmezaDate and mapFromEvmezaDate. SimpleDateFormat keeps
     * mutable parse state, so each use is wrapped in a synchronized block on this object.
     */
    private static final SimpleDateFormat mSimpleDateFormat;

    static {
        // The pattern has no zone field, so text is read and written in the JVM default time zone.
        // Locale.US keeps digit parsing independent of the device locale.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }

    /**
     * Turns server date text into epoch milliseconds. It returns null for null or empty text and
     * for text that does not parse, because any exception is swallowed. Callers must therefore
     * accept a null Long.
     */
    public static Long mapToEvmezaDate(String serverDate) {
        Long retValue = null;
        if (!TextUtils.isEmpty(serverDate)) {
            try {
                // Without this lock, concurrent callers could corrupt the shared formatter's
                // internal calendar and get wrong dates.
                synchronized (mSimpleDateFormat) {
                    // DateFormat.parse(String) only needs the start of the text to match the
                    // pattern. Extra characters after the seconds, such as fractional seconds or a
                    // zone suffix, are ignored rather than rejected.
                    retValue = mSimpleDateFormat.parse(serverDate).getTime();
                }
            } catch (Exception ignored) {}
        }
        return retValue;
    }

    /**
     * Reverse of mapToEvmezaDate, and it uses the same lock. A null date makes format throw, and
     * the catch turns that into a null result.
     */
    public static String mapFromEvmezaDate(Date evmezaDate) {
        String retValue = null;
        try {
            synchronized (mSimpleDateFormat) {
                retValue = mSimpleDateFormat.format(evmezaDate);
            }
        } catch (Exception ignored) {}
        return retValue;
    }

    /**
     * Returns 1 only when the text equals "km", ignoring case. Null, empty, "miles" or anything
     * else gives 2, which is why mapFromEvmezaDistance treats every value other than 1 as miles.
     */
    public static int mapToEvmezaDistance(String serverDistance) {
        return !TextUtils.isEmpty(serverDistance) &&
                serverDistance.equalsIgnoreCase("km") ? 1 : 2;
    }

    /**
     * Any value other than 1 is sent as "miles", so the mapping is the reverse of
     * mapToEvmezaDistance.
     */
    public static String mapFromEvmezaDistance(int evmezaDistance) {
        return evmezaDistance == 1 ? "km" : "miles";
    }

    /**
     * Same scheme as the distance mapping. Only the exact "ºC" literal, ignoring case, gives 1.
     * Null, empty or any other text gives 2.
     */
    public static int mapToEvmezaTemperature(String serverTemp) {
        return !TextUtils.isEmpty(serverTemp) &&
                serverTemp.equalsIgnoreCase("ºC") ? 1 : 2;
    }

    /**
     * Any code other than 1, including 0 or negatives, is sent as "ºF", so a round trip through
     * both methods always ends with one of the two literals.
     */
    public static String mapFromEvmezaTemperature(int evmezaTemperature) {
        return evmezaTemperature == 1 ? "ºC" : "ºF";
    }

    /**
     * Copies only the login token. A null input gives a null result instead of an empty object.
     */
    public static EvmezaUserConnectData mapToEvmezaUserConnectData(ServerConnectData serverConnectData) {
        EvmezaUserConnectData retValue = null;
        if (serverConnectData != null) {
            retValue = new EvmezaUserConnectData();
            retValue.setLoginToken(serverConnectData.getLoginToken());
        }
        return retValue;
    }

    /**
     * Builds the user profile from login data. Currency, distance, temperature and date of birth
     * pass through this class's converters, and the other fields are copied as they are.
     */
    public static EvmezaUserProfileData mapToEvmezaLoginData(ServerLoginData serverLoginData) {
        EvmezaUserProfileData retValue = null;
        if (serverLoginData != null) {
            retValue = new EvmezaUserProfileData();
            retValue.setEmail(serverLoginData.getEmail());
            retValue.setName(serverLoginData.getName());
            retValue.setSurnames(serverLoginData.getSurnames());
            retValue.setLanguage(serverLoginData.getLanguage());
            retValue.setNumberFormat(serverLoginData.getNumberFormat());
            // The currency goes through mapToEvmezaCurrency, so a missing server currency leaves
            // the profile's currency null.
            retValue.setCurrency(mapToEvmezaCurrency(serverLoginData.getCurrency()));
            retValue.setDateFormat(serverLoginData.getDateFormat());
            retValue.setHourFormat(serverLoginData.getHourFormat());
            retValue.setFirstDayWeek(serverLoginData.getFirstDayWeek());
            // Distance and temperature are stored as the 1-or-2 codes from the mappers above,
            // never as the server strings.
            retValue.setDistance(mapToEvmezaDistance(serverLoginData.getDistance()));
            retValue.setTemperature(mapToEvmezaTemperature(serverLoginData.getTemperature()));
            retValue.setCity(serverLoginData.getCity());
            // An empty or unparsable birth date becomes null, not an exception.
            retValue.setDateOfBirth(mapToEvmezaDate(serverLoginData.getDateOfBirth()));
            retValue.setNewsletter(serverLoginData.isNewsletter());
            retValue.setSessionToken(serverLoginData.getSessionToken());
        }
        return retValue;
    }

    /**
     * A null list gives null and an empty list gives an empty list. Null elements map to null
     * entries and are kept, so the output is the same size as the input.
     */
    public static List<EvmezaHouseData> mapToEvmezaHousesData(List<ServerHouseData> serverHouses) {
        List<EvmezaHouseData> retValue = null;
        if (serverHouses != null) {
            retValue = new ArrayList<>();
            for (ServerHouseData serverHouseData : serverHouses) {
                retValue.add(mapToEvmezaHouseData(serverHouseData));
            }
        }
        return retValue;
    }

    /**
     * The server house has a flat layout, and here its address fields are grouped into a separate
     * location object on the model.
     */
    public static EvmezaHouseData mapToEvmezaHouseData(ServerHouseData serverHouse) {
        EvmezaHouseData retValue = null;
        if (serverHouse != null) {
            retValue = new EvmezaHouseData();
            retValue.setId(serverHouse.getId());
            retValue.setName(serverHouse.getName());

            // A location object is always attached, even when every server address field is null.
            // Code reading the model can therefore call getLocation() without a null check.
            EvmezaLocationData location = new EvmezaLocationData();
            retValue.setLocation(location);
            location.setCity(serverHouse.getCity());
            location.setAddress(serverHouse.getAddress());
            location.setPostalCode(serverHouse.getPostalCode());
            location.setCountry(serverHouse.getCountry());
            location.setLatitude(serverHouse.getLatitude());
            location.setLongitude(serverHouse.getLongitude());

            retValue.setRadioGeolocation(serverHouse.getRadioGeolocation());
            retValue.setGeolocation(serverHouse.hasGeolocation());
            retValue.setGeolocationStatus(serverHouse.hasGeolocationStatus());
        }
        return retValue;
    }

    /**
     * Builds a location from an Android geocoder Address. The address must not be null, because it
     * is dereferenced at once. Unlike the server mappers, this one always returns a new object.
     */
    public static EvmezaLocationData mapFromAddress(Address address) {
        EvmezaLocationData evmezaLocation = new EvmezaLocationData();

        evmezaLocation.setPostalCode(address.getPostalCode());
        evmezaLocation.setCountry(address.getCountryName());

        StringBuilder sb = new StringBuilder();
        // Address returns -1 here when it has no address lines. The loop then does not run and the
        // joined address becomes an empty string.
        int listSize = address.getMaxAddressLineIndex();
        for (int i = 0; i <= listSize; ++i) {
            // Every line is followed by a space, so two lines "A" and "B" build "A B " before
            // trim() removes the trailing space.
            sb.append(address.getAddressLine(i)).append(' ');
        }
        evmezaLocation.setAddress(sb.toString().trim());

        evmezaLocation.setCity(address.getLocality());

        // Android's Address throws IllegalStateException from getLatitude and getLongitude when no
        // coordinates were assigned. The caller must pass an address that has them.
        evmezaLocation.setLongitude(address.getLongitude());
        evmezaLocation.setLatitude(address.getLatitude());

        return evmezaLocation;
    }

    /**
     * Null-list and null-element handling match mapToEvmezaHousesData: null elements give null
     * entries that stay in the list.
     */
    public static List<EvmezaDeviceData> mapToEvmezaDevicesData(List<ServerDeviceData> serverDevices) {
        List<EvmezaDeviceData> retValue = null;
        if (serverDevices != null) {
            retValue = new ArrayList<>();
            for (ServerDeviceData deviceData : serverDevices) {
                retValue.add(mapToEvmezaDeviceData(deviceData));
            }
        }
        return retValue;
    }

    /**
     * Copies device fields one for one. Profile and calendar are mapped through their own mappers,
     * so either may be null on the result.
     */
    public static EvmezaDeviceData mapToEvmezaDeviceData(ServerDeviceData serverDevice) {
        EvmezaDeviceData retValue = null;
        if (serverDevice != null) {
            retValue = new EvmezaDeviceData();
            retValue.setId(serverDevice.getId());
            retValue.setName(serverDevice.getName());
            retValue.setState(serverDevice.getState());
            retValue.setStatus(serverDevice.getStatus());

            retValue.setConnected(serverDevice.isConnected());
            retValue.setCalibration(serverDevice.getCalibration());
            retValue.setHysteresis(serverDevice.getHysteresis());
            retValue.setTemperature(serverDevice.getTemperature());
            retValue.setMode(serverDevice.getMode());
            retValue.setSplitType(serverDevice.getSplitType());
            retValue.setCoolCommands(serverDevice.getCoolCommands());
            retValue.setSetPoint(serverDevice.getSetPoint());

            // A device without a server profile or calendar gets null for that part, not an empty
            // object.
            retValue.setProfile(mapToEvmezaDeviceProfile(serverDevice.getProfile()));
            retValue.setCalendar(mapToEvmezaCalendarInfoData(serverDevice.getCalendar()));

            retValue.setBattery(serverDevice.getBattery());
            retValue.setEnergy(serverDevice.getEnergy());
            retValue.setRelayStatus(serverDevice.isRelayStatus());
        }
        return retValue;
    }
    /**
     * Keeps one entry per server forecast, null included, in the same order.
     */
    public static List<EvmezaHouseWeatherForecast> mapToEvmezaHouseWeatherForecasts(List<ServerHouseWeatherForecastData> forecasts) {
        List<EvmezaHouseWeatherForecast> retValue = null;
        if (forecasts != null) {
            retValue = new ArrayList<>();
            for (ServerHouseWeatherForecastData forecastData : forecasts) {
                retValue.add(mapToEvmezaHouseWeatherForecast(forecastData));
            }
        }
        return retValue;
    }

    /**
     * Only the time is converted, through mapToEvmezaDate, so an unparsable time becomes a null
     * Long while the other fields still copy.
     */
    public static EvmezaHouseWeatherForecast mapToEvmezaHouseWeatherForecast(ServerHouseWeatherForecastData forecastData) {
        EvmezaHouseWeatherForecast retValue = null;
        if (forecastData != null) {
            retValue = new EvmezaHouseWeatherForecast();
            retValue.setMaxTemperature(forecastData.getMaxTemperature());
            retValue.setMinTemperature(forecastData.getMinTemperature());
            retValue.setRain(forecastData.getRain());
            retValue.setTime(mapToEvmezaDate(forecastData.getTime()));
            retValue.setIconId(forecastData.getIconId());
        }
        return retValue;
    }

    /**
     * Used for profile lists, and its single-item mapper is reused by devices and schedule
     * periods.
     */
    public static List<EvmezaDeviceProfileData> mapToEvmezaDeviceProfiles(List<ServerDeviceProfileData> deviceProfiles) {
        List<EvmezaDeviceProfileData> retValue = null;
        if (deviceProfiles != null) {
            retValue = new ArrayList<>();
            for (ServerDeviceProfileData deviceProfile : deviceProfiles) {
                retValue.add(mapToEvmezaDeviceProfile(deviceProfile));
            }
        }
        return retValue;
    }

    /**
     * Straight field copy. Both the profile id and the active flag come from the server object
     * unchanged.
     */
    public static EvmezaDeviceProfileData mapToEvmezaDeviceProfile(ServerDeviceProfileData deviceProfile) {
        EvmezaDeviceProfileData retValue = null;
        if (deviceProfile != null) {
            retValue = new EvmezaDeviceProfileData();
            retValue.setUser(deviceProfile.getUser());
            retValue.setProfileId(deviceProfile.getProfileId());
            retValue.setName(deviceProfile.getName());
            retValue.setTemperature(deviceProfile.getTemperature());
            retValue.setMode(deviceProfile.getMode());
            retValue.setColor(deviceProfile.getColor());
            retValue.setDevice(deviceProfile.getDevice());
            retValue.setActive(deviceProfile.isActive());
        }
        return retValue;
    }

    /**
     * Copies calendar info. Only nextCalendarPeriod is parsed as a date, while stopCalendarPeriod
     * and noCalendarLimit are copied as they are.
     */
    public static EvmezaCalendarInfoData mapToEvmezaCalendarInfoData(ServerDeviceCalendarInfo calendarInfo) {
        EvmezaCalendarInfoData retValue = null;
        if (calendarInfo != null) {
            retValue = new EvmezaCalendarInfoData();
            retValue.setTemperature(calendarInfo.getTemperature());
            retValue.setStopCalendarPeriod(calendarInfo.getStopCalendarPeriod());
            // Becomes epoch milliseconds or null, depending on whether the text parses with the
            // shared pattern.
            retValue.setNextCalendarPeriod(mapToEvmezaDate(calendarInfo.getNextCalendarPeriod()));
            retValue.setNoCalendarLimit(calendarInfo.getNoCalendarLimit());
            retValue.setId(calendarInfo.getId());
            retValue.setName(calendarInfo.getName());
            retValue.setMode(calendarInfo.getMode());
            retValue.setProfileId(calendarInfo.getProfileId());
        }
        return retValue;
    }

    /**
     * Neither evmezaHouseData nor its location may be null, since both are dereferenced without a
     * check. The house id and geolocation status are not copied into the request.
     */
    public static ServerHouseUpdateRequest mapToHouseUpdateRequest(EvmezaHouseData evmezaHouseData) {
        // A new request is built on every call, and only the fields listed below are set on it.
        ServerHouseUpdateRequest serverHouseUpdateRequest = new ServerHouseUpdateRequest();

        // Name, coordinates and address come from the model's nested location, the reverse of the
        // grouping done in mapToEvmezaHouseData.
        EvmezaLocationData location = evmezaHouseData.getLocation();
        serverHouseUpdateRequest.setName(evmezaHouseData.getName());
        serverHouseUpdateRequest.setPostalCode(location.getPostalCode());
        serverHouseUpdateRequest.setAddress(location.getAddress());
        serverHouseUpdateRequest.setCity(location.getCity());
        serverHouseUpdateRequest.setCountry(location.getCountry());
        serverHouseUpdateRequest.setLatitude(location.getLatitude());
        serverHouseUpdateRequest.setLongitude(location.getLongitude());
        serverHouseUpdateRequest.setRadioGeolocation(evmezaHouseData.getRadioGeolocation());
        serverHouseUpdateRequest.setGeolocation(evmezaHouseData.hasGeolocation());

        return serverHouseUpdateRequest;
    }

    /**
     * Copies current weather. A null server object gives null.
     */
    public static EvmezaHouseWeatherData mapToEvmezaHouseWeather(ServerHouseWeatherData serverHouseWeather) {
        EvmezaHouseWeatherData retValue = null;
        if (serverHouseWeather != null) {
            retValue = new EvmezaHouseWeatherData();
            retValue.setTemperature(serverHouseWeather.getTemperature());
            retValue.setIconId(serverHouseWeather.getIconId());
            // The time is copied without mapToEvmezaDate, unlike forecast and stats times.
            retValue.setTime(serverHouseWeather.getTime());
        }
        return retValue;
    }

    /**
     * Keeps null entries for null server schedules, unlike the period list inside each schedule,
     * which drops them.
     */
    public static List<EvmezaScheduleData> mapToEvmezaSchedulesData(List<ServerScheduleData> serverSchedules) {
        List<EvmezaScheduleData> retValue = null;
        if (serverSchedules != null) {
            retValue = new ArrayList<>();
            for (ServerScheduleData scheduleData : serverSchedules) {
                retValue.add(mapToEvmezaScheduleData(scheduleData));
            }
        }
        return retValue;
    }

    /**
     * Id and name are copied, and the periods are converted by the private list mapper below.
     */
    public static EvmezaScheduleData mapToEvmezaScheduleData(ServerScheduleData serverSchedule) {
        EvmezaScheduleData retValue = null;
        if (serverSchedule != null) {
            retValue = new EvmezaScheduleData();
            retValue.setId(serverSchedule.getId());
            retValue.setName(serverSchedule.getName());

            // A null period list stays null. Otherwise null periods are left out, so the model's
            // list can be shorter than the server's.
            retValue.setPeriods(mapToEvmezaPeriodData(serverSchedule.getPeriods()));
        }
        return retValue;
    }

    /**
     * Filters out null results. The single-period mapper returns null only for a null input, so
     * the effect is to drop null elements.
     */
    private static List<EvmezaPeriodData> mapToEvmezaPeriodData(List<ServerPeriodData> periods) {
        List<EvmezaPeriodData> retList;
        if (periods == null) {
            retList = null;
        } else {
            retList = new ArrayList<>();
            EvmezaPeriodData period;
            for (ServerPeriodData serverPeriod : periods) {
                period = mapToEvmezaPeriodData(serverPeriod);
                if (period != null) {
                    retList.add(period);
                }
            }
        }
        return retList;
    }

    /**
     * Converts one server period into the model form, with its profile and its weekday flags
     * turned into day numbers.
     */
    private static EvmezaPeriodData mapToEvmezaPeriodData(ServerPeriodData serverPeriod) {
        EvmezaPeriodData retPeriod;
        if (serverPeriod == null) {
            retPeriod = null;
        } else {
            // The id is passed to the constructor rather than set afterwards, and every other
            // field is then set.
            retPeriod = new EvmezaPeriodData(serverPeriod.getId());
            retPeriod.setStartHour(serverPeriod.getStartHour());
            retPeriod.setStartMin(serverPeriod.getStartMin());
            retPeriod.setStopHour(serverPeriod.getStopHour());
            retPeriod.setStopMin(serverPeriod.getStopMin());
            retPeriod.setProfile(mapToEvmezaDeviceProfile(serverPeriod.getProfile()));

            // Day numbers: 1 = Sunday, 2 = Monday ... 7 = Saturday
            List<Integer> list = new ArrayList<>();
            // Days are added Monday to Saturday and then Sunday, so Monday plus Sunday gives [2,
            // 1], not sorted order. No flags give an empty array.
            if (serverPeriod.isMonday()) {list.add(2);}
            if (serverPeriod.isTuesday()) {list.add(3);}
            if (serverPeriod.isWednesday()) {list.add(4);}
            if (serverPeriod.isThursday()) {list.add(5);}
            if (serverPeriod.isFriday()) {list.add(6);}
            if (serverPeriod.isSaturday()) {list.add(7);}
            if (serverPeriod.isSunday()) {list.add(1);}

            // Copies the list into a primitive array. The loop runs backwards but writes each
            // index from the same index, so the order from the flag checks is kept.
            int[] array = new int[list.size()];
            for (int i = array.length - 1; i >= 0; --i) {
                array[i] = list.get(i);
            }

            retPeriod.setDays(array);
        }
        return retPeriod;
    }

    /**
     * One entry per server invitation, with null entries kept in place.
     */
    public static List<EvmezaHouseInvitationData> mapToEvmezaHouseInvitationDatas(List<ServerHouseInvitationData> serverHouseInvitations) {
        List<EvmezaHouseInvitationData> retValue = null;
        if (serverHouseInvitations != null) {
            retValue = new ArrayList<>();
            for (ServerHouseInvitationData invitationData : serverHouseInvitations) {
                retValue.add(mapToEvmezaHouseInvitationData(invitationData));
            }
        }
        return retValue;
    }

    /**
     * Both the inviting and the invited user pass through mapToInvitationUserData, so either may
     * be null. The invitation date becomes epoch milliseconds or null.
     */
    public static EvmezaHouseInvitationData mapToEvmezaHouseInvitationData(ServerHouseInvitationData serverHouseInvitation) {
        EvmezaHouseInvitationData retValue = null;
        if (serverHouseInvitation != null) {
            retValue = new EvmezaHouseInvitationData();
            retValue.setId(serverHouseInvitation.getId());
            retValue.setUser(mapToInvitationUserData(serverHouseInvitation.getUser()));
            retValue.setUserInvited(mapToInvitationUserData(serverHouseInvitation.getUserInvited()));
            retValue.setHouse(serverHouseInvitation.getHouse());
            retValue.setState(serverHouseInvitation.getState());
            retValue.setInvitationDate(mapToEvmezaDate(serverHouseInvitation.getInvitationDate()));
        }
        return retValue;
    }

    /**
     * Copies only name, email and surnames of a user taking part in an invitation.
     */
    public static EvmezaHouseInvitationData.User mapToInvitationUserData(ServerHouseInvitationData.User serverUser) {
        EvmezaHouseInvitationData.User retValue = null;
        if (serverUser != null) {
            retValue = new EvmezaHouseInvitationData.User();
            retValue.setName(serverUser.getName());
            retValue.setEmail(serverUser.getEmail());
            retValue.setSurnames(serverUser.getSurnames());
        }
        return retValue;
    }

    //region EvmezaItem

    public static List<EvmezaItem> mapToEvmezaCurrencies(List<ServerItemData> serverCurrencies) {
        // A null list gives null. Null elements become null entries, keeping the same size and
        // order.
        List<EvmezaItem> retValue = null;
        if (serverCurrencies != null) {
            retValue = new ArrayList<>();
            for (ServerItemData serverCurrency : serverCurrencies) {
                retValue.add(mapToEvmezaCurrency(serverCurrency));
            }
        }
        return retValue;
    }

    /**
     * Also used by mapToEvmezaLoginData for the profile currency, so changes here affect both
     * paths.
     */
    public static EvmezaItem mapToEvmezaCurrency(ServerItemData serverCurrency) {
        EvmezaItem retValue = null;
        if (serverCurrency != null) {
            retValue = new EvmezaItem();
            retValue.setName(serverCurrency.getName());
            retValue.setCode(serverCurrency.getCode());
            retValue.setId(serverCurrency.getId());
            retValue.setSymbol(serverCurrency.getSymbol());
            retValue.setFormat(serverCurrency.getFormat());
        }
        return retValue;
    }

    //endregion

    public static EvmezaDeviceStatsData mapToEvmezaDeviceStats(ServerDeviceStatsData serverDeviceStatsData) {
        // Copies device statistics field for field. A null input gives null.
        EvmezaDeviceStatsData retValue = null;
        if (serverDeviceStatsData != null) {
            retValue = new EvmezaDeviceStatsData();
            retValue.setName(serverDeviceStatsData.getName());
            retValue.setId(serverDeviceStatsData.getId());
            retValue.setName(serverDeviceStatsData.getName());
            retValue.setTemperature(serverDeviceStatsData.getTemperature());
            retValue.setOutdoorTemperature(serverDeviceStatsData.getOutdoorTemperature());
            retValue.setHumidity(serverDeviceStatsData.getHumidity());
            retValue.setOutdoorHumidity(serverDeviceStatsData.getOutdoorHumidity());
            retValue.setTimeConsumption(serverDeviceStatsData.getTimeConsumption());
            retValue.setEnergyConsumption(serverDeviceStatsData.getEnergyConsumption());
        }
        return retValue;
    }

    /**
     * Each element maps through the single-stats overload below, and null elements stay as null
     * entries.
     */
    public static List<EvmezaHouseWeatherStats> mapToEvmezaHouseWeatherStats(List<ServerHouseWeatherStats> statsList) {
        List<EvmezaHouseWeatherStats> retValue = null;
        if (statsList != null) {
            retValue = new ArrayList<>();
            for (ServerHouseWeatherStats stats : statsList) {
                retValue.add(mapToEvmezaHouseWeatherStats(stats));
            }
        }
        return retValue;
    }

    /**
     * The nested list of readings is converted by mapToEvmezaWeatherStats, which keeps its null
     * entries.
     */
    public static EvmezaHouseWeatherStats mapToEvmezaHouseWeatherStats(ServerHouseWeatherStats stats) {
        EvmezaHouseWeatherStats retValue = null;
        if (stats != null) {
            retValue = new EvmezaHouseWeatherStats();
            retValue.setId(stats.getId());
            retValue.setDeviceName(stats.getDeviceName());
            retValue.setWeatherStats(mapToEvmezaWeatherStats(stats.getWeatherStats()));
        }
        return retValue;
    }

    /**
     * Same pattern as the other keep-nulls list mappers: the output size equals the input size.
     */
    public static List<EvmezaWeatherStat> mapToEvmezaWeatherStats(List<ServerWeatherStats> weatherStatsList) {
        List<EvmezaWeatherStat> retValue = null;
        if (weatherStatsList != null) {
            retValue = new ArrayList<>();
            for (ServerWeatherStats stats : weatherStatsList) {
                retValue.add(mapToEvmezaWeatherStats(stats));
            }
        }
        return retValue;
    }

    /**
     * The reading time becomes epoch milliseconds through the shared formatter, or null if it does
     * not parse.
     */
    public static EvmezaWeatherStat mapToEvmezaWeatherStats(ServerWeatherStats stats) {
        EvmezaWeatherStat retValue = null;
        if (stats != null) {
            retValue = new EvmezaWeatherStat();
            retValue.setTemperature(stats.getTemperature());
            retValue.setTemperatureOutdoor(stats.getTemperatureOutdoor());
            retValue.setHumidity(stats.getHumidity());
            retValue.setHumidityOutdoor(stats.getHumidityOutdoor());
            retValue.setTime(mapToEvmezaDate(stats.getTime()));
        }
        return retValue;
    }

    /**
     * Unlike the weather stats lists, null results are dropped, so the model list can be shorter
     * than the server list. It iterates by index with the size read once.
     */
    public static List<EvmezaHouseConsumptionStats> mapToEvmezaHouseConsumptionStats(List<ServerHouseConsumptionStats> statsList) {
        List<EvmezaHouseConsumptionStats> retValue = null;
        if (statsList != null) {
            retValue = new ArrayList<>();
            EvmezaHouseConsumptionStats evmezaStat;
            for (int i = 0, size = statsList.size(); i < size; ++i) {
                evmezaStat = mapToEvmezaHouseConsumptionStats(statsList.get(i));
                if (evmezaStat != null) {
                    retValue.add(evmezaStat);
                }
            }
        }
        return retValue;
    }

    /**
     * Converts one device's consumption stats. The total time is scaled to milliseconds and the
     * nested readings go through mapToConsumptionStats.
     */
    public static EvmezaHouseConsumptionStats mapToEvmezaHouseConsumptionStats(ServerHouseConsumptionStats stats) {
        EvmezaHouseConsumptionStats retValue = null;
        if (stats != null) {
            retValue = new EvmezaHouseConsumptionStats();
            retValue.setId(stats.getId());
            retValue.setDeviceName(stats.getName());
            // The server time is multiplied by 60 000 to get milliseconds, the same conversion as
            // in mapToEvmezaConsumptionStat. For example, 1.5 gives 90000. The cast drops any
            // fraction of a millisecond.
            retValue.setTimeConsumption((long) (stats.getTimeConsumption() * 60d * 1000d));
            retValue.setConsumptionStats(mapToConsumptionStats(stats.getConsumptionStats()));
        }
        return retValue;
    }

    /**
     * Drops null results in the same way as the house consumption list.
     */
    public static List<EvmezaConsumptionStat> mapToConsumptionStats(List<ServerConsumptionStats> stats) {
        List<EvmezaConsumptionStat> ret = null;
        if (stats != null) {
            ret = new ArrayList<>();
            EvmezaConsumptionStat evmezaStat;
            for (int i = 0, size = stats.size(); i < size; ++i) {
                evmezaStat = mapToEvmezaConsumptionStat(stats.get(i));
                if (evmezaStat != null) {
                    ret.add(evmezaStat);
                }
            }
        }
        return ret;
    }

    /**
     * Converts one reading. Energy is copied, time consumption is scaled, and the reading time is
     * parsed to epoch milliseconds or null.
     */
    public static EvmezaConsumptionStat mapToEvmezaConsumptionStat(ServerConsumptionStats stats) {
        EvmezaConsumptionStat ret = null;
        if (stats != null) {
            ret = new EvmezaConsumptionStat();
            ret.setEnergyConsumption(stats.getEnergyConsumption());
            // Java's double-to-long cast saturates, so a value too large for a long becomes
            // Long.MAX_VALUE, and NaN becomes 0.
            ret.setTimeConsumption((long) (stats.getTimeConsumption() * 60d * 1000d)); // NOTE: converting to milliseconds
            ret.setTime(mapToEvmezaDate(stats.getTime()));
        }
        return ret;
    }

    /**
     * Builds the request to create a schedule period. The period, its profile and its days array
     * must all be non-null, because each is dereferenced without a check.
     */
    public static ServerSchedulePeriodRequest mapToCreateSchedulePeriodRequest(EvmezaPeriodData period) {
        ServerSchedulePeriodRequest ret = new ServerSchedulePeriodRequest();
        ret.setStartHour(period.getStartHour());
        ret.setStartMinute(period.getStartMin());
        ret.setStopHour(period.getStopHour());
        ret.setStopMinute(period.getStopMin());
        // Only the profile id is sent, not the whole profile.
        ret.setProfileId(period.getProfile().getProfileId());

        // Days not in the array leave their flag at whatever the request object starts with.
        int[] days = period.days();
        // Day numbers follow the 1 = Sunday ... 7 = Saturday scheme used by mapToEvmezaPeriodData.
        // Values outside 1..7 are ignored. Repeated days simply set the same flag again.
        for (int day : days) {
            switch (day) {
                case 2:
                    ret.setMondayEnabled(true);
                    break;
                case 3:
                    ret.setTuesdayEnabled(true);
                    break;
                case 4:
                    ret.setWednesdayEnabled(true);
                    break;
                case 5:
                    ret.setThursdayEnabled(true);
                    break;
                case 6:
                    ret.setFridayEnabled(true);
                    break;
                case 7:
                    ret.setSaturdayEnabled(true);
                    break;
                case 1:
                    ret.setSundayEnabled(true);
                    break;
            }
        }

        return ret;
    }

    /**
     * Turns an int grouping code into the request text, for example 2 gives "weekly".
     */
    public static String mapToGroupByRequestValue(int evmezaGroupBy) {
        String groupBy;
        switch (evmezaGroupBy) {
            // Because default falls into case 0, every code outside 0 to 4, such as -1 or 9, gives
            // "hourly".
            default:
            case 0:
                groupBy = "hourly";
                break;
            case 1:
                groupBy = "daily";
                break;
            case 2:
                groupBy = "weekly";
                break;
            case 3:
                groupBy = "monthly";
                break;
            case 4:
                groupBy = "yearly";
                break;
        }
        return groupBy;
    }

    /**
     * Null elements become null entries. The per-item mapper is private, so this list form is the
     * only way in.
     */
    public static List<EvmezaHouseUserLocationData> mapToEvmezaUserLocationsData(List<ServerHouseUserLocationData> serverUserLocationDatas) {
        List<EvmezaHouseUserLocationData> retValue = null;
        if (serverUserLocationDatas != null) {
            retValue = new ArrayList<>();
            for (ServerHouseUserLocationData userLocationData : serverUserLocationDatas) {
                retValue.add(mapToEvmezaUserLocationData(userLocationData));
            }
        }
        return retValue;
    }

    /**
     * Copies name, distance and coordinates field for field.
     */
    private static EvmezaHouseUserLocationData mapToEvmezaUserLocationData(ServerHouseUserLocationData userLocationData) {
        EvmezaHouseUserLocationData retValue = null;
        if (userLocationData != null) {
            retValue = new EvmezaHouseUserLocationData();
            retValue.setName(userLocationData.getName());
            retValue.setSurnames(userLocationData.getSurnames());
            retValue.setDistance(userLocationData.getDistance());
            retValue.setLatitude(userLocationData.getLatitude());
            retValue.setLongitude(userLocationData.getLongitude());
            // The location time is copied as the server sends it, without going through
            // mapToEvmezaDate.
            retValue.setLocationTime(userLocationData.getLocationTime());
        }
        return retValue;
    }

    /**
     * Copies budget cost fields directly. Only the simulations list is converted, through the
     * private helper below.
     */
    public static EvmezaMyBudgetCostData mapToEvmezaMyBudgetCostData(ServerMyBudgetCostData serverMyBudgetCostData) {
        EvmezaMyBudgetCostData retValue = null;

        if (serverMyBudgetCostData != null) {
            retValue = new EvmezaMyBudgetCostData();
            retValue.setId(serverMyBudgetCostData.getId());
            retValue.setName(serverMyBudgetCostData.getName());
            retValue.setCurrentCost(serverMyBudgetCostData.getCurrentCost());
            retValue.setExpectedCost(serverMyBudgetCostData.getExpectedCost());
            retValue.setGoalCost(serverMyBudgetCostData.getGoalCost());
            retValue.setInvoiceType(serverMyBudgetCostData.getInvoiceType());
            retValue.setInvoiceDay(serverMyBudgetCostData.getInvoiceDay());
            retValue.setRateType(serverMyBudgetCostData.getRateType());
            retValue.setInfoCost(serverMyBudgetCostData.getInfoCost());
            retValue.setTemperatureVariation(serverMyBudgetCostData.getTemperatureVariation());
            retValue.setBudgetPaused(serverMyBudgetCostData.isBudgetPaused());
            retValue.setMessage(serverMyBudgetCostData.getMessage());
            retValue.setRateId(serverMyBudgetCostData.getRateId());

            // A null simulation list stays null. Otherwise null simulations are left out.
            retValue.setSimulations(mapToEvmezaSimulationData(serverMyBudgetCostData.getSimulations()));
        }

        return retValue;
    }

    /**
     * Builds each simulation inline instead of through a public single-item mapper, and skips null
     * elements.
     */
    private static List<EvmezaSimulationData> mapToEvmezaSimulationData(List<ServerSimulationData> serverSimulations) {
        List<EvmezaSimulationData> retValue = null;

        if (serverSimulations != null) {
            retValue = new ArrayList<>();
            for (ServerSimulationData serverSimulationData : serverSimulations) {
                if (serverSimulationData != null) {
                    EvmezaSimulationData simulationData = new EvmezaSimulationData();
                    simulationData.setId(serverSimulationData.getId());
                    simulationData.setMoneyCost(serverSimulationData.getMoneyCost());
                    simulationData.setTemperatureVariation(serverSimulationData.getTemperatureVariation());
                    retValue.add(simulationData);
                }
            }
        }

        return retValue;
    }

    /**
     * Copies the rate id and converts its periods. A null rate gives null.
     */
    public static EvmezaRateData mapToEvmezaRateData(ServerRate serverMyBudgetCostData) {
        EvmezaRateData retValue = null;

        if (serverMyBudgetCostData != null) {
            retValue = new EvmezaRateData();
            retValue.setId(serverMyBudgetCostData.getId());
            retValue.setPeriods(mapToEvmezaRatePeriodData(serverMyBudgetCostData.getPeriods()));
        }

        return retValue;
    }

    /**
     * Skips null periods, so the result holds only the converted, non-null rate periods in their
     * original order.
     */
    private static List<EvmezaRatePeriodData> mapToEvmezaRatePeriodData(List<ServerRatePeriod> serverRatePeriods) {
        List<EvmezaRatePeriodData> retValue = null;

        if (serverRatePeriods != null) {
            retValue = new ArrayList<>();
            for (ServerRatePeriod serverRatePeriod : serverRatePeriods) {
                if (serverRatePeriod != null) {
                    EvmezaRatePeriodData ratePeriodData = new EvmezaRatePeriodData();
                    ratePeriodData.setId(serverRatePeriod.getId());
                    ratePeriodData.setCost(serverRatePeriod.getCost());
                    ratePeriodData.setStartHour(serverRatePeriod.getStartHour());
                    ratePeriodData.setStartMinute(serverRatePeriod.getStartMinute());
                    ratePeriodData.setStopHour(serverRatePeriod.getStopHour());
                    ratePeriodData.setStopMinute(serverRatePeriod.getStopMinute());
                    retValue.add(ratePeriodData);
                }
            }
        }

        return retValue;
    }

    /**
     * Wraps only the message text. A null input gives null.
     */
    public static EvmezaHouseMyBudgetMessage mapToEvmezaMyBudgetMessage(ServerMyBudgetMessage serverMyBudget) {
        EvmezaHouseMyBudgetMessage retValue = null;
        if (serverMyBudget != null) {
            retValue = new EvmezaHouseMyBudgetMessage();
            retValue.setMessage(serverMyBudget.getMessage());
        }

        return retValue;
    }

    /**
     * Copies the total current cost and converts the per-device list through the private helper
     * below.
     */
    public static EvmezaDeviceCosts mapToEvmezaDeviceCostsData(ServerDeviceCosts deviceCosts) {
        EvmezaDeviceCosts retValue = null;

        if (deviceCosts != null) {
            retValue = new EvmezaDeviceCosts();

            retValue.setCurrentCost(deviceCosts.getCurrentCost());
            retValue.setDevices(mapToEvmezaDeviceCostData(deviceCosts.getDevices()));
        }

        return retValue;
    }

    /**
     * A null list stays null. Null device entries are skipped, and each remaining one keeps only
     * its cost and name.
     */
    private static List<EvmezaDeviceCost> mapToEvmezaDeviceCostData(List<ServerDeviceCost> datas) {
        List<EvmezaDeviceCost> retValue = null;
        if (datas != null) {
            retValue = new ArrayList<>();
            for (ServerDeviceCost serverDeviceCost : datas) {
                if (serverDeviceCost != null) {
                    EvmezaDeviceCost deviceCost = new EvmezaDeviceCost();
                    deviceCost.setCurrentCost(serverDeviceCost.getCurrentCost());
                    deviceCost.setName(serverDeviceCost.getName());
                    retValue.add(deviceCost);
                }
            }
        }
        return retValue;
    }
}
