/*
 * Screen where a user enters, views and clears a promo code. onCreate injects dependencies, binds
 * views, attaches itself to PromoCodePresenter and asks for existing promo codes, and the
 * presenter answers through the PromoCodeView callbacks. The screen switches between two states:
 * an editable field with a submit button, and a locked field that shows the code, its message, a
 * highlighted emblem and a clear button. Analytics events and LogSender logs record submissions
 * and successful redemptions.
 */
package id.co.privelor.android.ui.promocode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.R;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AllPromoCodeResponse;
import id.co.privelor.android.data.kurioapi.model.response.PromoCodeEntity;
import id.co.privelor.android.data.kurioapi.model.response.SubmitPromoCodeResponse;
import id.co.privelor.android.ui.BaseActivity;
import id.co.privelor.android.ui.widget.LoadingView;

import unnamed.AppComponent;
import unnamed.AnalyticsEventBuilder;
import android.support.v4.content.ContextCompat;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;
import unnamed.StringUtils;

public class PromoCodeActivity extends BaseActivity implements PromoCodeView {

  public static final String PROMO_CODE_SCREEN_NAME = "Promo Code Screen";

  public static final String PROMO_CODE_CATEGORY = "Promo Code";

  @Bind(R.id.action_bar) Toolbar toolbar;

  @Bind(R.id.congratulation_label) TextView congratulationLabel;

  @Bind(R.id.message) TextView message;

  @Bind(R.id.loading_view) LoadingView loadingView;
  @Bind(R.id.emblem_image) ImageView emblemImage;
  @Bind(R.id.promo_code) TextInputLayout promoTextInputLayout;
  @Bind(R.id.submit_button) TextView submitButton;
  @Bind(R.id.clear_button) TextView clearButton;

  /**
   * Set by PromoCodeActivity_MembersInjector during inject in onCreate; null before that.
   */
  GoogleAnalyticsLogger analytics;
  AccountHelper accountHelper;
  PromoCodePresenter presenter;
  LogSender logger;

  /**
   * Only onRequestAllPromoCodeDone assigns this; while it is null the clear button does nothing.
   */
  private PromoCodeEntity promoCode;

  private int highlightColor;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(id.co.privelor.android.R.layout.activity_promo_code);

    // Injection comes first because the presenter, analytics and the other injected fields are
    // used in the following lines.
    AppComponent.obtain(this).inject(this);

    ButterKnife.bind(this);

    // The presenter needs its view before requestAllPromoCode, whose result comes back through
    // these callbacks.
    presenter.initView(this);

    analytics.sendScreenGoogleAnalytic(PROMO_CODE_SCREEN_NAME);

    // Read before the request so updateEmblem has the color when a result arrives.
    highlightColor = ContextCompat.getColor(this, id.co.privelor.android.R.color.highlight);

    setupActionBar();

