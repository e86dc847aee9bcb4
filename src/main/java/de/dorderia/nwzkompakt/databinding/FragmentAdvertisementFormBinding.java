/*
 * Connects one form layout to typed view references so callers need no lookups or casts of their
 * own. Either inflate method builds the view tree from R.layout.fragment_advertisement_form and
 * passes its root to bind. bind finds 42 required child views by id and hands them, with the root,
 * to the private constructor, which stores each in a final field. A caller can also call bind
 * directly on a tree it already has, as long as that tree holds every id and its root is a
 * FrameLayout. If any child is absent, bind throws instead of returning a binding.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.view.spinner.NWZSpinner;

/**
 * Holds references to the root and 42 child views of one inflated form. Instances come only from
 * bind, because the constructor is private, so every field is filled and non-null once an object
 * exists. The fields are public final: callers can change the views' state but cannot swap in
 * other views.
 */
public final class FragmentAdvertisementFormBinding implements ViewBinding {
  /**
   * The top of the view tree, returned by getRoot. bind casts its argument to FrameLayout, so a
   * layout whose root is a different view type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aboDescription;

  /**
   * Typed as plain View, so only View methods are reachable without a cast. The lookup in bind
   * then accepts any view class for this id.
   */
  @NonNull
  public final View aboDivider;

  @NonNull
  public final TextView aboTitle;

  @NonNull
  public final TextInputEditText adTitleEditText;

  @NonNull
  public final TextInputLayout adTitleTextInputLayout;

  @NonNull
  public final TextInputEditText addressEditTextOrt;

  @NonNull
  public final TextInputEditText addressEditTextPLZ;

  @NonNull
  public final TextInputLayout addressInputLayout1;

  @NonNull
  public final TextInputLayout addressInputLayout2;

  /**
   * Typed as the app's NWZSpinner, so bind's lookup fails with a ClassCastException if the view
   * with this id is any other class.
   */
  @NonNull
  public final NWZSpinner categorySpinner;

  @NonNull
  public final RelativeLayout categorySpinnerContainer;

  @NonNull
  public final ImageView categorySpinnerOverlay;

  @NonNull
  public final TextView contactDescription;

  @NonNull
  public final TextView contactTitle;

