// Part of the backend stand-in (see Backend): the authentication steps and their status 0 to 4.
package com.torraria.wwd.stub;

public class Authen {
    private final Backend backend;

    Authen(Backend backend) {
        this.backend = backend;
    }
}
