// Part of the backend stand-in (see Backend): the home tab's quota and the contact values.
package com.torraria.wwd.stub;

public class Home {
    private final Backend backend;

    Home(Backend backend) {
        this.backend = backend;
    }
}
