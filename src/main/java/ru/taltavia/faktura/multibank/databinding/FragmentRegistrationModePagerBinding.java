/*
 * Binds the registration-mode pager layout, whose root is a FrameLayout, to sixteen typed fields:
 * the root and fifteen children, among them an animation view, four tab items, a custom tab
 * layout, a view pager and a Compose host view. Callers get a binding from either inflate
 * overload, both of which end in bind, or call bind directly on a root inflated elsewhere. bind
 * resolves the fifteen ids in a fixed order. It returns a fully populated binding only when every
 * lookup succeeds, and otherwise throws a NullPointerException that names the first id that
 * failed. The fields are final and are set once by the private constructor, so a binding never
 * changes after bind returns.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabItem;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.CustomTabLayout;

public final class FragmentRegistrationModePagerBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a FrameLayout. bind casts the view it is given to
   * this class, and getRoot returns it with this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout content;

  /**
   * The lookup is cast to the animation library's view class, so the layout element with this id
   * must be that class or a subclass.
   */
  @NonNull
  public final LottieAnimationView loginLottieView;

  @NonNull
  public final ConstraintLayout lottieFrameEnterMode;

  @NonNull
  public final TextView lottieGreetingTextView;

  @NonNull
  public final ImageView registrationModeLogo;

  @NonNull
  public final TextView registrationModeLogoText;

  @NonNull
  public final TabItem registrationModeTabFour;

  @NonNull
  public final CustomTabLayout registrationModeTabLayout;

  /**
   * Typed as plain View, so any view class with this id passes the cast; only a missing id makes
   * bind fail here.
   */
  @NonNull
  public final View registrationModeTabLayoutDivider;

  @NonNull
  public final TabItem registrationModeTabOne;

  @NonNull
  public final TabItem registrationModeTabThree;

  @NonNull
  public final TabItem registrationModeTabTwo;

  /**
   * Holds the support-library ViewPager class, not a newer pager type, so the layout element with
   * this id must be a ViewPager or a subclass.
   */
  @NonNull
  public final ViewPager registrationModeViewPager;

  /**
   * A host view for Compose content. The binding only keeps the reference, and any content is set
   * elsewhere.
   */
  @NonNull
  public final ComposeView schemeMark;

  /**
   * Private, so instances come only from bind once all fifteen references are known to be
   * non-null. The constructor only assigns them.
   */
  private FragmentRegistrationModePagerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout content,
      @NonNull LottieAnimationView loginLottieView,
      @NonNull ConstraintLayout lottieFrameEnterMode, @NonNull TextView lottieGreetingTextView,
      @NonNull ImageView registrationModeLogo, @NonNull TextView registrationModeLogoText,
      @NonNull TabItem registrationModeTabFour, @NonNull CustomTabLayout registrationModeTabLayout,
      @NonNull View registrationModeTabLayoutDivider, @NonNull TabItem registrationModeTabOne,
      @NonNull TabItem registrationModeTabThree, @NonNull TabItem registrationModeTabTwo,
      @NonNull ViewPager registrationModeViewPager, @NonNull ComposeView schemeMark) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.content = content;
    this.loginLottieView = loginLottieView;
    this.lottieFrameEnterMode = lottieFrameEnterMode;
    this.lottieGreetingTextView = lottieGreetingTextView;
    this.registrationModeLogo = registrationModeLogo;
    this.registrationModeLogoText = registrationModeLogoText;
    this.registrationModeTabFour = registrationModeTabFour;
    this.registrationModeTabLayout = registrationModeTabLayout;
    this.registrationModeTabLayoutDivider = registrationModeTabLayoutDivider;
    this.registrationModeTabOne = registrationModeTabOne;
    this.registrationModeTabThree = registrationModeTabThree;
    this.registrationModeTabTwo = registrationModeTabTwo;
    this.registrationModeViewPager = registrationModeViewPager;
    this.schemeMark = schemeMark;
  }

  /**
   * Returns the same FrameLayout that bind received; nothing is copied or wrapped.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root receives no layout params from a container
   * at inflation.
   */
  @NonNull
  public static FragmentRegistrationModePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationModePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. With attach true,
    // inflate would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_registration_mode_pager, parent, false);
    // Because addView is called on parent directly, a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationModePagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Ids are checked in string order of their names, not in tab position order. The tabs are
    // checked as Four, TabLayout, TabLayoutDivider, One, Three, Two, so if both the Two and Four
    // tabs are absent, the error names Four.
    missingId: {
      id = R.id.backButton;
      // The generic lookup is cast to the variable's declared type, so a view with this id but
      // another class throws ClassCastException instead of reaching the missing-view path.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loginLottieView;
      LottieAnimationView loginLottieView = ViewBindings.findChildViewById(rootView, id);
      if (loginLottieView == null) {
        break missingId;
      }

      id = R.id.lottieFrameEnterMode;
      ConstraintLayout lottieFrameEnterMode = ViewBindings.findChildViewById(rootView, id);
      if (lottieFrameEnterMode == null) {
        break missingId;
      }

      id = R.id.lottieGreetingTextView;
      TextView lottieGreetingTextView = ViewBindings.findChildViewById(rootView, id);
      if (lottieGreetingTextView == null) {
        break missingId;
      }

      id = R.id.registrationModeLogo;
      ImageView registrationModeLogo = ViewBindings.findChildViewById(rootView, id);
      if (registrationModeLogo == null) {
        break missingId;
      }

      id = R.id.registrationModeLogoText;
      TextView registrationModeLogoText = ViewBindings.findChildViewById(rootView, id);
      if (registrationModeLogoText == null) {
        break missingId;
      }

      // Each of the four tab items is looked up as its own child id, so all four must be present
      // under the root or bind throws.
      id = R.id.registrationModeTabFour;
      TabItem registrationModeTabFour = ViewBindings.findChildViewById(rootView, id);
      if (registrationModeTabFour == null) {
        break missingId;
      }

      id = R.id.registrationModeTabLayout;
      CustomTabLayout registrationModeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationModeTabLayout == null) {
        break missingId;
      }

      id = R.id.registrationModeTabLayoutDivider;
      View registrationModeTabLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (registrationModeTabLayoutDivider == null) {
        break missingId;
      }

      id = R.id.registrationModeTabOne;
      TabItem registrationModeTabOne = ViewBindings.findChildViewById(rootView, id);
      if (registrationModeTabOne == null) {
        break missingId;
      }

      id = R.id.registrationModeTabThree;
      TabItem registrationModeTabThree = ViewBindings.findChildViewById(rootView, id);
      if (registrationModeTabThree == null) {
        break missingId;
      }

      id = R.id.registrationModeTabTwo;
      TabItem registrationModeTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (registrationModeTabTwo == null) {
        break missingId;
      }

      id = R.id.registrationModeViewPager;
      ViewPager registrationModeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (registrationModeViewPager == null) {
        break missingId;
      }

      id = R.id.schemeMark;
      ComposeView schemeMark = ViewBindings.findChildViewById(rootView, id);
      if (schemeMark == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The root cast throws
      // ClassCastException if the layout's top element is not a FrameLayout.
      return new FragmentRegistrationModePagerBinding((FrameLayout) rootView, backButton, content,
          loginLottieView, lottieFrameEnterMode, lottieGreetingTextView, registrationModeLogo,
          registrationModeLogoText, registrationModeTabFour, registrationModeTabLayout,
          registrationModeTabLayoutDivider, registrationModeTabOne, registrationModeTabThree,
          registrationModeTabTwo, registrationModeViewPager, schemeMark);
    }
    // On this path id holds the id of the lookup that returned null. getResourceName turns it into
    // package:type/name form, so the message names a readable resource rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
