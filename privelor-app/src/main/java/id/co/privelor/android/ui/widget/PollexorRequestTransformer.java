package id.co.privelor.android.ui.widget;

import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.pollexor.Thumbor;
import com.squareup.pollexor.ThumborUrlBuilder;

/**
 * Sends remote http/https image requests that have a target size through the image service, asking
 * for WebP at quality 75.
 */
public class PollexorRequestTransformer implements Picasso.RequestTransformer {

    private final Thumbor pollexor;

    public PollexorRequestTransformer(Thumbor pollexor) {
        this.pollexor = pollexor;
    }

    @Override
    public Request transformRequest(Request request) {
        // Requests for local resources have a nonzero resourceId and pass through unchanged.
        if (request.resourceId == 0) { // Disable for resource
            Uri uri = request.uri;
            String scheme = uri.getScheme();

            // Use Pollexor only for http and https URIs with a target size
            if (("https".equals(scheme) ||
                    "http".equals(scheme)) &&
                    request.hasSize()) {
                Request.Builder builder = request.buildUpon();
                ThumborUrlBuilder image = pollexor.buildImage(uri.toString()).filter("format(webp)", "quality(75)");

                // Resize the image to the target size
                image.resize(request.targetWidth, request.targetHeight);
                // The server now does the resizing, so the local resize is cleared to avoid
                // scaling the image twice.
                builder.clearResize();

                // If center inside is set, ensure that the image width & height is less than the target size
                if (request.centerInside) {
                    // Center-inside becomes a server-side fit-in, and the local flag is cleared so
                    // it is not applied again.
                    image.fitIn();
                    builder.clearCenterInside();
                }

                // Update the builder
                builder.setUri(Uri.parse(image.toUrl()));
                request = builder.build();
            }
        }

        return request;
    }
}
