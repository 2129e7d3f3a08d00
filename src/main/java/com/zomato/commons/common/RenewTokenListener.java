/*
 * Network event listener that can tell whether a token renewal is running and track which renewal
 * flow ran.
 */
package com.zomato.commons.common;

import com.library.zomato.jumbo2.tables.AuthMetrics;

public interface RenewTokenListener extends NetworkEventListener {
    boolean isRenewInProgress();

    void trackRenewTokenFlow(AuthMetrics.RenewTokenFlowType flowType);
}
