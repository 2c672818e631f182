package common;

import entity.User;

import javax.persistence.EntityManager;

/**
 * The logged-in user and the main window's entity manager. Rights come from the user's group:
 * Usergroup.rights holds one right name per line, e.g. "Department - Add".
 */
public class LoginInfo {

    private static User user;
    private static EntityManager entityManager;

    public static void setUser(User user, EntityManager entityManager) {
        LoginInfo.user = user;
        LoginInfo.entityManager = entityManager;
    }

    // null before login.
    public static User getUser() {
        return user;
    }

    public static EntityManager getEntityManager() {
        return entityManager;
    }

    /**
     * True when a line of the logged-in user's group rights equals right. No user, no group or no
     * rights text means no rights.
     */
    public static boolean hasRights(String right) {
        if (user == null || user.getGroupCode() == null || user.getGroupCode().getRights() == null) {
            return false;
        }
        for (String line : user.getGroupCode().getRights().split("\\r?\\n")) {
            if (line.trim().equals(right)) {
                return true;
            }
        }
        return false;
    }

}
