/*
 * Property record for a notification log, holding an article id, target, push hash and token in
 * public final fields that the constructor sets once.
 */
package id.co.privelor.android.data.logging;

public class NotificationPropertyLogger extends BasePropertyLog {

    public final long articleId;
    public final String target;
    public final String pushHash;
    public final String token;

    public NotificationPropertyLogger(long articleId, String target, String pushHash, String token) {
        this.articleId = articleId;
        this.target = target;
        this.pushHash = pushHash;
        this.token = token;
    }
}
