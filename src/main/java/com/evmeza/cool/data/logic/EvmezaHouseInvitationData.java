/*
 * Carries one house invitation (its id, the inviting and invited users, the house id, a state code
 * and an optional date) across Android components via a Parcel. The nested User is itself
 * Parcelable and is written inside this parcel with writeParcelable, so its own constructor and
 * writeToParcel must also keep one field order. Every field is mutable and is set through setters
 * after the no-arg constructor.
 */
package com.evmeza.cool.data.logic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An invitation to a house. state is 0 pending, 1 accepted, 2 cancelled, 3 deleted.
 * invitationDate is in epoch milliseconds, or null when unknown, and is parcelled as a presence
 * byte followed by the value.
 */
public class EvmezaHouseInvitationData implements Parcelable {

    private long id;
    private User user;
    private User userInvited;
    private long house;
    private int state;
    /**
     * Boxed so that absence can be represented. getInvitationDate may return null, and callers
     * that unbox it must check first.
     */
    private Long invitationDate;

    public EvmezaHouseInvitationData() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected EvmezaHouseInvitationData(Parcel in) {
        id = in.readLong();
        // User's class loader is passed so that readParcelable can find User.CREATOR. A null user
        // written by writeParcelable reads back as null.
        user = in.readParcelable(User.class.getClassLoader());
        userInvited = in.readParcelable(User.class.getClassLoader());
        house = in.readLong();
        state = in.readInt();
        // Reads the long only after a non-zero presence byte, mirroring the branch in
        // writeToParcel.
        invitationDate = in.readByte() == 0 ? null : in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // The flags are passed through so the nested User is written with the same write flags.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(userInvited, flags);
        dest.writeLong(house);
        dest.writeInt(state);
        // Parcel has no nullable long, so a marker byte comes first: 0 alone for null, or 1
        // followed by the value. For example, a date of 1000 writes 1 and then 1000.
        if (invitationDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(invitationDate);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling invitations
     * or arrays of them.
     */
    public static final Creator<EvmezaHouseInvitationData> CREATOR = new Creator<EvmezaHouseInvitationData>() {
        @Override
        public EvmezaHouseInvitationData createFromParcel(Parcel in) {
            return new EvmezaHouseInvitationData(in);
        }

        @Override
        public EvmezaHouseInvitationData[] newArray(int size) {
            return new EvmezaHouseInvitationData[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUserInvited() {
        return userInvited;
    }

    public void setUserInvited(User userInvited) {
        this.userInvited = userInvited;
    }

    public long getHouse() {
        return house;
    }

    public void setHouse(long house) {
        this.house = house;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Long getInvitationDate() {
        return invitationDate;
    }

    public void setInvitationDate(Long invitationDate) {
        this.invitationDate = invitationDate;
    }

    /**
     * The inviting or the invited user.
     */
    public static class User implements Parcelable {

        /**
         * Each field may be null. writeString and readString carry a null through as null.
         */
        private String name;
        private String email;
        private String surnames;

        public User() {
        }

        /**
         * Reads name, email and surnames in the order writeToParcel writes them.
         */
        protected User(Parcel in) {
            name = in.readString();
            email = in.readString();
            surnames = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(email);
            dest.writeString(surnames);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in the outer constructor to rebuild User instances.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSurnames() {
            return surnames;
        }

        public void setSurnames(String surnames) {
            this.surnames = surnames;
        }
    }
}
