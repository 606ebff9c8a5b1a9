/*
 * Keeps one paged product query, made of its category, params, search text, filters and sort,
 * together with the products loaded so far, and fetches pages from AzaApiConnection as RxJava
 * Singles. A load works out the page number when it is subscribed, calls getProducts on the io
 * scheduler, then runs four mapping steps in a fixed order: page counts, the product list, the
 * filters, and then analytics. Only the AzaApiConnection constructor sets the data source. The
 * other constructors wrap one product or a ready list and leave apiDataSource null, so the load
 * methods need the first form.
 */
package com.zenvalix.model;

import com.zenvalix.model.analitics.AnalyticsItem;
import com.zenvalix.model.azaApi.cart.CartItem;
import com.zenvalix.model.azaApi.config.SuperRichText;
import com.zenvalix.model.azaApi.orders.OrderProduct;
import com.zenvalix.model.azaApi.productList.Filter;
import com.zenvalix.model.azaApi.productList.PriceFilter;
import com.zenvalix.model.azaApi.productList.Product;
import com.zenvalix.model.azaApi.productList.ProductListData;
import com.zenvalix.model.azaApi.recommendations.RecommendationsResponse;
import com.zenvalix.model.azaApi.search.SearchProduct;
import com.zenvalix.services.aza.AzaApiConnection;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductCollection implements Serializable {

    public static final String PRICE = "price";
    private AzaApiConnection apiDataSource;
    /**
     * Sentinel for "no value": currentPageNumber holds it after a clear, and the position lookup
     * returns it when nothing matches.
     */
    public static final int UNSET_VALUE = -1;
    /**
     * -1 means no category; loadProductListPages then sends null instead of an id.
     */
    private int categoryId = -1;
    private List<String> params;
    private String link;
    public String searchQuery = null;
    /**
     * Starts at 1 for the wrapping constructors, but both clear methods set -1, so canLoadNextPage
     * stays false until a response arrives.
     */
    private int allPagesCount = 1;
    private int allProductsCount;
    /**
     * Set by callers; getCurrentProductPositionInProductIdList searches the loaded list for this
     * id.
     */
    private long lastShownProductId;
    private Filters filters;
    private List<SuperRichText> saleFlag;
    private Sort sort;
    /**
     * Can be null after either clear method; getSimpleProductList recreates it on demand.
     */
    private List<Product> simpleProductList = new ArrayList<>();
    private int currentPageNumber;
    private AnalyticsItem analyticsItem;

    @Override
    public String toString() {
        // The trailing pair is the total reported by the API over the number of products loaded so
        // far.
        return "ProductCollection(" + currentPageNumber + "){" +
                "categoryId=" + categoryId +
                ", params=" + params +
                ", link='" + link + '\'' +
                ", searchQuery='" + searchQuery + '\'' +
                "} (" + allProductsCount + "/" + simpleProductList.size() + ")";
    }

    /**
     * Builds a placeholder holding only the id, with an empty name and zero prices.
     */
    public ProductCollection(long productID) {
        allProductsCount = 1;
        Product p = new Product();
        p.setId(productID);
        p.setName("");
        p.setPrice(0);
        p.setSellPrice(0);
        simpleProductList.add(p);
    }

    public ProductCollection(CartItem cartItem) {
        allProductsCount = 1;
        simpleProductList.add(cartItem.toProduct());
    }

    public ProductCollection(Product product) {
        allProductsCount = 1;
        simpleProductList.add(product);
    }

    /**
     * Clearing first puts the collection in the state isEmpty reports as true until the first page
     * arrives.
     */
    public ProductCollection(AzaApiConnection apiDataSource) {
        clearCollection();
        this.apiDataSource = apiDataSource;
    }

    public ProductCollection(List<Product> recommendationProductsList) {
        allProductsCount = 1;
        // The list is stored by reference, so later page appends through this collection also
        // change the caller's list.
        simpleProductList = recommendationProductsList;
    }

    public AnalyticsItem getAnalyticsItem() {
        return analyticsItem;
    }

    /**
     * Linear scan that returns the first matching index, or -1 if there is none; for id 7 in [3,
     * 7, 7] it returns 1.
     */
    public static int getPositionOfId(long productId, List<Long> productIdList) {
        for (int i = 0; i < productIdList.size(); ++i) {
            if (productIdList.get(i).longValue() == productId) return i;
        }
        return -1;
    }

    public ProductListData getCurrentProductListData() {
        return new ProductListData(
                currentPageNumber,
                allPagesCount,
                simpleProductList
        );
    }

    public static ArrayList<Long> getProductIdsListFromOrderProducts(List<OrderProduct> products) {
        ArrayList<Long> result = new ArrayList<>();
        for (OrderProduct p : products) {
            // Skips ids already added and keeps first-seen order, so [5, 5, 9] gives [5, 9];
            // contains makes this quadratic in the list size.
            if (!result.contains(p.getProductId())) result.add(p.getProductId());
        }
        return result;
    }

    public static ArrayList<Long> getProductIdsListFromSearchProducts(List<SearchProduct> products) {
        ArrayList<Long> result = new ArrayList<>();
        for (SearchProduct p : products) {
            // Unlike the order-product variant, duplicates are kept.
            result.add(p.getId());
        }
        return result;
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public void setCurrentPageNumber(int currentPageNumber) {
        this.currentPageNumber = currentPageNumber;
    }

    public List<Long> getProductIdsListFromSimpleProducts() {
        List<Long> result = new ArrayList<>();
        if (simpleProductList != null) {
            for (Product p : simpleProductList) {
                result.add(p.getId());
            }
        }
        return result;
    }

    public int getCurrentProductPositionInProductIdList() {
        if (simpleProductList != null) {
            for (Product p : simpleProductList) {
                if (p.getId() == lastShownProductId) {
                    return this.simpleProductList.indexOf(p);
                }
            }
        }
        return UNSET_VALUE;
    }

    public boolean isEmpty() {
        // All three conditions must hold: a collection that was just cleared qualifies, while a
        // wrapped single product does not, because its list has one entry and allPagesCount is 1.
        return allPagesCount <= 0 && currentPageNumber <= 0 && (this.simpleProductList == null || this.simpleProductList.isEmpty());
    }

    public Single<ProductListData> loadProductListFirstPage() {
        return Single
                .defer(() -> {
                    // The reset sits inside defer so it happens at each subscription and not when
                    // the Single is built; the next-page load then requests page 1.
                    currentPageNumber = 0;
                    return Single.just(0);
                })
                .flatMap(o -> loadProductListNextPage());
    }

    public Single<ProductListData> loadProductListNextPage() {
        // Requests currentPageNumber + 1 when products are already loaded, and page 1 otherwise.
        return loadProductListPages(1);
    }

    public Single<ProductListData> loadProductListPages(int pagesToLoad) {
        return Single
                .defer(() -> {
                    // Computed inside defer so the page reflects state at subscription time; with
                    // page 2 loaded and pagesToLoad 1, page 3 is requested.
                    int page = 0;
                    // With no products loaded, currentPageNumber is ignored, so after a clear (-1)
                    // the request is for page pagesToLoad and not pagesToLoad - 1.
                    if (this.simpleProductList != null && !this.simpleProductList.isEmpty()) {
                        page = currentPageNumber;
                    }
                    return Single.just(page + pagesToLoad);
                })
                .subscribeOn(Schedulers.io())
                .flatMap(pageNumberToLoad -> apiDataSource.getProducts(
                        categoryId != -1 ? categoryId : null,
                        getSort(),
                        pageNumberToLoad,
                        getParams(),
                        filters == null ? new HashMap<>() : filters.getFiltersMap(),
                        searchQuery
                ))
                .map(this::setUpPagesValues)
                .map(this::addProductsToProductList)
                .map(this::setUpAvailableFilters)
                .map(this::setUpAnalytics);
    }

    public Single<RecommendationsResponse> getRecommendationProducts(Long productId, int pageNumber) {
        // categoryId is passed as is, including -1, unlike getProducts, which gets null for -1.
        return apiDataSource.getRecommendationProducts(productId, categoryId, pageNumber);
    }

    private ProductListData setUpAnalytics(ProductListData productListData) {
        // The first response's item object is kept, and later pages append their items into it.
        if (analyticsItem == null) {
            analyticsItem = productListData.analyticsItem;
        } else {
            if (productListData.analyticsItem.getItems() != null) {
                if (analyticsItem.getItems() == null) {
                    analyticsItem.setItems(productListData.analyticsItem.getItems());
                } else {
                    analyticsItem.getItems().addAll(productListData.analyticsItem.getItems());
                }
            }
        }
        return productListData;
    }

    /**
     * Replaces the filter list with the response's filters only when a price filter is present,
     * and copies the old priceFrom/priceTo onto it; for example, a chosen 10–50 range survives the
     * refresh.
     */
    private ProductListData setUpAvailableFilters(ProductListData productListData) {
        Filters filters = getFilters();
        boolean isPriceRange = false;
        for (Filter filter : filters.getFiltersList()) {
            if(filter.getType() != null && filter.getType().equals(PRICE)) {
                isPriceRange = true;
                // Assumes every filter typed "price" is a PriceFilter instance.
                PriceFilter priceFilter = (PriceFilter) filter;
                float oldPriceFrom = priceFilter.getPriceFrom();
                float oldPriceTo = priceFilter.getPriceTo();
                filters.setFiltersList(productListData.getAvailableFilters());
                for (Filter newFilter : filters.getFiltersList()) {
                    if (newFilter.getType() != null && newFilter.getType().equals(PRICE)) {
                        ((PriceFilter) newFilter).setPriceFrom(oldPriceFrom);
                        ((PriceFilter) newFilter).setPriceTo(oldPriceTo);
                    }
                }
            }
        }
        // Without a price filter, a non-empty list is left as is; an empty one is filled, as on
        // the first load.
        if(!isPriceRange && filters.getFiltersList().isEmpty()) {
            filters.setFiltersList(productListData.getAvailableFilters());
        }
        return productListData;
    }

    private ProductListData addProductsToProductList(ProductListData productListData) {
        List<Product> products = productListData.getProducts();
        // Relies on setUpPagesValues having already stored the response's page, so page 1 replaces
        // the list and later pages append.
        if (currentPageNumber == 1) {
            setSimpleProductList(products);
        } else {
            getSimpleProductList().addAll(products);
        }
        return productListData;
    }

    private ProductListData setUpPagesValues(ProductListData productListData) {
        allProductsCount = productListData.getRecordsCount();
        allPagesCount = productListData.getPagesCount();
        // The page number comes from the server response, not from the requested number.
        this.currentPageNumber = productListData.getCurrentPage();
        this.saleFlag = productListData.getSaleFlag();
        return productListData;
    }

    public boolean canLoadNextPage() {
        // For example, page 2 of 3 gives true, while a single-page result or a cleared count of -1
        // gives false.
        return currentPageNumber < allPagesCount && allPagesCount > 1;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<String> getParams() {
        // Created lazily so getProducts never receives null params.
        if (params == null) {
            params = new ArrayList<>();
        }
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public int getAllPagesCount() {
        return allPagesCount;
    }

    public int getAllProductsCount() {
        return allProductsCount;
    }

    public void setAllPagesCount(int allPagesCount) {
        this.allPagesCount = allPagesCount;
    }

    public long getLastShownProductId() {
        return lastShownProductId;
    }

    public void setLastShownProductId(long lastShownProductId) {
        this.lastShownProductId = lastShownProductId;
    }

    public Filters getFilters() {
        // Lazy creation gives setUpAvailableFilters an object to fill even on the first load.
        if (filters == null) {
            filters = new Filters();
        }
        return filters;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public List<SuperRichText> getSaleFlag() {
        return saleFlag;
    }

    /**
     * Goes through getFilters(), so the filters are created lazily when still unset.
     */
    public void setCategoriesFilter(Filter categoriesFilter) {
        getFilters().setCategoriesFilter(categoriesFilter);
    }

    public Sort getSort() {
        // Lazy creation lets getSort always hand a non-null Sort to getProducts.
        if (sort == null) {
            sort = new Sort();
        }
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public List<Product> getSimpleProductList() {
        if (simpleProductList == null) {
            simpleProductList = new ArrayList<>();
        }
        return simpleProductList;
    }

    public void setSimpleProductList(List<Product> simpleProductList) {
        this.simpleProductList = simpleProductList;
    }

    public void clearCollection() {
        // Resets the query as well as the loaded data; link, apiDataSource, analyticsItem,
        // saleFlag and allProductsCount are kept.
        categoryId = -1;
        params = null;
        allPagesCount = -1;
        lastShownProductId = -1;
        filters = null;
        sort = null;
        simpleProductList = null;
        currentPageNumber = UNSET_VALUE;
        searchQuery = null;
    }

    public void clearData() {
        // Keeps categoryId, params and searchQuery so the same query can be reloaded, but drops
        // filters and sort.
        allPagesCount = -1;
        lastShownProductId = -1;
        filters = null;
        sort = null;
        simpleProductList = null;
        currentPageNumber = UNSET_VALUE;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
