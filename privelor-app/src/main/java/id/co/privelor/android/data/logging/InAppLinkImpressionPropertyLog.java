/*
 * Property log for an in-app link impression. Its seven public final fields are exactly what
 * BasePropertyLog.getJsonObject serializes.
 */
package id.co.privelor.android.data.logging;

public class InAppLinkImpressionPropertyLog extends BasePropertyLog {

    public final String linkId;
    public final String type;
    public final String text;
    public final String service;
    public final String placement;
    public final String placementName;
    public final int position;


    /**
     * No argument is checked, so null strings are stored as they are. Six String parameters come
     * in a row, so swapping two of them still compiles.
     */
    public InAppLinkImpressionPropertyLog(String linkId, String type, String text, String service, String placement, String placementName, int position) {
        this.linkId = linkId;
        this.type = type;
        this.text = text;
        this.service = service;
        this.placement = placement;
        this.placementName = placementName;
        this.position = position;
    }
}
