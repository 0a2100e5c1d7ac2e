/*
 * Loads a house's schedules through ScheduleInteractor and drives the view's loading indicator,
 * list and alerts. A single callback object is built in the constructor and reused for every load.
 * Its success path hides the loading view and renders the list, and its business-error path maps
 * four codes to alert strings. The view is held weakly and checked before each use, so results
 * that arrive after it is gone are not shown.
 */
package com.evmeza.cool.ui.device.schedule;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.domain.interactor.ScheduleInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.common.LoadingView;

import java.lang.ref.WeakReference;
import java.util.List;

public class DeviceSchedulePresenterImpl implements DeviceSchedulePresenter {

    private final WeakReference<DeviceScheduleView> mView;
    private final ScheduleInteractor mScheduleInteractor;

    private BaseInteractorCallback<List<EvmezaScheduleData>> mSchedulesCallback;

    public DeviceSchedulePresenterImpl(DeviceScheduleView view, ScheduleInteractor scheduleInteractor) {
        this.mScheduleInteractor = scheduleInteractor;
        this.mView = new WeakReference<>(view);
        init();
    }

    private void init() {
        mSchedulesCallback = new BaseInteractorCallback<List<EvmezaScheduleData>>(mView.get()) {
            @Override
            public void onSuccess(List<EvmezaScheduleData> evmezaScheduleDatas) {
                DeviceScheduleView view = mView.get();

                if (view != null) {
                    view.hideLoading();
                    view.renderSchedules(evmezaScheduleDatas);
                }
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                DeviceScheduleView view = mView.get();
                boolean error = true;

                switch (errorCode) {
                    case -4879:
                        if (view != null) view.showAlert(R.string.schedule_validation_overlap_error);
                        break;
                    case -2456:
                        if (view != null) view.showAlert(R.string.schedule_validation_periodicity_error);
                        break;
                    case -1789:
                        if (view != null) view.showAlert(R.string.schedule_validation_profile_error);
                        break;
                    case -1456:
                        if (view != null) view.showAlert(R.string.schedule_validation_range_error);
                        break;
                    default:
                        error = false;
                }

                return error;
            }
        };
    }

    @Override
    public void loadSchedules(long houseId) {
        // Shows loading before the request starts; hideLoading is called from onSuccess.
        LoadingView view = mView.get();
        if (view != null) view.showLoading();
        mScheduleInteractor.loadSchedules(houseId, mSchedulesCallback);
    }
}
