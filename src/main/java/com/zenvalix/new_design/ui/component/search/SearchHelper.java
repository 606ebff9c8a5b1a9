/*
 * Reads and writes recently searched products and categories through DatabaseOperations, built on
 * the Application instance. Both read methods turn stored rows into search models, skipping null
 * rows, and reverse the order in which the table returns them. Category inserts are skipped when
 * the category is already stored, which is checked by re-reading the whole table.
 * getCategoryPathText formats a category path for display.
 */
package com.zenvalix.new_design.ui.component.search;

import com.zenvalix.Application;
import com.zenvalix.database.DatabaseOperations;
import com.zenvalix.model.RecentlySearchedCategoryItem;
import com.zenvalix.model.RecentlySearchedProductItem;
import com.zenvalix.model.azaApi.search.SearchCategory;
import com.zenvalix.model.azaApi.search.SearchProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHelper {
    private final DatabaseOperations databaseOperations;

    public SearchHelper() {
        databaseOperations = new DatabaseOperations(Application.getInstance());
    }

    public void clearHistory() {
        databaseOperations.clearRecentlySearchedTable();
    }

    /**
     * Each insert re-reads and converts all stored categories first. A category is treated as
     * stored when its getCategory value equals an existing entry's getId.
     */
    public void insertInformationToRecentlySearchedCategoriesTable(RecentlySearchedCategoryItem item) {
        if (!isInHistory(item)) {
            databaseOperations.insertInformationToRecentlySearchedCategoriesTable(item);
        }
    }

    /**
     * A null result from the table gives an empty list. The reversal puts the last row returned by
     * the table first.
     */
    public List<SearchProduct> getSearchProductsList() {
        List<RecentlySearchedProductItem> items = databaseOperations.getInformationFromRecentlySearchedProductsTable();
        List<SearchProduct> list = new ArrayList<>();
        if (items != null) {
            for (RecentlySearchedProductItem item : items) {
                if (item != null) {
                    list.add(new SearchProduct(
                            item.getId(),
                            item.getLabel(),
                            item.getImgUrl()
                    ));
                }
            }
        }

        Collections.reverse(list);

        return list;
    }

    /**
     * Categories are built with the final constructor argument set to true. Like the product list,
     * the order is reversed so the last row returned comes first.
     */
    public List<SearchCategory> getSearchCategoriesList() {
        List<RecentlySearchedCategoryItem> items = databaseOperations.getInformationFromRecentlySearchedCategoriesTable();
        List<SearchCategory> list = new ArrayList<>();
        for (RecentlySearchedCategoryItem item : items) {
            if (item != null) {
                list.add(new SearchCategory(
                        item.getCategory(),
                        item.getQuery(),
                        item.getCategoryPathToShow(),
                        true
                ));
            }
        }

        Collections.reverse(list);

        return list;
    }

    /**
     * Matches a product by comparing its getId with each stored product's id.
     */
    private boolean isInHistory(RecentlySearchedProductItem item) {
        final List<SearchProduct> list = getSearchProductsList();
        for (SearchProduct product : list) {
            if (item.getId() == product.getId()) {
                return true;
            }
        }
        return false;
    }

    private boolean isInHistory(RecentlySearchedCategoryItem item) {
        final List<SearchCategory> list = getSearchCategoriesList();
        for (SearchCategory category : list) {
            if (item.getCategory() == category.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the path parts with " > ". For example, ["Home", "Kitchen", "Cups"] gives "Home >
     * Kitchen > Cups". When the list is null or empty, getPathToShow is used as is.
     */
    public String getCategoryPathText(SearchCategory category) {
        final List<String> pathList = category.getPathList();
        final StringBuilder text = new StringBuilder();
        if (pathList == null || pathList.isEmpty()) {
            text.append(category.getPathToShow());
        } else {
            text.append(pathList.get(0));
            for (int i = 1; i < pathList.size(); i++) {
                text.append(" > ").append(pathList.get(i));
            }
        }

        return text.toString();
    }
}
