/*
 * Builds the binding for the crypto registration layout. inflate inflates the layout without
 * attaching it, adds it to parent if asked, and hands the root to bind. bind looks up each child
 * in turn, keeping the id being tried in one variable. It either returns a binding holding every
 * view or leaves its labelled block and throws for the first id not found. All fields are public
 * and final, so a binding's views never change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.core.ui.widgets.Button;
import com.banking.nydig.R;

/**
 * Typed references to the views of R.layout.view_crypto_registration, whose root is a
 * NestedScrollView. Instances made through inflate or bind exist only after all thirty child views
 * were found, so every field is non-null.
 */
public final class ViewCryptoRegistrationBinding implements ViewBinding {
  /**
   * For bindings made by bind, this is the view passed in, cast to NestedScrollView. getRoot
   * returns it.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Its type is the Button imported from the core ui widgets package, not android.widget.Button.
   * It is found under R.id.accept_button.
   */
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView ageQuestion;

  @NonNull
  public final TextView ageQuestionSubtext;

  @NonNull
  public final TextView ageWarningText;

  /**
   * Its id, R.id.alertImage, keeps the field's camel case, as does alertImage2, while most ids in
   * this layout use underscores.
   */
  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final ImageView alertImage2;

  @NonNull
  public final TextView backupWithholdingQuestion;

  @NonNull
  public final TextView backupWithholdingSubtext;

  @NonNull
  public final TextView backupWithholdingWarningText;

  /**
   * A ConstraintLayout Guideline, which draws nothing. bind still requires it, so removing it from
   * the layout makes binding throw.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView cryptoRegistrationSubtitle;

  @NonNull
  public final ConstraintLayout cryptoRegistrationTitleBackground;

  /**
   * Same imported Button type as acceptButton, found under R.id.decline_button.
   */
  @NonNull
  public final Button declineButton;

  /**
   * Found under R.id.guideline2. Like bottomGuideline, it must be present even though it is
   * invisible.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout learnMoreContainer;

  @NonNull
  public final ImageView learnMoreImage;

  @NonNull
  public final TextView learnMoreText;

  @NonNull
  public final ConstraintLayout nydigLayout;

  /**
   * Found under R.id.question_1; the field name drops the underscore, and question2 follows the
   * same pattern.
   */
  @NonNull
  public final ConstraintLayout question1;

  @NonNull
  public final ConstraintLayout question2;

  /**
   * Looked up independently of the radio buttons. bind does not check which group contains
   * radioYes or radioNo.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroup2;

  /**
   * Found under R.id.radio_no. radioNo2 and radioYes2 come from the ids ending in 2.
   */
  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioNo2;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final RadioButton radioYes2;

  @NonNull
  public final ConstraintLayout sectionHeader;

  @NonNull
  public final TextView signupDisclaimer;

  @NonNull
  public final TextView termsText;

  /**
   * Last in bind's lookup order, so it is reported missing only when every earlier view was found.
   */
  @NonNull
  public final ImageView titleIcon;

  /**
   * Stores the references without checking them. Any caller other than bind must keep the non-null
   * rule itself.
   */
  public ViewCryptoRegistrationBinding(@NonNull NestedScrollView rootView, @NonNull Button acceptButton,
      @NonNull TextView ageQuestion, @NonNull TextView ageQuestionSubtext,
      @NonNull TextView ageWarningText, @NonNull ImageView alertImage,
      @NonNull ImageView alertImage2, @NonNull TextView backupWithholdingQuestion,
      @NonNull TextView backupWithholdingSubtext, @NonNull TextView backupWithholdingWarningText,
      @NonNull Guideline bottomGuideline, @NonNull TextView cryptoRegistrationSubtitle,
      @NonNull ConstraintLayout cryptoRegistrationTitleBackground, @NonNull Button declineButton,
      @NonNull Guideline guideline2, @NonNull ConstraintLayout learnMoreContainer,
      @NonNull ImageView learnMoreImage, @NonNull TextView learnMoreText,
      @NonNull ConstraintLayout nydigLayout, @NonNull ConstraintLayout question1,
      @NonNull ConstraintLayout question2, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup radioGroup2, @NonNull RadioButton radioNo, @NonNull RadioButton radioNo2,
      @NonNull RadioButton radioYes, @NonNull RadioButton radioYes2,
      @NonNull ConstraintLayout sectionHeader, @NonNull TextView signupDisclaimer,
      @NonNull TextView termsText, @NonNull ImageView titleIcon) {
    // The parameters follow the same order as the lookups in bind. A new view has to be added at
    // matching positions in the fields, the parameters, these assignments and the return in bind.
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.ageQuestion = ageQuestion;
    this.ageQuestionSubtext = ageQuestionSubtext;
    this.ageWarningText = ageWarningText;
    this.alertImage = alertImage;
    this.alertImage2 = alertImage2;
    this.backupWithholdingQuestion = backupWithholdingQuestion;
    this.backupWithholdingSubtext = backupWithholdingSubtext;
    this.backupWithholdingWarningText = backupWithholdingWarningText;
    this.bottomGuideline = bottomGuideline;
    this.cryptoRegistrationSubtitle = cryptoRegistrationSubtitle;
    this.cryptoRegistrationTitleBackground = cryptoRegistrationTitleBackground;
    this.declineButton = declineButton;
    this.guideline2 = guideline2;
    this.learnMoreContainer = learnMoreContainer;
    this.learnMoreImage = learnMoreImage;
    this.learnMoreText = learnMoreText;
    this.nydigLayout = nydigLayout;
    this.question1 = question1;
    this.question2 = question2;
    this.radioGroup = radioGroup;
    this.radioGroup2 = radioGroup2;
    this.radioNo = radioNo;
    this.radioNo2 = radioNo2;
    this.radioYes = radioYes;
    this.radioYes2 = radioYes2;
    this.sectionHeader = sectionHeader;
    this.signupDisclaimer = signupDisclaimer;
    this.termsText = termsText;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The return type narrows ViewBinding's getRoot to NestedScrollView.
    return rootView;
  }

