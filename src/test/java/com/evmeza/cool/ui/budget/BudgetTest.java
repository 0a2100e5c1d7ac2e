/*
 * Runs MainActivity's budget tab against the shared backend. Before each test, prepareHouse makes
 * a fresh user with one house and two named devices over HTTP and logs the app in. Each test then
 * opens the tab with openBudgetTab, drives the configuration wizard, its dialogs and the budget
 * screen through click, and checks both what the screen shows and what the backend stored, read
 * back with call. The helpers share mActivity, which openBudgetTab sets and waitFor searches, and
 * the session token that session appends to every backend path; some tests configure the budget
 * over HTTP so only the screen is exercised.
 */
package com.evmeza.cool.ui.budget;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmeza.cool.AppTestCase;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.ui.adapters.DialogPagerAdapter;
import com.evmeza.cool.ui.budget.dialog.ConsumptionSummaryDialog;
import com.evmeza.cool.ui.budget.dialog.CreateDiscriminationZoneDialog;
import com.evmeza.cool.ui.budget.dialog.HouseCostSimulationChangeDialog;
import com.evmeza.cool.ui.budget.dialog.config.HouseConfigurationDialog;
import com.evmeza.cool.ui.main.MainActivity;
import com.evmeza.cool.ui.widget.NonSwipeableViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The budget tab of home shows the house's spending once its configuration wizard has
 * run; it pauses and resumes, steps the goal and confirms it, lists each device's cost, and checks
 * the prices and time bands typed in the wizard.
 */
public class BudgetTest extends AppTestCase {

    /**
     * Session token of the user made in prepareHouse, added to every backend call by session().
     */
    private String mSession;
    private long mHouseId;
    /**
     * Serial numbers of the two devices; the backend paths also address the devices by them.
     */
    private long[] mDevices;
    /** A monthly invoice day some days ago, so the billing period already holds consumption. */
    private int mInvoiceDay;
    /**
     * Set by openBudgetTab; waitFor and the string lookups need it, so a test opens the tab before
     * using them.
     */
    private MainActivity mActivity;

    /** A user with a house of two named devices, registered on the stand-in and logged in. */
    @Before
    public void prepareHouse() throws Throwable {
        String email = "u" + System.nanoTime() + "@test.example";
        mSession = signUpOnBackend(email, "secret1");
        // From nanoTime, so each test gets a serial the backend has not seen; e.g. nanoTime
        // 1234567890123 leaves 167890123, giving 267890123, and the devices take the next two
        // numbers.
        long serial = 100000000L + System.nanoTime() % 800000000L;
        mHouseId = call("POST", "house/register?serialNumber=" + serial + session())
                .getAsJsonObject("data").get("id").getAsLong();
        mDevices = new long[]{serial + 1, serial + 2};
        for (int i = 0; i < mDevices.length; i++) {
            call("POST", "device/register?house=" + mHouseId + "&serialNumber=" + mDevices[i] + session());
            // Names Room1 and Room2, which the wizard rows and the consumption list are checked
            // against.
            call("PUT", "device/" + mDevices[i] + "/name?name=Room" + (i + 1) + session());
        }
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Always a day from 1 to 28, valid in every month: today 10 gives 7, today 2 gives 27 of
        // the previous month. Both lie in the past, so the current billing period has begun.
        mInvoiceDay = today > 3 ? today - 3 : today + 25;

        EvmezaApp app = (EvmezaApp) RuntimeEnvironment.getApplication();
        // The app's own repository logs in with the same credentials, so MainActivity opens as
        // this user's home.
        app.component().getBusinessRepository().doLogin(email, "secret1");
    }

