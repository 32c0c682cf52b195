/*
 * Holds typed references to the seventeen views of the fragment_change_password layout, whose root
 * is a RelativeLayout. Either inflate method inflates the layout and delegates to bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up each required child id in turn
 * and builds the binding only when every view is present. Otherwise it throws, naming the first
 * missing id, and no partial binding exists.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.ListPasswordRequirements;

@SuppressWarnings("NullableProblems")
public final class FragmentChangePasswordBinding implements ViewBinding {
   /**
    * The private root is reachable only through getRoot, already typed as RelativeLayout.
    */
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Each public field is final and set once from the view bind found under its id. Callers read
    * these fields directly instead of calling findViewById.
    */
   @NonNull
   public final ImageButton changePasswordBackButton;

   @NonNull
   public final AppCompatButton changePasswordButton;

   @NonNull
   public final TextView changePasswordDescription;

   @NonNull
   public final RelativeLayout changePasswordNegativeResult;

   @NonNull
   public final ImageView changePasswordNegativeResultIcon;

   @NonNull
   public final TextView changePasswordNegativeResultText;

   @NonNull
   public final RelativeLayout changePasswordPositiveResult;

   @NonNull
   public final ImageView changePasswordPositiveResultIcon;

   @NonNull
   public final AppCompatButton changePasswordRecommendations;

   @NonNull
   public final ListPasswordRequirements changePasswordTipsList;

   @NonNull
   public final TextView changePasswordTitle;

   @NonNull
   public final LinearLayout changePasswordToolbar;

   @NonNull
   public final ConstraintLayout content;

   @NonNull
   public final TextView descriptionForChangePassword;

   @NonNull
   public final TextboxControl newPassword;

   @NonNull
   public final TextboxControl oldPassword;

   @NonNull
   public final TextboxControl reEnterNewPassword;

   /**
    * This constructor is called only from bind, once every lookup has succeeded. Parameter order
    * must match that call. The three TextboxControl arguments newPassword, oldPassword and
    * reEnterNewPassword sit side by side, as do several TextView and RelativeLayout ones, so a
    * swap compiles silently and binds the wrong field.
    */
   private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
       @NonNull ImageButton changePasswordBackButton,
       @NonNull AppCompatButton changePasswordButton,
       @NonNull TextView changePasswordDescription,
       @NonNull RelativeLayout changePasswordNegativeResult,
       @NonNull ImageView changePasswordNegativeResultIcon,
       @NonNull TextView changePasswordNegativeResultText,
       @NonNull RelativeLayout changePasswordPositiveResult,
       @NonNull ImageView changePasswordPositiveResultIcon,
       @NonNull AppCompatButton changePasswordRecommendations,
       @NonNull ListPasswordRequirements changePasswordTipsList,
       @NonNull TextView changePasswordTitle, @NonNull LinearLayout changePasswordToolbar,
       @NonNull ConstraintLayout content, @NonNull TextView descriptionForChangePassword,
       @NonNull TextboxControl newPassword, @NonNull TextboxControl oldPassword,
       @NonNull TextboxControl reEnterNewPassword) {
     this.rootView = rootView;
     this.changePasswordBackButton = changePasswordBackButton;
     this.changePasswordButton = changePasswordButton;
     this.changePasswordDescription = changePasswordDescription;
     this.changePasswordNegativeResult = changePasswordNegativeResult;
     this.changePasswordNegativeResultIcon = changePasswordNegativeResultIcon;
     this.changePasswordNegativeResultText = changePasswordNegativeResultText;
     this.changePasswordPositiveResult = changePasswordPositiveResult;
     this.changePasswordPositiveResultIcon = changePasswordPositiveResultIcon;
     this.changePasswordRecommendations = changePasswordRecommendations;
     this.changePasswordTipsList = changePasswordTipsList;
     this.changePasswordTitle = changePasswordTitle;
     this.changePasswordToolbar = changePasswordToolbar;
     this.content = content;
     this.descriptionForChangePassword = descriptionForChangePassword;
     this.newPassword = newPassword;
     this.oldPassword = oldPassword;
     this.reEnterNewPassword = reEnterNewPassword;
   }

   /**
    * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
    */
   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates without a parent, so the root gets no layout params from a container and stays
    * detached.
    */
   @NonNull
   public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * attachToParent set to true requires a non-null parent, because addView is called on it.
    * Passing null with true fails at that call.
    */
   @NonNull
   public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false makes inflate return the inflated root instead of parent while still applying
     // parent's layout params. The manual addView below does the attaching, so bind gets the
     // layout root either way.
     View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * rootView must be a RelativeLayout holding all seventeen ids. Otherwise bind ends in
    * ClassCastException at the final cast or in the missing-view exception.
    */
   @NonNull
   public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
     // Each lookup stores its id first, so a missing view can be reported by name.
     int id;
     // The return sits inside the labelled block, so leaving the block by break is the only way to
     // reach the throw below. id then still holds the value that failed.
     missingId: {
       // Ids are checked in this fixed order and checking stops at the first null. For example, if
       // newPassword and oldPassword were both missing, only newPassword is named, because it is
       // looked up first.
       id = R.id.changePasswordBackButton;
       ImageButton changePasswordBackButton = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordBackButton == null) {
         break missingId;
       }

       id = R.id.changePasswordButton;
       AppCompatButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordButton == null) {
         break missingId;
       }

       id = R.id.changePasswordDescription;
       TextView changePasswordDescription = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordDescription == null) {
         break missingId;
       }

       id = R.id.changePasswordNegativeResult;
       RelativeLayout changePasswordNegativeResult = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordNegativeResult == null) {
         break missingId;
       }

       id = R.id.changePasswordNegativeResultIcon;
       ImageView changePasswordNegativeResultIcon = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordNegativeResultIcon == null) {
         break missingId;
       }

       id = R.id.changePasswordNegativeResultText;
       TextView changePasswordNegativeResultText = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordNegativeResultText == null) {
         break missingId;
       }

       id = R.id.changePasswordPositiveResult;
       RelativeLayout changePasswordPositiveResult = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordPositiveResult == null) {
         break missingId;
       }

       id = R.id.changePasswordPositiveResultIcon;
       ImageView changePasswordPositiveResultIcon = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordPositiveResultIcon == null) {
         break missingId;
       }

       id = R.id.changePasswordRecommendations;
       AppCompatButton changePasswordRecommendations = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordRecommendations == null) {
         break missingId;
       }

       id = R.id.changePasswordTipsList;
       ListPasswordRequirements changePasswordTipsList = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordTipsList == null) {
         break missingId;
       }

       id = R.id.changePasswordTitle;
       TextView changePasswordTitle = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordTitle == null) {
         break missingId;
       }

       id = R.id.changePasswordToolbar;
       LinearLayout changePasswordToolbar = ViewBindings.findChildViewById(rootView, id);
       if (changePasswordToolbar == null) {
         break missingId;
       }

       id = R.id.content;
       ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
       if (content == null) {
         break missingId;
       }

       id = R.id.descriptionForChangePassword;
       TextView descriptionForChangePassword = ViewBindings.findChildViewById(rootView, id);
       if (descriptionForChangePassword == null) {
         break missingId;
       }

       // The three password fields share the TextboxControl type, so each must keep its own id.
       // Looking one up under another's id would compile and bind the wrong field.
       id = R.id.newPassword;
       TextboxControl newPassword = ViewBindings.findChildViewById(rootView, id);
       if (newPassword == null) {
         break missingId;
       }

       id = R.id.oldPassword;
       TextboxControl oldPassword = ViewBindings.findChildViewById(rootView, id);
       if (oldPassword == null) {
         break missingId;
       }

       id = R.id.reEnterNewPassword;
       TextboxControl reEnterNewPassword = ViewBindings.findChildViewById(rootView, id);
       if (reEnterNewPassword == null) {
         break missingId;
       }

       // Reached only after all seventeen lookups returned non-null views.
       return new FragmentChangePasswordBinding((RelativeLayout) rootView, changePasswordBackButton,
           changePasswordButton, changePasswordDescription, changePasswordNegativeResult,
           changePasswordNegativeResultIcon, changePasswordNegativeResultText,
           changePasswordPositiveResult, changePasswordPositiveResultIcon,
           changePasswordRecommendations, changePasswordTipsList, changePasswordTitle,
           changePasswordToolbar, content, descriptionForChangePassword, newPassword, oldPassword,
           reEnterNewPassword);
     }
     // getResourceName converts the numeric id into its package:type/entry name. The message
     // therefore ends in something like id/reEnterNewPassword rather than an integer.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
