/*
 * Holds a signed-in user's profile, addresses, analytics, agreement sections and rewards flag as
 * parsed by Gson. The address getters return new filtered lists, so entries that lack required
 * fields never reach callers. The default address getters read the raw lists instead.
 */
package com.zenvalix.model.azaApi.user;

import com.zenvalix.model.analitics.AnalyticsItem;
import com.zenvalix.model.azaApi.address.InvoiceAddress;
import com.zenvalix.model.azaApi.address.MultiAddress;
import com.zenvalix.model.azaApi.config.AgreementsSections;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {

    @SerializedName("user")
    public UserProfile userProfile;

    @SerializedName("customer_addresses")
    private List<MultiAddress> shipmentAddresses;

    @SerializedName("invoice_addresses")
    private List<InvoiceAddress> invoiceAddresses;

    @SerializedName("analytics")
    private AnalyticsItem analyticsItem;

    @SerializedName("agreements_sections")
    private List<AgreementsSections> sections;

    @SerializedName("isRewardsProgramMember")
    private boolean isRewardsProgramMember;



    public AnalyticsItem getAnalyticsItem() {
        return analyticsItem;
    }

    public List<AgreementsSections> getSections() {
        return sections;
    }

    public boolean isRewardsProgramMember() {
        return isRewardsProgramMember;
    }

    /**
     * Returns a fresh list on each call. It keeps only addresses whose name and NIP are both
     * non-null, and it is empty when the parsed list is null.
     */
    public List<InvoiceAddress> getInvoiceAddresses() {
        List<InvoiceAddress> validInvoiceAddresses = new ArrayList<>();
        if (invoiceAddresses != null) {
            for (InvoiceAddress address : invoiceAddresses) {
                if (address.getName() != null && address.getNip() != null) {
                    validInvoiceAddresses.add(address);
                }
            }
        }
        return validInvoiceAddresses;
    }

    /**
     * Keeps an address only if its last name, street and city are all non-null. It iterates over a
     * copy of the parsed list and returns a new list each call, empty when none are parsed.
     */
    public List<MultiAddress> getShipmentAddresses() {
        List<MultiAddress> validAddresses = new ArrayList<>();
        if (shipmentAddresses != null) {
            for (MultiAddress address : new ArrayList<>(shipmentAddresses)) {
                if (address.getLastName() != null && address.getStreet() != null && address.getCity() != null) {
                    validAddresses.add(address);
                }
            }
        }

        return validAddresses;
    }

    /**
     * Takes the first entry of the unfiltered list, so it can return an address that
     * getInvoiceAddresses would drop. It returns null when the list is null or empty.
     */
    public InvoiceAddress getDefaultInvoiceAddress() {
        return invoiceAddresses != null && invoiceAddresses.size() > 0 ? invoiceAddresses.get(0) : null;
    }

    /**
     * Like getDefaultInvoiceAddress, this reads the unfiltered list and returns null when it is
     * null or empty.
     */
    public MultiAddress getDefaultShipmentAddress() {
        return shipmentAddresses != null && shipmentAddresses.size() > 0 ? shipmentAddresses.get(0) : null;
    }
}
