/*
 * Lets the user choose the list widget's topic, background colour and image setting, and stores
 * each choice in shared preferences. loadSettings copies the stored values into the injected views
 * and wires the click listeners. The colour and topic rows open a list dialog whose item click
 * saves the choice, reruns loadSettings to refresh the texts and dismisses the dialog held in the
 * shared dialog field. Only a topic change sets configChanged, which onBackPressed reads to decide
 * whether each widget also gets a refresh broadcast.
 */
package com.talrabex.privelor.activity;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.widget.list.PrivelorWidgetProvider;

import java.util.List;

public final class WidgetConfigActivity extends BaseActivity2 {
  /**
   * Only saveAxis sets this, and nothing here clears it, so one topic pick makes every later back
   * press on this instance broadcast a refresh.
   */
  boolean configChanged = false;

  Switch imageSwitch;
  TextView topicText;
  TextView backgroundColorText;
  LinearLayout colorContainer;
  LinearLayout topicContainer;

  /**
   * Holds whichever list dialog was shown last, so the item listeners can dismiss it.
   */
  AlertDialog dialog;

  @Override protected String getScreenName() {
    return "Widget Config";
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_widget_config);
    // Injection must follow setContentView, because the injector looks the views up in the
    // inflated layout and loadSettings then dereferences them.
    ButterKnife.inject(this);
    loadSettings();
  }

  final void loadSettings() {

    // When nothing is stored yet the screen shows White, Top Stories and images off. These keys
    // must match the ones the save methods write.
    String backgroundColor = PrefUtil.getPrefs(this).getString("widgetBackgrounColor", "White");
    String axisName = PrefUtil.getPrefs(this).getString("widget_axis_name", "Top Stories");
    boolean showImage = PrefUtil.getPrefs(this).getBoolean("widgetShowImage", false);

    imageSwitch.setChecked(showImage);
    topicText.setText(axisName);
    backgroundColorText.setText(backgroundColor);

    imageSwitch.setOnClickListener(switchClickListener);
    colorContainer.setOnClickListener(colorClickListener);
    topicContainer.setOnClickListener(topicClickListener);
  }

  final void showColorDialog() {

    final String[] colors = new String[] { "Black", "White" };
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, colors);

    // Passing the root lets the list layout pick up layout params, while false keeps it out of the
    // activity's hierarchy so the dialog can own it.
    View view = LayoutInflater.from(this)
        .inflate(R.layout.dialog_list, (ViewGroup) findViewById(R.id.widget_config_root), false);

    TextView title = (TextView) view.findViewById(R.id.title);
    title.setText("Select Color");

    ListView listView = (ListView) view.findViewById(R.id.list);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same colors array the adapter shows, so position 0 stores Black and
        // position 1 stores White.
        saveBackgroundColor(colors[position]);
        loadSettings();
        dialog.dismiss();
      }
    });

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(view);
    dialog = builder.create();
    dialog.show();
  }

  /**
   * Reads the switch state after the click has toggled it. This does not set configChanged, so for
   * this change the back press only notifies the widgets that their data changed.
   */
  private void onImageSwitchChanged(View v) {
    final boolean on = ((Switch) v).isChecked();
    PrefUtil.getPrefs(this).edit().putBoolean("widgetShowImage", on).apply();
  }

  final void showTopicDialog() {
    List<Axis> axes = PrivelorDb.getInstance(getApplicationContext()).getAxesWithTopStories();
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View view = LayoutInflater.from(this)
        .inflate(R.layout.dialog_list, (ViewGroup) findViewById(R.id.widget_config_root), false);

    TextView title = (TextView) view.findViewById(R.id.title);
    title.setText("Select Topic");

    ListView listView = (ListView) view.findViewById(R.id.list);
    listView.setAdapter(new WidgetTopicAdapter(axes, axisClickListener));

    builder.setView(view);
    dialog = builder.create();
    dialog.show();
  }

  /**
   * Writes type, id and name in one edit so they change together, and marks the config as changed
   * for onBackPressed.
   */
  final void saveAxis(String type, long id, String name) {
    configChanged = true;
    PrefUtil.getPrefs(this)
        .edit()
        .putString("widget_axis_type", type)
        .putLong("widget_axis_id", id)
        .putString("widget_axis_name", name)
        .apply();
  }

  private void saveBackgroundColor(String color) {
    PrefUtil.getPrefs(getApplicationContext())
        .edit()
        .putString("widgetBackgrounColor", color)
        .commit();
  }

  @Override public void onBackPressed() {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

    // With no widget placed the loop does nothing, and only the normal back handling runs.
    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, PrivelorWidgetProvider.class));

    for (int widgetId : appWidgetIds) {
      appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.listView);
      // The notify call above reloads each widget's collection view; this broadcast is sent only
      // after a topic change and carries that widget's id.
      if (configChanged) {
        Intent intent = new Intent();
        intent.setAction("com.talrabex.privelor.DATA_REFRESH");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        this.sendBroadcast(intent);
      }
    }
    super.onBackPressed();
  }

  static class ViewHolder {
    TextView title;
    View view;

    ViewHolder(View view) {
      this.view = view;
      ButterKnife.inject(this, view);
    }
  }

  private View.OnClickListener topicClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      showTopicDialog();
    }
  };

  private View.OnClickListener colorClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      showColorDialog();
    }
  };

  private View.OnClickListener switchClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
    onImageSwitchChanged(v);
    }
  };

  private View.OnClickListener axisClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      // bindHolder set these tags from the row's Axis; the id comes back boxed and is unboxed
      // here.
      long axisId = (long) view.getTag(R.id.axis_id);
      String axisType = (String) view.getTag(R.id.axis_type);
      String axisName = (String) view.getTag(R.id.axis_name);
      saveAxis(axisType, axisId, axisName);
      loadSettings();
      dialog.dismiss();
    }
  };


  /**
   * Every row shares one click listener and identifies its Axis through tags rather than through
   * the adapter position.
   */
  static class WidgetTopicAdapter extends BaseAdapter {

    private View.OnClickListener itemClickListener;
    private List<Axis> axes;

    WidgetTopicAdapter(List<Axis> axes, View.OnClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;
      this.axes = axes;
    }

    @Override public int getCount() {
      return axes.size();
    }

    @Override public Object getItem(int position) {
      return axes.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // A new row is inflated and its holder stored under a tag key, while a recycled row gets
      // back the holder saved when it was first inflated.
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_widget_alert, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(R.id.widget_text_alert, holder);
      } else {
        holder = (ViewHolder) convertView.getTag(R.id.widget_text_alert);
      }
      bindHolder(holder, position);
      return convertView;
    }

    private void bindHolder(ViewHolder holder, int position) {
      Axis axis = axes.get(position);
      holder.title.setText(axis.title);
      // Tags are rewritten on every bind because recycled rows move between positions, and stale
      // tags would save the wrong topic.
      holder.view.setOnClickListener(itemClickListener);
      holder.view.setTag(R.id.axis_id, axis.id);
      holder.view.setTag(R.id.axis_name, axis.title);
      holder.view.setTag(R.id.axis_type, axis.type);
    }
  }

}
