/*
 * Holds direct references to the views of the fragment_detail_top layout, so screen code reads
 * fields instead of searching the view tree. Either inflate overload turns the layout resource
 * into a view tree and passes its root to bind. bind finds each required descendant by id, checks
 * that it is present, and only then calls the private constructor that stores them all in final
 * fields. The root must be a ConstraintLayout; it is kept privately and also exposed as
 * productDetailFrame. A built instance does nothing but return these references, so state such as
 * text, visibility or adapters lives in the views themselves.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyImageView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/**
 * Every public field is final and set once by the private constructor. That constructor is reached
 * only from bind, after each lookup has returned non-null, so no field is null on an instance a
 * caller receives. Adding a view means adding a field, a constructor parameter with its
 * assignment, a lookup in bind, and an argument in the constructor call, all kept in the same
 * order.
 */
public final class FragmentDetailTopBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot. bind passes this same object as
   * productDetailFrame, so both refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumTextView additionalAmount;

  @NonNull
  public final TextView additionalHint;

  @NonNull
  public final AppCompatButton btnPayNextPayment;

  @NonNull
  public final CardView cardLoanDataNext;

  @NonNull
  public final CardView cardNextPayment;

  @NonNull
  public final CardView cardOutstandingDebt;

  @NonNull
  public final ConstraintLayout constrGracePeriod;

  @NonNull
  public final ConstraintLayout constrLoanDataNext;

  @NonNull
  public final ConstraintLayout constrNextPayment;

  @NonNull
  public final ConstraintLayout constrOutstandingAccount;

  @NonNull
  public final ConstraintLayout constrOutstandingDebt;

  /**
   * Found as a descendant by id rather than being the root, so this refresh layout sits inside the
   * ConstraintLayout root, not around it.
   */
  @NonNull
  public final SwipeRefreshLayout container;

  @NonNull
  public final ImageView dividerMuchCardBlock;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this id
   * without any class-cast risk. The same holds for productDetailTabLayoutDivider.
   */
  @NonNull
  public final View fakeToolbar;

  @NonNull
  public final TextView fragmentCardDetailExpireDateForCard;

  @NonNull
  public final CardView iconProductCard;

  @NonNull
  public final ImageView imageHideProduct;

  @NonNull
  public final ImageView imageHideSum;

  @NonNull
  public final ImageView imgLoanDataNext;

  @NonNull
  public final ImageView imgNextPayment;

  @NonNull
  public final ImageView imgOutstandingAccount;

  @NonNull
  public final ImageView imgOutstandingDebt;

  @NonNull
  public final SumTextView mainSum;

  @NonNull
  public final ImageButton productDetailBackButton;

  @NonNull
  public final CardView productDetailBlockBonus;

  @NonNull
  public final SumTextView productDetailBonusAmount;

  @NonNull
  public final ImageView productDetailBonusImage;

  @NonNull
  public final ConstraintLayout productDetailBonusView;

  /**
   * Not looked up by id: bind assigns the root here. This field and getRoot therefore return the
   * same instance, and a change made through one, such as new layout params, is seen through the
   * other.
   */
  @NonNull
  public final ConstraintLayout productDetailFrame;

  @NonNull
  public final HideEmptyImageView productDetailLogo;

  @NonNull
  public final ImageView productDetailLogoCardType;

  @NonNull
  public final TextView productDetailOwner;

  @NonNull
  public final TextView productDetailPan;

  @NonNull
  public final ImageView productDetailPanMask;

  /**
   * A ConstraintLayout helper that positions other views from a set of referenced ids. Holding it
   * lets code change that set or the barrier direction at runtime.
   */
  @NonNull
  public final Barrier productDetailPanMaskBarrier;

  @NonNull
  public final ImageView productDetailPanMaskStart;

  @NonNull
  public final TextView productDetailPanStart;

  /**
   * The binding attaches no adapter or layout manager to this list or to recyclerMuchCardBlock. A
   * RecyclerView lays out no items until it has both, so the code using the binding must supply
   * them.
   */
  @NonNull
  public final RecyclerView productDetailRecyclerCurrencies;

  @NonNull
  public final ImageView productDetailShortPanMask;

  @NonNull
  public final ImageView productDetailStatusCardImage;

  @NonNull
  public final ImageView productDetailStatusCardSecondImage;

  @NonNull
  public final TextView productDetailStatusCardText;

  /**
   * Only the tab strip and the pager are stored. Nothing here links them, so any pairing of tabs
   * to pages is done by the code using this binding.
   */
  @NonNull
  public final TabLayout productDetailTabLayout;

  @NonNull
  public final View productDetailTabLayoutDivider;

  /**
   * No adapter is set here either, and a ViewPager shows no pages until one is set.
   */
  @NonNull
  public final ViewPager productDetailViewPager;

  @NonNull
  public final RecyclerView recyclerMuchCardBlock;

  @NonNull
  public final TextView signHideSum;

  @NonNull
  public final SumTextView sumLoanDataNext;

  @NonNull
  public final SumTextView sumNextPayment;

  @NonNull
  public final SumTextView sumOutstandingAccount;

  @NonNull
  public final SumTextView sumOutstandingDebt;

  @NonNull
  public final TextView textCommentGracePeriod;

  @NonNull
  public final TextView textDateGracePeriod;

  @NonNull
  public final TextView textGracePeriod;

  @NonNull
  public final TextView textLoanDataNext;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNextPayment;

  @NonNull
  public final TextView textOutstandingAccount;

  @NonNull
  public final TextView textOutstandingDebt;

  @NonNull
  public final TextView textSubName;

  @NonNull
  public final ConstraintLayout topBlockDetail;

  /**
   * Pure assignment with no checks; the non-null guarantee comes from bind, its only caller. Many
   * parameters share a type, so a swapped argument would still compile and quietly wire the wrong
   * view to a field.
   */
  private FragmentDetailTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumTextView additionalAmount, @NonNull TextView additionalHint,
      @NonNull AppCompatButton btnPayNextPayment, @NonNull CardView cardLoanDataNext,
      @NonNull CardView cardNextPayment, @NonNull CardView cardOutstandingDebt,
      @NonNull ConstraintLayout constrGracePeriod, @NonNull ConstraintLayout constrLoanDataNext,
      @NonNull ConstraintLayout constrNextPayment,
      @NonNull ConstraintLayout constrOutstandingAccount,
      @NonNull ConstraintLayout constrOutstandingDebt, @NonNull SwipeRefreshLayout container,
      @NonNull ImageView dividerMuchCardBlock, @NonNull View fakeToolbar,
      @NonNull TextView fragmentCardDetailExpireDateForCard, @NonNull CardView iconProductCard,
      @NonNull ImageView imageHideProduct, @NonNull ImageView imageHideSum,
      @NonNull ImageView imgLoanDataNext, @NonNull ImageView imgNextPayment,
      @NonNull ImageView imgOutstandingAccount, @NonNull ImageView imgOutstandingDebt,
      @NonNull SumTextView mainSum, @NonNull ImageButton productDetailBackButton,
      @NonNull CardView productDetailBlockBonus, @NonNull SumTextView productDetailBonusAmount,
      @NonNull ImageView productDetailBonusImage,
      @NonNull ConstraintLayout productDetailBonusView,
      @NonNull ConstraintLayout productDetailFrame, @NonNull HideEmptyImageView productDetailLogo,
      @NonNull ImageView productDetailLogoCardType, @NonNull TextView productDetailOwner,
      @NonNull TextView productDetailPan, @NonNull ImageView productDetailPanMask,
      @NonNull Barrier productDetailPanMaskBarrier, @NonNull ImageView productDetailPanMaskStart,
      @NonNull TextView productDetailPanStart,
      @NonNull RecyclerView productDetailRecyclerCurrencies,
      @NonNull ImageView productDetailShortPanMask,
      @NonNull ImageView productDetailStatusCardImage,
      @NonNull ImageView productDetailStatusCardSecondImage,
      @NonNull TextView productDetailStatusCardText, @NonNull TabLayout productDetailTabLayout,
      @NonNull View productDetailTabLayoutDivider, @NonNull ViewPager productDetailViewPager,
      @NonNull RecyclerView recyclerMuchCardBlock, @NonNull TextView signHideSum,
      @NonNull SumTextView sumLoanDataNext, @NonNull SumTextView sumNextPayment,
      @NonNull SumTextView sumOutstandingAccount, @NonNull SumTextView sumOutstandingDebt,
      @NonNull TextView textCommentGracePeriod, @NonNull TextView textDateGracePeriod,
      @NonNull TextView textGracePeriod, @NonNull TextView textLoanDataNext,
      @NonNull TextView textName, @NonNull TextView textNextPayment,
      @NonNull TextView textOutstandingAccount, @NonNull TextView textOutstandingDebt,
      @NonNull TextView textSubName, @NonNull ConstraintLayout topBlockDetail) {
    // Assignment order does not affect behaviour, but keeping it aligned with the parameter list
    // makes a mismatched pair easy to spot.
    this.rootView = rootView;
    this.additionalAmount = additionalAmount;
    this.additionalHint = additionalHint;
    this.btnPayNextPayment = btnPayNextPayment;
    this.cardLoanDataNext = cardLoanDataNext;
    this.cardNextPayment = cardNextPayment;
    this.cardOutstandingDebt = cardOutstandingDebt;
    this.constrGracePeriod = constrGracePeriod;
    this.constrLoanDataNext = constrLoanDataNext;
    this.constrNextPayment = constrNextPayment;
    this.constrOutstandingAccount = constrOutstandingAccount;
    this.constrOutstandingDebt = constrOutstandingDebt;
    this.container = container;
    this.dividerMuchCardBlock = dividerMuchCardBlock;
    this.fakeToolbar = fakeToolbar;
    this.fragmentCardDetailExpireDateForCard = fragmentCardDetailExpireDateForCard;
    this.iconProductCard = iconProductCard;
    this.imageHideProduct = imageHideProduct;
    this.imageHideSum = imageHideSum;
    this.imgLoanDataNext = imgLoanDataNext;
    this.imgNextPayment = imgNextPayment;
    this.imgOutstandingAccount = imgOutstandingAccount;
    this.imgOutstandingDebt = imgOutstandingDebt;
    this.mainSum = mainSum;
    this.productDetailBackButton = productDetailBackButton;
    this.productDetailBlockBonus = productDetailBlockBonus;
    this.productDetailBonusAmount = productDetailBonusAmount;
    this.productDetailBonusImage = productDetailBonusImage;
    this.productDetailBonusView = productDetailBonusView;
    this.productDetailFrame = productDetailFrame;
    this.productDetailLogo = productDetailLogo;
    this.productDetailLogoCardType = productDetailLogoCardType;
    this.productDetailOwner = productDetailOwner;
    this.productDetailPan = productDetailPan;
    this.productDetailPanMask = productDetailPanMask;
    this.productDetailPanMaskBarrier = productDetailPanMaskBarrier;
    this.productDetailPanMaskStart = productDetailPanMaskStart;
    this.productDetailPanStart = productDetailPanStart;
    this.productDetailRecyclerCurrencies = productDetailRecyclerCurrencies;
    this.productDetailShortPanMask = productDetailShortPanMask;
    this.productDetailStatusCardImage = productDetailStatusCardImage;
    this.productDetailStatusCardSecondImage = productDetailStatusCardSecondImage;
    this.productDetailStatusCardText = productDetailStatusCardText;
    this.productDetailTabLayout = productDetailTabLayout;
    this.productDetailTabLayoutDivider = productDetailTabLayoutDivider;
    this.productDetailViewPager = productDetailViewPager;
    this.recyclerMuchCardBlock = recyclerMuchCardBlock;
    this.signHideSum = signHideSum;
    this.sumLoanDataNext = sumLoanDataNext;
    this.sumNextPayment = sumNextPayment;
    this.sumOutstandingAccount = sumOutstandingAccount;
    this.sumOutstandingDebt = sumOutstandingDebt;
    this.textCommentGracePeriod = textCommentGracePeriod;
    this.textDateGracePeriod = textDateGracePeriod;
    this.textGracePeriod = textGracePeriod;
    this.textLoanDataNext = textLoanDataNext;
    this.textName = textName;
    this.textNextPayment = textNextPayment;
    this.textOutstandingAccount = textOutstandingAccount;
    this.textOutstandingDebt = textOutstandingDebt;
    this.textSubName = textSubName;
    this.topBlockDetail = topBlockDetail;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout. This holds because bind cast the root
   * to that type before construction. This is the view the caller places into the hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * Suited to callers that attach the returned root themselves.
   */
  @NonNull
  public static FragmentDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload to size the root for a known container. The container is used for layout
   * params either way; attachToParent decides only whether the root is also added to it.
   */
  @NonNull
  public static FragmentDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attaching. A non-null parent still supplies
    // layout params built from the root's XML attributes. Attaching by hand afterwards keeps the
    // returned view the layout root rather than the parent, which bind needs for its
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.fragment_detail_top, parent, false);
    // When attachToParent is true, parent is dereferenced here, so that combination requires a
    // non-null parent. With attachToParent false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose root is a ConstraintLayout containing every required
   * id, including one inflated elsewhere. A root of another type fails with ClassCastException at
   * the cast. A missing descendant fails with the NullPointerException built at the end.
   */
  @NonNull
  public static FragmentDetailTopBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block works like a forward jump: every failed check breaks straight to the code
    // after the block, while full success returns from inside it. So the throw below runs only on
    // failure.
    missingId: {
      // id is assigned before each lookup, never after, so at any break it still names the view
      // that was just searched for. ViewBindings.findChildViewById searches the root's descendants
      // and skips the root itself, so an id placed on the root would not be found.
      id = R.id.additional_amount;
      // The result reaches the declared type through the generic return. If the layout has a
      // different class under this id, a ClassCastException is thrown here instead of the
      // missing-view error.
      SumTextView additionalAmount = ViewBindings.findChildViewById(rootView, id);
      if (additionalAmount == null) {
        break missingId;
      }

      id = R.id.additional_hint;
      TextView additionalHint = ViewBindings.findChildViewById(rootView, id);
      if (additionalHint == null) {
        break missingId;
      }

      // Lookups follow field-name order, which is alphabetical. When several views are absent,
      // this order alone decides which one is reported, and reordering the steps changes the
      // message.
      id = R.id.btn_pay_next_payment;
      AppCompatButton btnPayNextPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNextPayment == null) {
        break missingId;
      }

      id = R.id.card_loan_data_next;
      CardView cardLoanDataNext = ViewBindings.findChildViewById(rootView, id);
      if (cardLoanDataNext == null) {
        break missingId;
      }

      id = R.id.card_nextPayment;
      CardView cardNextPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardNextPayment == null) {
        break missingId;
      }

      id = R.id.card_outstanding_debt;
      CardView cardOutstandingDebt = ViewBindings.findChildViewById(rootView, id);
      if (cardOutstandingDebt == null) {
        break missingId;
      }

      id = R.id.constr_grace_period;
      ConstraintLayout constrGracePeriod = ViewBindings.findChildViewById(rootView, id);
      if (constrGracePeriod == null) {
        break missingId;
      }

      id = R.id.constr_loan_data_next;
      ConstraintLayout constrLoanDataNext = ViewBindings.findChildViewById(rootView, id);
      if (constrLoanDataNext == null) {
        break missingId;
      }

      id = R.id.constr_nextPayment;
      ConstraintLayout constrNextPayment = ViewBindings.findChildViewById(rootView, id);
      if (constrNextPayment == null) {
        break missingId;
      }

      id = R.id.constr_outstanding_account;
      ConstraintLayout constrOutstandingAccount = ViewBindings.findChildViewById(rootView, id);
      if (constrOutstandingAccount == null) {
        break missingId;
      }

      id = R.id.constr_outstanding_debt;
      ConstraintLayout constrOutstandingDebt = ViewBindings.findChildViewById(rootView, id);
      if (constrOutstandingDebt == null) {
        break missingId;
      }

      id = R.id.container;
      SwipeRefreshLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider_much_card_block;
      ImageView dividerMuchCardBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerMuchCardBlock == null) {
        break missingId;
      }

      id = R.id.fake_toolbar;
      View fakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentCardDetailExpireDateForCard;
      TextView fragmentCardDetailExpireDateForCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCardDetailExpireDateForCard == null) {
        break missingId;
      }

      id = R.id.icon_product_card;
      CardView iconProductCard = ViewBindings.findChildViewById(rootView, id);
      if (iconProductCard == null) {
        break missingId;
      }

      id = R.id.image_hide_product;
      ImageView imageHideProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageHideProduct == null) {
        break missingId;
      }

      id = R.id.image_hide_sum;
      ImageView imageHideSum = ViewBindings.findChildViewById(rootView, id);
      if (imageHideSum == null) {
        break missingId;
      }

      id = R.id.img_loan_data_next;
      ImageView imgLoanDataNext = ViewBindings.findChildViewById(rootView, id);
      if (imgLoanDataNext == null) {
        break missingId;
      }

      id = R.id.img_nextPayment;
      ImageView imgNextPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgNextPayment == null) {
        break missingId;
      }

      // The id has a doubled underscore while the field name has none. The sum and text views of
      // the same row follow this pattern too, so renaming the id requires the matching change in
      // each of their lookups.
      id = R.id.img_outstanding__account;
      ImageView imgOutstandingAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgOutstandingAccount == null) {
        break missingId;
      }

      id = R.id.img_outstanding_debt;
      ImageView imgOutstandingDebt = ViewBindings.findChildViewById(rootView, id);
      if (imgOutstandingDebt == null) {
        break missingId;
      }

      id = R.id.main_sum;
      SumTextView mainSum = ViewBindings.findChildViewById(rootView, id);
      if (mainSum == null) {
        break missingId;
      }

      id = R.id.productDetailBackButton;
      ImageButton productDetailBackButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailBackButton == null) {
        break missingId;
      }

      id = R.id.productDetailBlockBonus;
      CardView productDetailBlockBonus = ViewBindings.findChildViewById(rootView, id);
      if (productDetailBlockBonus == null) {
        break missingId;
      }

      id = R.id.productDetailBonusAmount;
      SumTextView productDetailBonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (productDetailBonusAmount == null) {
        break missingId;
      }

      id = R.id.productDetailBonusImage;
      ImageView productDetailBonusImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailBonusImage == null) {
        break missingId;
      }

      id = R.id.productDetailBonusView;
      ConstraintLayout productDetailBonusView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailBonusView == null) {
        break missingId;
      }

      // The frame is the root view itself.
      ConstraintLayout productDetailFrame = (ConstraintLayout) rootView;

      // The root is cast just before this lookup. A root of the wrong type therefore surfaces only
      // when every earlier lookup has succeeded; otherwise the missing-view exception is thrown
      // first.
      id = R.id.productDetailLogo;
      HideEmptyImageView productDetailLogo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailLogo == null) {
        break missingId;
      }

      id = R.id.productDetailLogoCardType;
      ImageView productDetailLogoCardType = ViewBindings.findChildViewById(rootView, id);
      if (productDetailLogoCardType == null) {
        break missingId;
      }

      id = R.id.productDetailOwner;
      TextView productDetailOwner = ViewBindings.findChildViewById(rootView, id);
      if (productDetailOwner == null) {
        break missingId;
      }

      id = R.id.productDetailPan;
      TextView productDetailPan = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPan == null) {
        break missingId;
      }

      id = R.id.productDetailPanMask;
      ImageView productDetailPanMask = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPanMask == null) {
        break missingId;
      }

      // A Barrier is a ConstraintHelper and so itself a View. It is found by id like any widget,
      // even though it draws nothing.
      id = R.id.productDetailPanMaskBarrier;
      Barrier productDetailPanMaskBarrier = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPanMaskBarrier == null) {
        break missingId;
      }

      id = R.id.productDetailPanMaskStart;
      ImageView productDetailPanMaskStart = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPanMaskStart == null) {
        break missingId;
      }

      id = R.id.productDetailPanStart;
      TextView productDetailPanStart = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPanStart == null) {
        break missingId;
      }

      id = R.id.productDetailRecyclerCurrencies;
      RecyclerView productDetailRecyclerCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRecyclerCurrencies == null) {
        break missingId;
      }

      id = R.id.productDetailShortPanMask;
      ImageView productDetailShortPanMask = ViewBindings.findChildViewById(rootView, id);
      if (productDetailShortPanMask == null) {
        break missingId;
      }

      id = R.id.productDetailStatusCardImage;
      ImageView productDetailStatusCardImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailStatusCardImage == null) {
        break missingId;
      }

      id = R.id.productDetailStatusCardSecondImage;
      ImageView productDetailStatusCardSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailStatusCardSecondImage == null) {
        break missingId;
      }

      id = R.id.productDetailStatusCardText;
      TextView productDetailStatusCardText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailStatusCardText == null) {
        break missingId;
      }

      id = R.id.productDetailTabLayout;
      TabLayout productDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailTabLayout == null) {
        break missingId;
      }

      id = R.id.productDetailTabLayoutDivider;
      View productDetailTabLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (productDetailTabLayoutDivider == null) {
        break missingId;
      }

      id = R.id.productDetailViewPager;
      ViewPager productDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (productDetailViewPager == null) {
        break missingId;
      }

      id = R.id.recycler_much_card_block;
      RecyclerView recyclerMuchCardBlock = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMuchCardBlock == null) {
        break missingId;
      }

      id = R.id.sign_hide_sum;
      TextView signHideSum = ViewBindings.findChildViewById(rootView, id);
      if (signHideSum == null) {
        break missingId;
      }

      id = R.id.sum_loan_data_next;
      SumTextView sumLoanDataNext = ViewBindings.findChildViewById(rootView, id);
      if (sumLoanDataNext == null) {
        break missingId;
      }

      id = R.id.sum_nextPayment;
      SumTextView sumNextPayment = ViewBindings.findChildViewById(rootView, id);
      if (sumNextPayment == null) {
        break missingId;
      }

      id = R.id.sum_outstanding__account;
      SumTextView sumOutstandingAccount = ViewBindings.findChildViewById(rootView, id);
      if (sumOutstandingAccount == null) {
        break missingId;
      }

      id = R.id.sum_outstanding_debt;
      SumTextView sumOutstandingDebt = ViewBindings.findChildViewById(rootView, id);
      if (sumOutstandingDebt == null) {
        break missingId;
      }

      id = R.id.text_comment_grace_period;
      TextView textCommentGracePeriod = ViewBindings.findChildViewById(rootView, id);
      if (textCommentGracePeriod == null) {
        break missingId;
      }

      id = R.id.text_date_grace_period;
      TextView textDateGracePeriod = ViewBindings.findChildViewById(rootView, id);
      if (textDateGracePeriod == null) {
        break missingId;
      }

      id = R.id.text_grace_period;
      TextView textGracePeriod = ViewBindings.findChildViewById(rootView, id);
      if (textGracePeriod == null) {
        break missingId;
      }

      id = R.id.text_loan_data_next;
      TextView textLoanDataNext = ViewBindings.findChildViewById(rootView, id);
      if (textLoanDataNext == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_nextPayment;
      TextView textNextPayment = ViewBindings.findChildViewById(rootView, id);
      if (textNextPayment == null) {
        break missingId;
      }

      id = R.id.text_outstanding__account;
      TextView textOutstandingAccount = ViewBindings.findChildViewById(rootView, id);
      if (textOutstandingAccount == null) {
        break missingId;
      }

      id = R.id.text_outstanding_debt;
      TextView textOutstandingDebt = ViewBindings.findChildViewById(rootView, id);
      if (textOutstandingDebt == null) {
        break missingId;
      }

      id = R.id.text_sub_name;
      TextView textSubName = ViewBindings.findChildViewById(rootView, id);
      if (textSubName == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every lookup in the block found its
      // view.
      id = R.id.topBlockDetail;
      ConstraintLayout topBlockDetail = ViewBindings.findChildViewById(rootView, id);
      if (topBlockDetail == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The root is cast again
      // here, which cannot fail because the same cast already succeeded for productDetailFrame.
      return new FragmentDetailTopBinding((ConstraintLayout) rootView, additionalAmount,
          additionalHint, btnPayNextPayment, cardLoanDataNext, cardNextPayment,
          cardOutstandingDebt, constrGracePeriod, constrLoanDataNext, constrNextPayment,
          constrOutstandingAccount, constrOutstandingDebt, container, dividerMuchCardBlock,
          fakeToolbar, fragmentCardDetailExpireDateForCard, iconProductCard, imageHideProduct,
          imageHideSum, imgLoanDataNext, imgNextPayment, imgOutstandingAccount,
          imgOutstandingDebt, mainSum, productDetailBackButton, productDetailBlockBonus,
          productDetailBonusAmount, productDetailBonusImage, productDetailBonusView,
          productDetailFrame, productDetailLogo, productDetailLogoCardType, productDetailOwner,
          productDetailPan, productDetailPanMask, productDetailPanMaskBarrier,
          productDetailPanMaskStart, productDetailPanStart, productDetailRecyclerCurrencies,
          productDetailShortPanMask, productDetailStatusCardImage, productDetailStatusCardSecondImage,
          productDetailStatusCardText, productDetailTabLayout, productDetailTabLayoutDivider,
          productDetailViewPager, recyclerMuchCardBlock, signHideSum, sumLoanDataNext,
          sumNextPayment, sumOutstandingAccount, sumOutstandingDebt, textCommentGracePeriod,
          textDateGracePeriod, textGracePeriod, textLoanDataNext, textName, textNextPayment,
          textOutstandingAccount, textOutstandingDebt, textSubName, topBlockDetail);
    }
    // Reached only through a break, with id left at the failed lookup. getResourceName gives the
    // full package:type/entry form. For example, if text_name were the first absent view, the
    // message would end with <package>:id/text_name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes through both inflate overloads to the caller
    // without any declaration. Nothing here catches it or returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
