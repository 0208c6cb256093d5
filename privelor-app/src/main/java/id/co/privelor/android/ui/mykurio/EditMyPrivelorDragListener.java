/*
 * Lets the edit list start a row drag and report moves.
 */
package id.co.privelor.android.ui.mykurio;

import android.support.v7.widget.RecyclerView;

public interface EditMyPrivelorDragListener {
    void onStartDrag(RecyclerView.ViewHolder editHolder);

    void onMove();
}
