/*
 * Pairs a customer with one association record and works out which side of that association the
 * customer is on.
 */
package com.ralneno.immofacile_tablet.model;

import com.ralneno.immofacile_tablet.database.customer.entity.CustomerAssociation;

public class CustomerAssociationHolder {

    private com.ralneno.immofacile_tablet.database.customer.entity.Customer customer;
    private CustomerAssociation association;

    public CustomerAssociationHolder(com.ralneno.immofacile_tablet.database.customer.entity.Customer customer,
            CustomerAssociation association) {
        this.customer = customer;
        this.association = association;
    }

    public com.ralneno.immofacile_tablet.database.customer.entity.Customer getCustomer() {
        return customer;
    }

    public CustomerAssociation getAssociation() {
        return association;
    }

    /**
     * Compares the customer's id with the parent id first, then with the child id. If the customer
     * matches neither it returns null, and if it matched both, PARENT would win.
     */
    public CustomerAssociation.Type getType() {
        if (customer.getId() == association.getParentId()) {
            return CustomerAssociation.Type.PARENT;
        } else if (customer.getId() == association.getChildId()) {
            return CustomerAssociation.Type.CHILD;
        } else {
            return null;
        }
    }

    /**
     * customer must be non-null here, since its id is read directly.
     */
    @Override
    public String toString() {
        return "CustomerAssociationHolder{" +
                "customer=" + customer.getId() +
                ", association=" + association +
                ", tye=" + this.getType() +
                '}';
    }
}
