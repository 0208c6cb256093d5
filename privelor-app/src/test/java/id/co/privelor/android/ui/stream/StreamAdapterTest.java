/*
 * Checks that StreamAdapter.addAppLinkData does not repeat an in-app link it already holds: the
 * adapter is filled with three empty items, an observer counts inserted rows, and the same
 * trending link is added twice. Exactly one insertion must be announced, and the item count must
 * be 3 + 1 + 1 after both calls.
 */
package id.co.privelor.android.ui.stream;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import id.co.privelor.android.data.kurioapi.model.Image;
import id.co.privelor.android.data.kurioapi.model.response.AppLinkTrending;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkTrending;
import id.co.privelor.android.data.kurioapi.model.response.StreamItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamAdapterTest {

    @Test
    public void repeatedInAppLinkIsNeitherListedNorAnnouncedTwice() {
        // All collaborators are null; the test relies on swapData, addAppLinkData and getItemCount
        // not using them.
        StreamAdapter adapter = new StreamAdapter(null, null, null, null, null, null, false);
        // Three empty anonymous StreamItem subclasses fill the list before any link is added.
        adapter.swapData(Arrays.<StreamItem>asList(new StreamItem() {}, new StreamItem() {}, new StreamItem() {}));
        int[] inserted = new int[1];
        // Registered after swapData, so only insertions from addAppLinkData are counted.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int positionStart, int itemCount) {
                // Adds itemCount rather than counting calls, so one call that announces several
                // rows would also fail the check.
                inserted[0] += itemCount;
            }
        });
        AppLinkTrending link = new AppLinkTrending();
        link.id = "t1";
        link.position = 1;
        link.target = "trending:7";
        link.text = "Transit budget";
        link.type = "trending";
        link.image = new Image("http://localhost/t1.png", 10, 10, "image/png");

        adapter.addAppLinkData(Collections.singletonList(ItemAppLinkTrending.create(link)));
        // The second call wraps the same link object again, which the adapter must take as a
        // repeat.
        adapter.addAppLinkData(Collections.singletonList(ItemAppLinkTrending.create(link)));

        assertEquals(1, inserted[0]);
        assertEquals(3 + 1 + 1, adapter.getItemCount());
    }
}
