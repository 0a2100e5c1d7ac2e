package com.evmeza.cool.domain.interactor.events;

import com.evmeza.cool.data.logic.EvmezaUserProfileData;

/**
 * A EvmezaUserProfileData payload, the same type LoginEvent carries.
 */
public class UserProfileEvent extends Event<EvmezaUserProfileData> {
    public UserProfileEvent(EvmezaUserProfileData userProfileData, boolean success) {
        super(userProfileData, success);
    }
}
