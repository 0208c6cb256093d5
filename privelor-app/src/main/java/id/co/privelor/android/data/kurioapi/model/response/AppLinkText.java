/*
 * Mutable text app-link entry with id, position, target, text, type and color. AppLinkItem.from
 * turns it into an ItemAppLinkText.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class AppLinkText extends AppLinkResp.AppLink {

    public String id;
    public int position;
    public String target;
    public String text;
    public String type;
    public String color;
}
