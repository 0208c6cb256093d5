/*
 * Binds SettingsFragment's view fields to views in its inflated layout and clears them again.
 * inject looks up each id through the Finder. It casts the view where the field type is narrower
 * than View, so a missing or mistyped view fails at once with the given description. reset sets
 * every field back to null. SettingsFragment.onCreateView runs inject through ButterKnife.inject,
 * so the fields exist only after the layout has been inflated.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

/**
 * ButterKnife injector for {@link com.talrabex.privelor.activity.SettingsFragment}
 */
public class SettingsFragment$$ViewInjector<T extends com.talrabex.privelor.activity.SettingsFragment> implements ButterKnife.Injector<T> {
    /**
     * source is the inflated root view that onCreateView passed to ButterKnife.inject.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A temporary that holds each looked-up view before it is cast to its field type.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts to the declared field type (PrivelorToolbar, RelativeLayout or Switch); a
        // view of the wrong type fails here.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.show_image_action, "field 'showImageButton'");
        target.showImageButton = finder.castView(view, R.id.show_image_action, "field 'showImageButton'");
        view = finder.findRequiredView(source, R.id.push_notif_switch, "field 'pushSwitchView'");
        target.pushSwitch = finder.castView(view, R.id.push_notif_switch, "field 'pushSwitchView'");
        view = finder.findRequiredView(source, R.id.show_images_switch, "field 'showImagesSwitchView'");
        target.showImagesSwitch = finder.castView(view, R.id.show_images_switch, "field 'showImagesSwitchView'");
        // The remaining fields are plain View, so the required view is assigned without a cast.
        target.signInButton = finder.findRequiredView(source, R.id.sign_in_action, "field 'signInButtonView'");
        target.profileButton = finder.findRequiredView(source, R.id.setting_profile_action, "field 'profileButtonView'");
        target.changePasswordButton = finder.findRequiredView(source, R.id.change_password_action, "field 'changePasswordButtonView'");
        target.promoCodeButton = finder.findRequiredView(source, R.id.promo_code_action, "field 'promoCodeButtonView'");
        target.helpFaqButton = finder.findRequiredView(source, R.id.help_faq_action, "field 'helpFaqButtonView'");
        target.sendFeedbackButton = finder.findRequiredView(source, R.id.send_feedback_action, "field 'sendFeedbackView'");
        target.rateReviewButton = finder.findRequiredView(source, R.id.rate_review_action, "field 'rateReviewView'");
        target.aboutButton = finder.findRequiredView(source, R.id.about_action, "field 'aboutButtonView'");
        target.inviteFriendsButton = finder.findRequiredView(source, R.id.invite_friends, "field 'inviteFriends'");
    }

    /**
     * Sets every bound field to null so the fragment stops pointing into a discarded view
     * hierarchy. Using these fields after this and before the next inject throws
     * NullPointerException.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.showImageButton = null;
        target.pushSwitch = null;
        target.showImagesSwitch = null;
        target.signInButton = null;
        target.profileButton = null;
        target.changePasswordButton = null;
        target.promoCodeButton = null;
        target.helpFaqButton = null;
        target.sendFeedbackButton = null;
        target.rateReviewButton = null;
        target.aboutButton = null;
        target.inviteFriendsButton = null;
    }
}
