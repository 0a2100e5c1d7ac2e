/*
 * Activity-scoped Dagger component for the profile screen; AppComponent supplies the interactors
 * and UserProfileModule the presenter.
 */
package com.evmeza.cool.ui.user.profile;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies={AppComponent.class}, modules={UserProfileModule.class})
public interface UserProfileComponent {

    UserProfilePresenter getUserProfilePresenter();

    void inject(UserProfileFragment fragment);
}
