/*
 * Keeps the user's followed axes as one AxisResponse inside AppSettings. Every operation reads the
 * whole response, changes its data list and writes it back with setUserAxis. Lookups match on both
 * id and type.
 */
package id.co.privelor.android.ui.topics;

import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;

import java.util.List;

import unnamed.AppSettings;

/**
 * Simple class to manipulate the user's followed axes kept in {@link AppSettings}.
 */
public final class UserAxisRepository {
    /**
     * Unfollowing is refused while the stored list holds exactly this many entries.
     */
    public static final int MINIMUM_FOLLOWED_AXIS = 5;

    private final AppSettings userStore;

    public UserAxisRepository(AppSettings userStore) {
        this.userStore = userStore;
    }

    /**
     * Appends without checking for an existing entry, so following the same axis twice stores it
     * twice.
     */
    public void followAxis(AxisEntity axis) {
        AxisResponse axisResponse = userStore.getUserAxis();
        axisResponse.data.add(axis);
        userStore.setUserAxis(axisResponse);
    }

    /**
     * Unfollow a topic.
     * 
     *@return Return value:
     * <br>-1: axis doesnt exists, or minimum topics has been reached
     * <br>-any other: Number of topics remaining
     */
    public int unfollowAxis(long id, String type) {
        int index = indexOfAxis(id, type);
        int result = -1;
        if (index != -1) {
            AxisResponse userTopics = userStore.getUserAxis();
            // Example: with 5 stored entries nothing is removed and -1 is returned; with 6, one is
            // removed, saved, and 5 is returned.
            if (userTopics.data.size() != MINIMUM_FOLLOWED_AXIS) {
                userTopics.data.remove(index);
                userStore.setUserAxis(userTopics);
                result = userTopics.data.size();
            }
        }
        return result;
    }

    public boolean isAxisFollowed(long id, String type) {
        return indexOfAxis(id, type) != -1;
    }

    private int indexOfAxis(long id, String type) {
        AxisResponse userAxis = userStore.getUserAxis();
        List<AxisEntity> axisList = userAxis.data;

        for (int i = 0; i < axisList.size(); i++) {
            AxisEntity axisEntity = axisList.get(i);
            // Id compares by value, while the type match uses String.equals and so is
            // case-sensitive.
            if (axisEntity.id == id && axisEntity.type.equals(type)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the stored response and returns its data list directly; this method writes nothing
     * back.
     */
    public List<AxisEntity> get() {
        return userStore.getUserAxis().data;
    }
}
