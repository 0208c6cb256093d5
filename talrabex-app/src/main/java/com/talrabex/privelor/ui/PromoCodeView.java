/*
 * A promo code panel with two states. In entry state, set by reset, the user types a code, and the
 * action button either flags a blank code or passes it to the listener's onCodeSubmit. In applied
 * state, set by showModel, the panel shows the redemption message and time, locks the code field,
 * and the action button asks for confirmation before calling onRedeem. Server responses are
 * checked and turned into a Model before showModel runs. The injected child views exist only after
 * onFinishInflate, so the panel must be inflated from XML before any state is shown.
 */
package com.talrabex.privelor.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.StringUtils;

import id.co.privelor.api.model.response.GetPromoResponse;
import id.co.privelor.api.model.response.SubmitPromoResponse;

public final class PromoCodeView extends FrameLayout {
  private final Context context;

  @InjectView(R.id.congratulation_message) TextView congratulationView;
  @InjectView(R.id.emblem) ImageView emblemView;
  @InjectView(R.id.message) TextView messageView;
  @InjectView(R.id.code) EditText codeView;
  @InjectView(R.id.action) TextView actionView;

  private final int emblemColor;
  /**
   * Single reusable dialog for showErrorMessage; its only button, OK, just dismisses it.
   */
  private final AlertDialog messageDialog;

  public final String defaultMessage;
  public final String emptyCodeError;

  private final String defaultActionText;
  private final String appliedActionText;

  Listener listener;

  public PromoCodeView(Context context) {
    this(context, null);
  }

  public PromoCodeView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;

    Resources res = getResources();

    emblemColor = res.getColor(R.color.promo_code_emblem);

    defaultMessage = res.getString(R.string.promo_code_default_message);
    emptyCodeError = res.getString(R.string.promo_code_empty_error);

    defaultActionText = res.getString(R.string.promo_code_action_default);
    appliedActionText = res.getString(R.string.promo_code_action_applied);

    messageDialog = new AlertDialog.Builder(context)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .create();

    // A no-op default so reset, called from onFinishInflate, does not throw before a caller sets a
    // listener.
    listener = new Listener() {
      @Override public void onCodeSubmit(String code) {
        // do nothing
      }

      @Override public void onRedeem(long redemptionId, String code) {
        // do nothing
      }
    };
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    // Fills the annotated fields; every method that touches those views depends on this having run
    // first.
    ButterKnife.inject(this);