  /**
   * A ScrollView inside the tree, distinct from rootView, which is the FrameLayout that contains
   * it.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final CheckBox dataTermsCheckbox;

  @NonNull
  public final TextView dataTermsDescription;

  @NonNull
  public final TextInputEditText descriptionEditText;

  @NonNull
  public final TextView descriptionLimit;

  @NonNull
  public final TextInputLayout descriptionTextInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final CheckBox generalTermsCheckbox;

  @NonNull
  public final TextView generalTermsDescription;

  @NonNull
  public final ImageView headlineFrame;

  @NonNull
  public final FrameLayout photoButton;

  @NonNull
  public final TextView photoDescription;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextInputEditText priceEditText;

  @NonNull
  public final TextInputLayout priceTextInputLayout;

  @NonNull
  public final NWZSpinner priceTypeSpinner;

  @NonNull
  public final CheckBox printCheckbox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NWZSpinner subCategorySpinner;

  @NonNull
  public final RelativeLayout subCategorySpinnerContainer;

  @NonNull
  public final ImageView subCategorySpinnerOverlay;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final RelativeLayout submitButtonContainer;

  @NonNull
  public final ImageView submitButtonOverlay;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView termsTitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in the same order as the argument list at the end of bind. Many neighbours
   * share a type (several TextViews, TextInputEditTexts and TextInputLayouts), so swapping two of
   * them would still compile but would bind the wrong views. Keep this list, the field list and
   * bind's call in step.
   */
  private FragmentAdvertisementFormBinding(@NonNull FrameLayout rootView,
      @NonNull TextView aboDescription, @NonNull View aboDivider, @NonNull TextView aboTitle,
      @NonNull TextInputEditText adTitleEditText, @NonNull TextInputLayout adTitleTextInputLayout,
      @NonNull TextInputEditText addressEditTextOrt,
      @NonNull TextInputEditText addressEditTextPLZ,
      @NonNull TextInputLayout addressInputLayout1, @NonNull TextInputLayout addressInputLayout2,
      @NonNull NWZSpinner categorySpinner, @NonNull RelativeLayout categorySpinnerContainer,
      @NonNull ImageView categorySpinnerOverlay, @NonNull TextView contactDescription,
      @NonNull TextView contactTitle, @NonNull ScrollView content,
      @NonNull CheckBox dataTermsCheckbox, @NonNull TextView dataTermsDescription,
      @NonNull TextInputEditText descriptionEditText, @NonNull TextView descriptionLimit,
      @NonNull TextInputLayout descriptionTextInputLayout,
      @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailInputLayout, @NonNull CheckBox generalTermsCheckbox,
      @NonNull TextView generalTermsDescription, @NonNull ImageView headlineFrame,
      @NonNull FrameLayout photoButton, @NonNull TextView photoDescription,
      @NonNull RecyclerView photoRecyclerView, @NonNull TextInputEditText priceEditText,
      @NonNull TextInputLayout priceTextInputLayout, @NonNull NWZSpinner priceTypeSpinner,
      @NonNull CheckBox printCheckbox, @NonNull ProgressBar progressBar,
      @NonNull NWZSpinner subCategorySpinner,
      @NonNull RelativeLayout subCategorySpinnerContainer,
      @NonNull ImageView subCategorySpinnerOverlay, @NonNull TextView submitButton,
      @NonNull RelativeLayout submitButtonContainer, @NonNull ImageView submitButtonOverlay,
      @NonNull TextView subtitle, @NonNull TextView termsTitle, @NonNull TextView title) {
    // The constructor does no null checks of its own; the non-null guarantee rests on bind
    // rejecting every missing lookup before it gets here.
    this.rootView = rootView;
    this.aboDescription = aboDescription;
    this.aboDivider = aboDivider;
    this.aboTitle = aboTitle;
    this.adTitleEditText = adTitleEditText;
    this.adTitleTextInputLayout = adTitleTextInputLayout;
    this.addressEditTextOrt = addressEditTextOrt;
    this.addressEditTextPLZ = addressEditTextPLZ;
    this.addressInputLayout1 = addressInputLayout1;
    this.addressInputLayout2 = addressInputLayout2;
    this.categorySpinner = categorySpinner;
    this.categorySpinnerContainer = categorySpinnerContainer;
    this.categorySpinnerOverlay = categorySpinnerOverlay;
    this.contactDescription = contactDescription;
    this.contactTitle = contactTitle;
    this.content = content;
    this.dataTermsCheckbox = dataTermsCheckbox;
    this.dataTermsDescription = dataTermsDescription;
    this.descriptionEditText = descriptionEditText;
    this.descriptionLimit = descriptionLimit;
    this.descriptionTextInputLayout = descriptionTextInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.generalTermsCheckbox = generalTermsCheckbox;
    this.generalTermsDescription = generalTermsDescription;
    this.headlineFrame = headlineFrame;
    this.photoButton = photoButton;
    this.photoDescription = photoDescription;
    this.photoRecyclerView = photoRecyclerView;
    this.priceEditText = priceEditText;
    this.priceTextInputLayout = priceTextInputLayout;
    this.priceTypeSpinner = priceTypeSpinner;
    this.printCheckbox = printCheckbox;
    this.progressBar = progressBar;
    this.subCategorySpinner = subCategorySpinner;
    this.subCategorySpinnerContainer = subCategorySpinnerContainer;
    this.subCategorySpinnerOverlay = subCategorySpinnerOverlay;
    this.submitButton = submitButton;
    this.submitButtonContainer = submitButtonContainer;
    this.submitButtonOverlay = submitButtonOverlay;
    this.subtitle = subtitle;
    this.termsTitle = termsTitle;
    this.title = title;
  }