    @Test
    public void configuringEnergyMonthlyInvoiceAndFlatPriceShowsTheBudget() throws Exception {
        BudgetFragment budget = openBudgetTab();
        // Before configuration the tab shows only the first-time advice with its start button.
        assertTrue(budget.getView().findViewById(R.id.first_time_advice).isShown());

        // Step 1: the energy of each device.
        click(budget.getView().findViewById(R.id.start_button));
        HouseConfigurationDialog wizard = waitFor(HouseConfigurationDialog.class);
        final ViewGroup rows = wizard.getView().findViewById(R.id.devices_container);
        // One row per device, filled in asynchronously, in registration order.
        waitUntil("a row per device", () -> rows.getChildCount() == 2);
        assertEquals("Room1", ((TextView) rows.getChildAt(0).findViewById(R.id.device_name)).getText().toString());
        ((EditText) rows.getChildAt(0).findViewById(R.id.editText)).setText("1.5");
        ((EditText) rows.getChildAt(1).findViewById(R.id.editText)).setText("2");
        final NonSwipeableViewPager pager = wizard.getView().findViewById(R.id.pager);
        // Accepting the energy step saves each row's value to its device on the backend, as
        // device() reads back 1.5 and 2.
        click(wizard.getView().findViewById(R.id.accept));
        waitUntil("the invoice step", () -> pager.getCurrentItem() == 1);
        assertEquals(1.5, device(0).get("energy").getAsDouble(), 0);
        assertEquals(2, device(1).get("energy").getAsDouble(), 0);

        // Stepping back returns to the energy step, its rows filled again from the devices loaded.
        click(wizard.getView().findViewById(R.id.cancel));
        waitUntil("the energy step", () -> pager.getCurrentItem() == 0);
        // The rows are rebuilt, and the values are typed again before accepting a second time.
        assertEquals(2, rows.getChildCount());
        ((EditText) rows.getChildAt(0).findViewById(R.id.editText)).setText("1.5");
        ((EditText) rows.getChildAt(1).findViewById(R.id.editText)).setText("2");
        click(wizard.getView().findViewById(R.id.accept));
        waitUntil("the invoice step again", () -> pager.getCurrentItem() == 1);

        // Step 2: a monthly invoice from a day of the month, with a flat price.
        View invoice = wizard.getView();
        click(invoice.findViewById(R.id.radio_monthly));
        click(invoice.findViewById(R.id.period_container));
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = days.getListView();
        // The day list starts at day 1 in position 0, so invoice day 7 is position 6; the row view
        // is built from the adapter to pass to the click.
        list.performItemClick(list.getAdapter().getView(mInvoiceDay - 1, null, list), mInvoiceDay - 1, mInvoiceDay - 1);
        click(days.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(mActivity.getString(R.string.MY_BUDGET_ENERGY_BILL_START_START_PERIOD_DAY, mInvoiceDay),
                ((TextView) invoice.findViewById(R.id.period_text)).getText().toString());
        click(invoice.findViewById(R.id.radio_without_discrimination));
        click(wizard.getView().findViewById(R.id.accept));
        waitUntil("the price step", () -> pager.getCurrentItem() == 2);

        // Step 3: an empty price is refused; a price closes the wizard and the budget shows.
        click(wizard.getView().findViewById(R.id.accept));
        assertEquals(mActivity.getString(R.string.UTIL_ALL_FIELDS_ARE_MANDATORY), alert());
        // Dismissed so the next alert() reads a new dialog, not this one still showing.
        ShadowDialog.getLatestDialog().dismiss();
        // The price page is the pager adapter's third item; its own view holds the field.
        final View page = ((DialogPagerAdapter) pager.getAdapter()).getItem(2).getView();
        ((EditText) page.findViewById(R.id.editText)).setText("2.5");
        click(wizard.getView().findViewById(R.id.accept));
        final View screen = budget.getView();
        waitUntil("the budget", () -> screen.findViewById(R.id.mybudget_container).isShown()
                && screen.findViewById(R.id.play_pause).isShown());

        JsonObject cost = cost();
        // The backend reports this setup with code 2 for both the monthly invoice and the flat
        // price; the weekly, banded setup further down reads 1 for both.
        assertEquals("2", cost.get("invoiceType").getAsString());
        assertEquals(mInvoiceDay, cost.get("invoiceDay").getAsInt());
        assertEquals("2", cost.get("rateType").getAsString());
        JsonArray periods = call("GET", "house/rate/" + cost.get("rate").getAsLong() + "?x=1" + session())
                .getAsJsonObject("data").getAsJsonArray("periods");
        // A flat price is stored as a single period at the price typed, 2.5.
        assertEquals(1, periods.size());
        assertEquals(2.5, periods.get(0).getAsJsonObject().get("cost").getAsDouble(), 0);
        // Amounts are compared as the screen prints them, rounded to whole numbers by money.
        assertEquals(money(cost.get("currentCost").getAsDouble()), money(screen, R.id.current_spending_money));
        assertEquals(money(cost.get("goalCost").getAsDouble()), money(screen, R.id.objective_money_left));
        assertTrue(screen.findViewById(R.id.estimated_spending_money).isShown());
        LocalDate today = LocalDate.now();
        // Start of the current period: this month's invoice day if it is before today, else the
        // previous month's. E.g. today 10 and day 7 give the 7th of this month, 3 days back, so
        // the screen shows billing day 4.
        LocalDate start = mInvoiceDay < today.getDayOfMonth() ? today.withDayOfMonth(mInvoiceDay)
                : today.minusMonths(1).withDayOfMonth(mInvoiceDay);
        assertEquals(mActivity.getString(R.string.MY_BUDGET_BILLING_DAY, ChronoUnit.DAYS.between(start, today) + 1),
                ((TextView) screen.findViewById(R.id.bill_day)).getText().toString());
    }

    @Test
    public void budgetTakesAHigherGoalThenPausesAndResumes() throws Exception {
        // The budget is configured over HTTP, so this test starts on the live budget screen.
        configureByHttp("monthly", mInvoiceDay);
        BudgetFragment budget = openBudgetTab();
        final View screen = budget.getView();
        waitUntil("the live budget", () -> screen.findViewById(R.id.spend_management).isShown());

        // One step up shows a higher goal at once; a second later the change asks to be confirmed.
        int before = Integer.parseInt(money(screen, R.id.selector_objective_money));
        click(screen.findViewById(R.id.plus));
        int stepped = Integer.parseInt(money(screen, R.id.selector_objective_money));
        assertTrue(stepped + " > " + before, stepped > before);
        // Sleeps past the one second the change waits before asking, then runs the main looper so
        // the confirmation can open.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        HouseCostSimulationChangeDialog confirm = waitFor(HouseCostSimulationChangeDialog.class);
        // The title shows an increase of 1.0, the temperature variation the backend then stores
        // for one step up.
        assertEquals(mActivity.getString(R.string.MY_BUDGET_ADJUST_SPENDINGS, mActivity.getString(R.string.MY_BUDGET_INCREASE), 1.0),
                ((TextView) confirm.getView().findViewById(R.id.simulation_change_title)).getText().toString());
        click(confirm.getView().findViewById(R.id.simulation_change_accept));
        waitUntil("the change saved", () -> mActivity.getString(R.string.schedule_update_completed).equals(alert()));

        JsonObject cost = cost();
        assertEquals(1.0, cost.get("temperatureVariation").getAsDouble(), 0);
        // The saved goal, rounded, matches the stepped value shown before confirming.
        assertEquals(String.valueOf(stepped), money(cost.get("goalCost").getAsDouble()));
        waitUntil("the new goal shown", () -> money(cost.get("goalCost").getAsDouble())
                .equals(money(screen, R.id.objective_money_left)));

        // Play/pause toggles; each state is awaited both on screen and in the backend's
        // budgetPaused flag, and the other panel must then be hidden.
        click(screen.findViewById(R.id.play_pause));
        waitUntil("the paused budget", () -> screen.findViewById(R.id.my_budget_paused_advice).isShown()
                && cost().get("budgetPaused").getAsBoolean());
        assertFalse(screen.findViewById(R.id.spend_management).isShown());

        click(screen.findViewById(R.id.play_pause));
        waitUntil("the live budget again", () -> screen.findViewById(R.id.spend_management).isShown()
                && !cost().get("budgetPaused").getAsBoolean());
        assertFalse(screen.findViewById(R.id.my_budget_paused_advice).isShown());
    }

    @Test
    public void weeklyInvoiceOnTheWeekdayAfterTodaysStartedSixDaysAgo() throws Exception {
        // Weekdays 1 Monday ... 7 Sunday; the one after today's (Monday on a Sunday).
        LocalDate today = LocalDate.now();
        // Wednesday's value 3 gives 4, Thursday; the modulo wraps Sunday's 7 to 1.
        configureByHttp("weekly", today.getDayOfWeek().getValue() % 7 + 1);
        final View screen = openBudgetTab().getView();
        waitUntil("the live budget", () -> screen.findViewById(R.id.spend_management).isShown());

        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault());
        // The screen is expected to show a period from six days ago to tomorrow, formatted dd MMM
        // yyyy in the default locale, with today as its seventh billing day.
        assertEquals(today.minusDays(6).format(format) + " - " + today.plusDays(1).format(format),
                ((TextView) screen.findViewById(R.id.dates)).getText().toString());
        assertEquals(mActivity.getString(R.string.MY_BUDGET_BILLING_DAY, 7),
                ((TextView) screen.findViewById(R.id.bill_day)).getText().toString());
    }

