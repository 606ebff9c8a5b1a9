/*
 * Binds the layout R.layout.new_design_cart_fragment to typed, final references so callers can
 * reach its views without calling findViewById. The inflate overloads create the view tree and
 * pass its root to bind. bind looks up each required child by id, in a fixed order, and hands them
 * all to the private constructor. Three children are wrapped in their own nested binding objects
 * instead of being stored as raw views. If any required id is absent, bind throws a
 * NullPointerException naming that id, so an instance with unfilled fields can never be built.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.new_design.ui.utils.InfoBanner;
import com.zenvalix.new_design.ui.utils.OrangeBanner;

/**
 * Implements ViewBinding, so getRoot returns the one view a host attaches or returns from its
 * view-creation callback; every public field below refers to a descendant of that root.
 */
public final class NewDesignCartFragmentBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. It is not found by an id lookup,
   * and it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acceptedPaymentMethodImage;

  @NonNull
  public final AppCompatTextView acceptedPaymentMethodLabel;

  @NonNull
  public final AppCompatTextView amountValue;

  /**
   * amountValue and amountValueBottom are two separate required views, so text set on one does not
   * appear on the other. The same holds for the other pairs that differ only by a Bottom suffix.
   */
  @NonNull
  public final AppCompatTextView amountValueBottom;

  @NonNull
  public final RecyclerView barCell;

  @NonNull
  public final AppCompatTextView zenvalixClubButton;

  @NonNull
  public final LinearLayout zenvalixClubButtonContainer;

  @NonNull
  public final AppCompatTextView zenvalixClubButtonInfo;

  @NonNull
  public final AppCompatImageView zenvalixClubIcon;

  @NonNull
  public final AppCompatTextView zenvalixClubInfo;

  @NonNull
  public final LinearLayout zenvalixClubInfoContainer;

  @NonNull
  public final ConstraintLayout zenvalixClubPointActive;

  @NonNull
  public final AppCompatImageView zenvalixClubPointInfoClose;

  @NonNull
  public final AppCompatTextView zenvalixClubPointInfoContent;

  /**
   * Declared as plain View, so only View methods are available without a cast. The same holds for
   * the other four View-typed fields: checkProductsViewBottomShadow, promoCodeView, shadowBottom
   * and summaryView.
   */
  @NonNull
  public final View zenvalixClubView;

  @NonNull
  public final ConstraintLayout cartContainer;

  /**
   * Holds a binding built from the child with id check_products_view, not that view itself. The
   * included layout's own views are reached through the fields of this nested object.
   */
  @NonNull
  public final NewDesignCheckProductsViewBinding checkProductsView;

  @NonNull
  public final View checkProductsViewBottomShadow;

  @NonNull
  public final AppCompatTextView checkPromoButton;

  @NonNull
  public final AppCompatTextView checkPromoButtonActiveSubtitle;

  @NonNull
  public final AppCompatImageView checkPromoIconGoTo;

  @NonNull
  public final ConstraintLayout checkPromoView;

  @NonNull
  public final ConstraintLayout containerBottomPrice;

  @NonNull
  public final AppCompatTextView couponSumInfo;

  @NonNull
  public final AppCompatTextView couponSumValue;

  /**
   * The lookup result is assigned to this custom banner type. If the view under this id is of
   * another class, bind stops with a ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final OrangeBanner deliveryBeforeHolidayAlert;

  @NonNull
  public final AppCompatTextView deliveryDescription;

  @NonNull
  public final AppCompatImageView deliveryDetailsTooltip;

  @NonNull
  public final AppCompatTextView deliveryFreeLabel;

  @NonNull
  public final AppCompatTextView deliveryLabel;

  @NonNull
  public final AppCompatTextView deliveryTimeLabel;

  @NonNull
  public final AppCompatTextView deliveryTimeSubtitle;

  @NonNull
  public final AppCompatTextView deliveryValueLabel;

  @NonNull
  public final AppCompatTextView discountValue;

  @NonNull
  public final AppCompatTextView dontWasteOpportunityTitle;

  @NonNull
  public final AppCompatButton emptyBasketButton;

  @NonNull
  public final AppCompatTextView emptyBasketGoToRegister;

  @NonNull
  public final AppCompatImageView emptyBasketImage;

  @NonNull
  public final AppCompatTextView emptyBasketNotHaveAccount;

  @NonNull
  public final AppCompatTextView emptyBasketTitle;

  @NonNull
  public final AppCompatTextView emptyBasketTitleLogin;

  @NonNull
  public final ConstraintLayout emptyCartContainer;

  /**
   * As with deliveryBeforeHolidayAlert, the InfoBanner type is checked when bind assigns the
   * lookup result. This applies to both fastDeliveryAlert and productLimitInfoAlert.
   */
  @NonNull
  public final InfoBanner fastDeliveryAlert;

  @NonNull
  public final AppCompatButton goToCheckoutButton;

  /**
   * This is a second, distinct checkout button that bind requires in addition to
   * goToCheckoutButton. A click listener set on one does not cover the other.
   */
  @NonNull
  public final AppCompatButton goToCheckoutButtonBottom;

  /**
   * Declared as ImageView rather than AppCompatImageView. The lookup therefore accepts any
   * ImageView subclass under this id, but only ImageView methods are available without a cast.
   */
  @NonNull
  public final ImageView moneyBackIcon;

  @NonNull
  public final AppCompatTextView omnibusSumInfo;

  @NonNull
  public final AppCompatTextView omnibusSumValue;

  @NonNull
  public final AppCompatTextView pointsSumInfoText;

  @NonNull
  public final AppCompatTextView pointsSumInfoValue;

  @NonNull
  public final AppCompatTextView priceBeforeDiscountTitle;

  @NonNull
  public final AppCompatTextView priceBeforeDiscountValue;

  @NonNull
  public final AppCompatTextView priceBeforeDiscountValueBottom;

  @NonNull
  public final InfoBanner productLimitInfoAlert;

  /**
   * Like the other four RecyclerView fields, this list lays out nothing until the caller gives it
   * a LayoutManager and an adapter. This class sets neither.
   */
  @NonNull
  public final RecyclerView productsList;

  /**
   * A nested binding built from the child with id progressbar. Any ids that layout requires are
   * checked by its own bind while this class's bind is running.
   */
  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  /**
   * A nested binding built from the child with id promo_code_activated_content, which is bound the
   * same way as checkProductsView.
   */
  @NonNull
  public final NewDesignPromoCodeItemBinding promoCodeActivatedContent;

  @NonNull
  public final AppCompatTextView promoCodeActivatedLabel;

  @NonNull
  public final AppCompatTextView promoCodeButton;

  @NonNull
  public final AppCompatImageView promoCodeIconGoTo;

  @NonNull
  public final View promoCodeView;

  @NonNull
  public final AppCompatTextView promotionLabel;

  @NonNull
  public final RecyclerView promotionList;

  @NonNull
  public final RecyclerView recommendedProductsList;

  /**
   * This is a separate RecyclerView from recommendedProductsList, so each one needs its own
   * LayoutManager. Each also needs an adapter before it shows anything.
   */
  @NonNull
  public final RecyclerView recommendedProductsListEmptyCart;

  @NonNull
  public final AppCompatTextView recommendedProductsTitle;

  /**
   * The two scroll containers have different declared classes, NestedScrollView here and
   * ScrollView below. Each layout id must hold a view that can be cast to its field's type.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ScrollView scrollViewEmptyCart;

  @NonNull
  public final View shadowBottom;

  @NonNull
  public final AppCompatImageView sumInfoTooltip;

  @NonNull
  public final View summaryView;

  @NonNull
  public final AppCompatTextView summationOfTheAmountTitle;

  /**
   * This is the bottom counterpart of summationOfTheAmountTitle. Like the other Bottom fields, it
   * is a separate required view that must be updated on its own.
   */
  @NonNull
  public final AppCompatTextView summationOfTheAmountTitleBottom;

  private NewDesignCartFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acceptedPaymentMethodImage,
      @NonNull AppCompatTextView acceptedPaymentMethodLabel,
      @NonNull AppCompatTextView amountValue, @NonNull AppCompatTextView amountValueBottom,
      @NonNull RecyclerView barCell, @NonNull AppCompatTextView zenvalixClubButton,
      @NonNull LinearLayout zenvalixClubButtonContainer,
      @NonNull AppCompatTextView zenvalixClubButtonInfo, @NonNull AppCompatImageView zenvalixClubIcon,
      @NonNull AppCompatTextView zenvalixClubInfo,
      @NonNull LinearLayout zenvalixClubInfoContainer,
      @NonNull ConstraintLayout zenvalixClubPointActive,
      @NonNull AppCompatImageView zenvalixClubPointInfoClose,
      @NonNull AppCompatTextView zenvalixClubPointInfoContent, @NonNull View zenvalixClubView,
      @NonNull ConstraintLayout cartContainer,
      @NonNull NewDesignCheckProductsViewBinding checkProductsView,
      @NonNull View checkProductsViewBottomShadow, @NonNull AppCompatTextView checkPromoButton,
      @NonNull AppCompatTextView checkPromoButtonActiveSubtitle,
      @NonNull AppCompatImageView checkPromoIconGoTo, @NonNull ConstraintLayout checkPromoView,
      @NonNull ConstraintLayout containerBottomPrice, @NonNull AppCompatTextView couponSumInfo,
      @NonNull AppCompatTextView couponSumValue,
      @NonNull OrangeBanner deliveryBeforeHolidayAlert,
      @NonNull AppCompatTextView deliveryDescription,
      @NonNull AppCompatImageView deliveryDetailsTooltip,
      @NonNull AppCompatTextView deliveryFreeLabel, @NonNull AppCompatTextView deliveryLabel,
      @NonNull AppCompatTextView deliveryTimeLabel,
      @NonNull AppCompatTextView deliveryTimeSubtitle,
      @NonNull AppCompatTextView deliveryValueLabel, @NonNull AppCompatTextView discountValue,
      @NonNull AppCompatTextView dontWasteOpportunityTitle,
      @NonNull AppCompatButton emptyBasketButton,
      @NonNull AppCompatTextView emptyBasketGoToRegister,
      @NonNull AppCompatImageView emptyBasketImage,
      @NonNull AppCompatTextView emptyBasketNotHaveAccount,
      @NonNull AppCompatTextView emptyBasketTitle,
      @NonNull AppCompatTextView emptyBasketTitleLogin,
      @NonNull ConstraintLayout emptyCartContainer, @NonNull InfoBanner fastDeliveryAlert,
      @NonNull AppCompatButton goToCheckoutButton,
      @NonNull AppCompatButton goToCheckoutButtonBottom, @NonNull ImageView moneyBackIcon,
      @NonNull AppCompatTextView omnibusSumInfo, @NonNull AppCompatTextView omnibusSumValue,
      @NonNull AppCompatTextView pointsSumInfoText,
      @NonNull AppCompatTextView pointsSumInfoValue,
      @NonNull AppCompatTextView priceBeforeDiscountTitle,
      @NonNull AppCompatTextView priceBeforeDiscountValue,
      @NonNull AppCompatTextView priceBeforeDiscountValueBottom,
      @NonNull InfoBanner productLimitInfoAlert, @NonNull RecyclerView productsList,
      @NonNull NewDesignProgressbarBinding progressbar,
      @NonNull NewDesignPromoCodeItemBinding promoCodeActivatedContent,
      @NonNull AppCompatTextView promoCodeActivatedLabel,
      @NonNull AppCompatTextView promoCodeButton, @NonNull AppCompatImageView promoCodeIconGoTo,
      @NonNull View promoCodeView, @NonNull AppCompatTextView promotionLabel,
      @NonNull RecyclerView promotionList,
      @NonNull RecyclerView recommendedProductsList,
      @NonNull RecyclerView recommendedProductsListEmptyCart,
      @NonNull AppCompatTextView recommendedProductsTitle,
      @NonNull NestedScrollView scrollView, @NonNull ScrollView scrollViewEmptyCart,
      @NonNull View shadowBottom, @NonNull AppCompatImageView sumInfoTooltip,
      @NonNull View summaryView, @NonNull AppCompatTextView summationOfTheAmountTitle,
      @NonNull AppCompatTextView summationOfTheAmountTitleBottom) {
    // Each field is final and is assigned exactly once here. The references stay fixed for the
    // life of the binding, even if views are later moved or removed from the tree.
    this.rootView = rootView;
    this.acceptedPaymentMethodImage = acceptedPaymentMethodImage;
    this.acceptedPaymentMethodLabel = acceptedPaymentMethodLabel;
    this.amountValue = amountValue;
    this.amountValueBottom = amountValueBottom;
    this.barCell = barCell;
    this.zenvalixClubButton = zenvalixClubButton;
    this.zenvalixClubButtonContainer = zenvalixClubButtonContainer;
    this.zenvalixClubButtonInfo = zenvalixClubButtonInfo;
    this.zenvalixClubIcon = zenvalixClubIcon;
    this.zenvalixClubInfo = zenvalixClubInfo;
    this.zenvalixClubInfoContainer = zenvalixClubInfoContainer;
    this.zenvalixClubPointActive = zenvalixClubPointActive;
    this.zenvalixClubPointInfoClose = zenvalixClubPointInfoClose;
    this.zenvalixClubPointInfoContent = zenvalixClubPointInfoContent;
    this.zenvalixClubView = zenvalixClubView;
    this.cartContainer = cartContainer;
    this.checkProductsView = checkProductsView;
    this.checkProductsViewBottomShadow = checkProductsViewBottomShadow;
    this.checkPromoButton = checkPromoButton;
    this.checkPromoButtonActiveSubtitle = checkPromoButtonActiveSubtitle;
    this.checkPromoIconGoTo = checkPromoIconGoTo;
    this.checkPromoView = checkPromoView;
    this.containerBottomPrice = containerBottomPrice;
    this.couponSumInfo = couponSumInfo;
    this.couponSumValue = couponSumValue;
    this.deliveryBeforeHolidayAlert = deliveryBeforeHolidayAlert;
    this.deliveryDescription = deliveryDescription;
    this.deliveryDetailsTooltip = deliveryDetailsTooltip;
    this.deliveryFreeLabel = deliveryFreeLabel;
    this.deliveryLabel = deliveryLabel;
    this.deliveryTimeLabel = deliveryTimeLabel;
    this.deliveryTimeSubtitle = deliveryTimeSubtitle;
    this.deliveryValueLabel = deliveryValueLabel;
    this.discountValue = discountValue;
    this.dontWasteOpportunityTitle = dontWasteOpportunityTitle;
    this.emptyBasketButton = emptyBasketButton;
    this.emptyBasketGoToRegister = emptyBasketGoToRegister;
    this.emptyBasketImage = emptyBasketImage;
    this.emptyBasketNotHaveAccount = emptyBasketNotHaveAccount;
    this.emptyBasketTitle = emptyBasketTitle;
    this.emptyBasketTitleLogin = emptyBasketTitleLogin;
    this.emptyCartContainer = emptyCartContainer;
    this.fastDeliveryAlert = fastDeliveryAlert;
    this.goToCheckoutButton = goToCheckoutButton;
    this.goToCheckoutButtonBottom = goToCheckoutButtonBottom;
    this.moneyBackIcon = moneyBackIcon;
    this.omnibusSumInfo = omnibusSumInfo;
    this.omnibusSumValue = omnibusSumValue;
    this.pointsSumInfoText = pointsSumInfoText;
    this.pointsSumInfoValue = pointsSumInfoValue;
    this.priceBeforeDiscountTitle = priceBeforeDiscountTitle;
    this.priceBeforeDiscountValue = priceBeforeDiscountValue;
    this.priceBeforeDiscountValueBottom = priceBeforeDiscountValueBottom;
    this.productLimitInfoAlert = productLimitInfoAlert;
    this.productsList = productsList;
    this.progressbar = progressbar;
    this.promoCodeActivatedContent = promoCodeActivatedContent;
    this.promoCodeActivatedLabel = promoCodeActivatedLabel;
    this.promoCodeButton = promoCodeButton;
    this.promoCodeIconGoTo = promoCodeIconGoTo;
    this.promoCodeView = promoCodeView;
    this.promotionLabel = promotionLabel;
    this.promotionList = promotionList;
    this.recommendedProductsList = recommendedProductsList;
    this.recommendedProductsListEmptyCart = recommendedProductsListEmptyCart;
    this.recommendedProductsTitle = recommendedProductsTitle;
    this.scrollView = scrollView;
    this.scrollViewEmptyCart = scrollViewEmptyCart;
    this.shadowBottom = shadowBottom;
    this.sumInfoTooltip = sumInfoTooltip;
    this.summaryView = summaryView;
    this.summationOfTheAmountTitle = summationOfTheAmountTitle;
    this.summationOfTheAmountTitleBottom = summationOfTheAmountTitleBottom;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout. Callers can then
   * use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no parent from which to build LayoutParams,
   * so the root's layout_ attributes from the XML are dropped until the caller adds the view to a
   * container with its own params.
   */
  @NonNull
  public static NewDesignCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true, parent is
   * dereferenced to add the root.
   */
  @NonNull
  public static NewDesignCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build LayoutParams that suit
    // the parent while still returning the layout's own root. With attachToRoot true, inflate
    // would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.new_design_cart_fragment, parent, false);
    if (attachToParent) {
      // The manual addView gives the same result as attaching during inflation, but it keeps root
      // pointing at the layout root that bind needs.
      parent.addView(root);
    }
    // bind runs after any attach, so if a required id is missing and bind throws, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout that contains every required id somewhere below it.
   * Otherwise bind throws, and no binding object is returned.
   */
  @NonNull
  public static NewDesignCartFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Each successful path returns from inside this labeled block, so leaving the block at all
    // means a lookup returned null. At that point, id holds the id of the view that was not found.
    missingId: {
      // id is reassigned before every lookup. This keeps the value read after the block equal to
      // the last id that was attempted.
      id = R.id.accepted_payment_method_image;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when none matches. The generic result is cast to the local variable's type, so a view
      // of the wrong class under this id throws ClassCastException here.
      AppCompatImageView acceptedPaymentMethodImage = ViewBindings.findChildViewById(rootView, id);
      if (acceptedPaymentMethodImage == null) {
        break missingId;
      }

      id = R.id.accepted_payment_method_label;
      AppCompatTextView acceptedPaymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptedPaymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.amount_value;
      AppCompatTextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.amount_value_bottom;
      AppCompatTextView amountValueBottom = ViewBindings.findChildViewById(rootView, id);
      if (amountValueBottom == null) {
        break missingId;
      }

      id = R.id.bar_cell;
      RecyclerView barCell = ViewBindings.findChildViewById(rootView, id);
      if (barCell == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_button;
      AppCompatTextView zenvalixClubButton = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubButton == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_button_container;
      LinearLayout zenvalixClubButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubButtonContainer == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_button_info;
      AppCompatTextView zenvalixClubButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubButtonInfo == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_icon;
      AppCompatImageView zenvalixClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubIcon == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_info;
      AppCompatTextView zenvalixClubInfo = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubInfo == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_info_container;
      LinearLayout zenvalixClubInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubInfoContainer == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_point_active;
      ConstraintLayout zenvalixClubPointActive = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubPointActive == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_point_info_close;
      AppCompatImageView zenvalixClubPointInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubPointInfoClose == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_point_info_content;
      AppCompatTextView zenvalixClubPointInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubPointInfoContent == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_view;
      View zenvalixClubView = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubView == null) {
        break missingId;
      }

      id = R.id.cart_container;
      ConstraintLayout cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, because the nested binding's own bind
      // takes a View and checks its children itself.
      id = R.id.check_products_view;
      View checkProductsView = ViewBindings.findChildViewById(rootView, id);
      if (checkProductsView == null) {
        break missingId;
      }
      // This runs before the remaining outer lookups. If check_products_view exists but lacks one
      // of its own required children, the nested bind throws first, and the outer ids after this
      // point are never checked.
      NewDesignCheckProductsViewBinding binding_checkProductsView = NewDesignCheckProductsViewBinding.bind(checkProductsView);

      id = R.id.check_products_view_bottom_shadow;
      View checkProductsViewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (checkProductsViewBottomShadow == null) {
        break missingId;
      }

      id = R.id.check_promo_button;
      AppCompatTextView checkPromoButton = ViewBindings.findChildViewById(rootView, id);
      if (checkPromoButton == null) {
        break missingId;
      }

      id = R.id.check_promo_button_active_subtitle;
      AppCompatTextView checkPromoButtonActiveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (checkPromoButtonActiveSubtitle == null) {
        break missingId;
      }

      id = R.id.check_promo_icon_go_to;
      AppCompatImageView checkPromoIconGoTo = ViewBindings.findChildViewById(rootView, id);
      if (checkPromoIconGoTo == null) {
        break missingId;
      }

      id = R.id.check_promo_view;
      ConstraintLayout checkPromoView = ViewBindings.findChildViewById(rootView, id);
      if (checkPromoView == null) {
        break missingId;
      }

      id = R.id.container_bottom_price;
      ConstraintLayout containerBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomPrice == null) {
        break missingId;
      }

      id = R.id.coupon_sum_info;
      AppCompatTextView couponSumInfo = ViewBindings.findChildViewById(rootView, id);
      if (couponSumInfo == null) {
        break missingId;
      }

      id = R.id.coupon_sum_value;
      AppCompatTextView couponSumValue = ViewBindings.findChildViewById(rootView, id);
      if (couponSumValue == null) {
        break missingId;
      }

      id = R.id.delivery_before_holiday_alert;
      OrangeBanner deliveryBeforeHolidayAlert = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBeforeHolidayAlert == null) {
        break missingId;
      }

      id = R.id.delivery_description;
      AppCompatTextView deliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDescription == null) {
        break missingId;
      }

      id = R.id.delivery_details_tooltip;
      AppCompatImageView deliveryDetailsTooltip = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailsTooltip == null) {
        break missingId;
      }

      id = R.id.delivery_free_label;
      AppCompatTextView deliveryFreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFreeLabel == null) {
        break missingId;
      }

      id = R.id.delivery_label;
      AppCompatTextView deliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLabel == null) {
        break missingId;
      }

      id = R.id.delivery_time_label;
      AppCompatTextView deliveryTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLabel == null) {
        break missingId;
      }

      id = R.id.delivery_time_subtitle;
      AppCompatTextView deliveryTimeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeSubtitle == null) {
        break missingId;
      }

      id = R.id.delivery_value_label;
      AppCompatTextView deliveryValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryValueLabel == null) {
        break missingId;
      }

      id = R.id.discount_value;
      AppCompatTextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.dont_waste_opportunity_title;
      AppCompatTextView dontWasteOpportunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (dontWasteOpportunityTitle == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. If both
      // empty_basket_button and go_to_checkout_button are absent, the exception names
      // empty_basket_button, because it is checked first.
      id = R.id.empty_basket_button;
      AppCompatButton emptyBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasketButton == null) {
        break missingId;
      }

      id = R.id.empty_basket_go_to_register;
      AppCompatTextView emptyBasketGoToRegister = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasketGoToRegister == null) {
        break missingId;
      }

      id = R.id.empty_basket_image;
      AppCompatImageView emptyBasketImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasketImage == null) {
        break missingId;
      }

      id = R.id.empty_basket_not_have_account;
      AppCompatTextView emptyBasketNotHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasketNotHaveAccount == null) {
        break missingId;
      }

      id = R.id.empty_basket_title;
      AppCompatTextView emptyBasketTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasketTitle == null) {
        break missingId;
      }

      id = R.id.empty_basket_title_login;
      AppCompatTextView emptyBasketTitleLogin = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasketTitleLogin == null) {
        break missingId;
      }

      id = R.id.empty_cart_container;
      ConstraintLayout emptyCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartContainer == null) {
        break missingId;
      }

      id = R.id.fast_delivery_alert;
      InfoBanner fastDeliveryAlert = ViewBindings.findChildViewById(rootView, id);
      if (fastDeliveryAlert == null) {
        break missingId;
      }

      id = R.id.go_to_checkout_button;
      AppCompatButton goToCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (goToCheckoutButton == null) {
        break missingId;
      }

      id = R.id.go_to_checkout_button_bottom;
      AppCompatButton goToCheckoutButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (goToCheckoutButtonBottom == null) {
        break missingId;
      }

      id = R.id.money_back_icon;
      ImageView moneyBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyBackIcon == null) {
        break missingId;
      }

      id = R.id.omnibus_sum_info;
      AppCompatTextView omnibusSumInfo = ViewBindings.findChildViewById(rootView, id);
      if (omnibusSumInfo == null) {
        break missingId;
      }

      id = R.id.omnibus_sum_value;
      AppCompatTextView omnibusSumValue = ViewBindings.findChildViewById(rootView, id);
      if (omnibusSumValue == null) {
        break missingId;
      }

      // This resource id is camelCase, unlike its neighbours, so a failure here is reported with
      // the entry name pointsSumInfoText rather than a snake_case form.
      id = R.id.pointsSumInfoText;
      AppCompatTextView pointsSumInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pointsSumInfoText == null) {
        break missingId;
      }

      id = R.id.points_sum_info_value;
      AppCompatTextView pointsSumInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsSumInfoValue == null) {
        break missingId;
      }

      id = R.id.price_before_discount_title;
      AppCompatTextView priceBeforeDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceBeforeDiscountTitle == null) {
        break missingId;
      }

      id = R.id.price_before_discount_value;
      AppCompatTextView priceBeforeDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (priceBeforeDiscountValue == null) {
        break missingId;
      }

      id = R.id.price_before_discount_value_bottom;
      AppCompatTextView priceBeforeDiscountValueBottom = ViewBindings.findChildViewById(rootView, id);
      if (priceBeforeDiscountValueBottom == null) {
        break missingId;
      }

      id = R.id.product_limit_info_alert;
      InfoBanner productLimitInfoAlert = ViewBindings.findChildViewById(rootView, id);
      if (productLimitInfoAlert == null) {
        break missingId;
      }

      id = R.id.products_list;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // Built the same way as checkProductsView. The nested bind may throw for a child missing
      // inside the progressbar layout.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.promo_code_activated_content;
      View promoCodeActivatedContent = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeActivatedContent == null) {
        break missingId;
      }
      // The third and last nested binding. After this point every remaining lookup is a direct
      // typed view.
      NewDesignPromoCodeItemBinding binding_promoCodeActivatedContent = NewDesignPromoCodeItemBinding.bind(promoCodeActivatedContent);

      id = R.id.promo_code_activated_label;
      AppCompatTextView promoCodeActivatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeActivatedLabel == null) {
        break missingId;
      }

      id = R.id.promo_code_button;
      AppCompatTextView promoCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeButton == null) {
        break missingId;
      }

      id = R.id.promo_code_icon_go_to;
      AppCompatImageView promoCodeIconGoTo = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeIconGoTo == null) {
        break missingId;
      }

      id = R.id.promo_code_view;
      View promoCodeView = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeView == null) {
        break missingId;
      }

      id = R.id.promotion_label;
      AppCompatTextView promotionLabel = ViewBindings.findChildViewById(rootView, id);
      if (promotionLabel == null) {
        break missingId;
      }

      id = R.id.promotion_list;
      RecyclerView promotionList = ViewBindings.findChildViewById(rootView, id);
      if (promotionList == null) {
        break missingId;
      }

      id = R.id.recommended_products_list;
      RecyclerView recommendedProductsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsList == null) {
        break missingId;
      }

      id = R.id.recommended_products_list_empty_cart;
      RecyclerView recommendedProductsListEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsListEmptyCart == null) {
        break missingId;
      }

      id = R.id.recommended_products_title;
      AppCompatTextView recommendedProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsTitle == null) {
        break missingId;
      }

      // The result is assigned to NestedScrollView. A plain ScrollView under scroll_view would
      // fail the cast, just as a NestedScrollView under scroll_view_empty_cart would.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_view_empty_cart;
      ScrollView scrollViewEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewEmptyCart == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.sum_info_tooltip;
      AppCompatImageView sumInfoTooltip = ViewBindings.findChildViewById(rootView, id);
      if (sumInfoTooltip == null) {
        break missingId;
      }

      id = R.id.summary_view;
      View summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.summation_of_the_amount_title;
      AppCompatTextView summationOfTheAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (summationOfTheAmountTitle == null) {
        break missingId;
      }

      id = R.id.summation_of_the_amount_title_bottom;
      AppCompatTextView summationOfTheAmountTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (summationOfTheAmountTitleBottom == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all the lookups have passed. A
      // root of another class therefore throws ClassCastException here, not the missing-id
      // exception. The argument order must match the constructor's parameter order exactly.
      return new NewDesignCartFragmentBinding((ConstraintLayout) rootView, acceptedPaymentMethodImage,
          acceptedPaymentMethodLabel, amountValue, amountValueBottom, barCell, zenvalixClubButton,
          zenvalixClubButtonContainer, zenvalixClubButtonInfo, zenvalixClubIcon, zenvalixClubInfo,
          zenvalixClubInfoContainer, zenvalixClubPointActive, zenvalixClubPointInfoClose,
          zenvalixClubPointInfoContent, zenvalixClubView, cartContainer, binding_checkProductsView,
          checkProductsViewBottomShadow, checkPromoButton, checkPromoButtonActiveSubtitle,
          checkPromoIconGoTo, checkPromoView, containerBottomPrice, couponSumInfo, couponSumValue,
          deliveryBeforeHolidayAlert, deliveryDescription, deliveryDetailsTooltip,
          deliveryFreeLabel, deliveryLabel, deliveryTimeLabel, deliveryTimeSubtitle,
          deliveryValueLabel, discountValue, dontWasteOpportunityTitle, emptyBasketButton,
          emptyBasketGoToRegister, emptyBasketImage, emptyBasketNotHaveAccount, emptyBasketTitle,
          emptyBasketTitleLogin, emptyCartContainer, fastDeliveryAlert, goToCheckoutButton,
          goToCheckoutButtonBottom, moneyBackIcon, omnibusSumInfo, omnibusSumValue,
          pointsSumInfoText, pointsSumInfoValue, priceBeforeDiscountTitle,
          priceBeforeDiscountValue, priceBeforeDiscountValueBottom, productLimitInfoAlert,
          productsList, binding_progressbar, binding_promoCodeActivatedContent,
          promoCodeActivatedLabel, promoCodeButton, promoCodeIconGoTo, promoCodeView,
          promotionLabel, promotionList, recommendedProductsList, recommendedProductsListEmptyCart,
          recommendedProductsTitle, scrollView, scrollViewEmptyCart, shadowBottom, sumInfoTooltip,
          summaryView, summationOfTheAmountTitle, summationOfTheAmountTitleBottom);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry form. For
    // example, if the first four lookups succeed and bar_cell is not found, id equals
    // R.id.bar_cell, and the name ends in id/bar_cell.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, such as "Missing
    // required view with ID: " plus package:id/bar_cell. Callers see a NullPointerException rather
    // than a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
