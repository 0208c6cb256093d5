package id.co.privelor.android.data.kurioapi.model.response;

/**
 * Raw stream entry of ad type; StreamItem.from converts it to ItemStreamAds.
 */
public class StreamAds extends StreamResp.Data {
    public String type;
    public String provider;

    public StreamAds(String type, String provider) {
        // ad stream data contains type and provider string
        this.type = type;
        this.provider = provider;
    }
}
