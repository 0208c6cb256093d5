/*
 * Fetches feed streams and category lists in the background and reports them by broadcast.
 * onHandleIntent reads the stored access token; with none it signs up as a guest, and
 * GuestSignUpListener then installs default axes and resumes the pending action through
 * continueUserAction. Feed replies reach FeedStreamListener or FeedErrorListener, which broadcast
 * JSON text, a result code and the request action under com.talrabex.privelor.feed.DATA_RECIEVER.
 * currentAction is shared state: set per intent and read by listeners when a reply arrives.
 */
package com.talrabex.privelor.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.helper.AxisHelper;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.network.AuthReqFactory;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.StreamReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.listener.DefaultErrorListener;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;
import com.talrabex.privelor.network.listener.StreamListener;
import com.talrabex.privelor.network.model.response.Authenticate;
import com.talrabex.privelor.network.model.response.Stream;
import com.talrabex.privelor.util.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PrivelorFeedService extends IntentService {

    /**
     * Matched case-insensitively against the intent action; any other non-null action is treated
     * as a next-page request.
     */
    public String actionGetFeed = "com.talrabex.privelor.START_PRIVELOR_FEED_SERVICE";
    public String actionGetCategory = "com.talrabex.privelor.START_PRIVELOR_CATEGORY_SERVICE";
    /**
     * Set at the start of onHandleIntent and read after the network reply, so a reply is tagged
     * with whichever action was set last.
     */
    String currentAction;
    /**
     * A listener for getting response of Stream fetching,
     * which publishes the stream as feed results
     */
    private StreamListener streamListener = new FeedStreamListener(this, this);
    /**
     * An error listener which publishes {@link com.android.volley.VolleyError#getMessage()}
     * as error result upon error
     */
    private DefaultErrorListener errorListener = new FeedErrorListener(this);

    /**
     * The name given to IntentService labels its worker thread.
     */
    public PrivelorFeedService() {
        super("PrivelorFeedService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Stored first so the guest sign-up path can resume this action later.
        currentAction = intent.getAction();

        SharedPreferences prefs = getSharedPreferences("MyPrefsFile",MODE_PRIVATE);
        // An empty token means no account yet; the feed and category actions then sign up as a
        // guest and defer the request.
        String accessToken =prefs.getString("access_token", "");

        if (currentAction != null) {

            if (currentAction.equalsIgnoreCase(actionGetFeed)) {
                if (accessToken.equalsIgnoreCase("")) {
                    signUpAsGuest();
                } else {

                    // Expects at least one stored axis; the first is the fallback feed, looked up
                    // even when the intent names its own type.
                    Axis topAxis = PrivelorDb.getInstance(getApplicationContext())
                            .getAxesWithTopStories().get(0);

                    if (intent.hasExtra("type")) {

                        String type = intent.getStringExtra("type");
                        // When type is present, query must be a decimal string too, or parseLong
                        // throws NumberFormatException.
                        long query = Long.parseLong(intent.getStringExtra("query"));

                        // An empty type or a query of 0 falls back to the first axis; e.g. type ""
                        // with query "5" loads topAxis.
                        if (type.isEmpty() || query == 0) {
                            type = topAxis.type;
                            query = topAxis.id;
                        }

                        getTopicFeed(type, query);

                    } else {
                        getTopicFeed(topAxis.type, topAxis.id);
                    }

                }
            } else if(currentAction.equalsIgnoreCase(actionGetCategory)){
                if (accessToken.equalsIgnoreCase("")) {
                    signUpAsGuest();
                } else {

                    getCategory();
                }
            } else {
                //got a "next_url" in stream.pagination
                String url = intent.getStringExtra("more_stream");

                // This branch skips the token check and requests the url as given.
                getMoreTopicFeed(url);
            }
        }

    }

    /**
     * Signing Up with guest account token, which will be
     * used on future API call
     */
    private void signUpAsGuest() {

        // Both listeners hold this service so a successful reply can set up axes and resume
        // currentAction.
        BaseRequestFactory.VolleyRequest<Authenticate> request = new AuthReqFactory()
                .signUpAsGuest(new GuestSignUpListener(this, this), new GuestSignUpErrorListener(this, this));

        VolleyManager.getInstance(this).addToRequestQueue(request, this);
    }

    /**
     * Called right after setupDefaultTopics; the feed action loads the first stored axis, the
     * category action rebuilds the category list, and any other action does nothing.
     */
    final void continueUserAction() {
        List<Axis> axisSet = PrivelorDb.getInstance(getApplicationContext())
                .getAxesWithTopStories();

        if(currentAction.equalsIgnoreCase(actionGetFeed)){
            getTopicFeed(axisSet.get(0).type, axisSet.get(0).id);

        }else if(currentAction.equalsIgnoreCase(actionGetCategory)){
            getCategory();
        }

    }

    /**
     * Create a load request to get Topic or source feed.
     *
     * @param type the axis type: top_stories, favorites, topic or source
     * @param query the topic or source ID
     */
    private void getTopicFeed(String type, long query) {
        LogUtils.logVerbose("Get Feed");
        BaseRequestFactory.VolleyRequest<Stream> request;
        StreamReqFactory requestFactory = new StreamReqFactory(this);
        // top_stories and favorites ignore query; topic, source and any other type pass both to
        // getStream. The shared listeners route every result to publishFeedResults or
        // publishErrorResults.
        switch (type) {
            case "top_stories":
                request = requestFactory.getStreamTopStories(streamListener, errorListener);
                break;
            case "favorites":
                request = requestFactory.getStreamFavorites(streamListener, errorListener);
                break;

            case "topic":
            case "source":
            default:
                request = requestFactory.getStream(type, query,
                        streamListener, errorListener);
                break;
        }
        VolleyManager.getInstance(this).addToRequestQueue(request, this);
    }

    /**
     * Create a load request to get upcoming articles from existing feed
     *
     * @param url the next_url of stream.pagination, to load more feed with the same topic/source
     */
    private void getMoreTopicFeed(String url) {
        LogUtils.logVerbose("Get More Feed");
        BaseRequestFactory.VolleyRequest<Stream> request;
        // Replies are published like a first page, tagged with currentAction.
        request = new StreamReqFactory(this).getNextStream(url, streamListener, errorListener);
        VolleyManager.getInstance(this).addToRequestQueue(request, this);
    }

    /**
     * Broadcasts stored axes as a JSON array of type, id as query and title as name, with result
     * 200 and the category action as request. An empty store sends result 500 and no request
     * extra.
     */
    private void getCategory(){
        List<Axis> axisSet = PrivelorDb.getInstance(getApplicationContext())
                .getAxesWithTopStories();
        if(axisSet.size() > 0 ){
            JSONArray jsonArray = new JSONArray();
            for(Axis axis: axisSet){
                /**{
                 *      "type": "source",
                 *      "query": 1,
                 *      "name": "cnn"
                 * }
                 */
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("type", axis.type);
                    jsonObject.put("query", axis.id);
                    jsonObject.put("name", axis.title);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                jsonArray.put(jsonObject);
            }

            // Same broadcast action as feed results; receivers tell them apart by the request
            // extra.
            Intent broadcastIntent = new Intent("com.talrabex.privelor.feed.DATA_RECIEVER");
            broadcastIntent.putExtra("msg", "Success");
            broadcastIntent.putExtra("result", 200);
            broadcastIntent.putExtra("request", actionGetCategory);
            broadcastIntent.putExtra("categoryJson",jsonArray.toString());
            LogUtils.logVerbose("send broadcast category");
            sendBroadcast(broadcastIntent);
        }else{
            Intent broadcastIntent = new Intent("com.talrabex.privelor.feed.DATA_RECIEVER");
            broadcastIntent.putExtra("msg", "Categroy Load Failed");
            broadcastIntent.putExtra("result", 500);
            sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Flattens each stream item to JSON and broadcasts the array as articleJson. If any put fails,
     * the built array is dropped and only a 103 error is sent.
     */
    final void publishFeedResults(Stream stream, int result, String request) {
        //PARSE ARTICLE with JSON format
        JSONArray jsonArray = new JSONArray();
        // stream.data, each item's thumbnail and source, and stream.pagination are dereferenced
        // without null checks.
        for (Stream.Data article : stream.data) {
            JSONObject jsonObject = new JSONObject();
            try {
                String imgPath ="";
                String layoutSel = "layout_noimg";

                // Without a thumbnail url an item gets layout_noimg and empty imgPath; otherwise
                // layout 2 gives layout_3 and anything else, e.g. 3, gives layout_1.
                if( article.thumbnail.url != null){
                    imgPath = article.thumbnail.url;
                    switch (article.layout){
                        case 1:
                            layoutSel = "layout_1";
                            break;
                        case 2:
                            layoutSel = "layout_3";
                            break;
                        default:
                            layoutSel = "layout_1";
                            break;
                    }
                }

                jsonObject.put("id", article.id);
                jsonObject.put("title", article.title);
                // desc is always empty; excerpt is not copied.
                jsonObject.put("desc", "");
                jsonObject.put("time", article.timestamp);
                jsonObject.put("source", article.source.name);
                jsonObject.put("icon", article.source.icon);
                jsonObject.put("imgPath", imgPath);
                jsonObject.put("layout", layoutSel);
                // next_url repeats in every object, so an empty page conveys no next url.
                jsonObject.put("next", stream.pagination.next_url);
                // Holds the source's url, not a per-article link.
                jsonObject.put("url", article.source.url);


            } catch (JSONException e) {
                e.printStackTrace();
                publishErrorResults("JSON Parsing Error", 103);
                return;
            }
            jsonArray.put(jsonObject);
        }

        Intent broadcastIntent = new Intent("com.talrabex.privelor.feed.DATA_RECIEVER");
        broadcastIntent.putExtra("msg", "Success");
        broadcastIntent.putExtra("result", result);
        broadcastIntent.putExtra("request", request);
        broadcastIntent.putExtra("articleJson",jsonArray.toString());
        LogUtils.logVerbose("send broadcast");
        sendBroadcast(broadcastIntent);
    }


    /**
     * Error broadcasts carry only msg and result, without a request extra; codes used here are 103
     * for JSON failures and -101 for network errors.
     */
    final void publishErrorResults(String error, int code) {
        LogUtils.logVerbose("send error broadcast");
        Intent broadcastIntent = new Intent("com.talrabex.privelor.feed.DATA_RECIEVER");
        broadcastIntent.putExtra("msg", error);
        broadcastIntent.putExtra("result", code);
        sendBroadcast(broadcastIntent);
    }

    final void setupDefaultTopics() {
        AxisHelper.addDefaultAxes(this);
    }

    /**
     * The parent handles the reply first, then default axes are added before continueUserAction
     * reads them from the store.
     */
    static class GuestSignUpListener extends AuthenticateResponseListener {

        final com.talrabex.privelor.service.PrivelorFeedService feedService;

        GuestSignUpListener(com.talrabex.privelor.service.PrivelorFeedService feedservice, Context context) {
            super(context);

            feedService = feedservice;
        }

        @Override
        public void onResponse(Authenticate authenticate) {
            super.onResponse(authenticate);

            feedService.setupDefaultTopics();
            feedService.continueUserAction();
        }

    }

    /**
     * Only delegates to ErrorListenerWithToast; no result broadcast is sent.
     */
    static class GuestSignUpErrorListener extends ErrorListenerWithToast {

        final com.talrabex.privelor.service.PrivelorFeedService feedService;

        GuestSignUpErrorListener(com.talrabex.privelor.service.PrivelorFeedService feedservice, Context context) {
            super(context);
            feedService = feedservice;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            super.onErrorResponse(volleyError);
        }
    }

    /**
     * Every stream reply is published with result 200.
     */
    static class FeedStreamListener extends StreamListener {

        final com.talrabex.privelor.service.PrivelorFeedService feedService;

        FeedStreamListener(com.talrabex.privelor.service.PrivelorFeedService feedservice, Context context) {
            super(context);
            feedService = feedservice;
        }

        @Override
        public void onResponse(Stream stream) {
            super.onResponse(stream);

            feedService.publishFeedResults(stream,200, feedService.currentAction);
        }
    }

    /**
     * Publishes the Volley message, which may be null, under code -101.
     */
    static class FeedErrorListener extends DefaultErrorListener {
        final com.talrabex.privelor.service.PrivelorFeedService feedService;

        FeedErrorListener(PrivelorFeedService feedservice) {
            super();
            feedService = feedservice;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            super.onErrorResponse(volleyError);
            feedService.publishErrorResults(volleyError.getMessage(), -101);
        }
    }
}
