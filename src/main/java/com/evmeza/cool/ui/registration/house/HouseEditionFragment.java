/*
 * Edits a house's name, address and geofence radius, acting as the view for HouseEditionPresenter.
 * onAttach builds the injection component and injects the presenter before any view exists. init()
 * then loads the house and connects the widgets: address input on Done or focus loss asks the
 * presenter to resolve the address, the location icon asks for the device location once permission
 * is granted, and the radius text field and preset selector are kept in step. The presenter calls
 * back into drawHouse, drawLocation and the notify methods, which pass results to the host's
 * HouseEditionController. The Next button collects the name and radius and sends them to the
 * presenter.
 */
package com.evmeza.cool.ui.registration.house;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaLocationData;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.PermissionListener;
import com.evmeza.cool.ui.common.controller.AlertController;
import com.evmeza.cool.ui.common.controller.PermissionsController;
import com.evmeza.cool.ui.widget.GeolocationSelectorView;
import com.evmeza.cool.ui.widget.SmartEditText;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class HouseEditionFragment extends BaseFragment implements HouseEditionView {

    /**
     * Four %s slots, filled in order with the map center, the "WIDTHxHEIGHT" size, the marker
     * position and the API key; the same reference is used for center and marker.
     */
    private static final String MAP_THUMBNAIL_URL =
            "https://maps.googleapis.com/maps/api/staticmap?" +
                    "center=%s&zoom=18&size=%s&maptype=normal&markers=color:red|%s&key=%s";

    /**
     * Argument keys for this fragment's own Bundle, separate from the extra keys the activity
     * reads.
     */
    private static final String HOUSE_ID_KEY = "com.evmeza.cool.HouseEditionFragment.HOUSE_ID_KEY";
    private static final String IS_EDITING_KEY = "com.evmeza.cool.HouseEditionFragment.IS_EDITING_KEY";

    @BindView(R.id.house_edition_almost_done_textview)
    TextView mAlmostDoneTextView;

    @BindView(R.id.house_edition_input_name)
    EditText mInputName;

    @BindView(R.id.house_edition_input_address)
    SmartEditText mInputAddress;

    @BindView(R.id.house_edition_geolocation_selector)
    GeolocationSelectorView mGeolocationSelector;

    @BindView(R.id.house_edition_geolocation_input)
    EditText mInputRadius;

    @BindView(R.id.house_edition_map)
    ImageView mMapView;

    @BindView(R.id.house_edition_delete_house_button)
    View mDeleteHouseView;

    /**
     * Stored from the arguments in init() so the delete dialog can later remove this house.
     */
    private long mHouseId;

    @Inject
    HouseEditionPresenter mPresenter;

    public static HouseEditionFragment newInstance (long houseId, boolean isEditing) {
        Bundle args = new Bundle();
        args.putLong(HOUSE_ID_KEY, houseId);
        args.putBoolean(IS_EDITING_KEY, isEditing);
        HouseEditionFragment frag = new HouseEditionFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A new component is built on each attach, with the module given this fragment as the view
        // the presenter will call back.
        HouseEditionComponent component = DaggerHouseEditionComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .houseEditionModule(new HouseEditionModule(this))
                .build();
        component.inject(this);
        // Hands the injected presenter to the base class, so mPresenter is available well before
        // init() runs.
        setBasePresenter(mPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.house_registration_layout, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {
        Bundle arguments = getArguments();

        // Read with no default, so missing arguments give an id of 0.
        mHouseId = arguments.getLong(HOUSE_ID_KEY);

        boolean isEditing = arguments.getBoolean(IS_EDITING_KEY);

        // The load is started before the listeners below are attached.
        mPresenter.loadHouse(mHouseId);

        // Editing an existing house shows the delete button; a new registration shows the "almost
        // done" text instead.
        if (isEditing) {
            mAlmostDoneTextView.setVisibility(View.GONE);
            mDeleteHouseView.setVisibility(View.VISIBLE);
        } else {
            mAlmostDoneTextView.setVisibility(View.VISIBLE);
            mDeleteHouseView.setVisibility(View.GONE);
        }

        mInputAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;

                // Only Done is consumed; other actions keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final String address = mInputAddress.getText().toString();

                    if (!TextUtils.isEmpty(address)) {
                        // Resolution waits for the keyboard-hide delay and is skipped if the
                        // fragment was removed meanwhile.
                        mInputAddress.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isReallyAdded()) {
                                    mPresenter.resolveAddress(address);
                                }
                            }
                        }, getResources().getInteger(R.integer.keyboard_hide_animation_delay));
                    } else {
                        // An empty address hides the map preview through drawLocation(null).
                        drawLocation(null);
                    }

                    handled = true;
                }

                return handled;
            }
        });

        mInputAddress.setOnDrawablePressedListener(new SmartEditText.OnDrawablePressedListener() {
            @Override
            public void onDrawablePressed(int drawableIndex) {
                // Taps while a location lookup is running are ignored, so only one lookup runs at
                // a time.
                if (!mPresenter.isLoadingLocation()) {
                    PermissionsController permissionsController = getComponent(PermissionsController.class);

                    permissionsController.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // The spinner replaces the location icon until hideLoading() restores
                            // it.
                            setLoadingLocation(true);

                            mPresenter.getLocation();
                        }

                        @Override
                        public void onPermissionDenied() {
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown() {
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        });

        mInputRadius.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the field leaves the preset selection as it
                // was.
                if (editable.length() > 0) {
                    // Non-numeric text parses as 0, e.g. "1a" gives 0, and then matches no preset
                    // unless the selector accepts 0.
                    int radius = safeIntegerParse(editable.toString());

                    // setItemSelected returns false when the radius matches no preset; the
                    // selection is then cleared so a custom value and a preset never both look
                    // chosen.
                    if (!mGeolocationSelector.setItemSelected(radius)) {
                        mGeolocationSelector.clearSelection();
                    }

                }
            }
        });

        mInputAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                boolean focusLost = !b;

                // The null check covers focus events arriving after the views were unbound.
                if (focusLost && mInputAddress != null) {
                    final String address = mInputAddress.getText().toString();

                    if (!TextUtils.isEmpty(address)) {
                        mInputAddress.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isReallyAdded()) {
                                    mPresenter.resolveAddress(address);
                                }
                            }
                        }, getResources().getInteger(R.integer.keyboard_hide_animation_delay));
                    } else {
                        drawLocation(null);
                    }
                }
            }
        });

        mGeolocationSelector.setOnItemSelectedListener(new GeolocationSelectorView.OnItemSelected() {
            @Override
            public void onItemSelected(int selection) {
                // Selection 0 empties the text field; setting empty text does not re-enter the
                // watcher's selection logic, since that logic skips empty text.
                if (selection == 0) {
                    mInputRadius.setText(null);
                } else {
                    // The new text fires the radius watcher, which calls setItemSelected with the
                    // same value, e.g. choosing 100 writes "100" and selects 100 again.
                    mInputRadius.setText(String.valueOf(selection));
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // Clearing the presenter's loading state also restores the address field's location icon.
        super.hideLoading();

        setLoadingLocation(false);
    }

    private void setLoadingLocation(boolean loading) {
        // Views may already be unbound, so the drawable is changed only while the fragment is
        // attached.
        if (isReallyAdded()) {
            if (loading) {
                AnimationDrawable spinner = (AnimationDrawable)
                        ContextCompat.getDrawable(getContext(), R.drawable.spinner_animation);

                // The spinner goes in the end (right) slot, where the location icon normally sits,
                // and is started by hand because an AnimationDrawable does not animate by itself.
                mInputAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, spinner, null);

                spinner.start();
            } else {
                mInputAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_location_white, 0);
            }
        }
    }

    @Override
    public void drawLocation(EvmezaLocationData location) {
        if (isReallyAdded()) {
            if (location == null) {
                mMapView.setVisibility(View.GONE);
            } else {
                // Drawing a location also overwrites the address text with the location's address.
                mInputAddress.setText(location.getAddress());

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // The map is as wide as its parent view and as tall as the wizard_map_height
                // dimension.
                int mapWidth = ((View)mMapView.getParent()).getWidth();
                int mapHeight = getResources().getDimensionPixelSize(R.dimen.wizard_map_height);
                String mapRef = location.getAddress();

                // Coordinates win when both are non-zero, e.g. 40.4 and -3.7 give "40.4,-3.7";
                // otherwise the address is URL-encoded, with spaces turned into '+'.
                if (latitude != 0 && longitude != 0) {
                    mapRef = latitude + "," + longitude;
                } else if (mapRef != null) {
                    mapRef = Uri.encode(mapRef, " ").replaceAll(" ", "+");
                }

                // mapRef stays null only when the address is null and a coordinate is zero; the
                // map is then hidden.
                if (mapRef != null) {
                    String apiKey = getString(R.string.google_api_key);

                    String mapUrl = String.format(MAP_THUMBNAIL_URL, mapRef, mapWidth + "x" + mapHeight,
                            mapRef, apiKey);

                    mMapView.setVisibility(View.VISIBLE);

                    // Picasso loads the static map at exactly the view's size and center-crops it
                    // to fill.
                    Picasso.with(getActivity())
                            .load(mapUrl)
                            .resize(mapWidth, mapHeight)
                            .centerCrop()
                            .into(mMapView);
                } else {
                    mMapView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void drawHouse(EvmezaHouseData house) {
        if (isReallyAdded()) {
            mInputName.setText(house.getName());

            drawLocation(house.getLocation());

            // A radius matching a preset selects it and clears the text field; any other radius is
            // written into the text field instead.
            if (house.hasGeolocation()) {
                int radius = house.getRadioGeolocation();

                if (!mGeolocationSelector.setItemSelected(radius)) {
                    // This setText also fires the radius watcher, which again finds no matching
                    // preset and clears the selection.
                    mInputRadius.setText(String.valueOf(radius));
                } else {
                    mInputRadius.setText(null);
                }
            } else {
                // No geofence selects item 0, the same value the selector listener treats as "no
                // radius".
                mGeolocationSelector.setItemSelected(0);
            }
        }
    }

    @Override
    public void onErrorResolvingAddress() {
        if (isReallyAdded()) {
            mMapView.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyEditionCompleted() {
        if (isReallyAdded()) {
            HouseEditionController controller = getComponent(HouseEditionController.class);

            controller.notifyEditionCompleted();
        }
    }

    @Override
    public void notifyEditionCancelled() {
        if (isReallyAdded()) {
            HouseEditionController controller = getComponent(HouseEditionController.class);

            controller.notifyEditionCancelled();
        }
    }

    @Override
    public void onHouseRemoved() {
        if (isReallyAdded()) {
            // Removing the house reports completion, so the host activity finishes with RESULT_OK.
            HouseEditionController controller = getComponent(HouseEditionController.class);

            controller.notifyEditionCompleted();
        }
    }

    @OnClick(R.id.house_edition_next_button)
    void onNextClicked() {
        String name = mInputName.getText().toString();
        String radiusValue = mInputRadius.getText().toString();
        int radius = safeIntegerParse(radiusValue);

        int selection = mGeolocationSelector.getSelectedItem();

        // A preset choice overrides the typed value: text "75" with preset 100 gives 100, while
        // text "75" with no preset gives 75.
        if (selection > 0) radius = selection;

        // The geofence is enabled only for a positive radius, so empty or non-numeric input with
        // no preset sends false and 0.
        boolean hasGeolocation = (radius > 0);

        mPresenter.updateHouseInfo(name, hasGeolocation, radius);
    }

    @OnClick(R.id.house_edition_delete_house_button)
    void onDeleteHouseClick() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(R.string.alert_title);
        alert.setMessage(R.string.registration_house_remove_dialog_message);
        // The dialog cannot be dismissed with back or an outside tap; the user has to choose yes
        // or no.
        alert.setCancelable(false);
        alert.setPositiveButton(R.string.text_yes, new AlertController.OnConfirmListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HouseEditionFragment.this.mPresenter.removeHouse(HouseEditionFragment.this.mHouseId);
            }
        });
        // "No" has no listener, so it only closes the dialog.
        alert.setNegativeButton(R.string.text_no, null);
        alert.show();
    }

    /**
     * Returns 0 for any text Integer.parseInt rejects, such as "", "12a" or a value above
     * Integer.MAX_VALUE; negative numbers such as "-5" pass through unchanged.
     */
    private static int safeIntegerParse(String value) {
        int result = 0;

        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            // Nothing to do, leave result value in 0
        }

        return result;
    }
}
