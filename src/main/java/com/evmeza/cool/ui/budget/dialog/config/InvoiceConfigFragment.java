/*
 * Second wizard page: collects the invoice frequency (monthly or weekly), the day the billing
 * period starts, and whether the rate is with or without discrimination. Hand-wired click
 * listeners keep each pair of radio buttons exclusive. Changing the frequency clears the start
 * day, since each frequency has its own list of days. Cost data passed in through
 * setEvmezaCostData pre-fills the controls via fillCost. The hosting dialog reads the results
 * through isValid and the getters.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;
import com.evmeza.cool.ui.budget.dialog.config.ifc.ConfigurationFragmentView;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.BaseView;
import com.evmeza.cool.ui.common.controller.AlertController;
import com.evmeza.cool.ui.widget.OptionsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InvoiceConfigFragment extends BaseFragment implements BaseView, ConfigurationFragmentView {

    @BindView(R.id.radio_monthly) RadioButton radioMonthly;
    @BindView(R.id.radio_weekly) RadioButton radioWeekly;
    @BindView(R.id.period_text) TextView periodText;
    @BindView(R.id.radio_with_discrimination) RadioButton radioWithDiscrimination;
    @BindView(R.id.radio_without_discrimination) RadioButton radioWithoutDiscrimination;
    @BindView(R.id.period_container) LinearLayout periodContainer;

    long houseId;
    /**
     * 1-based position in the current frequency's option list, with -1 meaning none chosen, which
     * isValid rejects; picking the third monthly entry stores 3.
     */
    int beginningPeriodDay = -1;
    EvmezaMyBudgetCostData costData;

    public static InvoiceConfigFragment newInstance() {
        return new InvoiceConfigFragment();
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_config, container, false);
        ButterKnife.bind(this, view);

        // Listeners are wired right after binding, because configure dereferences the bound views.
        configure();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies cost data that arrived before the view existed.
        fillCost();
    }

    private void configure(){
        radioMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioMonthly.setChecked(true);
                radioWeekly.setChecked(false);
                // A day picked for one frequency means nothing for the other, so the choice and
                // label reset.
                clearBeginningPeriod();
            }
        });

        radioWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioWeekly.setChecked(true);
                radioMonthly.setChecked(false);
                clearBeginningPeriod();
            }
        });

        radioWithDiscrimination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioWithDiscrimination.setChecked(true);
                radioWithoutDiscrimination.setChecked(false);
            }
        });

        radioWithoutDiscrimination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioWithoutDiscrimination.setChecked(true);
                radioWithDiscrimination.setChecked(false);
            }
        });

        periodContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBeginningPeriods();
            }
        });
    }

    private void fillCost(){
        if(costData != null && getActivity() != null) {
            // Invoice type codes: "2" monthly, "1" weekly
            if(costData.getInvoiceType() != null) {
                radioMonthly.setChecked(costData.getInvoiceType().equals("2"));
                radioWeekly.setChecked(costData.getInvoiceType().equals("1"));

                // A day of 0 or less leaves the default label. The frequency radios are set above
                // first, because getTextByInvoiceDay builds its list from whichever one is
                // checked.
                if (costData.getInvoiceDay() > 0) {
                    beginningPeriodDay = costData.getInvoiceDay();
                    periodText.setText(getTextByInvoiceDay(costData.getInvoiceDay()));
                }
            }

            if(costData.getRateType() != null) {
                // "1" checks with-discrimination and "2" without; any other value unchecks both.
                radioWithDiscrimination.setChecked(costData.getRateType().equals("1"));
                radioWithoutDiscrimination.setChecked(costData.getRateType().equals("2"));
            }
        }
    }

    private void showBeginningPeriods(){

        List<String> options = new ArrayList<>();

        if(radioMonthly.isChecked()){
            // Runs i from 1 to 30, giving 30 monthly entries; the weekly list comes from the
            // weekdays array instead.
            for (int i=1; i < 31; i++){
                options.add(getString(R.string.MY_BUDGET_ENERGY_BILL_START_START_PERIOD_DAY, i));
            }
        }

        if(radioWeekly.isChecked()){
            options = Arrays.asList(getResources().getStringArray(R.array.weekdays));
        }

        // With no frequency checked the list is empty and no picker appears.
        if(options.size() != 0) {

            // Subtracting 1 turns the stored day into a 0-based preselection, giving -1 when
            // nothing is chosen yet.
            OptionsDialog<String> dialog = new OptionsDialog<>(getActivity(), options, beginningPeriodDay - 1,
                    new OptionsDialog.DialogSelectHandler<String>() {
                        @Override
                        public void onSelect(String value, int position) {
                            if (value != null) {
                                // Adding 1 turns the picked position back into a day, so position
                                // 0 is stored as day 1.
                                setBeginningDay(position + 1, value);
                            }
                        }
                    });

            dialog.show();
        }
    }

    private void clearBeginningPeriod(){
        beginningPeriodDay = -1;
        periodText.setText(R.string.MY_BUDGET_ENERGY_BILL_START_PERIOD);
    }

    private void setBeginningDay(int day, String text){
        this.beginningPeriodDay = day;
        this.periodText.setText(text);
    }

    @Override
    public boolean isValid() {

        boolean valid = false;

        // Requires a frequency, a start day and a rate type; any gap shows the mandatory-fields
        // alert and returns false.
        if(((radioWeekly.isChecked() || radioMonthly.isChecked()) &&
                beginningPeriodDay != -1) &&
                (radioWithDiscrimination.isChecked() || radioWithoutDiscrimination.isChecked())){
            valid = true;

        }else {
            ((AlertController) getComponent(AlertController.class)).showAlert(R.string.UTIL_ERROR, R.string.UTIL_ALL_FIELDS_ARE_MANDATORY);
        }
        return valid;
    }

    /**
     * Rebuilds the same list as showBeginningPeriods to turn a stored day into its label; for
     * example, monthly day 5 reads entry 4.
     */
    private String getTextByInvoiceDay(int invoiceDay){

        List<String> options = new ArrayList<>();

        if(radioMonthly.isChecked()){
            for (int i=1; i < 31; i++){
                options.add(getString(R.string.MY_BUDGET_ENERGY_BILL_START_START_PERIOD_DAY, i));
            }
        }

        if(radioWeekly.isChecked()){
            options = Arrays.asList(getResources().getStringArray(R.array.weekdays));
        }

        return options.get(invoiceDay - 1);
    }

    public void setEvmezaCostData(EvmezaMyBudgetCostData costData) {
        this.costData = costData;

        // Before the view exists the value is only stored, and onViewCreated applies it.
        if(getActivity() != null && isResumed()){
            fillCost();
        }
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }


    public String getInvoiceType(){
        // Returns a label rather than a code; anything other than monthly reports weekly.
        return radioMonthly.isChecked() ? "monthly":"weekly";
    }

    public String getRateType(){
        return radioWithDiscrimination.isChecked() ? "with-discrimination" : "no-discrimination";
    }

    public int getBeginningPeriodDay(){
        return beginningPeriodDay;
    }
}