    @Test
    public void houseWithoutDevicesGoesOnFromTheEnergyStep() throws Exception {
        for (long device : mDevices) {
            // Both devices are deleted, so the energy step has no rows.
            call("DELETE", "device/" + device + "?x=1" + session());
        }
        BudgetFragment budget = openBudgetTab();
        click(budget.getView().findViewById(R.id.start_button));
        HouseConfigurationDialog wizard = waitFor(HouseConfigurationDialog.class);
        waitUntil("the devices loaded", () -> {
            // Each poll advances the main looper by 250 ms until the activity stops loading, so
            // accept is tapped only after the empty device list has arrived.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return !mActivity.isLoading();
        });
        final NonSwipeableViewPager pager = wizard.getView().findViewById(R.id.pager);
        // With no rows, accept still moves on to the invoice step.
        click(wizard.getView().findViewById(R.id.accept));
        waitUntil("the invoice step", () -> pager.getCurrentItem() == 1);
    }

    @Test
    public void consumptionListsEachDeviceCost() throws Exception {
        configureByHttp("monthly", mInvoiceDay);
        BudgetFragment budget = openBudgetTab();
        final View screen = budget.getView();
        waitUntil("the budget", () -> screen.findViewById(R.id.consumption).isShown());

        click(screen.findViewById(R.id.consumption));
        final ConsumptionSummaryDialog summary = waitFor(ConsumptionSummaryDialog.class);
        // Expected values come from the backend's per-device costs; the total is the house's
        // current cost after the UTIL_OF text, formatted to one decimal in the default locale.
        JsonObject costs = call("GET", "house/" + mHouseId + "/deviceCost?x=1" + session()).getAsJsonObject("data");
        String total = mActivity.getString(R.string.UTIL_OF) + " " + String.format("%.1f", costs.get("currentCost").getAsDouble());
        // Room2 is the last row, so its text means the list is filled.
        waitUntil("a row per device", () -> texts(summary.getView()).contains("Room2"));
        List<String> texts = texts(summary.getView());
        for (JsonElement device : costs.getAsJsonArray("devices")) {
            JsonObject row = device.getAsJsonObject();
            // In layout order each device's name is followed by its cost and then the house total.
            int at = texts.indexOf(row.get("name").getAsString());
            assertTrue(row + " in " + texts, at >= 0);
            assertEquals(String.format("%.1f", row.get("currentCost").getAsDouble()), texts.get(at + 1));
            assertEquals(total, texts.get(at + 2));
        }
    }

