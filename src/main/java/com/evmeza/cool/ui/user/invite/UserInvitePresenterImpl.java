/*
 * Drives the user-invite screen: each action shows the view's loading state, then calls the
 * interactor with one of three callbacks built once in the constructor. Sending or removing an
 * invitation ends, on success, with another loadData call, so the house list is reloaded. The
 * loading state is cleared only when the houses are rendered. The view is held weakly, and every
 * action does nothing once the view has been collected.
 */
package com.evmeza.cool.ui.user.invite;

import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.domain.interactor.UserInviteInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserInvitePresenterImpl implements UserInvitePresenter {

    /**
     * Weak so the presenter does not keep the view alive; the callbacks built in init still hold
     * the view strongly through the captured local.
     */
    private final WeakReference<UserInviteView> mUserInviteView;
    private final UserInviteInteractor mUserInviteInteractor;
    private BaseInteractorCallback<List<EvmezaHouseData>> mHousesCallback;
    private BaseInteractorCallback<Boolean> mInvitationsCallback;
    private BaseInteractorCallback<Boolean> mRemoveInvitationCallback;

    public UserInvitePresenterImpl(UserInviteView contactUsView, UserInviteInteractor userInviteInteractor) {
        mUserInviteInteractor = userInviteInteractor;
        mUserInviteView = new WeakReference<>(contactUsView);
        init();
    }


    private void init(){

        final UserInviteView view = mUserInviteView.get();

        if(view != null){

            mHousesCallback = new BaseInteractorCallback<List<EvmezaHouseData>>(view) {
                @Override
                public void onSuccess(List<EvmezaHouseData> object) {
                    // loadData showed the loading state; it is hidden here, before the houses are
                    // drawn.
                    view.hideLoading();
                    view.renderHouses(object);
                }
            };

            mInvitationsCallback = new BaseInteractorCallback<Boolean>(view) {
                @Override
                public void onSuccess(Boolean object) {
                    // After a successful invite the houses are loaded again, which shows loading
                    // anew and hides it in mHousesCallback.
                    loadData();
                }
            };

            mRemoveInvitationCallback = new BaseInteractorCallback<Boolean>(view) {
                @Override
                public void onSuccess(Boolean object) {
                    loadData();
                }
            };
        }


    }

    @Override
    public void loadData() {

        UserInviteView view = mUserInviteView.get();
        if(view != null){
            view.showLoading();
            mUserInviteInteractor.loadHouses(mHousesCallback);
        }
    }



    @Override
    public void sendInvitations(List<Long> houseIds, String email, String name) {
        UserInviteView view = mUserInviteView.get();
        if(view != null){
            view.showLoading();
            // The interactor takes the name before the email, the reverse of this method's
            // parameter order.
            mUserInviteInteractor.inviteUser(houseIds, name, email, mInvitationsCallback);
        }
    }

    @Override
    public void removeInvitation(long invitationId) {
        UserInviteView view = mUserInviteView.get();
        if(view != null){
            view.showLoading();
            mUserInviteInteractor.removeInvitation(invitationId, mRemoveInvitationCallback);
        }
    }
}
