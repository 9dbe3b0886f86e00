// Part of the backend stand-in (see Backend): repayment orders and the payment pages.
package com.torraria.wwd.stub;

public class Payments {
    private final Backend backend;

    Payments(Backend backend) {
        this.backend = backend;
    }
}
