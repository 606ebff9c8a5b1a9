/*
 * Looks up the views of the new_design_product_card_fragment layout once and keeps a typed
 * reference to each, so screen code can reach them without repeated id searches. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind checks every required id in a fixed order and wraps
 * each included sub-layout in its own binding object. It builds an instance through the private
 * constructor only after all lookups succeed. If any id yields no view, the search stops there and
 * a NullPointerException names that id, so a partly filled binding is never returned.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.new_design.ui.utils.InfoBanner;
import com.zenvalix.new_design.ui.utils.OrangeBanner;

/**
 * Holds the root of the inflated layout plus one final public field per required view or included
 * layout. Instances come only from bind, because the constructor is private, so every field has
 * been filled from a successful, null-checked lookup before any caller can read it.
 */
public final class NewDesignProductCardFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot. bind stores the same object in motionLayout
   * too, so both references point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The add and sold-out actions each appear twice, once with a Bottom suffix. Each copy is a
   * separate view found by its own id, and bind fails if either copy is absent. Removing one from
   * the layout therefore means removing its field, its constructor parameter and its lookup
   * together.
   */
  @NonNull
  public final AppCompatButton addToBasketButtonBottom;

  @NonNull
  public final AppCompatButton addToCartButton;

  @NonNull
  public final ConstraintLayout additionalInfoView;

  @NonNull
  public final AppCompatTextView annotationPromoCode;

  @NonNull
  public final RecyclerView availablePromoListRecyclerView;

  /**
   * Fields typed as a Binding class, such as this one, hold the binding of an included sub-layout
   * rather than a View. Its inner views are reached through that object, and the included view
   * itself exists only as a local inside bind.
   */
  @NonNull
  public final NewDesignBackIconBinding backButton;

  /**
   * Kept as a plain View rather than a narrower type, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View barrierGuideline;

  @NonNull
  public final NewDesignCartIconBinding cartButton;

  @NonNull
  public final ConstraintLayout chatButton;

  @NonNull
  public final AppCompatTextView cheaperShoppingDetails;

  @NonNull
  public final NewDesignSafeMoneyIconBinding cheaperShoppingIcon;

  @NonNull
  public final AppCompatTextView cheaperShoppingTitle;

  @NonNull
  public final AppCompatTextView clientsOpinionButton;

  @NonNull
  public final AppCompatImageView clientsOpinionButtonIcon;

  /**
   * Shares its binding type with ratingStars, but the two wrap different views found under
   * different ids, so updating one leaves the other unchanged.
   */
  @NonNull
  public final NewDesignRatingBarSmallBinding clientsOpinionButtonRatingStars;

  @NonNull
  public final AppCompatTextView clientsOpinionButtonTextOpinionCount;

  @NonNull
  public final AppCompatTextView clientsOpinionButtonTextRating;

  @NonNull
  public final AppCompatImageView clubIcon;

  @NonNull
  public final AppCompatTextView clubLabel;

  @NonNull
  public final AppCompatTextView colorLabel;

  @NonNull
  public final AppCompatTextView colorValue;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerBottom;

  /**
   * OrangeBanner is the type of two fields, this one and soldOutLayout, each bound to its own id.
   * bind needs the view under each id to be an OrangeBanner, or the assignment there fails with a
   * ClassCastException.
   */
  @NonNull
  public final OrangeBanner deliveryBeforeHolidayAlert;

  @NonNull
  public final AppCompatTextView deliveryDetails;

  @NonNull
  public final AppCompatTextView deliveryDetails2;

  @NonNull
  public final AppCompatImageView deliveryDetailsTooltip;

  @NonNull
  public final NewDesignDeliveryIconBinding deliveryIcon;

  @NonNull
  public final AppCompatTextView deliveryTitle;

  @NonNull
  public final NewDesignEssenceOfOpinionBinding essenceOfOpinionsView;

  @NonNull
  public final AppCompatTextView exchangeAndReturnButton;

  @NonNull
  public final AppCompatImageView exchangeAndReturnButtonIcon;

  /**
   * Bound to fast_delivery_alert. The layout must declare an InfoBanner under that id, for the
   * same cast reason that applies to the OrangeBanner fields.
   */
  @NonNull
  public final InfoBanner fastDeliveryAlert;

  @NonNull
  public final AppCompatTextView infoLowestPrice;

  @NonNull
  public final AppCompatTextView infoSale;

  @NonNull
  public final AppCompatImageView item;

  @NonNull
  public final AppCompatImageView lowest30Tooltip;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the very object held
   * in rootView and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final AppCompatTextView oldPrice;

  @NonNull
  public final AppCompatTextView paymentAndDeliveryButton;

  @NonNull
  public final AppCompatImageView paymentAndDeliveryButtonIcon;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView productCode;

  @NonNull
  public final RecyclerView productColorsList;

  @NonNull
  public final AppCompatTextView productDetailsButton;

  @NonNull
  public final AppCompatImageView productDetailsButtonIcon;

  @NonNull
  public final RecyclerView productImagesList;

  @NonNull
  public final RecyclerView productSizesList;

  /**
   * Binding of the included progressbar sub-layout. It is built by calling that type's own bind on
   * the view found under the progressbar id, after the null check has passed.
   */
  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  @NonNull
  public final AppCompatTextView promotionPriceInfo;

  @NonNull
  public final NewDesignRatingBarSmallBinding ratingStars;

  @NonNull
  public final RecyclerView recommendationsProductsList;

  @NonNull
  public final AppCompatTextView recommendedTitle;

  @NonNull
  public final AppCompatTextView refundDetails;

  @NonNull
  public final NewDesignRefundIconBinding refundIcon;

  @NonNull
  public final AppCompatTextView refundTitle;

  @NonNull
  public final AppCompatTextView regularPrice;

  @NonNull
  public final AppCompatImageView scrollItem;

  @NonNull
  public final ConstraintLayout scrollTopTopButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View shadowBottom;

  @NonNull
  public final NewDesignShareIconBinding shareButton;

  @NonNull
  public final AppCompatTextView sizeLabel;

  @NonNull
  public final AppCompatTextView sizeLabelInternational;

  @NonNull
  public final AppCompatTextView sizeLabelProducer;

  @NonNull
  public final RecyclerView sizeRecommendationsRecyclerView;

  @NonNull
  public final SwitchCompat sizeSwitch;

  @NonNull
  public final AppCompatTextView sizeTableButton;

  @NonNull
  public final AppCompatImageView sizeTableButtonIcon;

  @NonNull
  public final AppCompatButton soldOutButton;

  @NonNull
  public final AppCompatButton soldOutButtonBottom;

  @NonNull
  public final OrangeBanner soldOutLayout;

  @NonNull
  public final NewDesignStylizationViewBinding stylizationView;

  @NonNull
  public final AppCompatTextView textOpinionCount;

  @NonNull
  public final AppCompatTextView textRating;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final NewDesignTopBarBinding topBarView;

  /**
   * Typed as the ConstraintLayout Guideline helper, a view used to position other children of a
   * ConstraintLayout rather than to draw content.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final NewDesignBottomTagLabelBinding topTag;

  /**
   * wishListButton and wishListButtonBottom share a binding type but wrap two distinct included
   * views, found under wish_list_button and wish_list_button_bottom respectively.
   */
  @NonNull
  public final NewDesignWishListIconBinding wishListButton;

  @NonNull
  public final NewDesignWishListIconBinding wishListButtonBottom;

  /**
   * Private and called only from bind, which passes every argument after its null check. Many
   * parameters share a type, such as the many AppCompatTextView values, so the compiler accepts
   * two swapped arguments without complaint. The argument order in bind's constructor call must
   * match this parameter list exactly, or fields will silently point at the wrong views.
   */
  private NewDesignProductCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addToBasketButtonBottom, @NonNull AppCompatButton addToCartButton,
      @NonNull ConstraintLayout additionalInfoView,
      @NonNull AppCompatTextView annotationPromoCode,
      @NonNull RecyclerView availablePromoListRecyclerView,
      @NonNull NewDesignBackIconBinding backButton, @NonNull View barrierGuideline,
      @NonNull NewDesignCartIconBinding cartButton, @NonNull ConstraintLayout chatButton,
      @NonNull AppCompatTextView cheaperShoppingDetails,
      @NonNull NewDesignSafeMoneyIconBinding cheaperShoppingIcon,
      @NonNull AppCompatTextView cheaperShoppingTitle,
      @NonNull AppCompatTextView clientsOpinionButton,
      @NonNull AppCompatImageView clientsOpinionButtonIcon,
      @NonNull NewDesignRatingBarSmallBinding clientsOpinionButtonRatingStars,
      @NonNull AppCompatTextView clientsOpinionButtonTextOpinionCount,
      @NonNull AppCompatTextView clientsOpinionButtonTextRating,
      @NonNull AppCompatImageView clubIcon, @NonNull AppCompatTextView clubLabel,
      @NonNull AppCompatTextView colorLabel, @NonNull AppCompatTextView colorValue,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout containerBottom,
      @NonNull OrangeBanner deliveryBeforeHolidayAlert,
      @NonNull AppCompatTextView deliveryDetails, @NonNull AppCompatTextView deliveryDetails2,
      @NonNull AppCompatImageView deliveryDetailsTooltip,
      @NonNull NewDesignDeliveryIconBinding deliveryIcon, @NonNull AppCompatTextView deliveryTitle,
      @NonNull NewDesignEssenceOfOpinionBinding essenceOfOpinionsView,
      @NonNull AppCompatTextView exchangeAndReturnButton,
      @NonNull AppCompatImageView exchangeAndReturnButtonIcon,
      @NonNull InfoBanner fastDeliveryAlert, @NonNull AppCompatTextView infoLowestPrice,
      @NonNull AppCompatTextView infoSale, @NonNull AppCompatImageView item,
      @NonNull AppCompatImageView lowest30Tooltip, @NonNull ConstraintLayout motionLayout,
      @NonNull AppCompatTextView oldPrice, @NonNull AppCompatTextView paymentAndDeliveryButton,
      @NonNull AppCompatImageView paymentAndDeliveryButtonIcon, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView productCode, @NonNull RecyclerView productColorsList,
      @NonNull AppCompatTextView productDetailsButton,
      @NonNull AppCompatImageView productDetailsButtonIcon,
      @NonNull RecyclerView productImagesList, @NonNull RecyclerView productSizesList,
      @NonNull NewDesignProgressbarBinding progressbar,
      @NonNull AppCompatTextView promotionPriceInfo,
      @NonNull NewDesignRatingBarSmallBinding ratingStars,
      @NonNull RecyclerView recommendationsProductsList, @NonNull AppCompatTextView recommendedTitle,
      @NonNull AppCompatTextView refundDetails,
      @NonNull NewDesignRefundIconBinding refundIcon, @NonNull AppCompatTextView refundTitle,
      @NonNull AppCompatTextView regularPrice, @NonNull AppCompatImageView scrollItem,
      @NonNull ConstraintLayout scrollTopTopButton, @NonNull NestedScrollView scrollView,
      @NonNull View shadowBottom, @NonNull NewDesignShareIconBinding shareButton,
      @NonNull AppCompatTextView sizeLabel, @NonNull AppCompatTextView sizeLabelInternational,
      @NonNull AppCompatTextView sizeLabelProducer,
      @NonNull RecyclerView sizeRecommendationsRecyclerView, @NonNull SwitchCompat sizeSwitch,
      @NonNull AppCompatTextView sizeTableButton, @NonNull AppCompatImageView sizeTableButtonIcon,
      @NonNull AppCompatButton soldOutButton, @NonNull AppCompatButton soldOutButtonBottom,
      @NonNull OrangeBanner soldOutLayout,
      @NonNull NewDesignStylizationViewBinding stylizationView,
      @NonNull AppCompatTextView textOpinionCount, @NonNull AppCompatTextView textRating,
      @NonNull AppCompatTextView title, @NonNull NewDesignTopBarBinding topBarView,
      @NonNull Guideline topGuideline, @NonNull NewDesignBottomTagLabelBinding topTag,
      @NonNull NewDesignWishListIconBinding wishListButton,
      @NonNull NewDesignWishListIconBinding wishListButtonBottom) {
    // Plain Java reference assignments: each field holds the live view object from the inflated
    // tree, so changes made through a field show on screen directly.
    this.rootView = rootView;
    this.addToBasketButtonBottom = addToBasketButtonBottom;
    this.addToCartButton = addToCartButton;
    this.additionalInfoView = additionalInfoView;
    this.annotationPromoCode = annotationPromoCode;
    this.availablePromoListRecyclerView = availablePromoListRecyclerView;
    this.backButton = backButton;
    this.barrierGuideline = barrierGuideline;
    this.cartButton = cartButton;
    this.chatButton = chatButton;
    this.cheaperShoppingDetails = cheaperShoppingDetails;
    this.cheaperShoppingIcon = cheaperShoppingIcon;
    this.cheaperShoppingTitle = cheaperShoppingTitle;
    this.clientsOpinionButton = clientsOpinionButton;
    this.clientsOpinionButtonIcon = clientsOpinionButtonIcon;
    this.clientsOpinionButtonRatingStars = clientsOpinionButtonRatingStars;
    this.clientsOpinionButtonTextOpinionCount = clientsOpinionButtonTextOpinionCount;
    this.clientsOpinionButtonTextRating = clientsOpinionButtonTextRating;
    this.clubIcon = clubIcon;
    this.clubLabel = clubLabel;
    this.colorLabel = colorLabel;
    this.colorValue = colorValue;
    this.container = container;
    this.containerBottom = containerBottom;
    this.deliveryBeforeHolidayAlert = deliveryBeforeHolidayAlert;
    this.deliveryDetails = deliveryDetails;
    this.deliveryDetails2 = deliveryDetails2;
    this.deliveryDetailsTooltip = deliveryDetailsTooltip;
    this.deliveryIcon = deliveryIcon;
    this.deliveryTitle = deliveryTitle;
    this.essenceOfOpinionsView = essenceOfOpinionsView;
    this.exchangeAndReturnButton = exchangeAndReturnButton;
    this.exchangeAndReturnButtonIcon = exchangeAndReturnButtonIcon;
    this.fastDeliveryAlert = fastDeliveryAlert;
    this.infoLowestPrice = infoLowestPrice;
    this.infoSale = infoSale;
    this.item = item;
    this.lowest30Tooltip = lowest30Tooltip;
    // Receives the root cast in bind, so this field and rootView are always the same object.
    this.motionLayout = motionLayout;
    this.oldPrice = oldPrice;
    this.paymentAndDeliveryButton = paymentAndDeliveryButton;
    this.paymentAndDeliveryButtonIcon = paymentAndDeliveryButtonIcon;
    this.price = price;
    this.productCode = productCode;
    this.productColorsList = productColorsList;
    this.productDetailsButton = productDetailsButton;
    this.productDetailsButtonIcon = productDetailsButtonIcon;
    this.productImagesList = productImagesList;
    this.productSizesList = productSizesList;
    this.progressbar = progressbar;
    this.promotionPriceInfo = promotionPriceInfo;
    this.ratingStars = ratingStars;
    this.recommendationsProductsList = recommendationsProductsList;
    this.recommendedTitle = recommendedTitle;
    this.refundDetails = refundDetails;
    this.refundIcon = refundIcon;
    this.refundTitle = refundTitle;
    this.regularPrice = regularPrice;
    this.scrollItem = scrollItem;
    this.scrollTopTopButton = scrollTopTopButton;
    this.scrollView = scrollView;
    this.shadowBottom = shadowBottom;
    this.shareButton = shareButton;
    this.sizeLabel = sizeLabel;
    this.sizeLabelInternational = sizeLabelInternational;
    this.sizeLabelProducer = sizeLabelProducer;
    this.sizeRecommendationsRecyclerView = sizeRecommendationsRecyclerView;
    this.sizeSwitch = sizeSwitch;
    this.sizeTableButton = sizeTableButton;
    this.sizeTableButtonIcon = sizeTableButtonIcon;
    this.soldOutButton = soldOutButton;
    this.soldOutButtonBottom = soldOutButtonBottom;
    this.soldOutLayout = soldOutLayout;
    this.stylizationView = stylizationView;
    this.textOpinionCount = textOpinionCount;
    this.textRating = textRating;
    this.title = title;
    this.topBarView = topBarView;
    this.topGuideline = topGuideline;
    this.topTag = topTag;
    this.wishListButton = wishListButton;
    this.wishListButtonBottom = wishListButtonBottom;
  }

  /**
   * Returns the stored root with the narrower ConstraintLayout type, which a covariant return of
   * the ViewBinding method allows. This is the view to attach to a container or return as a
   * fragment's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The new root therefore has no parent, and the
   * layout's root layout parameters are not resolved against any container. The caller must attach
   * the view from getRoot itself.
   */
  @NonNull
  public static NewDesignProductCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and returns its binding. When attachToParent is true, parent must be
   * non-null, because the root is added to it directly. When it is false, parent may be null and
   * is used only during inflation.
   */
  @NonNull
  public static NewDesignProductCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. The inflater then
    // returns the layout's own root instead of parent, which is the view bind needs. Layout
    // parameters are still generated from parent when parent is non-null.
    View root = inflater.inflate(R.layout.new_design_product_card_fragment, parent, false);
    // Attaching happens here, after inflation, so the caller's choice is still honoured. The added
    // root keeps the layout parameters the inflater generated from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView call, so if bind throws for a missing view, the root has already
    // been added to parent by that point.
    return bind(root);
  }

  /**
   * Builds a binding for a root that already holds this layout's views, for example one from
   * inflate or one the framework inflated. Required ids are searched in a fixed order, and the
   * first one that yields no view ends the search. When several ids are missing, only the earliest
   * in this order is named in the exception.
   */
  @NonNull
  public static NewDesignProductCardFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the code after the block turns into a resource name.
    int id;
    // A labeled block: each failed lookup breaks out of it and skips the construction and return
    // at its end. Control therefore reaches the exception code below only when some required view
    // was missing.
    missingId: {
      // Each lookup assigns id before searching, and that order is what lets the exception name
      // the failing view. Example: if every lookup up to club_icon succeeds and club_label returns
      // null, the break leaves id equal to R.id.club_label and the message names that entry.
      id = R.id.add_to_basket_button_bottom;
      // findChildViewById is generic in its return type, so the result is cast to AppCompatButton
      // at this assignment. A view under this id of an unrelated class would raise
      // ClassCastException here rather than the missing-view error.
      AppCompatButton addToBasketButtonBottom = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under the root. That is the only case
      // reported as missing.
      if (addToBasketButtonBottom == null) {
        break missingId;
      }

      id = R.id.add_to_cart_button;
      AppCompatButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.additional_info_view;
      ConstraintLayout additionalInfoView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoView == null) {
        break missingId;
      }

      id = R.id.annotation_promo_code;
      AppCompatTextView annotationPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (annotationPromoCode == null) {
        break missingId;
      }

      id = R.id.available_promo_list_recycler_view;
      RecyclerView availablePromoListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (availablePromoListRecyclerView == null) {
        break missingId;
      }

      // Ids that name an included sub-layout are fetched as a plain View first and null-checked
      // like the rest. Only then are they handed to the nested binding type.
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // The nested binding is built right after its null check, so its bind runs on a view known
      // to exist. The constructor receives this binding object, not the raw view.
      NewDesignBackIconBinding binding_backButton = NewDesignBackIconBinding.bind(backButton);

      id = R.id.barrier_guideline;
      View barrierGuideline = ViewBindings.findChildViewById(rootView, id);
      if (barrierGuideline == null) {
        break missingId;
      }

      id = R.id.cart_button;
      View cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }
      NewDesignCartIconBinding binding_cartButton = NewDesignCartIconBinding.bind(cartButton);

      id = R.id.chat_button;
      ConstraintLayout chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.cheaper_shopping_details;
      AppCompatTextView cheaperShoppingDetails = ViewBindings.findChildViewById(rootView, id);
      if (cheaperShoppingDetails == null) {
        break missingId;
      }

      id = R.id.cheaper_shopping_icon;
      View cheaperShoppingIcon = ViewBindings.findChildViewById(rootView, id);
      if (cheaperShoppingIcon == null) {
        break missingId;
      }
      NewDesignSafeMoneyIconBinding binding_cheaperShoppingIcon = NewDesignSafeMoneyIconBinding.bind(cheaperShoppingIcon);

      id = R.id.cheaper_shopping_title;
      AppCompatTextView cheaperShoppingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cheaperShoppingTitle == null) {
        break missingId;
      }

      id = R.id.clients_opinion_button;
      AppCompatTextView clientsOpinionButton = ViewBindings.findChildViewById(rootView, id);
      if (clientsOpinionButton == null) {
        break missingId;
      }

      id = R.id.clients_opinion_button_icon;
      AppCompatImageView clientsOpinionButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientsOpinionButtonIcon == null) {
        break missingId;
      }

      id = R.id.clients_opinion_button_rating_stars;
      View clientsOpinionButtonRatingStars = ViewBindings.findChildViewById(rootView, id);
      if (clientsOpinionButtonRatingStars == null) {
        break missingId;
      }
      NewDesignRatingBarSmallBinding binding_clientsOpinionButtonRatingStars = NewDesignRatingBarSmallBinding.bind(clientsOpinionButtonRatingStars);

      id = R.id.clients_opinion_button_text_opinion_count;
      AppCompatTextView clientsOpinionButtonTextOpinionCount = ViewBindings.findChildViewById(rootView, id);
      if (clientsOpinionButtonTextOpinionCount == null) {
        break missingId;
      }

      id = R.id.clients_opinion_button_text_rating;
      AppCompatTextView clientsOpinionButtonTextRating = ViewBindings.findChildViewById(rootView, id);
      if (clientsOpinionButtonTextRating == null) {
        break missingId;
      }

      id = R.id.club_icon;
      AppCompatImageView clubIcon = ViewBindings.findChildViewById(rootView, id);
      if (clubIcon == null) {
        break missingId;
      }

      id = R.id.club_label;
      AppCompatTextView clubLabel = ViewBindings.findChildViewById(rootView, id);
      if (clubLabel == null) {
        break missingId;
      }

      id = R.id.color_label;
      AppCompatTextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.color_value;
      AppCompatTextView colorValue = ViewBindings.findChildViewById(rootView, id);
      if (colorValue == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_bottom;
      ConstraintLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.delivery_before_holiday_alert;
      OrangeBanner deliveryBeforeHolidayAlert = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBeforeHolidayAlert == null) {
        break missingId;
      }

      id = R.id.delivery_details;
      AppCompatTextView deliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetails == null) {
        break missingId;
      }

      id = R.id.delivery_details_2;
      AppCompatTextView deliveryDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetails2 == null) {
        break missingId;
      }

      id = R.id.delivery_details_tooltip;
      AppCompatImageView deliveryDetailsTooltip = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailsTooltip == null) {
        break missingId;
      }

      id = R.id.delivery_icon;
      View deliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIcon == null) {
        break missingId;
      }
      NewDesignDeliveryIconBinding binding_deliveryIcon = NewDesignDeliveryIconBinding.bind(deliveryIcon);

      id = R.id.delivery_title;
      AppCompatTextView deliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitle == null) {
        break missingId;
      }

      id = R.id.essence_of_opinions_view;
      View essenceOfOpinionsView = ViewBindings.findChildViewById(rootView, id);
      if (essenceOfOpinionsView == null) {
        break missingId;
      }
      NewDesignEssenceOfOpinionBinding binding_essenceOfOpinionsView = NewDesignEssenceOfOpinionBinding.bind(essenceOfOpinionsView);

      id = R.id.exchange_and_return_button;
      AppCompatTextView exchangeAndReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeAndReturnButton == null) {
        break missingId;
      }

      id = R.id.exchange_and_return_button_icon;
      AppCompatImageView exchangeAndReturnButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (exchangeAndReturnButtonIcon == null) {
        break missingId;
      }

      id = R.id.fast_delivery_alert;
      InfoBanner fastDeliveryAlert = ViewBindings.findChildViewById(rootView, id);
      if (fastDeliveryAlert == null) {
        break missingId;
      }

      id = R.id.info_lowest_price;
      AppCompatTextView infoLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (infoLowestPrice == null) {
        break missingId;
      }

      id = R.id.info_sale;
      AppCompatTextView infoSale = ViewBindings.findChildViewById(rootView, id);
      if (infoSale == null) {
        break missingId;
      }

      id = R.id.item;
      AppCompatImageView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.lowest_30_tooltip;
      AppCompatImageView lowest30Tooltip = ViewBindings.findChildViewById(rootView, id);
      if (lowest30Tooltip == null) {
        break missingId;
      }

      // The root itself fills motionLayout, with no id lookup and no null check. The cast requires
      // the root to be a ConstraintLayout or a subclass of it, and it runs only once every earlier
      // lookup has succeeded.
      ConstraintLayout motionLayout = (ConstraintLayout) rootView;

      id = R.id.old_price;
      AppCompatTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.payment_and_delivery_button;
      AppCompatTextView paymentAndDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentAndDeliveryButton == null) {
        break missingId;
      }

      id = R.id.payment_and_delivery_button_icon;
      AppCompatImageView paymentAndDeliveryButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentAndDeliveryButtonIcon == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_code;
      AppCompatTextView productCode = ViewBindings.findChildViewById(rootView, id);
      if (productCode == null) {
        break missingId;
      }

      id = R.id.product_colors_list;
      RecyclerView productColorsList = ViewBindings.findChildViewById(rootView, id);
      if (productColorsList == null) {
        break missingId;
      }

      id = R.id.product_details_button;
      AppCompatTextView productDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsButton == null) {
        break missingId;
      }

      id = R.id.product_details_button_icon;
      AppCompatImageView productDetailsButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsButtonIcon == null) {
        break missingId;
      }

      id = R.id.product_images_list;
      RecyclerView productImagesList = ViewBindings.findChildViewById(rootView, id);
      if (productImagesList == null) {
        break missingId;
      }

      id = R.id.product_sizes_list;
      RecyclerView productSizesList = ViewBindings.findChildViewById(rootView, id);
      if (productSizesList == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.promotion_price_info;
      AppCompatTextView promotionPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (promotionPriceInfo == null) {
        break missingId;
      }

      // rating_stars and clients_opinion_button_rating_stars both yield
      // NewDesignRatingBarSmallBinding objects, built separately, one per included view.
      id = R.id.rating_stars;
      View ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }
      NewDesignRatingBarSmallBinding binding_ratingStars = NewDesignRatingBarSmallBinding.bind(ratingStars);

      id = R.id.recommendations_products_list;
      RecyclerView recommendationsProductsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsProductsList == null) {
        break missingId;
      }

      id = R.id.recommended_title;
      AppCompatTextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.refund_details;
      AppCompatTextView refundDetails = ViewBindings.findChildViewById(rootView, id);
      if (refundDetails == null) {
        break missingId;
      }

      id = R.id.refund_icon;
      View refundIcon = ViewBindings.findChildViewById(rootView, id);
      if (refundIcon == null) {
        break missingId;
      }
      NewDesignRefundIconBinding binding_refundIcon = NewDesignRefundIconBinding.bind(refundIcon);

      id = R.id.refund_title;
      AppCompatTextView refundTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundTitle == null) {
        break missingId;
      }

      id = R.id.regular_price;
      AppCompatTextView regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.scroll_item;
      AppCompatImageView scrollItem = ViewBindings.findChildViewById(rootView, id);
      if (scrollItem == null) {
        break missingId;
      }

      id = R.id.scroll_top_top_button;
      ConstraintLayout scrollTopTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopTopButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.share_button;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      NewDesignShareIconBinding binding_shareButton = NewDesignShareIconBinding.bind(shareButton);

      id = R.id.size_label;
      AppCompatTextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.size_label_international;
      AppCompatTextView sizeLabelInternational = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabelInternational == null) {
        break missingId;
      }

      id = R.id.size_label_producer;
      AppCompatTextView sizeLabelProducer = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabelProducer == null) {
        break missingId;
      }

      id = R.id.size_recommendations_recycler_view;
      RecyclerView sizeRecommendationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sizeRecommendationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.size_switch;
      SwitchCompat sizeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sizeSwitch == null) {
        break missingId;
      }

      id = R.id.size_table_button;
      AppCompatTextView sizeTableButton = ViewBindings.findChildViewById(rootView, id);
      if (sizeTableButton == null) {
        break missingId;
      }

      id = R.id.size_table_button_icon;
      AppCompatImageView sizeTableButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (sizeTableButtonIcon == null) {
        break missingId;
      }

      id = R.id.sold_out_button;
      AppCompatButton soldOutButton = ViewBindings.findChildViewById(rootView, id);
      if (soldOutButton == null) {
        break missingId;
      }

      id = R.id.sold_out_button_bottom;
      AppCompatButton soldOutButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (soldOutButtonBottom == null) {
        break missingId;
      }

      id = R.id.sold_out_layout;
      OrangeBanner soldOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldOutLayout == null) {
        break missingId;
      }

      id = R.id.stylization_view;
      View stylizationView = ViewBindings.findChildViewById(rootView, id);
      if (stylizationView == null) {
        break missingId;
      }
      NewDesignStylizationViewBinding binding_stylizationView = NewDesignStylizationViewBinding.bind(stylizationView);

      id = R.id.text_opinion_count;
      AppCompatTextView textOpinionCount = ViewBindings.findChildViewById(rootView, id);
      if (textOpinionCount == null) {
        break missingId;
      }

      id = R.id.text_rating;
      AppCompatTextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar_view;
      View topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      NewDesignTopBarBinding binding_topBarView = NewDesignTopBarBinding.bind(topBarView);

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.topTag;
      View topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }
      NewDesignBottomTagLabelBinding binding_topTag = NewDesignBottomTagLabelBinding.bind(topTag);

      // Two lookups of the same binding type follow. Each id gets its own binding object, built
      // from its own included view.
      id = R.id.wish_list_button;
      View wishListButton = ViewBindings.findChildViewById(rootView, id);
      if (wishListButton == null) {
        break missingId;
      }
      NewDesignWishListIconBinding binding_wishListButton = NewDesignWishListIconBinding.bind(wishListButton);

      id = R.id.wish_list_button_bottom;
      View wishListButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (wishListButtonBottom == null) {
        break missingId;
      }
      NewDesignWishListIconBinding binding_wishListButtonBottom = NewDesignWishListIconBinding.bind(wishListButtonBottom);

      // Reached only when every lookup above succeeded. The root is cast again for the rootView
      // argument, and the arguments are listed in the constructor's parameter order. Binding-typed
      // positions take the binding_ locals, not the raw included views.
      return new NewDesignProductCardFragmentBinding((ConstraintLayout) rootView,
          addToBasketButtonBottom, addToCartButton, additionalInfoView, annotationPromoCode,
          availablePromoListRecyclerView, binding_backButton, barrierGuideline,
          binding_cartButton, chatButton, cheaperShoppingDetails, binding_cheaperShoppingIcon,
          cheaperShoppingTitle, clientsOpinionButton, clientsOpinionButtonIcon,
          binding_clientsOpinionButtonRatingStars, clientsOpinionButtonTextOpinionCount,
          clientsOpinionButtonTextRating, clubIcon, clubLabel, colorLabel, colorValue, container,
          containerBottom, deliveryBeforeHolidayAlert, deliveryDetails, deliveryDetails2,
          deliveryDetailsTooltip, binding_deliveryIcon, deliveryTitle, binding_essenceOfOpinionsView,
          exchangeAndReturnButton, exchangeAndReturnButtonIcon, fastDeliveryAlert, infoLowestPrice,
          infoSale, item, lowest30Tooltip, motionLayout, oldPrice, paymentAndDeliveryButton,
          paymentAndDeliveryButtonIcon, price, productCode, productColorsList, productDetailsButton,
          productDetailsButtonIcon, productImagesList, productSizesList, binding_progressbar,
          promotionPriceInfo, binding_ratingStars, recommendationsProductsList, recommendedTitle,
          refundDetails, binding_refundIcon, refundTitle, regularPrice, scrollItem,
          scrollTopTopButton, scrollView, shadowBottom, binding_shareButton, sizeLabel,
          sizeLabelInternational, sizeLabelProducer, sizeRecommendationsRecyclerView, sizeSwitch,
          sizeTableButton, sizeTableButtonIcon, soldOutButton, soldOutButtonBottom, soldOutLayout,
          binding_stylizationView, textOpinionCount, textRating, title, binding_topBarView,
          topGuideline, binding_topTag, binding_wishListButton, binding_wishListButtonBottom);
    }
    // Runs only after a break, with id holding the id of the failed lookup. getResourceName turns
    // it into the package:type/entry form, so the message names the view as declared in resources
    // rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message is "Missing required view with ID: "
    // followed by the resource name. For example, if the price lookup was the first to fail, the
    // message ends with the resource name of R.id.price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
