// Part of the backend stand-in (see Backend): loans, loan records, renewal and delay, messages.
package com.torraria.wwd.stub;

public class Loans {
    private final Backend backend;

    Loans(Backend backend) {
        this.backend = backend;
    }
}
