/*
 * Base type for stream entries. from maps raw StreamResp.Data in order, turning each StreamArticle
 * into an ItemStreamArticle and each StreamAds into an ItemStreamAds. StreamResponse.create builds
 * its data list with it.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.ArrayList;
import java.util.List;

public abstract class StreamItem {

    public static List<StreamItem> from(List<StreamResp.Data> dataList) {
        List<StreamItem> streamItems;
        // A null input yields an empty list rather than null, so callers can iterate the result
        // directly.
        if (dataList == null) {
            streamItems = new ArrayList<>();
        } else {
            streamItems = new ArrayList<>(dataList.size());
            for (StreamResp.Data data : dataList) {
                // Plain Data, other subtypes and null elements fail both instanceof checks and are
                // skipped. For example, [article, ads, plain Data] gives two items.
                if (data instanceof StreamArticle) {
                    streamItems.add(ItemStreamArticle.builder().setId(((StreamArticle) data).id)
                            .setTitle(((StreamArticle) data).title).setExcerpt(((StreamArticle) data).excerpt)
                            .setTimestamp(((StreamArticle) data).timestamp).setThumbnail(((StreamArticle) data).thumbnail)
                            .setSource(((StreamArticle) data).source).setFavorited(((StreamArticle) data).favorited)
                            .setLabel(((StreamArticle) data).label).setLayout(((StreamArticle) data).layout)
                            .setTopStoriesId(((StreamArticle) data).topStoriesId).setUrl(((StreamArticle) data).url)
                            .setContent(((StreamArticle) data).content).setShortUrl(((StreamArticle) data).shortUrl)
                            .setTopics(((StreamArticle) data).topics).setRead(((StreamArticle) data).read).build());
                } else if (data instanceof StreamAds) {
                    streamItems.add(ItemStreamAds.create((StreamAds) data));
                }
            }
        }

        return streamItems;
    }

}
