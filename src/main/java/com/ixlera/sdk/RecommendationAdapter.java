/*
 * RecyclerView adapter that shows a flat list of ContentItem objects by handing work to renderers
 * registered per view type. Each item's view type picks the renderer when holders are created and
 * bound, so every type present in the items needs a registered renderer first. setItems replaces
 * the whole list and, when asked, sends one recommendation-view tracking event for it.
 */
package com.ixlera.sdk;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.content.widgets.model.RecommendationEventType;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.ai.RecommendationViewEvent;

import java.util.ArrayList;
import java.util.List;

public class RecommendationAdapter extends RecyclerView.Adapter {

    /**
     * Keyed by view type; registerRenderer throws rather than replace an existing renderer for the
     * same key.
     */
    private final SparseArray<AdapterItem> viewRenderers = new SparseArray<>();
    private final ArrayList<ContentItem> items;

    public RecommendationAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private ContentItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem viewRenderer = viewRenderers.get(viewType);

        if (viewRenderer == null) {
            throw new RuntimeException("Not supported Item View Type: " + viewType);
        } else {
            // The renderer receives the adapter's own item list rather than a copy, so later
            // setItems calls change what it sees.
            return viewRenderer.createViewHolder(parent, items);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentItem item = getItem(position);
        AdapterItem viewRenderer = viewRenderers.get(item.getViewType());

        if (viewRenderer == null) {
            throw new RuntimeException("Not supported View Holder: " + holder);
        } else {
            viewRenderer.bindViewHolder(item, holder);
        }
    }

    public void refreshRenderer(int type) {
        AdapterItem viewRenderer = viewRenderers.get(type);
        if (viewRenderer != null) {
            viewRenderer.setItems(items);
        }
    }

    public void registerRenderer(AdapterItem viewRenderer) {
        final int viewType = viewRenderer.getViewType();
        if (viewRenderers.get(viewType) != null) {
            throw new RuntimeException("ViewRenderer already exist with this type: " + viewType);
        }

        viewRenderers.put(viewType, viewRenderer);
    }

    private void trackRecommendationViews(ArrayList<ContentItem> newItems) {
        // Only the first item's class decides whether to track, yet every item is then cast to
        // RecommendationItem; the campaign values are overwritten on each pass, so the sent event
        // carries those of the last item.
        if (!newItems.isEmpty() && newItems.get(0) instanceof RecommendationItem) {
            List<String> itemsIds = new ArrayList<>();
            String campaignType = null;
            String campaignName = null;
            String campaignHash = null;
            for (ContentItem item : newItems) {
                RecommendationItem recommendationItem = (RecommendationItem) item;
                itemsIds.add(recommendationItem.getItemId());
                campaignType = recommendationItem.getCampaignName();
                campaignHash = recommendationItem.getCampaignHash();
                campaignName = recommendationItem.getCampaignId();
            }
            Tracker.send(new RecommendationViewEvent(itemsIds, campaignType, campaignName, campaignHash));
        }
    }

    public void setItems(ArrayList<ContentItem> newItems, RecommendationEventType recommendationEventType) {
        items.clear();
        items.addAll(newItems);
        // No notifyDataSetChanged is called here, so the caller must notify the RecyclerView after
        // replacing items; a null event type throws NullPointerException after the list was
        // already replaced.
        if (recommendationEventType.equals(RecommendationEventType.RECOMMENDATION_VIEW_EVENT)) {
            trackRecommendationViews(newItems);
        }
    }
}
