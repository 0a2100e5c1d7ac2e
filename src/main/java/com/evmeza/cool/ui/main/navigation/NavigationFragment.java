/*
 * Shows the drawer's menu as a list and routes taps to the host screen. On attach the fragment
 * builds a navigation component with itself as the view and gets its presenter injected. Each
 * resume asks the presenter for the menu, and the presenter answers through drawNavigationItems.
 * Item taps and the close and logout buttons all look up MainView through getComponent and call
 * it.
 */
package com.evmeza.cool.ui.main.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.NavigationItem;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.main.MainView;

import javax.inject.Inject;

public class NavigationFragment extends BaseFragment implements NavigationView {

    @BindView(R.id.navigation_list)
    RecyclerView mNavigationList;
    @Inject
    NavigationPresenter mPresenter;
    private NavigationAdapter mNavigationAdapter;

    public static NavigationFragment newInstance() {
        NavigationFragment navigationFragment = new NavigationFragment();
        return navigationFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, so mPresenter is set before onResume uses it. The module
        // receives this fragment so the presenter can draw back into it, and each attach builds a
        // new component.
        DaggerNavigationComponent.builder()
                .appComponent(EvmezaApp.get(getActivity()).component())
                .navigationModule(new NavigationModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fixed size lets the list skip measuring itself again when its items change.
        mNavigationList.setHasFixedSize(true);
        mNavigationList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The presenter loads the items once and then redraws from its
        // cache.
        mPresenter.loadMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void drawNavigationItems(NavigationItem[] items) {
        // A result can arrive after the fragment has left its activity; drawing is skipped when
        // there is none.
        if (getActivity() != null) {
            // The adapter is created with the first items and the shared callback, and later calls
            // only swap its data.
            if (mNavigationAdapter == null) {
                mNavigationAdapter = new NavigationAdapter(items, mNavigationCallback);
                mNavigationList.setAdapter(mNavigationAdapter);
            } else {
                mNavigationAdapter.setData(items);
            }
        }
    }


    /**
     * Items other than PROFILE, INVITE and HELP match no case and do nothing.
     */
    private final NavigationAdapter.Callback mNavigationCallback = new NavigationAdapter.Callback() {
        @Override
        public void onItemClick(NavigationItem item) {
            MainView mainView = (MainView) getComponent(MainView.class);
            switch (item) {
                case PROFILE:
                    mainView.goToProfile();
                    break;

                case INVITE:
                    mainView.goToInvite();
                    break;

                case HELP:
                    mainView.goToHelp();
                    break;
            }
        }
    };

    /**
     * The view binding attaches this handler through a debouncing listener, so rapid repeat taps
     * are not all delivered.
     */
    @OnClick(R.id.navigation_close_button)
    void onCloseClick() {
        MainView mainView = (MainView) getComponent(MainView.class);
        mainView.closeDrawer();
    }

    @OnClick(R.id.fragment_navigation_logout_button)
    void onLogoutClick() {
        MainView mainView = (MainView) getComponent(MainView.class);
        mainView.doLogout();
    }
}
