/*
 * Wraps one recommended product for a content widget, combining its display data model, the
 * Recommendation record and the campaign it came from. Getters pass display fields through from
 * the data model, with fixed colours when no badge is set. formatPrice builds a localized price
 * string with the currency symbol on the chosen side. bind sends a click event, sendSeenEvent
 * sends a seen event once per item, and onButtonClick reports like-button taps. setCustomAction
 * must run before onButtonClick, because it creates the likeAction that the click handler reads.
 */
package com.ixlera.sdk;

import android.widget.ImageButton;

import com.ixlera.sdk.content.widgets.action.ImageButtonCustomAction;
import com.ixlera.sdk.content.widgets.action.PredefinedActionType;
import com.ixlera.sdk.content.widgets.dataModel.ContentWidgetRecommendationDataModel;
import com.ixlera.sdk.content.widgets.dataModel.Recommendation;
import com.ixlera.sdk.content.widgets.layout.HorizontalPosition;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.event.model.ai.RecommendationClickEvent;
import com.ixlera.sdk.event.model.ai.RecommendationSeenEvent;

public class RecommendationItem extends ContentItem {
    private ContentWidgetRecommendationDataModel dataModel;
    private String campaignHash;
    private String campaignId;
    private String campaignName;
    private boolean seen = false;
    private boolean discounted = false;
    private Recommendation recommendation;

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void bind() {
        // Sends a click event with the item id and campaign details; getName fills two of its
        // arguments.
        Tracker.send(new RecommendationClickEvent(
                this.getName(),
                recommendation.getItemId(),
                getName(),
                getCampaignId(),
                getCampaignHash()
        ));
    }

    public RecommendationItem(ContentWidgetRecommendationDataModel dataModel, Recommendation recommendation, String campaignHash, String campaignId, String campaignName) {
        this.dataModel = dataModel;
        this.campaignHash = campaignHash;
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.recommendation = recommendation;
        // Runs after dataModel is assigned because it reads the price fields. It is only called
        // here, so discounted is fixed for the item's lifetime.
        this.updateDiscounted();
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignHash() {
        return campaignHash;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public boolean isSeen() {
        return seen;
    }

    public String getImage() {
        return dataModel.getImage();
    }

    public String getName() {
        return dataModel.getName();
    }

    public String getLabel() {
        return dataModel.getLabel();
    }

    public String getSubName() {
        return dataModel.getSubName();
    }

    public String getItemIdentifier() {
        return dataModel.getItemIdentifier();
    }

    public String getLoyaltyPoints() {
        return dataModel.getLoyaltyPoints();
    }

    public String getPrice() {
        if (dataModel.getPrice() != null) {
            return dataModel.getPrice();
        }

        return null;
    }

    public String getSalePrice() {
        if (dataModel.getSalePrice() != null) {
            return dataModel.getSalePrice();
        }

        return null;
    }

    public String getBadgeText() {
        if (dataModel.getBadgeDataModel() != null) {
            return dataModel.getBadgeDataModel().getText();
        }
        return null;
    }

    public int getBadgeTextColor() {
        if (dataModel.getBadgeDataModel() != null) {
            return dataModel.getBadgeDataModel().getTextColor();
        }
        // Without a badge, the text defaults to opaque white (ARGB 0xFFFFFFFF) and the badge to
        // opaque black (0xFF000000).
        return 0xFFFFFFFF;
    }

    public int getBadgeColor() {
        if (dataModel.getBadgeDataModel() != null) {
            return dataModel.getBadgeDataModel().getColor();
        }
        return 0xFF000000;
    }

    public String getCurrencySymbol() {
        return CurrencySymbols.symbolFor(dataModel.getPriceCurrency());
    }

    public String getItemId() {
        return recommendation.getItemId();
    }

    @Override
    public Recommendation getModel() {
        return recommendation;
    }

    public String formatPrice(String price, char decimalSeparator, char groupingSeparator, HorizontalPosition position) {
        String formatted = null;
        if (price != null) {
            formatted = StringUtils.format(price, decimalSeparator, groupingSeparator);
        }
        // LEFT passes the currency symbol as the first format argument; RIGHT and every other
        // position, including null, put the price first. A null price reaches the format string as
        // null.
        if (position == HorizontalPosition.LEFT) {
            return Ixlera.getApplicationContext().getString(R.string.price_format, getCurrencySymbol(), formatted);
        } else if (position == HorizontalPosition.RIGHT) {
            return Ixlera.getApplicationContext().getString(R.string.price_format, formatted, getCurrencySymbol());
        } else {
            return Ixlera.getApplicationContext().getString(R.string.price_format, formatted, getCurrencySymbol());
        }
    }

    private void updateDiscounted() {
        // discounted becomes true only when a sale price exists and the parsed regular price is
        // strictly higher. For example, price "10.00" with sale price "8.50" gives true, while
        // equal prices leave it false. A sale price together with a missing or non-numeric regular
        // price makes parseFloat throw out of the constructor.
        if (dataModel.getSalePrice() == null) {
            discounted = false;
        } else if (Float.parseFloat(dataModel.getPrice()) > Float.parseFloat(dataModel.getSalePrice())) {
            discounted = true;
        }
    }

    public boolean isDiscounted() {
        return discounted;
    }

    public void sendSeenEvent() {
        // The seen flag limits this to one event per item however often it is shown;
        // setSeen(false) allows another.
        if (!this.isSeen()) {
            Tracker.send(new RecommendationSeenEvent(
                    this.getName(),
                    this.getItemId(),
                    getName(),
                    getCampaignId(),
                    getCampaignHash()
            ));
            this.setSeen(true);
        }
    }

    public void onButtonClick(ImageButton imageButton) { 
        // The SEND_LIKE_EVENT string is used as a regular expression that must match the whole
        // configured action. Only then is the CustomEvent with product and campaign parameters
        // sent.
        if (likeAction.customAction.predefinedAction.getPredefinedAction().matches(PredefinedActionType.SEND_LIKE_EVENT.getPredefinedAction())) {
            Tracker.send(new CustomEvent(
                    likeAction.getActionName(likeAction.checked),
                    dataModel.getName(),
                    new TrackerParams.Builder()
                            .add("productId", recommendation.getItemId())
                            .add("name", dataModel.getName())
                            .add("campaignId", campaignId)
                            .add("campaignHash", campaignHash)
                            .build()
            ));
        }

        // The listener is notified on every click, whether or not an event was sent, with the
        // current checked state.
        likeAction.customAction.listener.onReceiveClickAction(recommendation, likeAction.checked, imageButton);
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    @Override
    public void setCustomAction(ImageButtonCustomAction imageButtonCustomAction) {
        likeAction = new LikeButtonAction(imageButtonCustomAction);
        // Initializes the button state from this item, using the action's selectable setting.
        likeAction.updateState(this, imageButtonCustomAction.isSelectable());
    }
    
}
