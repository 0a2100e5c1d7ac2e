/*
 * Read-only holder of one invitation. Both parties are nested User values with name, surnames and
 * email, and the house is referenced only by its numeric id.
 */
package com.evmeza.core.data;

/**
 * An invitation to a house: who invited whom, its state and its date string.
 */
public class ServerHouseInvitationData {

    private long id;
    private User user;
    private User userInvited;
    private long house;
    /**
     * state is a bare int; nothing here maps it to named states.
     */
    private int state;
    private String invitationDate;

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public User getUserInvited() {
        return userInvited;
    }

    public long getHouse() {
        return house;
    }

    public int getState() {
        return state;
    }

    public String getInvitationDate() {
        return invitationDate;
    }

    /**
     * Static nested, so a User can exist without an enclosing invitation instance.
     */
    public static class User {

        private String name;
        private String email;
        private String surnames;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getSurnames() {
            return surnames;
        }
    }
}
