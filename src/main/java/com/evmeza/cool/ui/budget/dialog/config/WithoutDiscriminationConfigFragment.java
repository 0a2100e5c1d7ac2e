/*
 * Edits a tariff that has one price for the whole day, held in a single numeric text field.
 * setRate fills the field from the first period's cost and remembers the rate id. isValid checks
 * the text, and getEnergy and getRateId hand the values back. The house id given to newInstance
 * travels in the fragment arguments and is read back when the view is created.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaRateData;
import com.evmeza.cool.ui.budget.dialog.config.ifc.ConfigurationFragmentView;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.BaseView;
import com.evmeza.cool.ui.common.controller.AlertController;
import com.evmeza.cool.utils.Utils;

public class WithoutDiscriminationConfigFragment extends BaseFragment implements BaseView, ConfigurationFragmentView {

    private static final String HOUSE_ID_KEY = "arg.house.id";
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Null until setRate receives a rate while the fragment is attached.
     */
    Long rateId;
    long houseId;

    public static WithoutDiscriminationConfigFragment newInstance(Long houseId) {
        WithoutDiscriminationConfigFragment fragment = new WithoutDiscriminationConfigFragment();

        Bundle args = new Bundle();
        args.putLong(HOUSE_ID_KEY, houseId);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_energy_bill_no_discrimination, container, false);
        ButterKnife.bind(this, v);

        // Arguments are absent when the fragment is created without newInstance, which leaves
        // houseId at 0.
        if (getArguments() != null) {
            houseId = getArguments().getLong(HOUSE_ID_KEY);
        }
        return v;
    }

    /**
     * Expects a non-null period list, and an empty list leaves the field untouched. If the cost
     * text ends with a dash, as in "0.12-", that dash is removed before display.
     */
    private void fillRate(EvmezaRateData rate) {

        rateId = rate.getId();
        if (rate.getPeriods().size() > 0) {
            String price = String.valueOf(rate.getPeriods().get(0).getCost());

            if (price.endsWith("-")) price = price.substring(0, price.length() - 1);

            editText.setText(price);
        }
    }

    public void setRate(EvmezaRateData rate) {
        if (rate != null && getActivity() != null) {
            fillRate(rate);
        }
    }

    /**
     * Rejects empty or non-numeric text. In that case it shows the mandatory-fields alert and
     * returns false.
     */
    @Override
    public boolean isValid() {
        String price = editText.getText().toString();
        boolean valid = true;
        if (price == null || price.isEmpty() || !Utils.isNumber(price)) {
            valid = false;
            AlertController alertController = getComponent(AlertController.class);
            alertController.showAlert(R.string.UTIL_ERROR, R.string.UTIL_ALL_FIELDS_ARE_MANDATORY);
        }
        return valid;
    }

    /**
     * Parses the field as it stands. On text that isValid rejects, such as an empty field,
     * Double.valueOf throws NumberFormatException.
     */
    public Double getEnergy() {
        String price = editText.getText().toString();
        return Double.valueOf(price);
    }

    public Long getRateId() {
        return rateId;
    }
}
