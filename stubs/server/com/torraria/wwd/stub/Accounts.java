// Part of the backend stand-in (see Backend): users, passwords, sessions, SMS codes and password
// resets.
package com.torraria.wwd.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Accounts {
    private final Backend backend;
    /** The last SMS code sent to each phone, where a run can read it. */
    public final Map<String, String> smsCodes = new HashMap<>();

    Accounts(Backend backend) {
        this.backend = backend;
    }

    public Backend.User addUser(String phone, String password) {
        Backend.User user = new Backend.User();
        user.id = backend.usersByPhone.size() + 1;
        user.phone = phone;
        user.password = password;
        user.token = UUID.randomUUID().toString();
        user.addTime = "2026-12-01 10:00:00";
        backend.usersByPhone.put(phone, user);
        return user;
    }
}