    @Test
    public void overlappingTimeBandsShowTheirAlertAndContiguousOnesAreSaved() throws Exception {
        for (long device : mDevices) {
            // Energy is set over HTTP, so the energy step loads filled rows and its accept goes
            // on.
            call("PUT", "device/" + device + "/energy?energy=1.5" + session());
        }
        BudgetFragment budget = openBudgetTab();
        click(budget.getView().findViewById(R.id.start_button));
        HouseConfigurationDialog wizard = waitFor(HouseConfigurationDialog.class);
        final ViewGroup rows = wizard.getView().findViewById(R.id.devices_container);
        waitUntil("the rows filled", () -> rows.getChildCount() == 2);
        // Reaches the banded rate page through a weekly invoice, so the stored setup reads 1 for
        // both invoice and rate type.
        View page = rateStep(wizard, R.id.radio_with_discrimination);

        // A lone point is no price: the band stays open with the mandatory-fields alert.
        click(page.findViewById(R.id.addBudgetButton));
        CreateDiscriminationZoneDialog zone = waitFor(CreateDiscriminationZoneDialog.class);
        ((EditText) zone.getView().findViewById(R.id.power_price_edit)).setText(".");
        time(zone.getView().findViewById(R.id.rate_from_container), 0, 0);
        time(zone.getView().findViewById(R.id.rate_to_container), 8, 0);
        click(zone.getView().findViewById(R.id.save_time_zone));
        assertEquals(mActivity.getString(R.string.UTIL_ALL_FIELDS_ARE_MANDATORY), alert());
        assertTrue(zone.isAdded());
        ShadowDialog.getLatestDialog().dismiss();
        // Closing the dialog discards the band.
        click(zone.getView().findViewById(R.id.dialog_close_button));

        // 00:00-08:00 twice: the second is refused, and closing it when it opens again adds nothing.
        band(page, "0.1", 0, 0, 8, 0);
        // band waits only for the first dialog to close; the refused band's dialog then opens
        // again, which waitFor finds next.
        band(page, "0.2", 0, 0, 8, 0);
        assertEquals(mActivity.getString(R.string.MY_BUDGET_INSTALLATION_RATE_COMPLETE_ERROR), alert());
        ShadowDialog.getLatestDialog().dismiss();
        click(waitFor(CreateDiscriminationZoneDialog.class).getView().findViewById(R.id.dialog_close_button));
        // Only the first band is listed in the times container.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.times_container)).getChildCount());

        // 07:00-24:00 overlaps the first band: refused, and the band opens again to be mended.
        band(page, "0.2", 7, 0, 0, 0);
        assertEquals(mActivity.getString(R.string.MY_BUDGET_INSTALLATION_RATE_COMPLETE_ERROR), alert());
        ShadowDialog.getLatestDialog().dismiss();
        CreateDiscriminationZoneDialog again = waitFor(CreateDiscriminationZoneDialog.class);
        // The reopened dialog keeps the refused start, printed as 7:00 without a leading zero;
        // moving it to 8:00 makes the bands contiguous.
        assertEquals("7:00", ((TextView) again.getView().findViewById(R.id.rate_from_value)).getText().toString());
        time(again.getView().findViewById(R.id.rate_from_container), 8, 0);
        click(again.getView().findViewById(R.id.save_time_zone));

        click(wizard.getView().findViewById(R.id.accept));
        waitUntil("the budget", () -> budget.getView().findViewById(R.id.mybudget_container).isShown());
        JsonObject cost = cost();
        assertEquals("1", cost.get("invoiceType").getAsString());
        assertEquals("1", cost.get("rateType").getAsString());
        JsonArray periods = call("GET", "house/rate/" + cost.get("rate").getAsLong() + "?x=1" + session())
                .getAsJsonObject("data").getAsJsonArray("periods");
        assertEquals(2, periods.size());
        // The second stored period is the mended band, 8:00 to 23:59 at 0.2.
        JsonObject second = periods.get(1).getAsJsonObject();
        assertEquals(0.2, second.get("cost").getAsDouble(), 0);
        assertEquals(8, second.get("startHour").getAsInt());
        assertEquals(23, second.get("stopHour").getAsInt());
        assertEquals(59, second.get("stopMinute").getAsInt());
    }

