/*
 * Fills the home screen's greeting row from GreetingData: a welcome line made of a localized
 * string, the user's name and a trailing escaped character, plus a club level label, its coloured
 * text, its background icon and a cash amount. The segment id of the motivation details drives all
 * three level visuals, through two helpers that use the same case-insensitive substring order.
 * When motivation details or general points are missing, the row falls back to an empty level, no
 * icon and a fixed zero amount. A tap anywhere on the row runs the callback carried by the data.
 */
package com.zenvalix.new_design.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zenvalix.R;
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder;
import com.zenvalix.model.azaApi.homepage.GreetingData;
import com.zenvalix.util.helpers.StringHelper;

public class GreetingsSectionViewHolder extends AzaBaseViewHolder<GreetingData> {
    private final AppCompatTextView greetingText;
	private final AppCompatTextView b2bClubLevelText;
	private final AppCompatImageView b2bClubLevelIcon;
	private final AppCompatTextView cashValueText;
	private final AppCompatTextView cashValueLabel;

    public GreetingsSectionViewHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.home_recycler_item_greetings, viewGroup, false));
        this.greetingText = itemView.findViewById(R.id.greeting_text);
        this.b2bClubLevelText = itemView.findViewById(R.id.zenvalix_club_level);
        this.b2bClubLevelIcon = itemView.findViewById(R.id.born2bbe_club_level_icon);
        this.cashValueText = itemView.findViewById(R.id.cash_value);
        this.cashValueLabel = itemView.findViewById(R.id.cash_label);
    }

    @Override
    public void bind(GreetingData data) {
        setGreetingInfo(data);
    }

    private void setGreetingInfo(GreetingData greetingData) {
        // The pieces go to StringHelper in this order: welcome string, comma, space, name, space,
        // escaped character.
        String greetingTextTmp = StringHelper.addObjectsToString(getContext().getResources().getString(R.string.welcome), ",", " ",
                greetingData.getName(), " ", "\uD83D\uDC4B");
        greetingText.setText(greetingTextTmp);

		// The else branch dereferences both objects, so a missing one of either sends the row to
		// the zero fallback.
		if (greetingData.getMotivationDetails() == null || greetingData.getGeneralPoints() == null) {
			b2bClubLevelText.setText("");
			b2bClubLevelIcon.setBackgroundDrawable(null);
			cashValueText.setText("0,00 zł");
		} else {
			// The segment id is both the visible label and the key for colour and icon, and both
			// helpers call toLowerCase on it, so it must be non-null here.
			b2bClubLevelText.setText(greetingData.getMotivationDetails().getSegmentId());
			b2bClubLevelText.setTextColor(getProgramTextColor(greetingData.getMotivationDetails().getSegmentId()));
			b2bClubLevelIcon.setBackgroundDrawable(getPiggyDrawable(greetingData.getMotivationDetails().getSegmentId()));
			// The active price is shown as given; only a null price falls back to the fixed zero
			// amount.
			if (greetingData.getGeneralPoints().getActivePrice() != null) {
				cashValueText.setText(greetingData.getGeneralPoints().getActivePrice());
			} else {
				cashValueText.setText("0,00 zł");
			}
		}
		// The listener is set again on each bind, so it always calls the callback of the data
		// bound last.
		itemView.setOnClickListener(v -> greetingData.getOnClickMyPoints().invoke());
    }

    /**
     * Picks the level background by lowercasing the id and testing for bronze, then silver, then
     * gold, and the first hit wins: "Gold Club" gives gold, "silver-gold" gives silver, and an id
     * with none of the three gives bronze.
     */
    private Drawable getPiggyDrawable(String programType) {
        int drawableId;
        if (programType.toLowerCase().contains("bronze")) {
            drawableId = R.drawable.new_design_bronze_background;
        } else if (programType.toLowerCase().contains("silver")) {
            drawableId = R.drawable.new_design_silver_background;
        } else if (programType.toLowerCase().contains("gold")) {
            drawableId = R.drawable.new_design_gold_background;
        } else {
            drawableId = R.drawable.new_design_bronze_background;
        }
        return ContextCompat.getDrawable(itemView.getContext(), drawableId);
    }

    /**
     * Uses the same test order and bronze default as getPiggyDrawable, so text colour and
     * background always agree; a new level has to be added to both helpers.
     */
    private int getProgramTextColor(String programType) {
        int colorId;
        if (programType.toLowerCase().contains("bronze")) {
            colorId = R.color.bronze_text;
        } else if (programType.toLowerCase().contains("silver")) {
            colorId = R.color.silver_text;
        } else if (programType.toLowerCase().contains("gold")) {
            colorId = R.color.gold_text;
        } else {
            colorId = R.color.bronze_text;
        }
        return ContextCompat.getColor(itemView.getContext(), colorId);
    }
}
