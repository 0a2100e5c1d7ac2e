package com.evmeza.cool.ui.registration.gateway.step;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseFragment;

/**
 * Connect step. It only tells the user to plug the gateway in; the host's next button then checks
 * that the gateway is connected.
 */
public class GatewayRegistrationConnectFragment extends BaseFragment {

    /**
     * Carries no arguments; the registered house lives in the host's presenter.
     */
    public static GatewayRegistrationConnectFragment newInstance() {
        Bundle args = new Bundle();
        GatewayRegistrationConnectFragment frag = new GatewayRegistrationConnectFragment();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gateway_registration_connect_layout, container, false);
    }
}
