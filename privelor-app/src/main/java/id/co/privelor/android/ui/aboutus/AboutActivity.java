/*
 * Shows the app's About screen: the toolbar with an Up arrow, a version line, a slash-separated
 * build-info line, and a link that opens an external page. The views are injected by ButterKnife
 * into the bound fields, and onCreate then fills them in.
 */
package id.co.privelor.android.ui.aboutus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.BaseContentActivity;

public final class AboutActivity extends BaseContentActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.app_version)
    TextView appVersion;

    @Bind(R.id.more_info)
    View moreInfo;

    @Bind(R.id.app_info)
    TextView appInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that was just inflated; before that the bound fields would stay null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.about_us);

        // The version label is the localized "version" string with a fixed version number
        // appended, for example "Version 3.1.15" if the resource reads "Version".
        String versionName = getString(R.string.version) + " 3.1.15";
        appVersion.setText(versionName);

        // version name / version code / build type / flavor / build hash
        String info = String.format("%s/%s/%s/%s/%s",
                "3.1.15",
                Integer.valueOf(67013),
                "release",
                "prod",
                "bb9baef8");

        appInfo.setText(info);

        // A tap on the more-info view sends an ACTION_VIEW intent for the web address, so the
        // system picks an app that can open it, usually a browser.
        moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example"));
                view.getContext().startActivity(browserIntent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The Up arrow in the toolbar reports android.R.id.home, and handling it just closes this
        // activity. Every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