    reset();
  }

  @Override protected void onDetachedFromWindow() {
    // Dismissing the error dialog here keeps it from outliving the window it belongs to.
    messageDialog.dismiss();
    super.onDetachedFromWindow();
  }

  private void setEmblemActive(boolean active) {
    if (active) {
      // SRC_ATOP tints only the drawable's opaque pixels with the emblem color; clearColorFilter
      // restores the plain image.
      emblemView.getDrawable().setColorFilter(emblemColor, PorterDuff.Mode.SRC_ATOP);
    } else {
      emblemView.getDrawable().clearColorFilter();
    }
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void showErrorMessage(String message) {
    messageDialog.setMessage(message);
    messageDialog.show();
  }

  public void reset() {
    // Only true after setListener(null), since the constructor installs a no-op listener.
    if (listener == null) {
      throw new IllegalStateException("You need to set listener by calling #setListener()");
    }

    congratulationView.setVisibility(INVISIBLE);

    setEmblemActive(false);

    messageView.setText(defaultMessage);

    codeView.setEnabled(true);
    // Clears the code and any error left from an earlier attempt.
    codeView.setText("");
    codeView.setError(null);

    actionView.setText(defaultActionText);
    actionView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        String code = codeView.getText().toString();
        // Blank input never reaches the listener; it shows the error on the field and focuses it
        // instead.
        if (StringUtils.isBlank((CharSequence) code)) {
          codeView.setError(emptyCodeError);
          codeView.requestFocus();
        } else {
          listener.onCodeSubmit(code);
        }
      }
    });

    // Moves focus off the code field onto the emblem, so the field does not start out focused.
    codeView.clearFocus();
    emblemView.requestFocus();
  }

  public void showGetPromoResponse(GetPromoResponse response) {
    // An empty data list means no promo is applied, so the panel returns to entry state; otherwise
    // only the first entry is shown.
    if (response.getData().size() < 1) {
      reset();
    } else {
      GetPromoResponse.Data data = response.getData().get(0);
      if (data.getMessage() == null) {
        throw new IllegalStateException("Invalid submit promo response, "
            + "GetPromoResponse.Data#getMessage() must not returns null");
      }

      // A zero timestamp is rejected because showModel formats it as the redemption time.
      if (data.getRedemptionTimestamp() == 0) {
        throw new IllegalStateException("Invalid submit promo response, "
            + "GetPromoResponse.Data#.getRedemptionTimestamp() value must not 0");
      }

      showModel(new PromoCodeView.Model(data.getRedemptionId(), data.getCode(),
          data.getMessage(), data.getRedemptionTimestamp()));
    }
  }

  public void showSubmitSuccess(SubmitPromoResponse response, String code) {
    SubmitPromoResponse.Data data = response.getData();
    if (data == null) {
      throw new IllegalStateException("Invalid submit promo response, "
          + "SubmitPromoResponse#getData() must not returns null");
    }

    if (data.getMessage() == null) {
      throw new IllegalStateException("Invalid submit promo response, "
          + "SubmitPromoResponse.Data#getMessage() must not returns null");
    }

    if (data.getTimestamp() == 0) {
      throw new IllegalStateException("Invalid submit promo response, "
          + "SubmitPromoResponse.Data#getTimestamp() value must not 0");
    }

    // The code comes from the argument rather than from the response data.
    showModel(new PromoCodeView.Model(data.getRedemptionId(), code, data.getMessage(),
        data.getTimestamp()));
  }

  public void showModel(final Model model) {
    if (listener == null) {
      throw new IllegalStateException("You need to set listener by calling #setListener()");
    }

    congratulationView.setVisibility(VISIBLE);
    setEmblemActive(true);

    // The timestamp is in seconds and is multiplied by 1000 for the milliseconds DateUtils
    // expects; for example, 1000 s becomes 1,000,000 ms.
    String date = DateUtils.formatDateTime(context,
        model.getTimestamp() * 1000, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
    // Message and date are separated by a blank line.
    String text = model.getMessage() + "\n\n" + date;
    messageView.setText(text);

    codeView.setEnabled(false);
    codeView.setText(model.getCode());

    actionView.setText(appliedActionText);
    actionView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // One handler serves both buttons: OK redeems the shown model, and No only dismisses. The
        // confirmation dialog is built fresh on every tap.
        AlertDialog.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            switch (which) {
              case AlertDialog.BUTTON_POSITIVE:
                listener.onRedeem(model.getRedemptionId(), model.getCode());
                break;
              case AlertDialog.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            }
          }
        };

        new AlertDialog.Builder(v.getContext())
            .setMessage(R.string.promo_code_redeem_confirm)
            .setPositiveButton(android.R.string.ok, dialogListener)
            .setNegativeButton(android.R.string.no, dialogListener)
            .show();
      }
    });

    codeView.clearFocus();
    emblemView.requestFocus();
  }

  public interface Listener {
    void onCodeSubmit(String code);

    void onRedeem(long redemptionId, String code);
  }

  /**
   * A plain holder for what the applied state needs; timestamp is in seconds, as showModel treats
   * it.
   */
  public static class Model {
    private long redemptionId;
    private String code;
    private String message;
    private long timestamp;

    public Model(long redemptionId, String code, String message, long timestamp) {
      this.redemptionId = redemptionId;
      this.code = code;
      this.message = message;
      this.timestamp = timestamp;
    }

    public long getRedemptionId() {
      return redemptionId;
    }

    public String getCode() {
      return code;
    }

    public String getMessage() {
      return message;
    }

    public long getTimestamp() {
      return timestamp;
    }
  }
}
