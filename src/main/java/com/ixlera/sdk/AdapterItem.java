/*
 * Abstract binder for one RecyclerView view type. getViewType returns the fixed type it handles,
 * subclasses create VH holders and bind M models, and setItems receives the item list.
 */
package com.ixlera.sdk;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterItem<M extends ContentItem, VH extends RecyclerView.ViewHolder> {

    private final int viewType;

    public AdapterItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public abstract VH createViewHolder(ViewGroup parent, List<ContentItem> items);

    public abstract void bindViewHolder(M model, VH holder);

    public abstract void setItems(List<ContentItem> items);
}
