// Part of the backend stand-in (see Backend): users, passwords, sessions, image codes, SMS codes and password resets.
package com.torraria.wwd.stub;

public class Accounts {
    private final Backend backend;

    Accounts(Backend backend) {
        this.backend = backend;
    }
}