  @NonNull
  public static ViewCryptoRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still builds LayoutParams suited to parent,
    // so the view can be attached afterwards without losing its layout attributes.
    View root = inflater.inflate(R.layout.view_crypto_registration, parent, false);
    // parent is marked nullable, but when attachToParent is true a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewCryptoRegistrationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed. The
    // exception message below reports that id.
    int id;
    // Leaving this block means the child view with the current id was not found.
    missingId: {
      // The lookup order decides which id is reported when several are missing: only the first
      // missing one in this order is named.
      id = R.id.accept_button;
      // If a view with this id exists but has another type, the assignment throws
      // ClassCastException here rather than breaking out with a missing-id error.
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      // A break here leaves id as R.id.accept_button, and the message names accept_button. If
      // rootView is not a ViewGroup, every lookup returns null, so this first id is the one
      // reported.
      if (acceptButton == null) {
        break missingId;
      }

      // age_question comes after accept_button, so a layout missing both reports accept_button.
      id = R.id.age_question;
      TextView ageQuestion = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById searches within each direct child of rootView, never rootView itself,
      // and returns the first match in child order. A duplicated id therefore yields the earlier
      // view.
      if (ageQuestion == null) {
        break missingId;
      }

      id = R.id.age_question_subtext;
      TextView ageQuestionSubtext = ViewBindings.findChildViewById(rootView, id);
      if (ageQuestionSubtext == null) {
        break missingId;
      }

      id = R.id.age_warning_text;
      TextView ageWarningText = ViewBindings.findChildViewById(rootView, id);
      if (ageWarningText == null) {
        break missingId;
      }

      id = R.id.alertImage;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alertImage2;
      ImageView alertImage2 = ViewBindings.findChildViewById(rootView, id);
      if (alertImage2 == null) {
        break missingId;
      }

      id = R.id.backup_withholding_question;
      TextView backupWithholdingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (backupWithholdingQuestion == null) {
        break missingId;
      }

      id = R.id.backup_withholding_subtext;
      TextView backupWithholdingSubtext = ViewBindings.findChildViewById(rootView, id);
      if (backupWithholdingSubtext == null) {
        break missingId;
      }

      id = R.id.backup_withholding_warning_text;
      TextView backupWithholdingWarningText = ViewBindings.findChildViewById(rootView, id);
      if (backupWithholdingWarningText == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      // Guideline is a View subclass, so it is found like any other child.
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.crypto_registration_subtitle;
      TextView cryptoRegistrationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cryptoRegistrationSubtitle == null) {
        break missingId;
      }

      id = R.id.crypto_registration_title_background;
      ConstraintLayout cryptoRegistrationTitleBackground =
          ViewBindings.findChildViewById(rootView, id);
      if (cryptoRegistrationTitleBackground == null) {
        break missingId;
      }

      id = R.id.decline_button;
      // The lookup expects the imported Button type, so a view of another class under
      // decline_button fails the cast.
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // A layout with only one of the two guidelines fails either here or at bottom_guideline,
      // depending on which one is absent.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.learn_more_container;
      ConstraintLayout learnMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreContainer == null) {
        break missingId;
      }

      id = R.id.learn_more_image;
      ImageView learnMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreImage == null) {
        break missingId;
      }

      id = R.id.learn_more_text;
      TextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      id = R.id.nydig_layout;
      ConstraintLayout nydigLayout = ViewBindings.findChildViewById(rootView, id);
      if (nydigLayout == null) {
        break missingId;
      }

      // question_1 and question_2 are separate lookups, and nothing here ties them to the radio
      // groups.
      id = R.id.question_1;
      ConstraintLayout question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question_2;
      ConstraintLayout question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.radio_no;
      // radio_no is looked up before radio_yes, so with both missing the message names radio_no.
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_no2;
      RadioButton radioNo2 = ViewBindings.findChildViewById(rootView, id);
      if (radioNo2 == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.radio_yes2;
      RadioButton radioYes2 = ViewBindings.findChildViewById(rootView, id);
      if (radioYes2 == null) {
        break missingId;
      }

      id = R.id.section_header;
      // Only four lookups remain. A layout missing both section_header and age_question reports
      // age_question instead.
      ConstraintLayout sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.signup_disclaimer;
      TextView signupDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (signupDisclaimer == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      // Past this check every local is non-null, which lets the return pass them all to the
      // @NonNull constructor.
      if (titleIcon == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new ViewCryptoRegistrationBinding((NestedScrollView) rootView, acceptButton, ageQuestion,
          ageQuestionSubtext, ageWarningText, alertImage, alertImage2, backupWithholdingQuestion,
          backupWithholdingSubtext, backupWithholdingWarningText, bottomGuideline,
          cryptoRegistrationSubtitle, cryptoRegistrationTitleBackground, declineButton, guideline2,
          learnMoreContainer, learnMoreImage, learnMoreText, nydigLayout, question1, question2,
          radioGroup, radioGroup2, radioNo, radioNo2, radioYes, radioYes2, sectionHeader,
          signupDisclaimer, termsText, titleIcon);
    }
    // Throws Resources.NotFoundException instead if the id is not in this view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers catching other exception types
    // will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
