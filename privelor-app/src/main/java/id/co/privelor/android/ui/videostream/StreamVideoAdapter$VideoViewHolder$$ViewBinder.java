/*
 * Butter Knife binder for the video row holder. bind finds each of the seven views by id inside
 * the source, casts it to the type of its field, and assigns it to the holder. unbind clears the
 * same seven fields. The ids and field names here match the @Bind annotations on VideoViewHolder.
 */
package id.co.privelor.android.ui.videostream;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.widget.DetailContentVideo;

public class StreamVideoAdapter$VideoViewHolder$$ViewBinder<T extends StreamVideoAdapter.VideoViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with a message that names the quoted field when the id is absent from
     * the source. castView fails when the view found is not of the expected type. Because of this,
     * the layout must contain all seven ids with compatible view classes.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.titleView = (TextView) finder
                .castView(finder.findRequiredView(source, R.id.title, "field 'titleView'"),
                        R.id.title, "field 'titleView'");
        target.videoPlayerHolder = (FrameLayout) finder
                .castView(finder.findRequiredView(source, R.id.videoPlayerHolder, "field 'videoPlayerHolder'"),
                        R.id.videoPlayerHolder, "field 'videoPlayerHolder'");
        target.sourceWrapper = (RelativeLayout) finder
                .castView(finder.findRequiredView(source, R.id.sourceWrapper, "field 'sourceWrapper'"),
                        R.id.sourceWrapper, "field 'sourceWrapper'");
        target.sourceView = (TextView) finder
                .castView(finder.findRequiredView(source, R.id.source, "field 'sourceView'"),
                        R.id.source, "field 'sourceView'");
        // The view at this id must be the custom DetailContentVideo widget, because the cast is to
        // that class.
        target.videoThumbnail = (DetailContentVideo) finder
                .castView(finder.findRequiredView(source, R.id.videoThumbnail, "field 'videoThumbnail'"),
                        R.id.videoThumbnail, "field 'videoThumbnail'");
        target.metaView = (TextView) finder
                .castView(finder.findRequiredView(source, R.id.meta, "field 'metaView'"),
                        R.id.meta, "field 'metaView'");
        target.videoTime = (TextView) finder
                .castView(finder.findRequiredView(source, R.id.videoTime, "field 'videoTime'"),
                        R.id.videoTime, "field 'videoTime'");
    }

    /**
     * Nulls each bound field so that the holder no longer refers to the views. The fields must be
     * bound again before the holder is used.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.videoPlayerHolder = null;
        target.sourceWrapper = null;
        target.sourceView = null;
        target.videoThumbnail = null;
        target.metaView = null;
        target.videoTime = null;
    }
}
