/*
 * Shows a stream page in the second tablet layout: four article slots that the base page fragment
 * fills, plus a header of topics to follow taken from the page's extra data. onActivityCreated
 * calls super first, sets the header label, and binds each axis in the extra list to a numbered
 * slot. Each slot gets a click handler that logs an analytics event and switches the host
 * activity's stream to that topic.
 */
package com.talrabex.privelor.activity.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.network.model.response.Axis;
import com.talrabex.privelor.ui.BaseArticleInnerView;
import com.talrabex.privelor.ui.TabletTopicToFollow;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PropertiesBuilder;

import id.co.privelor.api.model.response.TabletStreamResponse;

import java.util.List;

public final class TabletPageLayout2Fragment extends TabletBasePageFragment {

    TabletTopicToFollow topicToFollowLayout;

    List<BaseArticleInnerView> articlesView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_page_layout_2, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        topicToFollowLayout.setHeaderTitle(this.getPage().getExtra().getLabel());

        // index counts from zero in list order and tells bindAxis which position each axis takes
        // in the topic layout.
        int index = 0;
        for (final TabletStreamResponse.Page.Extra.Axis.AxisData data : this.getPage().getExtra().getAxis().getData()) {
            // Copies id, name and type from the page's axis entry into the network model that
            // bindAxis takes.
            Axis.Data axis = new Axis.Data();
            axis.id = data.getId();
            axis.name = data.getName();
            axis.type = data.getType();

            topicToFollowLayout.bindAxis(axis, index, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.sendEvent(new PropertiesBuilder()
                                    .put("category", "Related Screen")
                                    .put("action", "Tapped Topic on Related Screen")
                                    .put("label", data.getName())
                                    .build()
                    );
                    ((TabletMainActivity) getActivity()).showStream(data.getType(), data.getId(), data.getName());
                }
            });

            index++;
        }
    }

    @Override
    protected List<BaseArticleInnerView> createArticleViews() {
        return articlesView;
    }

}
