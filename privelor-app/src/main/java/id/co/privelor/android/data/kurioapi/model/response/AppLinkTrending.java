/*
 * Mutable trending app-link entry. It has the common id, position, target, text and type fields,
 * plus an Image and a numeric trending id.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.model.Image;

public class AppLinkTrending extends AppLinkResp.AppLink {

    public String id;
    public int position;
    public String target;
    public String text;
    public String type;
    public Image image;
    public long trendingId;
}
