/*
 * Shows a paged list of videos in a RecyclerView, with a loader row after the last video, and
 * reports impressions. When a video row is bound, its view is mapped to the video's index in
 * cacheData and registered with the visibility tracker. Visibility events then pass through
 * trackImpressions to the impression tracker, but only while impressions are enabled. Positions
 * marked as playing let a row that leaves the window notify the listener. addMoreData appends each
 * page, and an empty or null page ends the stream.
 */
package id.co.privelor.android.ui.videostream;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.ui.stream.RecyclerViewLoader;
import id.co.privelor.android.ui.stream.VisibilityTracker;
import id.co.privelor.android.ui.widget.DetailContentVideo;

import java.util.List;
import java.util.WeakHashMap;

import unnamed.CrashReporter;
import unnamed.StringUtils;
import unnamed.VideoImpressionTracker;
import unnamed.AndroidUtils;

public class StreamVideoAdapter extends RecyclerViewLoader<RecyclerView.ViewHolder> {

    private final StreamVideoAdapterListener listener;
    /**
     * Maps a row view to its index in cacheData, not in dataList. The weak keys let views that are
     * dropped fall out of the map.
     */
    private final WeakHashMap<View, Integer> viewPositions;
    /**
     * Holds only positions marked as playing, because a false value deletes the entry instead of
     * storing it.
     */
    private final SparseBooleanArray playingVideoIndexes;
    private final VideoImpressionTracker impressionTracker;
    private final VisibilityTracker visibilityTracker;

    /**
     * Starts as true. While it is false, visibility callbacks report nothing.
     */
    private boolean impressionEnabled;

