/*
 * Binds the fragment_more_fragment_pager layout, whose root is a MotionLayout, to typed fields for
 * its content, title, frame, tab strip, divider and ViewPager2. The inflate methods create the
 * root and pass it to bind, which looks up six children by id and stops at the first missing one
 * with an exception naming it. motionMore is not looked up like the others: it is the root itself,
 * so it and getRoot always refer to the same object.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.taltavia.faktura.multibank.R;

public final class FragmentMoreFragmentPagerBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView moreFragmentTitle;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final TabLayout moreTabLayout;

  /**
   * Typed as plain View, so a view of any class under this id binds without a cast error.
   */
  @NonNull
  public final View moreTabLayoutDivider;

  @NonNull
  public final ViewPager2 moreViewPager;

  @NonNull
  public final MotionLayout motionMore;

  private FragmentMoreFragmentPagerBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView moreFragmentTitle,
      @NonNull FrameLayout moreFrame, @NonNull TabLayout moreTabLayout,
      @NonNull View moreTabLayoutDivider, @NonNull ViewPager2 moreViewPager,
      @NonNull MotionLayout motionMore) {
    this.rootView = rootView;
    this.content = content;
    this.moreFragmentTitle = moreFragmentTitle;
    this.moreFrame = moreFrame;
    this.moreTabLayout = moreTabLayout;
    this.moreTabLayoutDivider = moreTabLayoutDivider;
    this.moreViewPager = moreViewPager;
    this.motionMore = motionMore;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreFragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreFragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by hand, so the new root, not the parent, reaches bind. A
    // true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_more_fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreFragmentPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.moreFragmentTitle;
      TextView moreFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentTitle == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.moreTabLayout;
      TabLayout moreTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreTabLayout == null) {
        break missingId;
      }

      id = R.id.moreTabLayoutDivider;
      View moreTabLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreTabLayoutDivider == null) {
        break missingId;
      }

      id = R.id.moreViewPager;
      ViewPager2 moreViewPager = ViewBindings.findChildViewById(rootView, id);
      if (moreViewPager == null) {
        break missingId;
      }

      // The root itself carries the motionMore id, and the child lookup searches only below the
      // root, so the reference is taken by casting the root. The cast throws ClassCastException if
      // the root is not a MotionLayout.
      MotionLayout motionMore = (MotionLayout) rootView;

      return new FragmentMoreFragmentPagerBinding((MotionLayout) rootView, content,
          moreFragmentTitle, moreFrame, moreTabLayout, moreTabLayoutDivider, moreViewPager,
          motionMore);
    }
    // Reached only through a break, with id holding the first missing child; for example, a layout
    // without the pager yields a message ending in id/moreViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
