/*
 * Immutable label attached to articles, holding text, a type string and a numeric id.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class Label {
    public final String text;
    public final String type;
    public final long id;

    public Label(String text, String type, long id) {
        this.text = text;
        this.type = type;
        this.id = id;
    }
}