    public StreamVideoAdapter(StreamVideoAdapterListener listener,
                              VisibilityTracker visibilityTracker,
                              VideoImpressionTracker impressionTracker) {
        this.viewPositions = new WeakHashMap<>();
        this.playingVideoIndexes = new SparseBooleanArray();
        this.impressionEnabled = true;
        this.listener = listener;
        this.visibilityTracker = visibilityTracker;
        // Registered once here. From then on, each visibility change the tracker reports is routed
        // to trackImpressions.
        this.visibilityTracker.setVisibilityTrackerListener(new VisibilityTracker.VisibilityTrackerListener() {
            @Override
            public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
                trackImpressions(visibleViews);
            }
        });
        this.impressionTracker = impressionTracker;
    }

    /**
     * For each visible view, reads the view's cacheData index and reports that index with the
     * video's id. An index past the end is logged as non-fatal, and the loop continues with the
     * next view.
     */
    private void trackImpressions(List<View> visibleViews) {
        if (impressionEnabled) {
            for(View v : visibleViews) {
                Integer position = viewPositions.get(v);
                try {
                    VideoResponse videoResponse = (VideoResponse) cacheData.get(position);
                    impressionTracker.videoViewed(position, videoResponse.id());
                } catch (IndexOutOfBoundsException ex) {
                    CrashReporter.logNonFatalCrash(ex);
                }
            }
        }
    }

    public void enableImpression(boolean impressionEnabled) {
        this.impressionEnabled = impressionEnabled;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == dataList.size())
            return 4;

        return 1;
    }

    @Override
    public void onBindViewHolders(RecyclerView.ViewHolder holder, Object data, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            VideoResponse videoResponse = (VideoResponse) dataList.get(position);
            videoViewHolder.bind(videoResponse, listener, getOriginalPosition(videoResponse));

            viewPositions.put(videoViewHolder.itemView, cacheData.indexOf(data));
            visibilityTracker.addView(videoViewHolder.itemView, 0);
        } else if (holder instanceof RecyclerViewLoader.ProgressViewHolder) {
            RecyclerViewLoader.ProgressViewHolder progressVH = (RecyclerViewLoader.ProgressViewHolder) holder;
            // The progress bar type depends on whether any video is loaded yet. The loader is
            // hidden once endOfStream is set.
            if (dataList.size() == 0) {
                progressVH.setProgressBarType(0);
            } else {
                progressVH.setProgressBarType(1);
            }
            if (endOfStream) progressVH.hide();
            else progressVH.show();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewLoader.Holder vh;
        if (viewType == 1) {
            vh = new VideoViewHolder(parent);
        } else if (viewType == 4) {
            vh = new RecyclerViewLoader.ProgressViewHolder(parent);
        } else {
            throw new IllegalStateException("Invalid view type");
        }
        return vh;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            if (playingVideoIndexes.get(videoViewHolder.getAdapterPosition(), false)) {
                videoViewHolder.resetVideoViewState(listener);
            }
        }
    }

    /**
     * A position of -1, RecyclerView's "no position", is ignored.
     */
    public void updatePlayingVideoIndex(int position, boolean isPlayed) {
        if (position == -1) return;

        if (isPlayed) {
            playingVideoIndexes.put(position, isPlayed);
        } else {
            playingVideoIndexes.delete(position);
        }
    }

    /**
     * Appends the page after the current items, caches it, and rebinds every row. A null or empty
     * page sets endOfStream, which hides the loader the next time it is bound.
     */
    public void addMoreData(List<VideoResponse> moreData) {
        if (moreData != null && moreData.size() > 0) {
            dataList.addAll(dataList.size(), moreData);
            cacheDataList(moreData);
            notifyDataSetChanged();
        } else {
            endOfStream = true;
        }
    }

    public boolean isEndOfStream() {
        return endOfStream;
    }

    /**
     * Asks the tracker for a new visibility check, so that rows that came to rest after a fling
     * get their impressions reported.
     */
    public void forceTrackImpressionAfterFlingStop() {
        visibilityTracker.scheduleVisibilityCheck();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through the generated ViewBinder.
     */
    public static class VideoViewHolder extends Holder {
        @Bind(R.id.title)
        TextView titleView;

        @Bind(R.id.videoPlayerHolder)
        FrameLayout videoPlayerHolder;

        @Bind(R.id.sourceWrapper)
        RelativeLayout sourceWrapper;

        @Bind(R.id.source)
        TextView sourceView;

        @Bind(R.id.videoThumbnail)
        DetailContentVideo videoThumbnail;

        @Bind(R.id.meta)
        TextView metaView;

        @Bind(R.id.videoTime)
        TextView videoTime;

        public VideoViewHolder(ViewGroup parent) {
            super(R.layout.cell_video, parent);
            // Runs after the super constructor has inflated cell_video into itemView, so the ids
            // can be found.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Title and source clicks report the itemPosition given at bind time. Thumbnail clicks
         * report getAdapterPosition as it is at the moment of the click.
         */
        public void bind(final VideoResponse video, final StreamVideoAdapterListener listener,
                         final int itemPosition) {

            View.OnClickListener videoItemViewListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the item click checks listener for null; the thumbnail click calls it
                    // directly.
                    if (listener != null) {
                        listener.videoItemViewOnClicked(video, itemPosition);
                    }
                }
            };

            titleView.setText(video.title());
            titleView.setMaxLines(2);
            titleView.setOnClickListener(videoItemViewListener);

            sourceWrapper.setOnClickListener(videoItemViewListener);
            sourceView.setText(video.channel().name());

            // Gives the player container a newly generated id on every bind, so that it does not
            // share an id with other rows.
            videoPlayerHolder.setId(AndroidUtils.generateViewId());

            videoThumbnail.setVideoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onVideoClicked(videoPlayerHolder, video, getAdapterPosition());
                }
            });
            videoThumbnail.setContent(video.thumbnail(), video.originalVideo().url);

            // The view count is kept at its full width; counts of zero or less hide the meta line.
            // The line is made visible again here when a recycled holder gets a positive count.
            long metaViews = video.stats().views;
            if (metaViews > 0) {
                metaView.setText(String.format("%s views", StringUtils.rupiahFormat(metaViews)));
                metaView.setVisibility(View.VISIBLE);
            } else {
                metaView.setVisibility(View.GONE);
            }

            // Sets the duration text on every bind, which overwrites any text left from a recycled
            // row.
            videoTime.setText(StringUtils.videoDuration(video.duration()));
        }

        /**
         * Reports the holder's current adapter position, which can be -1 once the row has been
         * removed from the adapter.
         */
        public void resetVideoViewState(StreamVideoAdapterListener listener) {
            listener.onPlayedVideoDetachedFromWindow(getAdapterPosition());
        }

    }

}
