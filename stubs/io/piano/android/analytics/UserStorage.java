/* Stand-in for Piano Analytics, which no registry here serves: holds the current user in memory. */
package io.piano.android.analytics;

import io.piano.android.analytics.model.User;

public class UserStorage {
    private User currentUser;

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }
}
