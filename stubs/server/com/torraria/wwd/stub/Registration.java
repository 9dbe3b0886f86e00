// Part of the backend stand-in (see Backend): image codes and registration.
package com.torraria.wwd.stub;

public class Registration {
    private final Backend backend;

    Registration(Backend backend) {
        this.backend = backend;
    }
}
