package com.zomato.android.locationkit.data;

import java.io.Serializable;

/**
 * The address's extra delivery charge below the minimum order ("extra_delivery_charge"); the
 * address keeps its own copy of it when it is cloned.
 */
public class ExtraDeliveryChargeBelowMinObject implements Serializable, Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
