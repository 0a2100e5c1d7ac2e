/*
 * Shows the user's houses as checkboxes plus a list of existing invitations, and forwards invite
 * and delete actions to UserInvitePresenter. onAttach builds DaggerUserInviteComponent to inject
 * mPresenter, onViewCreated asks it to loadData, and the presenter answers through renderHouses.
 * Checked house ids collect in mHouseInvitations, and the send button passes them to
 * sendInvitations together with the typed email and name. Deleting goes through a confirmation
 * dialog and then removeInvitation, keyed by the id stored in the remove button's tag.
 */
package com.evmeza.cool.ui.user.invite;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaHouseInvitationData;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.controller.AlertController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * View associated with UserInviteActivity.
 */
public class UserInviteFragment extends BaseFragment implements UserInviteView {

	/**
	 * Set by inject() in onAttach and null before that point.
	 */
	@Inject
	UserInvitePresenter mPresenter;
	// -------------------------------------------------------------------------
	// View bindings
	// -------------------------------------------------------------------------
	@BindView(R.id.user_invite_house_container)
	ViewGroup mHouseContainer;
	@BindView(R.id.user_invite_invitations_container)
	ViewGroup mInvitationsContainer;
	@BindView(R.id.user_invite_name_edittext)
	EditText mNameEditText;
	@BindView(R.id.user_invite_email_edittext)
	EditText mEmailEditText;
	/**
	 * Ids of the houses whose checkboxes are checked, in the order they were checked. renderHouses
	 * replaces it with an empty list each time it rebuilds the checkboxes, so selections from old
	 * boxes are not carried over.
	 */
	private List<Long> mHouseInvitations = new ArrayList<>();
	private final View.OnClickListener mOnRemoveInvitationClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			// The tapped view is captured as final so the dialog's positive action can read its
			// tag, which renderInvitations set to the invitation id. The negative button only
			// dismisses the dialog.
			AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
			alert.setMessage(R.string.delete_confirm);
			alert.setPositiveButton(R.string.text_yes, new AlertController.OnConfirmListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					mPresenter.removeInvitation((Long) view.getTag());
				}
			});
			alert.setNegativeButton(R.string.text_no, null);
			alert.show();
		}
	};
	private final View.OnClickListener mOnEditInvitationClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
		}
	};

	// -------------------------------------------------------------------------
	// Event listeners
	// -------------------------------------------------------------------------
	private final CompoundButton.OnCheckedChangeListener mOnDeviceCheckedChange = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
			// The tag holds the house id set by renderHouse. Unboxing it into a long means that a
			// view without a Long tag would fail here.
			long deviceId = (Long) compoundButton.getTag();
			if (isChecked) {
				mHouseInvitations.add(deviceId);
			} else {
				// deviceId is a long, which cannot select remove(int), so it is boxed and
				// remove(Object) deletes the first equal Long. Unchecking an id that was never
				// added leaves the list unchanged.
				mHouseInvitations.remove(deviceId);
			}
		}
	};

	// -------------------------------------------------------------------------
	// Component lifecycle
	// -------------------------------------------------------------------------
	public static Fragment newInstance() {
		Fragment fragment = new UserInviteFragment();
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Injection happens in onAttach so that mPresenter is set before onViewCreated calls
		// loadData. setBasePresenter must come after inject, or it would receive null.
		DaggerUserInviteComponent.builder()
				.appComponent(EvmezaApp.get(getActivity()).component())
				.userInviteModule(new UserInviteModule(this))
				.build()
				.inject(this);
		setBasePresenter(mPresenter);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user_invite, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mPresenter.loadData();
	}

	// -------------------------------------------------------------------------
	// Rendering
	// -------------------------------------------------------------------------
	@Override
	public void renderHouses(List<EvmezaHouseData> houses) {
		// Presenter results can arrive after the fragment has left or before its views are bound.
		// In either case nothing is drawn.
		if (!isReallyAdded() || mHouseContainer == null) return;
		// A fresh render clears the form fields and the checked-house list along with the old
		// rows.
		mNameEditText.setText("");
		mEmailEditText.setText("");
		mHouseInvitations = new ArrayList<>();
		mHouseContainer.removeAllViews();
		if (houses != null) {
			mHouseContainer.setVisibility(View.VISIBLE);
			// Invitations of all houses are collected in one container
			mInvitationsContainer.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			// A single wrapper titled INVITE_HOUSES holds one checkbox per house. It is attached
			// only after the loop, so all the boxes are added while it is off-screen.
			ViewGroup houseContainer = (ViewGroup) inflater.inflate(R.layout.view_invitation_house, mHouseContainer, false);
			TextView houseName = ((TextView) ButterKnife.findById(houseContainer, R.id.view_invitation_house_name_textview));
			houseName.setText(R.string.INVITE_HOUSES);
			for (EvmezaHouseData house : houses) {
				renderHouse(house, houseContainer);
			}
			mHouseContainer.addView(houseContainer);
		} else {
			// A null list hides the house section, while an empty list still shows it with only
			// the title.
			mHouseContainer.setVisibility(View.GONE);
		}
	}

	private void renderHouse(EvmezaHouseData house, ViewGroup houseContainer) {
		// A null house gets neither a checkbox nor invitation rows.
		if (house == null || houseContainer == null) return;
		CheckBox deviceCheck = (CheckBox) LayoutInflater.from(getActivity())
				.inflate(R.layout.view_invitation_device, houseContainer, false);
		deviceCheck.setTag(house.getId());
		deviceCheck.setText(house.getName());
		deviceCheck.setOnCheckedChangeListener(mOnDeviceCheckedChange);
		houseContainer.addView(deviceCheck);
		// The house name is passed along so that each invitation row shows the user name followed
		// by the house name in parentheses.
		renderInvitations(house.getInvitations(), house.getName());
	}

	private void renderInvitations(List<EvmezaHouseInvitationData> invitationDatas, String houseName) {
		// Example: with house A (two invitations) and then house B (none), A's pass shows the
		// container and adds two rows. B's pass reaches the else branch, sees two children and
		// leaves the container visible. The container is hidden only when no earlier house added a
		// row.
		if (invitationDatas != null && !invitationDatas.isEmpty()) {
			mInvitationsContainer.setVisibility(View.VISIBLE);
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			for (EvmezaHouseInvitationData invitationData : invitationDatas) {
				EvmezaHouseInvitationData.User user = invitationData.getUserInvited();
				// An invitation without an invited user gets no row.
				if (user != null) {
					final ViewGroup invitationView = (ViewGroup) inflater.inflate(R.layout.view_invitation, mInvitationsContainer, false);
					final TextView stateTextView = (TextView) ButterKnife.findById(invitationView, R.id.view_invitation_house_state_textview);
					TextView nameTextView = (TextView) ButterKnife.findById(invitationView, R.id.view_invitation_house_name_textview);
					final View removeButton = ButterKnife.findById(invitationView, R.id.view_invitation_house_remove_button);
					final View editButton = ButterKnife.findById(invitationView, R.id.view_invitation_house_edit_button);

					nameTextView.setText(user.getName() + " (" + houseName + ")");

					// State codes 0 to 3 map to pending, accepted, cancelled and deleted, and any
					// other value shows an empty label.
					switch (invitationData.getState()) {
						case 0:
							stateTextView.setText(R.string.invitation_state_pending);
							break;
						case 1:
							stateTextView.setText(R.string.invitation_state_accepted);
							break;
						case 2:
							stateTextView.setText(R.string.invitation_state_cancelled);
							break;
						case 3:
							stateTextView.setText(R.string.invitation_state_deleted);
							break;
						default:
							stateTextView.setText("");
							break;
					}

					// The invitation id travels in the tag to mOnRemoveInvitationClickListener,
					// which casts it back to Long.
					removeButton.setTag(invitationData.getId());
					removeButton.setOnClickListener(mOnRemoveInvitationClickListener);
					editButton.setTag(invitationData.getId());
					editButton.setOnClickListener(mOnEditInvitationClickListener);
					editButton.setVisibility(View.GONE);

					mInvitationsContainer.addView(invitationView);
				}
			}
		} else if (mInvitationsContainer.getChildCount() == 0) {
			mInvitationsContainer.setVisibility(View.GONE);
		}
	}

	// -------------------------------------------------------------------------
	// Interaction
	// -------------------------------------------------------------------------

	@OnClick(R.id.user_invite_send_invitation_button)
	void onSendInvitationClick() {
		// String.valueOf turns each Editable into a plain String. The list passed is the live
		// mHouseInvitations, not a copy.
		mPresenter.sendInvitations(mHouseInvitations,
				String.valueOf(mEmailEditText.getText()),
				String.valueOf(mNameEditText.getText()));
	}
}