    @Test
    public void pricesThatAreNoNumbersAreRefusedAtTheEnergyAndFlatPriceSteps() throws Exception {
        BudgetFragment budget = openBudgetTab();
        click(budget.getView().findViewById(R.id.start_button));
        HouseConfigurationDialog wizard = waitFor(HouseConfigurationDialog.class);
        final NonSwipeableViewPager pager = wizard.getView().findViewById(R.id.pager);
        final ViewGroup rows = wizard.getView().findViewById(R.id.devices_container);
        waitUntil("a row per device", () -> rows.getChildCount() == 2);
        ((EditText) rows.getChildAt(0).findViewById(R.id.editText)).setText(".");
        ((EditText) rows.getChildAt(1).findViewById(R.id.editText)).setText("2");
        click(wizard.getView().findViewById(R.id.accept));
        // A dot in one row refuses the whole step: the alert shows and the pager stays on page 0.
        assertEquals(mActivity.getString(R.string.UTIL_ALL_FIELDS_ARE_MANDATORY), alert());
        assertEquals(0, pager.getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) rows.getChildAt(0).findViewById(R.id.editText)).setText("1.5");
        // With the row mended, rateStep accepts the energy step and reaches the flat price page.
        View page = rateStep(wizard, R.id.radio_without_discrimination);
        ((EditText) page.findViewById(R.id.editText)).setText(".");
        click(wizard.getView().findViewById(R.id.accept));
        assertEquals(mActivity.getString(R.string.UTIL_ALL_FIELDS_ARE_MANDATORY), alert());
        // The flat price page also refuses a dot and stays on page 2.
        assertEquals(2, pager.getCurrentItem());
    }

    // ---------------------------------------------------------------- helpers

    /** From the energy step: a weekly invoice from the first weekday, the rate kind chosen, on to its page. */
    private View rateStep(HouseConfigurationDialog wizard, int rateKind) throws Exception {
        final NonSwipeableViewPager pager = wizard.getView().findViewById(R.id.pager);
        click(wizard.getView().findViewById(R.id.accept));
        waitUntil("the invoice step", () -> pager.getCurrentItem() == 1);
        click(wizard.getView().findViewById(R.id.radio_weekly));
        click(wizard.getView().findViewById(R.id.period_container));
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 picks the first weekday; the click needs no row view.
        days.getListView().performItemClick(null, 0, 0);
        click(days.getButton(DialogInterface.BUTTON_POSITIVE));
        click(wizard.getView().findViewById(rateKind));
        click(wizard.getView().findViewById(R.id.accept));
        waitUntil("the rate step", () -> pager.getCurrentItem() == 2);
        // The page of the chosen rate kind, the adapter's third item.
        return ((DialogPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    /** Home's budget tab for the house, as the user reaches it from the main screen. */
    private BudgetFragment openBudgetTab() throws Exception {
        // A new MainActivity on each call, kept in mActivity for the other helpers.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("home's sections", () -> mActivity.findViewById(R.id.fragment_home_budget_radio) != null
                && mActivity.findViewById(R.id.fragment_home_budget_radio).isShown());
        mActivity.findViewById(R.id.fragment_home_budget_radio).performClick();
        BudgetFragment budget = waitFor(BudgetFragment.class);
        // Either state, unconfigured advice or configured budget, counts as loaded; the house id
        // must match the one made in prepareHouse.
        waitUntil("the house's budget", () -> budget.getView().findViewById(R.id.first_time_advice).isShown()
                || budget.getView().findViewById(R.id.mybudget_container).isShown());
        assertEquals(mHouseId, budget.getHouseId());
        return budget;
    }

    /** A configured budget: energy of each device, the invoice ("monthly" or "weekly") and a flat price. */
    private void configureByHttp(String invoiceType, int invoiceDay) throws Exception {
        for (long device : mDevices) {
            call("PUT", "device/" + device + "/energy?energy=1.5" + session());
        }
        call("PUT", "house/" + mHouseId + "/costConfig?invoiceType=" + invoiceType + "&invoiceDay=" + invoiceDay
                + "&rateType=no-discrimination" + session());
        // The rate holds one period at 2.5 covering 0:00 to 23:59, each per-period value ending in
        // a dash.
        call("POST", "house/rate?house=" + mHouseId + "&periods=1&cost=2.5-&startHour=0-&startMinute=0-"
                + "&stopHour=23-&stopMinute=59-" + session());
    }

    /** Adds a band through its dialog: price, start and stop picked on the time pickers, save. */
    private void band(View page, String price, int fromHour, int fromMinute, int toHour, int toMinute) throws Exception {
        click(page.findViewById(R.id.addBudgetButton));
        CreateDiscriminationZoneDialog zone = waitFor(CreateDiscriminationZoneDialog.class);
        View view = zone.getView();
        ((EditText) view.findViewById(R.id.power_price_edit)).setText(price);
        time(view.findViewById(R.id.rate_from_container), fromHour, fromMinute);
        time(view.findViewById(R.id.rate_to_container), toHour, toMinute);
        click(view.findViewById(R.id.save_time_zone));
        // Waits only for this dialog to leave; when the band is refused, the alert shows and a new
        // dialog for the band opens, which callers pick up with waitFor.
        waitUntil("the band dialog closed", () -> !zone.isAdded());
    }

    private void time(View field, int hour, int minute) {
        click(field);
        // Tapping the field opens a TimePickerDialog, taken as the latest dialog; its time is set
        // and confirmed with the positive button.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps a view and lets the main looper run what follows (ButterKnife drops a tap within one frame). */
    private static void click(View view) {
        // Fails at once when an id is not in the current layout, instead of a NullPointerException
        // inside performClick.
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The shown fragment of the type, in the activity's fragments or their children. */
    private <T extends Fragment> T waitFor(Class<T> type) throws Exception {
        // A holder array, so the lambda can hand the found fragment out.
        final Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> (found[0] = find(mActivity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                // Only a fragment with a view that is not being removed counts, so a dialog on its
                // way out is not returned in place of the one replacing it.
                if (type.isInstance(fragment) && fragment.getView() != null && !fragment.isRemoving()) {
                    return type.cast(fragment);
                }
                // Searched depth-first through child fragment managers, so fragments nested in
                // other fragments are found too.
                T child = find(fragment.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The message of the alert shown last, or null. */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts; a showing dialog without a message view also gives null.
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** A whole amount as the budget screen prints it (under 1000). */
    private static String money(double amount) {
        // Math.round rounds halves up: 2.5 prints as 3, 2.4 as 2.
        return String.valueOf(Math.round(amount));
    }

    private static String money(View screen, int id) {
        // The money widget found by id holds its amount in an inner desired_money text.
        return ((TextView) screen.findViewById(id).findViewById(R.id.desired_money)).getText().toString();
    }

    private JsonObject cost() throws Exception {
        // The data part of the house's cost answer, holding its settings and amounts.
        return call("GET", "house/" + mHouseId + "/cost?x=1" + session()).getAsJsonObject("data");
    }

    private JsonObject device(int index) throws Exception {
        return call("GET", "device/" + mDevices[index] + "?x=1" + session()).getAsJsonObject("data");
    }

    /**
     * Starts with &, so paths without a query of their own add ?x=1 first.
     */
    private String session() {
        return "&session=" + mSession;
    }

    /** A plain HTTP call to the stand-in; fails unless it answers result 200. */
    private static JsonObject call(String method, String path) throws Exception {
        JsonObject answer = backendCall(method, path);
        // The path is the assertion message, so a failing setup call names itself.
        assertEquals(path, 200, answer.get("result").getAsInt());
        return answer;
    }
}
