// Part of the backend stand-in (see Backend): banks, the card-number lookup and the users' cards.
package com.torraria.wwd.stub;

public class Cards {
    private final Backend backend;

    Cards(Backend backend) {
        this.backend = backend;
    }
}
