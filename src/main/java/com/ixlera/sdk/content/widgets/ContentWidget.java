package com.ixlera.sdk.content.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.ContentItemRenderer;
import com.ixlera.sdk.ContentItem;
import com.ixlera.sdk.ContentWidgetBase;
import com.ixlera.sdk.R;
import com.ixlera.sdk.RecommendationAdapter;
import com.ixlera.sdk.ResponseCallback;
import com.ixlera.sdk.content.widgets.listener.OnContentWidgetListener;
import com.ixlera.sdk.content.widgets.model.ContentWidgetAppearance;
import com.ixlera.sdk.content.widgets.model.ContentWidgetOptions;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.error.ApiError;

import java.util.ArrayList;

/**
 * The {@link ContentWidget} allows loading and displaying Recommendations Widgets in the user content.
 * The Widgets consists of the RecyclerView with data.
 *
 * <p> The Recommendations Widget is fully customizable,
 * so it can be pre-adjusted to the style of a specific layout.
 * Thus, it can be Horizontal Slider or Grid.
 *
 * <p> Recommendations Widget exposes the event listener that can be used by developers
 * to control the state of data.
 *
 */
public class ContentWidget {
    private RecommendationAdapter adapter;
    private ContentWidgetBase contentLoader;
    private OnContentWidgetListener listener;
    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration itemDecoration;
    private ConstraintLayout rootView;
    private ContentWidgetOptions options;
    private ContentWidgetAppearance appearance;

    /**
     * Public constructor that allows to configure overall appearance of the Recommendations Widget
     * @param options object that defines certain behaviour of a Recommendations Widget
     * @param appearance responsible for showing the various aspects of a Recommendations Widget
     */
    public ContentWidget(ContentWidgetOptions options, ContentWidgetAppearance appearance) {
        this.options = options;
        this.appearance = appearance;
        initView();
    }

    /**
     * Returns the {@link View} of a Recommendations Widget.
     * It is necessary to place that View in the part of the user content, for which you want to send recommendations.
     * @return Recommendations Widget View, to display
     */
    public View getView() {
        return this.rootView;
    }

    /**
     * Starts loading the data for the defined Recommendations Widget.
     * If the data is retrieved successfully from the server,
     * Recommendations Widget updates its View with new data.
     * 
     * @see #getView()
     */
    public void load() {
        if (contentLoader != null) {
            if (listener != null)
                listener.onLoading(this, true);
            contentLoader.onAttached();
        }
    }

    /**
     * Registers an {@link OnContentWidgetListener} on this Recommendations Widget.
     *
     * @param onContentWidgetListener the callback that will run
     */
    public void setOnContentWidgetListener(OnContentWidgetListener onContentWidgetListener) {
        this.listener = onContentWidgetListener;
    }

    private void handleClickAction(ContentItem item) {
        item.bind();
        if (listener != null) {
            listener.onClickActionReceive(this, item.getModel());
        }
    }

    /**
     * Builds the view, adapter and loader at construction. The RecyclerView is bound only after
     * the first successful response.
     */
    private void initView() {
        rootView = (ConstraintLayout) LayoutInflater.from(Ixlera.getApplicationContext()).inflate(R.layout.ixlera_horizontal_widget, null, false);
        RecyclerView.LayoutManager layoutManager = appearance.layout.createWidget();

        adapter = new RecommendationAdapter();
        adapter.registerRenderer(new ContentItemRenderer(0, Ixlera.getApplicationContext(), appearance, options, this::handleClickAction));
        contentLoader = new ContentWidgetBase(options);

        // The loader returned here replaces the one built above, so load() attaches this instance.
        contentLoader = contentLoader.createRecommendationsWidget();
        contentLoader.onAttached();

        if (listener != null)
            listener.onLoading(this, true);

        contentLoader.setListener(new ResponseCallback() {
            @Override
            public void onSuccess(ArrayList<ContentItem> data) {

                // The layout manager, adapter and items are attached only on success. Until then
                // recyclerView stays null, and the layout listener below does nothing.
                recyclerView = rootView.findViewById(R.id.horizontal_slider);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                adapter.setItems(data, options.recommendationEventType);
                if (!data.isEmpty())
                    adapter.refreshRenderer(data.get(0).getViewType());
                adapter.notifyDataSetChanged();
              

                if(listener != null){
                    // getScrollableSize reads this item count when computing the reported size.
                    appearance.layout.dataLength = data.size();
                    listener.onLoading(ContentWidget.this, false);
                    listener.onLoad(ContentWidget.this);
                }

            }

            @Override
            public void onError(ApiError error) {
                if (listener != null) {
                    listener.onLoadingError(ContentWidget.this, error);
                }
            }

        });

        // Rebuilds the layout manager and decoration whenever the widget width changes, so columns
        // and spacing match the new width.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // i6 - i4 is the old right minus the old left, which is the previous width. An
                // unchanged width skips the rebuild.
                if (view.getWidth() != (i6 - i4) && recyclerView != null) {
                    // Removes the previous decoration first so that item offsets do not stack up
                    // on every resize.
                    if (itemDecoration != null)
                        recyclerView.removeItemDecoration(itemDecoration);

                    // Stores the width before createWidget so the new manager is built for it.
                    appearance.layout.setPreferredWidth(view.getWidth());
                    RecyclerView.LayoutManager layoutManager = appearance.layout.createWidget();
                    recyclerView.setLayoutManager(layoutManager);
                    // For the grid this also recomputes itemsPerRow, which getScrollableSize reads
                    // below, so this call must come first.
                    itemDecoration = appearance.layout.getItemDecorator(view.getWidth());
                    recyclerView.addItemDecoration(itemDecoration);
                    adapter.notifyDataSetChanged();
                    notifySizeChange(appearance.layout.getScrollableSize());
                }
            }
        });
    }

    /**
     * Reports the computed content size so the host can resize the widget view.
     */
    private void notifySizeChange(ViewGroup.LayoutParams layoutParams) {
        if (listener != null)
            listener.onSizeChange(ContentWidget.this, layoutParams);
    }
}
