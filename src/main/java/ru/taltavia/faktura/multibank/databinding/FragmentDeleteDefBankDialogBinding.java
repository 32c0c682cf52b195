/*
 * Holds typed references to the three views of the fragment_delete_def_bank_dialog layout under a
 * ConstraintLayout root. Both inflate methods inflate the layout and call bind, which builds the
 * binding only when every required id is found. Otherwise bind throws, naming the first missing
 * one.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

@SuppressWarnings("NullableProblems")
public final class FragmentDeleteDefBankDialogBinding implements ViewBinding {
   /**
    * The private root is exposed only through getRoot as a ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView deleteDefBankBodyText;

   @NonNull
   public final AppCompatButton deleteDefBankButton;

   @NonNull
   public final TextView deleteDefBankTitle;

   /**
    * Called only from bind after all three lookups succeed. The two TextView parameters are
    * adjacent, so swapping them would compile yet bind body and title wrongly.
    */
   private FragmentDeleteDefBankDialogBinding(@NonNull ConstraintLayout rootView,
       @NonNull TextView deleteDefBankBodyText, @NonNull AppCompatButton deleteDefBankButton,
       @NonNull TextView deleteDefBankTitle) {
     this.rootView = rootView;
     this.deleteDefBankBodyText = deleteDefBankBodyText;
     this.deleteDefBankButton = deleteDefBankButton;
     this.deleteDefBankTitle = deleteDefBankTitle;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentDeleteDefBankDialogBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * A true attachToParent needs a non-null parent, since addView is called on it.
    */
   @NonNull
   public static FragmentDeleteDefBankDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // inflate with false returns the layout root itself, with parent's layout params applied.
     // Attaching is then done explicitly.
     View root = inflater.inflate(R.layout.fragment_delete_def_bank_dialog, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentDeleteDefBankDialogBinding bind(@NonNull View rootView) {
     // Each lookup stores its id first, so a missing view can be reported by name.
     int id;
     // Any failed lookup breaks out of this block past the return, so the throw runs only on a
     // miss, with id holding the absent view.
     missingId: {
       id = R.id.deleteDefBankBodyText;
       TextView deleteDefBankBodyText = ViewBindings.findChildViewById(rootView, id);
       if (deleteDefBankBodyText == null) {
         break missingId;
       }

       id = R.id.deleteDefBankButton;
       AppCompatButton deleteDefBankButton = ViewBindings.findChildViewById(rootView, id);
       if (deleteDefBankButton == null) {
         break missingId;
       }

       id = R.id.deleteDefBankTitle;
       TextView deleteDefBankTitle = ViewBindings.findChildViewById(rootView, id);
       if (deleteDefBankTitle == null) {
         break missingId;
       }

       // The cast requires the layout's top element to be a ConstraintLayout.
       return new FragmentDeleteDefBankDialogBinding((ConstraintLayout) rootView,
           deleteDefBankBodyText, deleteDefBankButton, deleteDefBankTitle);
     }
     // The resource name replaces the numeric id in the message, so it ends in something like
     // id/deleteDefBankTitle.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