    presenter.requestAllPromoCode();
  }

  private void setupActionBar() {
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // Fails at once if setSupportActionBar left no action bar.
    if (actionBar == null) {
      throw new IllegalStateException("Action bar must not be null.");
    }

    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    actionBar.setTitle(id.co.privelor.android.R.string.promo_code_title);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }
    // The home case still falls through to the superclass result.
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.submit_button) public void onSubmitButtonClicked() {
    EditText promoEditText = promoTextInputLayout.getEditText();
    assert promoEditText != null;

    // Logged before the blank check, so empty submissions are logged too.
    logger.sendLog(41, "promo_code", promoEditText.getText().toString());

    if (!StringUtils.isHardBlank(promoEditText.getText().toString())) {
      loadingView.show();

      String promoCode = promoEditText.getText().toString();

      // The label joins the account name and the code with a slash, e.g. account name X and code
      // ABC123 give "X/ABC123".
      analytics.sendEventGoogleAnalytic(new AnalyticsEventBuilder().put(
          "category", PROMO_CODE_CATEGORY).put(
          "action", "Tapped Submit Promo Code").put(
          "label", accountHelper.getAccountData().name + "/" + promoCode)
          .build());

      presenter.submitPromoCode(promoCode);
    } else {
      // A blank entry never reaches the presenter; the layout shows the error text instead.
      promoTextInputLayout.setError(getString(id.co.privelor.android.R.string.promo_code_empty_error));
      promoTextInputLayout.setErrorEnabled(true);
    }
  }

  @OnClick(R.id.clear_button) public void onClearButtonClicked() {
    if (promoCode != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(PromoCodeActivity.this);
      builder.setMessage(id.co.privelor.android.R.string.promo_code_clear_confirmation);
      builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

        @Override public void onClick(DialogInterface dialog, int which) {
          // Shows the loading view while the presenter clears the redemption identified by
          // redemptionId.
          loadingView.show();
          presenter.clearPromoCode(promoCode.redemptionId);
        }
      });
      builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      builder.show();
    }
  }

  private void updateEmblem(boolean highlight) {
    // SRC_ATOP tints the emblem's opaque pixels with highlightColor and keeps its transparency;
    // clearColorFilter restores the original look.
    if (highlight) {
      // Apply color filter to emblem
      emblemImage.getDrawable().setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
    } else {
      emblemImage.getDrawable().clearColorFilter();
    }
  }

  @Override public void showLoading() {
    loadingView.show();
  }

  @Override public void hideLoading() {
    loadingView.hide();
  }

  @Override public void onRequestAllPromoCodeDone(AllPromoCodeResponse response, Exception error) {
    // With no error, response is expected to be non-null; an empty list resets the view, otherwise
    // only the first entry of data is shown.
    if (error == null) {
      if (response.data.size() < 1) {
        resetPromoCodeView();
      } else {
        PromoCodeEntity promoCodeTmp = response.data.get(0);

        // A missing message or a zero timestamp counts as a broken response and throws.
        if (promoCodeTmp.message == null) {
          throw new IllegalStateException("Invalid submit promo code response, "
              + "AllPromoCodeResponse message parameter must not return null");
        }

        if (promoCodeTmp.redemptionTimestamp == 0) {
          throw new IllegalStateException("Invalid submit promo response, "
              + "AllPromoCodeResponse timestamp parameter value must not 0");
        }

        // Copies the fields into a new entity that showPromoCode displays and the clear button
        // later uses.
        promoCode =
            new PromoCodeEntity(promoCodeTmp.redemptionId, promoCodeTmp.code, promoCodeTmp.message,
                promoCodeTmp.redemptionTimestamp);

        showPromoCode();
      }
    } else {
      // error is cast to RetrofitException, so any other exception type fails here; network
      // failures get a fixed string, others show their own message.
      if (((RetrofitException) error).getKind().equals(RetrofitException.Kind.NETWORK)) {
        Toast.makeText(PromoCodeActivity.this, getString(id.co.privelor.android.R.string.network_error_message),
            Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(PromoCodeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void showPromoCode() {
    if (promoCode == null) {
      resetPromoCodeView();
    } else {
      // Locks the field on the stored code and swaps submit for clear, the mirror image of
      // resetPromoCodeView.
      congratulationLabel.setVisibility(View.VISIBLE);

      final EditText promoEditText = promoTextInputLayout.getEditText();
      assert promoEditText != null;
      promoEditText.setText(promoCode.code);
      promoEditText.setEnabled(false);
      message.setText(promoCode.message);
      submitButton.setVisibility(View.GONE);
      clearButton.setVisibility(View.VISIBLE);

      updateEmblem(true);
    }
  }

  @Override public void onClearPromoCodeDone(Exception error) {
    if (error == null) {
      // Success returns the screen to its editable state.
      resetPromoCodeView();
    } else {
      if (((RetrofitException) error).getKind().equals(RetrofitException.Kind.NETWORK)) {
        Toast.makeText(PromoCodeActivity.this, getString(id.co.privelor.android.R.string.network_error_message),
            Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(PromoCodeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void resetPromoCodeView() {
    // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
    congratulationLabel.setVisibility(View.INVISIBLE);
    message.setText("");
    EditText promoEditText = promoTextInputLayout.getEditText();
    assert promoEditText != null;
    promoEditText.setText("");
    promoEditText.setEnabled(true);
    submitButton.setVisibility(View.VISIBLE);
    clearButton.setVisibility(View.GONE);
    updateEmblem(false);
  }

  @Override
  public void onSubmitPromoCodeDone(SubmitPromoCodeResponse response, Exception error) {
    // loadingView is hidden in both branches because onSubmitButtonClicked showed it before
    // calling the presenter.
    if (error == null) {
      loadingView.hide();

      // Update UI
      congratulationLabel.setVisibility(View.VISIBLE);
      message.setText(response.data.message);

      logger.sendLog(42, "promo_code",
          String.valueOf(response.data.redemptionId));

      EditText promoEditText = promoTextInputLayout.getEditText();
      assert promoEditText != null;
      // The field keeps the text the user typed; only editing is turned off.
      promoEditText.setEnabled(false);
      submitButton.setVisibility(View.GONE);
      clearButton.setVisibility(View.VISIBLE);
      updateEmblem(true);

      // Reload the stored codes so promoCode is set and the clear button can act on it.
      presenter.requestAllPromoCode();
    } else {
      loadingView.hide();

      if (((RetrofitException) error).getKind().equals(RetrofitException.Kind.NETWORK)) {
        Toast.makeText(PromoCodeActivity.this, getString(id.co.privelor.android.R.string.network_error_message),
            Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(PromoCodeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
