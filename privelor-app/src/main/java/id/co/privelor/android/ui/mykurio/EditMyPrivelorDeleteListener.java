/*
 * Lets the edit list report check box changes, read pending removals keyed by position, and show
 * the minimum-size error.
 */
package id.co.privelor.android.ui.mykurio;

import android.support.v7.widget.RecyclerView;

import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;

import android.support.v4.util.ArrayMap;

public interface EditMyPrivelorDeleteListener {
    void storeUnfollowTopics(int position, RecyclerView.ViewHolder editHolder);

    ArrayMap<Integer, AxisEntity> getCache();

    void showLimitError();
}
