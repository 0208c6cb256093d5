/*
 * Shows the about screen: a toolbar with a back button, the app version, a build description line
 * and a tappable area that opens a web page in WebViewActivity. onCreateView only inflates the
 * layout. Binding and setup happen in onViewCreated, so the view fields are null until then.
 */
package com.talrabex.privelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.PrivelorToolbar;

public final class AboutFragment extends BaseFragment {
    PrivelorToolbar toolbar;
    TextView buildConfigLabel;
    TextView versionLabel;
    View moreInfoView;
    /**
     * Read once in onViewCreated, so it has to be set before the view is created. AboutActivity
     * does this before adding the fragment or right after restoring it.
     */
    private OnClickListener backClickListener;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        toolbar.setTitle(R.string.about_title_version);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setOnBackClickListener(backClickListener);

        versionLabel.setText(getString(R.string.version_label) + " 1.9.8.1");
        buildConfigLabel.setText("3c6b47b//release/1.9.8.1/70001/2015-11-30T03:12Z");

        moreInfoView.setOnClickListener(new OnClickListener() {
            final AboutFragment fragment = AboutFragment.this;

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The page address travels to WebViewActivity in the intent extras under the
                // load_url key.
                bundle.putString("load_url", "https://news-app.example/about");

                Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                intent.putExtras(bundle);

                fragment.startActivity(intent);
            }
        });
    }

    public void setBackClickListener(OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }
}
