/*
 * Runs a multi-step house configuration wizard inside a dialog, using a non-swipeable pager with
 * an energy-bill page at index 0 and an invoice page at index 1. A rate page is appended at index
 * 2 by changeToNoDiscriminationView or changeToDiscriminationView. The dialog is the ConfigView of
 * an injected presenter: onViewCreated asks it to load devices and hands it the initial cost data,
 * and the ConfigView methods receive devices and rates and move between pages. Accept reads the
 * current page and sends its validated values to the matching presenter save call. Cancel reports
 * the current page to the presenter and drops the rate page.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;
import com.evmeza.cool.data.logic.EvmezaRateData;
import com.evmeza.cool.ui.adapters.DialogPagerAdapter;
import com.evmeza.cool.ui.dialogs.BaseDialog;
import com.evmeza.cool.ui.widget.NonSwipeableViewPager;
import com.evmeza.cool.utils.Utils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

public class HouseConfigurationDialog extends BaseDialog implements ConfigView {

    /**
     * Argument key under which newInstance stores the house id and onCreateView reads it back.
     */
    private static final String HOUSE_KEY = "com.evmeza.cool.HouseConfigurationDialog.HOUSE_KEY";

    /**
     * Argument key for the cost data parcel; only the match between the put in newInstance and the
     * get in onCreateView matters.
     */
    private static final String COST_KEY = "com.evmeza.cool.HouseCostSimulationChangeDialog.DEVICES_KEY";

    @BindView(R.id.dialog_container) View mDialogContainer;
    @BindView(R.id.pager_indicator) CirclePageIndicator pagerIndicator;
    @BindView(R.id.pager) NonSwipeableViewPager viewpager;

    /**
     * Set in onAttach by the config component; the fragment lifecycle attaches before creating the
     * view, so it is ready when onViewCreated calls it.
     */
    @Inject ConfigPresenter mPresenter;

    /**
     * Both values come from the arguments in onCreateView and stay null if the dialog was built
     * without arguments.
     */
    private Long houseId;
    private EvmezaMyBudgetCostData costData;
    /**
     * Optional listener told when the dialog closes; with none set, closing notifies nobody.
     */
    private Callback callback;

    /**
     * Values travel in the arguments Bundle rather than fields, so the system can restore them
     * when it recreates the fragment.
     */
    public static HouseConfigurationDialog newInstance(Long houseId, EvmezaMyBudgetCostData costData){
        HouseConfigurationDialog fragment = new HouseConfigurationDialog();

        Bundle arg = new Bundle();
        arg.putLong(HOUSE_KEY, houseId);
        arg.putParcelable(COST_KEY, costData);
        fragment.setArguments(arg);

        return fragment;
    }

    /**
     * Built in init; page order is energy bill, invoice, then the optional rate page.
     */
    DialogPagerAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_config, container, false);

        ButterKnife.bind(this, view);

        if(getArguments()!=null) {
            this.houseId = getArguments().getLong(HOUSE_KEY);
            this.costData = getArguments().getParcelable(COST_KEY);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the presenter calls run, because setDevices and the other
        // page lookups go through it.
        init();

        mPresenter.loadDevices(houseId);
        mPresenter.setEvmezaCostData(costData);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Builds the component from the application component plus a module that receives this
        // dialog as its view, then injects mPresenter.
        DaggerConfigComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .configModule(new ConfigModule(this))
                .build()
                .inject(this);
    }

    private void init() {
        // Without an activity no adapter is created, so later page lookups cannot proceed.
        if ( getActivity() != null ) {
            adapter = new DialogPagerAdapter(getChildFragmentManager());

            adapter.addFragment(EnergyBillFragment.newInstance());
            adapter.addFragment(InvoiceConfigFragment.newInstance());

            viewpager.setAdapter(adapter);
            // A limit of 3 keeps every page of this pager (at most three) instantiated, so values
            // typed on one page survive moving to another.
            viewpager.setOffscreenPageLimit(3);

            pagerIndicator.setViewPager(viewpager);
        }
    }

    @Override
    public void setDevices(List<EvmezaDeviceData> devices) {
        // Devices always belong to the energy-bill page at position 0; any other fragment type
        // there is ignored.
        Fragment fragment = getPageFragment(0);

        if(fragment instanceof EnergyBillFragment){
            ((EnergyBillFragment) fragment).setDevices(devices);
        }
    }

    /**
     * Fetches the live fragment for a position from the adapter instead of holding references. The
     * call is bracketed by startUpdate and finishUpdate as the PagerAdapter contract requires.
     * Returns null when the dialog is not added, and the callers' instanceof checks then skip the
     * work.
     */
    private Fragment getPageFragment(int position) {
        if (!isReallyAdded()) {
            return null;
        }
        adapter.startUpdate(viewpager);
        Fragment fragment = (Fragment) adapter.instantiateItem(viewpager, position);
        adapter.finishUpdate(viewpager);
        return fragment;
    }

    @OnClick(R.id.dialog_close_button) void onCloseClick(){
        closeDialog();
    }

    @Override
    public View getDialogContainer() {
        return mDialogContainer;
    }

    @Override
    public long getHouseId() {
        return houseId;
    }

    @Override
    public void changeToInvoiceView(EvmezaMyBudgetCostData cost){
        // The page is switched first so the lookup by current item finds the invoice page.
        viewpager.setCurrentItem(1);

        Fragment fragment = getPageFragment(viewpager.getCurrentItem());

        if(fragment instanceof InvoiceConfigFragment){
            ((InvoiceConfigFragment) fragment).setEvmezaCostData(cost);
        }
    }

    @Override
    public void changeToNoDiscriminationView(Long rateId){

        // Appends the rate page, which lands at index 2 because cancel removes any earlier one,
        // and shows it. A rate is loaded only when an id is given; setRate then fills the current
        // page.
        adapter.addFragment(WithoutDiscriminationConfigFragment.newInstance(houseId));
        adapter.notifyDataSetChanged();
        viewpager.setCurrentItem(2);

        if(rateId != null) {
            mPresenter.loadRate(rateId);
        }
    }

    @Override
    public void setRate(EvmezaRateData rate){

        // Only the current page is considered; if it is not one of the two rate pages, the rate is
        // dropped.
        Fragment fragment = getPageFragment(viewpager.getCurrentItem());

        if(fragment instanceof WithoutDiscriminationConfigFragment){
            ((WithoutDiscriminationConfigFragment) fragment).setRate(rate);
        } else if( fragment instanceof WithDiscriminationConfigFragment){
            ((WithDiscriminationConfigFragment) fragment).setRate(rate);
        }

    }

    @Override
    public void changeToDiscriminationView(Long rateId){

        // Same flow as changeToNoDiscriminationView, but it adds the with-discrimination page,
        // which takes no house id.
        adapter.addFragment(WithDiscriminationConfigFragment.newInstance());
        adapter.notifyDataSetChanged();
        viewpager.setCurrentItem(2);

        if(rateId != null) {
            mPresenter.loadRate(rateId);
        }
    }

    @Override
    public void changeToEnergyView(){
        viewpager.setCurrentItem(0);
    }

    @Override
    public void closeDialog() {
        super.closeDialog();
        if(callback != null){
            callback.onCloseDialog();
        }
        Utils.hideKeyboard(getActivity(), null);
    }

    @OnClick({ R.id.cancel, R.id.accept })
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.cancel:
                // The presenter is told which page was showing before the rate page is removed.
                mPresenter.onBackClicked(viewpager.getCurrentItem());

                // Drop the rate page added after the invoice step
                if(adapter.getCount() > 2){
                    // Removing index 2 lets a later changeTo call add a fresh rate page at the
                    // same index. Without it, a second page would go to index 3 while
                    // setCurrentItem(2) still shows the old one.
                    adapter.removeItem(2);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.accept:
                doneClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the current position. Each page is asked to validate itself, and the invoice
     * page shows its own alert when validation fails. Only valid input reaches a presenter save
     * method; an invalid page leaves the wizard where it is.
     */
    private void doneClicked() {

        int position = viewpager.getCurrentItem();
        Fragment fragment = getPageFragment(position);

        if(position == 0){
            if(fragment instanceof  EnergyBillFragment){
                EnergyBillFragment ebFragment = (EnergyBillFragment) fragment;
                if(ebFragment.isValid()){
                    mPresenter.saveDeviceEnergy(ebFragment.getDeviceEnergyData());
                }
            }
        } else if(position == 1){
            if(fragment instanceof  InvoiceConfigFragment){
                InvoiceConfigFragment invFragment = (InvoiceConfigFragment) fragment;
                if(invFragment.isValid()){
                    // The invoice page returns labels for the rate and invoice types, and a
                    // 1-based start day.
                    String rateType = invFragment.getRateType();
                    String invoiceType = invFragment.getInvoiceType();
                    int beginningDay = invFragment.getBeginningPeriodDay();
                    mPresenter.saveInvoiceType(houseId, invoiceType, beginningDay, rateType);
                }
            }
        } else if(position == 2){
            // Position 2 holds whichever rate page was added last, so both types are checked.
            if(fragment instanceof WithoutDiscriminationConfigFragment){
                WithoutDiscriminationConfigFragment noDisFragment = (WithoutDiscriminationConfigFragment) fragment;

                if(noDisFragment.isValid()){
                    mPresenter.saveNotDiscrimination(noDisFragment.getRateId(), noDisFragment.getEnergy());
                }
            } else if(fragment instanceof WithDiscriminationConfigFragment){
                WithDiscriminationConfigFragment wDisFragment = (WithDiscriminationConfigFragment) fragment;

                if(wDisFragment.isValid()){
                    mPresenter.saveDiscrimination(wDisFragment.getRateId(), wDisFragment.getRateData());
                }

            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Lets the host learn that the dialog was closed by either the close button or closeDialog.
     */
    public interface Callback{
        void onCloseDialog();
    }
}
