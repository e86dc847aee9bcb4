/*
 * Holds typed references to the views of the fragment_register layout, so callers reach them
 * without repeated id lookups. A caller gets an instance from inflate, which inflates the layout
 * and passes its root to bind, or calls bind directly on a view tree that was already inflated.
 * bind looks up every required child view by id, wraps the included progress layout in its own
 * IncludeProgressBinding, and only then calls the private constructor, so an instance exists only
 * when every lookup succeeded. All fields are final and set once, and the class keeps no other
 * state.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts the
   * given view to RelativeLayout to fill it, so a root of any other type fails with
   * ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the RecyclerView reference is held here; this binding sets no adapter or layout manager,
   * so the caller must set them.
   */
  @NonNull
  public final RecyclerView benefitsRecyclerview;

  @NonNull
  public final LinearLayout containerStartDatenbox;

  /**
   * Holds the binding of the included progress layout rather than the View itself. bind finds the
   * include's root by R.id.progress_layout and hands it to IncludeProgressBinding.bind, so the
   * views inside the include are reached through this object.
   */
  @NonNull
  public final IncludeProgressBinding progressLayout;

  @NonNull
  public final SwitchCompat registerAcceptEmailToggle;

  /**
   * The Datenshutz, start and success containers are all required children of the same layout, so
   * all three exist together in every instance. Which one is visible at a time is left to the
   * caller.
   */
  @NonNull
  public final RelativeLayout registerContainerDatenshutz;

  @NonNull
  public final NestedScrollView registerContainerStart;

  @NonNull
  public final LinearLayout registerContainerSuccess;

  @NonNull
  public final ImageView registerDatenshutzClose;

  @NonNull
  public final TextView registerDatenshutzDesc;

  @NonNull
  public final TextView registerDatenshutzTitle;

  /**
   * registerEmail, registerFirstname, registerLastname and registerPassword are the EditText
   * fields. This binding only holds the references and never reads or checks their text.
   */
  @NonNull
  public final EditText registerEmail;

  @NonNull
  public final EditText registerFirstname;

  @NonNull
  public final EditText registerLastname;

  @NonNull
  public final TextView registerLater;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final TextView registerPasswordNote;

  @NonNull
  public final TextView registerStartBelowRegister;

  @NonNull
  public final TextView registerStartButonLogin;

  @NonNull
  public final TextView registerStartButtonRegister;

  @NonNull
  public final TextView registerStartDatenBelow;

  @NonNull
  public final TextView registerStartDatenDesc;

  @NonNull
  public final TextView registerStartDatenEmail;

  @NonNull
  public final TextView registerStartDatenSub;

  @NonNull
  public final TextView registerStartDatenTitle;

  @NonNull
  public final TextView registerStartHaveAccount;

  @NonNull
  public final TextView registerSuccessButonLogin;

  @NonNull
  public final TextView registerSuccessDesc;

  @NonNull
  public final TextView registerSuccessTitle;

  @NonNull
  public final ImageView smallLock;

  private FragmentRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView benefitsRecyclerview, @NonNull LinearLayout containerStartDatenbox,
      @NonNull IncludeProgressBinding progressLayout,
      @NonNull SwitchCompat registerAcceptEmailToggle,
      @NonNull RelativeLayout registerContainerDatenshutz,
      @NonNull NestedScrollView registerContainerStart,
      @NonNull LinearLayout registerContainerSuccess, @NonNull ImageView registerDatenshutzClose,
      @NonNull TextView registerDatenshutzDesc, @NonNull TextView registerDatenshutzTitle,
      @NonNull EditText registerEmail, @NonNull EditText registerFirstname,
      @NonNull EditText registerLastname, @NonNull TextView registerLater,
      @NonNull EditText registerPassword, @NonNull TextView registerPasswordNote,
      @NonNull TextView registerStartBelowRegister, @NonNull TextView registerStartButonLogin,
      @NonNull TextView registerStartButtonRegister, @NonNull TextView registerStartDatenBelow,
      @NonNull TextView registerStartDatenDesc, @NonNull TextView registerStartDatenEmail,
      @NonNull TextView registerStartDatenSub, @NonNull TextView registerStartDatenTitle,
      @NonNull TextView registerStartHaveAccount, @NonNull TextView registerSuccessButonLogin,
      @NonNull TextView registerSuccessDesc, @NonNull TextView registerSuccessTitle,
      @NonNull ImageView smallLock) {
    this.rootView = rootView;
    this.benefitsRecyclerview = benefitsRecyclerview;
    this.containerStartDatenbox = containerStartDatenbox;
    this.progressLayout = progressLayout;
    this.registerAcceptEmailToggle = registerAcceptEmailToggle;
    this.registerContainerDatenshutz = registerContainerDatenshutz;
    this.registerContainerStart = registerContainerStart;
    this.registerContainerSuccess = registerContainerSuccess;
    this.registerDatenshutzClose = registerDatenshutzClose;
    this.registerDatenshutzDesc = registerDatenshutzDesc;
    this.registerDatenshutzTitle = registerDatenshutzTitle;
    this.registerEmail = registerEmail;
    this.registerFirstname = registerFirstname;
    this.registerLastname = registerLastname;
    this.registerLater = registerLater;
    this.registerPassword = registerPassword;
    this.registerPasswordNote = registerPasswordNote;
    this.registerStartBelowRegister = registerStartBelowRegister;
    this.registerStartButonLogin = registerStartButonLogin;
    this.registerStartButtonRegister = registerStartButtonRegister;
    this.registerStartDatenBelow = registerStartDatenBelow;
    this.registerStartDatenDesc = registerStartDatenDesc;
    this.registerStartDatenEmail = registerStartDatenEmail;
    this.registerStartDatenSub = registerStartDatenSub;
    this.registerStartDatenTitle = registerStartDatenTitle;
    this.registerStartHaveAccount = registerStartHaveAccount;
    this.registerSuccessButonLogin = registerSuccessButonLogin;
    this.registerSuccessDesc = registerSuccessDesc;
    this.registerSuccessTitle = registerSuccessTitle;
    this.smallLock = smallLock;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the type bind cast the root to, so
   * callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. With no parent, the root's layout_
    // attributes from the XML are not turned into layout params, and the caller must add the view
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false. A non-null parent only supplies layout params
    // for the root, and inflate then returns the layout root instead of the parent, which bind
    // needs because it searches beneath the view it is given.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Wiring is the last step, on the inflated root, so inflate and direct bind calls share one
    // lookup path.
    return bind(root);
  }

  /**
   * Looks up each required view beneath rootView in a fixed order and builds the binding only if
   * all are present. It is public so that a view tree inflated elsewhere can be wired without
   * inflating again.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Each lookup first stores its id in the shared variable and then searches. The order matters
    // only for which id is reported when several views are missing, because the first failing
    // lookup wins. Example: if register_email is absent, ten lookups succeed, the eleventh stores
    // R.id.register_email, finds null and breaks out, so the exception names that id.
    missingId: {
      id = R.id.benefits_recyclerview;
      // findChildViewById returns null instead of throwing when no view beneath rootView has the
      // id. Its generic result is cast to RecyclerView at this assignment, so a view of another
      // class under that id throws ClassCastException instead of being reported as missing.
      RecyclerView benefitsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRecyclerview == null) {
        break missingId;
      }

      id = R.id.container_start_datenbox;
      LinearLayout containerStartDatenbox = ViewBindings.findChildViewById(rootView, id);
      if (containerStartDatenbox == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Fetched as a plain View because the include's root is only passed on to
      // IncludeProgressBinding.bind, which does the typed lookups for that sub-layout.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The include is bound right after its null check and before the later lookups. Any
      // exception from IncludeProgressBinding.bind therefore ends this method before the remaining
      // views are checked.
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      id = R.id.register_accept_email_toggle;
      // The assignment requires the view under this id to be a SwitchCompat or one of its
      // subclasses.
      SwitchCompat registerAcceptEmailToggle = ViewBindings.findChildViewById(rootView, id);
      if (registerAcceptEmailToggle == null) {
        break missingId;
      }

      id = R.id.register_container_datenshutz;
      RelativeLayout registerContainerDatenshutz = ViewBindings.findChildViewById(rootView, id);
      if (registerContainerDatenshutz == null) {
        break missingId;
      }

      id = R.id.register_container_start;
      NestedScrollView registerContainerStart = ViewBindings.findChildViewById(rootView, id);
      if (registerContainerStart == null) {
        break missingId;
      }

      id = R.id.register_container_success;
      LinearLayout registerContainerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (registerContainerSuccess == null) {
        break missingId;
      }

      id = R.id.register_datenshutz_close;
      ImageView registerDatenshutzClose = ViewBindings.findChildViewById(rootView, id);
      if (registerDatenshutzClose == null) {
        break missingId;
      }

      id = R.id.register_datenshutz_desc;
      TextView registerDatenshutzDesc = ViewBindings.findChildViewById(rootView, id);
      if (registerDatenshutzDesc == null) {
        break missingId;
      }

      id = R.id.register_datenshutz_title;
      TextView registerDatenshutzTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerDatenshutzTitle == null) {
        break missingId;
      }

      id = R.id.register_email;
      EditText registerEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEmail == null) {
        break missingId;
      }

      id = R.id.register_firstname;
      EditText registerFirstname = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstname == null) {
        break missingId;
      }

      id = R.id.register_lastname;
      EditText registerLastname = ViewBindings.findChildViewById(rootView, id);
      if (registerLastname == null) {
        break missingId;
      }

      id = R.id.register_later;
      TextView registerLater = ViewBindings.findChildViewById(rootView, id);
      if (registerLater == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_password_note;
      TextView registerPasswordNote = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordNote == null) {
        break missingId;
      }

      id = R.id.register_start_below_register;
      TextView registerStartBelowRegister = ViewBindings.findChildViewById(rootView, id);
      if (registerStartBelowRegister == null) {
        break missingId;
      }

      id = R.id.register_start_buton_login;
      TextView registerStartButonLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerStartButonLogin == null) {
        break missingId;
      }

      id = R.id.register_start_button_register;
      TextView registerStartButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (registerStartButtonRegister == null) {
        break missingId;
      }

      id = R.id.register_start_daten_below;
      TextView registerStartDatenBelow = ViewBindings.findChildViewById(rootView, id);
      if (registerStartDatenBelow == null) {
        break missingId;
      }

      id = R.id.register_start_daten_desc;
      TextView registerStartDatenDesc = ViewBindings.findChildViewById(rootView, id);
      if (registerStartDatenDesc == null) {
        break missingId;
      }

      id = R.id.register_start_daten_email;
      TextView registerStartDatenEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerStartDatenEmail == null) {
        break missingId;
      }

      id = R.id.register_start_daten_sub;
      TextView registerStartDatenSub = ViewBindings.findChildViewById(rootView, id);
      if (registerStartDatenSub == null) {
        break missingId;
      }

      id = R.id.register_start_daten_title;
      TextView registerStartDatenTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerStartDatenTitle == null) {
        break missingId;
      }

      id = R.id.register_start_have_account;
      TextView registerStartHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerStartHaveAccount == null) {
        break missingId;
      }

      id = R.id.register_success_buton_login;
      TextView registerSuccessButonLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessButonLogin == null) {
        break missingId;
      }

      id = R.id.register_success_desc;
      TextView registerSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessDesc == null) {
        break missingId;
      }

      id = R.id.register_success_title;
      TextView registerSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessTitle == null) {
        break missingId;
      }

      id = R.id.small_lock;
      // small_lock is checked last, so it is reported only when every earlier view is present.
      ImageView smallLock = ViewBindings.findChildViewById(rootView, id);
      if (smallLock == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The cast expects the inflated layout's
      // root to be a RelativeLayout, matching the type of the rootView field.
      return new FragmentRegisterBinding((RelativeLayout) rootView, benefitsRecyclerview,
          containerStartDatenbox, binding_progressLayout, registerAcceptEmailToggle,
          registerContainerDatenshutz, registerContainerStart, registerContainerSuccess,
          registerDatenshutzClose, registerDatenshutzDesc, registerDatenshutzTitle, registerEmail,
          registerFirstname, registerLastname, registerLater, registerPassword, registerPasswordNote,
          registerStartBelowRegister, registerStartButonLogin, registerStartButtonRegister,
          registerStartDatenBelow, registerStartDatenDesc, registerStartDatenEmail,
          registerStartDatenSub, registerStartDatenTitle, registerStartHaveAccount,
          registerSuccessButonLogin, registerSuccessDesc, registerSuccessTitle, smallLock);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/register_email, so the message shows a name instead of a raw number. It throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
