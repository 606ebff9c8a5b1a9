/*
 * Shows a titled horizontal row of recommended products whose height follows its tallest item. The
 * adapter gets two callbacks in the constructor: a product tap navigates through the product's own
 * deeplink URI, and a wishlist tap is passed to the OnClickWishlist given by the caller. After
 * construction and after each bind, a delayed task creates, binds and measures a throwaway item
 * for every position, then sets the list height to the largest result plus vertical margins. Items
 * can differ in height, and this keeps the row from clipping or jumping as they scroll into view.
 */
package com.zenvalix.new_design.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvalix.R;
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder;
import com.zenvalix.model.azaApi.product.ProductLabel;
import com.zenvalix.model.azaApi.productList.Product;
import com.zenvalix.navigation.NavHelper;
import com.zenvalix.new_design.ui.common.adapters.recommendations.RecommendationProductsAdapter;

import java.util.List;

public class RecommendedSectionViewHolder extends AzaBaseViewHolder<List<Product>> {
    private final AppCompatTextView title;
    private final RecommendationProductsAdapter recommendationProductsAdapter;
    private final RecyclerView recommendedProducts;
    public String campaignId;
    OnClickWishlist onClickWishlist;

    /**
     * Receives the product whose wishlist control was tapped inside the row.
     */
    public interface OnClickWishlist {
        void onClick(Product product);
    }

    public RecommendedSectionViewHolder(Context context, ViewGroup viewGroup, String title, OnClickWishlist onClickWishlist, String lowestPriceTooltipTmp, List<ProductLabel> omnibusFlag) {
        super(LayoutInflater.from(context).inflate(R.layout.adapter_recommended_section, viewGroup, false));
        this.title = itemView.findViewById(R.id.title);
        this.title.setText(title);
        this.onClickWishlist = onClickWishlist;
        recommendedProducts = itemView.findViewById(R.id.recommended_products);
        // Nested scrolling is turned off so the horizontal row does not join the nested scrolling
        // of the list that holds it.
        recommendedProducts.setNestedScrollingEnabled(false);
        recommendedProducts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The adapter's callbacks must return a value, so each lambda returns null once it has
        // done its work.
        recommendationProductsAdapter = new RecommendationProductsAdapter((item, position) -> {
            NavHelper.INSTANCE.deeplinkUri(item.toProductUri()).sendEvent();
            return null;
        }, item -> {
            onClickWishlist.onClick(item);
            return null;
        }, lowestPriceTooltipTmp, omnibusFlag);

        recommendedProducts.setAdapter(recommendationProductsAdapter);

        // The measuring reads the list's laid-out width, so it is deferred with a delay here and
        // posted again inside the method instead of running during construction.
        recommendedProducts.postDelayed(() -> adjustHeightToTallestItem(recommendedProducts), 50);
    }

    @Override
    public void bind(List<Product> data) {
        recommendationProductsAdapter.setProductList(data);
        // The whole product list is replaced, so the full data set is refreshed and the height is
        // measured again, because new products may be taller or shorter.
        recommendationProductsAdapter.notifyDataSetChanged();
        recommendedProducts.postDelayed(() -> adjustHeightToTallestItem(recommendedProducts), 50);
    }

    /**
     * Measures every item off-screen and sets the list height to the tallest one.
     */
    private void adjustHeightToTallestItem(RecyclerView rv) {
        final RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter == null) return;

        // Fixed size is switched off because this method changes the list's own height.
        rv.setHasFixedSize(false);

        rv.post(() -> {
            int count = adapter.getItemCount();
            // An empty adapter leaves the current height untouched.
            if (count == 0) return;

            int parentWidth = rv.getWidth();
            int maxHeight = 0;

            // AT_MOST with the list width lets each item wrap its content up to that width, and
            // UNSPECIFIED height lets it reach its natural height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            for (int i = 0; i < count; i++) {
                // A new holder is created and bound for every position on each call; these holders
                // are only measured and never attached, so the cost grows with the item count.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);

                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // An item without layout params gets wrap-content margin params, so the margin
                // step below applies with zero margins.
                if (lp == null) {
                    lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                holder.itemView.setLayoutParams(lp);

                holder.itemView.measure(widthSpec, heightSpec);
                int itemHeight = holder.itemView.getMeasuredHeight();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    // Margins count toward the row height: an item measured at 300 px with 8 px
                    // top and bottom margins counts as 316.
                    itemHeight += mlp.topMargin + mlp.bottomMargin;
                }
                if (itemHeight > maxHeight) {
                    maxHeight = itemHeight;
                }
            }

            // The height is written only when something measured taller than zero and the value
            // changed, which avoids an extra layout pass on every bind.
            if (maxHeight > 0 && rv.getLayoutParams().height != maxHeight) {
                ViewGroup.LayoutParams rvLp = rv.getLayoutParams();
                rvLp.height = maxHeight;
                rv.setLayoutParams(rvLp);

                rv.requestLayout();
            }
        });
	}
}
