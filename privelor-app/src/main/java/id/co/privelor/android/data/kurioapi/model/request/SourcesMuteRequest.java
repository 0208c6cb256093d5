/*
 * Holds a list of source ids in a private field. The list is kept by reference, not copied.
 */
package id.co.privelor.android.data.kurioapi.model.request;

import java.util.List;

public final class SourcesMuteRequest {

    private final List<Long> sourceIds;

    public SourcesMuteRequest(List<Long> sourceIds) {
        this.sourceIds = sourceIds;
    }

}