  /**
   * Returns FrameLayout rather than View, a covariant override of ViewBinding.getRoot, so callers
   * get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has none to build layout params from, and the root's layout_
   * attributes are not applied until the view is added to a container.
   */
  @NonNull
  public static FragmentAdvertisementFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is then called on it; with
   * a null parent that call throws a NullPointerException.
   */
  @NonNull
  public static FragmentAdvertisementFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so inflate returns the
    // layout's own root rather than the parent. The parent still supplies layout params, and bind
    // receives the correct root.
    View root = inflater.inflate(R.layout.fragment_advertisement_form, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, after the layout params from the parent have
      // already been set on it during inflation.
      parent.addView(root);
    }
    // Both inflate paths end here, so a missing view found during inflation surfaces as bind's
    // exception.
    return bind(root);
  }

  /**
   * Looks up the 42 children in field order and stops at the first one missing, so only the first
   * missing id is ever reported. The search covers all descendants of rootView, not just its
   * direct children.
   */
  @NonNull
  public static FragmentAdvertisementFormBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception below.
    int id;
    // break missingId leaves the block and goes to the lines after it. The success path returns
    // from inside the block, so reaching those lines always means a view was missing. The label
    // and the String variable declared later share a name, but Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      id = R.id.aboDescription;
      // findChildViewById is generic and infers its type from the variable. A view with the right
      // id but the wrong class therefore throws a ClassCastException at this assignment rather
      // than yielding null.
      TextView aboDescription = ViewBindings.findChildViewById(rootView, id);
      if (aboDescription == null) {
        break missingId;
      }

      id = R.id.aboDivider;
      View aboDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboDivider == null) {
        break missingId;
      }

      id = R.id.aboTitle;
      TextView aboTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboTitle == null) {
        break missingId;
      }

      id = R.id.adTitleEditText;
      TextInputEditText adTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (adTitleEditText == null) {
        break missingId;
      }

      id = R.id.adTitleTextInputLayout;
      TextInputLayout adTitleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTextInputLayout == null) {
        break missingId;
      }

      id = R.id.addressEditTextOrt;
      TextInputEditText addressEditTextOrt = ViewBindings.findChildViewById(rootView, id);
      if (addressEditTextOrt == null) {
        break missingId;
      }

      id = R.id.addressEditTextPLZ;
      TextInputEditText addressEditTextPLZ = ViewBindings.findChildViewById(rootView, id);
      if (addressEditTextPLZ == null) {
        break missingId;
      }

      id = R.id.addressInputLayout1;
      TextInputLayout addressInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (addressInputLayout1 == null) {
        break missingId;
      }

      id = R.id.addressInputLayout2;
      TextInputLayout addressInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (addressInputLayout2 == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      // A view with this id must be an NWZSpinner or a subclass of it.
      NWZSpinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.categorySpinnerContainer;
      RelativeLayout categorySpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinnerContainer == null) {
        break missingId;
      }

      id = R.id.categorySpinnerOverlay;
      ImageView categorySpinnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinnerOverlay == null) {
        break missingId;
      }

      id = R.id.contactDescription;
      TextView contactDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactDescription == null) {
        break missingId;
      }

      id = R.id.contactTitle;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      // Any descendant with id R.id.content is accepted. Another ScrollView elsewhere in the tree
      // with the same id could be found instead, because the lookup returns the first match.
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dataTermsCheckbox;
      CheckBox dataTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dataTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.dataTermsDescription;
      TextView dataTermsDescription = ViewBindings.findChildViewById(rootView, id);
      if (dataTermsDescription == null) {
        break missingId;
      }

      id = R.id.descriptionEditText;
      TextInputEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.descriptionLimit;
      TextView descriptionLimit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLimit == null) {
        break missingId;
      }

      id = R.id.descriptionTextInputLayout;
      TextInputLayout descriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.generalTermsCheckbox;
      CheckBox generalTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (generalTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.generalTermsDescription;
      TextView generalTermsDescription = ViewBindings.findChildViewById(rootView, id);
      if (generalTermsDescription == null) {
        break missingId;
      }

      id = R.id.headlineFrame;
      ImageView headlineFrame = ViewBindings.findChildViewById(rootView, id);
      if (headlineFrame == null) {
        break missingId;
      }

      // photoButton is looked up as a FrameLayout, the same type as the root, but it is a separate
      // child found by its own id.
      id = R.id.photoButton;
      FrameLayout photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.photoDescription;
      TextView photoDescription = ViewBindings.findChildViewById(rootView, id);
      if (photoDescription == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      // Worked case: if the layout lacked R.id.priceEditText, the 28 lookups before it would
      // succeed. This one would return null and break. id still holds R.id.priceEditText, so the
      // exception would read "Missing required view with ID: " followed by the resource name in
      // package:id/priceEditText form.
      id = R.id.priceEditText;
      TextInputEditText priceEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceEditText == null) {
        break missingId;
      }

      id = R.id.priceTextInputLayout;
      TextInputLayout priceTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceTextInputLayout == null) {
        break missingId;
      }

      id = R.id.priceTypeSpinner;
      NWZSpinner priceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (priceTypeSpinner == null) {
        break missingId;
      }

      id = R.id.printCheckbox;
      CheckBox printCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (printCheckbox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subCategorySpinner;
      NWZSpinner subCategorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (subCategorySpinner == null) {
        break missingId;
      }

      id = R.id.subCategorySpinnerContainer;
      RelativeLayout subCategorySpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (subCategorySpinnerContainer == null) {
        break missingId;
      }

      id = R.id.subCategorySpinnerOverlay;
      ImageView subCategorySpinnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (subCategorySpinnerOverlay == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonContainer;
      RelativeLayout submitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonContainer == null) {
        break missingId;
      }

      id = R.id.submitButtonOverlay;
      ImageView submitButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonOverlay == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.termsTitle;
      TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      // The last lookup. Passing this check means all 42 required children were found, and none of
      // the variables handed to the constructor can be null.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast applies only to rootView itself. It happens after every child lookup,
      // so a tree with all ids but a different root type still fails here.
      return new FragmentAdvertisementFormBinding((FrameLayout) rootView, aboDescription, aboDivider,
          aboTitle, adTitleEditText, adTitleTextInputLayout, addressEditTextOrt,
          addressEditTextPLZ, addressInputLayout1, addressInputLayout2, categorySpinner,
          categorySpinnerContainer, categorySpinnerOverlay, contactDescription, contactTitle,
          content, dataTermsCheckbox, dataTermsDescription, descriptionEditText, descriptionLimit,
          descriptionTextInputLayout, emailEditText, emailInputLayout, generalTermsCheckbox,
          generalTermsDescription, headlineFrame, photoButton, photoDescription, photoRecyclerView,
          priceEditText, priceTextInputLayout, priceTypeSpinner, printCheckbox, progressBar,
          subCategorySpinner, subCategorySpinnerContainer, subCategorySpinnerOverlay, submitButton,
          submitButtonContainer, submitButtonOverlay, subtitle, termsTitle, title);
    }
    // Reached only through a break. id holds the first missing resource, which getResourceName
    // turns into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some
    // references filled and others not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
