/*
 * Holds one cart line as Gson maps it from the snake_case keys in @SerializedName, and converts it
 * both ways. toProduct narrows it to a Product for ProductCollection, and fromProduct builds one
 * from an order line, filling in zero for the fields an order does not supply.
 */
package com.zenvalix.model.azaApi.cart;

import com.zenvalix.model.azaApi.config.SuperRichText;
import com.zenvalix.model.azaApi.orders.OrderProduct;
import com.zenvalix.model.azaApi.product.ProductLabel;
import com.zenvalix.model.azaApi.product.ProductSize;
import com.zenvalix.model.azaApi.productList.Product;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartItem implements Serializable {
    @SerializedName("size_id")
    private long sizeId;
    @SerializedName("price")
    private float price;
    @SerializedName("price_without_discount")
    private float priceWithoutDiscount;
    @SerializedName("discount")
    private float discount;
    @SerializedName("available")
    private int available;
    @SerializedName("size")
    private String size;
    @SerializedName("decoded_size")
    private String decodedSize;
    @SerializedName("decoded_size_unified")
    private String decodedSizeUnified;
    @SerializedName("product_id")
    private long productId;
    @SerializedName("product_code")
    public String productCode;
    @SerializedName("name")
    private String name;
    @SerializedName("photo")
    private String photo;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("history_price")
    private List<SuperRichText> historyPrice;
    @SerializedName("history_price_tooltip")
    private String historyPriceTooltip;
    @SerializedName("pointsLabel")
    private List<SuperRichText> pointsLabel;
    /**
     * Public and absent from the constructor, so it is filled only by deserialization or by direct
     * assignment.
     */
    @SerializedName("promotion_label")
    public String promotionLablel;
    @SerializedName("promotion_description")
    public String promotionDescription;
    @SerializedName("promotion")
    private Promotion promotion;
    @SerializedName("color")
    private String color;
    @SerializedName("hasDiscountPrice")
    private boolean hasDiscountPrice;
    @SerializedName("active")
    private Boolean active;
    @SerializedName("labels")
    private List<ProductLabel> labels;
    @SerializedName("sizes")
    private List<ProductSize> sizes;

    public List<SuperRichText> getPointsLabel() {
        return pointsLabel;
    }

    /**
     * pointsLabel comes before historyPriceTooltip here, unlike the field order. Color,
     * productCode, promotion and hasDiscountPrice are not set by the constructor.
     */
    public CartItem(long sizeId, float price, float priceWithoutDiscount, float discount, int available, String size, String decodedSize, String decodedSizeUnified, long productId, String name, String photo, int quantity, List<SuperRichText> historyPrice, List<SuperRichText> pointsLabel, String historyPriceTooltip, List<ProductLabel> labels, List<ProductSize> sizes, Boolean active) {
        this.sizeId = sizeId;
        this.price = price;
        this.priceWithoutDiscount = priceWithoutDiscount;
        this.discount = discount;
        this.available = available;
        this.size = size;
        this.decodedSize = decodedSize;
        this.decodedSizeUnified = decodedSizeUnified;
        this.productId = productId;
        this.name = name;
        this.photo = photo;
        this.quantity = quantity;
        this.historyPrice = historyPrice;
        this.historyPriceTooltip = historyPriceTooltip;
        this.pointsLabel = pointsLabel;
        this.active = active;
        this.labels = labels;
        this.sizes = sizes;
    }

    /**
     * price becomes the Product price and priceWithoutDiscount its sellPrice, so 80 and 100 give
     * price 80 and sellPrice 100; the one photo fills both gallery and zoom. Size, quantity,
     * labels and history price are not carried over.
     */
    public Product toProduct() {
        Product product = new Product();
        product.setId(productId);
        product.setName(name);
        product.setPrice(price);
        product.setSellPrice(priceWithoutDiscount);
        product.setPhotoGallery(photo);
        product.setPhotoZoom(photo);
        product.setPointsLabel(pointsLabel);
        return product;
    }

    public static CartItem fromProduct(OrderProduct product) {
        // sizeId, discount and available are fixed at 0 because an order line has no values for
        // them; history price, tooltip, labels and sizes are read through separate toProduct()
        // calls.
        CartItem cartItem = new CartItem(
                0L,
                product.getPrice(),
                product.getOriginalPrice(),
                0,
                0,
                product.getSize(),
                product.getDecodedSize(),
                product.getDecodedSizeUnified(),
                product.getProductId(),
                product.getTitle(),
                product.getPhotoGallery(),
                product.getQuantity(),
                product.toProduct().getHistoryPrice(),
                product.getPointsLabel(),
                product.toProduct().getHistoryPriceTooltip(),
                product.toProduct().getLabels(),
                product.toProduct().getSizes(),
                product.getActive()
        );
        // Color and productCode are set after construction because the constructor has no
        // parameters for them.
        cartItem.setColor(product.getColor());
        cartItem.productCode = product.getProductCode();
        return cartItem;
    }

    public int getAvailable() {
        return available;
    }

    public long getSizeId() {
        return sizeId;
    }

    public long getProductId() {
        return productId;
    }

    public List<SuperRichText> getHistoryPrice() {
        return historyPrice;
    }

    public String getHistoryPriceTooltip() {
        return historyPriceTooltip;
    }

    public String getName() {
        return name;
    }

    public float getPriceWithoutDiscount() {
        return priceWithoutDiscount;
    }

    public float getPrice() {
        return price;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSize() {
        return size;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Returns the same value as isHasDiscountPrice.
     */
    public boolean getHasDiscountPrice() {
        return hasDiscountPrice;
    }

    public boolean isHasDiscountPrice() {
        return hasDiscountPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public float getDiscount() {
        return discount;
    }

    public String getDecodedSize() {
        return decodedSize;
    }

    public List<ProductSize> getSizes() {
        return sizes;
    }

    public String getDecodedSizeUnified() {
        return decodedSizeUnified;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public String getColor() { return color; }

    public List<ProductLabel> getLabels() {
        return labels;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean getActive() {
        // A null active, such as from a response without the key, counts as inactive.
        return active != null ? active : false;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
