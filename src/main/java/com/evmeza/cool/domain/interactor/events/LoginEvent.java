package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaUserProfileData;

/**
 * Same payload type as UserProfileEvent, a EvmezaUserProfileData.
 */
public class LoginEvent extends Event<EvmezaUserProfileData> {

    public LoginEvent(EvmezaUserProfileData data, boolean success) {
        super(data, success);
    }
}
