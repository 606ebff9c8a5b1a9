/*
 * Holds one page of a product listing parsed by Gson, with paging counters, products, sale flag
 * texts and filters. getAvailableFilters builds an ordered filter list once and caches it. The two
 * constructors fill only the paging fields, the products and optionally the analytics item.
 */
package com.zenvalix.model.azaApi.productList;

import com.zenvalix.model.analitics.AnalyticsItem;
import com.zenvalix.model.azaApi.config.SuperRichText;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ProductListData implements Serializable {

    @SerializedName("_currentPage")
    private int currentPage;

    @SerializedName("_pagesCount")
    private int pagesCount;

    @SerializedName("order_filters")
    private List<String> orderFilters;

    @SerializedName("available_filters")
    private Map<String, Filter> availableFilters;

    @SerializedName("_recordsCount")
    private int recordsCount;

    @SerializedName("_currentCount")
    private int currentCount;

    @SerializedName("products")
    private List<Product> products;

    @SerializedName("analytics")
    public AnalyticsItem analyticsItem;

    @SerializedName("sale_flag_info")
    private List<SuperRichText> saleFlag;

    /**
     * Cache for getAvailableFilters; it has no serialized name, so it stays null until the first
     * call.
     */
    private List<Filter> filters;


    /**
     * Builds the list on first call and returns the same list afterwards, even if the source
     * fields change. Keys in orderFilters come first, in that order, and each is removed from
     * availableFilters so the second loop cannot add it again. The remaining filters follow in the
     * map's iteration order. For example, with order ["price","brand"] and filters {brand, color,
     * price}, the result is a PriceFilter made from price, then brand, then color. If
     * availableFilters is null, the result is an empty list.
     */
    public List<Filter> getAvailableFilters() {
        if (filters == null) {
            filters = new ArrayList<>();
            if (availableFilters != null) {
                if (orderFilters != null) {
                    for (String key : orderFilters) {
                        // Remove changes the parsed map, so after this call availableFilters holds
                        // only the keys that were not listed in orderFilters.
                        Filter filter = availableFilters.remove(key);
                        if (filter != null) {
                            // Only the "price" key is converted to a PriceFilter; every other
                            // filter is added as parsed.
                            if (Objects.equals(key, "price")){
                                PriceFilter priceFilter = PriceFilter.Companion.fromFilter(filter);
                                filters.add(priceFilter);
                            }else {
                                filters.add(filter);
                            }

                        }
                    }
                }
                for (String key : availableFilters.keySet()) {
                    Filter filter = availableFilters.get(key);
                    if (filter != null) {
                        filters.add(filter);
                    }
                }
            }
        }
        return filters;
    }

    public List<Product> getProducts() {
        return products;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public int getRecordsCount() {
        return recordsCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<SuperRichText> getSaleFlag() {
        return saleFlag;
    }

    /**
     * True only when the two counters are equal. For example, page 3 of 3 is the last page, while
     * page 2 of 3 is not.
     */
    public boolean isLastPage() {
        return currentPage == pagesCount;
    }

    public ProductListData(int currentPage, int pagesCount, List<Product> products) {
        this.currentPage = currentPage;
        this.pagesCount = pagesCount;
        this.products = products;
    }

    public ProductListData(int currentPage, int pagesCount, List<Product> products, AnalyticsItem item) {
        this.currentPage = currentPage;
        this.pagesCount = pagesCount;
        this.products = products;
        this.analyticsItem = item;
    }
}
